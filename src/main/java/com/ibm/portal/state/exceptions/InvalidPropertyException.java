package com.ibm.portal.state.exceptions;

import com.ibm.wps.util.Properties;

public abstract class InvalidPropertyException extends PropertyException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;
  
  /**
   * Constructor for subclasses. Instantiates a
   * new instance of the <code>InvalidPropertyException</code> class
   * 
   * @param key The key of the property this exception relates to
   * @param props The properties for which the exception occured
   */
  public InvalidPropertyException(String key, Properties props) {
    // Key and properties are kept by PropertyException and read back in getMessage.
    super(key, props);
  }
  
  /**
   * Constructor for subclasses. Instantiates a
   * new instance of the <code>InvalidPropertyException</code> class
   * 
   * @param key The key of the property this exception relates to
   * @param props The properties for which the exception occured
   * @param cause The exception that caused this exception to be thrown
   */
  public InvalidPropertyException(String key, Properties props, Throwable cause) {
    // Same as above, with the causing exception attached.
    super(key, props, cause);
  }

  /**
   * This methods returns the <b>untranslated</b> error message of this exception.
   * 
   * @return String The basic error message
   */
  @Override
  public String getMessage() {
    // Untranslated. A key "timeout" gives "The property timeout is invalid in the collection of
    // properties " followed by the properties' string form; a null key prints as "null".
    return "The property " + this.getKey() + " is invalid in the collection of properties " + this.getProps(); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
