/*
 * Defines an exception type whose three constructors pass a message code, plus optional message
 * arguments and an optional cause, straight to the AppServerAdminException constructor with the
 * same parameters.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the application server administration cannot be initialized.
 */
public class InitException extends AppServerAdminException {

  public InitException(MessageCode msgCode) {
    super(msgCode);
  }

  public InitException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public InitException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
