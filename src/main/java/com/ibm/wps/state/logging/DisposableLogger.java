package com.ibm.wps.state.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A tracing class that logs stack traces of <code>dispose</code> calls for any object.
 */

public class DisposableLogger {
  /**
   * A copyright notice to embed in every source file.
   */
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
      + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 "
      + "- All Rights reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  /**
   * The name of this class.
   */
  private static final String LOG_CLASS = DisposableLogger.class.getName();
  /**
   * The level for printing traces.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  /**
   * The one and only logger for this class, which controls which {@code Handler}s receive the records
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Prints a stack trace if the logger supports logging at the configured
   * level.
   */
  public static void logDispose() {
    // Checking the level first keeps the cost of filling in a stack trace out of every call made
    // while FINER is off.
    if (LOGGER.isLoggable(LOG_LEVEL)) {
      // The Exception is never thrown; as its message says, it exists only to record the calling
      // stack.
      LOGGER.log(LOG_LEVEL, "Disposing", new Exception("Not an exception, just tracing the caller stack...")); //$NON-NLS-1$
    }
  }

  public static void logConstruct() {
    // Like logDispose, for the construction of a pooled object.
    if (LOGGER.isLoggable(LOG_LEVEL)) {
      LOGGER.log(LOG_LEVEL, "Constructing", new Exception("Not an exception, just tracing the caller stack...")); //$NON-NLS-1$
    }
  }
}
