package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.impl.PortletSessionData;
import com.ibm.wps.pe.pc.legacy.impl.PortletSessionImpl;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.pluto.PortletContainerServices;

/**
 * This class manages the portlet session.
 *
 * The session data is stored as an attribute in the servlet session under a
 * namespaced name. If the session data can't be found, the portlet session
 * can't be found.
 */
public class PortletSessionManager {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(PortletSessionManager.class);
	private static final String PRIVATE = "PRIVATE";
	private static final String SESSION_DATA = "PortletSessionData";

	/**
	 * Drops the session data of every portlet from the user's session (on logout); each portlet
	 * session is invalidated as its data is unbound.
	 */
	public static void invalidateAllWebModuleSessions(final HttpServletRequest request, final HttpServletResponse response) {
		final HttpSession session = request.getSession(false);
		if (session == null) {
			return;
		}
		final List names = new ArrayList();
		for (final Enumeration en = session.getAttributeNames(); en.hasMoreElements();) {
			final String name = (String) en.nextElement();
			if (session.getAttribute(name) instanceof PortletSessionData) {
				names.add(name);
			}
		}
		for (int i = 0; i < names.size(); i++) {
			session.removeAttribute((String) names.get(i));
		}
	}

	/**
	 * Removes the session data of the given portlet and all of its attributes.
	 *
	 * @param session
	 *            HttpSession
	 * @param entityID
	 *            id of the portlet whose session is cleared
	 * @return true if session data existed and was removed
	 */
	public static boolean clearPortletSession(final HttpSession session, final ObjectID entityID) {
		// The key must be built exactly as in createPortletSession and getSessionData (PRIVATE,
		// id, SESSION_DATA), or this method finds nothing to remove.
		String sessionDataName = NamespaceMapperAccess.getNamespaceMapper().encode(PRIVATE, entityID, SESSION_DATA);

		if (logger.isLogging(112)) {
			logger.entry(112, "clearPortletSession", new Object[] { session, sessionDataName });
		}

		boolean removed = false;

		//
		// get the existing session data and see if it exists
		//
		final PortletSessionData sessionData = (PortletSessionData) session.getAttribute(sessionDataName);
		if (sessionData != null) {
			removed = true;
			//
			// remove the session data
			//
			if (logger.isLogging(112)) {
				logger.text(112, "clearPortletSessions", "Removing PortletSessionData with name {0}: {1}",
						new Object[] { sessionDataName, sessionData });
			}

			// The data attribute is removed first, so later lookups for this id return null. The
			// attributes are then removed through a wrapper around the detached data object.
			session.removeAttribute(sessionDataName);

			//
			// remove all attributes of the portlet session
			//
			if (logger.isLogging(112)) {
				logger.text(112, "clearPortletSessions", "Removing all attributes of PortletSessionData with name {0}", new Object[] {sessionDataName});
			}

			final PortletSessionImpl wpsSession = new PortletSessionImpl(sessionData, session);
			wpsSession.removeAttributes();
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "clearPortletSession", removed);
		}

