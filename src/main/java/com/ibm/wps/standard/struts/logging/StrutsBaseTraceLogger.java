/*
 * Wraps one of two trace-logging backends behind a single API and drives both through reflection,
 * so neither backend class is needed at compile time. The static initializer tries to resolve the
 * BaseTraceLogger class, its methods and its level constants first. If any step fails, it sets a
 * class-wide flag and resolves the TraceLogger, ILogger and IRecordType members instead.
 * Constructors build the per-instance logger object for whichever backend was chosen. Each logging
 * method checks the flag, translates the caller's level through a level-mapping helper, and
 * invokes the cached Method, swallowing every exception so logging failures never reach callers.
 */
package com.ibm.wps.standard.struts.logging;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * StrutsBaseTraceLogger provides a safe way to log entries: it uses BaseTraceLogger when that
 * class is available and falls back to the JLog based TraceLogger otherwise.
 */
public class StrutsBaseTraceLogger
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " + "(C) Copyright Example Corp. 2002 - All Rights reserved.";
	/**
	 * Caller-facing levels, numbered 1 to 6. They are never passed to a backend directly; the two
	 * mapping helpers translate them, and any other value is treated as TRACE.
	 */
	public static int TRACE = 1;
	public static int DEBUG = 2;
	public static int INFO = 3;
	public static int WARN = 4;
	public static int ERROR = 5;
	public static int FATAL = 6;
	private static final String BASE_TRACE_LOGGER_CLASS_NAME     = "com.ibm.wps.shared.struts.BaseTraceLogger";
	private static final String IRECORDTYPE_CLASS_NAME          = "com.ibm.logging.IRecordType";
	private static final String ILOGGER_CLASS_NAME              = "com.ibm.logging.ILogger";
	private static final String TRACE_LOGGER_CLASS_NAME         = "com.ibm.wps.struts.base.TraceLogger";

	/**
	 * Record-type bitmasks read from IRecordType. They are filled only when the fallback backend
	 * is in use and otherwise stay 0.
	 */
	private static long s_jlog_trace;
	private static long s_jlog_debug;
	private static long s_jlog_info;
	private static long s_jlog_warn;
	private static long s_jlog_error;
	private static long s_jlog_fatal;

	/**
	 * Level values copied from BaseTraceLogger's static fields. They are filled only when that
	 * class resolves completely.
	 */
	private static int s_wps_trace;
	private static int s_wps_debug;
	private static int s_wps_info;
	private static int s_wps_warn;
	private static int s_wps_error;
	private static int s_wps_fatal;

	/**
	 * Reflective handles resolved once at class load. A handle stays null if its lookup never ran
	 * or failed.
	 */
	private static Constructor s_BaseTraceLogger_ctr;
	private static Method s_BaseTraceLogger_text;
	private static Method s_BaseTraceLogger_text_t;
	private static Method s_BaseTraceLogger_entry;
	private static Method s_BaseTraceLogger_exit;
	private static Method s_BaseTraceLogger_isLogging;
	private static Method s_BaseTraceLogger_stackTrace;

	private static Method s_TraceLogger_getLogger;
	private static Method s_TraceLogger_isLoggable;
	private static Method s_ILogger_text;
	private static Method s_ILogger_text_t;
	private static Method s_ILogger_entry;
	private static Method s_ILogger_exit;

	/**
	 * Only the field matching s_useTraceLogger is set; the other stays null. Either may also be
	 * null if construction failed.
	 */
	private Object m_BaseTraceLogger;
	private Object m_ILogger;
	private String m_className = null;
	/**
	 * Decided once in the static block and never changed afterwards, so every instance uses the
	 * same backend.
	 */
	private static boolean s_useTraceLogger = false;

	// This is a static block to determine which logging class to use
	static
	{
		// Any failure here, such as a missing class, method or field, or a failed field access,
		// switches to the fallback. Handles assigned before the failure are left in place but are
		// not used, because the flag is then true.
		try
		{
			//Try the BaseTraceLogger first 
			Class BaseTraceLogger = Class.forName(BASE_TRACE_LOGGER_CLASS_NAME); 

			s_BaseTraceLogger_text = BaseTraceLogger.getMethod("text", 
					new Class[] { Integer.TYPE, String.class, String.class });
			s_BaseTraceLogger_text_t = BaseTraceLogger.getMethod("text",
					new Class[] { Integer.TYPE, String.class, String.class, Throwable.class });
			s_BaseTraceLogger_entry = BaseTraceLogger.getMethod("entry", 
					new Class[] { Integer.TYPE, String.class });
			s_BaseTraceLogger_exit = BaseTraceLogger.getMethod("exit", 
					new Class[] { Integer.TYPE, String.class }); 
			s_BaseTraceLogger_isLogging = BaseTraceLogger.getMethod("isLogging", 
					new Class[] { Integer.TYPE });
			s_BaseTraceLogger_stackTrace = BaseTraceLogger.getMethod("stackTrace", 
					new Class[] { Integer.TYPE, String.class, String.class });
			s_BaseTraceLogger_ctr = BaseTraceLogger.getConstructor(new Class[] { Class.class });

			Object o = null; 
			// A null receiver is accepted by Field.getInt because these are static fields.
			s_wps_trace = BaseTraceLogger.getDeclaredField("TRACE").getInt(o);
			s_wps_debug = BaseTraceLogger.getDeclaredField("DEBUG").getInt(o);
			s_wps_info = BaseTraceLogger.getDeclaredField("INFO").getInt(o);
			s_wps_warn = BaseTraceLogger.getDeclaredField("WARN").getInt(o);
			s_wps_error = BaseTraceLogger.getDeclaredField("ERROR").getInt(o);
			s_wps_fatal = BaseTraceLogger.getDeclaredField("FATAL").getInt(o);
			s_useTraceLogger = false;
		} 
		catch (Exception e)
		{
			// BaseTraceLogger is not available, fall back to the TraceLogger
			s_useTraceLogger = true;
		}

		// If this lookup also fails, the handles stay null. Later invokes then throw inside their
		// own try blocks and are swallowed, so logging silently does nothing.
		if (s_useTraceLogger)
		{
			try
			{
				Object o = null; 
				Class IRecordType = Class.forName(IRECORDTYPE_CLASS_NAME); 
				// Bitwise OR merges the three level masks, so a trace record is tagged with all
				// three types at once.
				s_jlog_trace = IRecordType.getDeclaredField("TYPE_LEVEL1").getLong(o) 
					| IRecordType.getDeclaredField("TYPE_LEVEL2").getLong(o) 
					| IRecordType.getDeclaredField("TYPE_LEVEL3").getLong(o); 
				s_jlog_debug = IRecordType.getDeclaredField("TYPE_DEBUG_MIN").getLong(o) 
					| IRecordType.getDeclaredField("TYPE_DEBUG_MAX").getLong(o) 
					| IRecordType.getDeclaredField("TYPE_LEVEL2").getLong(o) 
					| IRecordType.getDeclaredField("TYPE_LEVEL3").getLong(o); 
				s_jlog_info = IRecordType.getDeclaredField("TYPE_MISC_DATA").getLong(o); 
				s_jlog_warn = IRecordType.getDeclaredField("TYPE_ERROR_EXC").getLong(o); 
				s_jlog_error = IRecordType.getDeclaredField("TYPE_ERROR").getLong(o); 
				s_jlog_fatal = IRecordType.getDeclaredField("TYPE_FATAL").getLong(o); 
				Class TraceLogger = Class.forName(TRACE_LOGGER_CLASS_NAME); 
				// getLogger takes no arguments and is invoked with a null receiver, so it is
				// treated as a static method.
				s_TraceLogger_getLogger = TraceLogger.getMethod("getLogger", 
						new Class[] { });
				s_TraceLogger_isLoggable = TraceLogger.getMethod("isLoggable", 
						new Class[] { Long.TYPE });
				Class ILogger = Class.forName(ILOGGER_CLASS_NAME); 
				s_ILogger_text = ILogger.getMethod("text",
						new Class[] { Long.TYPE, Object.class, String.class, String.class });
				s_ILogger_text_t = ILogger.getMethod("text",
						new Class[] { Long.TYPE, Object.class, String.class, String.class, Object.class });
				s_ILogger_entry = ILogger.getMethod("entry",
						new Class[] { Long.TYPE, Object.class, String.class });
				s_ILogger_exit = ILogger.getMethod("exit", 
						new Class[] { Long.TYPE, Object.class, String.class }); 
			}
			catch (Exception e)
			{
				//Do nothing here
			}
		}
	}

	/**
	 * With the fallback backend, the class name is kept and later passed as the object argument of
	 * every ILogger call. Any exception leaves the instance without a logger, and its calls then
	 * do nothing.
	 */
	public StrutsBaseTraceLogger(Class c)
	{
		if (s_useTraceLogger)
		{
			//Create the ILogger object	
			try 
			{
				m_className = c.getName();
				Object o = null;
				// The same logger returned by the static getLogger is shared by all instances;
				// only m_className tells their records apart.
				m_ILogger = s_TraceLogger_getLogger.invoke(o, new Object[0]);
			} catch (Exception e) 
			{
			}
		}
		else
		{
			//Create the BaseTraceLogger object
			try 
			{
				m_BaseTraceLogger = s_BaseTraceLogger_ctr.newInstance(new Object[] { c });
			} catch (Exception e) 
			{
			}
		}
	}

	/**
	 * The same as the Class constructor, except the base path must first load the named class.
	 */
	public StrutsBaseTraceLogger(String className)
	{
		if (s_useTraceLogger)
		{
			//Create the ILogger object	
			try
			{
				m_className = className;
				Object o = null;
				m_ILogger = s_TraceLogger_getLogger.invoke(o, new Object[0]);
			} catch (Exception e)
			{
			}
		}
		else
		{
			//Create the BaseTraceLogger object
			try 
			{
				Class c;

				try
				{
					// If the name cannot be loaded, this wrapper's own class is used instead, so a
					// base logger is still created rather than left null.
					c = Class.forName(className);
				}
				catch (ClassNotFoundException cnfe)
				{
					c = this.getClass();
				}

				m_BaseTraceLogger = s_BaseTraceLogger_ctr.newInstance(new Object[] { c });
			} catch (Exception e)
			{
			}
		}
	}

	/**
	 * Returns false when the backend is unavailable, when the logger was never created, or when
	 * the call throws.
	 */
	public boolean isLogging(int level)
	{
		boolean wasLogging = false;

		try 
		{
			if (s_useTraceLogger)
			{
				Object o = null;

				// The fallback asks the static isLoggable with the translated mask. It ignores
				// m_ILogger, so the answer does not depend on this instance.
				Boolean resp = (Boolean)s_TraceLogger_isLoggable.invoke(o, new Object[] { getJLogLogLevel(level) });

				if (resp != null)
				{
					wasLogging = resp.booleanValue();
				}

			} else
			{
				// The null check covers a constructor whose reflective newInstance call failed.
				if (m_BaseTraceLogger != null)
				{
					wasLogging = ((Boolean)s_BaseTraceLogger_isLogging.invoke(m_BaseTraceLogger, 
								new Object[] { getBaseTraceLogLevel(level) })).booleanValue();
				}
			}
		} catch (Exception e) 
		{
		}

		return wasLogging;
	}

	public void text(int level, String text, String id) 
	{
		try 
		{
			if (s_useTraceLogger)
			{
				// Arguments must match the resolved signature (long, Object, String, String); the
				// Long is unboxed by Method.invoke.
				s_ILogger_text.invoke(m_ILogger, new Object[] { getJLogLogLevel(level), m_className, text, id });
			} else
			{
				if (m_BaseTraceLogger != null)
				{
					s_BaseTraceLogger_text.invoke(m_BaseTraceLogger, new Object[] { getBaseTraceLogLevel(level), text, id });
				}
			}

		} catch (Exception e) 
		{
		}
	}

	public void text(int level, String text, String id, Throwable t) 
	{
		try 
		{
			if (s_useTraceLogger)
			{
				// The Throwable fills the final Object parameter of the five-argument ILogger text
				// overload.
				s_ILogger_text_t.invoke(m_ILogger, new Object[] { getJLogLogLevel(level), m_className, text, id, t });

			} else
			{
				if (m_BaseTraceLogger != null)
				{
					s_BaseTraceLogger_text_t.invoke(m_BaseTraceLogger, new Object[] { getBaseTraceLogLevel(level), text, id, t });
				}
			}

		} catch (Exception e) 
		{
		}
	}

	public void entry(int level, String method) 
	{
		try 
		{
			if (s_useTraceLogger)
			{
				// m_className stands in for the Object argument that ILogger.entry expects.
				s_ILogger_entry.invoke(m_ILogger, new Object[] { getJLogLogLevel(level), m_className, method });

			} else
			{
				if (m_BaseTraceLogger != null)
				{
					s_BaseTraceLogger_entry.invoke(m_BaseTraceLogger, new Object[] { getBaseTraceLogLevel(level), method });
				}
			}

		} catch (Exception e) 
		{
		}
	}

	public void exit(int level, String method) 
	{
		try 
		{
			if (s_useTraceLogger)
			{
				s_ILogger_exit.invoke(m_ILogger, new Object[] { getJLogLogLevel(level), m_className, method });

			} else
			{
				if (m_BaseTraceLogger != null)
				{
					s_BaseTraceLogger_exit.invoke(m_BaseTraceLogger, new Object[] { getBaseTraceLogLevel(level), method });
				}
			}

		} catch (Exception e) 
		{
		}
	}

	/**
	 * Only the base backend receives stack traces; with the fallback, this call does nothing.
	 */
	public void stackTrace(int level, String message, String id) 
	{
		try 
		{

			if (s_useTraceLogger)
			{
				// Stack traces are not written through the TraceLogger
			} else
			{
				if (m_BaseTraceLogger != null)
				{
					s_BaseTraceLogger_stackTrace.invoke(m_BaseTraceLogger, new Object[] { getBaseTraceLogLevel(level), message, id });
				}
			}

		} catch (Exception e) 
		{
		}
	}

	/**
	 * The if-chain compares against the public constants at call time. Any unmatched level, such
	 * as 0 or 7, keeps the trace mask it started with. The result is boxed because Method.invoke
	 * takes an Object array.
	 */
	private Long getJLogLogLevel(int level) 
	{
		long longLevel = s_jlog_trace;

		if (level == TRACE)
		{
			longLevel = s_jlog_trace;
		} 
		else if (level == DEBUG)
		{
			longLevel = s_jlog_debug;
		} 
		else if (level == INFO)
		{
			longLevel = s_jlog_debug;
		} 
		else if (level == WARN)
		{
			longLevel = s_jlog_warn;
		} 
		else if (level == ERROR)
		{
			longLevel = s_jlog_error;
		} 
		else if (level == FATAL) 
		{
			longLevel = s_jlog_fatal;
		}

		return new Long(longLevel);
	}

	/**
	 * Follows the same branch order as getJLogLogLevel, but returns BaseTraceLogger's int values.
	 * An unmatched level, such as 9, yields s_wps_trace.
	 */
	private Integer getBaseTraceLogLevel(int level) 
	{
		int intLevel = s_wps_trace;

		if (level == TRACE)
		{
			intLevel = s_wps_trace;
		} 
		else if (level == DEBUG)
		{
			intLevel = s_wps_debug;
		} 
		else if (level == INFO)
		{
			intLevel = s_wps_debug;
		} 
		else if (level == WARN)
		{
			intLevel = s_wps_warn;
		} 
		else if (level == ERROR)
		{
			intLevel = s_wps_error;
		} 
		else if (level == FATAL) 
		{
			intLevel = s_wps_fatal;
		}

		return new Integer(intLevel);
	}
}
