/*
 * Turns each comma-separated line into a Lucene document and adds it to the writer. Subclasses
 * list the column-to-field mappings through getCVSFieldDefine. makeDocument builds one field per
 * mapping by reflection. When a reflection call fails it returns a null document, and that line is
 * skipped.
 */
package com.prironia.lucene.index.handler;

import com.prironia.lucene.index.IIndexingHandler;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;

public abstract class AbsCVSFileHandler implements IIndexingHandler<String> {
	
	protected Log logger = LogFactory.getLog(getClass());
	
	@Override
	public void handleIndexing(IndexWriter writer, String readLine) throws IOException {
		if(logger.isDebugEnabled()) {
			logger.debug(getClass()+" handleIndexing.");
			logger.debug("------- IndexWriter : "+writer);
			logger.debug("------- readLine : "+readLine);
		}
		
		// split drops trailing empty columns, so "a,b," gives two columns. A mapping to index 2
		// then throws ArrayIndexOutOfBoundsException, which nothing here catches.
		String[] columns = readLine.split(",");
		
		Document doc = makeDocument(columns);
		
		// 새 문서를 추가만 하며 기존 문서의 삭제/변경은 하지 않는다.
		if(doc != null) {
			writer.addDocument(doc);
		}
	}
	
	protected Document makeDocument(String[] columns) {
		Document doc = new Document();
		Field field = null;
		IIndexFieldDefine[] defined = getCVSFieldDefine();
		
		// Describes a Field constructor that takes a name, a value of the mapping's value type,
		// and a Store. Slot 1 is overwritten for each mapping before the lookup.
		Class[] clzArg = {String.class,null, Field.Store.class };
		for(IIndexFieldDefine define: defined) {
			String name = define.fieldName();
			Field.Store store = define.fieldStore();
			int index = define.columIndex();
			Class<? extends Field> clz = define.fieldClass();
			Class fieldValueType= define.fieldValueType();
			
			Constructor<? extends Field> constructor;
			clzArg[1] = fieldValueType;
			try {
				
				constructor = clz.getConstructor(clzArg);
				field = constructor.newInstance(name, columns[index], store);
			} catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException 
					| IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
				logger.error("------- Reflection fail.");
				return null;
			}
			doc.add(field);
		}
		
		return doc;
	}
	
	protected abstract IIndexFieldDefine[] getCVSFieldDefine();
}
