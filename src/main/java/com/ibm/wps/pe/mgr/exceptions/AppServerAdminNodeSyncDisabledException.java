/*
 * Reports disabled node synchronization as an AppServerAdminRecoverableException subtype, so
 * handlers of that type also catch it; every constructor forwards its arguments unchanged to the
 * superclass.
 */
package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when node synchronization is switched off.
 */
public class AppServerAdminNodeSyncDisabledException extends AppServerAdminRecoverableException {

  public AppServerAdminNodeSyncDisabledException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerAdminNodeSyncDisabledException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerAdminNodeSyncDisabledException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
