package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when
 * there is an error reported by the application server configuration.
 */
public class AppMgrAppServerAdminException extends AppMgrException {
  /**
   * Despite the similar name, this type extends AppMgrException and not AppServerAdminException. A
   * handler for AppServerAdminException or any of its subclasses does not catch it.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when
   * there is an error reported by the application server configuration.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppMgrAppServerAdminException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when
   * there is an error reported by the application server configuration.
   * 
   * @param  msgCode    MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppMgrAppServerAdminException(MessageCode msgCode, Object[] arguments) {
    // The arguments are passed on unchanged and are not validated or copied here.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when
   * there is an error reported by the application server configuration.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   * @param  cause the cause 
   */
  public AppMgrAppServerAdminException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // The cause is forwarded to the superclass for chaining.
    super(msgCode, arguments, cause);
  }
  
}
