package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when
 * the application server listener wait ends unsuccessfully.
 */
public class AppServerAdminListenerException extends AppServerAdminException {
  /**
   * Subclass of AppServerAdminException, so a handler for that base also catches a failed listener
   * wait, along with failed configuration checks.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when
   * the application server listener wait ends unsuccessfully.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppServerAdminListenerException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when
   * the application server listener wait ends unsuccessfully.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppServerAdminListenerException(MessageCode msgCode, Object[] arguments) {
    // The arguments are forwarded as given, without checks.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when
   * the application server listener wait ends unsuccessfully.
   * 
   * @param  msgCode  	MessageCode object for this exception
   * @param  arguments 	the arguments used in formatting the message
   * @param  cause 		the root cause exception of this error
   */
  public AppServerAdminListenerException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // The root cause is forwarded for chaining.
    super(msgCode, arguments, cause);

  }

}
