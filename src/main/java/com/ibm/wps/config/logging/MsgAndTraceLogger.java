package com.ibm.wps.config.logging;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is an extension to <code>Logger</code> that keeps separate
 * message and trace handlers, each backed by a RAS logger.  Clients may write
 * log messages that have levels associated with them, where each level
 * identifies the severity of the message.
 *
 * Messages are logged using the <code>log()</code>, <code>logp()</code> and
 * <code>logrb()</code> methods, or using the convenience routines like
 * <code>info(String)</code>, <code>warning(String)</code> and
 * <code>severe(String)</code>.  Trace messages are logged by the
 * <code>fine()</code>, <code>finer()</code>, <code>finest()</code>,
 * <code>entering()</code>, <code>exiting()</code> and <code>throwing()</code>
 * methods.  There are also methods to <code>start()</code>,
 * <code>suspend()</code> and <code>stop()</code> logging.
 *
 * Most of the logging methods check whether the level is loggable for
 * messages or traces before logging.
 */

public abstract class MsgAndTraceLogger extends Logger {

  protected static String s_nl;

  private RASTraceLogger m_traceLogger;
  private RASMessageLogger m_msgLogger;

  private Level m_traceLevel;
  private Level m_messageLevel;

  private ArrayList m_messageHandlerList;
  private ArrayList m_traceHandlerList;

  private boolean m_suspended;

