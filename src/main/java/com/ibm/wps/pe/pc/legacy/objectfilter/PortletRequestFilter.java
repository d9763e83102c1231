/*
 * Answers the servlet-level questions a legacy portlet request asks (auth type, paths, query
 * string, session id flags, user and roles, content headers, reader, server and remote address) by
 * passing each call straight to the servlet request it holds at that moment. The portlet request
 * is kept only so that subclasses can read it through the protected accessor. The servlet request
 * can be swapped at any time, and every later call reads the new one.
 */
package com.ibm.wps.pe.pc.legacy.objectfilter;

import java.io.BufferedReader;
import java.io.IOException;
import java.security.Principal;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Gives a legacy portlet request the values it takes from the servlet request. This default
 * filter hands each call on to the current servlet request; a class named in the resources key
 * portletcontainer.filter.request may extend it (public constructor taking
 * (HttpServletRequest, PortletRequest)) to change what portlets see.
 */
public class PortletRequestFilter {

    /**
     * Not final, because setServletRequest replaces it. No delegate caches a value from it, so
     * each answer comes from whichever request was set last.
     */
    private HttpServletRequest servletRequest;

    /**
     * Fixed for the filter's life. Nothing in this class reads it except the accessor below.
     */
    private final PortletRequest portletRequest;

    public PortletRequestFilter(final HttpServletRequest servletRequest, final PortletRequest portletRequest) {
        this.servletRequest = servletRequest;
        this.portletRequest = portletRequest;
    }

    /**
     * Called when the portlet request is given another servlet request to wrap.
     */
    public void setServletRequest(final HttpServletRequest servletRequest) {
        this.servletRequest = servletRequest;
    }

    /**
     * For subclasses that override a delegate and still need the underlying value from the servlet
     * request that is wrapped at that moment.
     */
    protected HttpServletRequest getServletRequest() {
        return servletRequest;
    }

    protected PortletRequest getPortletRequest() {
        return portletRequest;
    }

    /**
     * Each delegate returns exactly what the servlet request returns, including null where it has
     * no value, for example getQueryString on a URL without a question mark.
     */
    public String getAuthType() {
        return servletRequest.getAuthType();
    }

    public String getPathTranslated() {
        return servletRequest.getPathTranslated();
    }

    public boolean isUserInRole(final String role) {
        return servletRequest.isUserInRole(role);
    }

    public String getPathInfo() {
        return servletRequest.getPathInfo();
    }

    public String getServletPath() {
        return servletRequest.getServletPath();
    }

    public String getQueryString() {
        return servletRequest.getQueryString();
    }

    public String getRemoteUser() {
        return servletRequest.getRemoteUser();
    }

    public boolean isRequestedSessionIdFromCookie() {
        return servletRequest.isRequestedSessionIdFromCookie();
    }

    public Principal getUserPrincipal() {
        return servletRequest.getUserPrincipal();
    }

    public String getRequestedSessionId() {
        return servletRequest.getRequestedSessionId();
    }

    public String getRequestURI() {
        return servletRequest.getRequestURI();
    }

    public boolean isRequestedSessionIdValid() {
        return servletRequest.isRequestedSessionIdValid();
    }

    public boolean isRequestedSessionIdFromURL() {
        return servletRequest.isRequestedSessionIdFromURL();
    }

    public RequestDispatcher getRequestDispatcher(final String path) {
        return servletRequest.getRequestDispatcher(path);
    }

    public String getCharacterEncoding() {
        return servletRequest.getCharacterEncoding();
    }

    public int getContentLength() {
        return servletRequest.getContentLength();
    }

    public String getContentType() {
        return servletRequest.getContentType();
    }

    public String getProtocol() {
        return servletRequest.getProtocol();
    }

    public String getScheme() {
        return servletRequest.getScheme();
    }

    /**
     * Under the servlet API, a request whose input stream was already taken throws
     * IllegalStateException here. An IOException from the servlet request passes through
     * unchanged.
     */
    public BufferedReader getReader() throws IOException {
        return servletRequest.getReader();
    }

    public String getRemoteAddr() {
        return servletRequest.getRemoteAddr();
    }

    public String getServerName() {
        return servletRequest.getServerName();
    }

    public int getServerPort() {
        return servletRequest.getServerPort();
    }

    public String getRemoteHost() {
        return servletRequest.getRemoteHost();
    }
}
