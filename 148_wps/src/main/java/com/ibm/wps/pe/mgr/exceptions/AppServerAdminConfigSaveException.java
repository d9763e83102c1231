package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * This Exception is thrown during the portlet application installation when the
 * save configuration operation fails.
 */
public class AppServerAdminConfigSaveException extends AppServerWarDeployException {
  /**
   * Extends AppServerWarDeployException, not AppServerAdminException directly. It is caught by
   * handlers for AppServerWarDeployException, the type that
   * TransformationApplicationManager.removeApplication declares.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * This Exception is thrown during the portlet application installation when the
   * save configuration operation fails.
   * 
   * @param  msgCode  MessageCode object for this exception
   */
  public AppServerAdminConfigSaveException(MessageCode msgCode) {
    super(msgCode);
  }

  /**
   * This Exception is thrown during the portlet application installation when the
   * save configuration operation fails.
   * 
   * @param  msgCode  MessageCode object for this exception
   * @param  arguments  the arguments used in formatting the message
   */
  public AppServerAdminConfigSaveException(MessageCode msgCode, Object[] arguments) {
    // The arguments are passed on unchanged.
    super(msgCode, arguments);
  }

  /**
   * This Exception is thrown during the portlet application installation when the
   * save configuration operation fails.
   * 
   * @param  msgCode  		MessageCode object for this exception
   * @param  arguments  	the arguments used in formatting the message
   * @param  cause 			the cause 
   */
  public AppServerAdminConfigSaveException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    // The cause is forwarded for exception chaining.
    super(msgCode, arguments, cause);
  }
  
}
