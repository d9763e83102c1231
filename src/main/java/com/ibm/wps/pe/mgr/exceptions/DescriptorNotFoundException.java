package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a web module, application or portlet descriptor is not found.
 */
public class DescriptorNotFoundException extends PortletAppMgrException {

  public DescriptorNotFoundException(MessageCode msgCode) {
    super(msgCode);
  }

  public DescriptorNotFoundException(MessageCode msgCode, Object[] arguments) {
    super(msgCode, arguments);
  }

  public DescriptorNotFoundException(MessageCode msgCode, Object[] arguments, Throwable cause) {
    super(msgCode, arguments, cause);
  }
}
