package com.ibm.wps.state.services;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.utils.pool.NullObjectPoolFactory;

/**
 * This class implements a StateManagerService that provides no state manager.
 * Its methods return <code>null</code>, except for the pool factory,
 * which is a null object pool factory.
 */
public class NullStateManagerService extends StateManagerService {

	private static final String COPYRIGHT = 
	    "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /** Class logger. */
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(NullStateManagerService.class);

    /** Null object pool factory. */
    protected final ObjectPoolFactory nullFactory = NullObjectPoolFactory.getInstance();
    
    /** Creates a new service instance. */
    public NullStateManagerService() {
        super();
    }
    
    /** Returns <code>null</code>.
     *  @return Always <code>null</code>
     *  @exception StateManagerException Unused in this implementation.
     */
    public StateManager getStateManager() throws StateManagerException {
        // Callers must handle a null state manager, because this service never supplies one.
        return null;
    }

    public ObjectPoolFactory getPoolFactory() throws StateManagerException {
        // The pool factory is the only non-null result, so code that builds pools still gets a
        // usable factory.
        return nullFactory;
    }

    /**
     * No state manager means no default URL context either.
     */
    public URLContext getURLContextDefault() {
        return null;
    }

    public ObjectIDMapper getObjectIDMapper() {
        return null;
    }
    
    /** Empty, disposes nothing. */
    public void dispose() {
    }
}
