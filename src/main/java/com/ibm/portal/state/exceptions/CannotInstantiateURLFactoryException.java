package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.URLFactory;

public abstract class CannotInstantiateURLFactoryException extends StateException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  /**
   * Uses 6000L, unlike the 5100L of most sibling classes; keep it fixed so serialized forms stay
   * readable.
   */
  private static final long serialVersionUID = 6000L;
  
  /**
   * Final and set only by the single constructor, which also requires a cause.
   */
  protected final Class<? extends URLFactory> iClass;
  
  /**
   * Constructor for subclasses. Instantiates a new instance of a <code>CannotInstantiateURLFactoryException</code>.
   * @param uiClass URLFactory class.
   * @param cause Causing exception.
   */
  public CannotInstantiateURLFactoryException(Class<? extends URLFactory> uiClass, Exception cause) {
    super(cause);
    this.iClass = uiClass;
  }
  
  /**
   * Returns the class of the URLFactory which could not be instantiated.
   * @return URLFactory class.
   */
  protected Class<? extends URLFactory> getURLFactoryClass() {
    return iClass;
  }

}
