/*
 * Wrappers over the Logger that accept a null logger and then do nothing. doEntry, doExit,
 * doException and doText write at level 111 only when that level is enabled. doMessage writes at
 * level 100 without checking the level first.
 */
package com.ibm.wps.portlets.admin.customizer.util;

import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.MessageCode;

public class ErrorUtil {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public static void doEntry(Logger logger, String method) {
    if (logger != null && logger.isLogging(111))
      logger.entry(111, method);
  }

  public static void doExit(Logger logger, String method) {
    if (logger != null && logger.isLogging(111))
      logger.exit(111, method);
  }

  public static void doException(
    Logger logger,
    String method,
    String text,
    Throwable t) {
    if (logger != null && logger.isLogging(111))
      logger.text(111, method, text, t);
  }

  public static void doMessage(
      Logger logger,
      String method,
      MessageCode aCode,
      Throwable t) {
      // Unlike the other methods, there is no isLogging check, so the message is always handed to
      // a non-null logger.
      if (logger != null)
            logger.message(100, method, aCode, t);
  }


  public static void doText(Logger logger, String method, String text) {
    if (logger != null && logger.isLogging(111))
      logger.text(111, method, text);
  }
}
