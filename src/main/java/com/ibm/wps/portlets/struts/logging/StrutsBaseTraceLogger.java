/*
 * Routes log requests to one of two logging back ends that are bound only by reflection when the
 * class loads, so neither has to be present at compile time. The static initializer first tries to
 * bind BaseTraceLogger's methods, constructor and level constants. If any of those steps throws, a
 * shared static flag switches every instance to the TraceLogger/ILogger path, and a second block
 * binds that API instead. Each constructor creates the per-instance back-end object, and each
 * logging call translates the public levels 1 to 6 into the chosen back end's level value before
 * invoking a cached Method. Reflective failures are swallowed, so logging calls never throw to the
 * caller.
 */
package com.ibm.wps.portlets.struts.logging;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 
 * An internal base class which provides text and trace-type logging capabilities. 
 */
public class StrutsBaseTraceLogger {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp., 5724-B88, (C) Copyright Acme Corp. 2002 - All Rights reserved.";

    
    
    // public log levels
    public static int TRACE = 1;
    /**
     * The levels are plain ints that the two translation methods compare with ==; a value outside
     * 1 to 6 is treated as TRACE.
     */
    public static int DEBUG = 2;
    public static int INFO = 3;
    public static int WARN = 4;
    public static int ERROR = 5;
    public static int FATAL = 6;

    // private reflection values - hard code the names
    private static final String BASE_TRACE_LOGGER_CLASS_NAME = "com.ibm.wps.struts.base.BaseTraceLogger";
    /**
     * These names are resolved with Class.forName at load time, so a missing class changes the
     * chosen path instead of making this class fail to load.
     */
    private static final String IRECORDTYPE_CLASS_NAME = "com.ibm.logging.IRecordType";
    private static final String ILOGGER_CLASS_NAME = "com.ibm.logging.ILogger";
    private static final String TRACE_LOGGER_CLASS_NAME = "com.ibm.wps.struts.base.TraceLogger";
    
    // IRecordType values
    private static long s_jlog_trace;
    /**
     * Bit masks built from IRecordType fields; they are set only when the TraceLogger path is
     * chosen and stay 0 otherwise.
     */
    private static long s_jlog_debug;
    private static long s_jlog_info;
    private static long s_jlog_warn;
    private static long s_jlog_error;
    private static long s_jlog_fatal;

    // BaseTraceLogger values
    private static int s_wps_trace;
    /**
     * Copied from BaseTraceLogger's static level fields; they stay 0 if that class cannot be
     * bound.
     */
    private static int s_wps_debug;
    private static int s_wps_info;
    private static int s_wps_warn;
    private static int s_wps_error;
    private static int s_wps_fatal;

    // BaseTraceLogger constructor
    private static Constructor s_BaseTraceLogger_ctr;

    // BaseTraceLogger logging methods
    private static Method s_BaseTraceLogger_text;
    /**
     * The overload that also takes a Throwable, looked up separately because getMethod matches
     * exact parameter types.
     */
    private static Method s_BaseTraceLogger_text_t;
    private static Method s_BaseTraceLogger_entry;
    private static Method s_BaseTraceLogger_exit; 
   
    private static Method s_BaseTraceLogger_isLogging;

    private static Method s_BaseTraceLogger_stackTrace;
    
    // JLog logging methods
    private static Method s_TraceLogger_getLogger;
    /**
     * Invoked statically, with a null target, taking a primitive long mask.
     */
    private static Method s_TraceLogger_isLoggable;
    
    /**
     * ILogger methods take the mask, the logger name as an Object, the method name and then any
     * further arguments.
     */
    private static Method s_ILogger_text;
    private static Method s_ILogger_text_t;
    private static Method s_ILogger_entry;
    private static Method s_ILogger_exit;
    
    // the BaseTraceLogger reference
    private Object m_BaseTraceLogger;
    
    // the JLog logger reference
    private Object m_ILogger;
    
    // whether the TraceLogger/JLog is used instead of BaseTraceLogger
    private static boolean s_useTraceLogger = false;

    //the logger name
    private String m_className = null;

