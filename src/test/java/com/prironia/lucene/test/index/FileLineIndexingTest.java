package com.prironia.lucene.test.index;

import com.prironia.lucene.index.AbsIndexing;
import com.prironia.lucene.index.FileLineIndexing;
import com.prironia.lucene.index.cfg.KoreaIndexWriterConfig;

import org.junit.Test;

public class FileLineIndexingTest {

	@Test
	public void testExecute() throws Exception {
		AbsIndexing indexer;
		indexer = new FileLineIndexing("D:\\test", "D:\\root\\@Current.Project\\[2013.10.21].고객검색엔진\\etc\\searchEngineCSV\\exportUTF-8.csv");
		// Handler and writer config are set before startIndexing. With no assertions, the test
		// passes unless an exception is thrown.
		indexer.setIndexingHandler(new TestCVSFileHandler());
		indexer.setIndexWriterConfig(new KoreaIndexWriterConfig());  
		indexer.startIndexing();
	}

}
