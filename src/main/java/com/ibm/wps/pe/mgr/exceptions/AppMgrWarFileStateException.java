package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when the
 * .war file is at an incorrect state.
 */
public class AppMgrWarFileStateException extends AppMgrWarFileException {
  /**
   * Subclass of AppMgrWarFileException. It signals the state of the file rather than its content,
   * but shares that handler with the other WAR file failures.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when the
   * .war file is at an incorrect state.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrWarFileStateException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when the
   * .war file is at an incorrect state.
   * 
   * @param  msgCode   		MessageCode object for this exception
   * @param  arguments     	the arguments used in formatting the message
   */
  public AppMgrWarFileStateException(MessageCode msgCode, Object[] arguments) {
    // The arguments are passed to the superclass unchanged.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when the
   * .war file is at an incorrect state.
   * 
   * @param  msgCode   		MessageCode object for this exception
   * @param  arguments     	the arguments used in formatting the message
   * @param  cause			the cause 
   */
  public AppMgrWarFileStateException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // Forwards the cause for exception chaining.
    super(msgCode, arguments, cause);
  }
}
