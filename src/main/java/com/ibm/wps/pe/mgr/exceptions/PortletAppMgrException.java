/*
 * Sits between AppMgrException and the manager's specific exceptions, so one catch of it covers
 * datastore, WAR access, deployment and recoverable failures; each constructor forwards its
 * arguments unchanged.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Root of the portlet application manager's exceptions.
 */
public class PortletAppMgrException extends AppMgrException {

  public PortletAppMgrException(MessageCode msgCode) {
    super(msgCode);
  }

  public PortletAppMgrException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public PortletAppMgrException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
