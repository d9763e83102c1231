/*
 * Publishes five Constants classes into the servlet context under one shared key when the web
 * application starts, and removes that entry when it stops. The storage work is done by the
 * inherited putAll, remove and get helpers. Start-up runs the superclass first and then adds the
 * entries. Shutdown runs in the reverse order: it removes the entry first and then calls the
 * superclass, so each level's set-up is undone after the work that depends on it.
 */
package com.ibm.wps.resolver.servlet;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

public class ResolverConstantsServletContextListener extends ConstantsServletContextListener {
	
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final String LOG_CLASS = ResolverConstantsServletContextListener.class.getName();
    
	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Single context key used by both lifecycle methods; all five classes are registered under it,
     * so start-up and shutdown must use the same value.
     */
    private static final String KEY_CONSTANTS = "Constants";

	public void contextDestroyed(final ServletContextEvent sce) {
		assert (null != sce);
		// Checked once so the entering and exiting calls and their argument arrays are skipped
		// unless FINER logging is enabled.
		final boolean trace = LOGGER.isLoggable(ResolverConstantsServletContextListener.LOG_LEVEL);
		if (trace) LOGGER.entering(ResolverConstantsServletContextListener.LOG_CLASS, "contextDestroyed(event)", new Object[] { sce });
        final ServletContext ctx = sce.getServletContext();
        assert (null != ctx);
	    // The entry is removed before the superclass tears down, mirroring start-up, where it is
	    // added after the superclass is initialized.
	    remove(ctx, KEY_CONSTANTS);
	    super.contextDestroyed(sce);
		if (trace) LOGGER.exiting(ResolverConstantsServletContextListener.LOG_CLASS, "contextDestroyed(event)");
	}

	public void contextInitialized(final ServletContextEvent sce) {
		final boolean trace = LOGGER.isLoggable(ResolverConstantsServletContextListener.LOG_LEVEL);
		if (trace) LOGGER.entering(ResolverConstantsServletContextListener.LOG_CLASS, "contextInitialized(event)", new Object[] { sce });
	    super.contextInitialized(sce);
        final ServletContext ctx = sce.getServletContext();
        assert (null != ctx);
	    putAll(ctx, KEY_CONSTANTS, com.ibm.wps.engine.Constants.class);
	    putAll(ctx, KEY_CONSTANTS, com.ibm.portal.resolver.uri.Constants.class);
	    putAll(ctx, KEY_CONSTANTS, com.ibm.wps.resolver.servlet.Constants.class);
	    putAll(ctx, KEY_CONSTANTS, com.ibm.portal.resolver.xml.Constants.class);
	    putAll(ctx, KEY_CONSTANTS, com.ibm.portal.resolver.atom.Constants.class);
		// The exit trace reports the key set of whatever get returns for the key after all five
		// registrations.
		if (trace) LOGGER.exiting(ResolverConstantsServletContextListener.LOG_CLASS, "contextInitialized(event)", get(ctx, KEY_CONSTANTS).keySet());
	}

}
