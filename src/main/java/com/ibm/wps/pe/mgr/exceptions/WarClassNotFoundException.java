package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a class named by a descriptor is not found in the WAR file.
 */
public class WarClassNotFoundException extends InvalidWarFileException {

  public WarClassNotFoundException(MessageCode msgCode) {
    super(msgCode);
  }

  public WarClassNotFoundException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public WarClassNotFoundException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
