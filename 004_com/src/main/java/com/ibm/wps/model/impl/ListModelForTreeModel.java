package com.ibm.wps.model.impl;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.PagedListModel;
import com.ibm.portal.TreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Flattens a tree model into a list in depth-first pre-order: each node comes before its children,
 * starting with the root. The list is built once, on first iteration, and kept until invalidated.
 */
public class ListModelForTreeModel
    implements PagedListModel, InvalidatableListModel
{
    // the hierarchical data model that serves as data source
    private final TreeModel iDependentModel;

    // the collection containing all elements of the hierarchical 
    // data model, it will be initialized as soon as the list model
    // is asked for it, meaning if any method requiring the result
    // was called first
    private List         iElementList;

    /**
     * Constructor for ListModelForTreeModel
     */
    public ListModelForTreeModel(TreeModel aModel)
    {
        // check method parameters
        if ( aModel == null )
        {
            throw new IllegalArgumentException(
                    "The parameter \"aModel\" must not be null." );
        }

        iDependentModel    = aModel;
        iElementList       = null;
    }

    // collects the nodes of the hierarchical data model instance
    // and stores them in the internal collection for later access
    // through the list models interface
    private void collectElements( Object aNode )
    {
        // nothing to collect for a missing node
        if (aNode == null)
        {
        	// A null root or null child adds nothing, so the collected list never holds null.
        	return;
        }

        // put it in the collection to be returned on request
        iElementList.add( aNode );

        try
        {
            // A ModelException while reading this node's children is logged, and its remaining
            // children are skipped. The walk then goes on with the parent's next child, so a
            // subtree can be missing instead of the whole call failing.
            if (iDependentModel.hasChildren(aNode))
            {
                for (Iterator i = iDependentModel.getChildren( aNode ); i.hasNext(); )
                {
                    // descent into the node
                    collectElements( i.next() );
                }
            }
        }
        catch ( ModelException mEx )
        {
            getLogger().message(100, "collectElements()",
                    ModelMessages.LOGEXCP_0, null, mEx );
        }
    }

    /**
     * @see com.ibm.portal.PagedListModel#pagedIterator()
     */
    public PagedIterator pagedIterator() throws ModelException
    {
        // Paging runs over the same flattened list, so it also triggers the first collection.
        return new DefaultPagedIterator( iterator() );
    }

    /**
     * Returns an iterator over all nodes of the tree model, collecting
     * them on first use.
     */
    public Iterator iterator() throws ModelException
    {
        // the collection is not yet initialized
        // do it now
        if ( iElementList == null )
        {
            // The root is fetched first, so if getRoot throws, the next call retries. The list
            // must exist before the walk because collectElements adds to it directly.
            Object root = this.iDependentModel.getRoot();
            iElementList = new ArrayList();
            collectElements( root );

        }

        // invalidate() drops the list instead of clearing it, so an iterator handed out earlier
        // keeps the old elements.
        return iElementList.iterator();
    }

    /**
     * Discards the collected nodes.
     */
    public void invalidate()
    {
        // clear any previously collected nodes
        iElementList = null;
    }

    /**
     * Discards the collected nodes, regardless of the given object and type.
     */
    public void invalidate( ObjectID anObjectID, InvalidationType aType )
    {
        invalidate();
    }

    private static Logger cLogger = null;

    private Logger getLogger()
    {
        // Looked up on first use and then shared by all instances.
        if ( cLogger == null )
        {
            cLogger = LogManager.getLogManager().getLogger( class$com$ibm$wps$model$impl$ListModelForTreeModel != null
                ? class$com$ibm$wps$model$impl$ListModelForTreeModel
                : ( class$com$ibm$wps$model$impl$ListModelForTreeModel = class$( "com.ibm.wps.model.impl.ListModelForTreeModel" ) ) );
        }
        return cLogger;
    }
    /**
     * Cached class object of ListModelForTreeModel.
     */
    static Class            class$com$ibm$wps$model$impl$ListModelForTreeModel;

    /**
     * Loads the class with the given name.
     */
    static Class            class$( String className )
    {
        try {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
