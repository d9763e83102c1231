package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.TreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Queue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class for tree iterations; e.g. searching for a node.
 */
public abstract class TreeModelHelper
{
    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted "
        + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
        + "IBM Corp.";

    private static Logger cLogger = LogManager.getLogManager().getLogger(TreeModelHelper.class);

    /**
     * Visitor interface to visit each node of the tree model.
     */
    public interface Visitor<E>
    {
        /** Go on */
        public static final int RC_CONTINUE = 0;

        /** Quit whole iteration */
        public static final int RC_STOP = 1;

        /** Quit only current branch and continue with next branch */
        public static final int RC_STOP_BRANCH = 2;

        /**
         * Visit the current node.
         * 
         * @param node the current node the visitor should do its work on
         * @return visitor result whether to continue the iteration
         */
        int visit(E node);
    }

    /**
     * The guide should not get into a loop.
     */
    public interface Guide<E>
    {
        /**
         * Guide guides the visitor through the model's nodes. It starts at the given start node.
         * 
         * @param model tree model
         * @param startNode node to start the iteration at
         * @param visitor the visitor that gets called for all nodes found by the guide
         * @throws ModelException in case of model errors
         */
        void guide(TreeModel<E> model, E startNode, Visitor<E> visitor) throws ModelException;
    }

    /**
     * Searches for a node from the node's object id. It stops searching when the node is found.
     */
    public static final class IdentifiableFinder<E extends Identifiable>
        extends Finder<E> implements Visitor<E>
    {
        /**
         * The id must not be null, since check() calls equals on it.
         */
        public IdentifiableFinder(final ObjectID objectID)
        {
            super();
            iObjectID = objectID;
        }

        @Override
        protected boolean check(final E node)
        {
            ObjectID objectID = node.getObjectID();
            // Nodes must not be null. The first matching node in the guide's order becomes the
            // result.
            return iObjectID.equals(objectID);
        }
        
        private ObjectID iObjectID = null;
    }

    public abstract static class Finder<E>
        implements Visitor<E>
    {
        protected abstract boolean check(E node);

        /**
         * A match stops the whole walk. The result is never reset, so a reused finder keeps its
         * last match.
         */
        public int visit(E locator)
        {
            int retVal = Visitor.RC_CONTINUE;
            
            if(check(locator))
            {
                retVal = Visitor.RC_STOP;
                resultNode = locator;
            }
            
            return retVal;
        }
        
        /**
         * Null until a node has matched.
         */
        public E getResult()
        {
            return resultNode;
        }
        
        E resultNode = null;
    }
    
    public static class Collector<E>
        implements Visitor<E>, ListModel<E>
    {
        public Collector() 
        {
            resultList = new ArrayList<E>();
        }
        
        /**
         * The given list is filled in place, not copied, so the caller sees nodes as they are
         * added.
         */
        public Collector(final List<E> resultList) 
        {
            this.resultList = resultList;
        }
        
        public int visit(final E node)
        {
            // Never stops the walk; every node the guide reaches is added, in visit order.
            resultList.add(node);

            return Visitor.RC_CONTINUE;
        }
        
        public Iterator<E> iterator() throws ModelException
        {
            return resultList.iterator();
        }
        
        private final List<E> resultList;
    }
    
    /**
     * Representation of a filtered <code>List</code>
     * for result output of a <code>TreeModel</code> traversal
     * as a filtered <code>ListModel</code> implementation.
     * <p>
     * Only those elements are part of the result list, for which 
     * the filter accepts the elements.
     */
    public static class FilteredCollector<E>
        extends Collector<E>
    {
        /**
         * Initializes a new <code>FilteredCollector</code> instance.
         *
         * @param filter The filter to filter results with; must not be <code>null</code>.
         */
        public FilteredCollector(final LocatorFilter<E> filter) 
        {
            iFilter = filter;
        }
        
        /**
         * Constructor with given result list.
         * @param filter  filter to apply to locators
         * @param resultList  list to extend
         */
        public FilteredCollector(final LocatorFilter<E> filter, final List<E> resultList) 
        {
            super(resultList);
            iFilter = filter;
        }
        
        @Override
        public int visit(final E locator)
        {
            // Rejected nodes still return RC_CONTINUE, so their children are still visited.
            if (iFilter.accept(locator))
            {
                super.visit(locator);
            }
            return Visitor.RC_CONTINUE;
        }
        
        private final LocatorFilter<E> iFilter;
    }

    public static final class DepthFirstPostOrder<E>
        implements Guide<E>
    {
        public void guide(final TreeModel<E> model, final E startNode, final Visitor<E> visitor)
            throws ModelException
        {
            // Checked once per walk, so the recursion avoids repeated level queries and builds log
            // strings only when logging is on.
            final boolean isLoggingOn = cLogger.isLogging(112);
            if (isLoggingOn)
            {
                cLogger.text(112, "guide()", "guiding visitor " + visitor
                        + " through model " + model + " starting at node " + startNode);
            }
            visit(model, startNode, visitor, isLoggingOn);
        }

        /**
         * Children are visited before their parent, and recursion depth equals tree depth. Only
         * RC_STOP ends the walk; RC_STOP_BRANCH acts like RC_CONTINUE here because the subtree is
         * already done. Nothing records visited nodes, so the model must not lead back to an
         * ancestor.
         */
        private int visit(final TreeModel<E> model, final E node, final Visitor<E> visitor,
                final boolean isLoggingOn) throws ModelException
        {
            int visitorCode = Visitor.RC_CONTINUE;

            if (model.hasChildren(node))
            {
                if (isLoggingOn)
                {
                    cLogger.text(112, "guide()", "node " + node
                            + " has children, visiting them first.");
                }
                Iterator<E> i = model.getChildren(node);
                while (i.hasNext())
                {
                    visitorCode = visit(model, i.next(), visitor, isLoggingOn);
                    // RC_STOP ends the sibling loop, skips this node and is passed up, so no
                    // ancestor is visited either.
                    if (visitorCode == Visitor.RC_STOP)
                    {
                        if (isLoggingOn)
                        {
                            cLogger.text(112, "guide()", "visitor wants to stop.");
                        }
                        break;
                    }
                }
            }
            // Without children visitorCode is still RC_CONTINUE, so a leaf is always visited.
            if (visitorCode != Visitor.RC_STOP)
            {
                if (isLoggingOn)
                {
                    cLogger.text(112, "guide()", "visiting now " + node);
                }
                visitorCode = visitor.visit(node);
            }
            
            return visitorCode;
        }
    }

