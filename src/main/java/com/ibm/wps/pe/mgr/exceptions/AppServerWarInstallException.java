package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the application server fails the WAR file step: install.
 */
public class AppServerWarInstallException extends AppServerWarDeployException {

  public AppServerWarInstallException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerWarInstallException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerWarInstallException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
