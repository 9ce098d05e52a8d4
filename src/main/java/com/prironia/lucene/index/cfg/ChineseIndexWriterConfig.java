/*
 * Builds each indexing run's writer configuration with Lucene 4.4 compatibility and
 * SmartChineseAnalyzer, which segments Chinese text into words, so indexed text is tokenized for
 * Chinese search.
 */
package com.prironia.lucene.index.cfg;

import com.prironia.lucene.index.ICreateIndexWriterConfig;

import java.io.IOException;

import org.apache.lucene.analysis.cn.smart.SmartChineseAnalyzer;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.util.Version;

public class ChineseIndexWriterConfig implements ICreateIndexWriterConfig {

	@Override
	public IndexWriterConfig createIndexWriterConfig() throws IOException {
		return new IndexWriterConfig(Version.LUCENE_44, new SmartChineseAnalyzer(Version.LUCENE_44));
	}

}
