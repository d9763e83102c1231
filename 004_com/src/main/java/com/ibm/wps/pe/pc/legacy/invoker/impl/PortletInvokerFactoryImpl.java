/*
 * Builds a new invoker for each portlet definition and its data, and hands every one the servlet
 * config kept by init. The config stays null until init runs, so init must be called before any
 * invoker is requested. The properties map is not read, and destroy releases nothing.
 */
package com.ibm.wps.pe.pc.legacy.invoker.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.InternalPortletData;
import com.ibm.wps.pe.pc.legacy.factory.PortletInvokerFactory;
import com.ibm.wps.pe.pc.legacy.invoker.PortletInvoker;

import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * Factory that creates portlet invokers for legacy portlets.
 *
 */
public class PortletInvokerFactoryImpl implements PortletInvokerFactory {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Corp.";
	/**
	 * Shared by all invokers this factory creates; they use it to reach the servlet context when
	 * they dispatch.
	 */
	private ServletConfig servletConfig;
	
	public void init(ServletConfig config, Map properties) throws Exception {
		this.servletConfig = config;
	}
	
	public void destroy() throws Exception {	
	}
	
	public PortletInvoker getPortletInvoker(PortletDefinition portletDefinition, InternalPortletData data) {
		// Nothing is cached, so two calls with the same definition give two separate invokers.
		PortletInvoker invoker = new PortletInvokerImpl(portletDefinition, data, this.servletConfig);
		return invoker;
	}
}
