package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when an operation is refused for a web module in debug mode.
 */
public class DebugModeException extends DeploymentMgrException {

  public DebugModeException(MessageCode msgCode) {
    super(msgCode);
  }

  public DebugModeException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public DebugModeException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