  public static final String LANGUAGE_PROPERTY_NAME = MsgAndTraceLogger.class.getName() + ".user.language";
  public static final String REGION_PROPERTY_NAME = MsgAndTraceLogger.class.getName() + ".user.region";

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, "+
                                                                    "(C) Copyright Sample Vendor Corp. 2001, 2003 - All Rights reserved. "+
                                                                    "US Government Users Restricted Rights - Use, duplication or "+
                                                                    "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    static {
          // This falls back to "\n" when the property is absent. formatThrowable uses it between
          // the message and the stack trace.
          s_nl = System.getProperties().getProperty("line.separator", "\n");
    }

  /**
   * Constructs a Logger object, with the name of the <code>Logger</code> 
   * and the name of the resource bundle to use when
   * localizing messages specified.
   *
   * @param name - name of this <code>Logger</code>
   * @param resourceBundleName - name of the resource bundle to use when
   * localizing log messages.
   *
   */
  public MsgAndTraceLogger(String name, String resourceBundleName) {
      // getDefaultMessageMask() and getDefaultTraceMask() are called from this constructor before
      // a subclass's own field initialisers run, so overrides must not depend on subclass instance
      // fields.
      super(name, resourceBundleName);

      // set the language properties as default for logging messages.
      String language = System.getProperty(LANGUAGE_PROPERTY_NAME);
      String region = System.getProperty(REGION_PROPERTY_NAME);

      // Locale.setDefault changes the default for the whole JVM, not just this logger, and every
      // later bundle lookup using Locale.getDefault() follows it. With only the language property
      // set, the region is empty.
      if (language != null) {
          try {
              if (region != null) {
                  Locale.setDefault(new Locale(language, region));
                  
              } else {
                  Locale.setDefault(new Locale(language, ""));
              }
          }
          catch (Throwable t) {
            // A bad locale setting is printed and ignored, so constructing the logger never fails
            // because of it.
            t.printStackTrace();
          }
      }

      m_traceLevel = null;
      m_messageLevel = null;

      // The lists record every handler added. Only the RASBasedHandlers among them are also wired
      // into the RAS loggers below.
      m_messageHandlerList = new ArrayList();
      m_traceHandlerList = new ArrayList();

      m_msgLogger = new RASMessageLogger();
      m_msgLogger.isLogging = true;
      m_msgLogger.setMessageMask(getDefaultMessageMask());
      m_msgLogger.setSynchronous(true);

      m_traceLogger = new RASTraceLogger();
      m_traceLogger.isLogging = true;
      m_traceLogger.setTraceMask(getDefaultTraceMask());
      m_traceLogger.setSynchronous(true);

      // All state is set before the LogManager registration that follows, so the manager never
      // holds a half-built logger.
      m_suspended = false;

      // add this logger to the LogManager.
     
      LogManager.getLogManager().addLogger(this);
  }

  /**
   * Adds the specified <code>Handler</code> to this <code>Logger</code>
   * as both a message and a trace handler.
   *
   * @param handler - Handler being set.
   *
   */

  public void addHandler(Handler handler) {
    // A null handler is ignored. A handler added here sits in both lists, so getHandlers() returns
    // it twice.
    if (handler != null) {
      addMessageHandler(handler);
      addTraceHandler(handler);
    }
  }

  /**
   * Adds the specified <code>Handler</code> as a
   * message log handler on this <code>Logger</code>.
   *
   * <p>
   * If the handler is a <code>RASBasedHandler</code>, its embedded RAS handler
   * is added to the message logger together with a message formatter.
   * </p>
   *
   * @param handler - Handler being set.
   *
   */

  public void addMessageHandler(Handler handler) {

    // contains() uses equals(), so adding the same handler twice is ignored and it is registered
    // with the RAS logger only once.
    if ((handler != null) && ((m_messageHandlerList.contains(handler)) == false)) {
      m_messageHandlerList.add(handler);

      // Handler should be a RASBasedHandler
      if (handler instanceof RASBasedHandler) {
        com.ibm.ras.RASIHandler messageHandler = ((RASBasedHandler) handler).getEmbeddedHandler();
        m_msgLogger.addHandler(messageHandler);

        // format the messages.
        com.ibm.ras.RASIFormatter messageFormatter = new com.ibm.ras.RASMessageFormatter();
        messageHandler.addFormatter(messageFormatter);
      }
    }
  }

  /**
   * Adds the specified <code>Handler</code> as a
   * trace handler on this <code>Logger</code>.
   *
   * <p>
   * If the handler is a <code>RASBasedHandler</code>, its embedded RAS handler
   * is added to the trace logger together with a trace formatter.
   * </p>
   *
   * @param handler - Handler being set.
   *
   */

  public void addTraceHandler(Handler handler) {

    if ((handler != null) && ((m_traceHandlerList.contains(handler)) == false)) {
      m_traceHandlerList.add(handler);

      // Handler should be a RASBasedHandler
      if (handler instanceof RASBasedHandler) {
        com.ibm.ras.RASIHandler traceHandler = ((RASBasedHandler) handler).getEmbeddedHandler();
        m_traceLogger.addHandler(traceHandler);

        // trace messages.
        com.ibm.ras.RASIFormatter traceFormatter = new com.ibm.ras.RASTraceFormatter();
        traceHandler.addFormatter(traceFormatter);
      }
    }
  }

  /**
   * Returns the <code>Handler</code>s assigned to this
   * <code>Logger</code>, message handlers first, then trace handlers.
   *
   * @return - An array of <code>Handler</code> assigned to this
   * <code>Logger</code>.
   *
   */

  public Handler[] getHandlers() {
    int count = 0;
    // Message handlers come first, then trace handlers, with no duplicates removed. With 2 message
    // and 3 trace handlers the array has 5 entries, even if some are the same object.
    Handler[] allHandlers = new Handler[m_messageHandlerList.size() + m_traceHandlerList.size()];

    for (int index = 0; index < m_messageHandlerList.size(); index++) {
      allHandlers[count++] = (Handler) m_messageHandlerList.get(index);
    }
    for (int index = 0; index < m_traceHandlerList.size(); index++) {
      allHandlers[count++] = (Handler) m_traceHandlerList.get(index);
    }
    return allHandlers;
  }

  /**
   * Returns the <code>Handler</code>s assigned to this
   * <code>Logger</code> that log messages.
   *
   * @return - An array of message <code>Handler</code> assigned to this
   * <code>Logger</code>.
   *
   */

  public Handler[]  getMessageHandlers() {
    // A fresh array is built on each call, so callers can change the handler list while walking
    // the result.
    Handler[] msgHandlers = new Handler[m_messageHandlerList.size()];

    for (int index = 0; index < m_messageHandlerList.size(); index++) {
      msgHandlers[index] = (Handler) m_messageHandlerList.get(index);
    }
    return msgHandlers;
  }

  /**
   * Returns the <code>Handler</code>s assigned to this
   * <code>Logger</code> that log trace messages.
   *
   * @return - An array of trace <code>Handler</code> assigned to this
   * <code>Logger</code>.
   *
   */

  public Handler[]  getTraceHandlers() {
    Handler[] traceHandlers = new Handler[m_traceHandlerList.size()];

    for (int index = 0; index < m_traceHandlerList.size(); index++) {
      traceHandlers[index] = (Handler) m_traceHandlerList.get(index);
    }
    return traceHandlers;
  }


  /**
   * Returns the default message mask for this logger.  It is set on the
   * message logger when this logger is constructed.
   *
   * @return long value indicating the message categories to be
   * shipped by default.
   *
   */

  protected abstract long getDefaultMessageMask();

  /**
   * Returns the default trace mask for this Logger.  It is set on the
   * trace logger when this logger is constructed.
   *
   * @return long value indicating the trace categories to be
   * shipped by default.
   *
   */

  protected abstract long getDefaultTraceMask();

  /**
   * Returns the <code>Level</code> set for this <code>Logger</code>.
   * The message level is set for message logging only.
   *
   * @return <code>Level</code> set for this <code>Logger</code>.  If the
   * level is not yet set, null will be returned.
   *
   */

  public Level getMessageLevel() {
    return m_messageLevel;
  }

  /**
   * Returns the <code>Level</code> set for this <code>Logger</code>.
   * The trace level is set for logging trace messages only.
   *
   * @return <code>Level</code> set for this <code>Logger</code>.  If the
   * level is not yet set, null will be returned.
   *
   */

  public Level getTraceLevel() {
    return m_traceLevel;
  }

  /**
   * Sets the <code>Level</code> for this <code>Logger</code>
   * for logging messages.  This level can be set to a null value.
   *
   * @param level - <code>Level</code> to set for this
   * <code>Logger</code>.
   *
   */

  public void setMessageLevel(Level level) {
    m_messageLevel = level;
  }

  /**
   * Sets the <code>Level</code> for this <code>Logger</code>
   * for logging trace messages.  This level can be set to a null value.
   *
   * @param level - <code>Level</code> to set for this
   * <code>Logger</code>.
   *
   */

  public void setTraceLevel(Level level) {
    m_traceLevel = level;
  }

  /**
   * Logs an entry into a method given the source class and name
   * of the method.
   *
   * @param sourceClass  - Name of class defining the method
   * @param sourceMethod - Name of method being called.
   */

  public void entering(String sourceClass, String sourceMethod) {
    // Entry, exit and throwing traces are not checked against the trace level. They go straight to
    // the trace logger, and only its mask decides whether they appear.
    m_traceLogger.entry(4L, sourceClass, sourceMethod);
  }

  /**
   * Logs an entry into a method given the source class and name
   * of the method and indicate a single parameter to the method.
   *
   * @param sourceClass  - Name of class defining the method
   * @param sourceMethod - Name of method being called.
   * @param param1 - parameter to the method being entered.
   */
  public void entering(String sourceClass, String sourceMethod, Object param1) {
    Object[] params = { param1 };
    m_traceLogger.entry(4L, sourceClass, sourceMethod, params);
  }

  /**
   * Logs an entry into a method given the source class and name
   * of the method and indicate the parameters to the method.
   *
   * @param sourceClass  - Name of class defining the method
   * @param sourceMethod - Name of method being called.
   * @param params - parameters to the method being entered.
   */
  public void entering(String sourceClass, String sourceMethod, Object[] params) {
    m_traceLogger.entry(4L, sourceClass, sourceMethod, params);
  }

  /**
   * Logs an exit from a method given the source class and name
   * of the method.
   *
   * @param sourceClass  - Name of class defining the method
   * @param sourceMethod - Name of method being called.
   */
  public void exiting(String sourceClass, String sourceMethod) {
    m_traceLogger.exit(4L, sourceClass, sourceMethod);
  }

  /**
   * Logs an exit from a method given the source class and name
   * of the method and indicate the return value from the method.
   *
   * @param sourceClass  - Name of class defining the method
   * @param sourceMethod - Name of method being called.
   * @param result - Value returned from the method being called.
   */
  public void exiting(String sourceClass, String sourceMethod, Object result) {
    m_traceLogger.exit(4L, sourceClass, sourceMethod, result);
  }

  /**
   * Generates a trace message at FINE level.  The caller's class and
   * method are added when caller information is determined.
   *
   * @param msg trace message text.
   */
  public void fine(String msg) {
    // only log if logger level is set appropriately
    if (isTraceLoggable(Level.FINE)) {

      CallerInfo callerInfo = null;
      // The caller lookup happens only when enabled; otherwise class and method are sent as null.
      if (getDetermineCallerInfo()) {
        callerInfo = getCallerInfo();
      }

      if (callerInfo != null) {
        // FINE, FINER and FINEST each pass their own mask constant to the trace logger. The level
        // check above only decides whether the call is made at all.
        m_traceLogger.trace(2048L, callerInfo.getClassName(), callerInfo.getMethodName(), msg);
      } else {
        m_traceLogger.trace(2048L, null, null, msg);
      }
    }
  }

  /**
   * Generates a trace message at FINE level that has an associated
   * source class and source name of the method being traced.
   *
   * @param className name of the class generating the trace method
   * @param methodName name of the method being traced
   * @param msg trace message text.
   *
   */
  public void fine(String className, String methodName, String msg) {
    // only log if logger level is set appropriately
    if (isTraceLoggable(Level.FINE)) {
        m_traceLogger.trace(2048L, className, methodName, msg);
    } 
  }

  /**
   * Generates a trace message at FINER level.  The caller's class and
   * method are added when caller information is determined.
   *
   * @param msg trace message text.
   */
  public void finer(String msg) {
    // only log if logger level is set appropriately
    if (isTraceLoggable(Level.FINER)) {

      CallerInfo callerInfo = null;
      if (getDetermineCallerInfo()) {
        callerInfo = getCallerInfo();
      }

      if (callerInfo != null) {
        m_traceLogger.trace(4096L, callerInfo.getClassName(), callerInfo.getMethodName(), msg);
      } else {
        m_traceLogger.trace(4096L, null, null, msg);
      }
    }
  }

  /**
   * Generates a trace message at FINER level that has an associated
   * source class and source name of the method being traced.
   *
   * @param className name of the class generating the trace method
   * @param methodName name of the method being traced
   * @param msg trace message text.
   */
  public void finer(String className, String methodName, String msg) {
    // only log if logger level is set appropriately
    if (isTraceLoggable(Level.FINER)) {
        m_traceLogger.trace(4096L, className, methodName, msg);
    } 
  }

  /**
   * Generates a trace message at FINEST level.  The caller's class and
   * method are added when caller information is determined.
   *
   * @param msg trace message text.
   */
  public void finest(String msg) {
    // only log if logger level is set appropriately
    if (isTraceLoggable(Level.FINEST)) {

      CallerInfo callerInfo = null;
      if (getDetermineCallerInfo()) {
        callerInfo = getCallerInfo();
      }

      if (callerInfo != null) {
        m_traceLogger.trace(8192L, callerInfo.getClassName(), callerInfo.getMethodName(), msg);
      } else {
        m_traceLogger.trace(8192L, null, null, msg);
      }
    }
  }

  /**
   * Generates a trace message at FINEST level that has an associated
   * source class and source name of the method being traced.
   *
   * @param className name of the class generating the trace method
   * @param methodName name of the method being traced
   * @param msg trace message text.
   *
   */

  public void finest(String className, String methodName, String msg) {
    // only log if logger level is set appropriately
    if (isTraceLoggable(Level.FINEST)) {
        m_traceLogger.trace(8192L, className, methodName, msg);
    } 
  }

  /**
   * Logs a message at info level for this <code>Logger</code> if
   * INFO is loggable for messages.
   *
   * @param msg - message key to log.
   *
   */

  public void info(String msg) {
    if (isMessageLoggable(Level.INFO)) {
      // INFO uses a different mask from the other message methods, which all pass the same one
      // whatever level was checked.
      m_msgLogger.msg(1L, null, null, msg, getResourceBundleName());
    }
  }

  /**
   * Logs a message at the specified level, using the resource bundle
   * of this <code>Logger</code>.
   * 
   * @param level - level of the log message.
   * @param msg   - message key of log message to be produced.
   *
   * @see Level
   *
   */
  
  public void log(Level level, String msg) {
    // only log if logger level is set appropriately
    if (isMessageLoggable(level)) {
      CallerInfo callerInfo = null;
      if (getDetermineCallerInfo()) {
        callerInfo = getCallerInfo();
      }

      if (callerInfo != null) {
        // The level only gates the call, and the RAS logger receives the same mask for every
        // level.
        m_msgLogger.msg(4L, callerInfo.getClassName(), callerInfo.getMethodName(), msg, getResourceBundleName());
      } else {
        m_msgLogger.msg(4L, null, null, msg, getResourceBundleName());
      }
   }
  }

  /**
   * Logs a message at the specified level with the indicated object
   * as a parameter to the message.
   * 
   * @param level - level of the log message.
   * @param msg  - message key of log message to be produced.
   * @param param1 - object parameter for this log message.
   *
   * @see Level
   *
   */

  public void log(Level level, String msg, Object param1) {
    if (isMessageLoggable(level)) {

      CallerInfo callerInfo = null;
      if (getDetermineCallerInfo()) {
        callerInfo = getCallerInfo();
      }

      if (callerInfo != null) {
        m_msgLogger.msg(4L, callerInfo.getClassName(), callerInfo.getMethodName(), msg, getResourceBundleName(), param1);
      } else {
        m_msgLogger.msg(4L, null, null, msg, getResourceBundleName(), param1);
      }
    }
  }

  /**
    * Logs a message at the specified level with the indicated object
    * array as parameters to the message.
    * 
    * @param level - level of the log message.
    * @param msg  - message key of log message to be produced.
    * @param params - array of objects to be passed into the log message.
    *
    * @see Level
    *
    */

  public void log(Level level, String msg, Object[] params) {
    if (isMessageLoggable(level)) {

      CallerInfo callerInfo = null;
      if (getDetermineCallerInfo()) {
        callerInfo = getCallerInfo();
      }

      if (callerInfo != null) {
        m_msgLogger.msg(4L, callerInfo.getClassName(), callerInfo.getMethodName(), msg, getResourceBundleName(), params);
      } else {
        m_msgLogger.msg(4L, null, null, msg, getResourceBundleName(), params);
      }
    }
   }

  /**
    * Logs a message at the specified level with the indicated
    * <code>Throwable</code> structure.
    * 
    * @param level - level of the log message.
    * @param msg  - message key of log message to be produced, may be null.
    * @param thrown  - <code>Throwable</code> structure to log.
    *
    * @see Level
    *
    */

  public void log(Level level, String msg, Throwable thrown) {
    if (isMessageLoggable(level)) {

      CallerInfo callerInfo = null;
      if (getDetermineCallerInfo()) {
        callerInfo = getCallerInfo();
      }

      if (callerInfo != null) {
        // The text with the stack trace is built here in full, so it is sent as plain text rather
        // than as a bundle key.
        m_msgLogger.textMessage(4L, callerInfo.getClassName(), callerInfo.getMethodName(),
                                formatThrowable(msg, thrown));
      } else {
        m_msgLogger.textMessage(4L, null, null, formatThrowable(msg, thrown));
      }
    }
  }

  /**
    * Logging a <code>LogRecord</code> is not supported.
    * 
    * @param record - contains information about the log message.
    *
    * @throws UnsupportedOperationException always.
    *
    */

  public void log(LogRecord record) {
    // This always throws, so records have to go through the other log methods.
    throw new UnsupportedOperationException("log(LogRecord) not currently supported");
  }

  /**
    * Logs a message using the specified classname, the method name and
    * the level specified.
    * 
    * @param level - level of the log message.
    * @param className - name of class requesting logging.
    * @param methodName - name of method requesting logging.
    * @param msg  - message key of log message to be produced.
    *
    * @see Level
    *
    */

  public void logp(Level level, String className, String methodName, String msg) {
    if (isMessageLoggable(level)) {
      m_msgLogger.msg(4L, className, methodName, msg, getResourceBundleName());
    }
  }

  /**
    * Logs a message using the specified classname, the method name and
    * the level specified with the indicated object as a parameter to
    * the log message.
    * 
    * @param level - level of the log message.
    * @param className - name of class requesting logging.
    * @param methodName - name of method requesting logging.
    * @param msg  - message key of log message to be produced.
    * @param param1 - object parameter for this log message.
    *
    * @see Level
    *
    */

  public void logp(Level level, String className, String methodName, String msg, Object param1) {
    if (isMessageLoggable(level)) {
      m_msgLogger.msg(4L, className, methodName, msg, getResourceBundleName(), param1);
    }
  }

  /**
    * Logs a message using the specified classname, the method name and
    * the level specified with the indicated object array as parameters
    * to the log message.
    * 
    * @param level - level of the log message.
    * @param className - name of class requesting logging.
    * @param methodName - name of method requesting logging.
    * @param msg  - message key of log message to be produced.
    * @param params - array of objects to be passed into the log message.
    *
    * @see Level
    *
    */

  public void logp(Level level, String className, String methodName, String msg, Object[] params) {
    if (isMessageLoggable(level)) {
      m_msgLogger.msg(4L, className, methodName, msg, getResourceBundleName(), params);
    }
  }

  /**
    * Logs a message using the specified classname, the method name and
    * the level specified and indicates the <code>Throwable</code> for content of 
    * the log message.
    * 
    * @param level - level of the log message.
    * @param className - name of class requesting logging.
    * @param methodName - name of method requesting logging.
    * @param msg  - message key of log message to be produced, may be null.
    * @param thrown  - <code>Throwable</code> structure to use as content.
    *
    * @see Level
    *
    */

  public void logp(Level level, String className, String methodName, String msg, Throwable thrown) {
    if (isMessageLoggable(level)) {
      m_msgLogger.textMessage(4L, className, methodName, formatThrowable(msg, thrown));
    }
  }

  /**
    * Logs a message using the specified classname, the method name and
    * the level specified along with the resource bundle name to use
    * when looking up the key specified in the message.
    *
    * <p>
    * With a null resource bundle name the message is logged as plain text.
    * </p>
    *
    * @param level - level of the log message.
    * @param className - calling class name, may be NULL.
    * @param methodName - calling method name, may be NULL.
    * @param bundleName - resource bundle name to use for localization.
    * @param msg  - message key of log message to be produced.
    *
    * @see Level
    *
    */

  public void logrb(Level level, String className, String methodName, String bundleName, String msg) {
    if (isMessageLoggable(level)) {
      // A null bundle name sends msg as literal text instead of as a key to look up.
      if (bundleName != null) {
        m_msgLogger.msg(4L, className, methodName, msg, bundleName);
      } else {
        m_msgLogger.textMessage(4L, className, methodName, msg);
      }
    }
  }

  /**
    * Logs a message using the specified classname, the method name and
    * the level specified along with the resource bundle name to use
    * when looking up the key specified in the message along with the
    * object to be passed as a parameter to the log message.
    * 
    * @param level - level of the log message.
    * @param className - calling class name, may be NULL.
    * @param methodName - calling method name, may be NULL.
    * @param bundleName - resource bundle name to use for localization.
    * @param msg  - message key of log message to be produced.
    * @param param1 - object parameter for this log message.
    *
    * @see Level
    *
    */

  public void logrb(Level level, String className, String methodName, String bundleName, String msg, Object param1) {
    if (isMessageLoggable(level)) {
      m_msgLogger.msg(4L, className, methodName, msg, bundleName, param1);
    }
  }

  /**
    * Logs a message using the specified classname, the method name and
    * the level specified along with the resource bundle name to use
    * when looking up the key specified in the message along with the
    * object array to be passed as parameters to the log message.
    * 
    * @param level - level of the log message.
    * @param className - calling class name, may be NULL.
    * @param methodName - calling method name, may be NULL.
    * @param bundleName - resource bundle name to use for localization.
    * @param msg  - message key of log message to be produced.
    * @param params - array of objects to be passed into the log message.
    *
    * @see Level
    *
    */

  public void logrb(Level level, String className, String methodName, String bundleName, String msg, Object[] params) {
    if (isMessageLoggable(level)) {
      m_msgLogger.msg(4L, className, methodName, msg, bundleName, params);
    }
  }

  /**
    * Logs a message using the specified classname, the method name and
    * the level specified along with the resource bundle name to use
    * when looking up the key specified in the message, and the
    * <code>Throwable</code> to use as the log content.
    * 
    * @param level - level of the log message.
    * @param className - calling class name, may be NULL.
    * @param methodName - calling method name, may be NULL.
    * @param bundleName - resource bundle name to use for localization.
    * @param msg  - message key of log message to be produced.
    * @param thrown  - <code>Throwable</code> structure to use as content.
    *
    * @see Level
    *
    */

  public void logrb(Level level, String className, String methodName, String bundleName, String msg, Throwable thrown) {
    if (isMessageLoggable(level)) {
      m_msgLogger.textMessage(4L, className, methodName, formatThrowable(bundleName, msg, thrown));
    }
  }

  /**
   * Removes the specified <code>Handler</code> from
   * this <code>Logger</code>.
   *
   * @param handler - Handler being removed.
   *
   */

  public void removeHandler(Handler handler) {
    // The handler is removed from both lists, and from each RAS logger only when it was in the
    // matching list.
    if (handler != null) {
      if (m_messageHandlerList.contains(handler)) {
        m_messageHandlerList.remove(handler);

        // Handler should be a RASBasedHandler
        if (handler instanceof RASBasedHandler) {
          m_msgLogger.removeHandler(((RASBasedHandler) handler).getEmbeddedHandler());
        }
      }
      if (m_traceHandlerList.contains(handler)) {
        m_traceHandlerList.remove(handler);

        // Handler should be a RASBasedHandler
        if (handler instanceof RASBasedHandler) {
          m_traceLogger.removeHandler(((RASBasedHandler) handler).getEmbeddedHandler());
        }
      }
    }
  }

  /**
   * Removes the specified <code>Handler</code> as a
   * message log handler from this <code>Logger</code>.
   *
   * @param handler - Handler being removed.
   *
   */

  public void removeMessageHandler(Handler handler) {
    if (handler != null) {
      if (m_messageHandlerList.contains(handler)) {
        m_messageHandlerList.remove(handler);

        // Handler should be a RASBasedHandler
        if (handler instanceof RASBasedHandler) {
          m_msgLogger.removeHandler(((RASBasedHandler) handler).getEmbeddedHandler());
        }
      }
    }
  }

  /**
   * Removes the specified <code>Handler</code> as a
   * trace log handler from this <code>Logger</code>.
   *
   * @param handler - Handler being removed.
   *
   */

  public void removeTraceHandler(Handler handler) {
    if (handler != null) {
      if (m_traceHandlerList.contains(handler)) {
        m_traceHandlerList.remove(handler);

        // Handler should be a RASBasedHandler
        if (handler instanceof RASBasedHandler) {
          m_traceLogger.removeHandler(((RASBasedHandler) handler).getEmbeddedHandler());
        }
      }
    }
  }

  /**
   * Logs a message at severe level for this <code>Logger</code> if
   * SEVERE is loggable for messages.
   *
   * @param msg - message to log.
   *
   */

  public void severe(String msg) {

    if (isMessageLoggable(Level.SEVERE)) {
      m_msgLogger.msg(4L, null, null, msg, getResourceBundleName());
    }
  }

  /**
    * Traces an exception.
    *
    * @param sourceClass - class name to use for source class name
    * @param sourceMethod   - method name to use for source method name
    * @param thrown - exception (or subclass) being thrown.
    *
    */

  public void throwing(String sourceClass, String sourceMethod, Throwable thrown) {
    this.m_traceLogger.trace(8L, sourceClass, sourceMethod, formatThrowable(null, thrown));
  }

  /**
   * Logs a message at warning level for this <code>Logger</code> if
   * WARNING is loggable for messages.
   *
   * @param msg - message to be logged.
   *
   */

  public void warning(String msg) {
    if (isMessageLoggable(Level.WARNING)) {
      m_msgLogger.msg(4L, null, null, msg, getResourceBundleName());
    }
  }

  /**
   * Allows or disallows message logging to the console.
   *
   * <p>
   * If true is set and a console message handler exists, its level is set
   * to ALL; otherwise a new <code>ConsoleHandler</code> with level INFO is
   * added.  If false is set, then any existing console message handler is
   * removed from the message handlers for this <code>Logger</code>. 
   * </p>
   *
   * @param setting - true or false.
   *
   */

  public void setMessageLoggingToConsole(boolean setting) {

    Handler consoleHandler = null;

    // look for the console handler.
    Handler[] msgHandlers = getMessageHandlers();
    // The search stops at the first ConsoleHandler found, and any further ones keep their
    // settings.
    for (int index = 0; (consoleHandler == null) && (index < msgHandlers.length); index++) {
      Handler nextHandler = msgHandlers[index];

      if (nextHandler instanceof ConsoleHandler) {
        consoleHandler = nextHandler;
      }
    }

    if (setting == true) {

      // An existing console handler is opened up to ALL, while a new one starts at INFO, so the
      // resulting level depends on whether one was already there.
      if (consoleHandler != null) {
        consoleHandler.setLevel(Level.ALL);
      } else {
        consoleHandler = new ConsoleHandler();
        consoleHandler.setLevel(Level.INFO);

        // add the new handler.
        addMessageHandler(consoleHandler);
      }
    } else {
      // Only the message side is touched, so a ConsoleHandler also added for traces keeps tracing.
      if (consoleHandler != null) {

        // remove the console handler from message logging.
        removeMessageHandler(consoleHandler);
      }
    }
  }

  /**
   * Allows or disallows trace logging to the console.
   *
   * <p>
   * If true is set and a console trace handler exists, its level is set
   * to ALL; otherwise a new <code>ConsoleHandler</code> with level FINEST is
   * added.  If false is set, then any existing console trace handler is
   * removed from the trace handlers for this <code>Logger</code>. 
   * </p>
   *
   * @param setting - true or false.
   *
   */

  public void setTraceLoggingToConsole(boolean setting) {

    Handler consoleHandler = null;

    // look for the console handler.
    Handler[] traceHandlers = getTraceHandlers();
    for (int index = 0; (consoleHandler == null) && (index < traceHandlers.length); index++) {
      Handler nextHandler = traceHandlers[index];
      if (nextHandler instanceof ConsoleHandler) {
        consoleHandler = nextHandler;
      }
    }

    if (setting == true) {

      if (consoleHandler != null) {
        // The same rule applies as for messages, except that a new console handler starts at
        // FINEST.
        consoleHandler.setLevel(Level.ALL);
      } else {
        consoleHandler = new ConsoleHandler();
        consoleHandler.setLevel(Level.FINEST);

        // add the new handler.
        addTraceHandler(consoleHandler);
      }
    } else {
      if (consoleHandler != null) {

        // remove the console handler from trace logging.
        removeTraceHandler(consoleHandler);
      }
    }
  }

  /**
    * Suspends logging.  Each RAS based handler is replaced by a copy with
    * the same configuration and its embedded RAS handler is stopped.
    * Logging may be resumed using a <code>start()</code> method call.
    */

  public void suspend() {

    // suspend() and stop() share this flag, so a second suspend(), or one after stop(), does not
    // copy the handlers again.
    if (m_suspended == false) {
      // get the msg handlers
      if ((m_msgLogger != null)) {
        // getMessageHandlers() returns a new array, so removing and adding list entries inside
        // this loop does not disturb the iteration.
        Handler[] msgHandlers = getMessageHandlers();
        for (int index = 0; index < msgHandlers.length; index++) {
           Handler handler = msgHandlers[index];
           if (handler instanceof RASBasedHandler) {
             com.ibm.ras.RASIHandler rasHandler = ((RASBasedHandler) handler).getEmbeddedHandler();
             // The copy is taken before the embedded handler is stopped. Only the copy goes back
             // into the list, and it is not registered with the RAS logger. start() later swaps
             // each listed handler for a fresh copy and registers that one, which is what resumes
             // output.
             Handler newHandler = cloneRASHandler((RASBasedHandler) handler);
             rasHandler.stop();
             removeMessageHandler(handler);
             m_messageHandlerList.add(newHandler);
           }
        }
     }
      
     if (m_traceLogger != null) {
        // get the trace handlers
        Handler traceHandlers[] = getTraceHandlers();
        for (int index = 0; index < traceHandlers.length; index++) {
          Handler handler = traceHandlers[index];
          if (handler instanceof RASBasedHandler) {
            com.ibm.ras.RASIHandler rasHandler = ((RASBasedHandler) handler).getEmbeddedHandler();
            Handler newHandler = cloneRASHandler((RASBasedHandler) handler);
            // As for messages, the copy stays in the trace list without being registered until
            // start() replaces it.
            rasHandler.stop();
            removeTraceHandler(handler);
            m_traceHandlerList.add(newHandler);
          }
        }
      }
      m_suspended = true;
    }
  }

  /**
   * Starts logging again after a previous <code>suspend()</code> or
   * <code>stop()</code>.  Each RAS based handler is replaced by a fresh
   * copy that is added to this <code>Logger</code>.
   */

  public void start() {

    // This runs after either suspend() or stop(), since both set the same flag. Calling start()
    // when neither has happened does nothing.
    if (m_suspended) {
      // get the msg handlers
      if ((m_msgLogger != null)) {
        Handler[] msgHandlers = getMessageHandlers();
        for (int index = 0; index < msgHandlers.length; index++) {
          Handler handler = msgHandlers[index];
          if (handler instanceof RASBasedHandler) {
            ((RASBasedHandler) handler).getEmbeddedHandler();
            // The replacement is registered through addMessageHandler, so its embedded handler
            // joins the message logger and gets a new message formatter. The copy carries over
            // only the masks and, for file handlers, the file settings.
            Handler newHandler = cloneRASHandler((RASBasedHandler) handler);
            removeMessageHandler(handler);
            addMessageHandler(newHandler);
          }
        }
      }

      if (m_traceLogger != null) {
        // get the trace handlers
        Handler traceHandlers[] = getTraceHandlers();
        for (int index = 0; index < traceHandlers.length; index++) {
          Handler handler = traceHandlers[index];
          if (handler instanceof RASBasedHandler) {
            ((RASBasedHandler) handler).getEmbeddedHandler();
            Handler newHandler = cloneRASHandler((RASBasedHandler) handler);
            // Trace handlers are replaced the same way, and each copy gets a new trace formatter
            // when it is registered.
            removeTraceHandler(handler);
            addTraceHandler(newHandler);
          }
        }
      }
      m_suspended = false;
    }
  }

  /**
    * Stops logging.  All RAS handlers of the message and trace loggers
    * are stopped.  Logging may be resumed using a <code>start()</code>
    * method call.
    */

  public void stop() {

    // stop() after suspend() does nothing, and suspend() after stop() does nothing either.
    if (m_suspended == false) {
      // get the msg handlers
      if ((m_msgLogger != null)) {
        // This stops the embedded RAS handlers themselves. Both handler lists stay as they are,
        // and handlers that are not RAS based are never stopped here.
        Enumeration msgEnum = m_msgLogger.getHandlers();
        while (msgEnum.hasMoreElements()) {
           com.ibm.ras.RASIHandler handler = (com.ibm.ras.RASIHandler) msgEnum.nextElement();
           handler.stop();
        }
      }
      
      if (m_traceLogger != null) {
        // get the trace handlers
        Enumeration traceEnum = m_traceLogger.getHandlers();
        while (traceEnum.hasMoreElements()) {
          com.ibm.ras.RASIHandler handler = (com.ibm.ras.RASIHandler) traceEnum.nextElement();
          handler.stop();
        }
      }
      m_suspended = true;
    }
  }

  /**
    * Returns the <code>RASMessageLogger</code> that is in use by this <code>Logger</code>.
    *
    * @return <code>RASMessageLogger</code> that is in use for this <code>Logger</code>.
    */

  protected com.ibm.ras.RASMessageLogger getMessageLogger() {
    return m_msgLogger;
  }

  /**
    * Returns the <code>RASTraceLogger</code> that is in use by this <code>Logger</code>.
    *
    * @return <code>RASTraceLogger</code> that is in use for this <code>Logger</code>.
    */

  protected com.ibm.ras.RASTraceLogger getTraceLogger() {
    return m_traceLogger;
  }

  /**
    * Returns a <code>boolean</code> indicating whether the indicated log <code>Level</code>
    * is currently loggable for messages.  The message level is used if set,
    * otherwise the level of this <code>Logger</code>.
    *
    * @param level - the <code>Level</code> being queried for this <code>Logger</code>.
    *
    * @return <code>boolean</code> - indicating whether the <code>Level</code> indicated is
    * currently loggable for messages on this <code>Logger</code>. 
    */

  public boolean isMessageLoggable(Level level) {

    Level setLevel = null;
    // A set message level overrides the logger's own level, and setting it back to null falls back
    // to getLevel().
    if (m_messageLevel != null) {
      setLevel = m_messageLevel;
    } else {
      setLevel = this.getLevel();
    }
    return isLoggable(level, setLevel);
  }

  /**
    * Returns a <code>boolean</code> indicating whether the indicated <code>Level</code>
    * is currently loggable for traces.  The trace level is used if set,
    * otherwise the level of this <code>Logger</code>.
    *
    * @param level - the <code>Level</code> being queried for this <code>Logger</code>.
    *
    * @return <code>boolean</code> - indicating whether the <code>Level</code> indicated is
    * currently loggable for trace on this <code>Logger</code>. 
    */

  public boolean isTraceLoggable(Level level) {

    Level setLevel = null;
    // A set trace level overrides the logger's own level, and null falls back to getLevel().
    if (m_traceLevel != null) {
      setLevel = m_traceLevel;
    } else {
      setLevel = this.getLevel();
    }

    return isLoggable(level, setLevel);
  }

  /**
    * Returns a <code>boolean</code> indicating whether the indicated log <code>Level</code>
    * is currently loggable for the set <code>Level</code> specified.
    *
    * @param logLevel - the <code>Level</code> indicating the log entry level
    * @param setLevel - the <code>Level</code> being managed for this <code>Logger</code>.
    *
    * @return <code>boolean</code> - indicating whether the log level of the indicated <code>Level</code> is 
    * included in the log <code>Level</code> set on this <code>Logger</code>. 
    */

  public boolean isLoggable(Level logLevel, Level setLevel) {
    boolean result = false;

    // ALL and OFF are tested first, so they decide the result whatever logLevel is. Otherwise an
    // entry passes when logLevel's intValue is at least setLevel's. setLevel must not be null,
    // since intValue() is called on it straight away.
    if (setLevel.intValue() == Level.ALL.intValue()) {
      result = true;
    } else if (setLevel.intValue() == Level.OFF.intValue()) {
        result = false;
    } else if (setLevel.intValue() <= logLevel.intValue()) {
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
    * Returns the String of a formatted <code>Throwable</code> stored with the msg content.  It assumes
    * the resource bundle name is the name associated with this <code>Logger</code>.
    *
    * @param msg - String containing the message content.
    * @param thrown - the <code>Throwable</code> structure.
    *
    * @return <code>String</code> - containing the msg String, if any, followed by the 
    * stack trace of the <code>Throwable</code> structure.
    *
    */

  protected String formatThrowable(String msg, Throwable thrown) {
    return this.formatThrowable(this.getResourceBundleName(), msg, thrown);
  }

  /**
    * Returns the String of a formatted <code>Throwable</code> stored with the msg content.  
    * If the msg is a key in the given resource bundle, the resolved text is used.
    *
    * @param resourceBundleName - the name of resource bundle defining keys.
    * @param msg - String containing the message content.
    * @param thrown - the <code>Throwable</code> structure.
    *
    * @return <code>String</code> - containing the msg String, if any, followed by the 
    * stack trace of the <code>Throwable</code> structure.
    *
    */

  protected String formatThrowable(String resourceBundleName, String msg, Throwable thrown) {

    // check for msg, if it is a key in the bundle, use the resolved text
    String useMsg = msg;
    // Any failure to find the bundle or the key leaves msg as given, so a plain text message
    // passes through unchanged.
    if (useMsg != null) {
      try {
        // The default locale is read on each call, so a change made by the constructor or
        // elsewhere applies to later messages.
        ResourceBundle bundle = getResourceBundle(resourceBundleName, Locale.getDefault());
        String rMsg = bundle.getString(msg);
        if (rMsg != null) {
            useMsg = rMsg;
        }
      } catch (Throwable t) {
        // ignore
      }
    }

    StringWriter sWriter = new StringWriter();
    PrintWriter pWriter = new PrintWriter(sWriter);
    // thrown must not be null, because printStackTrace is called on it unconditionally.
    thrown.printStackTrace(pWriter);
    StringBuffer sBuffer = new StringBuffer();
    if (useMsg != null) {
      sBuffer.append(useMsg);
    }
    // The separator is always written. For example, "Disk full" gives "Disk full", a line break,
    // then the stack trace, and a null msg gives output that starts with the line break.
    sBuffer.append(s_nl);
    sBuffer.append(sWriter.getBuffer().toString());
    return sBuffer.toString();
  }

  /**
   * Returns the message associated with the key specified in the
   * resource bundle of this <code>Logger</code>.
   *
   * @param msg - key of the message to resolve.
   * @return String value of the message associated with the key, or the key
   * itself if no resource bundle is available.
   */

  protected String lookupMsg(String msg) {
    ResourceBundle bundle = getResourceBundle();
    return lookupMsg(bundle, msg);
  }

  /**
    * Returns the message associated with the key specified for the indicated resource bundle name.
    *
    * @param bundleName - name of the resource bundle to use for lookup.
    * @param msg - message key used for lookup.
    *
    * @return <code>String</code> containing message retrieved.
    */

  protected String lookupMsg(String bundleName, String msg) {
    ResourceBundle bundle = getResourceBundle(bundleName, Locale.getDefault());
    return lookupMsg(bundle, msg);
  }

  /**
    * Returns the message associated with the key specified in the given resource bundle.
    *
    * @param bundle - <code>ResourceBundle</code> to use for lookup.
    * @param msg - message key used for lookup.
    *
    * @return <code>String</code> containing message retrieved, or the key
    * itself if the bundle is null.
    */

  protected String lookupMsg(ResourceBundle bundle, String msg) {

    // look for the msg
    String result = msg;
    // A null bundle returns the key unchanged.
    if (bundle != null) {
      // Unlike in formatThrowable, a missing key is not caught here: ResourceBundle.getString
      // throws MissingResourceException, and a null msg throws NullPointerException.
      String newMsg = bundle.getString(msg);
      if (newMsg != null) {
        result = newMsg;
      }
    }

    return result;
  }

    /**
        * Returns a <code>Handler</code> that is a duplicate of the one provided in the
        * parameter.  Note that this method should be used while 
        * the <code>Logger</code>, and its <code>Handlers</code> are ideally quiescent.  
        * This method does not clone the current state of the <code>Handler</code> that was
        * passed in; only the file settings and the trace and message masks are copied.
        *
        * @param oldRASBasedHandler - the new instance will be a copy of this handler.
        * 
        * @return <code>Handler</code> - the Handler that was cloned and configured using the 
        * initial settings, or null if the type of handler is not supported.
        *
        */

    protected Handler cloneRASHandler(RASBasedHandler oldRASBasedHandler) {

        Handler result = null;
        com.ibm.ras.RASIHandler newHandler = null;

        // set the new name and handler.
        com.ibm.ras.RASIHandler oldHandler = oldRASBasedHandler.getEmbeddedHandler();
        // MultiFileHandler is tested before FileHandler, so a handler that is both is rebuilt with
        // its file count. The cast below needs the embedded handler to be a RASMultiFileHandler.
        if (oldRASBasedHandler instanceof MultiFileHandler) {
            com.ibm.ras.RASMultiFileHandler oldMultiFileHandler = (com.ibm.ras.RASMultiFileHandler) oldHandler;

            // create the handler
            result = new MultiFileHandler(((MultiFileHandler) oldRASBasedHandler).getFileName());
            newHandler = ((RASBasedHandler) result).getEmbeddedHandler();

            // set the properties of a multiFileHandler
            ((com.ibm.ras.RASMultiFileHandler) newHandler).setMaxFiles(oldMultiFileHandler.getMaxFiles());
        } else if (oldRASBasedHandler instanceof FileHandler) {
            com.ibm.ras.RASFileHandler oldFileHandler = (com.ibm.ras.RASFileHandler) oldHandler;
            result = new FileHandler(oldFileHandler.getFileName());
            newHandler = ((RASBasedHandler) result).getEmbeddedHandler();
        } else if (oldRASBasedHandler instanceof ConsoleHandler) {
            result = new ConsoleHandler();
            newHandler = ((RASBasedHandler) result).getEmbeddedHandler();
        }

        // Only the trace and message masks are copied, so handler level, formatters and other
        // state start fresh. For any other handler type newHandler stays null and the method
        // returns null.
        if (newHandler != null) {
            ((com.ibm.ras.RASIMaskChangeGenerator) newHandler).setTraceMask(((com.ibm.ras.RASIMaskChangeGenerator) oldHandler).getTraceMask());
            ((com.ibm.ras.RASIMaskChangeGenerator) newHandler).setMessageMask(((com.ibm.ras.RASIMaskChangeGenerator) oldHandler).getMessageMask());
        }
        return result;
    }
    
}
