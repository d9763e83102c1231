/*
 * Makes the action protection service home available to the portal for as long as this service
 * runs. init binds a new ActionProtectionServiceHomeImpl, built with
 * DefaultActionProtectionDependencies, under a fixed JNDI name. destroy removes that binding
 * again, so init is expected to have run before destroy.
 */
package com.ibm.wps.engine.action;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.services.AbstractService;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.util.Properties;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.servlet.ServletContext;

/**
 *
 * This class ensures that the implementation of the ActionProtectionService is present and available in the application.
 */
public class ActionProtectionBootstrapService extends AbstractService {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = ActionProtectionBootstrapService.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    public ActionProtectionBootstrapService() {
	super();
    }

    /**
     * Both init and destroy use this JNDI name, so the binding and the unbinding always refer to
     * the same entry.
     */
    private static final String ACTION_PROTECTION_SERVICE_HOME = "portal:service/engine/ActionProtectionService";

    /**
     * Initializes the service home and registers its JNDI binding.
     * 
     * #see com.ibm.wps.services.AbstractService#init(ServletContext,
     *      com.ibm.wps.util.Properties)
     */
    public void init(ServletContext aContext, Properties aProperties) throws Exception {
	// The level check is done once, so the entering and exiting traces for one call are either
	// both written or both skipped.
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    LOGGER.entering(LOG_CLASS, "init(aContext, aProperties)");
	}

	// Each init call creates a fresh home, with its own pool and ID generator, and binds it.
	RootPortalJNDIContext.bindObject(ACTION_PROTECTION_SERVICE_HOME,
		new ActionProtectionServiceHomeImpl(new DefaultActionProtectionDependencies()));

	if (loggable) {
	    LOGGER.exiting(LOG_CLASS, "init(aContext, aProperties)");
	}
    }

    /**
     * Unregisters the services.
     * #see com.ibm.wps.services.AbstractService#destroy()
     */
    public void destroy() throws Exception {
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    LOGGER.entering(LOG_CLASS, "destroy()");
	    // The dispose logging runs only when FINER tracing is enabled.
	    DisposableLogger.logDispose();
	}

	// A NamingException from unbinding is caught and logged only at FINER, so destroy does not
	// throw it to the caller.
	try {
	    RootPortalJNDIContext.unbindObject(ACTION_PROTECTION_SERVICE_HOME);
	} catch (NamingException e) {
	    if (loggable) {
		LOGGER.logp(LOG_LEVEL, LOG_CLASS, "destroy()", "Unable to unregister the service.", e);
	    }
	}
	if (loggable) {
	    LOGGER.exiting(LOG_CLASS, "destroy()");
	}
    }
}
