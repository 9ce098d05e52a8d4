/*
 * Hands AbsCVSFileHandler a fixed set of column-to-field defines given at construction, and builds
 * those defines through the static define factory. The handler itself only returns the defines;
 * what happens to each CSV line is left to the parent class.
 */
package com.prironia.lucene.test.index;

import com.prironia.lucene.index.handler.AbsCVSFileHandler;
import com.prironia.lucene.index.handler.IIndexFieldDefine;

import org.apache.lucene.document.Field;

/**
 * Indexes the columns of each CSV line by the stored field defines it is given.
 */
public class DefinedCVSFileHandler extends AbsCVSFileHandler {

	private final IIndexFieldDefine[] defines;

	/**
	 * With no arguments, Java varargs give an empty array, not null; the array is kept as passed,
	 * not copied.
	 */
	public DefinedCVSFileHandler(IIndexFieldDefine... defines) {
		this.defines = defines;
	}

	@Override
	protected IIndexFieldDefine[] getCVSFieldDefine() {
		return defines;
	}

	/**
	 * Captures the four arguments in an anonymous define; fieldStore is fixed at Field.Store.YES,
	 * so every field built from it is stored.
	 */
	public static IIndexFieldDefine define(final int index, final String name, final Class<? extends Field> clz, final Class valueType) {
		return new IIndexFieldDefine() {
			@Override
			public int columIndex() {
				return index;
			}

			@Override
			public String fieldName() {
				return name;
			}

			@Override
			public Field.Store fieldStore() {
				return Field.Store.YES;
			}

			@Override
			public Class<? extends Field> fieldClass() {
				return clz;
			}

			@Override
			public Class fieldValueType() {
				return valueType;
			}
		};
	}
}
