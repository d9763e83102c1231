/*
 * Wraps an existing java.util.logging logger. The superclass is built with the same name and
 * bundle, and the wrapped logger's level, filter, parent and parent-handler flag are copied into
 * it. Setters update both the wrapped logger and the superclass, while logging and level checks
 * are answered by the wrapped one. Entry/exit and debug helpers map to FINER and FINEST. The logp
 * overloads append a readable rendering of their parameters, with collections and object arrays
 * capped at MAX_LIST_LENGTH items.
 */
package com.ibm.websphere.personalization.log;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Core logging wrapper - wraps a java.util.logging.Logger
 */
public class Logger extends java.util.logging.Logger {
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Constructor
   *
   * @param logger
   */
  public Logger(java.util.logging.Logger logger) {
    super(logger.getName(), logger.getResourceBundleName());
    _logger = logger;
    super.setLevel(logger.getLevel());
    super.setFilter(logger.getFilter());
    // Guarded because java.util.logging rejects a null parent with NullPointerException.
    if (logger.getParent() != null) {
      super.setParent(logger.getParent());
    }
    super.setUseParentHandlers(logger.getUseParentHandlers());
  }

  /**
   * Records go to the wrapped logger, so its own level, filter and handlers decide the output.
   */
  public void log(LogRecord record) {
    _logger.log(record);
  }

  public Level getLevel() {
    return _logger.getLevel();
  }

  public java.util.logging.Logger getParent() {
    return _logger.getParent();
  }

  public boolean isLoggable(Level level) {
    return _logger.isLoggable(level);
  }

  /**
   * Both copies are set so the superclass state stays in step with the wrapped logger.
   */
  public void setFilter(Filter filter) throws SecurityException {
    _logger.setFilter(filter);
    super.setFilter(filter);
  }

  public void setLevel(Level level) throws SecurityException {
    _logger.setLevel(level);
    super.setLevel(level);
  }

  public void setParent(java.util.logging.Logger parent) {
    _logger.setParent(parent);
    super.setParent(parent);
  }

  public synchronized void setUseParentHandlers(boolean useParentHandlers) {
    _logger.setUseParentHandlers(useParentHandlers);
    super.setUseParentHandlers(useParentHandlers);
  }


  /**
   * Shortcut to check if entering/exiting is log-able
   *
   * @return boolean
   */
  public final boolean isEntryExitEnabled() {
    // FINER is the level that entering and exiting write at.
    return isLoggable(Level.FINER);
  }

  /**
   * Shortcut to check if finest is log-able
   *
   * @return boolean
   */
  public final boolean isDebugEnabled() {
    return isLoggable(Level.FINEST);
  }

  public final boolean isWarningEnabled() {
    return isLoggable(Level.WARNING);
  }

  public final void debug(String sourceClass, String sourceMethod, Object[] params) {
    // The wrapped logger receives the logger name in the source-class slot, sourceClass as the
    // source method, and sourceMethod as the message text.
    _logger.logp(Level.FINEST, getName(), sourceClass, sourceMethod, params);
  }

  public final void debug(String sourceClass, String sourceMethod, Throwable t) {
    // A null throwable selects the overload without one, so the record carries no exception.
    if (t == null)
      _logger.logp(Level.FINEST, getName(), sourceClass, sourceMethod);
    else {
      _logger.logp(Level.FINEST, getName(), sourceClass, sourceMethod, t);
    }
  }

  public final void warning(String sourceClass, String sourceMethod) {
    _logger.logp(Level.WARNING, getName(), sourceClass, sourceMethod);
  }

  public final void error(String sourceClass, String sourceMethod, String methodName, Throwable t) {
    // When WARNING is not loggable, a non-null throwable is still printed to standard error; with
    // a null throwable nothing is output.
    if (isLoggable(Level.WARNING)) {
      if (t == null)
        _logger.logp(Level.WARNING, sourceClass, sourceMethod, methodName);
      else {
        _logger.logp(Level.WARNING, sourceClass, sourceMethod, methodName, t);
      }
    } else if (t != null) {
      t.printStackTrace();
    }
  }

  /**
   * Debug with one object
   *
   * @param sourceClass
   * @param sourceMethod
   * @param param
   */
  public final void debug(String sourceClass, String sourceMethod, Object param) {
    // The single value is wrapped in a one-element array and handled by the array overload.
    this.debug(sourceClass, sourceMethod, new Object[] {param});
  }

  public final void debug(String sourceClass, String sourceMethod) {
    _logger.logp(Level.FINEST, getName(), sourceClass, sourceMethod);
  }


  public void entering(String sourceClass, String sourceMethod, Object param) {
    // Calls the wrapped logger directly, so the parameter is attached to the record but not
    // appended to the "ENTRY" text.
    _logger.logp(Level.FINER, sourceClass, sourceMethod, "ENTRY", new Object[] {param});
  }

