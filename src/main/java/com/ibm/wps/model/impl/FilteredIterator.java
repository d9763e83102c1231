/*
 * Wraps an iterator and returns only the elements that the filter accepts. hasNext reads ahead
 * until it finds an accepted element and stores it in nextObject. next hands that element out, or
 * scans on its own if nothing is stored, so the two calls can be mixed in any order.
 */
package com.ibm.wps.model.impl;

import com.ibm.wps.model.factory.ModelFilter;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Provides a filterable iterator.
 * 
 * 
 */
public class FilteredIterator implements Iterator
{
	private static final String COPYRIGHT = 
            "Licensed Materials - Property of IBM, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2008 - " +
            "All Rights reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with IBM Corp.";
	
	private final Iterator iIterator;
	private final ModelFilter iFilter;
	private Object nextObject;
	
	/**
	 * Default Constructor.
	 * 
	 * @param anIterator Iterator
	 * @param aFilter Filter to be applied.
	 */
	public FilteredIterator(Iterator anIterator, ModelFilter aFilter)
	{
		iIterator = anIterator;
		iFilter = aFilter;
		nextObject = null;
	}
	
	/** 
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext()
	{
		// A null nextObject means "nothing stored", so repeated hasNext calls do not consume
		// further elements.
		if (nextObject != null)
			return true;
		
		// Example: the source holds a, b, c and the filter accepts b and c. hasNext consumes a and
		// b and stores b, next returns b, and the next call to next scans ahead to c.
		while (iIterator.hasNext())
		{
			Object o = iIterator.next();
			if (iFilter.accept(o))
			{
				nextObject = o;
				return true;
			}
		}
		return false;
	}
	
	/** 
	 * @see java.util.Iterator#next()
	 */
	public Object next()
	{
		if (this.nextObject != null)
		{
			Object result = this.nextObject;
			this.nextObject = null;
			return result;
		}
		
		while (iIterator.hasNext())
		{
			Object o = iIterator.next();
			if (iFilter.accept(o))
				return o;
		}
		
		// Thrown once the source is exhausted with no accepted element left.
		throw new NoSuchElementException();
	}
	
	/** 
	 * @see java.util.Iterator#remove()
	 */
	public void remove()
	{
		throw new UnsupportedOperationException("Elements cannot be removed from this iterator.");
	}
	
}
