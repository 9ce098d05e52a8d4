/*
 * Tests the multi-searcher against the indexes that are built once before the class runs.
 * testExecute runs one search on the Korea index and expects the result to equal the query text.
 * testChangeingIndexSearcher starts three worker threads that search in a loop. Meanwhile the main
 * thread swaps in a fresh Korea searcher three times and checks that each old reader ends with a
 * reference count of zero. The workers stop when isRunning is cleared and are joined, and any
 * failure one of them recorded is then thrown.
 */
package com.prironia.lucene.test.searcher;

import com.prironia.lucene.searcher.AbsSearchingInMultipleIndexSearcher;
import com.prironia.lucene.searcher.IQueryInfo;
import com.prironia.lucene.searcher.ISearchHandler;
import com.prironia.lucene.test.index.TestIndexes;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class SearchingTest {

	@BeforeClass
	public static void createIndexes() throws IOException {
		TestIndexes.createPoiIndexes();
	}

	@Test
	public void testExecute() throws Exception {
		AbsSearchingInMultipleIndexSearcher searcher = new Searching();
		Map paramMap = new HashMap();
		paramMap.put("q", "예시상점");
		IQueryInfo qInfo = new KoreanQueryInfo(Searching.KEY.KOREA.name(), paramMap);
		ISearchHandler handler = new SearchingHandler();

		searcher.initIndexSearcherMap();
		Assert.assertEquals("예시상점", searcher.search(qInfo, handler));
		searcher.closeIndexReaderAll();
	}
	
	@Test	
	public void testChangeingIndexSearcher() throws Exception {
		AbsSearchingInMultipleIndexSearcher searcher = new Searching();
		searcher.initIndexSearcherMap();
		Map paramMap = new HashMap();
		paramMap.put("q", "예시상점");
		ISearchHandler<String> handler = new SearchingHandler();
		
		Runnable testRun = new TestRunnable(searcher, handler);
		// All three threads share one Runnable, and through it share the query map and the
		// handler.
		Thread[] workers = {new Thread(testRun), new Thread(testRun), new Thread(testRun)};
		for (Thread worker : workers) {
			worker.start();
		}
		int cnt = 0;
		// Three swaps, each after a short pause, while the workers keep searching.
		for(; cnt < 3; cnt++) {
			Thread.sleep(300);
			String path = TestIndexes.KOREA_PATH;
			Directory directory = FSDirectory.open(new File(path));
			IndexReader reader = DirectoryReader.open(directory);
			IndexSearcher newSearcher = new IndexSearcher(reader);
			// The old reader is taken before the swap so that its reference count can be checked
			// after the swap returns.
			IndexReader oldReader = searcher.get(Searching.KEY.KOREA.name()).getIndexReader();
			searcher.changeIndexSearcher(Searching.KEY.KOREA.name(), newSearcher);
			// The swap returns only once no search holds the old reader and it is closed.
			Assert.assertEquals(0, oldReader.getRefCount());
		}
		// Clearing the flag lets each worker finish its current search and then leave its loop.
		isRunning = false;
		for (Thread worker : workers) {
			worker.join();
		}
		searcher.closeIndexReaderAll();
		System.out.println("changeIndexSearcher : " + cnt);
		// Workers overwrite the field, so only the last recorded failure is reported.
		if (failure != null) {
			throw new AssertionError("a worker failed", failure);
		}
	}
	
	/**
	 * Volatile, so the workers see the main thread's write and stop.
	 */
	volatile boolean isRunning = true;	

	/**
	 * A wrong result or exception a worker saw.
	 */
	volatile Throwable failure;

	class TestRunnable implements Runnable {
		
		private AbsSearchingInMultipleIndexSearcher searcher;
		private ISearchHandler<String> handler;
		private Map korQueryMap;
		
		public TestRunnable(AbsSearchingInMultipleIndexSearcher searcher, ISearchHandler handler) {
			korQueryMap = new HashMap();
			this.searcher = searcher;
			this.handler = handler;
			korQueryMap.put("q", "예시상점");
		}
		
		@Override
		public void run() {
			int cnt = 0;
			while (isRunning) {
				try {
					// Each search gets a new query object, but korQueryMap is shared across
					// threads and only read.
					IQueryInfo qInfo = new KoreanQueryInfo(Searching.KEY.KOREA.name(), korQueryMap);
					String result = searcher.search(qInfo, handler);
					// Assertion errors are kept, and fail the test once the workers end.
					try {
						Assert.assertNotNull(result);
						Assert.assertEquals("예시상점", result);
					} catch (Error e) {
						failure = e;
					}
					// Counts every search that returned without an exception, whether or not the
					// assertions passed.
					cnt++;
				} catch (IOException e) {
					failure = e;
				} catch (Exception e) {
					failure = e;
				}
			}
			System.out.println(Thread.currentThread().getName() + " : " + cnt);
		}
	}

}
