/*
 * Abstract clone failure caused by an invalid Constants value; it records the offending constant
 * instead of a clone type.
 */
package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.Constants;

public abstract class InvalidConstantException extends CannotCloneDocumentModelException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;

  protected final Constants constant;

  public InvalidConstantException(Constants constant) {
    // This null is the Clone type, and that constructor in turn passes a null model, so neither
    // clone type nor model is recorded.
    super(null);
    this.constant = constant;
  }

}
