/*
 * Yields at most one element, held in a field that next clears after returning it, so hasNext
 * reports false afterwards. An iterator built with null is empty from the start, and removal is
 * always rejected.
 */
package com.ibm.wps.state.utils.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SingleElementIterator<T> implements Iterator<T> {
	
    public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76,"+
		" 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2009 -"+ 
		" All Rights reserved. US Government Users Restricted Rights -"+ 
		" Use, duplication or disclosure restricted by GSA ADP Schedule" +
		" Contract with Examplesoft Corp.";
    
    
    /** the logging level for the logger of this class */
    protected final static int LOG_LEVEL = 111;

    /** the logger for this class */
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(
		    SingleElementIterator.class);
	

	/**
	 * Null once consumed or when constructed with null; hasNext and next both test this single
	 * field.
	 */
	private T nextElement;
	
	
	public SingleElementIterator(final T nextElement) {
		super();
		
		this.nextElement = nextElement;
	}

	@Override
	public boolean hasNext() {
		return nextElement != null;
	}

	@Override
	public T next() {
		if(this.nextElement == null) {
			throw new NoSuchElementException();
		}
		else {
			final T result = this.nextElement;
			// Clearing here ends the iteration; without it every call would return the same
			// element again.
			this.nextElement = null;
			return result;
		}
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

}
