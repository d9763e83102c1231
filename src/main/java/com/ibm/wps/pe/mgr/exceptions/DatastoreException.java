package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when reading or writing the portlet applications in the datastore fails.
 */
public class DatastoreException extends PortletAppMgrException {

  public DatastoreException(MessageCode msgCode) {
    super(msgCode);
  }

  public DatastoreException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public DatastoreException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
