package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.exceptions.AccessControlFailedException;

/**
 * An AccessControlFailedException wrapping the {@link Throwable} that caused
 * access control to fail.
 */
public class LogAccessControlFailedException
  extends AccessControlFailedException {

  /** @see java.io.Serializable */
  private static final long serialVersionUID = 6103L;

  /** Copyright. */
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, " //$NON-NLS-1$
    + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
    + "(C) Copyright Acme Inc. " //$NON-NLS-1$
    + "2001, 2009 - All Rights reserved. " //$NON-NLS-1$
    + "US Government Users Restricted Rights" //$NON-NLS-1$
    + " - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule " //$NON-NLS-1$
    + "Contract with Acme Inc."; //$NON-NLS-1$

  /**
   * Create new instance.
   *
   * @param aCause The root cause that caused access control to fail.
   */
  public LogAccessControlFailedException(final Throwable aCause) {
    // The cause is passed on as the chained cause of the exception.
    super(aCause);
  }

}
