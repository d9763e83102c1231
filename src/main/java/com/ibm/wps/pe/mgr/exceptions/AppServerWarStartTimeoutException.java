package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a started WAR file is not running within the wait time.
 */
public class AppServerWarStartTimeoutException extends AppServerWarStartException {

  public AppServerWarStartTimeoutException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerWarStartTimeoutException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerWarStartTimeoutException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
