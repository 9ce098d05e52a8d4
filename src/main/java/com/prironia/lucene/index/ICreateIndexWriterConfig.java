/*
 * Factory that startIndexing calls once per run for a fresh writer configuration.
 */
package com.prironia.lucene.index;

import java.io.IOException;

import org.apache.lucene.index.IndexWriterConfig;

public interface ICreateIndexWriterConfig {

	IndexWriterConfig createIndexWriterConfig() throws IOException;
	
}
