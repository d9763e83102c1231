package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the application server fails the WAR file step: file transfer.
 */
public class AppServerWarFileTransferException extends AppServerWarDeployException {

  public AppServerWarFileTransferException(MessageCode msgCode) {
    super(msgCode);
  }

  public AppServerWarFileTransferException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public AppServerWarFileTransferException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
