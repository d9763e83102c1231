package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;

import javax.portlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.services.factory.FactoryManager;

/**
 * This class provides static access to the portlet object factories, which
 * are looked up through the <code>FactoryManager</code>.
 */
public class PortletObjectAccess {

	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Every factory is fetched once, when this class is initialized, and keyed by the API class
	 * rather than the factory interface. A factory registered with the FactoryManager later is
	 * never seen. A registered factory of the wrong type fails its cast during initialization,
	 * which leaves every method here unusable. If a lookup yields null, the failure only shows at
	 * the first call of the matching method.
	 */
	private static PortletLogFactory logFactory = (PortletLogFactory) FactoryManager.getFactory(PortletLog.class);
	private static PortletRequestFactory requestFactory = (PortletRequestFactory) FactoryManager
			.getFactory(PortletRequest.class);
	private static PortletResponseFactory responseFactory = (PortletResponseFactory) FactoryManager
			.getFactory(PortletResponse.class);
	private static PortletConfigFactory configFactory = (PortletConfigFactory) FactoryManager
			.getFactory(PortletConfig.class);
	private static PortletContextFactory contextFactory = (PortletContextFactory) FactoryManager
			.getFactory(PortletContext.class);
	private static PortletURIFactory portletURIFactory = (PortletURIFactory) FactoryManager
			.getFactory(PortletURI.class);
	private static PortletDataFactory portletDataFactory = (PortletDataFactory) FactoryManager
			.getFactory(PortletData.class);
	private static PortletSettingsFactory portletSettingsFactory = (PortletSettingsFactory) FactoryManager
			.getFactory(PortletSettings.class);
	private static PortletApplicationSettingsFactory portletApplicationSettingsFactory = (PortletApplicationSettingsFactory) FactoryManager
			.getFactory(PortletApplicationSettings.class);
	private static PortletWindowFactory portletWindowFactory = (PortletWindowFactory) FactoryManager
			.getFactory(PortletWindow.class);

	/**
	 * Returns a local <code>PortletLog</code> instance.
	 * 
	 * @return PortletLog: a local log object
	 */
	public static PortletLog getPortletLog() {
		return logFactory.getPortletLog();
	}

	/**
	 * Returns a <code>PortletRequest</code> for the given portlet window. Whether
	 * a session exists and whether the response is already committed are
	 * passed on to the request factory.
	 * 
	 * @param request
	 *            HttpServletRequest: original servlet request
	 * @param response
	 *            HttpServletResponse: original servlet response
	 * @param config
	 *            PortletConfig: portlets configuration
	 * @param check
	 *            boolean: flag passed on to the request factory
	 * @return PortletRequest: local portlet request
	 */
	public static PortletRequest getPortletRequest(com.ibm.wps.pe.om.window.PortletWindow window,
			HttpServletRequest request, HttpServletResponse response, PortletConfig config, boolean check) {

		// getSession(false) only tests whether a session exists and never creates one, so building
		// a portlet request does not start a session.
		boolean sessionStarted = request.getSession(false) != null;
		boolean responseCommitted = response.isCommitted();

		// Both flags are read before the factory runs, so it sees the state on entry. They go in
		// the order responseCommitted, then sessionStarted, to match the factory signature. A
		// swapped order still compiles. check reaches the factory as checkStateful.
		return requestFactory.getPortletRequest(window, request, response, config, check, responseCommitted,
				sessionStarted);
	}

	/**
	 * Returns a <code>PortletResponse</code> for the given portlet window.
	 * 
	 * @param request
	 *            PortletRequest: portlet request
	 * @param response
	 *            HttpServletResponse: original servlet response
	 * @param check
	 *            boolean: flag passed on to the response factory
	 * @return PortletResponse: local portlet response
	 */
	public static PortletResponse getPortletResponse(com.ibm.wps.pe.om.window.PortletWindow window,
			PortletRequest request, HttpServletResponse response, boolean check) {

		// The portlet request must already exist. The response factory receives that request
		// rather than the servlet request.
		return responseFactory.getPortletResponse(window, request, response, check);
	}

