package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a web module cannot be deleted because of its children.
 */
public class ChildException extends AppMgrUsageException {

  public ChildException(MessageCode msgCode) {
    super(msgCode);
  }

  public ChildException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public ChildException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
