/*
 * Turns a legacy Jetspeed request into a javax.portlet render request and the portal's internal
 * request type. Most calls forward to the legacy request under a matching name. Portlet properties
 * map to HTTP headers, the remote user is the legacy user's ID, and mode and window state are
 * converted by helper classes. Sessions come back wrapped through APIConverterFactory, and the
 * portlet window and servlet request are read from the internal request that PortletUtils finds.
 * Preferences and the portal context are not available and throw UnsupportedOperationException.
 */
package com.ibm.portal.portlet.apiconvert;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;

import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortalContext;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.User;

 class RenderRequest implements javax.portlet.RenderRequest, InternalPortletRequest {
    
    private static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Package-private so ActionRequest and PortletRequestDispatcher can reach the legacy request
     * directly.
     */
    PortletRequest jetspeedRequest;

    RenderRequest(final PortletRequest jetspeedRequest ) {
        this.jetspeedRequest = jetspeedRequest;
    }

    /**
     * Both this method and isPortletModeAllowed answer true for any argument, null included,
     * without consulting the legacy request.
     */
    public boolean isWindowStateAllowed(WindowState state) {
        return true;
        
    }

    public boolean isPortletModeAllowed(PortletMode mode) {
        return true;
        
    }

    public PortletMode getPortletMode() {
        // Read fresh on every call. The legacy mode is translated by PortletModeHelper, and the
        // window state below comes from the legacy request's window through WindowStateHelper, the
        // same window that ActionResponse.setWindowState writes to.
        return PortletModeHelper.convertToPortletMode(jetspeedRequest.getMode());
    }

    public WindowState getWindowState() {
        return WindowStateHelper.convertToWindowState( jetspeedRequest.getWindow().getWindowState() );

    }

    public PortletPreferences getPreferences() {
        throw new UnsupportedOperationException("This method is not supported");
    }

    public javax.portlet.PortletSession getPortletSession() {
        return getPortletSession(true);
    }

    /**
     * The create flag is passed on to the legacy call, and a null legacy
     * session gives null. The wrapper gets no context, so its getPortletContext throws.
     */
    public javax.portlet.PortletSession getPortletSession(boolean create) {
        org.apache.jetspeed.portlet.PortletSession jetspeedSession = jetspeedRequest.getPortletSession( create );
        if(jetspeedSession == null )
            return null;
        return APIConverterFactory.getInstance().getPortletSession( jetspeedSession, null );
    }
    
    public java.lang.String getProperty(java.lang.String name) {
        // Portlet properties are served from the HTTP headers of the legacy request, so a property
        // name such as "Accept" is looked up as a header name.
        return jetspeedRequest.getHeader( name );   
    }

    public Enumeration getProperties(java.lang.String name){
        return jetspeedRequest.getHeaders( name );
    }

    public Enumeration getPropertyNames(){
        return jetspeedRequest.getHeaderNames();
    }

    public PortalContext getPortalContext(){
        throw new UnsupportedOperationException("This method is not supported");
    }

    public java.lang.String getAuthType() {
        return jetspeedRequest.getAuthType();
    }

    public java.lang.String getContextPath() {
        return jetspeedRequest.getContextPath();
    }

    public java.lang.String getRemoteUser() {
        User user = jetspeedRequest.getUser();
        // Null when the legacy request has no user, otherwise the legacy user's ID;
        // getUserPrincipal is forwarded separately and is not derived from this.
        return user == null ? null : user.getID();
    }

    public Principal getUserPrincipal() {
        return jetspeedRequest.getUserPrincipal();
    }

    public boolean isUserInRole(java.lang.String role) {
        return jetspeedRequest.isUserInRole( role );
    }

    public java.lang.Object getAttribute(java.lang.String name) {
        return jetspeedRequest.getAttribute(name);
    }

    public Enumeration getAttributeNames(){
        return jetspeedRequest.getAttributeNames();
    }

    public java.lang.String getParameter(java.lang.String name) {
        return jetspeedRequest.getParameter( name );
    }

    public Enumeration getParameterNames(){
        return jetspeedRequest.getParameterNames();
    }

    public java.lang.String[] getParameterValues(java.lang.String name) {
       return jetspeedRequest.getParameterValues( name );
    }

    public Map getParameterMap(){
       return jetspeedRequest.getParameterMap();
    }

    public boolean isSecure() {
        return jetspeedRequest.isSecure();
    }

    /**
     * Attributes are stored on the legacy request itself, so values set here are visible to legacy
     * code and to an include run by PortletRequestDispatcher, which passes this same legacy
     * request.
     */
    public void setAttribute(java.lang.String name, java.lang.Object o) {
        jetspeedRequest.setAttribute( name, o );
    }

    public void removeAttribute(java.lang.String name) {
        jetspeedRequest.removeAttribute( name );
    }

    public java.lang.String getRequestedSessionId() {
        return jetspeedRequest.getRequestedSessionId();
    }

    public boolean isRequestedSessionIdValid() {
        return  jetspeedRequest.isRequestedSessionIdValid();
    }

    public java.lang.String getResponseContentType() {
        return jetspeedRequest.getContentType();
    }

    public Enumeration getResponseContentTypes() {
        // Always a one-element enumeration holding whatever getResponseContentType returns, so
        // exactly one type is reported.
        return Collections.enumeration(Collections.singleton( getResponseContentType()));
    }

    public Locale getLocale(){
        return jetspeedRequest.getLocale();
    }

    public Enumeration getLocales(){
        return jetspeedRequest.getLocales();
    }

    public java.lang.String getScheme(){
        return jetspeedRequest.getScheme();
    }

    public java.lang.String getServerName(){
        return jetspeedRequest.getServerName();
    }

    public int getServerPort() {
        return jetspeedRequest.getServerPort();
    }
    
    public PortletWindow getPortletWindow(){
        // PortletUtils locates the portal's internal request for the legacy one, and both this
        // method and getHttpServletRequest read from it on every call.
        return PortletUtils.getInternalRequest( jetspeedRequest ).getPortletWindow();
    }

    public HttpServletRequest getHttpServletRequest(){
        return PortletUtils.getInternalRequest( jetspeedRequest ).getHttpServletRequest();
    }
}
