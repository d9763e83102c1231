package com.ibm.wps.scripting.discovery;

import com.ibm.portal.content.LayoutNode;

// Searcher interface methods for portal page model
// ------------------------------------------------

public interface LayoutSearcher extends Searcher
{
    // Constants
    // =========

    int NODE_TYPE_CONTAINER = 21;   // LayoutContainer
    /**
     * Kept apart from NONE (-1) and ANY (0). LayoutCollector tests only for CONTROL, so any other
     * value selects the non-control nodes.
     */
    int NODE_TYPE_CONTROL   = 22;   // LayoutControl

    // Public
    // ======

    // Main searching method
    // ---------------------

    void        searchLayout (LayoutNode subtree) throws Exception;

    // Retrieve results
    // ----------------

    LayoutNode[] getLayoutResults ();   // returns all matches
    /**
     * Throws IllegalStateException when zero or several nodes matched.
     */
    LayoutNode   getLayoutNode () throws IllegalStateException; // returns result if one and only one, otherwise throws IllegalStateException

    // Combined layout searching interfaces
    // ------------------------------------

    interface LayoutCombinedSearcher extends LayoutObjectIDSearcher, LayoutUniqueNameSearcher, LayoutCustomCriteriaSearcher
    {
    }

    // Individual layout searching interfaces
    // --------------------------------------

    interface LayoutObjectIDSearcher extends Searcher.ObjectIDSearcher, LayoutSearcher
    {
    }

    /**
     * Each single-criterion interface adds one setter to LayoutSearcher. LayoutCombinedSearcher
     * joins all three, and LayoutCollector implements it.
     */
    interface LayoutUniqueNameSearcher extends Searcher.UniqueNameSearcher, LayoutSearcher
    {
    }

    interface LayoutCustomCriteriaSearcher extends Searcher.CustomCriteriaSearcher, LayoutSearcher
    {
    }

    // Some internal constants
    // -----------------------

    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
