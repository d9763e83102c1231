/*
 * Hands out the mashup proxy's service for a servlet mapping as the portal's
 * PortalAjaxProxyService. The inherited lookup picks the service, and a small private wrapper
 * gives it the portal interface while forwarding connection creation and the mapping URL.
 */
package com.ibm.wps.resolver.proxy;

import com.ibm.mashups.proxy.AjaxProxyService;
import com.ibm.mashups.proxy.MappingURLProvider;
import com.ibm.mashups.proxy.exceptions.AjaxProxyServiceHomeException;
import com.ibm.mm.proxy.servlet.DefaultServletAjaxProxyServiceHome;
import com.ibm.portal.resolver.proxy.service.PortalAjaxProxyService;
import com.ibm.portal.resolver.proxy.service.PortalAjaxProxyServiceHome;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The portal's AJAX proxy service home (extension com.ibm.wps.resolver.proxy.PortalAjaxProxyServiceHome):
 * the mashup proxy's service for the mapping of the servlet path, with the configuration and the
 * connection filters of the extension registry.
 */
public class PortalAjaxProxyServiceHomeImpl extends DefaultServletAjaxProxyServiceHome implements PortalAjaxProxyServiceHome {

	public PortalAjaxProxyService getAjaxProxyService(HttpServletRequest request, HttpServletResponse response,
		String mappingPath, ServletContext servletContext) throws AjaxProxyServiceHomeException {
		// The inherited lookup takes the mapping path before the request and response; a new
		// wrapper is built on each call.
		return new Service(getAjaxProxyService(mappingPath, request, response));
	}

	private static class Service implements PortalAjaxProxyService, AjaxProxyService, MappingURLProvider {

		private final AjaxProxyService service;

		Service(AjaxProxyService service) {
			this.service = service;
		}

		public HttpURLConnection createConnection(URL url) throws IOException {
			return service.createConnection(url);
		}

		public String getMappingURL() {
			// Gives null when the wrapped service does not itself provide a mapping URL.
			return service instanceof MappingURLProvider ? ((MappingURLProvider) service).getMappingURL() : null;
		}
	}
}
