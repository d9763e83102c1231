package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a WAR file cannot be read or written.
 */
public class WarAccessException extends PortletAppMgrException {

  public WarAccessException(MessageCode msgCode) {
    super(msgCode);
  }

  public WarAccessException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public WarAccessException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
