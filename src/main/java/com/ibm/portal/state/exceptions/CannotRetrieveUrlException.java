/*
 * Abstract exception for a URL that could not be retrieved from a request, a kind of
 * UrlDoesNotContainInformationException that forwards the request, input mediator and optional
 * cause without adding state.
 */
package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.InputMediator;

import javax.servlet.http.HttpServletRequest;

public abstract class CannotRetrieveUrlException extends UrlDoesNotContainInformationException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;

  /**
   * The cause-carrying form lets the underlying failure travel with the exception.
   */
  public CannotRetrieveUrlException(HttpServletRequest req, InputMediator mediator, Exception e) {
    super(req, mediator, e);
  }
  
  public CannotRetrieveUrlException(HttpServletRequest req, InputMediator mediator) {
    super(req, mediator);
  }
}
