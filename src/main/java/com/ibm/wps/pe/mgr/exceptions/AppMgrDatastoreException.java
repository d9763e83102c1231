package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when there
 * are problems with the datastore.
 */
public class AppMgrDatastoreException extends AppMgrException {
  /**
   * Direct subclass of AppMgrException. It sits outside the recoverable, usage, WAR file and
   * server admin branches, so only handlers for this type or its supertypes catch it.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when there
   * are problems with the datastore.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrDatastoreException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are problems with the datastore.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppMgrDatastoreException(MessageCode msgCode, Object[] arguments) {
    // The arguments array is handed on as given, without null or length checks.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are problems with the datastore.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   * @param  cause the cause 
   */
  public AppMgrDatastoreException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // Adds the underlying cause to the two-argument form.
    super(msgCode, arguments, cause);
  }
}
