/*
 * Walks a TreeModel breadth-first, starting with the given node. A queue holds one child iterator
 * per visited node that has children. Each call drains the current iterator and then takes the
 * next one from the queue, so a node's children come out only after the nodes queued before them.
 */
package com.ibm.wps.stl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
import com.ibm.wps.util.Queue;

import java.util.Iterator;

public class LevelOrderTraversalIterator extends TraversalIterator
{
    private final Queue      queue = new Queue();
    private Iterator         current;

    public LevelOrderTraversalIterator(Object node, TreeModel treeModel)
        throws ObjectNotFoundException, ModelException
    {
        super(treeModel);
        setNode(node);
        // The start node is returned by the first next() call; enqueuing its children here is what
        // lets nextNode find the second node.
        add(queue, node, treeModel);
    }

    public LevelOrderTraversalIterator(TreeModel treeModel)
        throws ObjectNotFoundException, ModelException
    {
        this(treeModel.getRoot(), treeModel);
    }

    /**
     * Only non-empty child iterators are queued, and the node is returned unchanged so nextNode
     * can visit and enqueue in one step.
     */
    private Object add(Queue queue, Object node, TreeModel treeModel)
        throws ObjectNotFoundException, ModelException
    {
        if (treeModel.hasChildren(node))
        {
            final Iterator children = treeModel.getChildren(node);
            if (children.hasNext())
            {
                queue.add(children);
            }
        }
        return node;
    }

    protected Object nextNode(Object node, TreeModel treeModel) throws ModelException
    {
        // Example: root A has children B and C, and B has child D. Output is A, then B (queues
        // [D]), C, then [D] is taken and D returned. Returning null ends iteration.
        while ((current == null || !current.hasNext()) && queue.hasNext())
        {
            current = (Iterator) queue.next();
        }

        if (current != null && current.hasNext())
        {
            return add(queue, current.next(), treeModel);
        }

        return null;
    }
}
