/*
 * Serves as the base for tree iterators by keeping the next element already fetched. next()
 * returns that element and asks the subclass's nextNode for the one after it, so the iterator is
 * always one step ahead. A null pending node means the end, so a subclass returns null to finish
 * and tree elements cannot themselves be null. A ModelException from the model becomes a
 * NoSuchElementException carrying it as the cause, and removal is not supported.
 */
package com.ibm.wps.stl;

import com.ibm.portal.ModelException;
import com.ibm.portal.TreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class TraversalIterator<E> implements Iterator<E>
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
											+ "5724-E76, 5655-R17, and 5655-M44, "
											+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
											+ "US Government Users Restricted Rights - Use, duplication or disclosure "
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(TraversalIterator.class);

	protected static final int LOG_LEVEL = 111;

	/**
	 * The element the next call to next() will return; null means the iteration is exhausted.
	 */
	private E node;

	private final TreeModel<E> treeModel;

	protected TraversalIterator(final TreeModel<E> treeModel)
	{
		this.treeModel = treeModel;
	}

	public final boolean hasNext()
	{
		// Checks only the pending element and never touches the model.
		return this.node != null;
	}

	public final E next()
	{
		try
		{
			final E node = this.node;

			// The element being returned is passed as context, so the subclass can continue from
			// it.
			this.node = nextNode(node, this.treeModel);

			return node;
		}
		catch (final ModelException eNotFound)
		{
			// Iterator.next cannot throw checked exceptions, so the model failure is wrapped, and
			// the pending element stays unchanged.
			final NoSuchElementException e = new NoSuchElementException();

			e.initCause(eNotFound);

			throw e;
		}
	}

	protected abstract E nextNode(final E node, final TreeModel<E> model) throws ModelException;

	public final void remove()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Subclass constructors use this to set the first element; without it hasNext is false from
	 * the start.
	 */
	protected final void setNode(final E node)
	{
		this.node = node;
	}
}
