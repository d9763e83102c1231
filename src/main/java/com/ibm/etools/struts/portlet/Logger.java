package com.ibm.etools.struts.portlet;

import java.io.PrintStream;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * The Logger class provides the basics for logging both errors and tracing
 * information to the plugin log. Messages with a _DEBUG severity and all
 * traces are only logged while the plugin is debugging. A trace is logged
 * only if its category is listed in the comma-separated debug option
 * "<plugin id>/debug/tracefilter".
 */

public class Logger {

	/**
	 * Cached on first use by getPlugin(); a null plugin is fetched again on each call.
	 */
	private static Plugin fPlugin;
	private static String fPluginId;

/** Set this to true to send trace output to stdout. */
	private static boolean displayToConsole = false;

	/** Default severity value that most log calls use */
	public static final int OK = IStatus.OK;
	public static final int INFO = IStatus.INFO;
	public static final int WARNING = IStatus.WARNING;
	public static final int ERROR = IStatus.ERROR;
	
	private static final String TRACEFILTER_LOCATION = "/debug/tracefilter"; //$NON-NLS-1$ 
	private static final String BASE_CATEGORY = "StrutsPortletPlugin";
	/** debug severity values used to generate debug strings */
	public static final int OK_DEBUG = OK + 200;
	public static final int INFO_DEBUG = INFO + 200;
	public static final int WARNING_DEBUG = WARNING + 200;
	public static final int ERROR_DEBUG = ERROR + 200;
	

	/**
	 * Non-debug severities are always logged; debug ones only while the plugin is debugging.
	 * Unknown severities are logged as OK.
	 */
	protected static void _log(int severity, String message, Throwable exc) {
		// Don't log debug messages unless we've opted in
		if (severity != OK_DEBUG && severity != INFO_DEBUG && severity != WARNING_DEBUG && severity != ERROR_DEBUG || isDebugging()) {
			final int generalSev;
			switch (severity) {
				case OK_DEBUG:
				case OK:
					generalSev = OK;
					break;
				case INFO_DEBUG:
				case INFO:
					generalSev = INFO;
					break;
				case WARNING_DEBUG:
				case WARNING:
					generalSev = WARNING;
					break;
				case ERROR_DEBUG:
				case ERROR:
					generalSev = ERROR;
					break;
				default:
					generalSev = OK;
			}
			
			String theMessage = message != null ? message : "null";
			
			// The general severity doubles as the status code.
			Status status = new Status(generalSev, getPluginId(), generalSev, theMessage, exc);
			getPlugin().getLog().log (status);
		}
	}

	/**
	 * Traces are always logged with OK severity, whatever their cause.
	 */
	protected static void _trace(String category, String message, Throwable exc) {
			
		if( isTracing(category) ) {
			String theMessage = message != null ? message : "null";
			Status status = new Status(Status.OK, getPluginId(), Status.OK, theMessage, exc);
			getPlugin().getLog().log (status);
		}
	}
		
		
	public static boolean isDebugging() {
		return getPlugin().isDebugging();
	}

	/**
	 * True only while debugging and when the category is listed in the trace filter option; a
	 * missing option disables all tracing.
	 */
	public static boolean isTracing(String category) {
		// Until we're debugging, no tracing ever happens.
		if( !isDebugging() )
			return false;
			
		// For each category that a Logger.trace() is called with,
		// check whether the trace should be logged or not. The trace
		// filter option holds a comma-separated list of categories,
		// each compared verbatim after trimming. If the category is
		// not listed, then no log message will be produced.
		String str = 
			Platform.getDebugOption(getPluginId() + TRACEFILTER_LOCATION);
		if( str != null ) {
			// Example: option "StrutsPortletPlugin, foo" matches categories StrutsPortletPlugin
			// and foo. Matching is case-sensitive, and a null category throws once a token is
			// compared.
			StringTokenizer st = new StringTokenizer(str, ","); //$NON-NLS-1$
			while( st.hasMoreTokens()) {
				String tok = st.nextToken().trim();
				if( category.equals(tok)) {
					return true;
				}
			}
		}
			
		return false;
	}


	/**
	   * Log the indicated message with the given severity.
	   * 
	   * The severity argument is also used to determine whether or not the message
	   * should be logged. If the severity is one of _DEBUG severity values and the
	   * plugin is not debugging, then no message will be logged.
	   */
	  public static void log(int severity, String message) {
	    _log(severity, message,null);
	  }

