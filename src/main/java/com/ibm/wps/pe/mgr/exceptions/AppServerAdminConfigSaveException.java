/*
 * Gives a failed save of the application server configuration its own AppServerAdminException
 * subtype so callers can catch it apart; each constructor only hands its arguments up.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the application server configuration cannot be saved.
 */
public class AppServerAdminConfigSaveException extends AppServerAdminException {

  public AppServerAdminConfigSaveException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerAdminConfigSaveException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerAdminConfigSaveException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
