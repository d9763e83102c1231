package com.ibm.mm.proxy.resolverbridge;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.mashups.proxy.AjaxProxyService;
import com.ibm.mashups.proxy.AjaxProxyServiceHome;
import com.ibm.mashups.proxy.exceptions.AjaxProxyServiceHomeException;
import com.ibm.mm.framework.Platform;
import com.ibm.portal.resolver.proxy.service.CorAjaxProxyServiceHome;
import com.ibm.wps.resolver.utils.Helper;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Bridges between the {@link CorAjaxProxyServiceHome} API and the Ajax Proxy Service API
 */
public class CorAjaxProxyServiceHomeImpl implements CorAjaxProxyServiceHome {

	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " //$NON-NLS-1$
		+ ", " + "(C) 5724-U69 Copyright IBM Corp. 2008, 2010 - All Rights reserved. US Government " //$NON-NLS-1$ //$NON-NLS-2$
		+ "Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String LOG_CLASS = CorAjaxProxyServiceHomeImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Provides dependencies of this class.
	 */
	public interface Dependencies {

		/**
		 * Returns the Ajax Proxy Service Home.
		 *
		 * @return the Ajax Proxy Service Home
		 */
		AjaxProxyServiceHome getAjaxProxyServiceHome();

	}

	/** The Ajax Proxy Service Home */
	private final AjaxProxyServiceHome ajaxProxyServiceHome;

	/**
	 * Must be provided with all necessary dependencies.
	 *
	 * @param dependencies All necessary dependencies. This must not be <code>null</code>
	 */
	public CorAjaxProxyServiceHomeImpl(Dependencies dependencies) {
		// The home is fetched once here, so every call below uses the same instance. A null
		// dependencies argument fails here with a NullPointerException.
		this.ajaxProxyServiceHome = dependencies.getAjaxProxyServiceHome();
	}

	/*
	 * @see com.ibm.portal.resolver.proxy.service.CorAjaxProxyServiceHome#getAjaxProxyService(com.ibm.content.operations.registry.api.Context)
	 */
	public AjaxProxyService getAjaxProxyService(Context ctx) throws AjaxProxyServiceHomeException {
		// The level is checked once so that the entering, log and exiting calls agree even if the
		// level changes mid-call.
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "getAjaxProxyService(ctx)", new Object[] { ctx });
		}

		// see if default path is defined, otherwise use servlet entry path
		String sDefaultPath = Platform.getInstance().getConfigService().getString("com.ibm.mashups.proxy.defaultpath"); //$NON-NLS-1$

		// The configured path takes priority, and the request is consulted only when the setting
		// is absent. An empty string counts as defined and is passed on unchanged.
		if (sDefaultPath == null) {
			if (isLoggable) {
				LOGGER.log(LOG_LEVEL, "Default path for proxy not defined, matching servlet entry path"); //$NON-NLS-1$
			}

			HttpServletRequest req = Helper.getHttpServletRequest(ctx);
			// Without a request there is no path to fall back to, so fail instead of passing null
			// to the home.
			if (req == null) {
				throw new IllegalArgumentException("The associated HttpServletRequest is null"); //$NON-NLS-1$
			}

			sDefaultPath = req.getServletPath();
		}

		// The setting is read on every call, so a changed value applies from the next call on.
		AjaxProxyService proxy = this.ajaxProxyServiceHome.getAjaxProxyService(sDefaultPath);

		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "getAjaxProxyService(ctx)", proxy);
		}
		return proxy;
	}

}
