/*
 * Abstract exception for state that could not be interpreted at a given string location; it adds
 * no fields and only forwards location, request, mediator and optional cause to
 * CannotDecodeStateFromStringException.
 */
package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.InputMediator;

import javax.servlet.http.HttpServletRequest;

public abstract class CannotInterpretStateException extends CannotDecodeStateFromStringException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  /**
   * Both constructors pass their arguments through unchanged.
   */
  public CannotInterpretStateException(Location location, HttpServletRequest req, InputMediator mediator, Exception e) {
    super(location, req, mediator, e);
  }

  public CannotInterpretStateException(Location location, HttpServletRequest req, InputMediator mediator) {
    super(location, req, mediator);
  }
}
