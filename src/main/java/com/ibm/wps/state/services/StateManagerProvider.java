package com.ibm.wps.state.services;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.StateManagerException;

/** 
 * Provides a mean to get the implementation of the StateManager.
 */
public interface StateManagerProvider {
	/**
	 * Failure to provide the manager is reported as StateManagerException.
	 */
	StateManager getStateManager() throws StateManagerException;
}
