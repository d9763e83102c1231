package com.ibm.wps.scripting.discovery;

import com.ibm.wps.scripting.modelx.RepositoryNode;
import com.ibm.wps.scripting.modelx.RepositoryNodeType;

// Searcher interface methods for the portal's repository
// ------------------------------------------------------

public interface RepositorySearcher extends Searcher
{
    // Constants
    // =========

    int NODE_TYPE_ROOT        = 31;                              // root
    /**
     * Types 31 to 37 are kept apart from the layout types (21, 22) and from NONE/ANY.
     * RepositoryCollector maps RepositoryNodeType values onto these.
     */
    int NODE_TYPE_MODULE      = 32;                              // module
    int NODE_TYPE_SERVLET     = 33;                              // servlet
    int NODE_TYPE_APPLICATION = 34;                              // application
    int NODE_TYPE_PORTLET     = 35;                              // portlet
    /**
     * Group types are accepted by matchNodeType but never produced by
     * setNodeType(RepositoryNodeType); set them through setNodeType(int).
     */
    int NODE_TYPE_ABSTRACT    = 36;                              // matches modules
    int NODE_TYPE_CONCRETE    = 37;                              // matches applications or portlets

    // Public
    // ======

    // Main searching method
    // ---------------------

    void setNodeType (RepositoryNodeType val); // must be set before search starts (!ANY)

    /**
     * Walks the given repository subtree and collects the matching nodes.
     */
    void                searchRepository (RepositoryNode subtree) throws Exception;

    // Retrieve results
    // ----------------

    RepositoryNode[]    getRepositoryResults ();   // returns all matches
    /**
     * Throws IllegalStateException when zero or several nodes matched.
     */
    RepositoryNode      getRepositoryNode ()throws IllegalStateException;  // returns result if one and only one, otherwise throws IllegalStateException

    // Combined repositories searching interfaces
    // ------------------------------------------

    interface RepositoryCombinedSearcher extends RepositoryObjectIDSearcher, RepositoryUniqueNameSearcher, RepositoryCustomCriteriaSearcher, RepositoryExactNameSearcher, RepositoryNamePartSearcher
    {
    }

    // Individual repositories searching interfaces
    // --------------------------------------------

    interface RepositoryObjectIDSearcher extends Searcher.ObjectIDSearcher, RepositorySearcher
    {
    }

    interface RepositoryUniqueNameSearcher extends Searcher.UniqueNameSearcher, RepositorySearcher
    {
    }

    interface RepositoryCustomCriteriaSearcher extends Searcher.CustomCriteriaSearcher, RepositorySearcher
    {
    }

    /**
     * The ExtendedSearcher name criteria are combined only into the repository searchers, not the
     * layout ones.
     */
    interface RepositoryExactNameSearcher extends ExtendedSearcher.ExactNameSearcher, RepositorySearcher
    {
    }

    interface RepositoryNamePartSearcher extends ExtendedSearcher.NamePartSearcher, RepositorySearcher
    {
    }

}
