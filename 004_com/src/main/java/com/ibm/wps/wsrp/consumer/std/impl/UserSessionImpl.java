/*
 * Stores a user's WSRP session state for one producer inside the HttpSession. A Hashtable
 * attribute, named by the producer ID's string, holds the session context, the init-cookie flags
 * and the table of group sessions. The constructor must fetch that map before it builds the group
 * table. The flag getters fall back to the superclass value and write it back, and the setters
 * update both the map and the superclass.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.consumer.GroupSessionMgr;
import com.ibm.wps.wsrp.consumer.impl.GenericUserSessionImpl;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class UserSessionImpl extends GenericUserSessionImpl {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private final HttpSession session;
    private final Map userSession;

    public UserSessionImpl(ObjectID producerID, String userID,HttpSession session) {
        super(producerID, userID);
        this.session = session;
        // Order matters: getGroupSessionTable reads userSession, so the map has to be fetched
        // first.
        userSession = getUserSessionMap();
        setGroupSessionMap(getGroupSessionTable());
    }

    private Map getGroupSessionTable() {
        // Assigns the inherited groupSessions field; every UserSessionImpl for this producer and
        // HttpSession shares the same table.
        groupSessions = (Hashtable) this.userSession.get("wsrp_group_sessions");
        if (groupSessions == null) {
            groupSessions = new Hashtable();
            userSession.put("wsrp_group_sessions", groupSessions);
        }

        return groupSessions;
    }

    public Serializable getSessionContext() {
        // Returns null until a context has been set.
        return (Serializable) userSession.get("wsrp_session_context");
    }

    public void setSessionContext(Serializable sessionContext) {
        // Rejected up front because a Hashtable cannot hold a null value.
        if (sessionContext == null) {
            throw new IllegalArgumentException("The session context must not be null");
        }
        userSession.put("wsrp_session_context", sessionContext);
        super.setSessionContext(sessionContext);
    }

    public GroupSessionMgr getGroupSession(String groupID) throws WSRPException{
        if (groupID != null) {
            // On a miss, the group session is created and registered so later calls with the same
            // ID get the same object; a null ID returns null.
            GroupSessionMgr groupSession = (GroupSessionMgr) groupSessions.get(groupID);
            if (groupSession == null) {
                groupSession = new GroupSessionImpl(groupID, this);
                addGroupSession(groupSession);
            }
            return groupSession;
        }

        return null;
    }

    public boolean isInitCookieRequired() {
        Boolean initCookieReq = null;
        // On the first read the superclass value is stored in the map, so later reads come from
        // the HttpSession.
        if ((initCookieReq = (Boolean) userSession.get("wsrp_init_cookie_required")) == null) {
            initCookieReq = new Boolean(super.isInitCookieRequired());
            setInitCookieRequired(initCookieReq.booleanValue());
        }
        return initCookieReq.booleanValue();
    }

    public void setInitCookieRequired(boolean initCookieRequired) {
        userSession.put("wsrp_init_cookie_required", new Boolean(initCookieRequired));
        super.setInitCookieRequired(initCookieRequired);
    }

    public boolean isInitCookieDone() {
        Boolean initCookieDone = null;
        if ((initCookieDone = (Boolean) userSession.get("wsrp_init_cookie_done")) == null) {
            initCookieDone = new Boolean(super.isInitCookieDone());
            setInitCookieDone(initCookieDone.booleanValue());
        }
        return initCookieDone.booleanValue();
    }

    public void setInitCookieDone(boolean initCookieDone) {
        userSession.put("wsrp_init_cookie_done", new Boolean(initCookieDone));
        super.setInitCookieDone(initCookieDone);
    }

    private Map getUserSessionMap() {
        // The attribute name is only the producer ID; the user ID is not part of it.
        Map myMap = (Map) this.session.getAttribute(getProducerID().toString());
        if (myMap == null) {
            myMap = new Hashtable();
            session.setAttribute(getProducerID().toString(), myMap);
        }

        return myMap;
    }

}
