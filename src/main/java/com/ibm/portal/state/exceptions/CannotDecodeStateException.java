/*
 * Abstract exception for request state that could not be decoded, passing the HTTP request and
 * input mediator up to UrlInputMediatorException, with or without a causing exception.
 */
package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.InputMediator;

import javax.servlet.http.HttpServletRequest;

public abstract class CannotDecodeStateException extends UrlInputMediatorException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;
  
  /**
   * Forwards all three arguments unchanged to the superclass.
   */
  public CannotDecodeStateException(HttpServletRequest req, InputMediator mediator, Exception e) {
    super(req, mediator, e);
  }

  public CannotDecodeStateException(HttpServletRequest req, InputMediator mediator) {
    super(req, mediator);
  }
}
