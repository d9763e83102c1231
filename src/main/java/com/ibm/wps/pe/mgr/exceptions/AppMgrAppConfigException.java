package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when
 * a portlet application configuration 
 * has an error.
 */
public class AppMgrAppConfigException extends AppMgrException {
  /**
   * A direct subclass of AppMgrException, outside the recoverable and usage branch. Only handlers
   * for this type, AppMgrException or its supertypes catch it.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when
   * a portlet application configuration 
   * has an error.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrAppConfigException(MessageCode msgCode) {
    super(msgCode);
  }
    
  /**
   * This Exception is thrown during the portlet application installation when
   * a portlet application configuration 
   * has an error.
   * 
   * @param  msgCode    MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppMgrAppConfigException(MessageCode msgCode, Object[] arguments) {
    // No checks on arguments here. Whatever array the caller passes, including null, goes straight
    // to the superclass.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when
   * a portlet application configuration 
   * has an error.
   * 
   * @param  msgCode    MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   * @param  cause      the cause 
   */
  public AppMgrAppConfigException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // Forwards the cause unchanged so the original error is chained to this one.
    super(msgCode, arguments, cause);
  }
}
