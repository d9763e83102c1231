/*
 * Provides one shared logger for the package that writes either through the personalization log
 * framework or to the console. The static block first checks whether a server naming class can be
 * loaded, which sets withinWAS, then builds the single instance and fetches pznLogger. Inside the
 * server, trace, debug and warning output goes to pznLogger only when its debug level is enabled;
 * otherwise it is printed to System.out or System.err. Every exception-bearing call funnels into
 * handleException, which picks its output from a per-thread strategy string stored through
 * setExceptionStrategy.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

import com.ibm.websphere.personalization.log.LogFactory;

/**
 * This util is used for logging purpose.
 */
public class Logger {
  
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Starts true and is cleared only by the static block below; every logging method branches on
     * it to choose the framework or the console.
     */
    static boolean withinWAS = true;
    /**
     * The one instance that both getLogger overloads return, created once during class
     * initialization.
     */
    public static Logger logger;
    /**
     * Assigned after the instance is constructed, so the constructor must not log through it.
     */
    private static com.ibm.websphere.personalization.log.Logger pznLogger;

    static {
    	// Detect whether the WebSphere naming classes are available.
        try{
            // Loading the class by name is only a presence test; the result is discarded.
            Class.forName("com.ibm.websphere.naming.WsnInitialContextFactory");
        }catch(ClassNotFoundException ex){
        	withinWAS = false;
        }catch(NoClassDefFoundError ex){
        	// A linkage failure while loading counts as absent too, so a partly available server
        	// library still selects console output.
        	withinWAS = false;
        }
        // Runs after withinWAS is settled, so the instance never observes the default true value
        // by mistake.
        logger = new Logger();
        pznLogger = LogFactory.getLog(Logger.class);
    }
    String className = getClass().getName();

    /**
     * Get an instance of the logger. There is only one logger.
     *
     * @return Logger instance
     */
    public static Logger getLogger() {
        return logger;
    }

    /**
     * Get the shared logger instance; the name is ignored.
     *
     * @return Logger instance
     */
    public static Logger getLogger(String name) {
        // The name is not used; every caller shares the same instance and the same strategy
        // storage.
        return logger;
    }
    /**
     * Holds one strategy string per thread. A thread that never calls setExceptionStrategy reads
     * null and gets the default handling in handleException.
     */
    ThreadLocal exceptionHandlingStrategies = new ThreadLocal();

    private Logger() {
        this(""); 
    }

    private Logger(String category) {
        // Touches only the slot of the thread running class initialization; other threads start at
        // null anyway.
        exceptionHandlingStrategies.set(null);
    }

  /**
   * This method is used to log a error message
   *
   * @param message
   */
    public void error(String message) {
        // The text travels inside the new exception and the message argument is null. Inside the
        // server with no strategy, the framework receives a null message and this exception;
        // outside, only its stack trace is printed.
        LikeMindsException exception = new LikeMindsException(message);
        error(null, exception);
    }
    public void error(String message, Exception exception) {
        handleException(message, exception);
    }
    public void error(Exception exception) {
        handleException(exception);
    }

