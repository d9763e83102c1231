package com.ibm.portal.runtime;

import java.util.Iterator;

/**
 * Raw Iterator, so elements come back as Object and need casting.
 */
public interface RuntimeIterableListModel
{
	/**
	 * Obtain an iterator for scrolling over the list.
	 * @param ctx optional for future use
	 * @return iterator of Object.
	 */
    Iterator iterator(RuntimeContext ctx);
}
