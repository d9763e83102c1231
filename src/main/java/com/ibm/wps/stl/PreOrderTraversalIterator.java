/*
 * Iterates a tree in pre-order, each node before its descendants. The stack holds child iterators.
 * nextNode pushes the children of the node just returned, then takes the next node from the top
 * iterator, popping exhausted iterators to resume a parent's remaining siblings.
 */
package com.ibm.wps.stl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;

import java.util.Iterator;

public class PreOrderTraversalIterator<E> extends StackTraversalIterator<E>
{
	public PreOrderTraversalIterator(final E node, final TreeModel<E> model) throws ModelException
	{
		super(model);

		// The start node is returned first, and its children are pushed on the following call.
		setNode(node);
	}

	public PreOrderTraversalIterator(final TreeModel<E> model) throws ObjectNotFoundException, ModelException
	{
		this(model.getRoot(), model);
	}

	@SuppressWarnings("unchecked")
	protected E nextNode(final E node, final TreeModel<E> model) throws ModelException
	{
		if (model.hasChildren(node))
		{
			push(model.getChildren(node));
		}

		while (!isEmpty())
		{
			final Iterator<E> i = (Iterator<E>)peek();

			if (i.hasNext())
			{
				return i.next();
			}

			// An exhausted or empty iterator is discarded, which returns to the parent level.
			pop();
		}

		return null;
	}
}
