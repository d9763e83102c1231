package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the portlet application manager is called with wrong arguments.
 */
public class PortletAppMgrUsageException extends PortletAppMgrRecoverableException {

  public PortletAppMgrUsageException(MessageCode msgCode) {
    super(msgCode);
  }

  public PortletAppMgrUsageException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public PortletAppMgrUsageException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
