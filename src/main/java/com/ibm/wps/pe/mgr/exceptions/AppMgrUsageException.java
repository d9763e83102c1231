package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when there
 * are usage problems. These are exceptions which arise from invalid input 
 * data provided by the user.
 */
public class AppMgrUsageException extends AppMgrRecoverableException {
  /**
   * Extends AppMgrRecoverableException, which extends AppMgrException. Java rejects a catch clause
   * for this type placed after one for either supertype in the same try, so the clause for this
   * type must come first.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when there
   * are usage problems. These are exceptions which arise from invalid input 
   * data provided by the user.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrUsageException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are usage problems. These are exceptions which arise from invalid input 
   * data provided by the user.	
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppMgrUsageException(MessageCode msgCode, Object[] arguments) {
    // The arguments are passed up the chain unchanged.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are usage problems. These are exceptions which arise from invalid input 
   * data provided by the user.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   * @param  cause the cause 
   */
  public AppMgrUsageException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // The cause is passed up for chaining.
    super(msgCode, arguments, cause);
  }
}
