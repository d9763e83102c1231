/*
 * Abstract checked exception that records the class which could not be instantiated and chains the
 * underlying failure as its cause.
 */
package com.ibm.wps.state.utils.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class InstantiationException extends java.lang.InstantiationException implements Localized {
  private static final String COPYRIGHT_NOTICE = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(InstantiationException.class);

  protected final Class cls;

  public InstantiationException(Class cls, Throwable parent) {
    this.cls = cls;
    // java.lang.InstantiationException has no constructor that takes a cause, so the cause is
    // attached here through initCause.
    initCause(parent);
  }

  /**
   * Returns the cls.
   * @return Class
   */
  public Class getCls() {
    return cls;
  }
}
