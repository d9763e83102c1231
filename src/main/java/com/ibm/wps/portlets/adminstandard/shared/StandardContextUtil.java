/*
 * Reads, writes and removes named attributes on a portlet request, putting them either in the
 * request's own attribute map or in its portlet session, chosen by a scope string that is compared
 * case-insensitively against SESSION or REQUEST. Each method returns quietly when the request is
 * null and does nothing for any other scope value. Any exception raised along the way is logged
 * rather than thrown.
 */
package com.ibm.wps.portlets.adminstandard.shared;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.PortletRequest;

/**
 * Stores, reads and removes attributes in either the request scope or the
 * portlet session scope.
 */

public class StandardContextUtil {

	private static final String COPYRIGHT = ""
			+ "Licensed Materials - Property of IBM, 5724-E76, "
			+ "5724-E77, and 5655-M44, " + "(C) Copyright " + "IBM Corp. "
			+ "2001, 2006 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(
			StandardContextUtil.class);

	/**
	 * Scope strings accepted by all three methods; "Session" or "REQUEST" also match because
	 * comparison ignores case.
	 */
	public static final String SESSION = "session";

	public static final String REQUEST = "request";

	public static void removeObject(String key, String scope, PortletRequest req) {
		try {
			if (req == null)
				return;
			if (StandardContextUtil.REQUEST.equalsIgnoreCase(scope)) {
				req.removeAttribute(key);
			} else if (StandardContextUtil.SESSION.equalsIgnoreCase(scope)) {
				// The no-argument getPortletSession() creates a session when none exists, so
				// session-scope calls can start a session.
				req.getPortletSession().removeAttribute(key);
			}
		} catch (Exception ex) {
			logger.text(100, "removeObject", ex.getMessage(), ex);
		}
	}

	/**
	 * Returns null when the request is null, the scope matches neither constant, the attribute is
	 * absent, or the lookup throws.
	 */
	public static Object getObject(String key, String scope, PortletRequest req) {
		Object obj = null;
		try {
			if (req == null)
				return obj;
			if (StandardContextUtil.REQUEST.equalsIgnoreCase(scope)) {
				obj = req.getAttribute(key);
			} else if (StandardContextUtil.SESSION.equalsIgnoreCase(scope)) {
				obj = req.getPortletSession().getAttribute(key);
			}
		} catch (Exception ex) {
			logger.text(100, "getObject", ex.getMessage(), ex);
		}
		return obj;
	}

	public static void setObject(String key, String scope, Object value,
			PortletRequest req) {
		try {
			if (req == null)
				return;
			if (StandardContextUtil.REQUEST.equalsIgnoreCase(scope)) {
				req.setAttribute(key, value);
			} else if (StandardContextUtil.SESSION.equalsIgnoreCase(scope)) {
				req.getPortletSession().setAttribute(key, value);
			}
		} catch (Exception ex) {
			logger.text(100, "setObject", ex.getMessage(), ex);
		}
	}
}
