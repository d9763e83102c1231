package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a WAR file does not hold a valid portlet application.
 */
public class InvalidWarFileException extends AppMgrUsageException {

  public InvalidWarFileException(MessageCode msgCode) {
    super(msgCode);
  }

  public InvalidWarFileException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public InvalidWarFileException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
