/*
 * Carries the DatabaseDomain that failed along with the message code, the parameters and the
 * optional cause passed up to DataBackendException, so a caller that catches it can tell which
 * domain was unavailable.
 */
package com.ibm.wps.datastore.domains;

import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

public class DomainUnavailableException extends DataBackendException {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Set once by every constructor straight from its argument, so it holds null if the thrower
   * passed null.
   */
  private final DatabaseDomain databaseDomain;
  private static final long serialVersionUID = -8503863465728060533L;

  public DomainUnavailableException(MessageCode messageCode, DatabaseDomain databaseDomain) {
    super(messageCode);
    this.databaseDomain = databaseDomain;
  }

  public DomainUnavailableException(MessageCode messageCode, Object[] parameters, DatabaseDomain databaseDomain) {
    super(messageCode, parameters);
    this.databaseDomain = databaseDomain;
  }

  public DomainUnavailableException(MessageCode messageCode, Object[] parameters, Throwable cause, DatabaseDomain databaseDomain) {
    super(messageCode, parameters, cause);
    this.databaseDomain = databaseDomain;
  }

  /**
   * Returns the domain given at construction, never replaced afterwards.
   */
  public DatabaseDomain getDatabaseDomain() {
    return databaseDomain;
  }
}
