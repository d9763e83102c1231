package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown by the portlet application manager when the operation failed but left the portal consistent.
 */
public class PortletAppMgrRecoverableException extends PortletAppMgrException {

  public PortletAppMgrRecoverableException(MessageCode msgCode) {
    super(msgCode);
  }

  public PortletAppMgrRecoverableException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public PortletAppMgrRecoverableException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
