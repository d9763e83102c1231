/*
 * Creates servlet request wrappers for portlet processing: one kind for the action phase and one
 * for the render phase, each tied to a portlet window ID, plus a legacy wrapper that takes only
 * the request. The factory keeps no state, so init and destroy do nothing and every getter builds
 * a fresh wrapper around the request it is given.
 */
package com.ibm.wps.engine.pe.factory.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.pe.factory.RequestWrapperFactory;
import com.ibm.wps.engine.pe.wrappers.ActionRequestWrapper;
import com.ibm.wps.engine.pe.wrappers.LegacyRequestWrapper;
import com.ibm.wps.engine.pe.wrappers.RenderRequestWrapper;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

public class RequestWrapperFactoryImpl implements RequestWrapperFactory
{
    // Private Constants ---------------------------------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    public RequestWrapperFactoryImpl()
    {
    }

    /**
     * No initialisation needed.
     * @see org.apache.pluto.factory.Factory#init(ServletConfig config, Map properties)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
    }

    /**
     * Nothing to release.
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    public HttpServletRequest getStdActionRequestWrapper(HttpServletRequest request,
                                                     ObjectID portletWindowID)
    {
        // A new ActionRequestWrapper is made on every call, so no wrapper is shared between
        // requests or callers.
        return new ActionRequestWrapper(request, portletWindowID);
    }
    
    public HttpServletRequest getStdRenderRequestWrapper(HttpServletRequest request,
                                                  ObjectID portletWindowID)
    {
        return new RenderRequestWrapper(request, portletWindowID);
    }

    /**
     * Unlike the two methods above, no window ID is passed here.
     */
    public HttpServletRequest getLegacyRequestWrapper(HttpServletRequest request)
    {
        return new LegacyRequestWrapper(request);
    }
}
