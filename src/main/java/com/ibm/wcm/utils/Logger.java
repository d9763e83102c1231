package com.ibm.wcm.utils;

import com.ibm.websphere.ras.Manager;
import com.ibm.websphere.ras.WsJrasMessageLogger;
import com.ibm.websphere.ras.WsJrasTraceLogger;

/**
 * Wrapper class around message and trace loggers
 */
public class Logger
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
                                          "5724-B88\n\n" +
                                          "\u00a9 Copyright IBM Corp.  2001, 2002";

  //  WAS logger instances
  static WsJrasTraceLogger traceLogger = null;
  /**
   * Both loggers are shared by every caller of this class. They are created once, in the static
   * block below, from the four names that follow.
   */
  static WsJrasMessageLogger msgLogger = null;

  // WAS logger fields
  static String svOrg = "IBM";
  static String svProd = "Lotus";
  static String svComp = "WebSphere Portal Personalization";
  /**
   * The same four names are passed when creating both the message logger and the trace logger.
   */
  static String svClassName = "FeedbackLogger";

  // PZN specific trace levels.
  public static final String GROUP_NAME  = "IBM WebSphere Portal Personalization"; 
  /**
   * Each level is a single bit: 2048 = 1<<11, 4096 = 1<<12, 8192 = 1<<13. The trace overloads that
   * take no level use 2048, the same value as L1.
   */
  public static long L1 = 2048;
  public static long L2 = 4096;
  public static long L3 = 8192;

  //JRas trace  levels mapped as follows:
  public static long ENTRYEXIT    = 4;
  /**
   * ENTRYEXIT, ENTRY and EXIT all hold 4. traceEntry and traceExit pass the literal 4L rather than
   * reading these fields.
   */
  public static long ENTRY    = 4;
  public static long EXIT    = 4;
  public static long AUDIT        = 1;     
  public static long WARNING      = 2;
  /**
   * ERROR holds 4, the same value as the entry/exit level. isTraceEnabled(ERROR) is therefore true
   * exactly when entry/exit tracing is enabled. AUDIT (1) is the level logMsg always uses.
   */
  public static long ERROR        = 4;

  static
  {
    // This block runs once, at class initialization, before any static method here can run, so
    // every method sees both loggers non-null. If anything in it throws, such as a cast failing,
    // the first use of Logger throws ExceptionInInitializerError and later uses throw
    // NoClassDefFoundError.
    Manager mgr = Manager.getManager();
    
    msgLogger = (WsJrasMessageLogger)mgr.createRASMessageLogger
      (svOrg,svProd,svComp,svClassName);
    
    traceLogger = (WsJrasTraceLogger)mgr.createRASTraceLogger
      (svOrg,svProd,svComp,svClassName);

    // This must follow the creation of msgLogger. The key arguments of the log() methods are
    // looked up in this message file.
    msgLogger.setMessageFile("com.ibm.wcm.CMStrings");   // message properties file

    // This literal equals GROUP_NAME. Only the trace logger is added to the group; msgLogger is
    // not.
    mgr.addLoggerToGroup(traceLogger,"IBM WebSphere Portal Personalization");

  }

  /**
   * Determines if the trace level is enabled.
   * @param traceLevel
   * @return boolean
   */
  public static boolean isTraceEnabled(long traceLevel)
  {
    // Every trace overload receives msg already built. Checking this first lets a caller skip
    // costly string concatenation when the level is off.
    return traceLogger.isLoggable(traceLevel);
  }

  /**
   * Helper method that issues a trace statement at the default trace
   * level 2048 because a specific level is not provided in this call.
   *
   * @param msg
   */
  public static void trace(String msg)
  {
    // This behaves like trace(2048, null, null, msg), so no class or method name is recorded.
    traceLogger.trace(2048L,null,null,msg);
  }

  /**
   * Helper method that issues a trace statement at the default trace
   * level 2048 because a specific level is not provided in this call.
   *
   * @param className
   * @param methodName
   * @param msg
   */
  public static void trace(String className, String methodName, String msg)
  {
    traceLogger.trace(2048L,className, methodName, msg);
  }

  /**
   * Helper method that issues a trace statement at the default trace
   * level 2048 because a specific level is not provided in this call.
   *
   * @param className
   * @param methodName
   * @param msg
   */
  public static void trace(Object className, String methodName, String msg)
  {
    // A String className binds to the String overload by Java's most-specific rule, so this
    // overload only receives other objects, such as a caller instance.
    traceLogger.trace(2048L,className,methodName,msg);
  }

  /**
   * Helper method that issues a trace statement at the given trace level.
   *
   * @param traceLevel
   * @param className
   * @param methodName
   * @param msg
   */
  public static void trace(long traceLevel, String className, String methodName,
                           String msg)
  {
    traceLogger.trace(traceLevel,className,methodName,msg);
  }

  /**
   * Helper method that issues a trace statement at the given trace level.
   *
   * @param traceLevel
   * @param className
   * @param methodName
   * @param msg
   */
  public static void trace(long traceLevel, Object className, String methodName, String msg)
  {
    traceLogger.trace(traceLevel,className,methodName,msg);
  }

  /**
   * Helper method that issues a trace statement at the given trace level.
   *
   * @param traceLevel
   * @param className
   * @param methodName
   * @param msg
   */
  public static void trace(long traceLevel, String className, String methodName,
                           String msg, Object parm1)
  {
    // A lone Object[] argument selects the Object[] overload instead of this one. To pass an array
    // as a single parameter, cast it to Object.
    traceLogger.trace(traceLevel,className,methodName,msg,parm1);
  }

  /**
   * Helper method that issues a trace statement at the given trace level.
   *
   * @param traceLevel
   * @param className
   * @param methodName
   * @param msg
   */
  public static void trace(long traceLevel, Object className, String methodName, String msg,
                           Object parm1)
  {
    traceLogger.trace(traceLevel,className,methodName,msg,parm1);
  }

  /**
   * Helper method that issues a trace statement at the given trace level.
   *
   * @param traceLevel
   * @param className
   * @param methodName
   * @param msg
   */
  public static void trace(long traceLevel, String className, String methodName,
                           String msg, Object[] parms)
  {
    // The array is passed as a block of parameters, not as a single object.
    traceLogger.trace(traceLevel,className,methodName,msg,parms);
  }

  /**
   * Helper method that issues a trace statement at the given trace level.
   *
   * @param traceLevel
   * @param className
   * @param methodName
   * @param msg
   */
  public static void trace(long traceLevel, Object className, String methodName, String msg,
                           Object[] parms)
  {
    traceLogger.trace(traceLevel,className,methodName,msg,parms);
  }

  /**
   * Helper method that issues a trace statement at the given trace level.
   *
   * @param traceLevel
   * @param className
   * @param methodName
   * @param msg
   */
  public static void trace(long traceLevel, String className, String methodName,
                           String msg, Object parm1, Object parm2)
  {
    traceLogger.trace(traceLevel,className,methodName,msg,parm1,parm2);
  }

  /**
   * Helper method that issues a trace statement at the given trace level.
   *
   * @param traceLevel
   * @param className
   * @param methodName
   * @param msg
   */
  public static void trace(long traceLevel, Object className, String methodName, String msg,
                           Object parm1, Object parm2)
  {
    traceLogger.trace(traceLevel,className,methodName,msg,parm1,parm2);
  }


  /**
   * Logs the specified entry method and class to the JVM log with an
   * entry/exit trace level of 4.
   *
   * @param className  the name of the class
   * @param methodName the name of the method
   */
  public static void traceEntry(String className, String methodName)
  {
    // The level is fixed at 4 rather than L1 to L3, so entry tracing is switched separately from
    // the trace() overloads.
    traceLogger.entry(4L, className, methodName);
  }

  /**
   * Logs the specified entry method and class to the JVM log with an
   * entry/exit trace level of 4.
   *
   * @param className  the name of the class
   * @param methodName the name of the method
   */
  public static void traceEntry(Object className, String methodName)
  {
    traceLogger.entry(4L, className, methodName);
  }

  /**
   * Logs the specified entry method and class to the JVM log with an
   * entry/exit trace level of 4.
   *
   * @param className  the name of the class
   * @param methodName the name of the method
   */
  public static void traceEntry(String className, String methodName, Object parm1)
  {
    traceLogger.entry(4L, className, methodName, parm1);
  }

  /**
   * Logs the specified entry method and class to the JVM log with an
   * entry/exit trace level of 4.
   *
   * @param className  the name of the class
   * @param methodName the name of the method
   */
  public static void traceEntry(Object className, String methodName, Object parm1)
  {
    traceLogger.entry(4L, className, methodName, parm1);
  }

  /**
   * Logs the specified entry method and class to the JVM log with an
   * entry/exit trace level of 4.
   *
   * @param className  the name of the class
   * @param methodName the name of the method
   */
  public static void traceEntry(String className, String methodName, Object[] parms)
  {
    traceLogger.entry(4L, className, methodName, parms);
  }

  /**
   * Logs the specified entry method and class to the JVM log with an
   * entry/exit trace level of 4.
   *
   * @param className  the name of the class
   * @param methodName the name of the method
   */
  public static void traceEntry(Object className, String methodName, Object[] parms)
  {
    traceLogger.entry(4L, className, methodName, parms);
  }

  /**
   * Logs the specified entry method and class to the JVM log with an
   * entry/exit trace level of 4.
   *
   * @param className  the name of the class
   * @param methodName the name of the method
   */
  public static void traceEntry(String className, String methodName, Object parm1, Object parm2)
  {
    traceLogger.entry(4L, className, methodName, parm1,parm2);
  }

  /**
   * Logs the specified entry method and class to the JVM log with an
   * entry/exit trace level of 4.
   *
   * @param className  the name of the class
   * @param methodName the name of the method
   */
  public static void traceEntry(Object className, String methodName, Object parm1, Object parm2)
  {
    traceLogger.entry(4L, className, methodName, parm1,parm2);
  }



  /**
   *  Logs the specified exit method and class to the JVM log with an
   *  entry/exit trace level of 4.
   *
   *  @param className the name of the class that is exiting
   *  @param methodName the name of the method that is exiting
   */
  public static void traceExit(String className, String methodName)
  {
    // Exit uses the same level 4 as entry, so enabling one enables the other.
    traceLogger.exit(4L, className, methodName);
  }

  /**
   *  Logs the specified exit method and class to the JVM log with an
   *  entry/exit trace level of 4.
   *
   *  @param className the name of the class that is exiting
   *  @param methodName the name of the method that is exiting
   */
  public static void traceExit(Object className, String methodName)
  {
    traceLogger.exit(4L, className, methodName);
  }

  /**
   *  Logs the specified exit method and class to the JVM log with an
   *  entry/exit trace level of 4.
   *
   *  @param className the name of the class that is exiting
   *  @param methodName the name of the method that is exiting
   */
  public static void traceExit(String className, String methodName, Object returnValue)
  {
    traceLogger.exit(4L, className, methodName, returnValue);
  }

  /**
   *  Logs the specified exit method and class to the JVM log with an
   *  entry/exit trace level of 4.
   *
   *  @param className the name of the class that is exiting
   *  @param methodName the name of the method that is exiting
   */
  public static void traceExit(Object className, String methodName, Object returnValue)
  {
    traceLogger.exit(4L, className, methodName, returnValue);
  }


  /**
   * Writes a message into the message log.
   *
   * @param className    class name of the callee
   * @param methodName   method name of the callee
   * @param key          properties key for the corresponding message
   */
  public static void log(long logLevel,String className, String methodName,
                          String key)
  {
    // logLevel is passed through unchanged. key is a property key in the message file set in the
    // static block, not literal text.
    msgLogger.message(logLevel,className, methodName, key);
  }

  /**
   * Writes a message into the message log.
   *
   * @param className    class name of the callee
   * @param methodName   method name of the callee
   * @param key          properties key for the corresponding message
   * @param parm1        parameters
   */
  public static void log(long logLevel,String className, String methodName, String key,
                          Object parm1)
  {
    msgLogger.message(logLevel,className, methodName, key,parm1);
  }

  /**
   * Writes a message into the message log.
   *
   * @param className    class name of the callee
   * @param methodName   method name of the callee
   * @param key          properties key for the corresponding message
   * @param parms        parameters block for the message
   */
  public static void log(long logLevel,String className, String methodName, String key ,
                          Object[] parms)
  {
    msgLogger.message(logLevel,className, methodName, key, parms);
  }

  /**
   * Writes a message into the message log.
   *
   * @param className    class name of the callee
   * @param methodName   method name of the callee
   * @param key          properties key for the corresponding message
   * @param parm1        parameters
   * @param parm2        parameters
   */
  public static void log(long logLevel,String className, String methodName, String key , 
                          Object parm1, Object parm2)
  {
    msgLogger.message(logLevel,className, methodName, key,parm1,parm2);
  }

  /**
   * Writes a message into the message log.
   *
   * @param className    class name of the callee
   * @param methodName   method name of the callee
   * @param key          properties key for the corresponding message
   */
  public static void log(long logLevel,Object className, String methodName,
                          String key)
  {
    msgLogger.message(logLevel,className, methodName, key);
  }

  /**
   * Writes a message into the message log.
   *
   * @param className    class name of the callee
   * @param methodName   method name of the callee
   * @param key          properties key for the corresponding message
   * @param parm1        parameters
   */
  public static void log(long logLevel,Object className, String methodName, String key,
                          Object parm1)
  {
    msgLogger.message(logLevel,className, methodName, key,parm1);
  }

  /**
   * Writes a message into the message log.
   *
   * @param className    class name of the callee
   * @param methodName   method name of the callee
   * @param key          properties key for the corresponding message
   * @param parms        parameters block for the message
   */
  public static void log(long logLevel,Object className, String methodName, String key ,
                          Object[] parms)
  {
    msgLogger.message(logLevel,className, methodName, key, parms);
  }

  /**
   * Writes a message into the message log.
   *
   * @param className    class name of the callee
   * @param methodName   method name of the callee
   * @param key          properties key for the corresponding message
   * @param parm1        parameters
   * @param parm2        parameters
   */
  public static void log(long logLevel,Object className, String methodName, String key , 
                          Object parm1, Object parm2)
  {
    msgLogger.message(logLevel,className, methodName, key,parm1,parm2);
  }

  /**
   * Logs the specified message to the JVM log with the audit
   * message level 1.
   *
   * @param msg  the message that is logged
   */
  public static void logMsg(String className, String methodName,String msg)
  {
    // textMessage logs msg as given, without looking it up in the message file. The level is
    // always 1.
    msgLogger.textMessage(1L, className, methodName, msg );
  }

  /**
   * Logs the specified message to the JVM log with the audit
   * message level 1.
   *
   * @param msg  the message that is logged
   */
  public static void logMsg(Object className, String methodName,String msg)
  {
    msgLogger.textMessage(1L, className, methodName, msg );
  }


