package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the transformation descriptor of a WAR file is not valid.
 */
public class TransformationXmlException extends XmlDescriptorException {

  public TransformationXmlException(MessageCode msgCode) {
    super(msgCode);
  }

  public TransformationXmlException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public TransformationXmlException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
