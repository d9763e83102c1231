/*
 * Iterator over an array or iterator that yields only elements accepted by an IteratorFilter. It
 * reads one match ahead: constructors, setArray, setIterator and next all call advance and keep
 * the result in iObject for hasNext. Null elements are skipped, because null marks the end.
 */
package com.ibm.wps.wsrp.consumer.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class FilteredArrayIterator implements Iterator {
    public static final String COPYRIGHT =
    	 "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    	 "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
    	 "US Government Users Restricted Rights - Use, duplication or disclosure " +
    	 "restricted by GSA ADP Schedule Contract with IBM Corp."; 

	private Object[] iArray;
	private IteratorFilter iFilter;
	int iCounter;
	private Object iObject;
	private Iterator iIterator;

	private Object advance() {
		Object rc = null;

		// When both sources are set, the iterator is read and the array is ignored.
		if (iIterator != null) {
			while (iIterator.hasNext() && (rc == null)) {
				Object o = iIterator.next();
				if (iFilter.accept(o)) rc = o;
			}
		} else {
			while ((iCounter < iArray.length) && (rc == null)) {
				if (iFilter.accept(iArray[iCounter])) {
					rc = iArray[iCounter];
				}
				iCounter++;
			}
		}
		return rc;
	}

	public FilteredArrayIterator(Iterator aIterator, IteratorFilter flt) {
		iArray = null;
		iIterator = aIterator;
		iFilter = flt;
		iCounter = 0;
		iObject = advance();
	}

	public FilteredArrayIterator(Object[] array, IteratorFilter flt) {
		iArray = array;
		iIterator = null;
		iFilter = flt;
		iCounter = 0;
		iObject = advance();
	}

	/**
	 * No source is set and nothing is prefetched, so hasNext stays false until setArray or
	 * setIterator is called.
	 */
	public FilteredArrayIterator(IteratorFilter flt) {
		iArray = null;
		iIterator = null;
		iFilter = flt;
	}

	/**
	 * Resets the position and prefetches the first match; an iterator set earlier is not cleared
	 * and still takes precedence.
	 */
	public void setArray(Object[] array) {
		iCounter = 0;
		iArray = array;
		iObject = advance();
	}

	public void setIterator(Iterator aIterator) {
		iCounter = 0;
		iIterator = aIterator;
		iObject = advance();
	}

	/**
	 * NullFilter accepts everything, so the whole array is returned except null elements.
	 */
	public FilteredArrayIterator(Object[] array) {
		this(array,new NullFilter());
	}

	public boolean hasNext() {
		return iObject != null;
	}

	public Object next() {
		Object rc = iObject;

		if (rc == null)
			throw new NoSuchElementException("FilteredArrayIterator.next: no more objects");

		iObject = advance();
		return rc;
	}

	public void remove() {
		throw new UnsupportedOperationException("unsupported: PortletIterator.remove()");
	}

	/**
	 * Drains the remaining matches, leaving hasNext false; a second call returns an empty array.
	 */
	public Object[] toArray()  {
		ArrayList aList = new ArrayList();

		while (hasNext()) {
			aList.add(next());
		}

		return aList.toArray();
	}

	static class NullFilter implements IteratorFilter {
		public NullFilter() {
		}
		public boolean accept(Object o) {
			return true;
		}
	}
}
