/*
 * Holds one user's session at one producer: the user id and producer id are fixed by the
 * constructor, and the user's group sessions live in a map keyed by group id. Subclasses must
 * install that map through setGroupSessionMap before any listing, removal, existence check or add,
 * since those methods use the field directly. Looking up a group session is left to subclasses;
 * the base class only adds, lists, checks and removes entries in the map.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.consumer.GroupSessionMgr;
import com.ibm.wps.wsrp.consumer.UserSessionMgr;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Iterator;
import java.util.Map;

/**
 * Base user session keeping the group sessions in a map keyed by group id.
 */
public abstract class GenericUserSessionImpl extends CookieHandler implements UserSessionMgr {
    public static final String COPYRIGHT = "Licensed "
        + "Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String userID = null;

    private ObjectID producerID = null;

    /**
     * Stays null until a subclass passes in a map; each value is a GroupSessionMgr stored under
     * its own group id.
     */
    protected Map groupSessions = null;

    public GenericUserSessionImpl(ObjectID producerID, String userID) {
        this.producerID = producerID;
        this.userID = userID;
    }

    abstract public GroupSessionMgr getGroupSession(String groupID) throws WSRPException;

    public String getUserID() {
        return userID;
    }

    /**
     * A null argument is ignored, so the current user id is kept.
     */
    private void setUserID(String userID) {
        if (userID != null) {
            this.userID = userID;
        }
    }

    public ObjectID getProducerID() {
        return producerID;
    }

    private void setProducerID(ObjectID producerID) {
        this.producerID = producerID;
    }

    public Iterator getAllGroupSessions() {
        return groupSessions.values().iterator();
    }

    /**
     * A null group id returns null without touching the map; an unknown id also yields null,
     * because Map.remove returns null when no key matches.
     */
    public GroupSessionMgr removeGroupSession(String groupID) {
        if (groupID != null) {
            return (GroupSessionMgr) groupSessions.remove(groupID);
        }
        return null;
    }

    public void removeAllGroupSessions() {
        groupSessions.clear();
    }

    public boolean existsGroupSession(String groupID) {
        if (groupID == null) {
            return false;
        }
        return groupSessions.containsKey(groupID);
    }

    protected void setGroupSessionMap(Map groupSessions) {
        this.groupSessions = groupSessions;
    }

    /**
     * The key comes from the session's own getGroupID, so adding a second session with the same
     * group id replaces the first.
     */
    protected void addGroupSession(GroupSessionMgr groupSession) {

        groupSessions.put(groupSession.getGroupID(), groupSession);

    }

}
