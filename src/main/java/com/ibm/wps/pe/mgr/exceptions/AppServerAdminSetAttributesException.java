/*
 * Extends AppServerAdminException directly rather than the recoverable subtype, so handlers of
 * AppServerAdminRecoverableException do not catch it; every constructor forwards its arguments
 * unchanged.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when attributes of an application server object cannot be set.
 */
public class AppServerAdminSetAttributesException extends AppServerAdminException {

  public AppServerAdminSetAttributesException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerAdminSetAttributesException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerAdminSetAttributesException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
