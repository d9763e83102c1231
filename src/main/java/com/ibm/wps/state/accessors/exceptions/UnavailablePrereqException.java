package com.ibm.wps.state.accessors.exceptions;

/**
 * This exception is thrown when an accessor factory encounters an unavailable prereq.
 * <p>
 * This class provides the base for a state model specific subclass.
 * </p>
 *
 */
public abstract class UnavailablePrereqException
    extends com.ibm.portal.state.exceptions.AccessorException {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
  private static final com.ibm.wps.logging.Logger LOGGER
      = com.ibm.wps.logging.LogManager.getLogManager().
        getLogger(UnavailablePrereqException.class);
  /**
   * Kept here because the superclass constructor receives only the source class and the cause.
   */
  protected final Class prereq;
  /**
   * @param source The accessor class producing the exception.
   * @param missingPrereq The prereq accessor class.
   * @param cause The inner exception.
   */
  public UnavailablePrereqException(final Class source,
                                    final Class missingPrereq,
                                    final Exception cause) {
    super(source,
          cause);
    // Not checked; if null is passed, getPrereq returns null.
    prereq = missingPrereq;
  }
  public Class getPrereq() {
    return prereq;
  }
}
