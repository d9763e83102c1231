package com.ibm.wps.wsrp.consumer;

import oasis.names.tc.wsrp.v1.types.UserContext;

/**
 * This interface defines a WSRP User
 */
public interface User
{

  // Copyright
  public final static String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
  "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP Schedule " + 
  "Contract with IBM Corp.";

  /**
   * Gets the ID
   * @return desired userID
   */
  public String getUserID();
  
  /**
   * Sets the ID
   * @param userID the desired userID
   */
  public void setUserID(String userID);
  
  /**
   * Gets the UserContext associated with this WSRP User
   * @return the UserContext
   */
  public UserContext getUserContext();

  /**
   * Sets the UserContext

   * @param userContext the UserContext
   */
  public void setUserContext(UserContext userContext);
  
}