	/**
	 * Returns a local <code>PortletConfig</code> instance.
	 * 
	 * @param context
	 *            PortletContext: portlet context
	 * @param portletDefinitionName
	 *            PortletDefinition: portlet definition
	 * @return PortletConfig: a local PortletConfig instance
	 */

	public static PortletConfig getPortletConfig(PortletContext context, PortletDefinition portletDefinitionName) {
		return configFactory.getPortletConfig(context, portletDefinitionName);
	}

	/**
	 * Returns a local <code>PortletContext</code> instance.
	 * 
	 * @param webAppDefinition
	 *            WebApplicationDefinition: portlet application definition
	 * @return PortletContext: portlet context
	 */
	public static PortletContext getPortletContext(WebApplicationDefinition webAppDefinition) {
		// This method declares no checked exceptions, so the unavailable
		// exception is rethrown as a runtime exception.
		try {
			return contextFactory.getPortletContext(webAppDefinition);
		} catch (UnavailableException e) {
			// The original UnavailableException stays reachable as the cause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns a local PortletURI instance that points to the return location.
	 * 
	 * @param request
	 *            PortletRequest: portlet request
	 * @param response
	 *            HttpServletResponse: original response
	 * @return PortletURI: An abstract reference to a URI that points to a
	 *         return target within the portlet container
	 */
	public static PortletURI getPortletReturnURI(com.ibm.wps.pe.om.window.PortletWindow window, PortletRequest request,
			HttpServletResponse response) {

		return portletURIFactory.getPortletReturnURI(window, request, response);
	}

	/**
	 * Returns a local <code>PortletURI</code> instance that points to the portlet
	 * itself.
	 * 
	 * @param request
	 *            PortletRequest: portlet request
	 * @param response
	 *            HttpServletResponse: original response
	 * @return PortletURI: An abstract reference to a URI that points to this
	 *         portlet within the portlet container
	 */

	public static PortletURI getPortletURI(com.ibm.wps.pe.om.window.PortletWindow portletWindow,
			PortletWindow.State portletState, PortletRequest request, HttpServletResponse response) {
		// portletState is the imported PortletWindow.State, while portletWindow is the internal
		// window type, which is why that type is named in full.
		return portletURIFactory.getPortletURI(portletWindow, portletState, request, response);
	}

	/**
	 * Returns a local <code>PortletData</code> instance.
	 * 
	 * @param portletWindow
	 *            PortletWindow: the portlet window the data belongs to
	 * @return PortletData: internal portlet data object
	 */
	public static PortletData getPortletData(com.ibm.wps.pe.om.window.PortletWindow portletWindow) {

		return portletDataFactory.getPortletData(portletWindow);
	}

	/**
	 * Returns a local <code>PortletSettings</code> instance.
	 * 
	 * @param portletDefinition
	 *            PortletDefinition: the definition that is used to realize
	 *            settings
	 * @return PortletSettings: portlet settings object
	 */

	public static PortletSettings getPortletSettings(PortletDefinition portletDefinition) {

		return portletSettingsFactory.getPortletSettings(portletDefinition);
	}

	/**
	 * Returns a local <code>PortletApplicationSettings</code> instance.
	 * 
	 * @param portletDefinition
	 *            PortletDefinition: the definition that is used to realize
	 *            application settings
	 * @return PortletApplicationSettings: portlet application settings object
	 */
	public static PortletApplicationSettings getPortletApplicationSettings(PortletDefinition portletDefinition) {

		return portletApplicationSettingsFactory.getPortletApplicationSettings(portletDefinition);
	}

	/**
	 * Returns a local <code>PortletWindow</code> instance.
	 * 
	 * @param portletWindow
	 *            PortletWindow: internal portlet window
	 * @param portletRequest
	 *            PortletRequest: portlet request object
	 * @param response
	 *            HttpServletResponse: original servlet response
	 * @return PortletWindow: portlet window object
	 */

	public static PortletWindow getPortletWindow(com.ibm.wps.pe.om.window.PortletWindow portletWindow,
			PortletRequest portletRequest, HttpServletResponse response, PortletConfig config, boolean check) {

		// Turns the internal window into the imported PortletWindow type. check reaches the
		// factory as checkStateful.
		return portletWindowFactory.getPortletWindow(portletWindow, portletRequest, response, config, check);
	}

}
