package com.ibm.portal.state.exceptions;

/**
 * This exception is thrown when a problem concerning <code>Accessor</code>
 * objects occurs.
 */
public abstract class AccessorException extends StateException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  /**
   * Serialization version; changing it makes previously serialized instances unreadable.
   */
  static final long serialVersionUID = 5100L;

  /**
   * Final and set by both constructors, so it never changes after construction; null if the caller
   * passes null.
   */
  protected final Class accessorType;

  /**
   * Instantiates a new instance of this class.
   * 
   * @param accessorType
   *            the type of the accessor this exception relates to
   */
  public AccessorException(Class accessorType) {
    // No cause is recorded on this path.
    this.accessorType = accessorType;
  }
  
  /**
   * Constructor for subclasses. Instantiates a new instance of the
   * <code>AccessorException</code> class.
   * 
   * @param accessorType
   *            The class of the accessor this exception relates to.
   * @param e
   *            The exception that has caused this exception.
   */
  public AccessorException(Class accessorType, Throwable e) {
  	// The cause goes to StateException before the accessor type is stored.
  	super(e);
    this.accessorType = accessorType;
  }
  
  /**
   * Provides access to the type the exception relates to.
   * 
   * @return Class of accessor
   */
  public Class getAccessorType() {
    return accessorType;
  }
}
