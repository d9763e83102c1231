package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a manager, helper or factory instance cannot be created or found.
 */
public class InstanceException extends PortletAppMgrException {

  public InstanceException(MessageCode msgCode) {
    super(msgCode);
  }

  public InstanceException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public InstanceException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
