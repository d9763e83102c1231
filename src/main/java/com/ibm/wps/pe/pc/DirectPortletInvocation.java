package com.ibm.wps.pe.pc;

import com.ibm.wps.pe.om.window.PortletWindow;

import java.lang.reflect.Method;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
 * A container that calls a method of a portlet of a window directly, outside the render and
 * action requests.
 */
public interface DirectPortletInvocation
{
    /** Calls the method on the portlet of the window with the arguments and returns its result. */
    public Object invoke(PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response,
                         Method method, Object[] parameter)
        throws PortletException, PortletContainerException;
}
