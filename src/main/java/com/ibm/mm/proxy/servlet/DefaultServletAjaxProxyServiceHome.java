/*
 * Adapts the generic proxy service home to servlet calls: the request-and-response lookup uses the
 * request's servlet path as the path, and the path lookup wraps request and response in a map
 * before handing both to the superclass's path-and-map lookup.
 */
package com.ibm.mm.proxy.servlet;

import com.ibm.mashups.proxy.AjaxProxyService;
import com.ibm.mashups.proxy.exceptions.AjaxProxyServiceHomeException;
import com.ibm.mashups.proxy.servlet.Constants;
import com.ibm.mashups.proxy.servlet.ServletAjaxProxyServiceHome;
import com.ibm.mm.proxy.DefaultAjaxProxyServiceHome;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet-specific ajax proxy service home instance that uses inheritance for convenience.
 */
public class DefaultServletAjaxProxyServiceHome
	extends DefaultAjaxProxyServiceHome implements ServletAjaxProxyServiceHome, Constants {
	protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, , (C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Constructor.
	 */
	public DefaultServletAjaxProxyServiceHome() {
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param dependencies_p The dependencies.
	 */
	public DefaultServletAjaxProxyServiceHome(
		final DefaultAjaxProxyServiceHome.Dependencies dependencies_p ) {

		super( dependencies_p );
	}

	/**
	 * {@inheritDoc}
	 */
	public AjaxProxyService getAjaxProxyService(
		final HttpServletRequest httpServletRequest_p,
		final HttpServletResponse httpServletResponse_p )
		throws AjaxProxyServiceHomeException {

		return getAjaxProxyService(
			httpServletRequest_p.getServletPath(),
			httpServletRequest_p,
			httpServletResponse_p );
	}

	/**
	 * {@inheritDoc}
	 */
	public AjaxProxyService getAjaxProxyService(
		final String pathInfo_p,
		final HttpServletRequest httpServletRequest_p,
		final HttpServletResponse httpServletResponse_p )
		throws AjaxProxyServiceHomeException {

		// The map's keys are the constants inherited from the implemented Constants interface.
		final Map optionalMap = new HashMap();
		optionalMap.put(
			SERVLET_REQUEST_PARAMETER,
			httpServletRequest_p );
		optionalMap.put(
			SERVLET_RESPONSE_PARAMETER,
			httpServletResponse_p );
		// Delegates to the superclass's path-and-map overload.
		return getAjaxProxyService(
			pathInfo_p,
			optionalMap );
	}
}
