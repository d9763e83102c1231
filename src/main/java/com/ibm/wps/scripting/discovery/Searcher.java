package com.ibm.wps.scripting.discovery;

import com.ibm.portal.ObjectID;

// Common searcher interface methods
// ---------------------------------

public interface Searcher
{
    // Public constants
    // ================

    int NODE_TYPE_NONE = -1;    // internal
    /**
     * NONE matches nothing, and ANY matches every node of the collector's own node class. Both are
     * valid setNodeType values.
     */
    int NODE_TYPE_ANY  =  0;    // internal

    // Public
    // ======

    // Search limitations
    // ------------------

    void setUnique (boolean val);
    /**
     * Collectors read the type at match time, so changing it mid-search changes which nodes match.
     */
    void setNodeType (int val);             // must be set before search starts (!ANY)

    // Main searching method
    // ---------------------

    void     search (Object subtree) throws Exception;

    // Retrieve results
    // ----------------

    int      getResultSize ();          // number of matches
    Object[] getResults ();             // returns all matches
    boolean  isUniqueResult ();         // returns "true" if only one match
    Object   getUniqueResult () throws IllegalStateException; // returns result if one and only one, otherwise throws IllegalStateException

    // Manual reset
    // ------------

    void     reset ();                  // reset criteria and results

    // Various search limitation interface
    // -----------------------------------

    interface ObjectIDSearcher // Search for specific object identifier
    {
        /**
         * Restricts the search to the node with this identifier.
         */
        void setObjectIdentifier (ObjectID oid);
    }

    interface UniqueNameSearcher // Search for specific name (really only that is unique)
    {
        void setUniqueName (String val);    // must be set before search starts
    }

    interface CustomCriteriaSearcher // Provide custom criteria for search
    {
        void setSearchCriteria (Criteria val);
    }

    // Extended search criteria interface
    // ----------------------------------

    interface Criteria // Caller-provided custom criteria for search
    {
        /**
         * TreeCollector calls this only after the node type has matched, and before
         * matchExtendedCriteria. Returning false drops the node from the results.
         */
        boolean match (Object node);     // custom matching in context of some searcher
    }

}
