package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.consumer.GroupSessionMgr;
import com.ibm.wps.wsrp.consumer.UserSessionMgr;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Iterator;
import java.util.Map;

/**
 * This is the basis class for all session objects containing
 * session information. It contains data about the whole session
 * with a user with one producer.
 */
public abstract class GenericUserSessionImpl extends CookieHandler implements UserSessionMgr {
    
    /**
     * The copyright.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems";

    /** Save the producer ID. */
    private ObjectID producerID = null;

    
    /** Map for all groupSessions of this user session.*/
    protected Map groupSessions = null;

    /**
     * Constructor for this class.
     * The producerID is used to link the user session to a wsrp producer.
     * @param producerID Refers to the defined WSRP producer.
     */
    public GenericUserSessionImpl(ObjectID producerID) {
        this.producerID = producerID;
    }


    /** @see com.ibm.wps.wsrp.consumer.UserSessionMgr#getGroupSession(String) */
    abstract public GroupSessionMgr getGroupSession(String groupID) throws WSRPException;

    /** @see com.ibm.wps.wsrp.consumer.UserSessionMgr#getProducerID() */
    public ObjectID getProducerID() {
        return producerID;
    }
    
    /*
     * Set the producer ID.
     * @param producerID Refers to the defined WSRP producer.
     */
    private void setProducerID(ObjectID producerID) {
        this.producerID = producerID;
    }

    /**
     * Returns the iterator of all groupSessions in an userSession.
     * @return Iterator with all groupSessions.
     */
    public Iterator getAllGroupSessions() {
        return groupSessions.values().iterator();
    }

    /**
     * 
     * @see com.ibm.wps.wsrp.consumer.UserSessionMgr#removeGroupSession(java.lang.String)
     */
    public GroupSessionMgr removeGroupSession(String groupID) {
        if (groupID != null) {
            return (GroupSessionMgr) groupSessions.remove(groupID);
        } else {
            return null;
        }
    }
    
    /**
     * Remove all stored GroupSession objects.
     */
    public void removeAllGroupSessions() {
        groupSessions.clear();
    }
    
    /**
     * 
     * @see com.ibm.wps.wsrp.consumer.UserSessionMgr#existsGroupSession(java.lang.String)
     */
    public boolean existsGroupSession(String groupId) {
        if (groupId == null) {
            return false;
        } else {
            return groupSessions.containsKey(groupId);   
        }
    }

    /**
     * Set the Map containing the GroupSession objects(child nodes).
     * @param map For all GroupSessions within this session. 
     */
    protected void setGroupSessionMap(Map map) {
        groupSessions = map;
    }
    
    /**
     * Add a GroupSession object to the map in the session, keyed by its group ID.
     * @param groupSession The new Wsrp GroupSession.
     */
    protected void addGroupSession(GroupSessionMgr groupSession) {
        groupSessions.put(groupSession.getGroupID(), groupSession);
    }

}