/**
 * Logs the specified message to the JVM log with the audit
 * message level 1.
 *
 * @param msg  the message that is logged
 */
public static void logMsg(String className, String methodName,String msg,
                           Object parm1)
{
  msgLogger.textMessage(1L, className, methodName, msg,parm1 );
}

/**
 * Logs the specified message to the JVM log with the audit
 * message level 1.
 *
 * @param msg  the message that is logged
 */
public static void logMsg(Object className, String methodName,String msg,
                           Object parm1)
{
  msgLogger.textMessage(1L, className, methodName, msg,parm1 );
}

/**
 * Logs the specified message to the JVM log with the audit
 * message level 1.
 *
 * @param msg  the message that is logged
 */
public static void logMsg(String className, String methodName,String msg,
                           Object[] parms)
{
  msgLogger.textMessage(1L, className, methodName, msg,parms );
}

/**
 * Logs the specified message to the JVM log with the audit
 * message level 1.
 *
 * @param msg  the message that is logged
 */
public static void logMsg(Object className, String methodName,String msg,
                           Object[] parms)
{
  msgLogger.textMessage(1L, className, methodName, msg,parms );
}

/**
 * Logs the specified message to the JVM log with the audit
 * message level 1.
 *
 * @param msg  the message that is logged
 */
public static void logMsg(String className, String methodName,String msg,
                           Object parm1, Object parm2)
{
  msgLogger.textMessage(1L, className,methodName, msg,parm1,parm2);
}

