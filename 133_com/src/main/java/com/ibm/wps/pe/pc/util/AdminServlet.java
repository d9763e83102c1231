package com.ibm.wps.pe.pc.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.impl.PortletSessionImpl;
import com.ibm.wps.pe.pc.legacy.util.PortletSessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Runs session tasks named by the request attribute ADMIN_TASK, never by request parameters.
 * Without that attribute it only prints a banner.
 */
public class AdminServlet extends HttpServlet {

	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
					+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
					+ "US Government Users Restricted Rights - "
					+ "Use, duplication or disclosure restricted by GSA "
					+ "ADP Schedule Contract with IBM Corp.";

	private static final Logger logger =
			LogManager.getLogManager().getLogger(AdminServlet.class);

	/**
	 * the name of the servlet under which it can be registered.
	 */
	public static final String SERVLET_NAME = "com_ibm_wps_AdminServlet";

	/**
	 * attribute name of the request attribute that contains the task the
	 * admin servlet should process (e.g. logout / session clone)
	 */
	public static final String ADMIN_TASK =
			"com.ibm.wps.pe.pc.legacy.impl.task";

	/**
	 * the task data contianer. This special object is only used for tasks
	 * that need more parameters than just the task (which is only a opcode)
	 */
	public static final String ADMIN_TASK_DATA =
			"com.ibm.wps.pe.pc.legacy.impl.task.data";

	/**
	 * the session should be logged out (in the current context only!).
	 */
	public static final int TASK_SESSION_LOGOUT = 1;

	/**
	 * clone portletsession data
	 */
	public static final int TASK_SESSION_CLONE = 2;

	/**
	 * clear data in portletsession
	 */
	public static final int TASK_PORLTETSESSION_DELETE = 3;

	/**
	 * servlet context attribute under which the classloader of this servlet is shared.
	 */
	public static final String CLASSLOADER =
			"com.ibm.wps.pe.pc.classloader";

	/**
	 * prefix of the session attribute names of portlet-scoped session data.
	 */
	private static final String PORTLET_SCOPE_NAMESPACE = "javax.portlet.p.";

	/**
	 * initialize the admin servlet.
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		// Publishes the context class loader of the thread running init in the servlet context
		// under CLASSLOADER, so other code can share it.
		ClassLoader servletLoader = Thread.currentThread().getContextClassLoader();
		if (logger.isLogging(112))
			logger.text(112, "init", "Found classloader " + servletLoader);

		// put the current classloader in place so that it can be shared
		config.getServletContext().setAttribute(CLASSLOADER, servletLoader);
	}

	/**
	 * handle a servlet request.
	 */
	public void service(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		if (logger.isLogging(112))
			logger.entry(112, "init", request, response);

		// A value under ADMIN_TASK that is not an Integer fails here with ClassCastException.
		Integer task = (Integer) request.getAttribute(ADMIN_TASK);

		if (logger.isLogging(112))
			logger.text(112, "service", "Processing task " + task);

		if (task != null) {
			// Any task value other than the three constants is ignored and writes nothing to the
			// response.
			switch (task.intValue()) {
				case TASK_SESSION_LOGOUT:
					// getSession(false) means no task ever creates a session. Without an existing
					// session every task does nothing.
					HttpSession session = request.getSession(false);

					if (session != null) {
						if (logger.isLogging(112))
							logger.text(112, "service", "Invalidating session " + session);
						session.invalidate();
					}
					break;

				case TASK_SESSION_CLONE:
					session = request.getSession(false);
					if (session != null) {

						// Clone task data layout: [0] source ObjectID, [1] target ObjectID, [2]
						// Boolean. True copies portlet-scoped attributes; false clones through
						// PortletSessionManager.
						Object[] taskData = (Object[]) request.getAttribute(ADMIN_TASK_DATA);
						ObjectID sessionID = (ObjectID) taskData[0];

						ObjectID clonedSessionID = (ObjectID) taskData[1];

						if(((Boolean) taskData[2]).booleanValue()){
                            cloneJSRSessionData(session, sessionID, clonedSessionID );
							if (logger.isLogging(112))
								logger.text(112, "service", "New session data " + session);
						}
						else{
							PortletSessionImpl clonedSession = PortletSessionManager.clonePortletSession(session, sessionID, clonedSessionID);
							if (logger.isLogging(112))
								logger.text(
										112,
										"service",
										"Created portletsession clone " + clonedSession);
						}
					}
					break;

				case TASK_PORLTETSESSION_DELETE:
					session = request.getSession(false);
					if (session != null) {
						// Delete task data layout: [0] ObjectID, [1] Boolean. True removes
						// portlet-scoped attributes; false clears through PortletSessionManager.
						Object[] taskData = (Object[]) request.getAttribute(ADMIN_TASK_DATA);
						ObjectID sessionID = (ObjectID) taskData[0];
						if(((Boolean) taskData[1]).booleanValue()){
							clearJSRSessionData( session, sessionID);
							if (logger.isLogging(112))
								logger.text(112, "service", "New session data " + session);
						}
						else{
							PortletSessionManager.clearPortletSession(session, sessionID);
							if (logger.isLogging(112))
								logger.text(112, "service", "Deleted portletsession, session is now " + session);
						}
					}
			}
		}
		else {
			response.getWriter().print("This is the portal admin servlet");
		}

		if (logger.isLogging(112))
			logger.exit(112, "init");
	}

