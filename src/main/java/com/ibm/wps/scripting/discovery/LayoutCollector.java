/*
 * Searches a runtime layout model through the TreeCollector walk and keeps the nodes whose kind
 * fits the chosen node type. searchLayout starts the walk, and matchNodeType filters each node it
 * visits. The results come back as a LayoutNode array or as a single node.
 */
package com.ibm.wps.scripting.discovery;

import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;

// Generic collector used by all Searcher implementations for page model
// ---------------------------------------------------------------------

public class LayoutCollector extends TreeCollector implements LayoutSearcher.LayoutCombinedSearcher
{
    // Private
    // =======

    public static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // Implementation
    // ==============

    public LayoutCollector (RuntimeAdminLayoutModel model)
    {
        super (model);
        // reset clears criteria and results before first use, as the Searcher contract describes.
        reset ();
    }

    // Search
    // ------

    public final void searchLayout (LayoutNode subtree) throws Exception
    {
        // A null subtree starts no walk, so the results stay as they were.
        if (subtree != null)
            search (subtree);
    }

    // Results
    // -------

    public final LayoutNode[] getLayoutResults ()
    {
        // The array passed to toArray is sized to the number of matches before the returned array
        // is cast.
        return (LayoutNode[]) toArray (new LayoutNode[getResultSize ()]);
    }

    public final LayoutNode getLayoutNode () throws IllegalStateException
    {
        return (LayoutNode) getUniqueResult ();
    }

    // Overrides for handling specific node types
    // ------------------------------------------

    protected final boolean matchNodeType (Object node)
    {
        int      z = getNodeType ();
        // NONE, null or a node that is not a LayoutNode never matches; ANY accepts every
        // LayoutNode.
        if (z == NODE_TYPE_NONE || node == null || !(node instanceof LayoutNode))
            return false;
        else if (z == NODE_TYPE_ANY)
            return true;
        else
        {
            LayoutNode layout_node = (LayoutNode) node;
            boolean b = false;
            switch (z)
            {
                case NODE_TYPE_CONTROL:
                    b = layout_node instanceof LayoutControl;
                    break;
                // Any type other than the control type, such as NODE_TYPE_CONTAINER, selects every
                // node that is not a LayoutControl.
                default:
                    b = !(layout_node instanceof LayoutControl);
                    break;
            }
            return b;
        }
    }

    /**
     * There is no layout-specific search state to clear.
     */
    protected void resetSearch ()
    {
    }

}
