/*
 * Registers two file-system index searchers with the base multi-searcher class, under the names of
 * the KEY constants. initIndexSearcherMap opens the Japan index and then the Korea index. Each is
 * read through a DirectoryReader, wrapped in an IndexSearcher and passed to put.
 */
package com.prironia.lucene.test.searcher;

import com.prironia.lucene.searcher.AbsSearchingInMultipleIndexSearcher;
import com.prironia.lucene.test.index.TestIndexes;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

public class Searching extends AbsSearchingInMultipleIndexSearcher {
	
	/**
	 * Map keys are the constant names, e.g. KEY.KOREA.name() gives "KOREA", so lookups must use
	 * name() as well.
	 */
	public enum KEY {KOREA, JAPAN};
	
	@Override
	public void initIndexSearcherMap() throws IOException {
		String path = TestIndexes.JAPAN_PATH;
		Directory directory = FSDirectory.open(new File(path));
		// DirectoryReader.open throws an IOException when the directory holds no index, so
		// TestIndexes.createPoiIndexes must have run.
		IndexReader reader = DirectoryReader.open(directory);
		IndexSearcher searcher = new IndexSearcher(reader);
		put(KEY.JAPAN.name(), searcher); 
		
		// If opening this index throws an IOException, the Japan searcher has already been put.
		path = TestIndexes.KOREA_PATH;
		directory = FSDirectory.open(new File(path));
		reader = DirectoryReader.open(directory);
		searcher = new IndexSearcher(reader);
		put(KEY.KOREA.name(), searcher); 
	}
}
