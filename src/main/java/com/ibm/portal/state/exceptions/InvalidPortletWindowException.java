package com.ibm.portal.state.exceptions;

public abstract class InvalidPortletWindowException extends StateParameterException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 6100L;
  
  /**
   * Typed as Object so any value rejected as a window can be recorded, including null.
   */
  protected final Object window;

  /**
   * Constructor for subclasses. Instantiates a new instance of a <code>InvalidPortletWindowException</code>.
   * @param obj Object leading to exception.
   */
  public InvalidPortletWindowException(Object obj) {
    // No cause is recorded.
    this.window = obj;
  }
}
