/*
 * Wraps an HttpSession and adds a registry of PortletSession objects keyed by their session ID.
 * The HttpSession methods pass through to the wrapped container session, so attributes,
 * invalidation and timeouts act on that session. The portlet-session methods touch only the local
 * map. The map is synchronized for single calls but holds its keys weakly, so it is not a
 * permanent store.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.wsrp.producer.provider.GroupSession;
import com.ibm.wps.wsrp.producer.provider.PortletSession;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

public class GroupSessionImpl implements GroupSession, HttpSession {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
	"(C) Copyright Acme Systems 2001, 2003 - All Rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with Acme Systems." ;	
	            
    //Related to HttpSession this is the internal
    //session object we will borrow functionality from
    private HttpSession internalHttpSession = null;
    
    /**
     * Synchronized WeakHashMap from session ID string to PortletSession. The garbage collector may
     * drop an entry once nothing else references its key string, so an added session is not
     * guaranteed to stay present.
     */
    private Map portletSessionMap = null;
    
    /**
     *  Construct the GroupSession (a wrapping facade for the 
     * given HttpSession)
     * @param session
     */
    public GroupSessionImpl(HttpSession session){
    	
    	//the weakhashmap that stores the PortletSessions
    	portletSessionMap = Collections.synchronizedMap(new WeakHashMap());
    	
    	//initialize some variables
    	this.internalHttpSession = session;
    }
    
	/**
	 * A null ID is skipped, and an unknown ID removes nothing.
	 */
	public void removePortletSession(String sessionID) {
		if (sessionID != null) {
			portletSessionMap.remove(sessionID);
		}
	}

	/**
	 * Each element must be a PortletSession, or the cast throws ClassCastException. Removal goes
	 * by session ID, so a different object with the same ID removes the stored one.
	 */
	public void removePortletSessions(Iterator iterPortletSessions) {
		if (iterPortletSessions != null){
			while (iterPortletSessions.hasNext()){
				PortletSession portletSession = (PortletSession)iterPortletSessions.next();
				removePortletSession(portletSession.getSessionID());
			}
		}
	}

	public void removeAllPortletSessions() {
		portletSessionMap.clear();
	}

	/**
	 * The first session added wins: if the ID is already present, the stored session is kept and
	 * the argument is dropped.
	 */
	public void addPortletSession(PortletSession portletSession) {
		if (!portletSessionMap.containsKey(portletSession.getSessionID()))
			portletSessionMap.put(portletSession.getSessionID(), portletSession);

	}

	/**
	 * Adds the sessions in iteration order through addPortletSession, so when the iterator holds
	 * duplicate IDs the earliest element is kept. A null iterator adds nothing.
	 */
	public void addPortletSessions(Iterator iterPortletSessions) {
		if (iterPortletSessions != null){
			while (iterPortletSessions.hasNext()){
				PortletSession portletSession = (PortletSession)iterPortletSessions.next();
				addPortletSession(portletSession);
			}
		}

	}

	public PortletSession getPortletSession(String sessionID) {
		return (PortletSession)portletSessionMap.get(sessionID);
	}

	/**
	 * Returns a live view of the map's values, not a copy. Under Collections.synchronizedMap
	 * rules, iterating while other threads change the map needs a lock on the map.
	 */
	public Iterator getAllPortletSessions() {
		//the values should be portletsession objects
		return portletSessionMap.values().iterator();
	}

	public boolean existsPortletSession(String sessionID) {
		return portletSessionMap.containsKey(sessionID);
	}
    
    /**
     * Attribute calls go to the wrapped HttpSession and never touch the portlet-session map.
     */
    public void setAttribute(String name, Object value) {
        internalHttpSession.setAttribute(name, value);
    }
    
    public long getLastAccessedTime() {
        return internalHttpSession.getLastAccessedTime();
    }
    
    public String getId() {
        return internalHttpSession.getId();
    }
    
    public void invalidate() {
        internalHttpSession.invalidate();
    }
    
    public Enumeration getAttributeNames() {
        return internalHttpSession.getAttributeNames();
    }
    
    public boolean isNew() {
        return internalHttpSession.isNew();
    }
    
    public int getMaxInactiveInterval() {
        return internalHttpSession.getMaxInactiveInterval();
    }
    
    public long getCreationTime() {
        return 0;
    }
    
    public void removeAttribute(String name) {
        internalHttpSession.removeAttribute(name);
    }
    
    public Object getAttribute(String name) {
        return internalHttpSession.getAttribute(name);
    }
    
    public void setMaxInactiveInterval(int max) {
        internalHttpSession.setMaxInactiveInterval(max);
    }
    
    public ServletContext getServletContext() {
        return internalHttpSession.getServletContext();
    }
    
    public HttpSessionContext getSessionContext() {
        return internalHttpSession.getSessionContext();
    }
    
    public Object getValue(String name) {
        return internalHttpSession.getValue(name);
    }
    
    public String[] getValueNames() {
        return internalHttpSession.getValueNames();
    }
    
    public void putValue(String name, Object value) {
        internalHttpSession.putValue(name, value);
    }
    
    public void removeValue(String name) {
        internalHttpSession.removeValue(name);
    }
}
