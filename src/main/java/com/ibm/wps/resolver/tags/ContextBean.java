/*
 * Declares what the content tags read about the current request: the servlet request and response,
 * their portlet forms, whether the request is protected or secure, and the server context from the
 * URL accessors package. reset rebinds it to a new servlet request and response and can throw
 * ServerContextException; being Disposable, it can be released after use.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.Disposable;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.phases.exceptions.ServerContextException;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class collects URL related information useful for the
 * content tags.
 *  
 */

public interface ContextBean
    extends Disposable {
    //******************************************************************************************************
    // Operations.
    //******************************************************************************************************

    /** Resets the current context. */

    void reset(final HttpServletRequest request, final HttpServletResponse response) throws ServerContextException;

    /**
     * Tells a portlet request apart from a plain servlet request, so callers can check it before
     * using the portlet getters.
     */
    boolean isPortletRequest();

    PortletRequest getPortletRequest();

    PortletResponse getPortletResponse();

    HttpServletRequest getServletRequest();

    HttpServletResponse getServletResponse();

    boolean isProtected();

    boolean isSecure();

    ServerContext getServerContext();

}
