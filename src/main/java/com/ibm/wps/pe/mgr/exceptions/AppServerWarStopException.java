package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the application server fails the WAR file step: stop.
 */
public class AppServerWarStopException extends AppServerWarDeployException {

  public AppServerWarStopException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerWarStopException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerWarStopException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