		return removed;
	}

	/**
	 * Creates a portlet session for the portlet window and stores its
	 * session data in the HTTP session.
	 *
	 * @param portletEntity
	 *            the portlet window
	 * @param session
	 *            HttpSession
	 * @return PortletSessionImpl
	 *
	 */
	public static PortletSessionImpl createPortletSession(final PortletWindow portletEntity, final HttpSession session) {
		if (logger.isLogging(112)) {
			logger.entry(112, "createPortletSession", portletEntity, session);
		}

		final NamespaceMapper mapper = NamespaceMapperAccess.getNamespaceMapper();

		// the session data is keyed by the session scope of the portlet entity
		ObjectID entity = portletEntity.getPortletEntity().getSessionScope();
		ObjectID portletApplicationID = ((com.ibm.wps.pe.om.definition.PortletApplicationDefinition) portletEntity.getPortletEntity().getPortletDefinition().getPortletApplicationDefinition()).getId();
		// The current container name is recorded with the data.
		final PortletSessionData portletSessionData = new PortletSessionData(entity, portletApplicationID, PortletContainerServices.getUniqueContainerName());
		final PortletSessionImpl portletSession = new PortletSessionImpl(portletSessionData, session);
		// This replaces any data already stored under the same key. The session argument must not
		// be null, because it is used directly.
		session.setAttribute(mapper.encode(PRIVATE, entity, SESSION_DATA), portletSessionData);

		if (logger.isLogging(112)) {
			logger.exit(112, "createPortletSession", portletSession);
		}

		return portletSession;
	}

	/**
	 * Clones the current portlet session and then
	 * associates the newly created clone with the new entity. All of the
	 * attributes are initialized in the same way as the previous session.
	 *
	 * @param session
	 *            HttpSession
	 * @param oldEntity
	 *            id of the portlet whose session is cloned
	 * @param newEntity
	 *            id the cloned session is stored under
	 * @return the cloned PortletSessionImpl or null if no session was found
	 *
	 */
	public static PortletSessionImpl clonePortletSession(final HttpSession session, final ObjectID oldEntity, final ObjectID newEntity) {
		if (logger.isLogging(112)) {
			logger.entry(112, "clonePortletSession", new Object[] { session, oldEntity, newEntity });
		}

		PortletSessionImpl clone = null;
		// The lookup also updates the old session's last accessed time.
		final PortletSessionImpl portletSession = getPortletSession(oldEntity, session);
		if (logger.isLogging(112)) {
			logger.text(112, "clonePortletSession", "Portlet session found to clone " + portletSession);
		}

		if (portletSession != null) {
			final PortletSessionData portletSessionData = portletSession.getSessionData();
			// The cloned data is stored under newEntity before any attributes are copied into it.
			final PortletSessionData clonedPortletSessionData = portletSessionData.clone(newEntity);
			clone = new PortletSessionImpl(clonedPortletSessionData, session);
			session.setAttribute(NamespaceMapperAccess.getNamespaceMapper().encode(PRIVATE, newEntity, SESSION_DATA), clonedPortletSessionData);

			// clone all of the session attributes
			for (final Enumeration names = portletSession.getAttributeNames(); names.hasMoreElements();) {
				final String name = (String) names.nextElement();
				clone.setAttribute(name, portletSession.getAttribute(name));
			}

			//
			// update last accessed time
			//
			clone.access();
		}
		if (logger.isLogging(112)) {
			logger.exit(112, "clonePortletSession", clone);
		}

		return clone;
	}

	/**
	 * Returns a portlet session objects associated with the given id
	 *
	 * @param entityID
	 *            id of the portlet whose session is looked up
	 * @param session
	 *            HttpSession
	 * @return PortletSessionImpl or null if no session data exists
	 *
	 */
	public static PortletSessionImpl getPortletSession(final ObjectID entityID, final HttpSession session) {
		if (logger.isLogging(112)) {
			logger.entry(112, "getPortletSession", entityID, session);
		}

		PortletSessionImpl rc = null;
		// If the session is null or holds no data for this id, the result is null and nothing is
		// accessed.
		final PortletSessionData portletSessionData = getSessionData(entityID, session);
		if (portletSessionData != null) {
			rc = new PortletSessionImpl(portletSessionData, session);
			//
			// update last accessed time
			//
			rc.access();
		}
		if (logger.isLogging(112)) {
			logger.exit(112, "getPortletSession", rc);
		}

		return rc;
	}

	//
	// retrieve the portlet session data for the given id
	//
	public static PortletSessionData getSessionData(final ObjectID entityID, final HttpSession session) {
		if (logger.isLogging(112)) {
			logger.entry(112, "getSessionData", entityID, session);
		}

		PortletSessionData data = null;
		// A null session is allowed here and gives null. clearPortletSession and
		// createPortletSession do not allow a null session.
		if (session != null) {
			final NamespaceMapper namespaceMapper = NamespaceMapperAccess.getNamespaceMapper();
			data = (PortletSessionData) session.getAttribute(namespaceMapper.encode(PRIVATE, entityID, SESSION_DATA));

		}
		if (logger.isLogging(112)) {
			logger.exit(112, "getSessionData", data);
		}

		return data;
	}

	/**
	 * @return true if the request has a user.
	 */
	public static boolean isUserLoggedIn(PortletRequest req) {
		// A request counts as logged in only when getUser returns a non-null user.
		return req.getUser() != null;
	}
}
