package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * This error is thrown by the application management API.
 * Only some of its subclasses can be thrown by the management API methods. They provide
 * more information about the error.
 */
public class AppMgrException extends WpsException {
  /**
   * Root of every exception in this package. A handler for AppMgrException catches all of them,
   * including the WAR file and server admin branches.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This error is thrown by the application management API.
   * Only some of its subclasses can be thrown by the management API methods. They provide
   * more information about the error.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrException(MessageCode msgCode) {
    // All three constructors only delegate. This class adds no fields, so subclasses differ from
    // it only by type.
    super(msgCode);
  }

  /**
   * This error is thrown by the application management API.
   * Only some of its subclasses can be thrown by the management API methods. They provide
   * more information about the error.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments the arguments used in formatting the message
   */
  public AppMgrException(MessageCode msgCode, Object[] arguments) {
    // The arguments are passed to WpsException unchanged.
    super(msgCode, arguments);
  }

  /**
   * This error is thrown by the application management API.
   * Only some of its subclasses can be thrown by the management API methods. They provide
   * more information about the error.
   * 
   * @param  msgCode  	MessageCode object for this exception
   * @param  arguments 	the arguments used in formatting the message
   * @param  cause 		the cause 
   */
  public AppMgrException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // The cause goes to WpsException unchanged, for chaining.
    super(msgCode, arguments, cause);
  }
}