    static {
        // All BaseTraceLogger binding happens in one try. A failure at any lookup leaves the
        // earlier Method fields set, but they are never used, because every call checks
        // s_useTraceLogger first.
        try {
            Class baseTraceLoggerClass = Class.forName(BASE_TRACE_LOGGER_CLASS_NAME);
            
            s_BaseTraceLogger_text = baseTraceLoggerClass.getMethod("text", 
                                                                    new Class[] {Integer.TYPE, 
                                                                                 String.class, 
                                                                                 String.class});
            
            s_BaseTraceLogger_text_t = baseTraceLoggerClass.getMethod("text", 
                                                                      new Class[] {Integer.TYPE, 
                                                                                   String.class, 
                                                                                   String.class,
                                                                                   Throwable.class});
            
            s_BaseTraceLogger_entry = baseTraceLoggerClass.getMethod("entry", 
                                                                     new Class[] {Integer.TYPE, 
                                                                                  String.class});
            
            s_BaseTraceLogger_exit = baseTraceLoggerClass.getMethod("exit", 
                                                                    new Class[] {Integer.TYPE, 
                                                                                 String.class});
            
            s_BaseTraceLogger_isLogging = baseTraceLoggerClass.getMethod("isLogging", 
                                                                         new Class[] {Integer.TYPE});

            s_BaseTraceLogger_stackTrace = baseTraceLoggerClass.getMethod("stackTrace", 
                                                                          new Class[] {Integer.TYPE, 
                                                                                       String.class, 
                                                                                       String.class});
            
            // A constructor taking a Class; both instance constructors supply one.
            s_BaseTraceLogger_ctr = baseTraceLoggerClass.getConstructor(new Class[] {Class.class});

            // get the static reflection objects which give the various trace levels
           
            s_wps_trace = baseTraceLoggerClass.getDeclaredField("TRACE").getInt(null);
            // getInt(null) only works on static fields; a missing, non-static or inaccessible
            // field throws and forces the fallback path.
            s_wps_debug = baseTraceLoggerClass.getDeclaredField("DEBUG").getInt(null);
            s_wps_info = baseTraceLoggerClass.getDeclaredField("INFO").getInt(null);
            s_wps_warn = baseTraceLoggerClass.getDeclaredField("WARN").getInt(null);
            s_wps_error = baseTraceLoggerClass.getDeclaredField("ERROR").getInt(null);
            s_wps_fatal = baseTraceLoggerClass.getDeclaredField("FATAL").getInt(null);
            s_useTraceLogger = false;
        }
        catch (Exception e) {
        	System.out.println("Fix the reason we are here");
            // This holds for the life of the class: every instance created afterwards uses the
            // TraceLogger path.
            s_useTraceLogger = true;
        }
        
        // only set up the rest if we are to use the TraceLogger/Jlog and not BaseTraceLogger
        if (s_useTraceLogger) {
            // If this block fails part way, the unbound Method fields stay null. Invoking a null
            // Method then throws NullPointerException, which each logging method catches.
            try {
                // get the IRecordType values
                Class recordTypeClass = Class.forName(IRECORDTYPE_CLASS_NAME);
                
                long typeLevel1 = recordTypeClass.getDeclaredField("TYPE_LEVEL1").getLong(null);
                long typeLevel2 = recordTypeClass.getDeclaredField("TYPE_LEVEL2").getLong(null);
                long typeLevel3 = recordTypeClass.getDeclaredField("TYPE_LEVEL3").getLong(null);
                // TRACE maps to the union of the three level masks, so a record of any of those
                // types qualifies.
                s_jlog_trace = (typeLevel1 | typeLevel2 | typeLevel3);
                
                long debugMin = recordTypeClass.getDeclaredField("TYPE_DEBUG_MIN").getLong(null);
                long debugMax = recordTypeClass.getDeclaredField("TYPE_DEBUG_MAX").getLong(null);
                // DEBUG combines the debug range masks with levels 2 and 3, leaving out level 1.
                s_jlog_debug = (debugMin | debugMax | typeLevel2 | typeLevel3);
                
                // The remaining four levels each map to a single IRecordType field.
                s_jlog_info = recordTypeClass.getDeclaredField("TYPE_MISC_DATA").getLong(null);
                s_jlog_warn = recordTypeClass.getDeclaredField("TYPE_ERROR_EXC").getLong(null);
                s_jlog_error = recordTypeClass.getDeclaredField("TYPE_ERROR").getLong(null);
                s_jlog_fatal = recordTypeClass.getDeclaredField("TYPE_FATAL").getLong(null);

                // get the TraceLogger methods
                Class traceLoggerClass = Class.forName(TRACE_LOGGER_CLASS_NAME);

                // getLogger takes no per-class argument; the logger name is kept in m_className
                // instead and passed with every record.
                s_TraceLogger_getLogger = traceLoggerClass.getMethod("getLogger", new Class[] {});
                s_TraceLogger_isLoggable = traceLoggerClass.getMethod("isLoggable", new Class[] {Long.TYPE});
                
                // get the ILogger logging methods
                Class iLoggerClass = Class.forName(ILOGGER_CLASS_NAME);
                
                s_ILogger_text = iLoggerClass.getMethod("text", 
                                                        new Class[] {Long.TYPE, 
                                                                     Object.class, 
                                                                     String.class, 
                                                                     String.class});
                
                // In this overload the cause is declared as Object, so a Throwable is passed
                // through without conversion.
                s_ILogger_text_t = iLoggerClass.getMethod("text", 
                                                          new Class[] {Long.TYPE, 
                                                                       Object.class, 
                                                                       String.class, 
                                                                       String.class,
                                                                       Object.class});
                
                s_ILogger_entry = iLoggerClass.getMethod("entry", 
                                                         new Class[] {Long.TYPE, 
                                                                      Object.class, 
                                                                      String.class});
                
                s_ILogger_exit = iLoggerClass.getMethod("exit", 
                                                        new Class[] {Long.TYPE, 
                                                                     Object.class, 
                                                                     String.class});
            }
            catch (Exception e) {
                // leave the remaining JLog reflection objects unset
            }
        }
    }
 
