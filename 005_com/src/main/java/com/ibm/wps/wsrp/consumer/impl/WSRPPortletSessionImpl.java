/*
 * Holds the consumer's state for one remote portlet: its handle, its WSRP session context, and a
 * map of window sessions keyed by window ID. Window sessions are created on first lookup and then
 * reused. They can be dropped one at a time or all at once, and the handle and context can be
 * replaced at any point.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.wsrp.consumer.PortletWindowSession;
import com.ibm.wps.wsrp.consumer.WSRPPortletSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oasis.names.tc.wsrp.v1.types.SessionContext;

public class WSRPPortletSessionImpl implements WSRPPortletSession {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    /**
     * The portlet handle of this session.
     */
    private String handle;
    
    /**
     * Session context of this portlet session.
     */
    private SessionContext sessionCtx;
    
    /**
     * Maps each window ID to its PortletWindowSession. Entries are added only by
     * getPortletWindowSession, so every value is a PortletWindowSessionImpl built with this
     * session.
     */
    private final Map windowSessions = new HashMap();
    
    public WSRPPortletSessionImpl(String handle){
        this.handle = handle;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#getPortletHandle()
     */
    public String getPortletHandle() {
        return handle;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#setPortletHandle(java.lang.String)
     */
    public void setPortletHandle(String handle) {
        // A null handle is ignored and the previous handle is kept. The constructor, by contrast,
        // stores whatever it is given, including null.
        if(handle != null)
            this.handle = handle;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#getSessionContext()
     */
    public SessionContext getSessionContext() {
        return sessionCtx;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#setSessionContext(oasis.names.tc.wsrp.v1.types.SessionContext)
     */
    public void setSessionContext(SessionContext sessionID) {
        this.sessionCtx = sessionID;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#getPortletWindowSession(java.lang.String)
     */
    public PortletWindowSession getPortletWindowSession(String windowID) {
        PortletWindowSession session = (PortletWindowSession) windowSessions.get(windowID);
        // Get-or-create: a second call with the same ID returns the same object. Since HashMap
        // accepts a null key, a null window ID yields one shared session.
        if(session == null){
            session = new PortletWindowSessionImpl(windowID, this);
            windowSessions.put(windowID, session);
        }
        return session;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#getAllPorletWindowSessions()
     */
    public Iterator getAllPorletWindowSessions() {
        // Yields Map.Entry objects (window ID mapped to session), not the sessions themselves.
        // Because entrySet is a view, calling remove on this iterator removes the session from
        // this map.
        return windowSessions.entrySet().iterator();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#removePortletWindowSession(java.lang.String)
     */
    public PortletWindowSession removePortletWindowSession(String windowID) {
        // Returns null when no session was stored under that ID.
        return (PortletWindowSession) windowSessions.remove(windowID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.WSRPPortletSession#removeAllPortletWindowSessions()
     */
    public void removeAllPortletWindowSessions() {
        // After clearing, the next getPortletWindowSession call creates fresh window sessions.
        windowSessions.clear();
    }

}
