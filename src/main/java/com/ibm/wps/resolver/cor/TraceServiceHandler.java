/*
 * Extends DefaultServiceHandler so that each operation or service it looks up goes through wrap. A
 * ResolutionService result is put behind a TraceResolutionService that shares this handler's
 * TraceResolution, and any other object is returned unchanged. Lookups are logged at FINER on
 * entry and exit.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.cor.helper.DefaultServiceHandler;
import com.ibm.wps.resolver.helper.ContextWrapper;

import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

public class TraceServiceHandler extends DefaultServiceHandler {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
	+ "5655-R17, and 5655-M44, "
	+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /* Logging & Debugging */
    private final static String LOG_CLASS =
	TraceServiceHandler.class.getName();

    private final static Level LOG_LEVEL = Level.FINER;

    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final boolean bIsLogging;

    /**
     * Shared by every TraceResolutionService this handler creates, so all traced resolutions
     * report to the same TraceResolution.
     */
    private final TraceResolution traceResolver;


    /**
     * @param serviceHandler
     * @param traceResolver
     */
    public TraceServiceHandler(ServiceHandler serviceHandler, TraceResolution traceResolver) {
	super(serviceHandler);
	
	this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	this.traceResolver=traceResolver;
    }


    public Object getOperation(URI uri, Context context)
	throws CoreException
    {
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "getOperation(uri, context)",
		new Object[] {uri, context.getClass()});
	}
	// A null result is not a ResolutionService, so wrap returns it as null.
	Object operation = wrap(super.getOperation(uri, context));
	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "getOperation(uri, context)", operation);
	}
	return operation;
    }

    public Object getService(URI uri, Context context)
	throws CoreException
    {
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "getService(uri, context)",
		new Object[] {uri, context.getClass()});
	}
	Object service = wrap(super.getService(uri, context));
	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "getService(uri, context)", service);
	}
	return service;
    }

    /**
     * Wraps the object to trace it. Only ResolutionService instances are
     * wrapped.
     * 
     * @param obj
     * @return the wrapped object, or obj itself
     */
    private final Object wrap(Object obj)
    {
	// Unlike the field, which is fixed at construction, this local re-reads the logger level on
	// each call and shadows the field.
	final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "wrap(obj)", new Object[] { obj });
	}

	// instanceof is false for null and for objects that are not services, so those skip wrapping.
	if (obj instanceof ResolutionService) {
	    // Each call builds a new tracing wrapper, so two lookups of the same service return
	    // distinct objects. The original object is also passed to ContextWrapper.newWrapper.
	    obj =
		ContextWrapper.newWrapper(new TraceResolutionService(
		    (ResolutionService) obj, traceResolver), obj);
	}

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "wrap(obj)");
	}

	return obj;
    }
}
