package com.ibm.portal.resolver.proxy.service;

import com.ibm.mashups.proxy.exceptions.AjaxProxyServiceHomeException;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Hands out the portal's AJAX proxy service for a request to the proxy servlet.
 */
public interface PortalAjaxProxyServiceHome {

	/**
	 * @param request the request to the proxy
	 * @param response its response
	 * @param mappingPath the path of the proxy's mapping (the servlet path)
	 * @param servletContext the proxy servlet's context
	 * @return the service
	 */
	public PortalAjaxProxyService getAjaxProxyService(HttpServletRequest request, HttpServletResponse response,
		String mappingPath, ServletContext servletContext) throws AjaxProxyServiceHomeException;
}