	/**
	 * copy the portlet-scoped session data of one portlet to another.
	 */
	private static void cloneJSRSessionData(HttpSession session, ObjectID sessionID, ObjectID clonedSessionID) {
		// Portlet-scoped names are "javax.portlet.p." + scope + '?' + name. The trailing '?' keeps
		// scope "ab" from matching attributes of scope "abc".
		String inprefix = PORTLET_SCOPE_NAMESPACE + org.apache.pluto.core.impl.PortletSessionImpl.getSessionScope(sessionID) + '?';
		String outprefix = PORTLET_SCOPE_NAMESPACE + org.apache.pluto.core.impl.PortletSessionImpl.getSessionScope(clonedSessionID) + '?';

		for (Iterator attrNames = Collections.list(session.getAttributeNames()).iterator(); attrNames.hasNext();) {
			String attr = (String) attrNames.next();
			if (attr.startsWith(inprefix)) {
				if (logger.isLogging(112))
					logger.text(112, "cloneJSRSessionData", "Copying attribute " + attr);

				// With prefixes "javax.portlet.p.S1?" and "javax.portlet.p.S2?",
				// "javax.portlet.p.S1?count" becomes "javax.portlet.p.S2?count". Both names then
				// refer to the same value object.
				String outname = outprefix + attr.substring(inprefix.length());
				Object value = session.getAttribute(attr);
				session.setAttribute(outname, value);
			}
		}
	}

	/**
	 * clear the portletsession data.
	 */
	private static void clearJSRSessionData(HttpSession session, ObjectID sessionID) {
		String inprefix = PORTLET_SCOPE_NAMESPACE + org.apache.pluto.core.impl.PortletSessionImpl.getSessionScope(sessionID) + '?';

		// Names are collected first and removed afterwards, so the session is not changed while
		// its attribute names are being enumerated.
		List removeList = new ArrayList();
		for (Enumeration attrNames = session.getAttributeNames(); attrNames.hasMoreElements();) {
			String attr = (String) attrNames.nextElement();
			if (attr.startsWith(inprefix)) {
				if (logger.isLogging(112))
					logger.text(112, "removeJSRSessionData", "Removing attribute " + attr);
				removeList.add(attr);
			}
		}

		for (Iterator removeIter = removeList.iterator(); removeIter.hasNext();) {
			session.removeAttribute((String) removeIter.next());
		}
	}

}
