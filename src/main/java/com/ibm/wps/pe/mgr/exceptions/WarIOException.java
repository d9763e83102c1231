package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when reading or writing a WAR file fails with an I/O error.
 */
public class WarIOException extends WarAccessException {

  public WarIOException(MessageCode msgCode) {
    super(msgCode);
  }

  public WarIOException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public WarIOException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
