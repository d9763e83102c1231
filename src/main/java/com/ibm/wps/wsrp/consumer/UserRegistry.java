package com.ibm.wps.wsrp.consumer;

import com.ibm.portal.ObjectID;

/**
 * This interface defines a registry of WSRP Users.
 */
public interface UserRegistry
{
  // Copyright
  public static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";
    
  
    /**
     * Add a User to the registry for a given Producer
     * @param user User for local user ID
     * @param producerID consumer's producerOfferedID for this producer
     * @return user User getting added 
     */
  public User addUser(User user, ObjectID producerID);
  
    /**
     * Get a User from the registry for a given Producer
     * @param userID local user ID
     * @param producerID consumer's producerOfferedID for this producer
     * @return user User getting retrieved
     */
  public User getUser(String userID, ObjectID producerID);

    /**
     * Remove a User from the registry for a given Producer
     * @param userID local user ID
     * @param producerID consumer's producerOfferedID for this producer
     * @return user User getting removed 
     */
  public User removeUser(String userID, ObjectID producerID);
}
