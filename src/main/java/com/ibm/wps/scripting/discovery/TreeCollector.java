package com.ibm.wps.scripting.discovery;

import com.ibm.portal.ModelException;
import com.ibm.portal.runtime.RuntimeTreeModel;

// Guts for collectors traversing page model or repository
// -------------------------------------------------------

public abstract class TreeCollector extends Collector
{
    // Private
    // =======

    public static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private RuntimeTreeModel tree_model;
    private TreeWalker       tree_walker;

    /**
     * Forwards each walker callback to the owning collector's inspectTreeNode.
     */
    private class TICallback implements TreeInspector
    {
        private TreeCollector tree_collector;
        private TICallback (TreeCollector tc) { tree_collector = tc; }
        public Boolean inspect (Object node, boolean is_leaf, int depth) throws Exception
        {
            return tree_collector.inspectTreeNode (node, is_leaf, depth);
        }
    }

    // Implementation
    // ==============

    protected TreeCollector (RuntimeTreeModel model)
    {
        tree_model  = model;
        // One walker per collector, reused by every search on it.
        tree_walker = new TreeWalker (model, new TICallback (this));
    }

    // Inspection
    // ----------

    public final void search (Object subtree) throws Exception
    {
        tree_walker.iterateChecked (subtree);
    }

    // Tree helper
    // -----------

    public final Object[] createPath (Object node, boolean as_target) throws ModelException
    {
        return TreeHelper.createPath (tree_model, node, as_target);
    }

    /**
     * Checks run in order: node type, then caller Criteria, then extended criteria. Each runs only
     * if the earlier ones passed, so custom Criteria only see nodes of the wanted type. Returns
     * null when the search is not unambiguous, leaving the descent to TreeWalker.
     */
    protected final Boolean inspectTreeNode (Object node, boolean is_leaf, int depth) throws Exception
    {
        // Check if current node matches
        boolean b = matchNodeType (node); // match tree type and partial extended criteria

        // Criteria to be matched from caller-specific implementation classes
        if (b)
        {
            Searcher.Criteria crit = getSearchCriteria ();
            if (crit != null)
                b = crit.match (node);
        }

        // Potential match as long as it could be an uppermost one
        if (b)
            b = matchExtendedCriteria (node, is_leaf, depth);

        if (b)
            collect (node);

        // Prune tree walk if we reached first match on current path
        Boolean cont = null;
        // Pruning is decided whether or not this node matched. A leaf always yields FALSE.
        if (isUnambiguous ())
        {
            b = !is_leaf && considerSubtree (node);
            cont = b ? Boolean.TRUE : Boolean.FALSE;
        }
        return cont;
    }

    // Overrides for handling specific node types and pruning subtrees
    // ---------------------------------------------------------------

    protected abstract boolean matchNodeType (Object node);           // must match type-specific conditions

    /**
     * The default never prunes.
     */
    protected boolean considerSubtree (Object current_node)     // by default subtree is always considered
    {
        return true;
    }

    /**
     * The default accepts every node that passed the earlier checks.
     */
    protected boolean matchExtendedCriteria (Object node, boolean is_leaf, int depth)
    {
        return true;
    }

}
