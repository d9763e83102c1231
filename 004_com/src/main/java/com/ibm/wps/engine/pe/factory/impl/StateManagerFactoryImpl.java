/*
 * Returns one StateManagerImpl, created once when the class loads, to every caller.
 */
package com.ibm.wps.engine.pe.factory.impl;

import com.ibm.wps.engine.pe.StateManager;
import com.ibm.wps.engine.pe.factory.StateManagerFactory;
import com.ibm.wps.engine.pe.impl.StateManagerImpl;

/**
 * Factory implementation for returning StateManager objects.
 */
public class StateManagerFactoryImpl implements StateManagerFactory {
    
    /** This String holds the COPYRIGHT notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Static, so every instance of this factory hands back this same object; the StateManager
     * methods receive the request as an argument on each call.
     */
    private static StateManagerImpl stateManager = new StateManagerImpl();
    /**
     * Constructor
     */
    public StateManagerFactoryImpl() {
        super();
    }
   
    /**
     * @see StateManagerFactory#getStateManager()
     */
    public StateManager getStateManager() {
        // No new object is made here; every call returns the shared field.
        return stateManager;
    }

}