    public void warn(String message) {
        // Inside the server a warning is written at debug level under the tag "warn", so it is
        // dropped unless debug is enabled; outside it always goes to stderr.
        if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                pznLogger.debug("warn", message);
            }
        } else {
            System.err.println(message);
        }
    }

    public void warn(Exception exception) {
        handleException(exception);
    }

    public void warn(String message, Exception exception) {
        // The text and the exception are logged separately. The exception reaches handleException
        // with a null message.
        warn(message);
        warn(exception);
    }

    public void entering(Object sourceClass, String sourceMethod, Object object) {
	    if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                // These Object overloads log the runtime class name of sourceClass inside the
                // server, but its toString outside, so the two outputs can differ for the same
                // call.
                pznLogger.entering(sourceClass.getClass().getName(), sourceMethod, object);
            }
	    } else {
            // Console trace lines start with " > " on entry and " < " on exit.
            System.out.println(" > " + sourceClass + " " + sourceMethod + " " + object);
        }
    }

    public void entering(Object sourceClass, String sourceMethod) {
	    if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                pznLogger.entering(sourceClass.getClass().getName(), sourceMethod);
            }
        } else {
            System.out.println(" > " + sourceClass + " " + sourceMethod);
        }
    }

    public void exiting(Object sourceClass, String sourceMethod, Object object) {
	    if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                pznLogger.exiting(sourceClass.getClass().getName(), sourceMethod, object);
            }
        } else {
            System.out.println(" < " + sourceClass + " " + sourceMethod  + " " + object);
        }
    }

    public void exiting(Object sourceClass, String sourceMethod) {
	    if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                pznLogger.exiting(sourceClass.getClass().getName(), sourceMethod);
            }
        } else {
            System.out.println(" < " + sourceClass + " " + sourceMethod);
        }
    }

    /**
     * String overloads pass the class name through unchanged.
     */
    public void entering(String sourceClass, String sourceMethod, Object object) {
	    if (withinWAS) {
      	    if(pznLogger.isDebugEnabled()) {
                pznLogger.entering(sourceClass, sourceMethod, object);
            }
	    } else {
        	System.out.println(" > " + sourceClass + " " + sourceMethod + " " + object);
	    }
    }

        public void exiting(String sourceClass, String sourceMethod, Object object) {
        if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                pznLogger.exiting(sourceClass, sourceMethod, object);
            }
        } else {
            System.out.println(" < " + sourceClass + " " + sourceMethod + " " + object);
        }
    }

    public void entering(String sourceClass, String sourceMethod, Object[] object) {
	    if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                pznLogger.entering(sourceClass, sourceMethod, object);
            }
      	} else {
        	// String concatenation prints the array's identity form, not its elements.
        	System.out.println(" > " + sourceClass + " " + sourceMethod + " " + object);
      	}
    }

    public void exiting(String sourceClass, String sourceMethod, Object[] object) {
	    if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                pznLogger.exiting(sourceClass, sourceMethod, object);
            }
        } else {
            System.out.println(" < " + sourceClass + " " + sourceMethod + " " + object);
        }
    }

    public void entering(String sourceClass, String sourceMethod) {
	    if (withinWAS) {
      	    if(pznLogger.isDebugEnabled()) {
                pznLogger.entering(sourceClass, sourceMethod);
            }
      	} else {
        	System.out.println(" > " + sourceClass + " " + sourceMethod);
      	}
    }

    public void exiting(String sourceClass, String sourceMethod) {
	    if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                pznLogger.exiting(sourceClass, sourceMethod);
            }
        } else {
            System.out.println(" < " + sourceClass + " " + sourceMethod);
        }
    }

    public void debug(Object sourceClass, String methodName, String message) {
	    if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                // Method name and message are joined with a single space into one debug entry.
                pznLogger.debug(sourceClass.getClass().getName(), methodName + " " + message);
            }
        } else {
            System.out.println(sourceClass.getClass().getName() + " " + methodName + " " + message);
        }
    }

    public void debug(String message) {
        if (withinWAS) {
            if(pznLogger.isDebugEnabled()) {
                pznLogger.debug("debug", message);
            }
        } else {
            System.out.println(message);
        }
    }

    public void debug(Exception exception) {
        handleException(exception);
    }

    public void debug(String message, Exception exception) {
        debug(message);
        debug(exception);
    }

    public void log(String message) {
        // Level 2 falls to the default case, so this is a plain debug call.
        log(2, message);
    }

    // 0 logs an error, 1 a warning, anything else a debug message
    public void log(int level, String message) {
        // For example, log(0, "x") goes to error and on to handleException wrapped in an
        // exception, log(1, "x") to warn, and log(7, "x") or log(-1, "x") to debug.
        switch (level) {
            case 0:
                error(message);
                break;
            case 1:
                warn(message);
                break;
            default :
                debug(message);
        }
    }

    public void setExceptionStrategy(String strategy) {
    	// A null argument is ignored, so this method cannot reset a thread's strategy back to the
    	// default.
    	if (strategy != null) {
    		exceptionHandlingStrategies.set(strategy);
    	}
    }

    public String getExceptionStrategy() {
    	// Returns the calling thread's value only; strategies set on other threads are not seen.
    	return (String)exceptionHandlingStrategies.get();
    }

    /**
     * Determine how to handle the exception.
     */
    private void handleException(Throwable exception) {
        handleException(null, exception);
    }
    private void handleException(String message, Throwable exception) {
        // With no exception nothing is logged, not even a non-null message.
        if (exception == null) return;
        // Outside WebSphere the strategy is not consulted. A non-null message is printed, followed
        // by the stack trace on stderr.
        if (!withinWAS) {
            if (message != null) System.err.println(message);
            // The single-argument printStackTrace writes to System.err.
            exception.printStackTrace();
        } else {
	   // obtain the strategies for handling the exception.
	   String exceptionHandlingStrategy = getExceptionStrategy();
	   // The default path sends the message, possibly null, and the exception to the framework's
	   // error log regardless of its debug setting.
	   if (exceptionHandlingStrategy == null) {
	  
	       // If no strategy is obtained, the default strategy is adopted - the message is printed in the standard logging mechanism.
	       pznLogger.error(Logger.class.getName(), "error", message, exception);
	       return;
	   } else {
	       // Each name ending in "_rethrow" is handled exactly like its plain form, and every
	       // branch returns normally. A string that matches no branch leaves the exception
	       // unlogged.
	       if ("ignore".equals(exceptionHandlingStrategy)) {
		   // Otherwise, simply ignore the exception
		   return;
	       } else if ( "logMessage_stderr".equals(exceptionHandlingStrategy) ||
			   "logMessage_stderr_rethrow".equals(exceptionHandlingStrategy)){
		   // Print the exception message to the error stream.
		   if (message != null) System.err.println(message);
		   // Only getMessage is printed, which prints "null" for an exception created without one.
		   System.err.println(exception.getMessage());
		   return;
	       } else if ( "logMessage_stdout".equals(exceptionHandlingStrategy) ||
			   "logMessage_stdout_rethrow".equals(exceptionHandlingStrategy)){
		   // Print the exception message to the output stream.
		   if (message != null) System.err.println(message);
		   System.out.println(exception.getMessage());
		   return;
	       } else if ( "logStackTrace_stderr".equals(exceptionHandlingStrategy)  ||
			   "logStackTrace_stderr_rethrow".equals(exceptionHandlingStrategy)){
		   // Print the exception stack trace to the error stream.
		   if (message != null) System.err.println(message);
		   exception.printStackTrace();
		   return;
	       } else if ( "logStackTrace_stdout".equals(exceptionHandlingStrategy) ||
			   "logStackTrace_stdout_rethrow".equals(exceptionHandlingStrategy)){
		   // Print the exception stack trace to the output stream.
		   if (message != null) System.err.println(message);
		   exception.printStackTrace(System.out);
		   return;
	       } else if ( "logMessageAndStackTrace_stderr".equals(exceptionHandlingStrategy) || 
			   "logMessageAndStackTrace_stderr_rethrow".equals(exceptionHandlingStrategy)    || 
			   exceptionHandlingStrategy == null
			   ){
		   // Print the exception message and stack trace to the error stream.
		   if (message != null) System.err.println(message);
		   // Prints the message text first and then the full trace, both to stderr.
		   System.err.println(exception.getMessage());
		   exception.printStackTrace();
		   return;
		   
	       } else if ( "logMessageAndStackTrace_stdout".equals(exceptionHandlingStrategy) || 
			   "logMessageAndStackTrace_stdout_rethrow".equals(exceptionHandlingStrategy)) {
		   // Print the exception message and stack trace to the output stream.
		   if (message != null) System.err.println(message);
		   System.out.println(exception.getMessage());
		   exception.printStackTrace(System.out);
		   return;
	       }
	   }
        }
    }

}
