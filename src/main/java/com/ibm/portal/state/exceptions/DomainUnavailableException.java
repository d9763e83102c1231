package com.ibm.portal.state.exceptions;

import com.ibm.wps.datastore.domains.DatabaseDomain;

/**
 * No field holds the domain, so each subclass must supply it through getDatabaseDomain.
 */
public abstract class DomainUnavailableException extends DatabackendException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 6000L;
  

  /**
   * Constructor for use by subclasses only. Instantiates a new instance of a <code>DomainUnavailableException</code>.
   */
  protected DomainUnavailableException() {
  }

    
  /**
   * Constructor. Instantiates a new instance of a <code>DomainUnavailableException</code>.
   * @param cause Original (database) exception.
   */
  public DomainUnavailableException(Throwable cause) {
    // Passes the cause to DatabackendException; the domain is not recorded here.
    super(cause);
  }
  
  /**
   * Returns the domain in which the database access was attempted.
   * @return Database domain.
   */
  public abstract DatabaseDomain getDatabaseDomain();

}
