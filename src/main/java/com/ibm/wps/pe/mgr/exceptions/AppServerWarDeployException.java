package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the application server fails to deploy a WAR file.
 */
public class AppServerWarDeployException extends AppServerAdminException {

  public AppServerWarDeployException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerWarDeployException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerWarDeployException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
