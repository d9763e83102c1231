/*
 * Reads, writes and removes named objects in one of three scopes, chosen by a case-insensitive
 * scope name: request attributes, portlet session attributes, or a per-session cache obtained from
 * CachedStatePortletService. There are three families of overloads. One finds the request and
 * config through ThreadAttributesManager, one works on a JSP PageContext and handles only request
 * and session, and one takes an explicit PortletRequest. Every method catches any exception,
 * prints its stack trace and returns normally, so a failure reaches callers only as a missing
 * value or an unchanged store.
 */
package com.ibm.wps.pdm.util;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.portletservice.cachedstate.CachedStatePortletService;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class ContextUtil {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * These are the scope names the get, set and remove methods accept; matching ignores case, so
	 * "Session" selects the same scope as SESSION.
	 */
	public static final String SESSION = "session";
	public static final String REQUEST = "request";
	public static final String CACHE = "cache";
	/**
	 * This is the request attribute key under which the PortletRequest overloads look for a
	 * PortletContext when getPortletConfig finds no config.
	 */
	public static final String CONTEXT = "D940E062_FFC2_4720_AB43_808B854D98B7";

	/**
	 * A null or unrecognized scope name matches none of the branches and leaves everything
	 * unchanged.
	 */
	public static void removeObject(String scopeid, String scope) {
		try {
			if (REQUEST.equalsIgnoreCase(scope))
				getPortletRequest().removeAttribute(scopeid);
			else if (SESSION.equalsIgnoreCase(scope))
				getPortletRequest().getPortletSession().removeAttribute(scopeid);
			else if (CACHE.equalsIgnoreCase(scope)) {
				// The cache belongs to the session: the service is looked up from the config's
				// context and asked for the cache tied to the current portlet session, and
				// getObject and setObject repeat these same three steps.
				PortletContext context = getPortletConfig().getContext();
				CachedStatePortletService aService = (CachedStatePortletService) context.getService(CachedStatePortletService.class);
				Cache cache = aService.getCachedStateService(getPortletRequest().getPortletSession());
				cache.invalidate(scopeid);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns null for an unknown scope, for a missing key, or when any step throws, for example
	 * when getPortletRequest finds no registered request and the following call fails.
	 */
	public static Object getObject(String scopeid, String scope) {
		Object retObj = null;
		try {
			if (REQUEST.equalsIgnoreCase(scope))
				retObj = getPortletRequest().getAttribute(scopeid);
			else if (SESSION.equalsIgnoreCase(scope))
				retObj = getPortletRequest().getPortletSession().getAttribute(scopeid);
			else if (CACHE.equalsIgnoreCase(scope)) {
				PortletContext context = getPortletConfig().getContext();
				CachedStatePortletService aService = (CachedStatePortletService) context.getService(CachedStatePortletService.class);
				Cache cache = aService.getCachedStateService(getPortletRequest().getPortletSession());
				retObj = cache.get(scopeid);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retObj;
	}

	public static void setObject(String scopeid, String scope, Object object) {

		try {
			if (REQUEST.equalsIgnoreCase(scope))
				getPortletRequest().setAttribute(scopeid, object);
			else if (SESSION.equalsIgnoreCase(scope))
				getPortletRequest().getPortletSession().setAttribute(scopeid, object);
			else if (CACHE.equalsIgnoreCase(scope)) {
				PortletContext context = getPortletConfig().getContext();
				CachedStatePortletService aService = (CachedStatePortletService) context.getService(CachedStatePortletService.class);
				Cache cache = aService.getCachedStateService(getPortletRequest().getPortletSession());
				cache.put(scopeid, object);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the object registered under this key in ThreadAttributesManager, or null when
	 * nothing is registered or the stored object is not a PortletConfig; getPortletRequest and
	 * getPortletResponse follow the same pattern with their own keys.
	 */
	public static PortletConfig getPortletConfig() {
		Object obj = ThreadAttributesManager
				.getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");
		if (obj instanceof PortletConfig)
			return (PortletConfig) obj;
		else
			return null;
	}

	public static PortletRequest getPortletRequest() {
		Object obj = ThreadAttributesManager
				.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
		if (obj instanceof PortletRequest)
			return (PortletRequest) obj;
		else
			return null;
	}

	public static PortletResponse getPortletResponse() {
		Object obj = ThreadAttributesManager
				.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");
		if (obj instanceof PortletResponse)
			return (PortletResponse) obj;
		else
			return null;
	}

	/**
	 * This is true only when the servlet request object itself also implements PortletRequest; a
	 * null request gives false.
	 */
	public static boolean isInPortlet(ServletRequest request) {
		return (request instanceof PortletRequest);
	}

	/**
	 * The PageContext overloads have no cache branch, so "cache" acts like an unknown scope here:
	 * removeObject removes nothing, getObject returns null and setObject stores nothing.
	 */
	public static void removeObject(String scopeid, String scope, PageContext pageContext) {
		try {
			ServletRequest request = pageContext.getRequest();
			if (REQUEST.equalsIgnoreCase(scope))
				request.removeAttribute(scopeid);
			else if (SESSION.equalsIgnoreCase(scope))
				pageContext.getSession().removeAttribute(scopeid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static Object getObject(String scopeid, String scope, PageContext pageContext) {
		Object retObj = null;
		try {
			ServletRequest request = pageContext.getRequest();
			if (REQUEST.equalsIgnoreCase(scope))
				retObj = request.getAttribute(scopeid);
			else if (SESSION.equalsIgnoreCase(scope))
				retObj = pageContext.getSession().getAttribute(scopeid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retObj;
	}

	public static void setObject(
			String scopeid,
			String scope,
			Object object,
			PageContext pageContext) {

		try {
			ServletRequest request = pageContext.getRequest();
			if (REQUEST.equalsIgnoreCase(scope))
				request.setAttribute(scopeid, object);
			else if (SESSION.equalsIgnoreCase(scope))
				pageContext.getSession().setAttribute(scopeid, object);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void removeObject(String scopeid, String scope, PortletRequest request) {
		try {
			// A null request returns at once instead of failing inside the try block.
			if (request == null)
				return;
			if (REQUEST.equalsIgnoreCase(scope))
				request.removeAttribute(scopeid);
			else if (SESSION.equalsIgnoreCase(scope))
				request.getPortletSession().removeAttribute(scopeid);
			else if (CACHE.equalsIgnoreCase(scope)) {
				// The context comes from the registered PortletConfig when there is one, and
				// otherwise from the CONTEXT request attribute; if neither supplies one, the cache
				// step is skipped without error.
				PortletContext context = null;
				if (getPortletConfig() != null)
					context = getPortletConfig().getContext();
				if (context == null)
					context = (PortletContext) request.getAttribute(CONTEXT);
				if (context != null) {
					CachedStatePortletService aService = (CachedStatePortletService) context.getService(CachedStatePortletService.class);
					Cache cache = aService.getCachedStateService(request.getPortletSession());
					cache.invalidate(scopeid);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static Object getObject(String scopeid, String scope, PortletRequest request) {
		Object retObj = null;
		try {
			if (request == null)
				return retObj;
			if (REQUEST.equalsIgnoreCase(scope))
				retObj = request.getAttribute(scopeid);
			else if (SESSION.equalsIgnoreCase(scope))
				retObj = request.getPortletSession().getAttribute(scopeid);
			else if (CACHE.equalsIgnoreCase(scope)) {
				PortletContext context = null;
				if (getPortletConfig() != null)
					context = getPortletConfig().getContext();
				if (context == null)
					context = (PortletContext) request.getAttribute(CONTEXT);
				// Without a context the result stays null, which callers cannot tell apart from a
				// missing key.
				if (context != null) {
					CachedStatePortletService aService = (CachedStatePortletService) context.getService(CachedStatePortletService.class);
					Cache cache = aService.getCachedStateService(request.getPortletSession());
					retObj = cache.get(scopeid);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retObj;
	}

	public static void setObject(
			String scopeid,
			String scope,
			Object object,
			PortletRequest request) {

		try {
			if (request == null)
				return;
			if (REQUEST.equalsIgnoreCase(scope))
				request.setAttribute(scopeid, object);
			else if (SESSION.equalsIgnoreCase(scope))
				request.getPortletSession().setAttribute(scopeid, object);
			else if (CACHE.equalsIgnoreCase(scope)) {
				PortletContext context = null;
				if (getPortletConfig() != null)
					context = getPortletConfig().getContext();
				if (context == null)
					context = (PortletContext) request.getAttribute(CONTEXT);
				// If no context was found, the object is silently not stored.
				if (context != null) {
					CachedStatePortletService aService = (CachedStatePortletService) context.getService(CachedStatePortletService.class);
					Cache cache = aService.getCachedStateService(request.getPortletSession());
					cache.put(scopeid, object);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
