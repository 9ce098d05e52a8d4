/*
 * Checks that KoreanQueryInfo turns the q parameter into a boolean query over poiname and address
 * by comparing the query's string form.
 */
package com.prironia.lucene.test.searcher;

import com.prironia.lucene.searcher.IQueryInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.search.Query;
import org.junit.Assert;
import org.junit.Test;

public class KoreanQueryInfoTest {

	@Test
	public void testCreateQuery() {
		// The raw map is passed through an unchecked conversion to the Map<String, String>
		// constructor.
		Map parameterMap = new HashMap();
        parameterMap.put("q", "aaaaaaaa");
    	IQueryInfo qInfo = new KoreanQueryInfo("korea", parameterMap);
    	Query createdQuery1 = qInfo.createQuery();
    	// poiname MUST match (+), address SHOULD.
    	Assert.assertEquals("+poiname:aaaaaaaa address:aaaaaaaa", createdQuery1.toString());
	}

}
