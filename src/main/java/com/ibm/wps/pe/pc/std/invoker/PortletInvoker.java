/*
 * Extends the Pluto portlet invoker with one more operation: running a given reflective Method
 * with an argument array against servlet request and response objects.
 */
package com.ibm.wps.pe.pc.std.invoker;

import java.lang.reflect.Method;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
 * Portlet Invoker handles the portlet lifecycle invocation.
 *
 */
public interface PortletInvoker extends org.apache.pluto.invoker.PortletInvoker
{
    /**
     * In the shown implementation, the method and arguments travel as request attributes, and the
     * result is read back from one. The result is therefore null when none was stored.
     */
    public Object invoke(HttpServletRequest Request, HttpServletResponse response, java.lang.reflect.Method userMethod, Object[] params) throws PortletException, PortletContainerException;
}
