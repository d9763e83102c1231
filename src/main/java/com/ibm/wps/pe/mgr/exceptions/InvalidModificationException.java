package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when an update would change what an installed web module may not change.
 */
public class InvalidModificationException extends DeploymentMgrException {

  public InvalidModificationException(MessageCode msgCode) {
    super(msgCode);
  }

  public InvalidModificationException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public InvalidModificationException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
