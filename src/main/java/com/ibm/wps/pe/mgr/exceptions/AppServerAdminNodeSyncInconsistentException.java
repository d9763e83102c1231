/*
 * Reports nodes found out of synchronization as an AppServerAdminRecoverableException subtype, so
 * handlers of that type also catch it; every constructor forwards its arguments unchanged to the
 * superclass.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the nodes are found out of synchronization.
 */
public class AppServerAdminNodeSyncInconsistentException extends AppServerAdminRecoverableException {

  public AppServerAdminNodeSyncInconsistentException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerAdminNodeSyncInconsistentException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerAdminNodeSyncInconsistentException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
