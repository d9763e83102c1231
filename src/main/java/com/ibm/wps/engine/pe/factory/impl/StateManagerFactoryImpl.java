/*
 * Creates a single StateManagerImpl when the factory is constructed and returns that same object
 * from every getStateManager call; init and destroy do nothing.
 */
package com.ibm.wps.engine.pe.factory.impl;

import com.ibm.wps.engine.pe.StateManager;
import com.ibm.wps.engine.pe.factory.StateManagerFactory;
import com.ibm.wps.engine.pe.impl.StateManagerImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

public class StateManagerFactoryImpl implements StateManagerFactory
{
    // Private Constants ---------------------------------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private StateManagerImpl stateManager;

    public StateManagerFactoryImpl()
    {
        stateManager = new StateManagerImpl();
    }

    /**
     * No initialisation needed.
     * @see org.apache.pluto.factory.Factory#init(ServletConfig config, Map properties)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
    }

    /**
     * Nothing to release.
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /**
     * No new manager is made per call, so any state the manager holds is shared by all callers of
     * this factory.
     */
    public StateManager getStateManager()
    {
        return stateManager;
    }
}
