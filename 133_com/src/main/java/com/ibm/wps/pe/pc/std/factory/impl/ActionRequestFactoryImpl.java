/*
 * Builds portlet action requests for the Pluto container. Each call picks one of two
 * implementations by reading SecurityConfigHelper.isJava2SecEnabled. When the flag is true, the
 * classes imported from the proxies packages are built; otherwise, the fully qualified core
 * classes of the same names are built.
 */
package com.ibm.wps.pe.pc.std.factory.impl;

import com.ibm.wps.proxies.com_ibm_wps_pe_pc_std_core_impl.ParameterOverrideActionRequestImpl;
import com.ibm.wps.proxies.org_apache_pluto_core_impl.ActionRequestImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.ActionRequest;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.ActionRequestFactory;
import org.apache.pluto.om.window.PortletWindow;

/**
 * Holds no state, and init and destroy do nothing, so an instance can build requests without any
 * setup or teardown.
 */
public class ActionRequestFactoryImpl implements ActionRequestFactory {

	/**
	 * @see org.apache.pluto.factory.ActionRequestFactory#init(javax.servlet.ServletConfig,
	 *      java.util.Map)
	 */
	public void init(ServletConfig config, Map properties) throws Exception {
	}


	/**
	 * @see org.apache.pluto.factory.ActionRequestFactory#getActionRequest(org.apache.pluto.om.window.PortletWindow,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionRequest getActionRequest(PortletWindow window,
			HttpServletRequest servletRequest,
			HttpServletResponse servletResponse) {
		// Create and return new action request instance
		return SecurityConfigHelper.isJava2SecEnabled ? (ActionRequest) new ActionRequestImpl(
				window, servletRequest, servletResponse)
				: (ActionRequest) new org.apache.pluto.core.impl.ActionRequestImpl(
						window, servletRequest, servletResponse);
	}
	
	    /**
	     * Adds a parameter Map that is passed unchanged to the parameter-override request
	     * constructor, with the same window, request and response as the three-argument form.
	     */
	    public ActionRequest getActionRequest(PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse, Map parameters){ 
       // The flag is read on every call, so a change to it affects the next request built.
       return SecurityConfigHelper.isJava2SecEnabled ? (ActionRequest)new ParameterOverrideActionRequestImpl(portletWindow, servletRequest, servletResponse, parameters): (ActionRequest) new com.ibm.wps.pe.pc.std.core.impl.ParameterOverrideActionRequestImpl(portletWindow, servletRequest, servletResponse, parameters);

    }
	
	/**
	 * @see org.apache.pluto.factory.ActionRequestFactory#destroy()
	 */
	public void destroy() throws Exception {
	}
}
