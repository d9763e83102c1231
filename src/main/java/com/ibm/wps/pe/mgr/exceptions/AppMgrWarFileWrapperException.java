package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when there
 * are problems with the web application wrapper content.
 */
public class AppMgrWarFileWrapperException extends AppMgrWarFileException {
  /**
   * Subclass of AppMgrWarFileException, so a general WAR file handler also catches wrapper content
   * problems.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
  /**
   * This Exception is thrown during the portlet application installation when there
   * are problems with the web application wrapper content.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrWarFileWrapperException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are problems with the web application wrapper content.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppMgrWarFileWrapperException(MessageCode msgCode, Object[] arguments) {
    // The arguments reach the superclass unchanged.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are problems with the web application wrapper content.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   * @param  cause the cause 
   */
  public AppMgrWarFileWrapperException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // Chains the triggering error as the cause through the superclass.
    super(msgCode, arguments, cause);
  }

}
