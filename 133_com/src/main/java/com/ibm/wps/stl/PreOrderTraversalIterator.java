package com.ibm.wps.stl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;

import java.util.Iterator;

/**
 * 
 * Tree-traversal iterator implementing a pre-order traversal strategy.
 * The children of a node are not looked up until the call to
 * {@link #next() next} that returns the node.
 */
public class PreOrderTraversalIterator extends StackTraversalIterator
{
    public PreOrderTraversalIterator(Object node, TreeModel treeModel) throws ModelException
    {
        super(treeModel);
        // The start node is returned first. Its children are fetched only when it is handed out.
        // For a tree A(B(D), C) the order is A, B, D, C.
        setNode(node);
    }

    public PreOrderTraversalIterator(TreeModel treeModel)
        throws ObjectNotFoundException, ModelException
    {
        this(treeModel.getRoot(), treeModel);
    }

    protected Object nextNode(Object node, TreeModel treeModel) throws ModelException
    {
        // if there are children, we visit them
        if (treeModel.hasChildren(node))
        {
            // The iterator is pushed even if it turns out empty; the loop below pops it.
            push(treeModel.getChildren(node));
        }

        // Exhausted iterators are popped, so the search resumes at the nearest ancestor that still
        // has unvisited children.
        while (!isEmpty())
        {
            final Iterator top = (Iterator) peek();
            if (top.hasNext())
            {
                return top.next();
            }
            else
            {
                pop();
            }
        }

        return null;
    }

}
