package com.ibm.wps.pe.pc.waspc.services.property;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.cs.information.EnvironmentInformationService;
import com.ibm.wps.pe.pc.waspc.core.WaspcServiceUtils;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;
import com.ibm.wsspi.portletcontainer.services.property.PropertyManagerService;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * WSP Specific implementation of PropertyManagerService that is a proxy class.
 * It resolves the portlet window and delegates to the pluto property service.
 * 
 *
 */

public class WaspcPropertyManagerServiceImpl implements PropertyManagerService {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Value stored under every standard feature key in getRequestProperties. All such entries
	 * share this one array instance.
	 */
	public static final String[] FEATURE_AVAILABLE_VALUE = { "true" };

	private final HttpServletRequest request;

	private final HttpServletResponse response;

	private final org.apache.pluto.services.property.PropertyManagerService containerService;

	private final EnvironmentInformationService envService;
	
	/**
	 * Constructs the instance with provided http request/response and containerService and the rendering context information service.
	 * @param request The Http request currently being processed
	 * @param response The Http response being returned
	 * @param containerService The pluto PropertyManagerService to which request is eventually delegated
	 * @param envService The service providing rendering context information; may be null.
	 */
	public WaspcPropertyManagerServiceImpl(final HttpServletRequest request, final HttpServletResponse response, final org.apache.pluto.services.property.PropertyManagerService containerService, final EnvironmentInformationService envService) {
		this.request = request;
		this.response = response;
		this.containerService = containerService;
		this.envService = envService;
	}

	/**
	 * Sets the response properties of the given portlet window.
	 * @param portletWindowId The windowId of the portlet for which properties are set
	 * @param properties The properties to set on portlet
	 */
	public void setResponseProperties(final PortletWindowIdentifier portletWindowId, final Map properties) {
		// The identifier is resolved to the window before delegation. Request and response are the
		// pair given at construction, not per call.
		containerService.setResponseProperties( WaspcServiceUtils.getPortletWindow( portletWindowId ), request, response, properties );
	}

	/**
	 * Retrieves the request properties of the given portlet window.
	 * @param portletWindowId The windowId of the portlet for which to retrieve the properties.
	 * @return The properties to send along with the request. 
	 */
	public Map getRequestProperties(final PortletWindowIdentifier portletWindowId) {
		// The map returned by the pluto service is extended in place, so it must be mutable.
		// Feature keys added below overwrite any property with the same key.
		Map requestProperties = containerService.getRequestProperties( WaspcServiceUtils.getPortletWindow( portletWindowId ), request );
		// add the available standard features as request properties
		if (envService != null) {
		    // Each list element becomes a key as is. The list must not be null whenever envService
		    // is set.
		    List stdFeatures = envService.getStdFeatureInformation();
		    for (Iterator it = stdFeatures.iterator(); it.hasNext();) {
		        requestProperties.put(it.next(), FEATURE_AVAILABLE_VALUE);
		    }
		}
		return requestProperties;
	}

	/**
	 * Returns the existing response properties set onto request.
	 * @param portletWindow The portlet whose properties are requested.
	 * @return The Response properties that are set along with request.
	 */
	public Map getResponseProperties( final PortletWindow portletWindow ) {
		// Takes an already resolved window, unlike the two methods above, which resolve it from an
		// identifier.
		return containerService.getResponseProperties( portletWindow, request );
	}
	
}
