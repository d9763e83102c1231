/*
 * Iterates a tree in post-order, each node after all its descendants. One stack alternates nodes
 * and their child iterators; pushChildren descends along first children, pushing each node and
 * then its iterator. nextNode pops the top node, then either descends into the next sibling or
 * pops the exhausted iterator, exposing the parent for the next call. For example, root r with
 * children a and b yields a, b, r.
 */
package com.ibm.wps.stl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;

import java.util.Iterator;

public class PostOrderTraversalIterator<E> extends StackTraversalIterator<E>
{
	public PostOrderTraversalIterator(final E node, final TreeModel<E> model) throws ModelException
	{
		super(model);

		pushChildren(node, model);

		// The first element, the leftmost deepest node, is computed eagerly so hasNext is correct
		// immediately.
		setNode(nextNode(null, model));
	}

	public PostOrderTraversalIterator(final TreeModel<E> model) throws ObjectNotFoundException, ModelException
	{
		this(model.getRoot(), model);
	}

	@SuppressWarnings("unchecked")
	private void pushChildren(final E node, final TreeModel<E> model) throws ObjectNotFoundException, ModelException
	{
		// The node sits below its child iterator, so it is popped only after all its children are
		// done.
		push(node);

		if (model.hasChildren(node))
		{
			final Iterator<E> i = model.getChildren(node);

			if (i.hasNext())
			{
				push(i);

				pushChildren(i.next(), model);
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected E nextNode(final E node, final TreeModel<E> model) throws ModelException
	{
		if (!isEmpty())
		{
			final E o = (E)pop();

			if (!isEmpty())
			{
				final Iterator<E> i = (Iterator<E>)peek();

				if (i.hasNext())
				{
					pushChildren(i.next(), model);
				}
				else
				{
					// Drops the exhausted iterator so the parent node is on top for the next call.
					pop();
				}
			}

			return o;
		}
		else
		{
			return null;
		}
	}
}
