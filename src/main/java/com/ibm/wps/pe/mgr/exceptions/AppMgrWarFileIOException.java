package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when there
 * are io problems.
 */
public class AppMgrWarFileIOException extends AppMgrWarFileException {
  /**
   * Subclass of AppMgrWarFileException, so a general WAR file handler catches it. Use the
   * three-argument form to carry the underlying I/O error as the cause.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when there
   * are io problems.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrWarFileIOException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are io problems.
   * 
   * @param  msgCode   		MessageCode object for this exception
   * @param  arguments     	the arguments used in formatting the message
   */
  public AppMgrWarFileIOException(MessageCode msgCode, Object[] arguments) {
    // The arguments are forwarded unchanged.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are io problems.
   * 
   * @param  msgCode   		MessageCode object for this exception
   * @param  arguments     	the arguments used in formatting the message
   * @param  cause			the cause of the error
   */
  public AppMgrWarFileIOException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // Chains the underlying error through the superclass.
    super(msgCode, arguments, cause);
  }
}
