/*
 * Abstract exception for URL data in which no codec was found, keeping the examined data string
 * with the request and input mediator forwarded to UrlDoesNotContainInformationException.
 */
package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.InputMediator;

import javax.servlet.http.HttpServletRequest;

public abstract class NoCodecInUrlException extends UrlDoesNotContainInformationException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;

  /**
   * Has no getter, so subclasses read it directly as a protected field.
   */
  protected final String data;

  public NoCodecInUrlException(String data, HttpServletRequest req, InputMediator mediator) {
    super(req, mediator);
    this.data = data;
  }
}
