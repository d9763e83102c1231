package com.ibm.wps.scripting.model;

import com.ibm.wps.scripting.model.cache.ModelObjectCache;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** iterator over the child objects of a node, fetched through the model object cache. */
public final class ChildIterator implements Iterator {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/** current index location within the list */
	private int current_position;
	/** object identifers represented by this iterator */
	private final ObjectIDWrapper[] child_oids;
	/** the model ID used when getting objects from the cache */
	private final ModelIDWrapper model_id;
	
	/** creates a new ChildIterator. */
	public ChildIterator(ModelIDWrapper miw, ObjectIDWrapper[] children) {
		model_id= miw;
		child_oids= children;
		// A null child array gives an empty iterator. Position -1 makes hasNext false without the
		// array ever being read.
		if (child_oids != null) {
			current_position= 0;
			// prime the cache
			ModelObjectCache.getCache().prefetchObjects(miw, children);
		} else
			current_position= -1;
	}

	public final boolean hasNext() {
		// The -1 test must come first: with a null array, reading its length would throw
		// NullPointerException.
		return current_position >= 0 && current_position < child_oids.length;
	}

	public final Object next()
		throws NoSuchElementException, UndeclaredThrowableException {
		if (!hasNext())
			throw new NoSuchElementException(String.valueOf(current_position));
		
		// The child is fetched before the position advances. If the fetch throws, the next call
		// retries the same child.
		Object child= ModelFactory.getSilently(model_id, child_oids[current_position], true);
		++current_position;
		return child;
	}

	public final void remove() throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}
}
