/*
 * Decorates a ResolutionService so that each resolve call is reported to a TraceResolution.
 * startResolution runs before the call is delegated, and endResolution runs after it with the
 * outcome or with the checked exception that ended it. The delegate's exceptions pass through
 * unchanged once reported. Entry and normal exit are logged at FINER.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.impl.exceptions.UntranslatedResolverException;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;

/**
 * This ResolutionService wraps another ResolutionService and traces its
 * resolve() method.
 * <p>
 */
public class TraceResolutionService implements ResolutionService {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
	+ "5655-R17, and 5655-M44, "
	+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
    /* Logging & Debugging */
    private final static String LOG_CLASS = TraceResolutionService.class
            .getName();

    private final static Level LOG_LEVEL = Level.FINER;

    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Read once in the constructor, so a later change to the logger's level is not seen by this
     * instance.
     */
    private final boolean bIsLogging;

    private final ResolutionService delegate;

    private final TraceResolution traceResolver;


    /**
     * Creates a tracing ResolutionService.
     * 
     * @param delegate
     * @param traceResolver
     */
    public TraceResolutionService(ResolutionService delegate, TraceResolution traceResolver) {
	this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	this.traceResolver=traceResolver;
	this.delegate = delegate;
    }
    public boolean resolve(Resolved resource, URI uri, String verb,
			   Map<String, String[]> params, Set<Binding> accepted, Context ctx)
	throws ResolutionException, StateException {
	if (bIsLogging) {
	    LOGGER.entering(
		LOG_CLASS,
		"resolve(res, uri, verb, params, acceptedBindings, ctx)",
		new Object[] { resource, uri, verb, params, accepted, ctx.getClass() });
	}
	// Only returned on the normal path, so it always holds the delegate's answer when the method
	// returns.
	boolean serviced = false;
	try {
	    try {
		traceResolver.startResolution(resource, uri, verb, params, accepted,
		    delegate, ctx);
		serviced =
		    delegate.resolve(resource, uri, verb, params, accepted, ctx);
		// A null exception marks a completed resolution, even when serviced is false because the
		// delegate declined the request.
		traceResolver.endResolution(resource, serviced, null);
	    }
	    catch (ResolutionException e) {
		// Reported as not serviced, together with its cause, before being rethrown unchanged.
		traceResolver.endResolution(resource, false, e);
		throw e; 
	    }
	    catch (StateException e) {
		traceResolver.endResolution(resource, false, e);
		throw e;
	    }
	}
	catch (TransformerException e) {
	    // delegate.resolve declares neither exception, so these can only come from the
	    // TraceResolution calls. Because the inner catches sit inside this try, such an exception
	    // thrown by endResolution there replaces the delegate's exception.
	    throw new UntranslatedResolverException(e);
	}
	catch (IOException e) {
	    throw new UntranslatedResolverException(e);
	}
	// Exception paths skip this exit log.
	if (bIsLogging) {
	    LOGGER.exiting(
		LOG_CLASS,
		"resolve(res, uri, verb, params, acceptedBindings, ctx)",
		Boolean.valueOf(serviced));
	}
	return serviced;
    }

}