  public void entering(String sourceClass, String sourceMethod, Object[] params) {
    _logger.logp(Level.FINER, sourceClass, sourceMethod, "ENTRY", params);
  }

  public void entering(String sourceClass, String sourceMethod) {
    _logger.logp(Level.FINER, sourceClass, sourceMethod, "ENTRY");
  }


  public void exiting(String sourceClass, String sourceMethod, Object result) {
    _logger.logp(Level.FINER, sourceClass, sourceMethod, "EXIT", result);
  }

  public void exiting(String sourceClass, String sourceMethod) {
    _logger.logp(Level.FINER, sourceClass, sourceMethod, "EXIT");
  }

  public void throwing(String sourceClass, String sourceMethod, Throwable thrown) {
    // The stack trace goes to standard error on every call, before the wrapped logger records the
    // throw at FINER.
    thrown.printStackTrace();
    _logger.throwing(sourceClass, sourceMethod, thrown);
  }

  public void logp(Level level, String sourceClass, String sourceMethod, String msg,
      Object param) {
    // msg "ENTRY" with param "abc" becomes ENTRY "abc"; the raw param is also attached to the
    // record.
    _logger.logp(level, sourceClass, sourceMethod, format(msg, param), param);
  }


  public void logp(Level level, String sourceClass, String sourceMethod, String msg,
      Object params[]) {
    // An array is rendered as a list, so {"a", 2} appended to "ENTRY" gives ENTRY ["a",2].
    _logger.logp(level, sourceClass, sourceMethod, format(msg, params), params);
  }

  public void logp(Level level, String sourceClass, String sourceMethod, String msg,
      Throwable thrown) {
    _logger.logp(level, sourceClass, sourceMethod, msg, thrown);
  }

  protected static String format(String msg, Object param) {
    String message = null;
    try {
      // A null msg leaves only the rendered parameter. If rendering a huge object runs out of
      // memory, the text becomes msg plus " object too large".
      if (msg != null) message = msg + " " + toString(param);
      else message = toString(param);
    } catch (java.lang.OutOfMemoryError oom) {
      message = msg + " object too large";
    }
    return message;
  }

  protected static String toString(Object obj) {
    StringBuffer sb = new StringBuffer();
    int size = -1;
    if (obj instanceof Collection) {
      size = ((Collection) obj).size();
      Iterator iter = ((Collection) obj).iterator();
      int count = 1;
      sb.append("[");
      if (iter.hasNext()) {
        Object item = iter.next();
        quoteString(item, sb);
      }
      // count starts at 1 after the first item and the loop exits once count reaches 100, so at
      // most 100 items print; a 150-item list shows 100 items plus "50 additional objects...".
      while (iter.hasNext() && (count++) < MAX_LIST_LENGTH) {
        sb.append(",");
        Object item = iter.next();
        quoteString(item, sb);
      }
      if (iter.hasNext()) {
        sb.append(",");
        String prefix = (size > -1) ? Integer.toString(size - MAX_LIST_LENGTH) + " " : "";
        quoteString(prefix + "additional objects...", sb);
      }
      sb.append("]");
    } else if (obj == null) sb.append(obj);
    else if (obj.getClass().isArray()) {
      // A primitive array is appended by its default Object string, which gives its type and hash,
      // not its elements.
      if (!obj.getClass().getComponentType().isPrimitive()) {
        Object[] are = (Object[]) obj;
        sb.append("[");
        if (are.length > 0) quoteString(are[0], sb);
        // A 250-element array prints 100 elements, then the quoted text "150 additional
        // objects...".
        for (int x = 1; x < are.length && x < MAX_LIST_LENGTH; x++) {
          sb.append(",");
          quoteString(are[x], sb);
        }
        if (are.length > MAX_LIST_LENGTH) {
          sb.append(",");
          quoteString(are.length - MAX_LIST_LENGTH + " additional objects...", sb);
        }
        sb.append("]");
      } else {
        sb.append(obj);
      }
    } else {
      quoteString(obj, sb);
    }
    return sb.toString();
  }

  protected static void quoteString(Object obj, StringBuffer sb) {
    // Strings are wrapped in double quotes, Calendar values print as their Date, and other values
    // use their own toString.
    if (obj instanceof String) {
      sb.append("\"");
      sb.append(obj);
      sb.append("\"");
    } else if (obj instanceof Calendar) {
      sb.append(((Calendar) obj).getTime());
    } else {
      sb.append(obj);
    }
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("[Logger coreLogger=");
    sb.append(this._logger);
    sb.append(" level=" + this.getLevel());
    sb.append("]");
    return sb.toString();
  }

  private java.util.logging.Logger _logger = null;
  /**
   * Caps the number of collection or array items shown by toString.
   */
  private static final int MAX_LIST_LENGTH = 100;
}
