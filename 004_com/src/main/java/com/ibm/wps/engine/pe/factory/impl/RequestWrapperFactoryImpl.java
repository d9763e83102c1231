/*
 * Wraps an incoming HttpServletRequest in one of three wrapper classes, picked by which method the
 * caller uses: action phase, render phase, or legacy handling when the phase is unknown. The
 * factory keeps no state, and each call builds a new wrapper. Only the two phase wrappers also get
 * the target portlet window ID.
 */
package com.ibm.wps.engine.pe.factory.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.pe.factory.RequestWrapperFactory;
import com.ibm.wps.engine.pe.wrappers.ActionRequestWrapper;
import com.ibm.wps.engine.pe.wrappers.LegacyRequestWrapper;
import com.ibm.wps.engine.pe.wrappers.RenderRequestWrapper;

import javax.servlet.http.HttpServletRequest;

/**
 * Factory implementation for RequestWrapper objects.
 */
public class RequestWrapperFactoryImpl implements RequestWrapperFactory {

    /** This String holds the COPYRIGHT notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * @see RequestWrapperFactory#getStdActionRequestWrapper(HttpServletRequest, ObjectID)
     */
    public HttpServletRequest getStdActionRequestWrapper(HttpServletRequest original, ObjectID portletWindowID) {
        // The original request and window ID are handed to the wrapper unchanged.
        return new ActionRequestWrapper(original, portletWindowID);
    }

    /**
     * @see RequestWrapperFactory#getStdRenderRequestWrapper(HttpServletRequest, ObjectID)
     */
    public HttpServletRequest getStdRenderRequestWrapper(HttpServletRequest original, ObjectID portletWindowID) {
        return new RenderRequestWrapper(original, portletWindowID);
    }

    /**
     * @see RequestWrapperFactory#getLegacyRequestWrapper(HttpServletRequest)
     */
    public HttpServletRequest getLegacyRequestWrapper(HttpServletRequest original) {
        // No window ID is passed, so this wrapper receives only the request.
        return new LegacyRequestWrapper(original);
    }

}
