/*
 * Wraps a legacy Jetspeed portlet context so it can serve as a standard javax.portlet context.
 * Most calls, such as attributes, init parameters, resources, MIME types and logging, pass
 * straight to the wrapped context. Attributes set through this adapter are therefore seen by
 * legacy code reading the same context. Server info and version numbers are fixed here rather than
 * read from the wrapped context. Named dispatchers throw, while path dispatchers are built through
 * the factory.
 */
package com.ibm.portal.portlet.apiconvert;

import com.ibm.wps.Version;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;

/**
 * 
 * Implementation mapper for jetspeed PortletContext
 * 
 * 
 */
class PortletContext implements javax.portlet.PortletContext {
    private final static String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";

    /**
     * Built once when the class loads from the server name and version joined by a slash, so every
     * instance reports the same text.
     */
    private final static String SERVER_INFO = Version.SERVER_NAME + "/" + Version.SERVER_VERSION;

    private org.apache.jetspeed.portlet.PortletContext jetspeedContext;

    PortletContext(org.apache.jetspeed.portlet.PortletContext jetspeedContext) {
        this.jetspeedContext = jetspeedContext;
    }

    public String getServerInfo() {
        return SERVER_INFO;
    }

    /**
     * Not supported method, do not use it.
     */
    public javax.portlet.PortletRequestDispatcher getNamedDispatcher(
            String portletName) {
        // Thrown on every call whatever name is given; callers must use getRequestDispatcher with
        // a path instead.
        throw new UnsupportedOperationException(
                "Named disptchers are not supported in the legacy API");
    }

    public javax.portlet.PortletRequestDispatcher getRequestDispatcher(
            String path) {

        // Creates a new dispatcher on each call, bound to this wrapped context and the given path.
        // The path is not checked here, so a bad path only shows when the dispatcher includes it.
        return APIConverterFactory.getInstance()
                .getPortletRequestDispatcher(jetspeedContext, path);
    }

    public InputStream getResourceAsStream(String path) {
        return jetspeedContext.getResourceAsStream(path);
    }

    /**
     * The API version is reported as the constants 1.0, whatever the wrapped context is.
     */
    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public String getMimeType(String file) {
        return jetspeedContext.getMimeType(file);
    }

    public String getRealPath(String path) {
        return jetspeedContext.getRealPath(path);
    }

    public Set getResourcePaths(String path) {
        return jetspeedContext.getResourcePaths(path);
    }

    public URL getResource(String path) throws MalformedURLException {
        return jetspeedContext.getResource(path);
    }

    public Object getAttribute(String name) {
        return jetspeedContext.getAttribute(name);
    }

    public Enumeration getAttributeNames() {
        return jetspeedContext.getAttributeNames();
    }

    public String getInitParameter(String name) {
        return jetspeedContext.getInitParameter(name);
    }

    public Enumeration getInitParameterNames() {
        return jetspeedContext.getInitParameterNames();
    }

    public void log(String message) {
        jetspeedContext.log(message);
    }

    public void log(String message, Throwable throwable) {
        jetspeedContext.log(message, throwable);
    }

    public void removeAttribute(String name) {
        jetspeedContext.removeAttribute(name);
    }

    public void setAttribute(String name, Object value) {
        jetspeedContext.setAttribute(name, value);
    }
    
    /* (non-Javadoc)
     * @see javax.portlet.PortletContext#getPortletContextName()
     */
    public String getPortletContextName() {
        // The portlet context name comes from the legacy context's servlet context name.
        return jetspeedContext.getServletContextName();
    }

    /* (non-Javadoc)
     * @see javax.portlet.PortletContext#getContainerRuntimeOptions()
     */
    public Enumeration getContainerRuntimeOptions() {
        // Always a fresh empty enumeration, so no container runtime options are ever reported.
        return Collections.enumeration(Collections.EMPTY_LIST);
    }
}
