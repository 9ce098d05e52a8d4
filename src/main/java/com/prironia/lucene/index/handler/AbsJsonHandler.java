/*
 * Marks String-input handlers as a separate handler type. It adds no members.
 */
package com.prironia.lucene.index.handler;

import com.prironia.lucene.index.IIndexingHandler;

public abstract class AbsJsonHandler implements IIndexingHandler<String> {

}
