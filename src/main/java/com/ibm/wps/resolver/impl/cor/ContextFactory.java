package com.ibm.wps.resolver.impl.cor;

import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.resolver.PortletContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Factory for resolver contexts.
 */
public interface ContextFactory {
    /**
     * Creates a context object from a servlet request.
     * @param servletRequest servlet request
     * @param servletResponse servlet response
     * @return the new context
     */
    ServletContext newContext(HttpServletRequest servletRequest, HttpServletResponse servletResponse);

    /**
     * Deprecated overload that takes the org.apache.jetspeed portlet request and response and
     * returns the internal PortletContext.
     */
    @Deprecated
    PortletContext newContext(PortletRequest request, PortletResponse response);
    
    /**
     * Overload for javax.portlet requests; it returns the public resolver PortletContext rather
     * than the internal one.
     */
    com.ibm.portal.resolver.PortletContext newContext(javax.portlet.PortletRequest request, javax.portlet.PortletResponse response);
}
