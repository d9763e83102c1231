package com.ibm.portal.state.exceptions;

public abstract class DatabackendException extends StateException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  /**
   * Serial version 6000L; keep it fixed to stay compatible with serialized instances.
   */
  static final long serialVersionUID = 6000L;
  
  /**
   * No-cause constructor, protected so only subclasses and this package use it.
   */
  protected DatabackendException() {
  }

  /**
   * Constructor for subclasses. Instantiates a new instance of the
   * <code>DatabackendException</code> class.
   * @param cause The exception that has caused this exception.
   */
  public DatabackendException(Throwable cause) {
    // The cause is passed to StateException.
    super(cause);
  }
}
