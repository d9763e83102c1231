package com.ibm.wps.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Iterator;

/**
 * A user's session at a producer, holding the group sessions of that user.
 */
public interface UserSession {

    /**
     * Implicitly public static final, like every interface field. Of the group session methods,
     * only getGroupSession declares WSRPException, so only a lookup can fail with a checked
     * exception. Removal and existence checks do not throw it. getGroupSession and
     * removeGroupSession both report an unknown group id by returning null rather than throwing.
     */
    static final String COPYRIGHT = "Licensed "
        + "Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns a user id this user session is valid for.
     * 
     * @return an userID
     */
    public abstract String getUserID();

    /**
     * Returns the id of the producer this user session is valid for.
     * 
     * @return a <code>ProducerID</code>.
     */
    public abstract ObjectID getProducerID();

    /**
     * Returns the <code>GroupSessionMgr</code> object for a given group id.
     * @param groupID
     *            the group id of the requested group session object.
     * @return a GroupSessionMgr or <code>null</code> if no group session under the given id was found.
     */
    public abstract GroupSessionMgr getGroupSession(String groupID) throws WSRPException;

    /**
     * Removes a GroupSession object from the collection.
     * 
     * @param groupID
     * @return the removed group session object or null, if no group session object for the given group id was found.
     */
    public abstract GroupSessionMgr removeGroupSession(String groupID);

    /**
     * 
     * @return an <code>Iterator</code> over all group sessions.
     */

    public abstract Iterator getAllGroupSessions();

    /**
     * Removes all group sessions of this user session.
     */
    public abstract void removeAllGroupSessions();

    /**
     * Determines whether an group session object for a given group id exists.
     * @param groupID
     *            the groupID to check the exitence of an group session object for.
     * @return <code>true</code> if a group session object for the given group id was found, <code>false</code>
     *         otherwise.
     */
    public abstract boolean existsGroupSession(String groupID);

}
