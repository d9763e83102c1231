package com.ibm.wps.state.accessors.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p> Utility class that decorates any <tt>Collection</tt> (henceforth the <i>delegate</i>) with an unmodifiable
 * view <tt>Collection</tt>. Any query method, like <code>contains</code>, <code>size</code>, <code>toArray</code>
 * or <code>iterator</code> will delegate directly to the delegate's matching method. Query methods modifying the
 * delegate or modification methods are not supported and throw an <tt>UnsupportedOperationException</tt>. </p> <p>
 * The purpose of this class is to provide unmodifiable Collection views for Collection-like objects that do not
 * possess an unmodifiable Collection view themselves (These include nonunmodifiable Collection views returned by
 * <tt>Map</tt>s, Collections modified and controlled by a controller, or Arrays). Since an unmodifiable Collection
 * view delegates all its queries to its delegate, it is important that the delegate reflects any changes to the
 * Collection it represents, before a query on the unmodifiable Collection view is issued. </p>
 * 
 */
public class UnmodifiableCollection extends AbstractCollection
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(UnmodifiableCollection.class);

	/**
	 * Null until setDelegate is called, so every query before that throws a NullPointerException.
	 */
	protected Collection delegate;

	/**
	 * Set the delegate <tt>Collection</tt>, or change the delegate to another <tt>Collection</tt>.
	 */
	public void setDelegate(Collection delegate)
	{
		// No copy is made. The view reflects later changes to the delegate, and swapping the
		// delegate changes what all later queries see.
		this.delegate = delegate;
	}

	/**
	 * This operation delegates to <code>delegate.contains(o)</code>
	 */
	public boolean contains(Object o)
	{
		return delegate.contains(o);
	}

	/**
	 * This operation delegates to <code>delegate.containsAll(c)</code>
	 */
	public boolean containsAll(Collection c)
	{
		return delegate.containsAll(c);
	}

	/**
	 * This operation delegates to <code>delegate.isEmpty()</code>
	 */
	public boolean isEmpty()
	{
		return delegate.isEmpty();
	}

	/**
	 * This operation delegates to an {@link UnmodifiableIterator} constructed on <code> delegate.iterator()</code>
	 */
	public Iterator iterator()
	{
		return new UnmodifiableIterator(delegate.iterator());
	}

	/**
	 * This operation delegates to <code>delegate.size()</code>
	 */
	public int size()
	{
		return delegate.size();
	}

	/**
	 * This operation delegates to <code>delegate.toArray()</code>
	 */
	public Object[] toArray()
	{
		// Returns whatever array the delegate returns; no copy is made here.
		return delegate.toArray();
	}

	/**
	 * This operation delegates to <code>delegate.toArray(array)</code>
	 */
	public Object[] toArray(Object[] array)
	{
		return delegate.toArray(array);
	}

	/**
	 * This operation delegates to <code>delegate.toString()</code>
	 */
	public String toString()
	{
		return delegate.toString();
	}

	/**
	 * This operation delegates to <code>delegate.equals(o)</code>
	 */
	public boolean equals(Object o)
	{
		// Equality and hash code are those of the delegate, so this view compares exactly as the
		// delegate would.
		return delegate.equals(o);
	}

	/**
	 * This operation delegates to <code>delegate.hashCode()</code>
	 */
	public int hashCode()
	{
		return delegate.hashCode();
	}

	/**
	 * This operation throws an <tt>UnsupportedOperationException</tt>
	 */
	public boolean add(Object o)
	{
		// Every mutator throws, including clear, even though AbstractCollection would otherwise
		// implement some of them through the iterator.
		throw new UnsupportedOperationException();
	}

	/**
	 * This operation throws an <tt>UnsupportedOperationException</tt>
	 */
	public boolean addAll(Collection c)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * This operation throws an <tt>UnsupportedOperationException</tt>
	 */
	public void clear()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * This operation throws an <tt>UnsupportedOperationException</tt>
	 */
	public boolean remove(Object o)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * This operation throws an <tt>UnsupportedOperationException</tt>
	 */
	public boolean removeAll(Collection c)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * This operation throws an <tt>UnsupportedOperationException</tt>
	 */
	public boolean retainAll(Collection c)
	{
		throw new UnsupportedOperationException();
	}
}
