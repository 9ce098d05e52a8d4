/*
 * Builds a Lucene index from the CVS_FILE test data with FileLineIndexing and a test handler, then
 * reopens the index directory to check what was stored. The directory is emptied first, the
 * handler and writer config are set, and only then does indexing start. The reader is closed
 * before TestIndexes.count searches the same directory.
 */
package com.prironia.lucene.test.index;

import com.prironia.lucene.index.AbsIndexing;
import com.prironia.lucene.index.FileLineIndexing;
import com.prironia.lucene.index.cfg.KoreaIndexWriterConfig;

import java.io.File;

import org.apache.lucene.analysis.kr.KoreanAnalyzer;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.store.FSDirectory;
import org.junit.Assert;
import org.junit.Test;

public class FileLineIndexingTest {

	@Test
	public void testExecute() throws Exception {
		// The index directory is emptied first, so the checks below see only this run's documents.
		TestIndexes.clear("target/index/cvs");
		AbsIndexing indexer;
		indexer = new FileLineIndexing("target/index/cvs", TestIndexes.CVS_FILE);
		// Handler and writer config are set before startIndexing.
		indexer.setIndexingHandler(new TestCVSFileHandler());
		indexer.setIndexWriterConfig(new KoreaIndexWriterConfig());  
		indexer.startIndexing();
		IndexReader reader = DirectoryReader.open(FSDirectory.open(new File("target/index/cvs")));
		Assert.assertEquals(3, reader.numDocs());
		// In this fresh index, doc id 0 is the first document added, so its stored FAC_NM value is
		// checked.
		Assert.assertEquals("본점 서점", reader.document(0).get("FAC_NM"));
		reader.close();
		// ALIAS is tokenized, so one of its words finds it.
		Assert.assertEquals(1, TestIndexes.count("target/index/cvs", new KoreanAnalyzer(), "ALIAS", "커피"));
	}

}
