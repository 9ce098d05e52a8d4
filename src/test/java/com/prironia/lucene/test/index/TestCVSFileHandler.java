/*
 * Gives the base file handler its field layout for a test index. Each constant of the nested enum
 * pairs a column index with a stored Lucene field that has the constant's name and a String value.
 * Most columns become StringFields, which are indexed as single untokenized terms. ALIAS and
 * FAC_TEL_NO become TextFields, so their text is analysed into terms. Column numbers 13, 15 to 17
 * and 19 to 22 have no constant.
 */
package com.prironia.lucene.test.index;

import com.prironia.lucene.index.handler.AbsCVSFileHandler;
import com.prironia.lucene.index.handler.IIndexFieldDefine;

import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;

public class TestCVSFileHandler extends AbsCVSFileHandler {

	private enum LOTTE_CVS_FIELD_DEFINE implements IIndexFieldDefine {
		FAC_IF_NO(0),
		FAC_NM(1), 
		ALIAS(2, TextField.class),
		BLD_CD(3),
		FL_IF(4),
		X_COORD(5),
		Y_COORD(6),
		FAC_DES(7),
		FAC_TEL_NO(8, TextField.class),
		FAC_IMG_URL_PATH(9),
		LOGO_IMG_URL_PATH(10),
		URL_PATH(11),
		OFFICE_HOURS(12),
		RECMND_YN(14),
		SUBSID_NM(18), //운영사명 
		CTGR_CD(23); //코드 
		
		
		private int fieldIndex;
		private Field.Store fieldStore;
		private Class<? extends Field> fieldClass;
		private Class fieldValueType;
		
		/**
		 * Default layout: a stored StringField holding a String value.
		 */
		private LOTTE_CVS_FIELD_DEFINE(int index) {
			this(index, Field.Store.YES, StringField.class, String.class);
		}
		
		private LOTTE_CVS_FIELD_DEFINE(int index, Class<? extends Field> clz) {
			this(index, Field.Store.YES, clz, String.class);
		}
		
		/**
		 * Both shorter constructors delegate here with Field.Store.YES and String.class.
		 */
		private LOTTE_CVS_FIELD_DEFINE(int index, Field.Store store, Class<? extends Field> clz, Class valueType) {
			this.fieldIndex = index;
			this.fieldStore = store;
			this.fieldClass = clz;
			this.fieldValueType = valueType;
		}
		

		@Override
		public int columIndex() {
			return this.fieldIndex;
		}
		
		@Override
		public String fieldName() {
			// The index field name is the constant's own name, e.g. FAC_NM, so renaming a constant
			// renames the field in the index.
			return this.name();
		}
		
		/**
		 * @return the fieldStore
		 */
		@Override
		public Field.Store fieldStore() {
			return fieldStore;
		}

		/**
		 * @return the fieldClass
		 */
		@Override
		public Class<? extends Field> fieldClass() {
			return fieldClass;
		}

		@Override
		public Class fieldValueType() {
			return this.fieldValueType;
		}
		
	}

	@Override
	protected IIndexFieldDefine[] getCVSFieldDefine() {
		// values() returns a new array in declaration order on each call, so changing the returned
		// array does not change the enum.
		return LOTTE_CVS_FIELD_DEFINE.values();
	}
	
}
