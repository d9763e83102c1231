/*
 * Iterates a tree breadth-first. The queue holds child iterators, at most one per node, in the
 * order their parents were returned. nextNode drains the current iterator and then takes the next
 * one from the queue. Each node's children are queued when the node itself is handed out, so a
 * whole level comes out before any deeper node.
 */
package com.ibm.wps.stl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
import com.ibm.wps.util.Queue;

import java.util.Iterator;

public class LevelOrderTraversalIterator<E> extends TraversalIterator<E>
{
	private Iterator<E> current;

	private final Queue queue = new Queue();

	public LevelOrderTraversalIterator(final E node, final TreeModel<E> model) throws ObjectNotFoundException, ModelException
	{
		super(model);

		// The start node is the first element returned.
		setNode(node);

		add(this.queue, node, model);
	}

	public LevelOrderTraversalIterator(final TreeModel<E> model) throws ObjectNotFoundException, ModelException
	{
		this(model.getRoot(), model);
	}

	private E add(final Queue queue, final E node, final TreeModel<E> model) throws ObjectNotFoundException, ModelException
	{
		if (model.hasChildren(node))
		{
			final Iterator<E> i = model.getChildren(node);

			// Only non-empty child iterators are queued, so every queued iterator has at least one
			// node.
			if (i.hasNext())
			{
				queue.add(i);
			}
		}

		return node;
	}

	@SuppressWarnings("unchecked")
	protected E nextNode(final E node, final TreeModel<E> model) throws ModelException
	{
		// Skips the current iterator once it is exhausted and moves on through queued iterators in
		// order.
		while (((this.current == null) || (!this.current.hasNext())) && (this.queue.hasNext()))
		{
			this.current = (Iterator<E>)this.queue.next();
		}

		if ((this.current != null) && (this.current.hasNext()))
		{
			return add(this.queue, this.current.next(), model);
		}
		else
		{
			// Returning null ends the iteration in TraversalIterator.
			return null;
		}
	}
}
