package com.ibm.wps.scripting.modelx;

import com.ibm.portal.ActiveFlag;

/**
 * Defines the basic interface that a WebModule node will have.
 */

public interface WebModuleRepositoryNode 
    extends RepositoryNode, ActiveFlag, Versioned
{
    /**
     * Version numbers come through Versioned; this interface adds context and resource roots.
     */
    public String getContextRoot();
    
    public String getResourceRoot();
}
