/*
 * Lets code written against the standard javax.portlet RenderRequest read a legacy
 * org.apache.jetspeed.portlet.PortletRequest, and also serves as the portal's
 * InternalPortletRequest. Nearly every method forwards to the wrapped legacy request held in
 * jetspeedRequest. Properties map onto HTTP headers, and modes and window states pass through
 * helper converters. Sessions are wrapped by the APIConverterFactory singleton, while the portlet
 * window and servlet request come from the internal request found through PortletUtils. Mode and
 * state checks accept any value, and preferences and portal context throw
 * UnsupportedOperationException.
 */
package com.ibm.portal.portlet.apiconvert;

import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortalContext;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.WindowState;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.User;

class RenderRequest implements javax.portlet.RenderRequest, InternalPortletRequest
{
    /**
     * Stores the legacy request without a null check, so a null argument only fails later, as a
     * NullPointerException on the first delegated call.
     */
    RenderRequest(PortletRequest jetspeedRequest)
    {
        this.jetspeedRequest = jetspeedRequest;
    }

    /**
     * Every window state is reported as allowed; the legacy request is not consulted.
     */
    public boolean isWindowStateAllowed(WindowState windowState)
    {
        return true;
    }

    /**
     * Every portlet mode is reported as allowed; the legacy request is not consulted.
     */
    public boolean isPortletModeAllowed(PortletMode portletMode)
    {
        return true;
    }

    public PortletMode getPortletMode()
    {
        // Reads the legacy mode and translates it into a standard PortletMode with
        // PortletModeHelper.
        return PortletModeHelper.convertToPortletMode(jetspeedRequest.getMode());
    }

    public WindowState getWindowState()
    {
        // The state is read from the legacy request's window object, not from the request itself,
        // and then converted by WindowStateHelper.
        return WindowStateHelper.convertToWindowState(jetspeedRequest.getWindow().getWindowState());
    }

    public PortletPreferences getPreferences()
    {
        throw new UnsupportedOperationException("This method is not supported");
    }

    public javax.portlet.PortletSession getPortletSession()
    {
        // Uses true for create, so this call may create a session.
        return this.getPortletSession(true);
    }

    public javax.portlet.PortletSession getPortletSession(boolean create)
    {
        // The 'create' flag is passed on; the legacy session is wrapped if present
        org.apache.jetspeed.portlet.PortletSession fwSession = jetspeedRequest.getPortletSession(create);

        // A missing legacy session gives null.
        if (fwSession == null)
        {
            return null;
        }
        else
        {
            // The converter factory is asked on each call, with null as its second argument.
            return APIConverterFactory.getInstance().getPortletSession(fwSession, null);
        }
    }

    /**
     * Properties map onto the legacy request's HTTP headers: getProperty gives one header value,
     * getProperties gives all values of that header, and getPropertyNames gives the header names.
     */
    public String getProperty(String name)
    {
        return jetspeedRequest.getHeader(name);
    }

    public Enumeration getProperties(String name)
    {
        return jetspeedRequest.getHeaders(name);
    }

    public Enumeration getPropertyNames()
    {
        return jetspeedRequest.getHeaderNames();
    }

    public PortalContext getPortalContext()
    {
        throw new UnsupportedOperationException("This method is not supported");
    }

    public String getAuthType()
    {
        return jetspeedRequest.getAuthType();
    }

    public String getContextPath()
    {
        return jetspeedRequest.getContextPath();
    }

    public String getRemoteUser()
    {
        // The remote user is the legacy User's ID, not the principal's name, and it is null when
        // the legacy request has no user.
        User fwUser = jetspeedRequest.getUser();

        return (fwUser == null) ? null : fwUser.getID();
    }

    public Principal getUserPrincipal()
    {
        return jetspeedRequest.getUserPrincipal();
    }

    public boolean isUserInRole(String role)
    {
        return jetspeedRequest.isUserInRole(role);
    }

    public Object getAttribute(String name)
    {
        // Attributes are read from and written to the same legacy request, so a value set through
        // this wrapper is seen by legacy code that reads that request, and the reverse also holds.
        return jetspeedRequest.getAttribute(name);
    }

    public Enumeration getAttributeNames()
    {
        return jetspeedRequest.getAttributeNames();
    }

    public String getParameter(String name)
    {
        return jetspeedRequest.getParameter(name);
    }

    public Enumeration getParameterNames()
    {
        return jetspeedRequest.getParameterNames();
    }

    public String[] getParameterValues(String name)
    {
        return jetspeedRequest.getParameterValues(name);
    }

    public Map getParameterMap()
    {
        return jetspeedRequest.getParameterMap();
    }

    public boolean isSecure()
    {
        return jetspeedRequest.isSecure();
    }

    public void setAttribute(String name, Object o)
    {
        jetspeedRequest.setAttribute(name, o);
    }

    public void removeAttribute(String name)
    {
        jetspeedRequest.removeAttribute(name);
    }

    public String getRequestedSessionId()
    {
        return jetspeedRequest.getRequestedSessionId();
    }

    public boolean isRequestedSessionIdValid()
    {
        return jetspeedRequest.isRequestedSessionIdValid();
    }

    public String getResponseContentType()
    {
        // The response content type is taken from the legacy request's getContentType.
        return jetspeedRequest.getContentType();
    }

    public Enumeration getResponseContentTypes()
    {
        // Wraps that one value in a one-element Enumeration; a null content type still yields one
        // element, which is null.
        return Collections.enumeration(Collections.singleton(getResponseContentType()));
    }

    public Locale getLocale()
    {
        return jetspeedRequest.getLocale();
    }

    public Enumeration getLocales()
    {
        return jetspeedRequest.getLocales();
    }

    public String getScheme()
    {
        return jetspeedRequest.getScheme();
    }

    public String getServerName()
    {
        return jetspeedRequest.getServerName();
    }

    public int getServerPort()
    {
        return jetspeedRequest.getServerPort();
    }

    public String getMethod()
    {
        return jetspeedRequest.getMethod();
    }
    
   
    public String getETag()
    {
        // no e-tag needed for render
        return null;
    }
    
   
    public Map<String,String[]> getPrivateParameterMap()
    {
        // The private map is the whole legacy parameter map, and getPublicParameterMap is empty,
        // so every parameter counts as private.
        return this.getParameterMap();
    }

    
    public Cookie[] getCookies()
    {
        return jetspeedRequest.getCookies();
    }

   
    public Map<String,String[]> getPublicParameterMap()
    {
        // Collections.EMPTY_MAP is immutable, so a caller that puts into the returned map gets
        // UnsupportedOperationException.
        return Collections.EMPTY_MAP;
    }

   
    public String getWindowID()
    {
        try
        {
            // Serializes the window's ObjectID with the identification service; the window comes
            // from getPortletWindow, so it goes through the same internal-request lookup.
            return IdentificationMgr.getIdentification().serialize(this.getPortletWindow().getObjectID());
        }
        catch (SerializationException e)
        {
            // an id that cannot be serialized yields an empty window id
            return "";
        }
    }

   
    @Override
    public PortletWindow getPortletWindow()
    {
        // delegate to the legacy internal request
        return PortletUtils.getInternalRequest(this.jetspeedRequest).getPortletWindow();
    }

    
    @Override
    public HttpServletRequest getHttpServletRequest()
    {
        // Like getPortletWindow, looks up the internal request through PortletUtils on every call
        // instead of caching it.
        return PortletUtils.getInternalRequest(this.jetspeedRequest).getHttpServletRequest();
    }

    /**
     * The legacy request that every method delegates to; it is set only in the constructor.
     */
    PortletRequest jetspeedRequest;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
}
