/*
 * Runs a paged search against one named IndexSearcher from the inherited map and hands the hits to
 * a caller's handler. It holds a reference on the searcher's reader for the whole search. When
 * done, it releases that reference and wakes any changeIndexSearcher call that is waiting to close
 * a replaced reader. Subclasses fill the map through initIndexSearcherMap.
 */
package com.prironia.lucene.searcher;

import com.prironia.lucene.searcher.exception.SearchingException;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.TopDocs;

public abstract class AbsSearchingInMultipleIndexSearcher extends AbsMultipleIndexSearcherChanging {

	protected Log logger = LogFactory.getLog(getClass());

	private static final int DEFAULT_COUNT = 10;

	public <T> T search(IQueryInfo queryInfo, ISearchHandler<T> handler) throws Exception {

		String name = queryInfo.getSearcherName();

		Sort sorting = null;
		Filter filter = null;
		Query query = null;
		TopDocs topDocs = null;
		int count = -1;
		int endCount = -1;
		int page = -1;

		// This lookup only checks that the key exists. The searcher actually used is fetched again
		// under the monitor below.
		IndexSearcher searcher = this.get(name);

		query = queryInfo.createQuery();
		sorting = queryInfo.getSort();
		filter = queryInfo.getFilter();
		page = queryInfo.getPage();
		count = queryInfo.getCount();

		if (searcher == null) {
			throw new SearchingException("None IndexSearcher in HashMap.");
		}
		if (query == null) {
			throw new SearchingException("Query can not be null.");
		}

		// Taken only after validation, so the throws above leave the reference count unchanged;
		// the finally releases it. Under the monitor, a swap cannot close the reader between
		// fetching the searcher and taking the reference.
		synchronized (this) {
			searcher = this.get(name);
			searcher.getIndexReader().incRef();
		}

		// A zero or negative count falls back to 10, and a page below 1 becomes 1.
		if (count < 1) {
			count = DEFAULT_COUNT;
		}
		if (page < 1) {
			page = 1;
		}

		// Equals page times count, the number of top hits Lucene must collect to reach the page.
		// For example, page 3 with count 10 gives 30, and start is 20.
		endCount = ((page - 1) * count) + count;
		T handleResult = null;
		try {
			if (sorting == null) {
				topDocs = searcher.search(query, filter, endCount);
			} else {
				topDocs = searcher.search(query, filter, endCount, sorting);
			}

			int start = (page - 1) * count;
			handleResult = handler.handleTopDocs(searcher, topDocs, start, endCount);
		} finally {
			searcher.getIndexReader().decRef();
			notifyChangeIndexSearcherMethod();
		}
		return handleResult;
	}

	public abstract void initIndexSearcherMap() throws IOException;

}
