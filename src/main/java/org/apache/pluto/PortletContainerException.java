/*
 * Defines the exception raised for portlet container failures. Each constructor hands its message
 * code, optional message arguments and optional cause unchanged to the WpsException constructor of
 * the same shape.
 */
package org.apache.pluto;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class PortletContainerException extends WpsException {
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public PortletContainerException(MessageCode code) {
    super(code);
  }

  public PortletContainerException(MessageCode code, Object[] args) {
    super(code, args);
  }

  /**
   * Keeps the triggering Throwable as the cause, alongside the coded message and its arguments.
   */
  public PortletContainerException(MessageCode code, Object[] args, Throwable cause) {
    super(code, args, cause);
  }
}
