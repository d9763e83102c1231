/*
 * Hands out one element through chunked reads and skips, clearing the held field once it is read
 * or skipped. next(T[]) puts it in slot 0 and nulls the other slots, while skip drops it unread. A
 * null element gives an empty iterator.
 */
package com.ibm.wps.state.utils.collections;

import com.ibm.portal.PagedIterator;

import java.util.NoSuchElementException;

public class SingleElementPagedIterator<T> implements PagedIterator<T> {
	
    private final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76,"+
		" 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2009 -"+ 
		" All Rights reserved. US Government Users Restricted Rights -"+ 
		" Use, duplication or disclosure restricted by GSA ADP Schedule" +
		" Contract with Examplesoft Corp.";

    private T nextElement;

	
	public SingleElementPagedIterator(T nextElement) {
		super();
		this.nextElement = nextElement;
	}

    private boolean hasNext() {
        return nextElement != null;
    }
	
	
	private T next() {
		if (this.nextElement == null) {
			throw new NoSuchElementException();
		}
		final T result = this.nextElement;
		this.nextElement = null;
		return result;
	}

	@Override
	public int next(T[] chunk) {
		
		if (chunk == null) {
            throw new IllegalArgumentException("The parameter \"chunk\" must not be null.");
        }
        
		// An empty array returns 0 without consuming the element, so a later call with a longer
		// array still receives it.
		if (chunk.length == 0 || nextElement == null) {
            return 0;
		}

        assert this.hasNext();
        chunk[0] = this.next();

        // If chunk is an array of length bigger 1. All non-used entries of the result array
        // are set to null.
        if (chunk.length > 1) {
            // Example: a chunk of length 3 ends as [element, null, null] and the call returns 1.
            for (int i = 1; i < chunk.length; i++) {
                chunk[i] = null;
            }
        }

        return 1;
	}

	@Override
	public int skip(int number) {
		
        if (number <= 0) {
        	throw new IllegalArgumentException("The parameter \"number\" must not be negative or zero.");
        }
        
        // Any positive count, say 5, skips at most the one element, returning 1, or 0 once it is
        // gone.
        if (this.hasNext()) {
            this.nextElement = null;
            return 1;
        }
        return 0;
	}
}
