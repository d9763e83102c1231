package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when a
 * check of the application server configuration fails.
 */
public class AppServerAdminCheckException extends AppServerAdminException {
  /**
   * Extends AppServerAdminException, so handlers for that base also catch failed configuration
   * checks. It is not related to AppMgrAppServerAdminException.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when a
   * check of the application server configuration fails.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppServerAdminCheckException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when a
   * check of the application server configuration fails.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppServerAdminCheckException(MessageCode msgCode, Object[] arguments) {
    // The arguments are forwarded unchanged.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when a
   * check of the application server configuration fails.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   * @param  cause the cause 
   */
  public AppServerAdminCheckException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // Forwards the cause so the failed check keeps its origin.
    super(msgCode, arguments, cause);
  }

}
