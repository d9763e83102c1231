package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a web module or application with the same identity is already installed.
 */
public class DuplicateAppException extends AppMgrUsageException {

  public DuplicateAppException(MessageCode msgCode) {
    super(msgCode);
  }

  public DuplicateAppException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public DuplicateAppException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
