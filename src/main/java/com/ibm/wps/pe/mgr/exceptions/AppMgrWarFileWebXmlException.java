package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when the
 * web.xml file contained in the .war  file has invalid data.
 */
public class AppMgrWarFileWebXmlException extends AppMgrWarFileException {
  /**
   * Subclass of AppMgrWarFileException. A handler for that type catches web.xml errors as well as
   * portlet.xml, zip and the other WAR file failures.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when the
   * web.xml file contained in the .war  file has invalid data.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrWarFileWebXmlException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when the
   * web.xml file contained in the .war  file has invalid data.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppMgrWarFileWebXmlException(MessageCode msgCode, Object[] arguments) {
    // The arguments are forwarded as given, including null.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when the
   * web.xml file contained in the .war  file has invalid data.
   * 
   * @param  msgCode  	MessageCode object for this exception
   * @param  arguments    the arguments used in formatting the message
   * @param  cause 		the cause 
   */
  public AppMgrWarFileWebXmlException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // The cause is forwarded so the triggering error stays chained.
    super(msgCode, arguments, cause);
  }
}
