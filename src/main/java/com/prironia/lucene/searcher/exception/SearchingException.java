/*
 * Unchecked exception that takes a message; it can be caught as the shared base type.
 */
package com.prironia.lucene.searcher.exception;

public class SearchingException extends AbsNsystemLuceneException {
	public SearchingException(String message) {
		super(message);
	}



}