    /**
     * In TraceLogger mode the Class is used only for its name; in base mode it is handed to the
     * BaseTraceLogger constructor.
     */
    public StrutsBaseTraceLogger(Class traceClass) {
        if (s_useTraceLogger) {
            try {
                m_className = traceClass.getName();
                Object tiLogger = s_TraceLogger_getLogger.invoke(null, new Object[] {});
                m_ILogger = tiLogger;
                System.out.println("created m_ILogger");
            }
            catch (Exception e) {
                // Later calls do not test m_ILogger. Invoking an instance method on a null target
                // throws NullPointerException, which those calls catch, so their output is
                // dropped.
                m_ILogger = null;
            }
        }
        else {
            try {
                Object btl = s_BaseTraceLogger_ctr.newInstance(new Object[] {traceClass});
                m_BaseTraceLogger = btl;
            }
            catch (Exception e) {
                // A null m_BaseTraceLogger makes every logging method skip its call and makes
                // isLogging return false.
                m_BaseTraceLogger = null;
            }
        }
    }

    /**
     * Works like the Class constructor, but the name arrives as a String, so base mode must first
     * turn it into a Class.
     */
    public StrutsBaseTraceLogger(String logName) {
        if (s_useTraceLogger) {
            try {
            	m_className = logName;
                Object tiLogger = s_TraceLogger_getLogger.invoke(null, new Object[] {});
                m_ILogger = tiLogger;
                System.out.println("created m_ILogger");
            }
            catch (Exception e) {
                m_ILogger = null;
            }
        }
        else {
            try {
                Class logClass;
				try {
					// The name is tried as a class name, because BaseTraceLogger is keyed by
					// class. For example, "java.lang.String" loads, while a category name that
					// matches no class falls through to the catch.
					logClass = Class.forName(logName);
				} catch (ClassNotFoundException e2) {
					// getClass() is this object's runtime class, so every unmatched name is logged
					// under this logger's own class.
					logClass = getClass();
				}
                Object btl = s_BaseTraceLogger_ctr.newInstance(new Object[] {logClass});
                m_BaseTraceLogger = btl;
            }
            catch (Exception e) {
                m_BaseTraceLogger = null;
            }
        }
    }
    
    /**
     * In TraceLogger mode the check is a static call and does not depend on m_ILogger; in base
     * mode a missing instance gives false.
     */
    public boolean isLogging(int level) {
        boolean logging = false;
        try {
            if (s_useTraceLogger) {
                Object jLogLevel = getJLogLogLevel(level);
                // Reflection returns the primitive result boxed; the null check guards against a
                // null return value.
                Boolean loggable = 
                    (Boolean)s_TraceLogger_isLoggable.invoke(null, new Object[] {jLogLevel});
                if (loggable != null) {
                    logging = loggable.booleanValue();
                }
            }
            else {
                if (m_BaseTraceLogger != null) {
                    Object baseTraceLevel = getBaseTraceLogLevel(level);
                    // If the back end does not return a Boolean, the ClassCastException lands in
                    // the catch and the result stays false.
                    logging = ((Boolean)s_BaseTraceLogger_isLogging.invoke(m_BaseTraceLogger, new Object[] {baseTraceLevel})).booleanValue();
                }
            }
        }
        catch (Exception e) {
            // oh well.. just return false
        }
        // Returns false whenever the back end could not be asked or threw.
        return logging;
    }

    /**
     * The TraceLogger path passes m_className with each record. The base path leaves it out,
     * because that logger was bound to its class at construction.
     */
    public void text(int level, String methodName, String text) {
        try {
            if (s_useTraceLogger) {
                Object jLogLevel = getJLogLogLevel(level);
                s_ILogger_text.invoke(m_ILogger, new Object[] {jLogLevel, m_className, methodName, text});
            }
            else {
                if (m_BaseTraceLogger != null) {
                    Object baseTraceLevel = getBaseTraceLogLevel(level);
                    s_BaseTraceLogger_text.invoke(m_BaseTraceLogger, new Object[] {baseTraceLevel, methodName, text});
                }
            }
        }
        catch (Exception e) {
            // do nothing
        }
    }

