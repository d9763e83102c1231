package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the portlet.xml of a WAR file is not valid.
 */
public class PortletXmlException extends XmlDescriptorException {

  public PortletXmlException(MessageCode msgCode) {
    super(msgCode);
  }

  public PortletXmlException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public PortletXmlException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
