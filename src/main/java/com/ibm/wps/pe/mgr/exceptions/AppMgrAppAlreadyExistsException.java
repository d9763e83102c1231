package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when there
 * is already an application with the given name.
 */
public class AppMgrAppAlreadyExistsException extends AppMgrException {
  /**
   * Extends AppMgrException directly, not AppMgrRecoverableException or AppMgrUsageException.
   * Handlers written only for those types do not catch a duplicate-name failure.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when there
   * is already an application with the given name.
   * 
   * @param  msgCode  MessageCode object for this exception.
   */
  public AppMgrAppAlreadyExistsException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * is already an application with the given name.
   * 
   * @param  msgCode    MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppMgrAppAlreadyExistsException(MessageCode msgCode, Object[] arguments) {
    // The arguments array goes to the superclass as given. A null or empty array is not checked
    // here.
    super(msgCode, arguments);
  }
  
  /**
   * This Exception is thrown during the portlet application installation when there
   * is already an application with the given name.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   * @param  cause the cause 
   */
  public AppMgrAppAlreadyExistsException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // Same as the two-argument form, plus the underlying cause for exception chaining.
    super(msgCode, arguments, cause);
  }

}
