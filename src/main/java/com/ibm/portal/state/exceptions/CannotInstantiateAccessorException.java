package com.ibm.portal.state.exceptions;

/**
 * This exception is thrown when a Accessor object cannot be instantiated.
 */
public abstract class CannotInstantiateAccessorException extends AccessorException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;

  /**
   * Instantiates a new instance of this class.
   * 
   * @param accessorType
   *            the class of the accessor this exception relates to.
   * @param cause
   *            the cause of this exception
   */
  public CannotInstantiateAccessorException(Class accessorType, Exception cause) {
    // Requires an Exception as cause, which is narrower than the Throwable the superclass accepts.
    super(accessorType, cause);
  }

}
