package com.ibm.wps.scripting.modelx;

/**
 * Marker interface for the root node of a repository.
 */

public interface RootRepositoryNode
    extends RepositoryNode
{
    /**
     * Interface fields are implicitly static and final, so every implementation shares this one
     * name.
     */
    public final static String REPOSITORY_ROOT_NAME = "Portlet Repository Root"; 
}
