package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when there
 * is an error reported by the application server configuration.
 * This is a base class.
 */
public class AppServerAdminException extends AppMgrException {
  /**
   * Base for AppServerAdminCheckException and AppServerAdminListenerException.
   * AppMgrAppServerAdminException is a separate AppMgrException subclass and is not caught by a
   * handler for this type.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when there
   * is an error reported by the application server configuration.
   * This is a base class.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppServerAdminException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * is an error reported by the application server configuration.
   * This is a base class.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments the arguments used in formatting the message
   */
  public AppServerAdminException(MessageCode msgCode, Object[] arguments) {
    // The arguments reach AppMgrException unchanged.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when there
   * is an error reported by the application server configuration.
   * This is a base class.
   * 
   * @param  msgCode  	  MessageCode object for this exception
   * @param  arguments 	the arguments used in formatting the message
   * @param  cause      the root exception of this error
   */
  public AppServerAdminException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // The root exception is forwarded as the cause.
    super(msgCode, arguments, cause);
  }
}
