/*
 * Abstract unchecked wrapper for a failure to create an object from a pool; it keeps the pool and
 * the underlying exception, which also becomes the cause.
 */
package com.ibm.wps.state.utils.exceptions;

import com.ibm.portal.Localized;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class ObjectInstantiationException extends IllegalStateException implements Localized {
  private static final String COPYRIGHT_NOTICE = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(ObjectInstantiationException.class);

  protected final Exception reason;
  protected final ObjectPool pool;

  /**
   * Adapts the portal pool's checked exception of the same simple name and takes the pool from it;
   * the fully qualified name avoids the clash with this class.
   */
  public ObjectInstantiationException(com.ibm.portal.pool.exceptions.ObjectInstantiationException exc) {
    this(exc.getPool(), exc);
  }

  public ObjectInstantiationException(ObjectPool pool, Exception reason) {
    this.reason = reason;
    this.pool = pool;
    initCause(reason);
  }

  public ObjectPool getPool() {
    return pool;
  }
}