    public static final class DepthFirstPreOrder<E>
        implements Guide<E>
    {
        public void guide(final TreeModel<E> model, final E startNode, final Visitor<E> visitor)
            throws ModelException
        {
            visit(model, startNode, visitor);
        }
        
        /**
         * The parent is visited before its children. Any code other than RC_CONTINUE, including
         * RC_STOP_BRANCH, skips this node's children, and the walk resumes with the next sibling.
         */
        private int visit(final TreeModel<E> model, final E node, final Visitor<E> visitor)
            throws ModelException
        {
            int visitorCode = visitor.visit(node);
            if (visitorCode == Visitor.RC_CONTINUE)
            {
                if (model.hasChildren(node))
                {
                    Iterator<E> i = model.getChildren(node);
                    while (i.hasNext())
                    {
                        visitorCode = visit(model, i.next(), visitor);
                        if (visitorCode == Visitor.RC_STOP)
                        {
                            // RC_STOP returns at once and is passed up through every level, ending
                            // the walk.
                            return visitorCode;
                        }
                    }
                }
            }
            // This may be the last child's code; callers test it only for RC_STOP.
            return visitorCode;
        }
    }

    public static final class BreadthFirst<E>
        implements Guide<E>
    {
        public void guide(final TreeModel<E> model, final E startNode, final Visitor<E> visitor)
            throws ModelException
        {
            // Nodes are visited level by level, in the order the model lists children. Nothing
            // records visited nodes, so a model whose children lead back to an earlier node keeps
            // this loop running.
            Queue queue = new Queue(10);
            queue.add(startNode);

            while (queue.hasNext())
            {
                Object node = queue.next();
                // Unchecked cast; the queue holds only the start node and children from the model.
                final int visitorCode = visitor.visit((E) node);
                if (visitorCode == Visitor.RC_STOP)
                {
                    break;
                }
                // RC_STOP_BRANCH and any other code only keep this node's children out of the
                // queue; nodes already queued are still visited.
                if (visitorCode == Visitor.RC_CONTINUE)
                {
                    if (model.hasChildren((E) node))
                    {
                        Iterator<E> i = model.getChildren((E) node);
                        while (i.hasNext())
                        {
                            queue.add(i.next());
                        }
                    }
                }
            }
        }
    }

    public static final <E> void apply(final TreeModel<E> model, final E startNode,
            final Visitor<E> visitor, final Guide<E> guide) throws ModelException
    {
        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "apply()", new Object[] {model, startNode, visitor, guide});
        }
        // A null start node visits nothing.
        if (startNode != null)
        {
            guide.guide(model, startNode, visitor);
        }
    }
    
    /**
     * Empty tree model.
     */
    private static class EmptyTree
        implements SearchableTreeModel, Locator, Iterator
    {
        /**
         * One object plays tree, locator and child iterator, so getChildren() needs no allocation.
         */
        public EmptyTree()
        {
            super();
        }

        public boolean hasChildren(final Object locator) throws ModelException,
                ObjectNotFoundException
        {
            return false;
        }

        public Iterator getChildren(Object locator) throws ModelException, ObjectNotFoundException
        {
            // Returns itself, an iterator that is always empty.
            return this;
        }

        public Object getParent(Object locator) throws ModelException, ObjectNotFoundException
        {
            return null;
        }

        public Object getRoot() throws ModelException, ObjectNotFoundException
        {
            return null;
        }

        public Locator getLocator()
        {
            return this;
        }

        public Object findByID(final ObjectID objectId)
        {
            return null;
        }

        public Object findByUniqueName(final String uniqueName)
        {
            return null;
        }

        public boolean hasNext()
        {
            return false;
        }

        public Object next()
        {
            // Returns null instead of throwing, and remove() does nothing.
            return null;
        }

        public void remove()
        {
            // do nothing here
        }
        
        @Override
        public String toString()
        {
            return cName;
        }
        
        @Override
        public int hashCode()
        {
            // A fixed hash with identity equals is consistent, since only one instance is created,
            // as EMPTY_TREE.
            return 2;
        }
        
        @Override
        public boolean equals(Object object)
        {
            return this == object;
        }
        
        private static final String cName = "EmptyTreeModel";
    }

    /**
     * Empty tree. No tree nodes are contained here: <code>getChildren()</code> returns an empty
     * iterator, <code>getParent()</code> and <code>getRoot()</code> return <code>null</code>.
     * <p>
     * Since this class is immutable and thread safe, there's only one instance of it needed.
     */
    static public final TreeModel EMPTY_TREE = new EmptyTree();

    /** Guide the visitor depth first and postorder */
    public final static Guide DEPTH_FIRST_POST_ORDER = new DepthFirstPostOrder();

    /** Guide the visitor depth first and preorder */
    public final static Guide DEPTH_FIRST_PRE_ORDER = new DepthFirstPreOrder();

    /** Guide the visitor in breadth first order */
    public final static Guide BREADTH_FIRST = new BreadthFirst();

}
