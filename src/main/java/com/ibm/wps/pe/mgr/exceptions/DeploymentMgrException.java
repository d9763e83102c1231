/*
 * Groups the deployment manager's failures, such as DebugModeException and
 * InvalidModificationException, under one type that can be caught together; its constructors only
 * pass their arguments up.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown by the deployment manager.
 */
public class DeploymentMgrException extends PortletAppMgrException {

  public DeploymentMgrException(MessageCode msgCode) {
    super(msgCode);
  }

  public DeploymentMgrException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public DeploymentMgrException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
