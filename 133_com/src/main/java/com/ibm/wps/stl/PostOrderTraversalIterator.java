package com.ibm.wps.stl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;

import java.util.Iterator;

/**
 * 
 * Tree-traversal iterator implementing a post-order traversal strategy.
 */
public class PostOrderTraversalIterator extends StackTraversalIterator
{
    public PostOrderTraversalIterator(Object node, TreeModel treeModel) throws ModelException
    {
        super(treeModel);
        // Descends through first children to a leaf. That leaf is the first node returned.
        pushChildren(node, treeModel);
        setNode(nextNode(null, treeModel));
    }

    public PostOrderTraversalIterator(TreeModel treeModel)
        throws ObjectNotFoundException, ModelException
    {
        this(treeModel.getRoot(), treeModel);
    }

    /**
     * The stack alternates node, child iterator, child, child iterator, and so on. A node without
     * children pushes only itself. For a tree A(B, C) the stack holds A, the iterator of A and B,
     * so the order returned is B, C, A.
     */
    private void pushChildren(Object node, TreeModel treeModel)
        throws ObjectNotFoundException, ModelException
    {
        push(node);
        if (treeModel.hasChildren(node))
        {
            final Iterator children = treeModel.getChildren(node);
            if (children.hasNext())
            {
                push(children);
                pushChildren(children.next(), treeModel);
            }
        }
    }

    protected Object nextNode(Object node, TreeModel treeModel) throws ModelException
    {
        // top of stack is the last node to return
        if (!isEmpty())
        {
            // All children of the popped node were returned before it.
            Object back = pop();
            // if there's more on the list we need to throw it on the stack
            if (!isEmpty())
            {
                final Iterator iterator = (Iterator) peek();
                if (iterator.hasNext())
                {
                    // The next sibling's leftmost leaf goes on top before the current node is
                    // returned.
                    pushChildren(iterator.next(), treeModel);
                }
                else
                {
                    pop(); // last item in list is at top, so pop it
                }
            }
            return back;
        }
        else
        {
            return null;
        }
    }
}
