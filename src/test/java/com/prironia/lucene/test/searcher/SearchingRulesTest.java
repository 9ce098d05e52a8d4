/*
 * Exercises AbsSearchingInMultipleIndexSearcher through Searching against the KOREA and JAPAN POI
 * indexes. Before each test the indexes are built once per run, and initIndexSearcherMap opens the
 * named searchers. The tests check paging by count and page, sorting, filtering, and that failed
 * searches leave the reader's reference count at 1. They also check that changeIndexSearcher
 * rejects unknown names and that closeIndexReaderAll brings every count to 0.
 */
package com.prironia.lucene.test.searcher;

import com.prironia.lucene.searcher.AbsQueryInfo;
import com.prironia.lucene.searcher.AbsSearchingInMultipleIndexSearcher;
import com.prironia.lucene.searcher.IQueryInfo;
import com.prironia.lucene.searcher.ISearchHandler;
import com.prironia.lucene.searcher.exception.NoExistenceIndexSearcher;
import com.prironia.lucene.searcher.exception.SearchingException;
import com.prironia.lucene.test.index.TestIndexes;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.QueryWrapperFilter;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SearchingRulesTest {

	/**
	 * JUnit makes a new instance per test method, so each test gets its own Searching, filled by
	 * openSearchers.
	 */
	private AbsSearchingInMultipleIndexSearcher searcher = new Searching();

	@Before
	public void openSearchers() throws Exception {
		TestIndexes.createPoiIndexes();
		searcher.initIndexSearcherMap();
	}

	@Test
	public void testSearchPageCountSortAndFilter() throws Exception {
		ISearchHandler<String> handler = new SearchingHandler();
		// All three Korean lines share the bigram 예시; 예시상점 scores highest, the others tie.
		KoreanQueryInfo qInfo = koreanQuery();
		// With count 1 and page unset, the top hit comes back; page 2 then skips it and returns
		// the next.
		qInfo.setCount(1);
		Assert.assertEquals("예시상점", searcher.search(qInfo, handler));
		qInfo.setPage(2);
		Assert.assertEquals("예시식당", searcher.search(qInfo, handler));

		qInfo = koreanQuery();
		// Ascending string order on code replaces score order, so the document with the smallest
		// code comes first.
		qInfo.setSort(new Sort(new SortField("code", SortField.Type.STRING)));
		Assert.assertEquals("예시식당", searcher.search(qInfo, handler));

		qInfo = koreanQuery();
		// Only documents whose code term is exactly 02 pass, which the test expects to be 예시카페.
		qInfo.setFilter(new QueryWrapperFilter(new TermQuery(new Term("code", "02"))));
		Assert.assertEquals("예시카페", searcher.search(qInfo, handler));

		// A failed search leaves the reference count as it was.
		IndexReader reader = searcher.get(Searching.KEY.KOREA.name()).getIndexReader();
		AbsQueryInfo noQuery = new AbsQueryInfo(Searching.KEY.KOREA.name()) {
			@Override
			public Query createQuery() {
				return null;
			}
		};
		// Two failure paths: a null query, and the name CHINA, which Searching does not map; both
		// must surface as SearchingException.
		for (IQueryInfo failing : new IQueryInfo[] {noQuery, new KoreanQueryInfo("CHINA", qInfo.getQueryMap())}) {
			try {
				searcher.search(failing, handler);
				Assert.fail("SearchingException expected");
			} catch (SearchingException e) {
				Assert.assertEquals(1, reader.getRefCount());
			}
		}
		searcher.closeIndexReaderAll();
	}

	@Test
	public void testChangeIndexSearcherRules() throws Exception {
		IndexSearcher korea = searcher.get(Searching.KEY.KOREA.name());
		try {
			searcher.changeIndexSearcher("CHINA", korea);
			Assert.fail("NoExistenceIndexSearcher expected");
		} catch (NoExistenceIndexSearcher e) {
		}
		// Swapping in the same searcher under its own name must leave the reader's count unchanged
		// at 1.
		searcher.changeIndexSearcher(Searching.KEY.KOREA.name(), korea);
		Assert.assertEquals(1, korea.getIndexReader().getRefCount());

		IndexSearcher japan = searcher.get(Searching.KEY.JAPAN.name());
		// Each mapped reader is expected to be released once, dropping both counts from 1 to 0.
		searcher.closeIndexReaderAll();
		Assert.assertEquals(0, korea.getIndexReader().getRefCount());
		Assert.assertEquals(0, japan.getIndexReader().getRefCount());
	}

	/**
	 * A fresh info each call, so count, page, sort and filter set earlier don't carry over; all
	 * use 예시상점 under key q.
	 */
	private static KoreanQueryInfo koreanQuery() {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("q", "예시상점");
		return new KoreanQueryInfo(Searching.KEY.KOREA.name(), paramMap);
	}

}
