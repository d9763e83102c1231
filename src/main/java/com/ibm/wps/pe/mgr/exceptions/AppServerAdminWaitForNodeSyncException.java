/*
 * Reports a failed wait for node synchronization as an AppServerAdminRecoverableException subtype,
 * so handlers of that type also catch it; every constructor forwards its arguments unchanged.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when waiting for the nodes to synchronize fails.
 */
public class AppServerAdminWaitForNodeSyncException extends AppServerAdminRecoverableException {

  public AppServerAdminWaitForNodeSyncException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerAdminWaitForNodeSyncException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerAdminWaitForNodeSyncException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
