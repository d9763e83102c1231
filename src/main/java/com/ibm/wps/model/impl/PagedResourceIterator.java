package com.ibm.wps.model.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Walks a list of object IDs and resolves each to a resource on demand. An ID that resolves to
 * null or throws ModelException is skipped.
 */
public class PagedResourceIterator implements PagedIterator, Iterator<Object> {

	private static final String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";

	/** standard logger **/
	private static final Logger cLogger = LogManager.getLogManager().getLogger(
			PagedResourceIterator.class);

	/** start index within iChildrenObjectIDs **/
	protected int startIndex;

	/** the object IDs of the children resource to resolve **/
	protected final List<ObjectID> iChildrenObjectIDs;

	/** the runtime context for which the iterator is used **/
	protected final RuntimeContext iRuntimeContext;

	/** the model which should resolve the resource object IDs to resources **/
	protected final AbstractTreeModel iModel;

	/** total number of object IDs to iterate **/
	protected final int size;

	/** next resolved resource for iteration **/
	private Object nextResolvedResource;

	public PagedResourceIterator(RuntimeContext runtimeContext, List<ObjectID> childrensObjectIDs,
			AbstractTreeModel model) {
		super();
		startIndex = 0;
		nextResolvedResource = null;
		iRuntimeContext = runtimeContext;
		iModel = model;
		iChildrenObjectIDs = childrensObjectIDs;
		// The size is fixed here; later changes to the list's length are not picked up.
		size = iChildrenObjectIDs.size();
	}

	/**
	 * @see PagedIterator#next(Object[])
	 */
	public int next(Object[] tray) {
		int count = 0;
		// Stops when the tray is full or the elements run out, and returns how many slots were
		// filled. A zero-length tray gives 0.
		while (count < tray.length && hasNext()) {
			tray[count++] = next();
		}
		return count;
	}

	/**
	 * @see PagedIterator#skip(int)
	 */
	public int skip(int offset) {
		int consumed;
		// The index is clamped to size. For example, with startIndex 8, size 10 and offset 5, the
		// index becomes 10 and 2 is returned.
		int literalIndex = Math.min(startIndex + offset, size);
		consumed = literalIndex - startIndex;
		startIndex = literalIndex;
		// startIndex is already past any resource prefetched by hasNext, so that resource is
		// dropped and counting continues after it.
		nextResolvedResource = null;
		return consumed;
	}

	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext() {
		// The resolved resource is cached, so repeated hasNext calls resolve nothing new.
		if (nextResolvedResource != null)
			return true;
		int index = startIndex;
		if (size - index > 0) {
			Object resolvedResource = null;
			// Every failed ID is consumed and left behind; the loop ends at the first resource
			// that resolves or at the end of the list.
			while (resolvedResource == null && size - index > 0) {
				try {
					resolvedResource = iModel.resolveResource(iRuntimeContext, iChildrenObjectIDs
							.get(index++));
				} catch (ModelException e) {
					if (cLogger.isLogging(110))
						cLogger.text(110, "next()",
								"could not resolve all resources, caught exception from model", e);
				}
			}
			nextResolvedResource = resolvedResource;
			// startIndex is moved past the resolved element, so the next lookup begins with the
			// following ID.
			startIndex = index;
			return resolvedResource != null;
		}
		return false;
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	public Object next() {
		if (hasNext()) {
			try {
				// The finally block clears the cache after the return value is taken, so the next
				// hasNext resolves the following ID.
				return nextResolvedResource;
			} finally {
				nextResolvedResource = null;
			}
		} else
			throw new NoSuchElementException();
	}

	/**
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		throw new UnsupportedOperationException("This iterator is read-only.");
	}
}
