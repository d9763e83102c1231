package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.wsrp.consumer.GroupSessionMgr;
import com.ibm.wps.wsrp.consumer.WSRPPortletSession;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Common methods for a Group within a WSRP session.
 */
public abstract class GenericGroupSessionImpl extends CookieHandler implements GroupSessionMgr {
    
    /**
     * The copyright.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems";


    /** The groupID, which defines the session relationship to other entites. */
    private String groupID = null;
    
    /** A map for the portletSessions contained in this session. */
    protected Map portletSessions = null;    
    

    /**
     * Create a new GroupSession identified by the groupID parameter.
     * @param id The groupID (mandatory).
     */
    public GenericGroupSessionImpl(String id) {
        groupID = id;
        portletSessions = new Hashtable();
    }

	/** @see com.ibm.wps.wsrp.consumer.GroupSessionMgr#getGroupID() */
	public String getGroupID() {
        return groupID;
    }

    /**
     * Set the group ID after instantination.
     * If null is provided, the Id will not change.
     * @param id The groupID.
     */
    public void setGroupID(String id) {
        if (id == null) {
            return;
        } else {
            groupID = id;            
        }
    }
    
	/** @see com.ibm.wps.wsrp.consumer.GroupSessionMgr#getPortletSession(String) */
	abstract public WSRPPortletSession getPortletSession(String id);

	/** @see com.ibm.wps.wsrp.consumer.GroupSessionMgr#getAllPortletSessions() */
	public Iterator getAllPortletSessions() {
		return portletSessions.values().iterator();
	}

    /** @see com.ibm.wps.wsrp.consumer.GroupSessionMgr#removePortletSession(String) */
    public void removePortletSession(String id) {
        if (id != null) {
            portletSessions.remove(id);
        }
    }

    /** @see com.ibm.wps.wsrp.consumer.GroupSessionMgr#removeAllPortletSessions() */
    public void removeAllPortletSessions() {
        portletSessions.clear();
    }

    /** @see com.ibm.wps.wsrp.consumer.GroupSessionMgr#existsPortletSession(String) */
    public boolean existsPortletSession(String id) {
        if (id == null) {
            return false;
        } else {
            return portletSessions.containsKey(id);
        }
    }
    /**
     * Add a portlet session reference to the session.
     * @param portletSession The portlet session.
     */
    protected void addPortletSession(WSRPPortletSession portletSession) {
        portletSessions.put(portletSession.getPortletHandle(), portletSession);
    }

}
