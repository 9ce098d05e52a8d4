/*
 * Builds a BooleanQuery for one named index from the "q" entry of its parameter map. The same text
 * is parsed with a KoreanAnalyzer twice: against "poiname" as a MUST clause and against "address"
 * as a SHOULD clause. A hit must therefore match the name, and an address match only raises its
 * score.
 */
package com.prironia.lucene.test.searcher;

import com.prironia.lucene.searcher.AbsQueryInfo;

import java.util.Map;

import org.apache.lucene.analysis.kr.KoreanAnalyzer;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.util.Version;

public class KoreanQueryInfo extends AbsQueryInfo {
	
	/**
	 * sName is the searcher key, e.g. Searching.KEY.KOREA.name().
	 */
	public KoreanQueryInfo(String sName, Map<String, String> qMap) {
		super(sName);
		super.setQueryMap(qMap);
	}

	@Override
	public Query createQuery() {
		// The parsers and analyzers are created on every call, so concurrent calls share no parser
		// state.
		BooleanQuery booQuery = new BooleanQuery();
		try {
			QueryParser poiNameParser = new QueryParser(Version.LUCENE_44, "poiname", new KoreanAnalyzer());
			QueryParser addressParser = new QueryParser(Version.LUCENE_44, "address", new KoreanAnalyzer());
			Query query = poiNameParser.parse(getQueryMap().get("q"));
            booQuery.add(query, BooleanClause.Occur.MUST);
            query = addressParser.parse(getQueryMap().get("q"));
            booQuery.add(query, BooleanClause.Occur.SHOULD);
		} catch (ParseException e) {
			e.printStackTrace();
			// search refuses a null query with a SearchingException.
			return null;
		}
        return booQuery;
	}
}
