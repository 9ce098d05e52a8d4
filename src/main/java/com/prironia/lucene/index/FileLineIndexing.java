/*
 * Feeds a text file to the indexing handler one line at a time, inside the writer lifecycle that
 * startIndexing runs: open, execute, commit or rollback, then close.
 */
package com.prironia.lucene.index;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.lucene.index.IndexWriter;

/**
 * <br/>
 * 파일을 라인 단위로 읽어 각 라인을 핸들러에 넘겨 lucene 인덱스를 생성하는 클래스
 * <br/>
 * 
 *
 */
public class FileLineIndexing extends AbsFilesystemIndexing {
	
	/**
	 * 인덱싱할 원본 파일 이름
	 */
	private String fileName;
	
	/**
	 * default constructor
	 */
	public FileLineIndexing() {
	}
	
	public FileLineIndexing(String fileName) {
		// Leaves indexPath null, so setIndexPath must be called before indexing.
		this(null, fileName);
	}
	
	public FileLineIndexing(String indexPath, String fileName) {
		super(indexPath);
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	protected void execute(IndexWriter writer, IIndexingHandler handler) throws IOException {
		String line = null;
		File file = new File(fileName);
		BufferedReader reader = new BufferedReader(new FileReader(file));
		
		try {
			// Each line reaches the handler without its line terminator. An empty file makes no
			// handler calls, and a handler exception ends the loop while the finally still closes
			// the reader.
			while( (line = reader.readLine() ) != null ) {
				handler.handleIndexing(writer, line);
			}
		} finally {
			reader.close();
		}
	}
	
}
