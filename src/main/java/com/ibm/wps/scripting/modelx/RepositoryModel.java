package com.ibm.wps.scripting.modelx;

import com.ibm.portal.runtime.RuntimeTreeModel;

/**
 * This interface is basically just a marker interface for the
 * overall repository model, compatible with existing TreeModels.
 */

public interface RepositoryModel 
    extends RuntimeTreeModel
{
    // intentionally left blank.
}
