/*
 * Keeps a WSRP consumer session's state in a per-producer Hashtable that is stored as an HTTP
 * session attribute, so the state lives as long as the HTTP session. The constructor finds or
 * creates that map, then finds or creates the group session table inside it and passes it to the
 * superclass. The session context and the two init-cookie flags are written to both the map and
 * the superclass. The flag getters read the map first, and on a miss they copy the superclass
 * value into it.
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

/**
 * <code>UserSessionImpl.java</code>
 *
 * Generic implementation of the WSRP consumer session that is persisted with the
 * HTTP session.
 *
 */
public class UserSessionImpl extends GenericUserSessionImpl {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 "
            + "- All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * HTTP session object that we store serializable data in
     */
    private final HttpSession session;

    /**
     * table of the attributes of the user
     */
    private final Map userSession;

    public UserSessionImpl(ObjectID producerID, HttpSession session) {
        super(producerID);
        this.session = session;
        // This must run before setGroupSessionMap, because getGroupSessionTable reads userSession
        // and would throw a NullPointerException if it were still unset.
        userSession = getUserSessionMap();
        setGroupSessionMap(getGroupSessionTable());
    }

    /**
     * Also assigns the groupSessions field, which getGroupSession reads. The table is created
     * empty and stored under "wsrp_group_sessions" only on the first call for this producer's map.
     */
    private Map getGroupSessionTable() {
        // lazy instantiate the sessions
        if ((groupSessions = (Hashtable) userSession.get("wsrp_group_sessions")) == null) {
            groupSessions = new Hashtable();
            userSession.put("wsrp_group_sessions", groupSessions);
        }
        return groupSessions;
    }

    public Serializable getSessionContext() {
        return (Serializable) userSession.get("wsrp_session_context");
    }

    public void setSessionContext(Serializable sessionContext) {
        // A null context is rejected before anything is stored, so the map and the superclass
        // never disagree about a null.
        if (sessionContext == null)
            throw new IllegalArgumentException("The session context must not be null");
        userSession.put("wsrp_session_context", sessionContext);
        // also keep it in the superclass
        super.setSessionContext(sessionContext);
    }

    public GroupSessionMgr getGroupSession(String groupID) throws WSRPException {
        // A null groupID yields null. An unknown ID gets a new GroupSessionImpl, registered
        // through addGroupSession before it is returned.
        if (groupID != null) {
            // find the associated group
            GroupSessionMgr groupSession = (GroupSessionMgr) groupSessions.get(groupID);
            if (groupSession == null) {
                // allocate a new group session and add it to the table
                groupSession = new GroupSessionImpl(groupID);
                addGroupSession(groupSession);
            }
            return groupSession;
        } else {
            return null;
        }
    }

    public boolean isInitCookieRequired() {
        Boolean initCookieReq = null;
        // lazy instantiate the flag
        if ((initCookieReq = (Boolean) userSession.get("wsrp_init_cookie_required")) == null) {
            initCookieReq = new Boolean(super.isInitCookieRequired());
            setInitCookieRequired(initCookieReq);
        }
        return initCookieReq;
    }

    public void setInitCookieRequired(boolean initCookieRequired) {
        userSession.put("wsrp_init_cookie_required", new Boolean(initCookieRequired));
        super.setInitCookieRequired(initCookieRequired);
    }

    public boolean isInitCookieDone() {
        Boolean initCookieDone = null;
        // lazy instantiate the flag
        if ((initCookieDone = (Boolean) userSession.get("wsrp_init_cookie_done")) == null) {
            initCookieDone = new Boolean(super.isInitCookieDone());
            setInitCookieDone(initCookieDone);
        }
        return initCookieDone;
    }

    public void setInitCookieDone(boolean initCookieDone) {
        userSession.put("wsrp_init_cookie_done", new Boolean(initCookieDone));
        super.setInitCookieDone(initCookieDone);
    }

    private Map getUserSessionMap() {
        // Keying by producerID.toString() gives each producer its own map within one HTTP session,
        // created empty on first use.
        Map myMap = (Map) session.getAttribute(getProducerID().toString());
        if (myMap == null) {
            myMap = new Hashtable();
            session.setAttribute(getProducerID().toString(), myMap);
        }
        return myMap;
    }
}
