package com.prironia.lucene.index.handler;

import org.apache.lucene.document.Field;

/**
 * 각각의 시스템별 인덱스될 필드의 이름과 저장 설정에 대한 인터페이스를 정의한다.
 * 
 *
 */
public interface IIndexFieldDefine {
	int columIndex();
	String fieldName();
	Field.Store fieldStore();
	Class<? extends Field> fieldClass();
	/**
	 * The column text is passed unconverted, so this type must accept a String.
	 */
	Class fieldValueType();
}
