/*
 * Holds consumer-side session state for one portlet handle inside a group session: the producer's
 * SessionContext and a map of window sessions created on demand. getPortletWindowSession creates a
 * PortletWindowSessionImpl the first time a window ID is asked for, passes this object as its
 * parent, and stores it so later calls return the same object. The remove methods drop single
 * entries or all of them.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.wsrp.consumer.GroupSessionMgr;
import com.ibm.wps.wsrp.consumer.PortletWindowSession;
import com.ibm.wps.wsrp.consumer.WSRPPortletSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oasis.names.tc.wsrp.v1.types.SessionContext;

public class WSRPPortletSessionImpl implements WSRPPortletSession
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, " + "5724-E76 and 5724-E77, " + "(C) Copyright Acme Vendor 2001, 2003" + " - All Rights reserved" + ". US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Acme Vendor."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 

	/**
	 * Null until setSessionContext is called.
	 */
	private SessionContext sessionCtx;
	private String handle;
	private GroupSessionMgr groupSession;
	/**
	 * Maps a window ID to its PortletWindowSession; entries are added only by
	 * getPortletWindowSession.
	 */
	private final Map windowSessions = new HashMap();

	public WSRPPortletSessionImpl(String handle, GroupSessionMgr groupSession)
	{
		this.handle = handle;
		this.groupSession = groupSession;
	}

	public GroupSessionMgr getGroupSession()
	{
		return groupSession;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#getPortletHandle()
	 */
	public String getPortletHandle()
	{
		return handle;
	}

	public void setPortletHandle(String handle)
	{
		// A null handle is ignored, so the previous handle is kept.
		if (handle != null)
			this.handle = handle;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#getSessionContext()
	 */
	public SessionContext getSessionContext()
	{
		return sessionCtx;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#setSessionContext(oasis.names.tc.wsrp.v1.types.SessionContext)
	 */
	public void setSessionContext(SessionContext sessionID)
	{
		this.sessionCtx = sessionID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#getPortletWindowSession(java.lang.String)
	 */
	public PortletWindowSession getPortletWindowSession(String windowID)
	{
		// Get or create: the first call for "w1" creates and stores a session, and a second call
		// for "w1" returns that same object.
		PortletWindowSession session = (PortletWindowSession) windowSessions.get(windowID);
		if (session == null)
		{
			session = new PortletWindowSessionImpl(windowID, this);
			windowSessions.put(windowID, session);
		}
		return session;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#getAllPorletWindowSessions()
	 */
	public Iterator getAllPorletWindowSessions()
	{
		// Yields Map.Entry items with the window ID as key and the session as value, not the
		// sessions themselves.
		return windowSessions.entrySet().iterator();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#removePortletWindowSession(java.lang.String)
	 */
	public PortletWindowSession removePortletWindowSession(String windowID)
	{
		// Returns the removed session, or null when none was stored for that ID.
		return (PortletWindowSession) windowSessions.remove(windowID);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#removeAllPortletWindowSessions()
	 */
	public void removeAllPortletWindowSessions()
	{
		windowSessions.clear();
	}
	
}
