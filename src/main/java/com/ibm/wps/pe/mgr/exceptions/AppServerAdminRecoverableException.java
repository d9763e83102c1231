package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when an application server administration step failed and may be retried.
 */
public class AppServerAdminRecoverableException extends AppServerAdminException {

  public AppServerAdminRecoverableException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerAdminRecoverableException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerAdminRecoverableException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
