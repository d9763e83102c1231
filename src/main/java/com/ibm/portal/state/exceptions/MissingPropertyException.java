package com.ibm.portal.state.exceptions;

import com.ibm.wps.util.Properties;

public abstract class MissingPropertyException extends PropertyException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;
  
  /**
   * Constructor for subclasses. Instantiates a
   * new instance of the <code>MissingPropertyException</code> class
   * 
   * @param key
   *            The key of the missing property
   * @param properties
   *            The collection of properties from which the key should have been read
   */
  public MissingPropertyException(String key, Properties properties) {
    // This class does not override getMessage, unlike InvalidPropertyException, so the message
    // comes from its superclasses.
    super(key, properties);
  }

}
