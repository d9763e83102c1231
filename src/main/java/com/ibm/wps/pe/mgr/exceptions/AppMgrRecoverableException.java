package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when there
 * are recoverable problems. This is typically the base class of USAGE type of 
 * exceptions (i.e. the user has not taken the expected actions that 
 * he/she should have).
 */
public class AppMgrRecoverableException extends AppMgrException {
  /**
   * Parent of AppMgrUsageException, so a handler for this type also catches usage errors. It is
   * itself a direct AppMgrException subclass and does not cover the WAR file or server admin
   * exceptions.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when there
   * are recoverable problems. This is typically the base class of USAGE type of 
   * exceptions (i.e. the user has not taken the expected actions that 
   * he/she should have).
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrRecoverableException(MessageCode msgCode) {
    // Only delegates. The recoverable meaning lies in the type alone, since no field or flag is
    // added.
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are recoverable problems. This is typically the base class of USAGE type of 
   * exceptions (i.e. the user has not taken the expected actions that 
   * he/she should have).
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments the arguments used in formatting the message
   */
  public AppMgrRecoverableException(MessageCode msgCode, Object[] arguments) {
    // The arguments are forwarded without checks.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are recoverable problems. This is typically the base class of USAGE type of 
   * exceptions (i.e. the user has not taken the expected actions that 
   * he/she should have).
   * 
   * @param  msgCode  	MessageCode object for this exception
   * @param  arguments 	the arguments used in formatting the message
   * @param  cause 		the cause 
   */
  public AppMgrRecoverableException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // The cause is forwarded for chaining.
    super(msgCode, arguments, cause);
  }

}
