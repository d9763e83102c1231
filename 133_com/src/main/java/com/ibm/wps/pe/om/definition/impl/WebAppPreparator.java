package com.ibm.wps.pe.om.definition.impl;

import com.ibm.websphere.servlet.context.IBMServletContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminManagerFactory;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.std.invoker.impl.PortletServlet;
import com.ibm.wps.pe.pc.util.AdminServlet;
import com.ibm.wps.services.config.Config;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

/**
 * Static helpers that register dynamic servlets on a web module's servlet context and, if
 * configured, start a stopped application. The private constructor prevents instances.
 */
public class WebAppPreparator {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example, " + //$NON-NLS-1$
			"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final Logger logger = LogManager.getLogManager()
	.getLogger(WebAppPreparator.class);

	/** Additional init parameters for the dynamic servlets */
	private static final Properties INIT_PARAMS = new Properties();

	private static final String CLASSLOADER = "com.ibm.wps.pe.pc.classloader"; //$NON-NLS-1$

	/**
	 * the lazyStart configuration parameter. Set to false (disable lazy start)
	 * by default. If configured as true, an application that is not running
	 * will be automatically started if accessed.
	 */
	private static final boolean lazyStart = Boolean.parseBoolean(
			Config.getParameters().getString("application.lazystart", "false")); //$NON-NLS-1$ //$NON-NLS-2$

	private WebAppPreparator() {
	}

	/**
	 * Registers a PortletServlet for one portlet, named after the portlet plus "_proxyServlet"
	 * (portlet "Foo" gives "Foo_proxyServlet"). It uses the definition's servlet mapping. The
	 * context must be an IBMServletContext, or the cast fails with ClassCastException. Every
	 * wrapper servlet receives the same INIT_PARAMS instance, and this class never adds entries to
	 * it.
	 */
	static void createWrapperServlet(ServletDefinition servDef,
			ServletContext context) throws IOException, ServletException {
		String servletName = servDef.getPortletName() + "_proxyServlet"; //$NON-NLS-1$
		String servletMapping = servDef.getServletMapping();
		if (logger.isLogging(110)) {
			logger.text(110, "createWrapperServlet", //$NON-NLS-1$
					"Creating dynamic wrapper servlet for " + servletName //$NON-NLS-1$
							+ ", " + servletMapping); //$NON-NLS-1$
		}

		((IBMServletContext) context).addDynamicServlet(servletName,
				PortletServlet.class.getName(), servletMapping, INIT_PARAMS);
	}

	/**
	 * Registers AdminServlet under a fixed name and mapping with no init parameters, so each
	 * context gets at most one distinct admin servlet name.
	 */
	static void createAdminServlet(ServletContext context)
	throws ServletException {
		if (logger.isLogging(110)) {
			logger.text(110, "createWrapperServlet", //$NON-NLS-1$
					"Creating admin servlet for " + context); //$NON-NLS-1$
		}
		((IBMServletContext) context).addDynamicServlet(
				"com_ibm_wps_AdminServlet", //$NON-NLS-1$
				AdminServlet.class.getName(), "/com_ibm_wps_AdminServlet", null); //$NON-NLS-1$
	}

	/**
	 * Starts a stopped web application on the fly. This is only done if the
	 * "application.lazystart" configuration parameter is set to true.
	 *
	 * @param appName the name of the application to start
	 * @return true if the application was started, false otherwise
	 */
	static boolean tryStart(String appName) {
		// lazyStart is read once when the class loads, so changing application.lazystart has no
		// effect until the class is loaded again.
		if (!lazyStart) {
			if (logger.isLogging(112)) {
				logger.text(112, "tryLazyStart", //$NON-NLS-1$
						"lazyStart not configured, exiting"); //$NON-NLS-1$
			}
			return false;
		}

		if (logger.isLogging(110)) {
			logger.text(110, "tryLazyStart", //$NON-NLS-1$
					"Trying to start up application " + appName); //$NON-NLS-1$
		}
		try {
			AppServerAdminManagerFactory.getManager().start(appName);
		} catch (Throwable t) {
			logger.message(100, "tryLazyStart", //$NON-NLS-1$
					PortletContainerMessages.ERROR_DURING_LAZY_APP_START_1,
					new Object[] { appName }, t);
			return false;
		}
		return true;
	}
}
