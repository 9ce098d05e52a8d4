/*
 * Builds the writer configuration for Korean text with Lucene 4.4 compatibility and a
 * KoreanAnalyzer made by its no-argument constructor. No version is passed to that analyzer.
 */
package com.prironia.lucene.index.cfg;

import com.prironia.lucene.index.ICreateIndexWriterConfig;

import java.io.IOException;

import org.apache.lucene.analysis.kr.KoreanAnalyzer;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.util.Version;

public class KoreaIndexWriterConfig implements ICreateIndexWriterConfig {

	@Override
	public IndexWriterConfig createIndexWriterConfig() throws IOException {
		return new IndexWriterConfig(Version.LUCENE_44, new KoreanAnalyzer()); 
	}

}
