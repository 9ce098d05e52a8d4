/*
 * Supplies what search needs: the searcher key, the query, an optional sort and filter, the page
 * and the count.
 */
package com.prironia.lucene.searcher;

import org.apache.lucene.search.Filter;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;

public interface IQueryInfo {

	String getSearcherName();
	Sort getSort();
	Filter getFilter();
	int getCount();
	int getPage();
	Query createQuery();
	
}
