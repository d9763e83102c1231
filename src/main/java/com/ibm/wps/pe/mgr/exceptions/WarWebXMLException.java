package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the web.xml of a WAR file is not valid.
 */
public class WarWebXMLException extends WarAccessException {

  public WarWebXMLException(MessageCode msgCode) {
    super(msgCode);
  }

  public WarWebXMLException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public WarWebXMLException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
