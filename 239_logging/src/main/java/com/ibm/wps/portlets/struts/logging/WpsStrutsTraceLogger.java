/*
 * Wraps a Commons Logging Log behind integer severity codes, so callers choose a level at runtime
 * instead of calling a distinct Log method. Each constructor gets the Log from LogFactory, either
 * by class or by name. Every later call dispatches on the level through a chain of equality checks
 * against the six level fields. Callers can check isLogging before building a costly message, then
 * call text, entry, exit or stackTrace, which put the source or name before the text, joined by "
 * - ". A level matching none of the fields makes isLogging return false and makes the writing
 * methods log nothing.
 */
package com.ibm.wps.portlets.struts.logging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WpsStrutsTraceLogger {
   
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-B88, (C) Copyright Sample Vendor Inc. 2002 - All Rights reserved.";
  
  /**
   * Set once by a constructor; every method below delegates to it.
   */
  private Log log = null;

  /**
   * Levels rise in severity from TRACE at 1 to FATAL at 6 and are compared by value with ==.
   */
  public static int TRACE = 1;
  public static int DEBUG = 2;
  public static int INFO = 3;
  public static int WARN = 4;
  public static int ERROR = 5;
  public static int FATAL = 6;

  public WpsStrutsTraceLogger (Class clazz) {
    log = LogFactory.getLog (clazz);
  }
  
  public WpsStrutsTraceLogger (String name) {
    log = LogFactory.getLog (name);
  }
  
  /**
   * For example, isLogging(DEBUG) returns log.isDebugEnabled().
   */
  public boolean isLogging (int level) {
    if (level == TRACE) {
      return log.isTraceEnabled();
    }
    if (level == DEBUG) {
      return log.isDebugEnabled();
    }
    if (level == INFO) {
      return log.isInfoEnabled();
    }
    if (level == WARN) {
      return log.isWarnEnabled();
    }
    if (level == ERROR) {
      return log.isErrorEnabled();
    }
    if (level == FATAL) {
      return log.isFatalEnabled();
    }
    
    return false;
  }
      
  /**
   * For example, text(INFO, "doView", "start") logs "doView - start" at info level.
   */
  public void text (int level, String source, String message) {
    if (level == TRACE) {
      log.trace (source + " - " + message);
    }
    if (level == DEBUG) {
      log.debug (source + " - " + message);
    }
    if (level == INFO) {
      log.info (source + " - " + message);
    }
    if (level == WARN) {
      log.warn (source + " - " + message);
    }
    if (level == ERROR) {
      log.error (source + " - " + message);
    }
    if (level == FATAL) {
      log.fatal (source + " - " + message);
    }    
  }

  /**
   * Passes the throwable on to the Log as well, so the backend can record it with the message.
   */
  public void text (int level, String source, String message, Throwable throwable) {
    if (level == TRACE) {
      log.trace (source + " - " + message, throwable);
    }
    if (level == DEBUG) {
      log.debug (source + " - " + message, throwable);
    }
    if (level == INFO) {
      log.info (source + " - " + message, throwable);
    }
    if (level == WARN) {
      log.warn (source + " - " + message, throwable);
    }
    if (level == ERROR) {
      log.error (source + " - " + message, throwable);
    }
    if (level == FATAL) {
      log.fatal (source + " - " + message, throwable);
    }    
  }
  
  /**
   * For example, entry(TRACE, "doView") logs "doView - entry".
   */
  public void entry (int level, String name) {
    if (level == TRACE) {
      log.trace (name + " - entry");
    }
    if (level == DEBUG) {
      log.debug (name + " - entry");
    }
    if (level == INFO) {
      log.info (name + " -  entry");
    }
    if (level == WARN) {
      log.warn (name + " - entry");
    }
    if (level == ERROR) {
      log.error (name + " - entry");
    }
    if (level == FATAL) {
      log.fatal (name + " - entry");
    }    
  }
 
  public void exit (int level, String name) {
    if (level == TRACE) {
      log.trace (name + " - exit");
    }
    if (level == DEBUG) {
      log.debug (name + " - exit");
    }
    if (level == INFO) {
      log.info (name + " -  exit");
    }
    if (level == WARN) {
      log.warn (name + " - exit");
    }
    if (level == ERROR) {
      log.error (name + " - exit");
    }
    if (level == FATAL) {
      log.fatal (name + " - exit");
    }    
  }
  
  /**
   * The trace arrives as a ready-made string and is logged exactly as text would log a message.
   */
  public void stackTrace (int level, String source, String trace) {
    if (level == TRACE) {
      log.trace (source + " - " + trace);
    }
    if (level == DEBUG) {
      log.debug (source + " - " + trace);
    }
    if (level == INFO) {
      log.info (source + " - " + trace);
    }
    if (level == WARN) {
      log.warn (source + " - " + trace);
    }
    if (level == ERROR) {
      log.error (source + " - " + trace);
    }
    if (level == FATAL) {
      log.fatal (source + " - " + trace);
    }    
  } 
}
