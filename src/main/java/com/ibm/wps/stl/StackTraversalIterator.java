/*
 * Gives depth-first traversal subclasses one private stack of plain Objects, so nodes and child
 * iterators can share it. Access goes only through the final push, pop, peek and isEmpty methods,
 * and each subclass casts what it pops.
 */
package com.ibm.wps.stl;

import com.ibm.portal.TreeModel;
import com.ibm.wps.state.utils.Stack;

public abstract class StackTraversalIterator<E> extends TraversalIterator<E>
{
	private final Stack<Object> stack = new Stack<Object>();

	protected StackTraversalIterator(final TreeModel<E> treeModel)
	{
		super(treeModel);
	}

	protected final boolean isEmpty()
	{
		return this.stack.isEmpty();
	}

	protected final Object peek()
	{
		return this.stack.peek();
	}

	protected final Object pop()
	{
		return this.stack.pop();
	}

	protected final Object push(final Object o)
	{
		return this.stack.push(o);
	}
}
