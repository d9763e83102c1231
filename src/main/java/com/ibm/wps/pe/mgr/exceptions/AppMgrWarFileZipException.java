package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when zip errors
 * are detected (problems in handling .jar files).
 */
public class AppMgrWarFileZipException extends AppMgrWarFileException {
  /**
   * Subclass of AppMgrWarFileException. A handler for that type catches zip failures along with
   * the other WAR file errors.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when zip errors
   * are detected (problems in handling .jar files).
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrWarFileZipException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when zip errors
   * are detected (problems in handling .jar files).
   * 
   * @param  msgCode   		MessageCode object for this exception
   * @param  arguments     	the arguments used in formatting the message
   */
  public AppMgrWarFileZipException(MessageCode msgCode, Object[] arguments) {
    // The arguments are forwarded without validation.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when zip errors
   * are detected (problems in handling .jar files).
   * 
   * @param  msgCode   		MessageCode object for this exception
   * @param  arguments     	the arguments used in formatting the message
   * @param  cause			the cause 
   */
  public AppMgrWarFileZipException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // The cause is forwarded for chaining. This form keeps the underlying zip error attached.
    super(msgCode, arguments, cause);
  }

}
