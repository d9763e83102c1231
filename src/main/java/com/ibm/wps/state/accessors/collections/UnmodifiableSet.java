/*
 * Presents a read-only Set view over a backing set held by reference. Every mutator throws
 * UnsupportedOperationException, while queries, toArray and toString forward to the delegate, so
 * later changes to the backing set show through. The delegate is fixed in the constructor or
 * swapped with setDelegate.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class UnmodifiableSet extends AbstractSet {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(UnmodifiableSet.class );

	public final static Set EMPTY_SET = new UnmodifiableSet(Collections.EMPTY_SET);

	protected Set delegate;

	/**
	 * Leaves delegate null, so any read method throws NullPointerException until setDelegate is
	 * called.
	 */
	public UnmodifiableSet() {}

	public UnmodifiableSet(Set set) {
		this.delegate = set;
	}

	public boolean add(Object o) {
		throw new UnsupportedOperationException();
	}

	public boolean addAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	public void clear() {
		throw new UnsupportedOperationException();
	}

	public boolean contains(Object o) {
		return this.delegate.contains(o);
	}

	public boolean containsAll(Collection c) {
		return this.delegate.containsAll(c);
	}

	public boolean isEmpty() {
		return this.delegate.isEmpty();
	}

	/**
	 * Wraps the delegate's iterator in UnmodifiableIterator instead of returning it directly.
	 */
	public Iterator iterator() {
		return new UnmodifiableIterator(this.delegate.iterator() );
	}

	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Iterators already handed out keep walking the previous set, because each wraps the iterator
	 * taken from the delegate when it was created.
	 */
	public void setDelegate(Set set) {
		this.delegate = set;
	}

	public int size() {
		return this.delegate.size();
	}

	public Object[] toArray() {
		return this.delegate.toArray();
	}

	public Object[] toArray(Object[] array) {
		return this.delegate.toArray(array);
	}

	public String toString() {
		return this.delegate.toString();
	}

}
