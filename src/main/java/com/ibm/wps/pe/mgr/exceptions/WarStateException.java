package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a WAR file is used in a state that does not allow the operation.
 */
public class WarStateException extends WarAccessException {

  public WarStateException(MessageCode msgCode) {
    super(msgCode);
  }

  public WarStateException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public WarStateException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
