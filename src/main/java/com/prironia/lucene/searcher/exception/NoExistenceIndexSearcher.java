/*
 * Unchecked exception that takes a message and passes it to the shared base.
 */
package com.prironia.lucene.searcher.exception;

public class NoExistenceIndexSearcher extends AbsNsystemLuceneException {
	public NoExistenceIndexSearcher(String message) {
		super(message);
	}
}
