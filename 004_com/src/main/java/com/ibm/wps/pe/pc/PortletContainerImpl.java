package com.ibm.wps.pe.pc;

import com.ibm.wps.engine.pe.factory.FactoryAccess;
import com.ibm.wps.engine.pe.factory.RequestWrapperFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.ppr.ParallelRenderManager;
import com.ibm.wps.pe.ext.ppr.PortletContainerPPRExtException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.InternalPortletData;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.pe.pc.legacy.PPRHelper;
import com.ibm.wps.pe.pc.legacy.portal.PortletContainerEnvironment;
import com.ibm.wps.pe.pc.std.portal.PropertyManagerServiceFactory;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.services.factorymanager.FactoryManager;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.entity.PortletEntity;
import org.apache.pluto.om.window.PortletWindow;

/**
 * Class for the portlet container.
 * 
 * <p>
 * This class provides methods for executing portlet requests in the portlet
 * container.
 * </p>
 */
public class PortletContainerImpl extends PortletContainerService implements
		PPRHelper {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
			+ "5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";


	private static final Logger logger = LogManager.getLogManager()
			.getLogger(PortletContainerImpl.class);

	// Portlet container implementations
	private com.ibm.wps.pe.pc.legacy.PortletContainerImpl legacyContainer = new com.ibm.wps.pe.pc.legacy.PortletContainerImpl();

	private com.ibm.wps.pe.pc.std.PortletContainerImpl stdContainer = new com.ibm.wps.pe.pc.std.PortletContainerImpl();

	//	Factory for creating request wrappers for the legacy and std PCs
	private RequestWrapperFactory requestWrapperFactory = FactoryAccess
			.getRequestWrapperFactory();

	// Parallel rendering manager
	private ParallelRenderManager renderManager = null;

	/**
	 * Set only by initPPR. Before init runs both are false, and every render takes the direct
	 * path.
	 */
	private boolean pprEnabledLegacy;

	private boolean pprEnabledStd;

	public static final String PARALLEL_RENDERING_ENABLE_LEGACY = "legacy.useParallelRendering";

	public static final String PARALLEL_RENDERING_ENABLE_STD = "std.useParallelRendering";

	public static final String PARALLEL_RENDERING_TIMEOUT = "parallelRenderingTimeOut";

	public static final String PARALLEL_RENDERING_QUEUESIZE = "parallelRenderingQueueSize";

	public static final String PARALLEL_RENDERING_CHUNKSIZE = "parallelRenderingChunkSize";

	/**
	 * Render a portlet.
	 * 
	 * <p>
	 * Call this method to render a portlet.
	 * </p>
	 * 
	 * @param portletWindow
	 *            <code>PortletWindow</code> object for the portlet that is to
	 *            be rendered.
	 * @param request
	 *            <code>HttpServletRequest</code> passed to the Render method
	 *            of the portlet container.
	 * @param response
	 *            <code>HttpServletResponse</code> passed to the Render method
	 *            of the portlet container.
	 * @exception PortletException
	 *                If any exception occurred in the portlet.
	 * @exception PortletContainerException
	 * @exception IOException
	 */
	public void renderPortlet(PortletWindow portletWindow,
			HttpServletRequest request, HttpServletResponse response)
			throws PortletException, java.io.IOException,
			PortletContainerException {

		// The level check keeps the argument array from being built when this trace level is off;
		// the same guard is used in every method.
		if (logger.isLogging(112)) {
			logger.entry(112, "renderPortlet",
					new Object[] { portletWindow, request, response });
		}

		// Each portlet type has its own parallel switch. For example, with std enabled and legacy
		// disabled, only standard portlets go through the render manager.
		boolean parallel = (isJavaxPortlet(portletWindow.getPortletEntity())) ? pprEnabledStd
				: pprEnabledLegacy;

		// renderManager stays null when both switches are off or when it could not be constructed;
		// rendering then runs directly in the matching container.
		if (parallel && renderManager != null) {
			renderManager.performService(
					(com.ibm.wps.pe.om.window.PortletWindow) portletWindow,
					request, response);
		} else {
			doRenderPortlet(portletWindow, request, response);
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "renderPortlet");
		}
	}

	/**
	 * Processes a portlet action.
	 * 
	 * <p>
	 * Call this method to process an action to be performed by a portlet
	 * </p>
	 * 
	 * @param portletWindow
	 *            <code>PortletWindow</code> object for the portlet.
	 * @param request
	 *            <code>HttpServletRequest</code> passed to the Action method of
	 *            the portlet container.
	 * @param response
	 *            <code>HttpServletResponse</code> passed to the Action method
	 *            of the portlet container.
	 * @exception PortletException
	 *                If any exception occurred in the portlet.
	 * @exception PortletContainerException
	 * @exception IOException
	 */

	public void processPortletAction(PortletWindow portletWindow,
			HttpServletRequest request, HttpServletResponse response)
			throws PortletException, IOException, PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "processPortletAction",
					new Object[] { portletWindow, request, response });
		}

		// Each container gets its own request wrapper. The standard wrapper is keyed by the window
		// id, which must be a com.ibm.wps.util.ObjectID for the cast to succeed.
		if (isJavaxPortlet(portletWindow.getPortletEntity())) {
			request = requestWrapperFactory
					.getStdActionRequestWrapper(request, (ObjectID) portletWindow.getId());
			stdContainer.processPortletAction(portletWindow, request, response);
		} else {
			request = requestWrapperFactory.getLegacyRequestWrapper(request);
			legacyContainer.processPortletAction(portletWindow, request,
					response);
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "processPortletAction");
		}

	}

	public void beginPage(HttpServletRequest request,
			HttpServletResponse response) throws PortletException,
			PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "beginPage", request,
					response);
		}

		// Page begin and end are handled only by the legacy container; the standard container
		// receives no page calls.
		request = requestWrapperFactory.getLegacyRequestWrapper(request);

		legacyContainer.beginPage(request, response);

		if (logger.isLogging(112)) {
			logger.exit(112, "beginPage");
		}

	}

	/**
	 * Releases all of the page-specific data being used by the Portlet
	 * Container for web applications.
	 * 
	 * <p>
	 * Call this method to delete the setting of the Portlet Container specific
	 * for web application.
	 * </p>
	 */
	public void endPage(HttpServletRequest request,
			HttpServletResponse response) throws PortletException,
			PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "endPage", request, response);
		}

		request = requestWrapperFactory.getLegacyRequestWrapper(request);

		legacyContainer.endPage(request, response);

		if (logger.isLogging(112)) {
			logger.exit(112, "endPage");
		}

	}

	/**
	 * Sets up the environment of the Portlet Container for the processing of a
	 * page.
	 * 
	 * <p>
	 * Call this method to init the settings of the Portlet Container for the
	 * processing of a page.
	 * </p>
	 * 
	 * @param allPortletsOnPage
	 *            <code>Collection</code> of all portlet windows on a
	 *            particular page.
	 */
	public void initPage(Collection allPortletsOnPage, Collection renderedPortletsOnPage,
			HttpServletRequest request, HttpServletResponse response)
			throws PortletException, PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "initPage", new Object[] {
					allPortletsOnPage, request, response });
		}

		// Collect the legacy portlets among all portlets
		Collection allOtherPortlets = new ArrayList(allPortletsOnPage.size());
		// Only legacy windows are kept from the full page list, because only the legacy container
		// is initialised per page.
		Iterator iter = allPortletsOnPage.iterator();

		while (iter.hasNext()) {
			PortletWindow portletWindow = (PortletWindow) iter.next();
			if (!isJavaxPortlet(portletWindow.getPortletEntity())) {
					allOtherPortlets.add(portletWindow);
			}
		}

		// Split rendered portlets into standard and legacy
		Collection renderedJavaxPortlets = new ArrayList(renderedPortletsOnPage.size());
		Collection renderedOtherPortlets = new ArrayList(renderedPortletsOnPage.size());
		
		// Every displayed window goes into exactly one of the two lists, so together they hold the
		// same windows as renderedPortletsOnPage.
		iter = renderedPortletsOnPage.iterator();

		while (iter.hasNext()) {
			PortletWindow portletWindow = (PortletWindow) iter.next();
			if (isJavaxPortlet(portletWindow.getPortletEntity())) {
					renderedJavaxPortlets.add(portletWindow);
			} else {
					renderedOtherPortlets.add(portletWindow);
			}
			
		}
				
		// init the page in the legacy PC
		HttpServletRequest legacyRequest = requestWrapperFactory
				.getLegacyRequestWrapper(request);

		// Legacy page setup runs before the parallel render below is started.
		legacyContainer.initPage(allOtherPortlets, renderedOtherPortlets, legacyRequest, response);

		// When both switches are on, the original displayed collection is handed over as is;
		// otherwise only the enabled type's subset is. For example, with only std enabled, legacy
		// windows are left for renderPortlet to draw directly. The render manager receives the
		// unwrapped request.
		if (renderManager != null) {
			if (pprEnabledLegacy && pprEnabledStd) {
				renderManager.render(request, response, renderedPortletsOnPage);
			} else if (pprEnabledLegacy) {
				renderManager.render(request, response, renderedOtherPortlets);
			} else if (pprEnabledStd) {
				renderManager.render(request, response, renderedJavaxPortlets);
			}
		}
		
		if (logger.isLogging(112)) {
			logger.exit(112, "initPage");
		}

	}

	/**
	 * Call to include the portlet title
	 * 
	 * <p>
	 * Call this method to include the portlet title for the specified portlet
	 * window.
	 * </p>
	 * 
	 * @param portletWindow
	 *            <code>PortletWindow</code> object for the portlet.
	 */
	public void includePortletTitle(
			com.ibm.wps.pe.om.window.PortletWindow portletWindow,
			HttpServletRequest request, HttpServletResponse response)
			throws PortletException, PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "includePortletTitle",
					new Object[] { portletWindow, request, response });
		}

		request = requestWrapperFactory.getLegacyRequestWrapper(request);

		legacyContainer.includePortletTitle(portletWindow, request, response);

		if (logger.isLogging(112)) {
			logger.exit(112, "includePortletTitle");
		}

	}

	public void perform(
			LegacyPortletContainer.Event event,
			HttpServletRequest request, HttpServletResponse response, Map map)
			throws PortletException, PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "perform", new Object[] {
					event, request, response });
		}

		try {
			// The action reference is exposed as a request attribute only while the action runs;
			// the finally block removes it even if the action throws.
			if (event.equals(LegacyPortletContainer.Event.PORTLET_ACTION)) {
				String actionReference = (String) map
						.get("actionReference");
				request.setAttribute("com.ibm.wps.pe.pc.legacy.PortletContainerImpl.ActionReference", actionReference);
				PortletWindow portletWindow = (PortletWindow) map
						.get("portletWindowInstance");
				try {
					this.processPortletAction(portletWindow, request, response);
				} finally {
					request.removeAttribute("com.ibm.wps.pe.pc.legacy.PortletContainerImpl.ActionReference");
				}
			} else if (event.equals(LegacyPortletContainer.Event.USER_LOGGED_IN)) {

				// performUserLogin wraps the request again, so the legacy container sees a wrapper
				// around this wrapper.
				request = requestWrapperFactory
						.getLegacyRequestWrapper(request);

				performUserLogin(request, response);
			} else {

				// Other events may arrive without a request; wrapping happens only when one is
				// present, and null is passed through to the legacy container.
				if (request != null) {
					request = requestWrapperFactory
							.getLegacyRequestWrapper(request);
				}

				legacyContainer.perform(event, request, response, map);
			}
		} catch (java.io.IOException e) {
			// perform does not declare IOException, so it is rethrown wrapped in a
			// PortletException, with the cause kept.
			throw new PortletException(e);
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "perform");
		}

	}

	/**
	 * Performs the user login handling of the legacy portlet container.
	 */
	public void performUserLogin(HttpServletRequest request,
			HttpServletResponse response) throws PortletException,
			PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "performUserLogin", request,
					response);
		}

		request = requestWrapperFactory.getLegacyRequestWrapper(request);

		legacyContainer.performUserLogin(request, response);

		if (logger.isLogging(112)) {
			logger.exit(112, "performUserLogin");
		}

	}

	public MenuTree getPortletMenuTree(
			com.ibm.wps.pe.om.window.PortletWindow portletWindow,
			HttpServletRequest servletRequest,
			HttpServletResponse servletResponse) throws PortletException,
			PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "getPortletMenuTree",
					new Object[] { portletWindow, servletRequest,
							servletResponse });
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "getPortletMenuTree");
		}

		servletRequest = requestWrapperFactory
				.getLegacyRequestWrapper(servletRequest);

		return legacyContainer.getPortletMenuTree(portletWindow, servletRequest,
				servletResponse);
	}

	public void beginPortletMenuTree(
			com.ibm.wps.pe.om.window.PortletWindow portletWindow)
			throws PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "beginPortletMenuTree",
					new Object[] { portletWindow });
		}

		legacyContainer.beginPortletMenuTree(portletWindow);

		if (logger.isLogging(112)) {
			logger.exit(112, "beginPortletMenuTree");
		}

	}

	public void endPortletMenuTree(
			com.ibm.wps.pe.om.window.PortletWindow portletWindow)
			throws PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "endPortletMenuTree",
					new Object[] { portletWindow });
		}

		legacyContainer.endPortletMenuTree(portletWindow);

		if (logger.isLogging(112)) {
			logger.exit(112, "endPortletMenuTree");
		}

	}

	public boolean supportsMarkup(PortletDefinition portletDefinition,
			String fromMarkup, String toMarkup) {

		// Standard portlets always answer false; only legacy definitions are asked.
		if (isJavaxPortlet(portletDefinition)) {
			return false;
		} else {
			return legacyContainer.supportsMarkup(portletDefinition, fromMarkup, toMarkup);
		}

	}

	/**
	 * Renders the portlet directly in the standard or legacy container.
	 */
	public void doRenderPortlet(PortletWindow portletWindow,
			HttpServletRequest request, HttpServletResponse response)
			throws PortletException, IOException, PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112, "doRenderPortlet",
					new Object[] { portletWindow, request, response });
		}

		// The same split as processPortletAction. Standard portlets get a render wrapper keyed by
		// the window id, and legacy portlets get the legacy wrapper.
		if (isJavaxPortlet(portletWindow.getPortletEntity())) {
			request = requestWrapperFactory.getStdRenderRequestWrapper(request, (ObjectID) portletWindow.getId());
			stdContainer.renderPortlet(portletWindow, request, response);
		} else {
			request = requestWrapperFactory.getLegacyRequestWrapper(request);
			legacyContainer.renderPortlet(portletWindow, request, response);
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "doRenderPortlet",
					new Object[] { portletWindow });
		}

	}

	/**
	 * @see com.ibm.wps.pe.pc.legacy.PPRHelper#_legacy_getInternalPortletData(com.ibm.wps.pe.om.definition.PortletDefinition)
	 */
	public InternalPortletData _legacy_getInternalPortletData(
			PortletDefinition portletDefinition)
			throws PortletContainerException {

		if (logger.isLogging(112)) {
			logger.entry(112,
					"_legacy_getInternalPortletData", portletDefinition);
		}

		if (logger.isLogging(112)) {
			logger.exit(112,
					"_legacy_getInternalPortletData");
		}

		return legacyContainer.getInternalPortletData(portletDefinition);
	}

	/**
	 * Determine whether the provided portlet entity is a javax.portlet or an
	 * old style portlet by examining the portlet definition of the entity.
	 */
	private boolean isJavaxPortlet(PortletEntity portletEntity) {
		// A window whose entity is null throws NullPointerException here, before any container is
		// chosen.
		return isJavaxPortlet(portletEntity.getPortletDefinition());
	}

	/**
	 * Determine whether the provided portlet is a javax.portlet or an old style
	 * portlet.
	 */
	private boolean isJavaxPortlet(
			org.apache.pluto.om.portlet.PortletDefinition portlet) {
		// The definition must be the portal PortletDefinition; a plain Pluto definition throws
		// ClassCastException.
		return ((PortletDefinition) portlet).isStandard();
	}

	/**
	 * Initialises the individual portlet containers that make up the overall
	 * container structure.
	 */
	public void init(ServletConfig servletConfig, Properties properties)
			throws Exception {

		if (logger.isLogging(112)) {
			logger.entry(112, "init", servletConfig,
					properties);
		}

		// Split the init properties into two sets, one set for the legacy
		// container and another set for the standard container.
		java.util.Properties legacyProperties = new java.util.Properties();
		java.util.Properties stdProperties = new java.util.Properties();

		// Keys keep their prefix when copied, so "std.useParallelRendering" reaches the standard
		// container under that full name. Keys with neither prefix go to neither container, but
		// the full set is still read by initPPR.
		Iterator iter = properties.keys();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			if (key.startsWith("std.")) {
				String value = properties.getString(key);
				stdProperties.put(key, value);
			} else if (key.startsWith("legacy.")) {
				String value = properties.getString(key);
				legacyProperties.put(key, value);
			}
		}

		// Initialise the legacy container
		PortletContainerEnvironment legacyContainerEnvironment = new PortletContainerEnvironment();
		// The legacy environment gets the factory manager and the legacy information service. The
		// standard environment below gets a different set of services.
		legacyContainerEnvironment.addContainerService(FactoryManager
				.getService());
		legacyContainerEnvironment
				.addContainerService(com.ibm.wps.pe.factory.information.FactoryAccess
						.getLegacyService());
		legacyContainer.init("LegacyContainer", servletConfig,
				legacyContainerEnvironment, legacyProperties);

		// Initialise the standard portlet container

		com.ibm.wps.pe.pc.std.portal.PortletContainerEnvironment stdContainerEnvironment = new com.ibm.wps.pe.pc.std.portal.PortletContainerEnvironment();

		stdContainerEnvironment.addContainerService(FactoryManager
				.getService());

		stdContainerEnvironment
				.addContainerService(com.ibm.wps.pe.factory.information.FactoryAccess
						.getService());

		stdContainerEnvironment
				.addContainerService(com.ibm.wps.pe.factory.information.FactoryAccess
						.getUserInfoProviderService());

		// The property manager service is obtained from its factory
			PropertyManagerServiceFactory psmFactory;

			// The property manager service comes from a factory held by the factory manager; that
			// factory must be registered there, or the cast or call fails and init throws.
			psmFactory = (PropertyManagerServiceFactory) FactoryManager
					.getService().getFactory(PropertyManagerServiceFactory.class);
			
			stdContainerEnvironment.addContainerService(psmFactory
					.getPropertyManagerService());

		stdContainer.init("Pluto", servletConfig, stdContainerEnvironment,
				stdProperties);

		// Initialize parallel rendering manager
		initPPR(servletConfig, properties);

		if (logger.isLogging(112)) {
			logger.exit(112, "init");
		}
	}

	protected void destroy() throws Exception {

		if (logger.isLogging(112)) {
			logger.entry(112, "destroy");
		}

		// Only the two containers are shut down here; the render manager is not touched.
		legacyContainer.shutdown();
		stdContainer.shutdown();

		if (logger.isLogging(112)) {
			logger.exit(112, "destroy");
		}

	}

	/**
	 * Initialize parallel rendering manager.
	 * 
	 * @param servletConfig
	 * @param properties
	 * @throws PortletContainerException
	 */
	private void initPPR(ServletConfig servletConfig, Properties properties)
			throws PortletContainerException {
		// check if PPR is enabled
		pprEnabledLegacy = properties.getBoolean(
				PARALLEL_RENDERING_ENABLE_LEGACY, true);
		pprEnabledStd = properties.getBoolean(
				PARALLEL_RENDERING_ENABLE_STD, true);
		// -1 marks a missing setting. If any one of the three is missing, all three are dropped.
		// For example, a timeout of 30 and a queue size of 100 with no chunk size still lead to
		// init with only the work manager name.
		int queueSize = properties.getInteger(PARALLEL_RENDERING_QUEUESIZE, -1);
		int timeOut = properties.getInteger(PARALLEL_RENDERING_TIMEOUT, -1);
		int chunkSize = properties.getInteger(PARALLEL_RENDERING_CHUNKSIZE, -1);
		
		// With both switches off, the render manager is never created and stays null.
		if (pprEnabledLegacy || pprEnabledStd) {
			// Instantiate the ParallelRenderManager if PPR config key is true
			try {
				String parallelRenderingWorkManagerName = "wm/wpsWorkManager";
				// A missing parallel rendering extension, reported as
				// PortletContainerPPRExtException or NoClassDefFoundError, is logged and does not
				// fail init. Any other exception is logged the same way and leaves no render manager.
				renderManager = new ParallelRenderManager(servletConfig, this);
				if (timeOut == -1 || chunkSize == -1 || queueSize == -1) {
					renderManager.init(parallelRenderingWorkManagerName);
				} else {
					renderManager.init(parallelRenderingWorkManagerName, timeOut, queueSize,
							chunkSize);
				}
			} catch (PortletContainerPPRExtException e) {
				// PPR is not available
				logger.message(101,
								"init",
								PortletContainerMessages.PPR_DISABLED_0, e);
			} catch (NoClassDefFoundError e) {
				// PPR is not available
				logger.message(101,
								"init",
								PortletContainerMessages.PPR_DISABLED_0, e);
			} catch (Exception e) {
				// other errors disable parallel rendering
				renderManager = null;
				logger.message(101,
								"init",
								PortletContainerMessages.PPR_DISABLED_0, e);
			} 
		}
	}

}
