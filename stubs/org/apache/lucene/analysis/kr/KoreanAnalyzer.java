/*
 * Stand-in for the Korean analyzer, which no registry reached by this build serves.
 * It has only the no-argument constructor that the project calls, and hands the analysis on
 * to Lucene 4.4's CJKAnalyzer, which splits Hangul text into bigrams.
 */
package org.apache.lucene.analysis.kr;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.AnalyzerWrapper;
import org.apache.lucene.analysis.cjk.CJKAnalyzer;
import org.apache.lucene.util.Version;

public class KoreanAnalyzer extends AnalyzerWrapper {

	private final Analyzer cjkAnalyzer = new CJKAnalyzer(Version.LUCENE_44);

	public KoreanAnalyzer() {
	}

	@Override
	protected Analyzer getWrappedAnalyzer(String fieldName) {
		return cjkAnalyzer;
	}

	@Override
	protected TokenStreamComponents wrapComponents(String fieldName, TokenStreamComponents components) {
		return components;
	}

}
