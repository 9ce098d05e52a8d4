package com.prironia.lucene.index;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.Directory;

/**
 * 
 * 인덱싱 과정에 공통으로 사용되는 모든 프러퍼티들을 정의한다.
 *  
 *
 */
public abstract class AbsIndexing {
	
	/**
	 * getClass() puts log entries under the concrete subclass name.
	 */
	protected Log logger = LogFactory.getLog(getClass());
	
	/**
	 * 현재 사용 중인 IndexWriter
	 */
	private IndexWriter indexWriter = null;
	
	/**
	 * 실제 인덱싱 동작을 하는 핸들러 객체
	 */
	private IIndexingHandler indexingHandler;
	
	/**
	 * IndexWriterConfig 객체를 생성하는 팩토리
	 */
	private ICreateIndexWriterConfig indexWriterConfig;
	
	public IIndexingHandler getIndexingHandler() {
		return indexingHandler;
	}
	
	public void setIndexingHandler(IIndexingHandler indexingHandler) {
		this.indexingHandler = indexingHandler;
	}
	
	public ICreateIndexWriterConfig getIndexWriterConfig() {
		return indexWriterConfig;
	}
	
	public void setIndexWriterConfig(ICreateIndexWriterConfig indexWriterConfig) {
		this.indexWriterConfig = indexWriterConfig;
	}
	
	/**
	 * 인덱싱 작업을 시작한다.
	 * 
	 * @throws IOException
	 * 
	 */
	public void startIndexing() throws IOException {
		
		// Order matters: documents added by execute are kept only once commit runs. Any failure
		// rolls back, so the index keeps its last committed state.
		Directory directory = null;
		try {
			directory = createDirectory();
			IndexWriterConfig writerConf = indexWriterConfig.createIndexWriterConfig();
			this.indexWriter = new IndexWriter(directory, writerConf);
			execute(indexWriter, indexingHandler);
			indexWriter.commit();
		} catch (Exception e) {
			logger.error("------- catched Exception");
			logger.error(e.getMessage());
			if (indexWriter != null) {
				indexWriter.rollback();
			}
			// By precise rethrow, only IOException or unchecked exceptions from the try body can
			// reach here.
			throw e;
		} finally {
			if(logger.isDebugEnabled()) {
				logger.debug("------- finally indexWriter closed");
			}
			// Runs after both the commit path and the rollback path.
			if (indexWriter != null) {
				indexWriter.close();
			}
			if (directory != null) {
				directory.close();
			}
		}

	}
	
	/**
	 * 실제 인덱스 작업을 실행한다.
	 * 
	 * @param writer
	 * @param handler
	 * @throws IOException 
	 */
	protected abstract void execute(IndexWriter writer, IIndexingHandler handler) throws IOException;
	
	/**
	 * 인덱스 작업의 대상이 되는 Directory 객체를 생성한다.
	 */
	protected abstract Directory createDirectory() throws IOException;
	
}
