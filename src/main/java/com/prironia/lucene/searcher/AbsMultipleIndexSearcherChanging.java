package com.prironia.lucene.searcher;

import com.prironia.lucene.searcher.exception.NoExistenceIndexSearcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.IndexSearcher;

/**
 * <br/>
 * 각각 다른 source 의 복수 개의 IndexSearcher를 관리하는 클래스<br/>
 * <br/>
 * 
 *
 */
public abstract class AbsMultipleIndexSearcherChanging extends HashMap<String, IndexSearcher> {

	private final Log logger = LogFactory.getLog(AbsMultipleIndexSearcherChanging.class);
	
	/**
	 * indexSearcher 가 변경이 되었는지 여부 확인
	 * 
	 * 변경되었을 경우 관련된 indexReader close() 전까지는 'true' 그 이후는 'false' 면 됨.
	 * 동시에 여러 변경이 대기 중이면 마지막 indexReader close() 까지 'true'.
	 * volatile: 검색 스레드가 synchronized 밖에서 읽기 때문.
	 */
	private volatile boolean booSearcherChanged = false;
	
	/**
	 * old IndexReader close() 를 기다리는 changeIndexSearcher 호출 수
	 */
	private int waitingChanges = 0;
	
	
	/**
	 * IndexSearcher 변경 시도.
	 * 
	 * 변경에 성공하면 old IndexSearcher를 닫는 메소드를 호출하게 되는데 
	 * 이 메소드에서는 old IndexSearcher의 IndexReader 의 reference count 가 1 보다 큰 경우는 
	 * 이전에 실행 중이던 객체가 아직 종료되지 않았다는 의미이고 1 이 되었을 경우 IndexReader 자원을 close().
	 * 
	 * 1 보다 클 경우에는 wait() 로 대기하고, 검색이 끝날 때 notifyAll() 로 깨어나 다시 reference count 를 체크한다.
	 * 
	 * 
	 * @param key
	 * @param newSearcher
	 * @throws NoExistenceIndexSearcher
	 */
	public synchronized void changeIndexSearcher(String key, IndexSearcher newSearcher) throws NoExistenceIndexSearcher {
		
		// Only existing keys can be swapped; a new source must first be added with put.
		if(this.containsKey(key)) {
			IndexSearcher old = this.get(key);
			// Passing the same instance does nothing, so its reader is not closed.
			if(old != newSearcher ){
				// put replaces the value in place, so a search never finds the key missing.
				this.put(key, newSearcher);
				waitingChanges++;
				booSearcherChanged = true;
				// Runs while holding this monitor; wait() inside releases it so finishing searches
				// can call notifyAll.
				readerCloseLoop(old);
			}
		} else {
			throw new NoExistenceIndexSearcher("Not contain IndexSearcher. key = "+key);
		}
		
	}
	
	protected void notifyChangeIndexSearcherMethod() {

		if(booSearcherChanged) { // 가급적 synchronized 안으로 넣지 않기 위해 if 사용
			logger.info("---------------- before synchronized notifyChangeIndexSearcherMethod.");
			synchronized (this) {
				// Re-read under the lock, because the flag may have been cleared after the
				// unlocked check.
				if(booSearcherChanged) {
					logger.info("------- call notifyAll.");
					// Every waiting swap wakes, since each waits on its own old reader.
					this.notifyAll();
				}
			}
		}
	}

	private void readerCloseLoop(IndexSearcher old) {
		IndexReader beClosedReader = old.getIndexReader();
		while (true) { 
			// 현재 사용 하고 있는 곳이 없을 경우 1, 1 이면 reader close()가 가능함.
			int refCount = beClosedReader.getRefCount(); 
			// Each running search holds one extra reference through incRef, so a count above 1
			// means the old reader is still in use.
			if (refCount > 1) {
				try {
					if (logger.isDebugEnabled()) {
						logger.debug("------- wait for reference count be 1.");
					}
					// Blocks until a search finishes and calls notifyAll, then the count is checked
					// again.
					this.wait();
					if (logger.isDebugEnabled()) {
						logger.debug("------- wake up to close indexReader. reference count = "
								+ beClosedReader.getRefCount());
					}
				} catch (InterruptedException e) {
					// Interrupts are swallowed; the loop keeps waiting until the reader can be
					// closed.
					if (logger.isDebugEnabled()) {
						logger.debug("------- InterruptedException while closing indexReader");
					}
				}

				continue;
			}

			// Returns false if the count rose again since the check, in which case the loop
			// repeats.
			boolean closeResult = readerClose(beClosedReader);

			if (closeResult) {
				booSearcherChanged = --waitingChanges > 0;
				break;
			}
		} // end while;
	}

	private boolean readerClose(IndexReader reader) {
		
		int refCnt = reader.getRefCount();
		if(refCnt > 1) {
			return false;
		}else if(refCnt == 0){
			return true;
		}
		
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("------- try reader close().");
			}
			reader.close();
			if (logger.isDebugEnabled()) {
				logger.debug("------- After try close(). ref cnt : " + reader.getRefCount());
				logger.debug("------- IndexReader closed.");
			}
		} catch (IOException e) {
			// A failed close still counts as done, which ends the wait loop.
			logger.error("------- IOException while indexreader closing. exception is ignored");
		}
		
		return true;
	}
	
	public synchronized void closeIndexReaderAll() {
		Set<String> keySet = this.keySet();
		Iterator<String> itr = keySet.iterator();
		while(itr.hasNext()) {
			String key = itr.next();
			try {
				if(logger.isDebugEnabled()) {
					logger.debug("------- KEY : "+key+" try IndexReader close.");
				}
				// Closes every reader directly, without waiting on reference counts. One failure
				// does not stop the rest.
				this.get(key).getIndexReader().close();
			} catch (IOException e) {
				logger.error("------- try IndexReader close but IOException occour. will ignored.");
			}
		}
	}
}
