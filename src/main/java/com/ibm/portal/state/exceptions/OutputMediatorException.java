/*
 * Abstract base for output mediator failures, recording the OutputMediator involved and passing
 * the cause to StateException; only a constructor taking a cause exists and no getter is declared.
 */
package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.OutputMediator;

public abstract class OutputMediatorException extends StateException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;
  
  protected final OutputMediator mediator;

  public OutputMediatorException(OutputMediator mediator, Exception cause) {
  	super(cause);
    this.mediator = mediator;
  }
}
