/*
 * Shared helpers for the indexing and searching tests. They name the CSV sources and index
 * directories under target/index, and give a handler for poi.csv's three columns. They also build
 * the Korean and Japanese POI indexes once per run, run FileLineIndexing, empty a directory, and
 * count documents or query hits. numDocs and count open a fresh reader on each call and close it
 * in finally.
 */
package com.prironia.lucene.test.index;

import static com.prironia.lucene.test.index.DefinedCVSFileHandler.define;

import com.prironia.lucene.index.FileLineIndexing;
import com.prironia.lucene.index.ICreateIndexWriterConfig;
import com.prironia.lucene.index.IIndexingHandler;
import com.prironia.lucene.index.cfg.JapanIndexWriterConfig;
import com.prironia.lucene.index.cfg.KoreaIndexWriterConfig;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

/**
 * Builds and reads the tests' indexes under target/index.
 */
public class TestIndexes {

	public static final String CVS_FILE = "src/test/resources/cvs24.csv";
	public static final String POI_FILE = "src/test/resources/poi.csv";
	public static final String KOREA_PATH = "target/index/korea";
	public static final String JAPAN_PATH = "target/index/japan";

	/**
	 * Guarded by the class lock of the synchronized createPoiIndexes. It is set only after both
	 * builds succeed, so if createIndex throws, the next call clears and retries.
	 */
	private static boolean poiIndexesCreated = false;

	/**
	 * Columns of poi.csv: poiname, address, code.
	 */
	public static IIndexingHandler poiHandler() {
		// poiname and address are TextField, so the analyzer splits them into terms. code is a
		// StringField, kept as one exact term such as 02 that can be sorted and filtered on.
		return new DefinedCVSFileHandler(define(0, "poiname", TextField.class, String.class),
				define(1, "address", TextField.class, String.class), define(2, "code", StringField.class, String.class));
	}

	/**
	 * Builds the KOREA and JAPAN indexes that Searching opens, once per test run.
	 */
	public static synchronized void createPoiIndexes() throws IOException {
		if (!poiIndexesCreated) {
			// Both directories are emptied first so the indexes hold only what this run writes
			// from poi.csv.
			clear(KOREA_PATH);
			clear(JAPAN_PATH);
			createIndex(KOREA_PATH, POI_FILE, new KoreaIndexWriterConfig(), poiHandler());
			createIndex(JAPAN_PATH, POI_FILE, new JapanIndexWriterConfig(), poiHandler());
			poiIndexesCreated = true;
		}
	}

	public static void createIndex(String indexPath, String fileName, ICreateIndexWriterConfig config, IIndexingHandler handler) throws IOException {
		// The handler and config are set before startIndexing, which hands each line of fileName
		// to the handler.
		FileLineIndexing indexer = new FileLineIndexing(indexPath, fileName);
		indexer.setIndexingHandler(handler);
		indexer.setIndexWriterConfig(config);
		indexer.startIndexing();
	}

	public static void clear(String indexPath) {
		// listFiles returns null for a missing path, so a first run is a no-op. Only entries
		// directly inside are deleted, and a failed delete is ignored.
		File[] files = new File(indexPath).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	public static int numDocs(String indexPath) throws IOException {
		// numDocs leaves out deleted documents.
		IndexReader reader = DirectoryReader.open(FSDirectory.open(new File(indexPath)));
		try {
			return reader.numDocs();
		} finally {
			reader.close();
		}
	}

	/**
	 * Number of documents found by word, parsed on field with analyzer.
	 */
	public static int count(String indexPath, Analyzer analyzer, String field, String word) throws Exception {
		IndexReader reader = DirectoryReader.open(FSDirectory.open(new File(indexPath)));
		try {
			// Only the top 10 are collected, but totalHits counts every match, so counts above 10
			// are still right.
			return new IndexSearcher(reader).search(new QueryParser(Version.LUCENE_44, field, analyzer).parse(word), 10).totalHits;
		} finally {
			reader.close();
		}
	}
}
