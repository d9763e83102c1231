/*
 * Decorates a ContentLocationRegistry so that each location service it returns is wrapped around a
 * TraceServiceHandler that shares one TraceResolution. getLocationService asks the wrapped
 * registry through DefaultContentLocationRegistry, wraps a non-null handler, and logs entry and
 * exit at FINER when that level is enabled.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.ContentLocationRegistry;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.portal.resolver.cor.helper.DefaultContentLocationRegistry;
import com.ibm.wps.resolver.helper.ContextWrapper;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TraceContentLocationRegistry extends DefaultContentLocationRegistry
{
	protected static final String COPYRIGHT =
  		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The {@link Logger} log class name. */
	private static final String LOG_CLASS = TraceContentLocationRegistry.class.getName();
	
    /** The {@link Logger} log level. */
	private static final Level LOG_LEVEL = Level.FINER;
	
    /** The {@link Logger} attached to this instance. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final boolean bIsLogging;
	private final TraceResolution traceResolution;
	
	/**
	 * The constructor is protected, so outside subclasses it is built from within this package, as
	 * TraceContext does for its delegate's registry.
	 */
	protected TraceContentLocationRegistry(
		final ContentLocationRegistry wrapped,
		final TraceResolution traceResolution
	)
	{
		super(wrapped);
		// The logging flag is fixed at construction, so a later change of the logger level has no
		// effect on this instance.
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		this.traceResolution = traceResolution;
	}
	
	public ServiceHandler getLocationService(String s, String s1)
	{
		if ( bIsLogging ) LOGGER.entering(LOG_CLASS, "getLocationService(s, s1)", new Object[]{ s, s1 } ); //$NON-NLS-1$
		
		ServiceHandler servicehandler = super.getLocationService(s, s1);
		// Null from the delegate stays null. A found handler is wrapped as in
		// TraceContentIntrospector: the original handler is passed to ContextWrapper alongside the
		// tracing one.
		servicehandler = servicehandler != null ? (ServiceHandler) ContextWrapper.newWrapper(new TraceServiceHandler(servicehandler, traceResolution), servicehandler) : servicehandler;
		
		if ( bIsLogging ) LOGGER.exiting(LOG_CLASS, "getLocationService(s, s1)", servicehandler); //$NON-NLS-1$
		
		return servicehandler;
	}
}
