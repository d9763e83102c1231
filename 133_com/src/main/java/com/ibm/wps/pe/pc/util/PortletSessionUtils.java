package com.ibm.wps.pe.pc.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.portlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Static helpers that pass portlet session cloning and removal to the web application definition
 * that owns the portlet.
 */
public class PortletSessionUtils {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger logger = LogManager.getLogManager().getLogger(PortletSessionUtils.class);
	
	
	/**
	 * Triggers cloning of the portlet's session in webcontainer for a given PortletWindow.
	 * @param reqObj current HttpServletRequest.
	 * @param resObj current HttpServletResponse.
	 * @param portletWindow portlet whose session is to be cloned. Must not be null. 
	 * @param targetWindow clone window.
	 */
	public static void clonePortletSessionInWebModule(final HttpServletRequest reqObj,
			final HttpServletResponse resObj,
			final PortletWindow portletWindow,
			final PortletWindow targetWindow) {
		
		// Every failure is caught and only logged, including a null window, which ends in the
		// Throwable branch. Callers get no exception and cannot tell whether the clone happened.
		if (logger.isLogging(112)) {
			logger.entry(112, "clonePortletSessionInWebModule", new Object[] {portletWindow, targetWindow});
		}

		try {
			// The web module is reached through entity, portlet definition and servlet definition.
			// A deleted resource or an unavailable module ends in its matching catch branch.
			WebApplicationDefinition webApplicationDefinition = portletWindow.getPortletEntity().getPortletDefinition()
					.getServletDefinition().getWebApplicationDefinition();
			
			if (logger.isLogging(112)) {
				logger.text(112, "clonePortletSessionInWebModule", "Clone session in web application " + webApplicationDefinition);
			}
			
			webApplicationDefinition.clonePortletSessionInWebModule(reqObj, resObj, portletWindow, targetWindow);
		} catch (ResourceDeletedException e) {
			if (logger.isLogging(110)) {
				logger.text(110, "clonePortletSessionInWebModule", "Could not get web module for {0}.", new Object[] { portletWindow }, e);
			}
		} catch (UnavailableException e) {
			if (logger.isLogging(110)) {
				logger.text(110, "clonePortletSessionInWebModule", "Could not access web module for {0}.", new Object[] { portletWindow }, e);
			}
		} catch (Throwable t) {
			if (logger.isLogging(110)) {
				logger.text(110, "clonePortletSessionInWebModule", "Failed to clone portlet session for {0}." , new Object[] { portletWindow }, t);
			}
		}
		
		if (logger.isLogging(112)) {
			logger.exit(112, "clonePortletSessionInWebModule");
		}
	}
	
	
	/**
	 * Triggers removal of the portlet's session for a given PortletWindow.
	 * @param reqObj current HttpServletRequest.
	 * @param resObj current HttpServletResponse.
	 * @param portletWindow window whose session is to be removed. Must not be null.
	 */
	public static void removePortletSessionInWebModule(final HttpServletRequest reqObj,
			final HttpServletResponse resObj,
			final PortletWindow portletWindow) {
		
		if (logger.isLogging(112)) {
			logger.entry(112, "removePortletSessionInWebModule", new Object[] {portletWindow});
		}

		// As with cloning, every failure is logged and swallowed, so removal is best effort.
		try {
			WebApplicationDefinition webApplicationDefinition = portletWindow.getPortletEntity().getPortletDefinition()
					.getServletDefinition().getWebApplicationDefinition();
		
			if (logger.isLogging(112)) {
				logger.text(112, "removePortletSessionInWebModule", "Delete session in web application " + webApplicationDefinition);
			}
		
			webApplicationDefinition.removePortletSessionInWebModule(reqObj, resObj, portletWindow);
		} catch (ResourceDeletedException e) {
			if (logger.isLogging(110)) {
				logger.text(110, "removePortletSessionInWebModule", "Could not get web module for {0}.", new Object[] { portletWindow }, e);
			}
		} catch (UnavailableException e) {
			if (logger.isLogging(110)) {
				logger.text(110, "removePortletSessionInWebModule", "Could not access web module for {0}.", new Object[] { portletWindow }, e);
			}
		} catch (Throwable t) {
			if (logger.isLogging(110)) {
				logger.text(110, "removePortletSessionInWebModule", "Failed to delete portlet session for {0}.", new Object[] { portletWindow }, t);
			}
		}
		
		if (logger.isLogging(112)) {
			logger.exit(112, "removePortletSessionInWebModule");
		}
	}
	
	
	/**
	 * The returned ObjectID keys the portlet session. Which ID is used depends only on
	 * isStandard().
	 */
	private static ObjectID getSessionScope(PortletWindow portletWindow, WebApplicationDefinition webApplicationDefinition) {
		if (webApplicationDefinition.isStandard()) {
			// For standard web applications the session has window scope,
			// i.e. it must be separated from any other instance of the same portlet
			return portletWindow.getObjectID();
		} else {
			// For non-standard web applications the session has 
			// entity scope, i.e. it may be shared with other instances
			// of the same portlet
			return portletWindow.getPortletEntity().getSessionScope();
		}
	}
	

}
