/*
 * Unchecked base type for the searcher exceptions; a message is optional.
 */
package com.prironia.lucene.searcher.exception;

public class AbsNsystemLuceneException extends RuntimeException {

	public AbsNsystemLuceneException() {
	}

	public AbsNsystemLuceneException(String message) {
		super(message);

	}

}
