package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the application server fails the WAR file step: remove.
 */
public class AppServerWarRemoveException extends AppServerWarDeployException {

  public AppServerWarRemoveException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerWarRemoveException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerWarRemoveException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
