/*
 * Holds one ServerContext, obtained from a ServerContextFactory for a given request and created
 * eagerly in the constructor. The shared SINGLETON builds its context from NULL_REQUEST through
 * the lazy content-handler factory. Initializing this class therefore makes that lazy factory
 * create its delegate and a first context.
 */
package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;

import javax.servlet.http.HttpServletRequest;

public class ContentHandlerServerContext implements Constants {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
    
	public static final ContentHandlerServerContext SINGLETON =
		new ContentHandlerServerContext();

	private final ServerContext context;

	protected static ServerContext newServerContext(
		HttpServletRequest request,
		ServerContextFactory serverContextFactory) {
		try {
			return serverContextFactory.newServerContext(request);
		} catch (ServerContextException ex) {
			// Wrapping in RuntimeException lets constructors and static initialization use this
			// method without declaring ServerContextException. For SINGLETON, a failure here
			// surfaces as an error during class initialization.
			throw new RuntimeException(ex);
		}
	}

    /**
     * Default constructor. Creates the context from {@code NULL_REQUEST} and the
     * {@link LazyContentHandlerServerContextFactory}.
     */
    private ContentHandlerServerContext() {
        this(NULL_REQUEST, LazyContentHandlerServerContextFactory.SINGLETON);
    }

	/**
	 * @param request HTTP request
	 * @param serverContextFactory server context factory to be used for request
	 */
    public ContentHandlerServerContext(
        HttpServletRequest request,
        ServerContextFactory serverContextFactory) {
        this.context = newServerContext(request, serverContextFactory);
    }        
        

	public ServerContext getContext() {
		return context;
	}
}
