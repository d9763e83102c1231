/*
 * Gives stack-based traversal iterators one private stack, reachable only through these final
 * wrappers. Subclasses push nodes and child iterators on it and read them back.
 */
package com.ibm.wps.stl;

import com.ibm.portal.TreeModel;
import com.ibm.wps.state.utils.Stack;

public abstract class StackTraversalIterator extends TraversalIterator
{
    private final Stack stack = new Stack();

    protected StackTraversalIterator(TreeModel treeModel)
    {
        super(treeModel);
    }

    protected final boolean isEmpty()
    {
        return stack.isEmpty();
    }

    protected final Object peek()
    {
        return stack.peek();
    }

    protected final Object pop()
    {
        return stack.pop();
    }

    protected final Object push(Object node)
    {
        return stack.push(node);
    }
}
