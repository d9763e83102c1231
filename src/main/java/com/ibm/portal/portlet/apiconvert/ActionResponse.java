/*
 * Adapts a legacy Jetspeed portlet response to the standard action response, inheriting cookie,
 * URL and namespace handling from the response adapter. It keeps the legacy request alongside the
 * response because window state is changed through that request's window. Plain redirects go
 * straight to the legacy response.
 */
package com.ibm.portal.portlet.apiconvert;

import com.ibm.wps.pe.pc.util.WindowStateHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;
import javax.xml.namespace.QName;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * 
 * Adapter class to allow existing Jetspeed implementations of PortletResponse
 * to be used with the new Porlet API
 * 
 * 
 */
class ActionResponse extends PortletResponse implements
        javax.portlet.ActionResponse {
    private final static String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";

    /**
     * May be null; setWindowState then returns without changing anything.
     */
    PortletRequest jetspeedRequest;


    ActionResponse(org.apache.jetspeed.portlet.PortletResponse response,
            PortletRequest jetspeedRequest) {
        super(response);
        this.jetspeedRequest = jetspeedRequest;
    }


    /**
     * Converts the standard window state with WindowStateHelper and sets it on the legacy
     * request's window. An AccessDeniedException is rethrown unchecked with the original as its
     * cause, since this method declares only WindowStateException.
     */
    public void setWindowState(WindowState windowState)
            throws WindowStateException {
        if (jetspeedRequest == null)
            return;

        try {
            jetspeedRequest.getWindow().setWindowState(
                    WindowStateHelper.convertFromWindowState(windowState));

        } catch (AccessDeniedException e) {
            throw (RuntimeException) new RuntimeException("Access Denied")
                    .initCause(e);
        }

    }

    public PortletMode getPortletMode() {
        return null;
    }

    public WindowState getWindowState() {
        return null;
    }

    public void setPortletMode(PortletMode portletMode)
            throws PortletModeException {

    }

    /**
     * The location goes unchanged to the legacy response's redirect.
     */
    public void sendRedirect(String location) throws IOException {
        jetspeedResponse.sendRedirect(location);
    }

    public void sendRedirect(String location, String renderURLParamName)
            throws IOException {

    }

    public Map<String, String[]> getRenderParameterMap() {
        return Collections.emptyMap();
    }

    public void removePublicRenderParameter(String name) {
        
    }

    public void setEvent(QName name, Serializable value) {
        
    }

    public void setEvent(String name , Serializable value) {
        
    }

    public void setRenderParameter(String key, String value) {

    }

    public void setRenderParameter(String key, String[] values) {

    }


    public void setRenderParameters(Map map) {
        
    }

}
