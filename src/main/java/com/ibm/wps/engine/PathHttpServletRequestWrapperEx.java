package com.ibm.wps.engine;

import com.ibm.wsspi.webcontainer.servlet.IServletRequest;
import com.ibm.wsspi.webcontainer.servlet.IServletRequestWrapper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 *	This class extends the base class so that the request URI and URL are
 *	computed from the wrapped path information.
 */

public class PathHttpServletRequestWrapperEx extends PathHttpServletRequestWrapper
    implements IServletRequest, IServletRequestWrapper, Cloneable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /** The URL prefix. */
    protected String urlPrefix;

    /**
     * Create a new request wrapper for this servlet request. This will wrap
     * the specified request and track the changes in path. The assumption is
     * that the context path is not changing.
     * 
     * @param aRequest the servlet request
     * @param aPathInfo the path info
     * 
     * @throws IOException if there is a problem in creating the request
     * 
     * @see PathHttpServletRequestWrapper#PathHttpServletRequestWrapper(HttpServletRequest, String, boolean)
     */

    public PathHttpServletRequestWrapperEx(HttpServletRequest aRequest, String aPathInfo, boolean aNeedToChangeEncoding)
        throws IOException {
        // aNeedToChangeEncoding becomes bNeedsEncoding in the base class.
        super(aRequest, aPathInfo, aNeedToChangeEncoding);
    }

    /**
     * This copy ctor creates a new HTTP servlet request implementation.
     * The copy ctor must duplicate the state of this object.
     * 
     * @param aRequest
     * the request being copied
     * 
     * @throws CloneNotSupportedException
     * if the request cannot be cloned
     */

    public PathHttpServletRequestWrapperEx(PathHttpServletRequestWrapperEx aRequest) throws CloneNotSupportedException {
        // The base copy constructor copies the paths and cached values and clones or shares the
        // wrapped request; urlPrefix is copied here.
        super(aRequest);
        urlPrefix = aRequest.urlPrefix;
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.http.HttpServletRequest#getRequestURI()
     */

    /**
     * Return the request URI after concatenating the context and servlet path
     * information with the path info.
     * 
     * @return the request URI computed for the path info and context/servlet
     * paths.
     */

    public String getRequestURI() {
        // The base class leaves getRequestURI to the wrapped request; only this subclass reports
        // the URI rebuilt from context path, servlet path and path info.
        return internalGetRequestURI();
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.http.HttpServletRequest#getRequestURL()
     */

    /**
     * Return the request URL built from the scheme, server name, port and
     * the request URI.
     * 
     * @return the request URL of this wrapper
     */

    public StringBuffer getRequestURL() {
        return internalGetRequestURL();
    }
}
