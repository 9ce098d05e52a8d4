/*
 * Drives FileLineIndexing end to end. It checks that poi.csv indexed under the Japanese and
 * Chinese configs can be found again through the matching analyzer. It also checks three failures
 * of startIndexing: with no index path it throws IllegalArgumentException; a handler's IOException
 * propagates and the earlier commit survives; and lines whose field can't be built are skipped
 * without stopping the run.
 */
package com.prironia.lucene.test.index;

import static com.prironia.lucene.test.index.DefinedCVSFileHandler.define;

import com.prironia.lucene.index.FileLineIndexing;
import com.prironia.lucene.index.cfg.ChineseIndexWriterConfig;
import com.prironia.lucene.index.cfg.KoreaIndexWriterConfig;

import java.io.IOException;

import org.apache.lucene.analysis.cn.smart.SmartChineseAnalyzer;
import org.apache.lucene.analysis.ja.JapaneseAnalyzer;
import org.apache.lucene.document.StringField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.util.Version;
import org.junit.Assert;
import org.junit.Test;

public class IndexingRulesTest {

	@Test
	public void testJapaneseAndChineseIndexing() throws Exception {
		// Builds the Japanese index once per run; the Chinese one is cleared and rebuilt here each
		// time.
		TestIndexes.createPoiIndexes();
		TestIndexes.clear("target/index/chinese");
		TestIndexes.createIndex("target/index/chinese", TestIndexes.POI_FILE, new ChineseIndexWriterConfig(), TestIndexes.poiHandler());
		// Each search expects one hit, so exactly one poiname in poi.csv must hold the word as
		// that analyzer tokenizes it.
		Assert.assertEquals(1, TestIndexes.count(TestIndexes.JAPAN_PATH, new JapaneseAnalyzer(Version.LUCENE_44), "poiname", "書店"));
		Assert.assertEquals(1, TestIndexes.count("target/index/chinese", new SmartChineseAnalyzer(Version.LUCENE_44), "poiname", "北京"));
	}

	@Test
	public void testStartIndexingErrors() throws Exception {
		// No index path: createDirectory throws before anything is written.
		FileLineIndexing noPath = new FileLineIndexing(TestIndexes.CVS_FILE);
		noPath.setIndexingHandler(new TestCVSFileHandler());
		noPath.setIndexWriterConfig(new KoreaIndexWriterConfig());
		try {
			noPath.startIndexing();
			Assert.fail("no index path");
		} catch (IllegalArgumentException e) {
		}

		// A handler failing on the second line rolls that run back; the last commit stays.
		TestIndexes.clear("target/index/rollback");
		// A full first run commits the three lines of cvs24.csv; the count checked after the
		// failing run compares against these.
		TestIndexes.createIndex("target/index/rollback", TestIndexes.CVS_FILE, new KoreaIndexWriterConfig(), new TestCVSFileHandler());
		// Each line is indexed before the counter is checked, so two documents reach the writer
		// before the second line throws.
		TestCVSFileHandler failing = new TestCVSFileHandler() {
			int lines;
			@Override
			public void handleIndexing(IndexWriter writer, String readLine) throws IOException {
				super.handleIndexing(writer, readLine);
				if (++lines == 2) {
					throw new IOException("line 2");
				}
			}
		};
		try {
			// The handler's IOException must reach the caller unwrapped, keeping its own message.
			TestIndexes.createIndex("target/index/rollback", TestIndexes.CVS_FILE, new KoreaIndexWriterConfig(), failing);
			Assert.fail("handler failure");
		} catch (IOException e) {
			Assert.assertEquals("line 2", e.getMessage());
		}
		// Only the first run's three documents remain, so nothing the failed run handed to the
		// writer was committed.
		Assert.assertEquals(3, TestIndexes.numDocs("target/index/rollback"));

		// StringField has no (String, Integer, Store) constructor: every line is skipped, none stops the run.
		final int[] lines = {0};
		DefinedCVSFileHandler unbuildable = new DefinedCVSFileHandler(define(0, "FAC_IF_NO", StringField.class, Integer.class)) {
			@Override
			public void handleIndexing(IndexWriter writer, String readLine) throws IOException {
				lines[0]++;
				super.handleIndexing(writer, readLine);
			}
		};
		TestIndexes.clear("target/index/unbuildable");
		TestIndexes.createIndex("target/index/unbuildable", TestIndexes.CVS_FILE, new KoreaIndexWriterConfig(), unbuildable);
		// All three lines reached the handler, yet the check below expects no document in the
		// index.
		Assert.assertEquals(3, lines[0]);
		Assert.assertEquals(0, TestIndexes.numDocs("target/index/unbuildable"));
	}

}
