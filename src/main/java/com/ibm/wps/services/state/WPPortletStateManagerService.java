/*
 * Gives the legacy portlet state manager service an object pool factory taken from a shared
 * StateManagerService rather than one built from the configuration. The no-argument constructor
 * fetches that shared service from the ServiceManager and passes the same instance both to the
 * superclass and to its own field. init logs the preferences, runs the inherited internal
 * initialization and wraps any StateManagerException in the service init exception.
 */
package com.ibm.wps.services.state;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.nls.services.exceptions.NlsPortletStateManagerServiceInitException;
import com.ibm.wps.state.services.LegacyPortletStateManagerServiceImpl;
import com.ibm.wps.state.services.StateManagerService;

import java.util.prefs.Preferences;

/**
 * The standard WebSphere Portal Server implementation of the legacy PortletStateManagerService. It takes its
 * ObjectPoolFactory from the StateManagerService.
 * 
 * 
 * @see StateManagerService
 */
public class WPPortletStateManagerService extends LegacyPortletStateManagerServiceImpl {

    /**
     * Source file copyright statement.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved."
            + " US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Logger for this class.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPPortletStateManagerService.class);

    /**
     * The StateManagerService, from which this service extracts the ObjectPoolFactory.
     */
    protected final StateManagerService service;

    /**
     * Constructor.
     */
    public WPPortletStateManagerService() {
        // The cast assumes the ServiceManager returns a StateManagerService for this class key.
        this((StateManagerService) ServiceManager.getService(StateManagerService.class, true));
    }

    /**
     * Constructor.
     * 
     * @param theService
     *            The StateManagerService providing the ObjectPoolFactory.
     */
    public WPPortletStateManagerService(StateManagerService theService) {
        super(theService);

        // Kept here because getPoolFactory reads it on every call.
        service = theService;
    }

    /**
     * {@inheritDoc}
     */
    protected ObjectPoolFactory getPoolFactory(Preferences config) throws StateManagerException {
        // The config preferences are ignored, and any StateManagerException from the shared
        // service passes through unchanged.
        return service.getPoolFactory();
    }

    /**
     * {@inheritDoc}
     */
    public void init(Preferences properties) throws PortletServiceUnavailableException {
        if (LOGGER.isLogging(112))
            LOGGER.text(112, "init", "Starting initialization using the preference set \"" + properties + "\"");

        try {
            internalInit(properties);
        } catch (StateManagerException e) {
            // The preferences and this service are passed along with the cause when the init
            // exception is built.
            throw new NlsPortletStateManagerServiceInitException(properties, this, e);
        }
    }

}
