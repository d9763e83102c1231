/*
 * Searches a repository model through the TreeCollector walk and keeps the nodes whose repository
 * type fits the requested searcher node type. setNodeType turns a RepositoryNodeType into a
 * searcher constant. matchNodeType tests each visited node against that constant. considerSubtree
 * stops the walk from descending into branches that cannot hold further matches.
 */
package com.ibm.wps.scripting.discovery;

import com.ibm.wps.scripting.modelx.RepositoryModel;
import com.ibm.wps.scripting.modelx.RepositoryNode;
import com.ibm.wps.scripting.modelx.RepositoryNodeType;

// Generic collector used by all Searcher implementations for the repository
// -------------------------------------------------------------------------

public class RepositoryCollector extends TreeCollector implements RepositorySearcher.RepositoryCombinedSearcher
{
    // Private
    // =======

    public static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // Implementation
    // ==============

    public RepositoryCollector (RepositoryModel model)
    {
        super (model);
        reset ();
    }

    // Additional methods for repository searcher
    // ------------------------------------------

    public final void setNodeType (RepositoryNodeType t)
    {
        // A null type means that any node type is accepted.
        if (t == null)
            setNodeType (NODE_TYPE_ANY);
        else
        {
            // Only the values 0, 1, 2 and 4 have searcher equivalents. Any other value, such as 3,
            // becomes NODE_TYPE_NONE, and then matchNodeType rejects every node.
            int z = t.intValue ();
            // map repository node type values to searcher node types
            switch (z)
            {
                case 0  : z = NODE_TYPE_ROOT        ; break;
                case 1  : z = NODE_TYPE_MODULE      ; break;
                case 2  : z = NODE_TYPE_APPLICATION ; break;
                case 4  : z = NODE_TYPE_PORTLET     ; break;
                default : z = NODE_TYPE_NONE        ; break;
            }
            setNodeType (z);
        }
    }

    // Search
    // ------

    public final void searchRepository (RepositoryNode subtree) throws Exception
    {
        // Unlike searchLayout, this passes a null subtree straight to search.
        search (subtree);
    }

    // Results
    // -------

    public final RepositoryNode[] getRepositoryResults ()
    {
        return (RepositoryNode[]) toArray (new RepositoryNode[getResultSize ()]);
    }

    public final RepositoryNode getRepositoryNode () throws IllegalStateException
    {
        return (RepositoryNode) getUniqueResult ();
    }

    // Overrides for handling specific node types
    // ------------------------------------------

    protected final boolean matchNodeType (Object node)
    {
        int      z = getNodeType ();
        if (z == NODE_TYPE_NONE || node == null || !(node instanceof RepositoryNode))
            return false;
        else if (z == NODE_TYPE_ANY)
            return true;
        else
        {
            RepositoryNodeType t = ((RepositoryNode) node).getType ();
            boolean b = false;
            // One repository type can satisfy two requested types. A type-1 node matches MODULE or
            // ABSTRACT, and type-2 and type-4 nodes both match CONCRETE.
            switch (t.intValue ())
            {
                case 0  : b = z == NODE_TYPE_ROOT   ; break;
                case 1  : b = z == NODE_TYPE_MODULE      || z == NODE_TYPE_ABSTRACT ; break;
                case 2  : b = z == NODE_TYPE_APPLICATION || z == NODE_TYPE_CONCRETE ; break;
                case 4  : b = z == NODE_TYPE_PORTLET     || z == NODE_TYPE_CONCRETE ; break;
                default : b = false     ; break;
            }
            return b;
        }
    }

    // Searcher method for controlling subtree processing
    // --------------------------------------------------

    protected final boolean considerSubtree (Object node)
    {
        // The walk always descends into nodes that are not repository nodes.
        if (node == null || !(node instanceof RepositoryNode))
            return true;
        else
        {
            int t = ((RepositoryNode) node).getType ().intValue ();
            boolean b = true;
            // TreeCollector calls this only when isUnambiguous holds. For example, with
            // NODE_TYPE_MODULE the root (type 0) is expanded but a module (type 1) is not, so
            // nodes below a module are never visited.
            switch (getNodeType ())
            {
                case NODE_TYPE_ROOT        : b = false; break; // only the root itself can match; no need to go deeper
                case NODE_TYPE_MODULE      : b = t == 0; break;  // descend only from the root
                case NODE_TYPE_APPLICATION :
                case NODE_TYPE_ABSTRACT    : b = t == 0 || t == 1; break;  // descend only from the root or modules
                default                    : b = true; break;
            }
            return b;
        }
    }

    /**
     * There is no repository-specific search state to clear.
     */
    protected void resetSearch ()
    {
    }

}
