package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a stopped WAR file is still running after the wait time.
 */
public class AppServerWarStopTimeoutException extends AppServerWarStopException {

  public AppServerWarStopTimeoutException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerWarStopTimeoutException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerWarStopTimeoutException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
