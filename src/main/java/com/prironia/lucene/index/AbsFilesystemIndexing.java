/*
 * Supplies the filesystem Directory that AbsIndexing's startIndexing writes to. createDirectory
 * opens the folder held in indexPath, which either constructor or setIndexPath sets. The path must
 * be set before indexing starts.
 */
package com.prironia.lucene.index;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.springframework.util.Assert;

public abstract class AbsFilesystemIndexing extends AbsIndexing {
	
	/**
	 * 인덱스 작업이 일어날 파일시스템 경로 
	 */
	private String indexPath;

	/**
	 * 디폴트 생성자
	 * indexPath 를 지정하지 않으면 createDirectory() 에서 IllegalArgumentException 발생
	 */
	public AbsFilesystemIndexing() {
	}
	
	public AbsFilesystemIndexing(String indexPath) {
		this.indexPath = indexPath;
	}

	@Override
	protected Directory createDirectory() throws IOException {
		Assert.notNull(indexPath);
		File indexFile = new File(indexPath);
		// FSDirectory.open chooses the filesystem Directory implementation suited to the platform.
		return FSDirectory.open(indexFile);
	}

	public String getIndexPath() {
		return indexPath;
	}

	public void setIndexPath(String indexPath) {
		this.indexPath = indexPath;
	}

}
