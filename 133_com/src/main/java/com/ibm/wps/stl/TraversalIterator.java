package com.ibm.wps.stl;

import com.ibm.portal.ModelException;
import com.ibm.portal.TreeModel;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Provides the basic iterator mechanism for traversal
 * iterators.
 *
 */
public abstract class TraversalIterator implements Iterator
{
	private final TreeModel treeModel;
	/**
	 * Holds the element the next call to next() returns. null means the traversal is finished, so
	 * a null node from the model ends iteration early.
	 */
	private Object			node;

	protected TraversalIterator(TreeModel treeModel)
	{
		this.treeModel = treeModel;
	}

	protected final void setNode(Object node)
	{
		this.node = node;
	}

	protected abstract Object nextNode(Object node, TreeModel treeModel) throws ModelException;

	public final boolean hasNext()
	{
		return node != null;
	}

	public final void remove()
	{
		// removal is not supported by traversal iterators
		throw new UnsupportedOperationException();
	}

	public final Object next()
	{
		try
		{
			// The following node is computed before the current one is returned, so hasNext never
			// calls the model. If nextNode throws, node keeps its old value and back is not
			// returned.
			final Object back = this.node;
			this.node = nextNode(back, treeModel);
			return back;
		}
		catch (ModelException e)
		{
			// report the model failure as a NoSuchElementException with the cause attached
			final NoSuchElementException exception = new NoSuchElementException();
			exception.initCause(e);
			throw exception;
		}
	}
}
