package com.ibm.wps.state.utils.collections.arrays;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * List iterator over a range of an <code>InternalArrayList</code>.
 */
public class InternalListIterator
implements ListIterator, Iterator
{
//Group: 1. Static Data
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

//Group: 2. Instance Data

	protected final InternalArrayList parent;

	/**
	 * Is returned by <code>nextIndex()</code>. Represents the index of the next
	 * element to be returned by <code>next()</code>. Cursor position is
	 * between elements with indexes <code>idx - 1</code> and
	 * <code>idx</code>.
	 */
	protected int idx;

	/**
	 * Exclusive end index of the iteration; adjusted by <code>add()</code>
	 * and <code>remove()</code>.
	 */
	protected int lastIdx;

	/**
	 * Index of the element last returned by <code>next()</code> or
	 * <code>previous()</code>, or -1 if there is none.
	 */
	protected int modIdx;

	/* (non-Javadoc)
	 * @see java.util.ListIterator#hasNext()
	 */
	public boolean hasNext()
	{
		return idx < lastIdx;
	}

	/* (non-Javadoc)
	 * @see java.util.ListIterator#next()
	 */
	public Object next()
	{
		if (this.idx >= this.lastIdx)
			throw new NoSuchElementException();
		final InternalArrayList p = parent;
		final int i0 = idx;
		// modIdx records the index just returned so remove() and set() act on it.
		idx++;
		this.modIdx = i0;
		return p.get(i0);
	}

	/* (non-Javadoc)
	 * @see java.util.ListIterator#hasPrevious()
	 */
	public boolean hasPrevious()
	{
		return idx > 0;
	}

	/* (non-Javadoc)
	 * @see java.util.ListIterator#previous()
	 */
	public Object previous()
	{
		if (this.idx <= 0)
			throw new NoSuchElementException();
		final InternalArrayList p = parent;
		final int i0 = --idx;
		this.modIdx = i0;
		return p.get(i0);
	}

	/* (non-Javadoc)
	 * @see java.util.ListIterator#nextIndex()
	 */
	public int nextIndex()
	{
		return idx;
	}

	public int previousIndex()
	{
		return idx - 1;
	}

	/* (non-Javadoc)
	 * @see java.util.ListIterator#remove()
	 */
	public void remove()
	{
		// One remove per next() or previous(); modIdx is reset to -1 below.
		if (this.modIdx < 0)
			throw new IllegalStateException();
		this.parent.remove(this.modIdx);
		// The range end shrinks with the list. After previous() the cursor already sits at the
		// removed index, so idx stays.
		this.lastIdx--;
		// After next() the removed element was before the cursor,
		// so the cursor moves back by one
		if (this.modIdx < this.idx)
			--idx;
		this.modIdx = -1;
	}

	/* (non-Javadoc)
	 * @see java.util.ListIterator#set(java.lang.Object)
	 */
	public void set(Object element)
	{
		if (this.modIdx < 0)
			throw new IllegalStateException();
		this.parent.set(this.modIdx, element);
	}

	/* (non-Javadoc)
	 * @see java.util.ListIterator#add(java.lang.Object)
	 */
	public void add(Object element)
	{
		// Inserts before the element next() would return and moves the cursor past it, so next()
		// does not return the new element; the range end grows to match.
		this.parent.add(idx++, element);
		lastIdx++;
		this.modIdx = -1;
	}

//Group: 8. Public Constructors
	/**
	 * Constructor
	*/
	public InternalListIterator(final int idx, final int length, final InternalArrayList parent)
	{
		this.idx = idx;
		this.parent = parent;
		// lastIdx is exclusive: start 2 with length 3 iterates indexes 2, 3 and 4.
		this.lastIdx = this.idx + length;
		this.modIdx = -1;
	}

}