/**
 * Logs the specified message to the JVM log with the audit
 * message level 1.
 *
 * @param msg  the message that is logged
 */
public static void logMsg(Object className, String methodName,String msg,
                           Object parm1, Object parm2)
{
  msgLogger.textMessage(1L, className,methodName, msg,parm1,parm2);
}


  /**
   * Reports an error: traces it at the ERROR level when that level is
   * enabled, otherwise prints it to System.err.
   *
   * @param sourceClass   the reporting class
   * @param sourceMethod  the reporting method
   * @param message       message string
   * @param t             throwable object being reported
   */
  public static void error( String sourceClass,
                            String sourceMethod, String message, Throwable t)
  {
    // Because ERROR is 4, this branch is taken whenever entry/exit tracing is enabled.
    if (isTraceEnabled(ERROR))
    {
      // Throwable is not an array, so t goes through the single Object parameter overload.
      trace(ERROR, sourceClass, sourceMethod, message, t);
    }
    else
    {
      // The fallback line reads "sourceClass.sourceMethod: message", for example "Cart.save: write
      // failed". Neither branch writes to the message log.
      System.err.println(sourceClass + "." + sourceMethod + ": " +
                         message);
      // When t is null, only the line above is printed.
      if (t != null)
      {
        t.printStackTrace(System.err);
      }
    }
  }
}
