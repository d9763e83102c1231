package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.state.accessors.AccessorFactory;

/**
 * Interface for a factory of action managers.
 */

public interface ActionManagerAccessorFactory extends AccessorFactory
{
    
    // ===============================================================
    // METHODS
    // ===============================================================
    
    /**
     * Returns an action manager.
     *
     * @param aggregatorName The name of the aggregator.
     *
     * @return The action manager.
     */
    public ActionManager getActionManager (String aggregatorName);
}
