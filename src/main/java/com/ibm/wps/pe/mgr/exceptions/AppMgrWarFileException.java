package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when there
 * are problems parsing the application .war file.
 */
public class AppMgrWarFileException extends AppMgrException {

  /**
   * Base of the IO, portlet.xml, state, web.xml, wrapper and zip exceptions. One handler for this
   * type covers every one of them.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when there
   * are problems parsing the application .war file.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrWarFileException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are problems parsing the application .war file.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppMgrWarFileException(MessageCode msgCode, Object[] arguments) {
    // The arguments go to AppMgrException as given.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * are problems parsing the application .war file.
   * 
   * @param  msgCode   		MessageCode object for this exception
   * @param  arguments    	the arguments used in formatting the message
   * @param  cause			the cause of the error 
   */
  public AppMgrWarFileException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // Forwards the cause so the failure is chained to it.
    super(msgCode, arguments, cause);
  }

}
