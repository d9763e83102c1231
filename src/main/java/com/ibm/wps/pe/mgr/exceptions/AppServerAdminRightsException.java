package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the portal lacks the rights to administer the application server.
 */
public class AppServerAdminRightsException extends AppServerAdminException {

  public AppServerAdminRightsException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerAdminRightsException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerAdminRightsException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
