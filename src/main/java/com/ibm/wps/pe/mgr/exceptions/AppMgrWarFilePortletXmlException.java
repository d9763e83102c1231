package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when the
 * portlet.xml file contained in the .war  file has invalid data.
 */
public class AppMgrWarFilePortletXmlException extends AppMgrWarFileException {
  /**
   * Subclass of AppMgrWarFileException. A handler for that type catches portlet.xml errors
   * together with web.xml, zip and the other WAR file failures.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when the
   * portlet.xml file contained in the .war  file has invalid data.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrWarFilePortletXmlException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when the
   * portlet.xml file contained in the .war  file has invalid data.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppMgrWarFilePortletXmlException(MessageCode msgCode, Object[] arguments) {
    // The arguments are forwarded without checks.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when the
   * portlet.xml file contained in the .war  file has invalid data.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   * @param  cause the cause 
   */
  public AppMgrWarFilePortletXmlException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // Keeps the triggering error as the cause for chaining.
    super(msgCode, arguments, cause);
  }

}
