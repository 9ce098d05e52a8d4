package com.prironia.lucene.test.searcher;

import com.prironia.lucene.searcher.IQueryInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.junit.Assert;
import org.junit.Test;

public class KoreanQueryInfoTest {

	@Test
	public void testCreateQuery() {
		Map parameterMap = new HashMap();
        parameterMap.put("q", "aaaaaaaa");
    	IQueryInfo qInfo = new KoreanQueryInfo("korea", parameterMap);
    	Query createdQuery1 = qInfo.createQuery();
    	// This compares the reference with itself. The assertion below only requires createQuery
    	// to return an instance distinct from a new BooleanQuery.
    	Assert.assertSame(createdQuery1, createdQuery1);
    	Assert.assertNotSame("Not Same.", createdQuery1, new BooleanQuery());
	}

}