    /**
     * The Throwable is forwarded unchanged to either back end.
     */
    public void text(int level, String methodName, String text, Throwable t) {
        try {
            if (s_useTraceLogger) {
                Object jLogLevel = getJLogLogLevel(level);
                s_ILogger_text_t.invoke(m_ILogger, new Object[] {jLogLevel, m_className, methodName, text, t});
            }
            else {
                if (m_BaseTraceLogger != null) {
                    Object baseTraceLevel = getBaseTraceLogLevel(level);
                    s_BaseTraceLogger_text_t.invoke(m_BaseTraceLogger, new Object[] {baseTraceLevel, methodName, text, t});
                }
            }
        }
        catch (Exception e) {
            // do nothing
        }
    }

    /**
     * entry and exit follow the same dispatch as text, but carry only the method name.
     */
    public void entry(int level, String methodName) {
        try {
            if (s_useTraceLogger) {
                Object jLogLevel = getJLogLogLevel(level);
                s_ILogger_entry.invoke(m_ILogger, new Object[] {jLogLevel, m_className, methodName});
            }
            else {
                if (m_BaseTraceLogger != null) {
                    Object baseTraceLevel = getBaseTraceLogLevel(level);
                    s_BaseTraceLogger_entry.invoke(m_BaseTraceLogger, new Object[] {baseTraceLevel, methodName});
                }
            }
        }
        catch (Exception e) {
            // do nothing
        }
    }

    /**
     * A failed exit call is swallowed like every other call, so it never disturbs the method being
     * traced.
     */
    public void exit(int level, String methodName) {
        try {
            if (s_useTraceLogger) {
                Object jLogLevel = getJLogLogLevel(level);
                s_ILogger_exit.invoke(m_ILogger, new Object[] {jLogLevel, m_className, methodName});
            }
            else {
                if (m_BaseTraceLogger != null) {
                    Object baseTraceLevel = getBaseTraceLogLevel(level);
                    s_BaseTraceLogger_exit.invoke(m_BaseTraceLogger, new Object[] {baseTraceLevel, methodName});
                }
            }
        }
        catch (Exception e) {
            // do nothing
        }
    }

    /**
     * No TraceLogger counterpart is bound for stack traces, so in that mode this method does
     * nothing.
     */
    public void stackTrace(int level, String methodName, String text) {
        try {
            if (!s_useTraceLogger) {
                if (m_BaseTraceLogger != null) {
                    Object baseTraceLevel = getBaseTraceLogLevel(level);
                    s_BaseTraceLogger_stackTrace.invoke(m_BaseTraceLogger, new Object[] {baseTraceLevel, methodName, text});
                }
            }
        }
        catch (Exception e) {
            // do nothing
        }
    }

    // translate an int log level into an appropriate jlogging loglevel
    private Long getJLogLogLevel(int level) {
        // Starting from the trace mask means a level outside 1 to 6, such as 0 or 7, is logged
        // with the TRACE mask.
        long logLevel = StrutsBaseTraceLogger.s_jlog_trace;
        if (level == TRACE) {
            logLevel = s_jlog_trace;
        }
        else if (level == DEBUG) {
            logLevel = s_jlog_debug;
        }
        else if (level == INFO) {
            logLevel = s_jlog_info;
        }
        else if (level == WARN) {
            logLevel = s_jlog_warn;
        }
        else if (level == ERROR) {
            logLevel = s_jlog_error;
        }
        else if (level == FATAL) {
            logLevel = s_jlog_fatal;
        }

        // Boxed as a Long so it fits in the Object[] argument array; Method.invoke unwraps it to
        // the long parameter.
        return new Long(logLevel);
    }
 
    // translate an int log level into an appropriate BaseTraceLogger loglevel
    private Integer getBaseTraceLogLevel(int level) {
        // Same mapping for BaseTraceLogger. For example, WARN (4) yields s_wps_warn, while 9 falls
        // back to s_wps_trace.
        int logLevel = StrutsBaseTraceLogger.s_wps_trace;
        if (level == TRACE) {
            logLevel = s_wps_trace;
        }
        else if (level == DEBUG) {
            logLevel = s_wps_debug;
        }
        else if (level == INFO) {
            logLevel = s_wps_info;
        }
        else if (level == WARN) {
            logLevel = s_wps_warn;
        }
        else if (level == ERROR) {
            logLevel = s_wps_error;
        }
        else if (level == FATAL) {
            logLevel = s_wps_fatal;
        }

        // Boxed as an Integer so Method.invoke can unwrap it to the int parameter.
        return new Integer(logLevel);
    }
}