	  /**
	   * Log the indicated message and throwable with the given severity.
	   * 
	   * The severity argument is also used to determine whether or not the message and
	   * stack trace should be logged. If the severity is one of _DEBUG severity values
	   * and the plugin is not debugging, then no message will be logged.
	   */
	  public static void log(int severity, String message, Throwable exc) {
	    _log(severity, message,exc);
	  }

	  /**
	   * Log the indicated object reference followed by the indicated message.
	   * Messages logged using this method are severity ERROR since tracing
	   * information should be logged using the trace() method.
	   */
	  public static void log(Object o, String message) {
	    doLog(o, message, null);
	  }

	  /**
	   * Log the indicated object reference followed by the indicated message and
	   * throwable. Messages logged using this method are severity ERROR since tracing
	   * information should be logged using the trace() method.
	   */
	  public static void log(Object o, String message, Throwable exc) {
	    doLog(o, message, exc);
	  }

	  /**
	   * Just log the indicated object along with the given Throwable. The object parameter
	   * is used as the message text (by calling its toString() method).
	   */
	  public static void log(Object o, Throwable exc) {
	    doLog(o, null, exc);
	  }

	  /**
	   * This method simply logs the indicated message. Messages logged using this
	   * method are severity ERROR since tracing information should be logged using
	   * the trace() method.
	   */
	  public static void log(String s) {
	    doLog(s, null);
	  }

	  private static void doLog(String s, Throwable exc) {
	    _log(ERROR, s, exc);
	  }

	  private static void doLog(Object o, String s, Throwable exc) {
	    _log(ERROR, getMessageFor(o, s), exc);
	  }
	  
	  /**
	   * Example: (o, "msg") gives o.toString() + ": msg"; a null object appends "null", and a null
	   * s leaves only the object text.
	   */
	  private static final String getMessageFor(Object o, String s) {
	  	StringBuffer sb = new StringBuffer();
	  	sb.append(o);
	  	if (s != null) {
	    	sb.append(": ").append(s);
	  	}
	  	return sb.toString();
	  }

	  public static void logException(String s, Throwable exc) {
	    _log(ERROR, s, exc);
	  }

	  /**
	   * exc must not be null; a throwable without a message is logged as "null".
	   */
	  public static void logException(Throwable exc) {
	    _log(ERROR,exc.getMessage(),exc);
	  }

	  public static void traceException(String cat, String s, Throwable exc) {
	    _trace(cat, s, exc);
	  }

	  public static void traceException(String cat, Throwable exc) {
	    _trace(cat, exc.getMessage(), exc);
	  }

	  public static void trace(String cat, String s) {
	    _trace(cat, s, null);
	  }
  
  private static StrutsPortletPlugin getStrutsPortletPlugin(){
		  	return StrutsPortletPlugin.getPlugin();
  }
  /**
   * Returns null if called before the plugin constructor has run, and stays uncached until then.
   */
  public static Plugin getPlugin() {
  	 
  	if(fPlugin==null){
  		fPlugin=getStrutsPortletPlugin();
  	}
  	return fPlugin;
  }
  public static String getPluginId() {
  	
  	if(fPluginId==null){
  		// Reads the plugin directly, so this throws NullPointerException if the plugin does not
  		// exist yet.
  		fPluginId= StrutsPortletPlugin.getPlugin().getBundle().getSymbolicName();
  	}
  	return fPluginId;
  }
  
  /**
   * Prints only when displayToConsole is true.
   */
  private final static void doConsole(String message, Throwable e) {
		if (! displayToConsole) {
			return;
		}
		PrintStream out = System.out;
		out.println(message);
		if (e != null) {
			e.printStackTrace(out);
		}
	}

	/**
	 * Exceptions from tracing are swallowed, and the console echo in finally runs regardless.
	 */
	private final static void doTrace(String c, Object o, String message) {
		// Don't let any possible exceptions stop the app
		String theMessage = getMessageFor(o,message);
		try {
			_trace(c, theMessage, null);
		}
		catch (Exception exc) { }
		finally {
			doConsole(theMessage, null);
		}
	}
	
	public static void trace(String c, Object o, String message) {
		doTrace(c,o,message);
	}
	
	public static String getBaseCategory(){
		return BASE_CATEGORY;
		}
	/**
	 * Traces under BASE_CATEGORY, which must be listed in the trace filter to appear.
	 */
	public static void trace(String message) {
		trace(getBaseCategory(), message);
	}
}
