package com.prironia.lucene.index;

import java.io.IOException;

import org.apache.lucene.index.IndexWriter;

/**
 * <br/>
 * 데이터 원본을 조회하여 해당 데이터를 인덱스에 등록/삭제/변경하는 행위를 하는 모듈의 인터페이스
 * : 인덱싱 처리할 원본 데이터가 어떤 형태, 또는 프로토콜, 프로시저냐에 따라 concrete 한 모듈을 개발
 * <br/>
 *
 */
public interface IIndexingHandler<T> {

	/**
	 * 로우 데이터를 조회하고, 해당 데이터를 인덱스에 등록/삭제/변경 한다.
	 * 
	 * @param writer
	 * @param dataBundel
	 * @throws IOException 
	 */
	public void handleIndexing(IndexWriter writer, T dataBundel) throws IOException;
	
}
