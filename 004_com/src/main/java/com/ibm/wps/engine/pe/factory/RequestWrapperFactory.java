package com.ibm.wps.engine.pe.factory;

import com.ibm.portal.ObjectID;

import javax.servlet.http.HttpServletRequest;

/**
 * This factory interface defines methods to get request wrappers for JSR 168 action and render handling
 * or support for existing portlet APIs.
 */
public interface RequestWrapperFactory {
    
    /** This String holds the COPYRIGHT notice. */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Get a standard-compliant request wrapper for a portlet within the action phase.
     * 
     * @param original the request to be wrapped.
     * @param portletWindowID the window ID of the target portlet window to which the
     *   action request should be invoked with.
     * @return the request wrapper instance.
     */
    public HttpServletRequest getStdActionRequestWrapper(HttpServletRequest original, ObjectID portletWindowID);

    /**
     * Get a standard-compliant request wrapper for a portlet within the render phase.
     * 
     * @param original the request to be wrapped.
     * @param portletWindowID the window ID of the target portlet window to which the
     *   render request should be invoked with.
     * @return the request wrapper instance.
     */
    public HttpServletRequest getStdRenderRequestWrapper(HttpServletRequest original, ObjectID portletWindowID);

    /**
     * Returns an implementation of HttpServletRequest useful when request wrapping
     * is needed but the concrete portlet phase (action or render) is not known.
     * 
     * @param request the request to wrap.
     * @return the wrapped request.
     */
    public HttpServletRequest getLegacyRequestWrapper(HttpServletRequest request);
}
