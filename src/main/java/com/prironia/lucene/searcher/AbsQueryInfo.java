package com.prironia.lucene.searcher;

import java.util.Map;

import org.apache.lucene.search.Filter;
import org.apache.lucene.search.Sort;

/**
 * 검색 대상 IndexSearcher 이름과 검색 조건을 담는 IQueryInfo 의 기본 구현.
 * Query 생성(createQuery)은 하위 클래스에서 queryMap 을 이용해 구현한다.
 */
public abstract class AbsQueryInfo implements IQueryInfo {

	/**
	 * 검색할 IndexSearcher 의 이름 
	 */
	private String searcherName;

	/**
	 * Query 를 만들 검색 파라미터
	 */
	private Map<String, String> queryMap;

	private Sort sort;

	private Filter filter;

	/**
	 * Left at 0, search uses 10 hits per page and page 1.
	 */
	private int count;

	private int page;

	public AbsQueryInfo(String searcherName) {
		this.searcherName = searcherName;
	}

	@Override
	public String getSearcherName() {
		return searcherName;
	}

	public Map<String, String> getQueryMap() {
		return queryMap;
	}

	public void setQueryMap(Map<String, String> queryMap) {
		this.queryMap = queryMap;
	}

	@Override
	public Sort getSort() {
		return sort;
	}

	public void setSort(Sort sort) {
		this.sort = sort;
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	@Override
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
