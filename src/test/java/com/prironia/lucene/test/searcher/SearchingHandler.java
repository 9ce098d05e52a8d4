/*
 * Implements a search handler that turns one page of hits into a single string: the stored poiname
 * of a hit in the range from idxStart to idxEnd.
 */
package com.prironia.lucene.test.searcher;

import com.prironia.lucene.searcher.ISearchHandler;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.document.Document;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;

public class SearchingHandler implements ISearchHandler<String> {
	
	private static final Log logger = LogFactory.getLog(SearchingHandler.class);

	@Override
	public String handleTopDocs(IndexSearcher searcher, TopDocs topDocs, int idxStart, int idxEnd) throws IOException {
		// Returns the poiname of the page's first hit, or null when the page holds no hit.
		ScoreDoc[] hits = topDocs.scoreDocs;
		// The bound is capped at hits.length. With idxStart 0, idxEnd 10 and 3 hits, only indexes
		// 0 to 2 qualify. An empty array, or an idxStart at or past the cap, skips the loop.
		for(int i=idxStart; i<Math.min(idxEnd, hits.length); i++) {
			Document doc = searcher.doc(hits[i].doc);
			// This return ends the loop on its first pass.
			return doc.get("poiname");
		}
		return null;
	}
}
