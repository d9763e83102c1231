/*
 * Abstract base that joins Service with AccessControlConfigInterface and adds no methods, so
 * whatever the interface requires comes from Service or from concrete subclasses.
 */
package com.ibm.wps.services.ac.internal;

import com.ibm.wps.services.Service;

public abstract class AccessControlConfigService extends Service
  implements AccessControlConfigInterface
{
  /**
   * Licence notice kept as a private compile-time constant string.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
}
