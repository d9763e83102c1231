package com.ibm.wps.engine.pe.factory;

import com.ibm.wps.engine.pe.StateManager;

/**
 * This interface defines a factory method to get a StateManager object.
 */
public interface StateManagerFactory {
    
    /** This String holds the COPYRIGHT notice. */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Factory method for the StateManager class.
     * 
     * @return the currently active StateManager instance
     */
    public StateManager getStateManager();
}
