package com.prironia.lucene.test.searcher;

import com.prironia.lucene.searcher.AbsSearchingInMultipleIndexSearcher;
import com.prironia.lucene.searcher.IQueryInfo;
import com.prironia.lucene.searcher.ISearchHandler;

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
import org.junit.Test;

public class SearchingTest {

	@Test
	public void testExecute() throws Exception {
		// The searcher map is filled only by initIndexSearcherMap, so it must run before search.
		AbsSearchingInMultipleIndexSearcher searcher = new Searching();
		Map paramMap = new HashMap();
		paramMap.put("q", "예시상점");
		IQueryInfo qInfo = new KoreanQueryInfo(Searching.KEY.KOREA.name(), paramMap);
		ISearchHandler handler = new SearchingHandler();

		searcher.initIndexSearcherMap();
		searcher.search(qInfo, handler);
	}
	
	@Test	
	public void testChangeingIndexSearcher() throws Exception {
		AbsSearchingInMultipleIndexSearcher searcher = new Searching();
		searcher.initIndexSearcherMap();
		Map paramMap = new HashMap();
		paramMap.put("q", "예시상점");
		ISearchHandler<String> handler = new SearchingHandler();
		
		// All three threads share one TestRunnable, its query map and the searcher wrapper while
		// the main thread swaps the KOREA searcher.
		Runnable testRun = new TestRunnable(searcher, handler);
		new Thread(testRun).start();
		new Thread(testRun).start();
		new Thread(testRun).start();
		int cnt = 0;
		// Three swaps, each after a five-second pause, let the workers search for about 15
		// seconds.
		for(; cnt < 3; cnt++) {
			Thread.sleep(5000);
			String path = "D:\\root\\20_Study\\ebook\\lucene\\japLuceneIndex";
			path = "D:\\root\\20_Study\\ebook\\lucene\\luceneIndex";
			// Each swap opens a fresh reader on the Korean index directory.
			Directory directory = FSDirectory.open(new File(path));
			IndexReader reader = DirectoryReader.open(directory);
			IndexSearcher newSearcher = new IndexSearcher(reader);
			searcher.changeIndexSearcher(Searching.KEY.KOREA.name(), newSearcher);
		}
		isStop = false;
		searcher.closeIndexReaderAll();
		System.out.println("changeIndexSearcher : " + cnt);
	}
	
	/**
	 * Workers loop while this is true. The test sets it to false to stop them.
	 */
	boolean isStop = true;	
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
			while (isStop) {
				try {
					IQueryInfo qInfo = new KoreanQueryInfo(Searching.KEY.KOREA.name(), korQueryMap);
					String result = searcher.search(qInfo, handler);
					// Assertion errors are caught and printed, so a wrong result in a worker
					// thread never fails the test.
					try {
						Assert.assertNotNull(result);
						System.out.println(result);
						Assert.assertEquals("예시상점", result);
					} catch (Error e) {
						e.printStackTrace();
					}
					cnt++;
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					System.out.println(e.getMessage());
					e.printStackTrace();
				}
			}
			// cnt counts the searches that completed in this thread.
			System.out.println(Thread.currentThread().getName() + " : " + cnt);
		}
	}

}
