package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the application server fails the WAR file step: update.
 */
public class AppServerWarUpdateException extends AppServerWarDeployException {

  public AppServerWarUpdateException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerWarUpdateException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerWarUpdateException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
