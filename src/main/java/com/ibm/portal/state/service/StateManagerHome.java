package com.ibm.portal.state.service;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.StateManagerException;

/**
 * Home of the state manager, as it is looked up in JNDI.
 */
public interface StateManagerHome
{
    /**
     * Returns the state manager.
     *
     * @return the state manager
     * @throws StateManagerException if no state manager can be provided
     */
    public StateManager getStateManager() throws StateManagerException;
}
