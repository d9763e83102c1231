package com.ibm.wps.wsrp.consumer;

/**
 * This interface defines a manager of UserSession.
 * It is an extension to a normal UserSession.
 */
public interface UserSessionMgr extends UserSession, CookieInfo {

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


}
