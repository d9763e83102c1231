/*
 * Decorates a ContentIntrospector so that each single service handler it returns is wrapped around
 * a TraceServiceHandler, and all of these handlers share one TraceResolution. Lookups go to the
 * wrapped introspector through the DefaultContentIntrospector superclass. getServiceHandler wraps
 * a non-null result and logs entry and exit at FINER. getServiceHandlers passes the superclass
 * array through unchanged.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.ContentIntrospector;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.content.operations.registry.api.OperationFilter;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.portal.resolver.cor.helper.DefaultContentIntrospector;
import com.ibm.wps.resolver.helper.ContextWrapper;

import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

public class TraceContentIntrospector extends DefaultContentIntrospector
{
	protected static final String COPYRIGHT =
  		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The {@link Logger} log class name. */
	private static final String LOG_CLASS = TraceContentIntrospector.class.getName();
	
    /** The {@link Logger} log level. */
	private static final Level LOG_LEVEL = Level.FINER;
	
    /** The {@link Logger} attached to this instance. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Records whether FINER logging was enabled when this instance was built, so a later change of
	 * the logger level has no effect on this instance.
	 */
	private final boolean bIsLogging;
	/**
	 * Handed to every TraceServiceHandler this introspector creates, so all of them share one
	 * trace.
	 */
	private final TraceResolution traceResolution;
	
	public TraceContentIntrospector(
		final ContentIntrospector wrapped,
		final TraceResolution traceResolution
	)
	{
		super(wrapped);
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		this.traceResolution = traceResolution;
	}

	/* (non-Javadoc)
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getServiceHandler(java.net.URI, java.lang.String, com.ibm.content.operations.registry.api.OperationFilter, com.ibm.content.operations.registry.api.Context)
	 */
	public ServiceHandler getServiceHandler(URI uri, String s,
			OperationFilter operationfilter, Context context)
			throws CoreException
	{
		// When tracing is on, the context argument must be non-null, because its class is logged
		// rather than the context itself.
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "getServiceHandler(uri, s, operationfilter, context)", new Object[]{ uri, s, operationfilter, context.getClass() } ); //$NON-NLS-1$
		
		ServiceHandler servicehandler = super.getServiceHandler(uri, s, operationfilter, context);
		// A null handler from the delegate is returned as null without wrapping. Otherwise a
		// TraceServiceHandler over the original is passed, together with the original handler, to
		// ContextWrapper, and the result is cast back to ServiceHandler.
		servicehandler = servicehandler != null ? (ServiceHandler) ContextWrapper.newWrapper(new TraceServiceHandler(servicehandler, traceResolution), servicehandler) : servicehandler;
		
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "getServiceHandler(uri, s, operationfilter, context)", servicehandler); //$NON-NLS-1$
		
		return servicehandler;
	}

	/* (non-Javadoc)
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getServiceHandlers(java.net.URI, com.ibm.content.operations.registry.api.OperationFilter, com.ibm.content.operations.registry.api.Context)
	 */
	public ServiceHandler[] getServiceHandlers(URI uri,
			OperationFilter operationfilter, Context context)
			throws CoreException
	{
		// The handlers in this array are returned as the superclass gives them, with no
		// TraceServiceHandler wrapping and no entry or exit logging.
		ServiceHandler servicehandlers[] = super.getServiceHandlers(uri, operationfilter, context);
		return servicehandlers;
	}
	
}
