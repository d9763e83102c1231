package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the application server fails the WAR file step: start.
 */
public class AppServerWarStartException extends AppServerWarDeployException {

  public AppServerWarStartException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerWarStartException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerWarStartException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
