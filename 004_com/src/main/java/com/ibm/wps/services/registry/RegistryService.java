package com.ibm.wps.services.registry;

import com.ibm.wps.services.Service;

/**
 * The RegistryService provides access to the Buckets holding the
 * registry entries, one Bucket per entry class.
 */

abstract class RegistryService extends Service
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * get the right Bucket for a given Class
   */
  protected abstract Bucket getBucket(final Class aClass);

  /**
   * reloads the complete contents of the Database for all Buckets.
   */
  public abstract void reload();
}
