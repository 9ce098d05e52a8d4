/*
 * Converts one search's TopDocs into the caller's type T. start and end bound the hits of the
 * requested page.
 */
package com.prironia.lucene.searcher;

import java.io.IOException;

import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TopDocs;

/**
 * 
 * 검색 결과를 처리하는 핸들러 인터페이스
 * 
 *
 */
public interface ISearchHandler<T> {

	public T handleTopDocs(IndexSearcher searcher, TopDocs docs, int start, int end) throws IOException;
	
}
