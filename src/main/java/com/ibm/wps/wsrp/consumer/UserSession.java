package com.ibm.wps.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Iterator;

/**
 * This interface defines a set of method to handle a UserSession.
 * It mainly contain and handles the list of groupSession.
 */
public interface UserSession {

  // Copyright
  public static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " +
    "5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - " +
    "All Rights reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

  /**
   * get the persistent object ID associated with this producer
   * @return producer ID the objectId of the producer 
   */
  public ObjectID getProducerID();
  
  /**
   * Returns GroupSessionMgr of the associated GroupID.
   * @param groupID the name of the desired GroupSessionMgr
   * @return the GroupSessionMgr for the desired group. 
   * @throws WSRPException
   */
  public GroupSessionMgr getGroupSession(String groupID)
    throws WSRPException;
    
  /**
   * Removes a GroupSessionMgr of the associated GroupID.
   * @param groupID the name of the desired GroupSessionMgr
   * @return the GroupSessionMgr for the desired group. 
   */
  public GroupSessionMgr removeGroupSession(String groupID);
  
  /**
   * Returns an iterator of all GroupSessionMgr of the associated UserSession.
   * @return an iterator of all GroupSessionMgr of the associated UserSession 
   */
  public Iterator getAllGroupSessions();

    /**
     * Erase all the group Session from the UserSession
     */
  public void removeAllGroupSessions();

  /**
   * Returns a boolean to indicate is the desired GroupSession exists
   * @param groupID the name of the desired GroupSessionMgr
   * @return a boolean to indicate is the desired GroupSession exists
   */
  public boolean existsGroupSession(String groupID);
}
