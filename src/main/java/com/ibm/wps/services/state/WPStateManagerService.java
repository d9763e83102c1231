package com.ibm.wps.services.state;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.services.JndiStateManagerService;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.util.Properties;

/**
 * The standard WebSphere Portal Server implementation for StateManagerService. All calls are delegated to the
 * StateManagerService instance created by {@link #newService()} during initialization.
 */
public class WPStateManagerService extends StateManagerService {
    /**
     * Source file copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved."
            + " US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Logger for this class.
     */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(WPStateManagerService.class);

    /**
     * The actual StateManagerService implementation.
     */
    protected StateManagerService service;

    // **********************************************************************
    // *** Methods
    // **********************************************************************

    /**
     * {@inheritDoc}
     */
    protected void destroy() throws Exception {
        // The finally block clears the delegate and runs super.destroy even if destroyService
        // throws; that exception still propagates to the caller.
        try {
            this.service.destroyService();
        } finally {
            this.service = null;
            super.destroy();
        }
    }

    /**
     * {@inheritDoc}
     */
    public ObjectPoolFactory getPoolFactory() throws StateManagerException {
        // Every delegating method needs init to have run; before it, or after destroy, service is
        // null and calls throw NullPointerException.
        return this.service.getPoolFactory();
    }

    /**
     * {@inheritDoc}
     */
    public StateManager getStateManager() throws StateManagerException {
        return this.service.getStateManager();
    }

    /**
     * Get the URL-context for default URL-requests.
     * 
     * @return The URL-context for default URL-requests.
     * @see com.ibm.wps.state.accessors.url.Constants
     */
    public URLContext getURLContextDefault() {
        return this.service.getURLContextDefault();
    }

    /**
     * {@inheritDoc}
     */
    protected void init(Properties theProperties) throws Exception {
        // The superclass is initialized first. The new delegate then receives the same properties.
        super.init(theProperties);

        this.service = newService();
        this.service.initService(theProperties);
    }

    /**
     * Get a new instance of the actual StateManagerService implementation.
     * 
     * @return A new instance of the actual StateManagerService implementation.
     */
    protected StateManagerService newService() {
        // Called once per init; subclasses can override this to supply another delegate
        // implementation.
        return new JndiStateManagerService();
    }

    /**
     * Get the caller specific ObjectIDMapper.
     * 
     * @see com.ibm.wps.state.accessors.mappers.ObjectIDMapper
     * @return default ObjectIDMapper.
     */
    public ObjectIDMapper getObjectIDMapper() {
        return this.service.getObjectIDMapper();
    }

    /**
     * Disposes the actual StateManagerService implementation.
     */
    public void dispose() {
        // Unlike destroy, this leaves the service field set.
        this.service.dispose();
    }

}
