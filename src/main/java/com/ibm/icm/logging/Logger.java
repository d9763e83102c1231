package com.ibm.icm.logging;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.WeakHashMap;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Top-level abstract Logger class specifies the interface and behaviour of loggers.
 * <p>
 * 
 * The Common Logging Framework defines this abstract Logger class by extending the
 * <code>java.util.logging.Logger</code> class. The abstract Logger class provides the behaviour for 
 * software components to obtain and use logger objects specific to the evaluation 
 * of logging levels and events. In principle, a component should be able to use the
 * appropriate instance of the abstract Logger for its messages based on the
 * level (e.g., WARNING and INFO) of the message. It is assumed that
 * one of the implementations (JRELogger, etc.) properly subclasses this
 * Logger class and provides an appropriate new Logger instance to the component.
 * <p>
 *
 * Logger is an abstract base class for creating logger classes that delegate their
 * logging functions to the specific logging framework being used.
 * <p>
 * 
 * Loggers are named entities using hierarchical dot separated names like 
 * <code>com.ibm.icm.example.Widget</code>. Loggers may be anonymous in which case
 * they have a null name.
 * <p>
 *
 * A logger is responsible for delegating calls to:
 * <br><code>isLoggable(Level level)</code>
 * <br><code>log(LogRecord record)</code>
 * <p>
 * 
 * There are a set of convenience methods for each associated level:
 * <br><code>severe(String message)</code>
 * <br><code>warning(String message)</code>
 * <br><code>info(String message)</code>
 * <br><code>config(String message)</code>
 * <br><code>fine(String message)</code>
 * <br><code>finer(String message)</code>
 * <br><code>finest(String message)</code>
 * </p>
 *
 * If the logger is currently enabled for the given message level then the given
 * message is delegated to <code>log(LogRecord record)</code>.
 * <p>
 * 
 * By default, loggers also delegate calls to their parent loggers.
 */
abstract public class Logger extends java.util.logging.Logger {
    /**
     * The copyright notice.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The name of the logging framework configuration file.
     */
    private static final String PROPERTIES_FILE_NAME = "logging.properties";
    
    /**
     * The base name of the logging framework internationalization message bundle.
     */
    private static final String MESSAGE_BUNDLE_BASE_NAME = "com.ibm.icm.logging.messages";
    
    /**
     * The logging framework internationalization message bundle.
     */
    private static final ResourceBundle messageBundle = ResourceBundle.getBundle(MESSAGE_BUNDLE_BASE_NAME);

    /**
     * The name of the root logger.
     */
    private static final String ROOT_LOGGER_NAME = "";

    // NL-enabled logging framework exception messages
    /**
     * The NL-enabled error message key for exception java.io.IOException while loading the
     * logging framework configuration file.
     */
    private static final String UNABLE_TO_LOAD_CONFIGURATION_FILE_EXCEPTION_MESSAGE_KEY = "CommonLoggingFramework.configuration.unableToLoadConfigurationFileExceptionMessage";
    
    /**
     * The NL-enabled error message for exception java.io.IOException while loading the
     * logging framework configuration file.
     */
    private static final String UNABLE_TO_LOAD_CONFIGURATION_FILE_EXCEPTION_MESSAGE = messageBundle.getString(UNABLE_TO_LOAD_CONFIGURATION_FILE_EXCEPTION_MESSAGE_KEY);

    /**
     * The NL-enabled error message key for exception java.lang.Exception while initializing
     * the logging framework Logger subclass specified by the logging framework
     * configuration file.
     */
    private static final String INITIALIZATION_FAILURE_EXCEPTION_MESSAGE_KEY = "CommonLoggingFramework.runtimeFacility.initializationFailureExceptionMessage";
    
    /**
     * The NL-enabled error message for exception java.lang.Exception while initializing
     * the logging framework Logger subclass specified by the logging framework
     * configuration file.
     */
    private static final String INITIALIZATION_FAILURE_EXCEPTION_MESSAGE = messageBundle.getString(INITIALIZATION_FAILURE_EXCEPTION_MESSAGE_KEY);

    /**
     * The NL-enabled error message key for exception java.lang.Exception while finding the
     * logging resource bundle.
     */
    private static final String UNABLE_TO_LOAD_RESOURCE_BUNDLE_EXCEPTION_MESSAGE_KEY = "CommonLoggingFramework.runtimeFacility.unableToLoadResourceBundleExceptionMessage";
    
    /**
     * The NL-enabled error message for exception java.lang.Exception while finding the
     * logging resource bundle.
     */
    private static final String UNABLE_TO_LOAD_RESOURCE_BUNDLE_EXCEPTION_MESSAGE = messageBundle.getString(UNABLE_TO_LOAD_RESOURCE_BUNDLE_EXCEPTION_MESSAGE_KEY);

    /**
     * The NL-enabled error message key for exception java.lang.Exception while loading the
     * class comprising the logging framework composition root.
     */
    private static final String UNABLE_TO_LOAD_CLASS_EXCEPTION_MESSAGE_KEY = "CommonLoggingFramework.runtimeFacility.unableToLoadClassExceptionMessage";
    
    /**
     * The NL-enabled error message for exception java.lang.Exception while loading the
     * class comprising the logging framework composition root.
     */
    private static final String UNABLE_TO_LOAD_CLASS_EXCEPTION_MESSAGE = messageBundle.getString(UNABLE_TO_LOAD_CLASS_EXCEPTION_MESSAGE_KEY);

    /**
     * The NL-enabled error message key for exception java.lang.UnsupportedOperationException
     * while enabling compliance with the logging level settings contained in the
     * logging framework configuration file.
     */
    private static final String UNSUPPORTED_OPERATION_EXCEPTION_MESSAGE_KEY = "CommonLoggingFramework.runtimeFacility.unsupportedOperationExceptionMessage";
    
    /**
     * The NL-enabled error message for exception java.lang.UnsupportedOperationException
     * while enabling compliance with the logging level settings contained in the
     * logging framework configuration file.
     */
    protected static final String UNSUPPORTED_OPERATION_EXCEPTION_MESSAGE = messageBundle.getString(UNSUPPORTED_OPERATION_EXCEPTION_MESSAGE_KEY);

    /**
     * The NL-enabled error message key for exception java.lang.IllegalArgumentException
     * while enabling compliance with the logging level settings contained in the
     * logging framework configuration file.
     */
    private static final String ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE_KEY = "CommonLoggingFramework.runtimeFacility.illegalArgumentExceptionMessage";
    
    /**
     * The NL-enabled error message for exception java.lang.IllegalArgumentException
     * while enabling compliance with the logging level settings contained in the
     * logging framework configuration file.
     */
    protected static final String ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE = messageBundle.getString(ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE_KEY);

    /**
     * The NL-enabled error message key for exception java.lang.Exception while enabling
     * compliance with the logging level settings contained in the logging framework
     * configuration file.
     */
    private static final String EXCEPTION_MESSAGE_KEY = "CommonLoggingFramework.runtimeFacility.exceptionMessage";
    
    /**
     * The NL-enabled error message for exception java.lang.Exception while enabling
     * compliance with the logging level settings contained in the logging framework
     * configuration file.
     */
    protected static final String EXCEPTION_MESSAGE = messageBundle.getString(EXCEPTION_MESSAGE_KEY);
    
    /**
     * The key for the logging framework Logger subclass composition root
     * specified in the logging framework configuration file.
     */
    private static final String RUNTIME_FACILITY_KEY =
        "CommonLoggingFramework.runtimeFacility";
    
	/**
	 * The fully qualified name of the default logging Logger
	 * subclass composition root, com.ibm.icm.logging.JRELogger.
	 */
	private static final String RUNTIME_FACILITY_DEFAULT =
		"com.ibm.icm.logging.JRELogger";

	/**
	 * The fully qualified name of the logging framework Logger
	 * subclass composition root.
	 */
	private static final String RUNTIME_FACILITY;
	
	/**
	 * The key for the flag specifying whether or not all <code>LogRecord</code>
	 * objects should be passed along to a particular logger's ancestor loggers for
	 * possible logging.
	 */
	private static final String USE_PARENT_HANDLERS_KEY =
		"CommonLoggingFramework.useParentHandlers";

	/**
	 * The name of the findResourceBundle method in the java.util.logging.Logger class.
	 */
	private static final String FIND_RESOURCE_BUNDLE_METHOD_NAME =
		"findResourceBundle";

    /**
     * The name of the setPublishable method in this Logger class and subclasses.
     */
    static final String SET_PUBLISHABLE_METHOD_NAME =
        "setPublishable";
    
    /**
	 * The name of the static getLogger method in this Class and subclasses.
	 */
	private static final String GET_LOGGER_METHOD_NAME =
		"getLogger";
	
	/**
	 * The name of the forcedLog method in this Logger class and subclasses.
	 */
	private static final String FORCED_LOG_METHOD_NAME =
		"forcedLog";
	
	/**
	 * The name of the setLevel method in java.util.logging.Logger and this Logger class and
     * subclasses.
	 */
	private static final String SET_LEVEL_METHOD_NAME =
		"setLevel";
	
    /**
	 * The name of the forcedPublish method in Logger class implementations.
	 */
	static final String FORCED_PUBLISH_METHOD_NAME =
		"forcedPublish";
	
	/**
	 * The name of class static initializers.
	 */
	private static String CLASS_INIT_NAME =
		"<clinit>";
			
	/**
	 * The message for method entry log records at level Level.FINER.
	 */
	private static final String ENTERING_METHOD_MESSAGE =
		"ENTRY";

	/**
	 * The message for method exit log records at level Level.FINER.
	 */
	private static final String EXITING_METHOD_MESSAGE =
		"RETURN";
	
	/**
	 * The default value for the flag specifying whether or not all <code>LogRecord</code>
     * objects should be passed along to a particular logger's ancestor loggers for
     * possible logging.
	 */
	private static final String USE_PARENT_HANDLERS_DEFAULT =
		"true";
	
	/**
	 * The value of the flag specifying whether or not all <code>LogRecord</code>
     * objects should be passed along to a particular logger's ancestor loggers for
     * possible logging. This value is retrieved from the logging framework
     * configuration file.
	 */
	static final boolean USE_PARENT_HANDLERS;
	
    /**
     * Hash map implementation of a cache for Logger objects.
     */
    private static final Map cache = new WeakHashMap();
    
    /**
     * Logger to use by the logging framework when an exception occurs.
     */
    private static final java.util.logging.Logger frameworkLogger = java.util.logging.Logger.getLogger(Logger.class.getName(), MESSAGE_BUNDLE_BASE_NAME);

    // Load the logging framework configuration file to determine the Logger subclass
    // to use and the flag specifying whether or not all LogRecord objects should be
    // passed along to a particular logger's ancestor loggers for possible logging.
    static {
        // Static initialisers run in source order, so messageBundle, the message strings and
        // frameworkLogger declared above are already set when this block runs. Moving the block
        // above them would make the warning path below fail with a NullPointerException. If the
        // file cannot be read, properties stays empty and both values below take their defaults.
        Properties properties = new Properties();
        try {
            SecurityManager securityManager = System.getSecurityManager();
            InputStream inputStream;
            if (securityManager !=  null) {
                inputStream = (InputStream)AccessController.doPrivileged(
                    new PrivilegedAction() {
                        public final Object run() {
                            // Class.getResourceAsStream resolves a name without a leading slash
                            // against this class's package, so the file is looked up as
                            // com/ibm/icm/logging/logging.properties on the class path. Under a
                            // security manager only this class's own permissions are checked, not
                            // those of whichever code first loaded the class.
                            return Logger.class.getResourceAsStream(PROPERTIES_FILE_NAME);
                        }
                    }
                );
            } else {
                inputStream = Logger.class.getResourceAsStream(PROPERTIES_FILE_NAME);
            }
            if (inputStream != null) {
                try {
                    properties.load(inputStream);
                } finally {
                    inputStream.close();
                }
            } else {
                // A missing file is turned into an IOException carrying the file name, so it takes
                // the same warning path as a read failure.
                throw new IOException(PROPERTIES_FILE_NAME);
            }
        } catch (IOException ex) {
            LogRecord logRecord = new LogRecord(Level.WARNING, null);
            logRecord.setSourceClassName(Logger.class.getName());
            logRecord.setSourceMethodName(CLASS_INIT_NAME);
            // The message takes no arguments; the file name and cause travel only in the exception
            // attached below.
            logRecord.setMessage(MessageFormat.format(UNABLE_TO_LOAD_CONFIGURATION_FILE_EXCEPTION_MESSAGE, (Object[])null));
            logRecord.setThrown(ex);
            frameworkLogger.log(logRecord);
        }
        // Surrounding whitespace is dropped, so " com.ibm.icm.logging.JRELogger " with padding
        // still names the default class.
        RUNTIME_FACILITY = properties.getProperty(RUNTIME_FACILITY_KEY, RUNTIME_FACILITY_DEFAULT).trim();
        // Boolean.valueOf treats only "true", in any case, as true. Any other text, such as "yes"
        // or "1", turns propagation to ancestor handlers off for every logger created afterwards.
        USE_PARENT_HANDLERS = Boolean.valueOf(properties.getProperty(USE_PARENT_HANDLERS_KEY, USE_PARENT_HANDLERS_DEFAULT).trim()).booleanValue();
    }
    
    /**
     * Internal reference to a <code>java.util.logging.Logger</code> implementation.
     * <p>
     * All logging calls are delegated to this java.util.logging.Logger property implementation.
     */
    final java.util.logging.Logger logger;

    /**
     * getLogger finds this constructor reflectively by its exact signature, so every subclass must
     * declare a constructor taking exactly one java.util.logging.Logger. getDeclaredConstructor
     * does not search superclasses, so an inherited constructor does not count.
     */
    protected Logger(java.util.logging.Logger logger) {
        // The superclass is built with no name and no bundle, so the wrapper itself is an
        // anonymous JUL logger that is not registered with the LogManager. The registered instance
        // is the wrapped logger held in the field below, and all state callers see lives there.
        super(null, null);
        // This OFF level is stored only in the superclass's own field. getLevel is overridden to
        // read the wrapped logger, so callers never see this value.
        super.setLevel(Level.OFF);
        this.logger = logger;
    }

    /**
	 * Sets the source class name and source method name of this LogRecord to those of
     * the first calling Java class and method outside (wrapped around) this Logger class.
     * <p>
	 * @param logRecord JUL LogRecord
	 */
	private void findCaller(LogRecord logRecord) {
		// The trace is captured inside this method, so its first frame is findCaller itself,
		// followed by the Logger methods on the way in. The first frame whose class name differs
		// from Logger's is taken as the caller.
		Throwable throwable = new Throwable(); // get Throwable stack trace
		StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        StackTraceElement callerStackTraceElement = null;
        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            // Only the exact class name of Logger is skipped. Frames of subclasses and of
            // anonymous inner classes such as Logger$1 count as callers, so a subclass that logs
            // through these methods is reported as the source.
            if (!stackTraceElement.getClassName().equals(Logger.class.getName())) {
                callerStackTraceElement = stackTraceElement;
                break;
            }
        }
        // A JVM may return an empty stack trace. In that case the record keeps whatever source
        // fields it already had.
        if (callerStackTraceElement != null) {
            logRecord.setSourceClassName(callerStackTraceElement.getClassName());
            logRecord.setSourceMethodName(callerStackTraceElement.getMethodName());
		}
	}

	/**
	 * Finds the named resource bundle for this Logger.
     * <p>
	 * Uses reflective calls to the java.util.logging.Logger.findResourceBundle method.
	 * @param resourceBundleName The name of the resource bundle to use.
	 * @return the resource bundle, or null if it could not be found
	 */
	private synchronized ResourceBundle findResourceBundle(final String resourceBundleName) {
		ResourceBundle loggerResourceBundle = null;
        try {
            SecurityManager securityManager = System.getSecurityManager();
            if (securityManager != null) {
                final java.util.logging.Logger logger = this.logger;
                try {
                    // Under a security manager, setAccessible and the call both run privileged.
                    // Their checked exceptions come back wrapped in PrivilegedActionException, so
                    // the outer catch blocks below only see exceptions from the unprivileged
                    // branch.
                    loggerResourceBundle = (ResourceBundle)AccessController.doPrivileged(
                        new PrivilegedExceptionAction() {
                            public final Object run() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
                                // findResourceBundle is not public in java.util.logging.Logger, so
                                // it is looked up with getDeclaredMethod and made accessible. If
                                // the running JUL class declares no findResourceBundle(String),
                                // the lookup fails, a warning is logged and null is returned.
                                final Method findResourceBundle = java.util.logging.Logger.class.getDeclaredMethod(FIND_RESOURCE_BUNDLE_METHOD_NAME, new Class[] {String.class});
                                findResourceBundle.setAccessible(true);
                                return (ResourceBundle)findResourceBundle.invoke(logger, new Object[] {resourceBundleName});
                            }
                        }
                    );
                } catch (PrivilegedActionException ex) {
                    LogRecord logRecord = new LogRecord(Level.WARNING, null);
                    logRecord.setSourceClassName(Logger.class.getName());
                    logRecord.setSourceMethodName(FIND_RESOURCE_BUNDLE_METHOD_NAME);
                    // The class and message of the wrapped exception are reported, not those of
                    // PrivilegedActionException itself.
                    logRecord.setMessage(MessageFormat.format(UNABLE_TO_LOAD_RESOURCE_BUNDLE_EXCEPTION_MESSAGE, new Object[] { resourceBundleName, ex.getException().getClass().getName(), ex.getException().getLocalizedMessage()}));
                    logRecord.setThrown(ex);
                    frameworkLogger.log(logRecord);
                }
            } else {
                final Method findResourceBundle = java.util.logging.Logger.class.getDeclaredMethod(FIND_RESOURCE_BUNDLE_METHOD_NAME, new Class[] {String.class});
                findResourceBundle.setAccessible(true);
                loggerResourceBundle = (ResourceBundle)findResourceBundle.invoke(logger, new Object[] {resourceBundleName});
            }
        } catch (NoSuchMethodException ex) {
            LogRecord logRecord = new LogRecord(Level.WARNING, null);
            logRecord.setSourceClassName(Logger.class.getName());
            logRecord.setSourceMethodName(FIND_RESOURCE_BUNDLE_METHOD_NAME);
            logRecord.setMessage(MessageFormat.format(UNABLE_TO_LOAD_RESOURCE_BUNDLE_EXCEPTION_MESSAGE, new Object[] { resourceBundleName, ex.getClass().getName(), ex.getLocalizedMessage()}));
            logRecord.setThrown(ex);
            frameworkLogger.log(logRecord);
        } catch (IllegalAccessException ex) {
            LogRecord logRecord = new LogRecord(Level.WARNING, null);
            logRecord.setSourceClassName(Logger.class.getName());
            logRecord.setSourceMethodName(FIND_RESOURCE_BUNDLE_METHOD_NAME);
            logRecord.setMessage(MessageFormat.format(UNABLE_TO_LOAD_RESOURCE_BUNDLE_EXCEPTION_MESSAGE, new Object[] { resourceBundleName, ex.getClass().getName(), ex.getLocalizedMessage()}));
            logRecord.setThrown(ex);
            frameworkLogger.log(logRecord);
        } catch (InvocationTargetException ex) {
            LogRecord logRecord = new LogRecord(Level.WARNING, null);
            logRecord.setSourceClassName(Logger.class.getName());
            logRecord.setSourceMethodName(FIND_RESOURCE_BUNDLE_METHOD_NAME);
            logRecord.setMessage(MessageFormat.format(UNABLE_TO_LOAD_RESOURCE_BUNDLE_EXCEPTION_MESSAGE, new Object[] { resourceBundleName, ex.getClass().getName(), ex.getLocalizedMessage()}));
            logRecord.setThrown(ex);
            frameworkLogger.log(logRecord);
        }
		// Null means the bundle could not be loaded or the lookup itself found none. logrb then
		// carries the bundle name without a bundle.
		return loggerResourceBundle;
	}

	/**
	 * Find or create an anonymous logger.
     * <p>
	 * The newly created Logger is not registered in the LogManager namespace.
     * <p>
	 * Pass-through to JUL <code>java.util.logging.Logger.getAnonymousLogger()</code> method.
	 * @return newly created anonymous Logger object
	 */
	public static final synchronized java.util.logging.Logger getAnonymousLogger() {
		// Anonymous loggers are returned unwrapped and never cached. They behave as plain JUL
		// loggers and ignore both the configured runtime facility and the useParentHandlers
		// setting.
		return java.util.logging.Logger.getAnonymousLogger();
	}

	/**
	 * Find or create an anonymous logger.
     * <p>
     * The new <code>Logger</code> instance can subsequently be configured 
     * by using the <code>LogManager</code> APIs, for instance by calling the 
     * methods of the <code>setLevel</code> and <code>addHandler</code> APIs.
     * <p>
	 * The anonymous logger resource bundle is the one specified.
     * <p>
	 * Pass-through to JUL <code>java.util.logging.Logger.getAnonymousLogger(String)</code> method.
	 * @param resourceBundleName name of ResourceBundle to be used for localizing messages for this Logger
	 * @return newly created anonymous Logger object with resource bundle
	 */
	public static final synchronized java.util.logging.Logger getAnonymousLogger(String resourceBundleName) {
		return java.util.logging.Logger.getAnonymousLogger(resourceBundleName);
	}

	/**
	 * Find or create a named logger of the type specified in the logging
     * framework configuration file.
     * <p>
     * The <code>Logger</code> is registered in the LogManager namespace.
     * <p>
	 * Either load an existing named logger from the cache or create a new logger
     * using the configured <code>RUNTIME_FACILITY</code> which extends the
     * <code>Logger</code> abstract class.
     * <p>
	 * @param name Name of the Logger object to register in the LogManager namespace
	 * @return newly created named Logger object
	 */
	public static final synchronized java.util.logging.Logger getLogger(String name) {
		// JUL creates and registers the named logger if needed before this class's cache is
		// consulted. A null name makes JUL throw NullPointerException.
		return getLogger(java.util.logging.Logger.getLogger(name));
	}

	/**
	 * Find or create a named logger of the type specified in the logging
     * framework configuration file.
     * <p>
	 * The <code>Logger</code> is registered in the LogManager namespace.
     * <p>
	 * The named logger resource bundle is the one specified.
     * <p>
	 * @param name Name of the Logger object to register in the LogManager namespace
	 * @param resourceBundleName Name of ResourceBundle used for localizing messages for this Logger
	 * @return newly created named Logger object with resource bundle
	 */
	public static final synchronized java.util.logging.Logger getLogger(String name, String resourceBundleName) {
		// JUL throws IllegalArgumentException for a bundle name that differs from one the named
		// logger already has, and MissingResourceException when the bundle cannot be found. Both
		// reach the caller.
		return getLogger(java.util.logging.Logger.getLogger(name, resourceBundleName));
	}

    /**
     * Either select a logger of the configured runtime facility from the cache or
     * create it and add it to the cache. The root logger is returned unwrapped.
     * <p>
     * Set the appropriate handlers depending on the value of the 
     * <code>UseParentHandlers</code> flag and set the log level.
     * <p>
     * @param logger The JUL <code>java.util.logging.Logger</code> that
     * will be wrapped by the runtime facility logger.
     * @return A runtime facility logger that was either selected from or added to the
     * cache.
     */
    private static java.util.logging.Logger getLogger(java.util.logging.Logger logger) {
		java.util.logging.Logger commonLoggingFrameworkLogger = logger;
        // The root logger is returned unwrapped and never cached. Logger.getLogger("") therefore
        // yields a plain java.util.logging.Logger, not a subclass of this class.
        if (ROOT_LOGGER_NAME.equals(logger.getName())) {
            return logger;
        }
        // Only the synchronized public getLogger methods reach here, and they lock on this class,
        // so the containsKey/get pair and the later put cannot interleave with another lookup. The
        // cache is keyed by the JUL logger. JUL hands back the same instance for the same name
        // while it is referenced, so repeated calls return the same wrapper.
        if (cache.containsKey(logger)) {
            commonLoggingFrameworkLogger = (java.util.logging.Logger)cache.get(logger);
        } else {
        	String name = logger.getName();
        	try {
    			// Class.forName resolves the name through this class's defining loader, so the
    			// configured subclass must be visible to that loader. The name is first looked up
    			// here, so a wrong configured name is only reported when the first named logger is
    			// created.
    			Class runtimeClass = Class.forName(RUNTIME_FACILITY);
    			Constructor constructor = runtimeClass.getDeclaredConstructor(new Class[] {java.util.logging.Logger.class});
    			// newInstance keeps the normal access checks. A constructor not accessible from
    			// this class raises IllegalAccessException, and the logger falls back to
    			// JRELogger.
    			commonLoggingFrameworkLogger = (java.util.logging.Logger)constructor.newInstance(new Object[] {logger});
        	} catch (ClassNotFoundException ex) {
    			LogRecord logRecord = new LogRecord(Level.WARNING, null);
    			logRecord.setSourceClassName(Logger.class.getName());
    			logRecord.setSourceMethodName(GET_LOGGER_METHOD_NAME);
    			// Every fallback logs five values: the configured class, the logger name, the
    			// exception class and message, and the default class. It then wraps the same JUL
    			// logger in JRELogger, so a bad configuration degrades to plain JUL behaviour
    			// instead of failing the caller.
    			logRecord.setMessage(MessageFormat.format(INITIALIZATION_FAILURE_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, name, ex.getClass().getName(), ex.getLocalizedMessage(), RUNTIME_FACILITY_DEFAULT}));
    			frameworkLogger.log(logRecord);
    			commonLoggingFrameworkLogger = new JRELogger(logger);
    		} catch (NoClassDefFoundError ex) {
    			LogRecord logRecord = new LogRecord(Level.WARNING, null);
    			logRecord.setSourceClassName(Logger.class.getName());
    			logRecord.setSourceMethodName(GET_LOGGER_METHOD_NAME);
    			logRecord.setMessage(MessageFormat.format(INITIALIZATION_FAILURE_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, name, ex.getClass().getName(), ex.getLocalizedMessage(), RUNTIME_FACILITY_DEFAULT}));
    			frameworkLogger.log(logRecord);
    			commonLoggingFrameworkLogger = new JRELogger(logger);
    		} catch (NoSuchMethodException ex) {
    			LogRecord logRecord = new LogRecord(Level.WARNING, null);
    			logRecord.setSourceClassName(Logger.class.getName());
    			logRecord.setSourceMethodName(GET_LOGGER_METHOD_NAME);
    			logRecord.setMessage(MessageFormat.format(INITIALIZATION_FAILURE_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, name, ex.getClass().getName(), ex.getLocalizedMessage(), RUNTIME_FACILITY_DEFAULT}));
    			frameworkLogger.log(logRecord);
    			commonLoggingFrameworkLogger = new JRELogger(logger);
    		} catch (IllegalAccessException ex) {
    			LogRecord logRecord = new LogRecord(Level.WARNING, null);
    			logRecord.setSourceClassName(Logger.class.getName());
    			logRecord.setSourceMethodName(GET_LOGGER_METHOD_NAME);
    			logRecord.setMessage(MessageFormat.format(INITIALIZATION_FAILURE_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, name, ex.getClass().getName(), ex.getLocalizedMessage(), RUNTIME_FACILITY_DEFAULT}));
    			frameworkLogger.log(logRecord);
    			commonLoggingFrameworkLogger = new JRELogger(logger);
    		} catch (InvocationTargetException ex) {
    			LogRecord logRecord = new LogRecord(Level.WARNING, null);
    			logRecord.setSourceClassName(Logger.class.getName());
    			logRecord.setSourceMethodName(GET_LOGGER_METHOD_NAME);
    			// InvocationTargetException means the subclass constructor itself threw. A
    			// ClassNotFoundException raised inside that constructor gets the narrower
    			// class-loading message, which takes four arguments, not five.
    			Throwable cause = ex.getCause();
    			if (cause instanceof ClassNotFoundException) {
        			logRecord.setMessage(MessageFormat.format(UNABLE_TO_LOAD_CLASS_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, name, cause.getClass().getName(), RUNTIME_FACILITY_DEFAULT}));
    			} else {
        			logRecord.setMessage(MessageFormat.format(INITIALIZATION_FAILURE_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, name, ex.getClass().getName(), ex.getLocalizedMessage(), RUNTIME_FACILITY_DEFAULT}));
    			}
    			frameworkLogger.log(logRecord);
    			commonLoggingFrameworkLogger = new JRELogger(logger);
    		} catch (InstantiationException ex) {
    			LogRecord logRecord = new LogRecord(Level.WARNING, null);
    			logRecord.setSourceClassName(Logger.class.getName());
    			logRecord.setSourceMethodName(GET_LOGGER_METHOD_NAME);
    			Throwable cause = ex.getCause();
    			if (cause instanceof ClassNotFoundException) {
        			logRecord.setMessage(MessageFormat.format(UNABLE_TO_LOAD_CLASS_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, name, cause.getClass().getName(), RUNTIME_FACILITY_DEFAULT}));
    			} else {
        			logRecord.setMessage(MessageFormat.format(INITIALIZATION_FAILURE_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, name, ex.getClass().getName(), ex.getLocalizedMessage(), RUNTIME_FACILITY_DEFAULT}));
    			}
    			frameworkLogger.log(logRecord);
    			commonLoggingFrameworkLogger = new JRELogger(logger);
    		} finally {
    			// This block runs on success and after every handled fallback, so each new wrapper
    			// gets the configured useParentHandlers flag and is cached. Under a security
    			// manager the changes run privileged, because changing a JUL logger's settings
    			// requires LoggingPermission("control"), which the code calling getLogger may
    			// lack.
    			SecurityManager securityManager = System.getSecurityManager();
                if (securityManager != null) {
                    final java.util.logging.Logger finalCommonLoggingFrameworkLogger = commonLoggingFrameworkLogger;
                    AccessController.doPrivileged(new PrivilegedAction() {
                        public final Object run() {
                            finalCommonLoggingFrameworkLogger.setUseParentHandlers(USE_PARENT_HANDLERS);
                            // For subclasses other than JRELogger, the wrapped logger's level is
                            // set to the subclass's publishable level, so the JUL level and the
                            // subclass's own threshold start out equal. setLevel keeps them in
                            // step afterwards.
                            if (!(finalCommonLoggingFrameworkLogger instanceof JRELogger)) {
                                ((Logger)finalCommonLoggingFrameworkLogger).logger.setLevel(((Logger)finalCommonLoggingFrameworkLogger).getPublishable());
                            }
                            return null;
                        }
                    });
                } else {
                    commonLoggingFrameworkLogger.setUseParentHandlers(USE_PARENT_HANDLERS);
                    if (!(commonLoggingFrameworkLogger instanceof JRELogger)) {
                        ((Logger)commonLoggingFrameworkLogger).logger.setLevel(((Logger)commonLoggingFrameworkLogger).getPublishable());
                    }
                }
    			// The key is the wrapper's wrapped logger, which is the logger passed in, so the
    			// next lookup for the same JUL logger hits the cache. The flag and level are
    			// applied only here, at creation; a cached wrapper is returned as it is.
    			cache.put(((Logger)commonLoggingFrameworkLogger).logger, commonLoggingFrameworkLogger);
    		}
        }
        return commonLoggingFrameworkLogger;
    }

    /**
	 * Add a log Handler to receive logging messages.
     * <p>
	 * Delegate to JUL <code>java.util.logging.Logger.addHandler</code> method.
	 * <p>
	 * @param handler a logging Handler (e.g., ConsoleHandler, FileHandler, or SocketHandler)
     * @throws SecurityException if a security manager exists and if
     * the caller does not have LoggingPermission("control").
	 */
	public final synchronized void addHandler(Handler handler) throws SecurityException {
		// Handlers go to the wrapped logger. For loggers from getLogger, that is the logger
		// registered under the name, so anyone holding it sees the same handlers.
		logger.addHandler(handler);
	}

	/**
	 * Log a CONFIG message.
     * <p>
	 * If the logger is currently enabled for the CONFIG message level then the
     * given message is delegated to <code>log(Level.CONFIG, message)</code>
     * <p>
	 * @param message a CONFIG log level string message
	 */
	public final void config(String message) {
		// getLevel reads the wrapped logger, which returns null when it has no level of its own.
		// Null does not equal OFF, so an unset level passes this guard and isLoggable decides.
		// Only an explicit OFF on the wrapped logger stops the call here; every convenience and
		// log method uses the same guard.
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.CONFIG)) {
			log(Level.CONFIG, message);
			return;
		}
	}

	/**
	 * Log an ENTRY message with a parameter.
     * <p>
	 * If the logger is currently enabled for the FINER message level then the
     * given message is delegated to <code>logp(Level.FINER, sourceClass, sourceMethod, "ENTRY", params)</code>
     * <p>
	 * @param sourceClass class in which entry occurs
	 * @param sourceMethod name of method entered
	 * @param param a parameter to the method being entered
	 */
	public final void entering(String sourceClass, String sourceMethod, Object param) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.FINER)) {
			// The single argument is wrapped in a one-element array so a message pattern can refer
			// to it as {0}.
			Object params[] = {param};
			logp(Level.FINER, sourceClass, sourceMethod, ENTERING_METHOD_MESSAGE, params);
			return;
		}
	}

	/**
	 * Log an ENTRY message with parameters.
     * <p>
	 * If the logger is currently enabled for the FINER message level then the
     * given message is delegated to <code>logp(Level.FINER, sourceClass, sourceMethod, "ENTRY", params)</code>
     * <p>
	 * @param sourceClass class in which entry occurs
	 * @param sourceMethod name of method entered
	 * @param params array of parameters to the method being entered
	 */
	public final void entering(String sourceClass, String sourceMethod, Object[] params) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.FINER)) {
			logp(Level.FINER, sourceClass, sourceMethod, ENTERING_METHOD_MESSAGE, params);
			return;
		}
	}

	/**
	 * Log an ENTRY message; no parameters.
     * <p>
	 * If the logger is currently enabled for the FINER message level then the
     * given message is delegated to <code>logp(Level.FINER, sourceClass, sourceMethod, "ENTRY")</code>
     * <p>
	 * @param sourceClass class in which entry occurs
	 * @param sourceMethod name of method entered
	 */
	public final void entering(String sourceClass, String sourceMethod) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.FINER)) {
			logp(Level.FINER, sourceClass, sourceMethod, ENTERING_METHOD_MESSAGE);
			return;
		}
	}

	/**
	 * Log a RETURN message with one parameter.
     * <p>
	 * If the logger is currently enabled for the FINER message level then the
     * given message is delegated to <code>logp(Level.FINER, sourceClass, sourceMethod, "RETURN", params)</code>
     * <p>
	 * @param sourceClass class in which exit occurs
	 * @param sourceMethod name of method entered
	 * @param result return result value from method being exited
	 */
	public final void exiting(String sourceClass, String sourceMethod, Object result) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.FINER)) {
			Object params[] = {result};
			logp(Level.FINER, sourceClass, sourceMethod, EXITING_METHOD_MESSAGE, params);
			return;
		}
	}

	/**
	 * Log a RETURN message; no parameters.
     * <p>
	 * If the logger is currently enabled for the FINER message level then the
     * given message is delegated to <code>logp(Level.FINER, sourceClass, sourceMethod, "RETURN")</code>
     * <p>
	 * @param sourceClass class in which exit occurs
	 * @param sourceMethod name of method entered
	 */
	public final void exiting(String sourceClass, String sourceMethod) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.FINER)) {
			logp(Level.FINER, sourceClass, sourceMethod, EXITING_METHOD_MESSAGE);
			return;
		}
	}

	/**
	 * Log a FINE message.
     * <p>
	 * If the logger is currently enabled for the FINE message level then the
     * given message is delegated to <code>log(Level.FINE, message)</code>
     * <p>
	 * @param message a FINE log level string message
	 */
	public final void fine(String message) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.FINE)) {
			log(Level.FINE, message);
			return;
		}
	}
	
	/**
	 * Log a FINER message.
     * <p>
	 * If the logger is currently enabled for the FINER message level then the
     * given message is delegated to <code>log(Level.FINER, message)</code>
     * <p>
	 * @param message a FINER log level string message
	 */
	public final void finer(String message) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.FINER)) {
			log(Level.FINER, message);
			return;
		}
	}

	/**
	 * Log a FINEST message.
     * <p>
	 * If the logger is currently enabled for the FINEST message level then the
     * given message is delegated to <code>log(Level.FINEST, message)</code>
     * <p>
	 * @param message a FINEST log level string message
	 */
	public final void finest(String message) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.FINEST)) {
			log(Level.FINEST, message);
			return;
		}
	}
	
	/**
	 * Get the Filter for this Logger.
     * <p>
	 * Delegate to JUL <code>Logger.getFilter</code> method.
	 * @return a Filter object (may be null)
	 */
	public final Filter getFilter() {
		return this.logger.getFilter();
	}

	/**
	 * Get the log Handlers for this Logger.
     * <p>
	 * Delegate to JUL <code>Logger.getHandlers</code> method.
	 * @return an array of all of the Handlers for this Logger. If no
     * Handlers are set, an empty array is returned.
	 */
	public final synchronized Handler[] getHandlers() {
		return this.logger.getHandlers();
	}

	/**
	 * Get the log Level that has been specified for this Logger.
     * <p>
     * Delegate to JUL <code>Logger.getLevel</code> method.
	 * @return this Logger Level, or null if none
	 */
	public final Level getLevel() {
		return this.logger.getLevel();
	}

	/**
     * Return the level of records this Logger will publish.
     * @return the level of records this Logger will publish.
     */
    protected abstract Level getPublishable();

	/**
     * Get the name for this Logger.
     * <p>
     * Delegate to JUL <code>Logger.getName</code> method.
	 * @return logger name (a null name means that the logger is anonymous)
	 */
	public final String getName() {
		return this.logger.getName();
	}

	/**
     * Get the parent for this Logger.
     * <p>
     * Delegate to JUL <code>Logger.getParent</code> method.
	 * @return nearest existing parent Logger object
	 */
	public final java.util.logging.Logger getParent() {
		return this.logger.getParent();
	}

	/**
	 * Get the ResourceBundle or null if none.
     * <p>
	 * Delegate to JUL <code>Logger.getResourceBundle</code> method.
	 * @return ResourceBundle localized for a particular Locale
	 */
	public final ResourceBundle getResourceBundle() {
		return this.logger.getResourceBundle();
	}

	/**
	 * Get the name of the ResourceBundle or null if none.
     * <p>
     * Delegate to JUL <code>Logger.getResourceBundleName</code> method.
	 * @return name of a ResourceBundle for localizing messages
	 */
	public final String getResourceBundleName() {
		return this.logger.getResourceBundleName();
	}

	/**
	 * Get the configuration value for the value (true or false) of the
     * useParentHandlers flag.
     * <p>
     * Delegate to JUL <code>Logger.getUseParentHandlers</code> method.
	 * @return true or false. See method <code>setUseParentHandlers</code>.
	 */
	public final synchronized boolean getUseParentHandlers() {
		return this.logger.getUseParentHandlers();
	}

	/**
	 * Log an INFO message.
     * <p>
	 * If the logger is currently enabled for the INFO message level then the
     * given message is delegated to <code>log(Level.INFO, message)</code>
     * <p>
	 * @param message a INFO log level string message
	 */
	public final void info(String message) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.INFO)) {
			log(Level.INFO, message);
			return;
		}
	}

	/**
     * Check whether a message located at a given level will be logged.
     * <p>
	 * A JRELogger delegates to the JUL <code>Logger.isLoggable</code> method; other
     * implementations decide through <code>isPublishable</code>.
	 * @param level The level to check.
	 * @return A boolean indicating whether a message located at the given level will be logged.
	 * @throws NullPointerException if level is null
	 */
	public final boolean isLoggable(Level level) {
        if (level == null) {
            // A null level is rejected before either path, so JRELogger and other subclasses fail
            // alike.
            throw new NullPointerException();
        }
        // For JRELogger the wrapped JUL logger decides, including any level inherited from
        // ancestors. Every other subclass answers through isPublishable, and the wrapped logger's
        // level plays no part in this check.
        if (this instanceof JRELogger) {
            return logger.isLoggable(level);
        }
        return isPublishable(level);
	}

	/**
     * Determine whether this Logger will log records at a given level.
     * @param level The level to check.
     * @return True or false.
     */
    protected abstract boolean isPublishable(Level level);

    /**
	 * Log a message, with one object parameter.
     * <p>
	 * If the logger is currently enabled for the given message level then the
     * message is logged. Substitution parameters are used to format the log message.
     * <p>
     * Delegates to <code>log(LogRecord logRecord)</code>
     * <p>
	 * @param level one of the message level identifiers, e.g., SEVERE
	 * @param message a log level string message
	 * @param param a substitution parameter to message text
	 */
	public final void log(Level level, String message, Object param) {
		// Records built here carry this logger's bundle name and bundle but no source fields, so
		// log(LogRecord) fills both from the stack.
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setResourceBundleName(getResourceBundleName());
			logRecord.setResourceBundle(getResourceBundle());
            Object[] params = {param};
            logRecord.setParameters(params);
            log(logRecord);
            return;
        }
	}

	/**
	 * Log a message, with an array of object arguments.
     * <p>
	 * If the logger is currently enabled for the given message level then the
     * message is logged. Substitution parameters are used to format the log message.
     * <p>
	 * Use getFilter to find any filter associated with this Logger and then call
     * the filter to see if the <code>LogRecord</code> should be published or not.
     * <p>
	 * @param level one of the message level identifiers, e.g., SEVERE
	 * @param message a log level string message
	 * @param params array of substitution parameters to message text
	 */
	public final void log(Level level, String message, Object[] params) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setResourceBundleName(getResourceBundleName());
			logRecord.setResourceBundle(getResourceBundle());
            logRecord.setParameters(params);
            log(logRecord);
            return;
		}
	}

	/**
	 * Log a message and throwable stack trace.
     * <p>
	 * If the logger is currently enabled for the given message level then the
     * message is logged.
     * <p>
	 * Use getFilter to find any filter associated with this Logger and then call
     * the filter to see if the <code>LogRecord</code> should be published or not.
     * <p>
	 * @param level one of the message level identifiers, e.g., SEVERE
	 * @param message a log level string message
	 * @param throwable a throwable to log
	 */
	public final void log(Level level, String message, Throwable throwable) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setResourceBundleName(getResourceBundleName());
			logRecord.setResourceBundle(getResourceBundle());
			logRecord.setThrown(throwable);
            log(logRecord);
			return;
		}
	}

	/**
	 * Log a message, no parameters and no throwable.
     * <p>
	 * If the logger is currently enabled for the given message level then the
     * message is logged. Creates a <code>LogRecord</code> instance from the given
     * parameters and delegates it to <code>log(LogRecord logRecord)</code>.
     * <p>
	 * @param level one of the message level identifiers, e.g., SEVERE
	 * @param message a log level string message
	 */
	public final void log(Level level, String message) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setResourceBundleName(getResourceBundleName());
			logRecord.setResourceBundle(getResourceBundle());
			log(logRecord);
			return;
		}
	}

	/**
     * Log a <code>LogRecord</code> instance.
     * <p>
     * If the logger is currently enabled for the given message level then the
     * LogRecord is forwarded to all the registered output Handler objects.
     * <p>
     * Use getFilter to find any filter associated with this Logger and then call the
     * filter to see if the LogRecord should be published or not.
     * <p>
     * Then use getHandlers to find any registered output Handlers. Call each registered
     * Handler with the LogRecord instance to forward it for publication.
     * <p>
     * Use getUseParentHandlers and getParent to find the parent Logger and
     * call the parent handlers if the useParentHandlers is true.
     * <p>
     * @param logRecord LogRecord to forward for publication
     */
    public final void log(LogRecord logRecord) {
        // Only isLoggable is checked here, not the OFF guard the convenience methods use, so a
        // record passed in directly is decided by isLoggable alone. A null record fails here with
        // NullPointerException.
        Level logRecordLevel = logRecord.getLevel();
        if (isLoggable(logRecordLevel)) {
            String sourceClassName = logRecord.getSourceClassName();
            String sourceMethodName = logRecord.getSourceMethodName();
            // findCaller overwrites both source fields at once, so whichever field the caller had
            // already supplied is written back afterwards. For example, a record with class null
            // and method "run" ends up with the stack's class and "run". A record with both fields
            // set skips the stack walk entirely.
            if (sourceClassName == null) {
                findCaller(logRecord);
                if (sourceMethodName != null) {
                    logRecord.setSourceMethodName(sourceMethodName);
                }
            } else {
                if (sourceMethodName == null) {
                    findCaller(logRecord);
                    if (sourceClassName != null) {
                        logRecord.setSourceClassName(sourceClassName);
                    }
                }
            }
            // The walk starts at this wrapper. getHandlers and getUseParentHandlers are overridden
            // to read the wrapped logger, and getParent returns the wrapped logger's parent. After
            // the first step the loop therefore visits plain JUL ancestors and their own handlers.
            // It stops at a logger whose useParentHandlers is false, or at the root, whose parent
            // is null.
            java.util.logging.Logger logger = this;
            // The filter is read and applied under the wrapped logger's monitor, the lock
            // forcedLog holds for its walk, so a filter check never overlaps a forced publication
            // through the same logger.
            synchronized (this.logger) {
                final Filter filter = getFilter();
                // A record rejected by the filter is dropped before any handler, or the subclass's
                // publish, sees it.
                if (filter != null && !filter.isLoggable(logRecord)) {
                    return;
                }
            }
            while (logger != null) {
                final java.util.logging.Logger findLogger = logger;
                Handler[] handlers = findLogger.getHandlers();
                if (handlers != null) {
                    for (int i = 0; i < handlers.length; i++) {
                        final Handler finalHandler = handlers[i];
                        // Null entries in a handler array are skipped rather than failing the
                        // whole walk.
                        if (finalHandler == null) {
                            continue;
                        }
                        handlers[i].publish(logRecord);
                    }
                }
                // The flag is checked only after this logger's handlers have run, so a logger with
                // useParentHandlers false still publishes to its own handlers.
                if (!findLogger.getUseParentHandlers()) {
                    break;
                }
                logger = logger.getParent();
            }
            // Subclasses other than JRELogger receive the record again through publish after the
            // JUL handlers have run. One record can therefore appear both in JUL output and in the
            // subclass's own framework.
            if (!(this instanceof JRELogger)) {
                publish(logRecord);
            }
        }
	}
    
    /**
     * Forward the <code>LogRecord</code> instance to the underlying logging framework for
     * possible publication by the instruments already configured by that logging framework.
     * @param logRecord LogRecord to forward for publication
     */
    protected abstract void publish(final LogRecord logRecord);
    
	/**
	 * Forced log, ignoring handler filters and levels.
     * <p>
	 * The <code>LogRecord</code> is forwarded to all the registered output Handler objects.
     * <p>
	 * Use getHandlers to find any registered output Handlers.
     * <p>
	 * Call each registered Handler found using getFilter setFilter(null) to disable
     * filtering and getLevel/setLevel to enable publication at the level of this record.
     * <p>
	 * Use getUseParentHandlers and getParent to find the parent Logger and continue
     * with its handlers if useParentHandlers is true.
     * <p>
	 * @param logRecord LogRecord to forward for publication
	 */
	public final void forcedLog(LogRecord logRecord) {
        // The whole handler walk holds the wrapped logger's monitor, the same lock log takes for
        // its filter check. Neither the OFF guard, isLoggable nor the logger's filter is
        // consulted, so every record is published.
        synchronized (this.logger) {
            Level logRecordLevel = logRecord.getLevel();
            String sourceClassName = logRecord.getSourceClassName();
            String sourceMethodName = logRecord.getSourceMethodName();
            if (sourceClassName == null) {
                findCaller(logRecord);
                if (sourceMethodName != null) {
                    logRecord.setSourceMethodName(sourceMethodName);
                }
            } else {
                if (sourceMethodName == null) {
                    findCaller(logRecord);
                    if (sourceClassName != null) {
                        logRecord.setSourceClassName(sourceClassName);
                    }
                }
            }
            java.util.logging.Logger logger = this;
            while (logger != null) {
                final java.util.logging.Logger findLogger = logger;
                Handler[] handlers = findLogger.getHandlers();
                if (handlers != null) {
                    for (int i = 0; i < handlers.length; i++) {
                        final Handler finalHandler = handlers[i];
                        if (finalHandler == null) {
                            continue;
                        }
                        // Each handler's filter is cleared and its level set to the record's
                        // level, so the handler's own checks let this record through; both are
                        // then put back. The handler's monitor is held the whole time, so other
                        // code that locks the same handler neither sees nor changes the temporary
                        // settings. Code that does not lock the handler can.
                        synchronized (finalHandler) {
                            final Filter handlerFilter = finalHandler.getFilter();
                            final Level handlerLevel = finalHandler.getLevel();
                            finalHandler.setFilter(null);
                            finalHandler.setLevel(logRecordLevel);
                            finalHandler.publish(logRecord);
                            finalHandler.setFilter(handlerFilter);
                            finalHandler.setLevel(handlerLevel);
                        }
                    }
                }
                if (!findLogger.getUseParentHandlers()) {
                    break;
                }
                logger = logger.getParent();
            }
        }
        
        // forcedPublish runs after the lock is released, so a subclass's own publishing never
        // holds the wrapped logger's monitor.
        if (!(this instanceof JRELogger)) {
            try {
                forcedPublish(logRecord);
            } catch (UnsupportedOperationException ex) {
                LogRecord exceptionLogRecord = new LogRecord(Level.WARNING, null);
                exceptionLogRecord.setSourceClassName(RUNTIME_FACILITY);
                exceptionLogRecord.setSourceMethodName(FORCED_PUBLISH_METHOD_NAME);
                exceptionLogRecord.setMessage(MessageFormat.format(UNSUPPORTED_OPERATION_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, getName(), FORCED_LOG_METHOD_NAME}));
                exceptionLogRecord.setThrown(ex);
                frameworkLogger.log(exceptionLogRecord);
            }
        }
	}
    
    /**
     * Forward the <code>LogRecord</code> instance to the underlying logging framework for
     * immediate publication by the instruments already configured by that logging framework.
     * <p>
     * @param logRecord The record to publish.
     * @throws UnsupportedOperationException if this method is not implemented by this
     * Logger subclass.
     */
    protected abstract void forcedPublish(LogRecord logRecord) throws UnsupportedOperationException;

	/**
	 * Log a message, with one object parameter, explicitly specifying the source class and method.
     * <p>
	 * If the logger is currently enabled for the given message level then a corresponding
     * <code>LogRecord</code> is forwarded for publication. Substitution parameters are
     * used to format the log message.
     * <p>
	 * Note that logging messages containing substitution parameters is preferable to
     * building the log message via String concatenation operations.
     * <p>
     * @param level one of the message level identifiers, e.g., SEVERE
	 * @param sourceClass name of class that issued the logging request
	 * @param sourceMethod name of method that issued the logging request
	 * @param message a log level string message
	 * @param param a substitution parameter to message text
	 */
	public final void logp(Level level, String sourceClass, String sourceMethod, String message, Object param) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			// With explicit source class and method, log(LogRecord) skips the stack walk unless
			// one of them is null.
			logRecord.setSourceClassName(sourceClass);
			logRecord.setSourceMethodName(sourceMethod);
			logRecord.setResourceBundleName(getResourceBundleName());
			logRecord.setResourceBundle(getResourceBundle());
            Object[] params = {param};
            logRecord.setParameters(params);
			log(logRecord);
			return;
		}
	}

	/**
	 * Log a message, with an array of object arguments, explicitly specifying the source class and method.
     * <p>
	 * If the logger is currently enabled for the given message level then a corresponding
     * <code>LogRecord</code> is forwarded for publication. Substitution parameters are
     * used to format the log message.
     * <p>
	 * Note that logging messages containing substitution parameters is preferable to
     * building the log message via String concatenation operations.
     * <p>
     * @param level one of the message level identifiers, e.g., SEVERE
	 * @param sourceClass name of class that issued the logging request
	 * @param sourceMethod name of method that issued the logging request
	 * @param message a log level string message
	 * @param params array of substitution parameters to message text
	 */
	public final void logp(Level level, String sourceClass, String sourceMethod, String message, Object[] params) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setSourceClassName(sourceClass);
			logRecord.setSourceMethodName(sourceMethod);
			logRecord.setResourceBundleName(getResourceBundleName());
			logRecord.setResourceBundle(getResourceBundle());
            logRecord.setParameters(params);
            log(logRecord);
            return;
		}
	}

	/**
	 * Log a message and throwable stack trace, explicitly specifying the source class and method.
     * <p>
	 * If the logger is currently enabled for the given message level then a corresponding
     * <code>LogRecord</code> is forwarded for publication.
     * <p>
     * @param level one of the message level identifiers, e.g., SEVERE
	 * @param sourceClass name of class that issued the logging request
	 * @param sourceMethod name of method that issued the logging request
	 * @param message a log level string message
	 * @param throwable a throwable to log
	 */
	public final void logp(Level level, String sourceClass, String sourceMethod, String message, Throwable throwable) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setSourceClassName(sourceClass);
			logRecord.setSourceMethodName(sourceMethod);
			logRecord.setResourceBundleName(getResourceBundleName());
			logRecord.setResourceBundle(getResourceBundle());
			logRecord.setThrown(throwable);
            log(logRecord);
			return;
		}
	}

	/**
	 * Log a message, no parameters and no throwable, explicitly specifying the source class and method.
     * <p>
	 * If the logger is currently enabled for the given message level then a corresponding
     * <code>LogRecord</code> is forwarded for publication.
     * <p>
     * @param level one of the message level identifiers, e.g., SEVERE
	 * @param sourceClass name of class that issued the logging request
	 * @param sourceMethod name of method that issued the logging request
	 * @param message a log level string message
	 */
	public final void logp(Level level, String sourceClass, String sourceMethod, String message) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setSourceClassName(sourceClass);
			logRecord.setSourceMethodName(sourceMethod);
			logRecord.setResourceBundleName(getResourceBundleName());
			logRecord.setResourceBundle(getResourceBundle());
            log(logRecord);
            return;
        }
	}

	/**
	 * Log a message, with one object parameter, if logging is enabled at the given Level.
     * <p>
	 * If the logger is currently enabled for the given message level then a corresponding
     * <code>LogRecord</code> is forwarded for publication. The parameter and the named
     * resource bundle are only attached when resourceBundleName is non-null.
     * <p>
     * @param level one of the message level identifiers, e.g., SEVERE
	 * @param sourceClass name of class that issued the logging request
	 * @param sourceMethod name of method that issued the logging request
	 * @param resourceBundleName name of ResourceBundle to localize the string message
	 * @param message a log level string message
	 * @param param a substitution parameter to message text
	 */
	public final void logrb(Level level, String sourceClass, String sourceMethod, String resourceBundleName, String message, Object param) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setSourceClassName(sourceClass);
			logRecord.setSourceMethodName(sourceMethod);
			// With a null bundle name the record gets neither a bundle name nor a bundle. Unlike
			// the log and logp methods, this logger's own bundle is not used as a fallback.
			if (resourceBundleName != null) {
				// Set the resource bundle name and potentially the resource bundle
                // in the log record.
				logRecord.setResourceBundleName(resourceBundleName);
                Object[] params = {param};
                logRecord.setParameters(params);
				// The bundle is null when findResourceBundle fails; the record then holds only the
				// name.
				logRecord.setResourceBundle(findResourceBundle(resourceBundleName));
			}
            log(logRecord);
			return;
        }
	}

	/**
	 * Log a message, with an array of object arguments, if logging is enabled at the given Level.
     * <p>
	 * If the logger is currently enabled for the given message level then a corresponding
     * <code>LogRecord</code> is forwarded for publication. The parameters and the named
     * resource bundle are only attached when resourceBundleName is non-null.
     * <p>
     * @param level one of the message level identifiers, e.g., SEVERE
	 * @param sourceClass name of class that issued the logging request
	 * @param sourceMethod name of method that issued the logging request
	 * @param resourceBundleName name of ResourceBundle to localize the string message
	 * @param message a log level string message
	 * @param params array of substitution parameters to message text
	 */
	public final void logrb(Level level, String sourceClass, String sourceMethod, String resourceBundleName, String message, Object params[]) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setSourceClassName(sourceClass);
			logRecord.setSourceMethodName(sourceMethod);
			if (resourceBundleName != null) {
				// Set the resource bundle name and potentially the resource bundle
                // in the log record.
				logRecord.setResourceBundleName(resourceBundleName);
				logRecord.setParameters(params);
				logRecord.setResourceBundle(findResourceBundle(resourceBundleName));
			}
            log(logRecord);
            return;
		}
	}

	/**
	 * Log a message and throwable stack trace, if logging is enabled at the given Level.
     * <p>
	 * If the logger is currently enabled for the given message level then a corresponding
     * <code>LogRecord</code> is forwarded for publication. The named resource bundle is
     * only attached when resourceBundleName is non-null.
     * <p>
     * @param level one of the message level identifiers, e.g., SEVERE
	 * @param sourceClass name of class that issued the logging request
	 * @param sourceMethod name of method that issued the logging request
	 * @param resourceBundleName name of ResourceBundle to localize the string message
	 * @param message a log level string message
	 * @param throwable a throwable to log
	 */
	public final void logrb(Level level, String sourceClass, String sourceMethod, String resourceBundleName, String message, Throwable throwable) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setSourceClassName(sourceClass);
			logRecord.setSourceMethodName(sourceMethod);
			// The throwable is attached before the bundle check, so it is kept even when
			// resourceBundleName is null.
			logRecord.setThrown(throwable);
			if (resourceBundleName != null) {
				// Set the resource bundle name and potentially the resource bundle
                // in the log record.
				logRecord.setResourceBundleName(resourceBundleName);
				logRecord.setResourceBundle(findResourceBundle(resourceBundleName));
			}
            log(logRecord);
			return;
		}
	}

	/**
	 * Log a message, no parameters, if logging is enabled at the given Level.
     * <p>
	 * If the logger is currently enabled for the given message level then a corresponding
     * <code>LogRecord</code> is forwarded for publication. The named resource bundle is
     * only attached when resourceBundleName is non-null.
     * <p>
     * @param level one of the message level identifiers, e.g., SEVERE
	 * @param sourceClass name of class that issued the logging request
	 * @param sourceMethod name of method that issued the logging request
	 * @param resourceBundleName name of ResourceBundle to localize the string message
	 * @param message a log level string message
	 */
	public final void logrb(Level level, String sourceClass, String sourceMethod, String resourceBundleName, String message) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(level)) {
			LogRecord logRecord = new LogRecord(level, message);
			logRecord.setLoggerName(getName());
			logRecord.setSourceClassName(sourceClass);
			logRecord.setSourceMethodName(sourceMethod);
			if (resourceBundleName != null) {
				// Set the resource bundle name and potentially the resource bundle
                // in the log record.
				logRecord.setResourceBundleName(resourceBundleName);
				logRecord.setResourceBundle(findResourceBundle(resourceBundleName));
			}
            log(logRecord);
			return;
		}
	}

	/**
     * Remove a log Handler.
     * <p>
     * Delegate to JUL <code>Logger.removeHandler</code> method.
	 * @param handler A logging Handler
     * @throws SecurityException if a security manager exists and if the caller does not
     * have LoggingPermission("control")
	 */
	public final synchronized void removeHandler(Handler handler) throws SecurityException {
		this.logger.removeHandler(handler);
	}

	/**
     * Set a Filter to control output on this Logger. After passing the initial "level" check,
     * the Logger will call this Filter (if present) to check the LogRecord object before
     * publishing a LogRecord object using the Handler object for this logger and any
     * ancestor Handler objects if the useParentHandlers flag is set.
     * <p>
	 * Delegate to JUL <code>Logger.setFilter</code> method.
	 * @param newFilter the new Filter, or null to disable filtering
     * @throws SecurityException if a security manager exists and if the caller does not
     * have LoggingPermission("control")
	 */
	public final void setFilter(Filter newFilter) throws SecurityException {
		// The filter is stored on the wrapped logger. log reads it back under that logger's
		// monitor, while forcedLog ignores it.
		this.logger.setFilter(newFilter);
	}

	/**
     * Set the log level of the wrapped <code>java.util.logging.Logger</code> and, for
     * implementations other than JRELogger, the level at which this Logger publishes.
     * <p>
     * An <code>UnsupportedOperationException</code> or <code>IllegalArgumentException</code>
     * raised while setting the level is reported to the framework logger instead of being
     * thrown to the caller.
     * <p>
     * @param newLevel the new value of the log level (e.g., SEVERE, FINER)
     * @throws SecurityException if a security manager exists and the caller does not have
     * <code>LoggingPermission("control")</code>.
     */
    public final void setLevel(Level newLevel) throws SecurityException {
        try {
            // The wrapped logger's level changes first. If setPublishable then throws, the JUL
            // level has already moved while the subclass keeps its old threshold, and the
            // exception is only logged. A SecurityException from the JUL call is not caught and
            // reaches the caller.
            logger.setLevel(newLevel);
            if (!(this instanceof JRELogger)) {
                setPublishable(newLevel);
            }
        } catch (UnsupportedOperationException ex) {
            LogRecord exceptionLogRecord = new LogRecord(Level.WARNING, null);
            // The source method is recorded as setPublishable, where the failure arose, while the
            // message names setLevel, the method the caller used.
            exceptionLogRecord.setSourceClassName(RUNTIME_FACILITY);
            exceptionLogRecord.setSourceMethodName(SET_PUBLISHABLE_METHOD_NAME);
            exceptionLogRecord.setMessage(MessageFormat.format(UNSUPPORTED_OPERATION_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, getName(), SET_LEVEL_METHOD_NAME}));
            exceptionLogRecord.setThrown(ex);
            frameworkLogger.log(exceptionLogRecord);
        } catch (IllegalArgumentException ex) {
            LogRecord exceptionLogRecord = new LogRecord(Level.WARNING, null);
            exceptionLogRecord.setSourceClassName(RUNTIME_FACILITY);
            exceptionLogRecord.setSourceMethodName(SET_PUBLISHABLE_METHOD_NAME);
            exceptionLogRecord.setMessage(MessageFormat.format(ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE, new Object[] {RUNTIME_FACILITY, getName(), SET_LEVEL_METHOD_NAME}));
            exceptionLogRecord.setThrown(ex);
            frameworkLogger.log(exceptionLogRecord);
        }
    }

    /**
     * Set the level at or above which events will be published. If the logging framework
     * instruments under the control of this logger do not support the value of
     * publishable being passed in, then an equivalent Level must be used.
     * <p>
     * @throws UnsupportedOperationException if this method is not implemented by this
     * Logger subclass.
     * @param level the value of the log level (e.g., SEVERE, FINER)
     */
    protected abstract void setPublishable(Level level) throws UnsupportedOperationException, IllegalArgumentException;
    
    /**
     * Set the parent for this Logger.
     * <p>
     * Delegate to JUL <code>Logger.setParent</code> method.
	 * @param parent The new parent Logger
	 */
	public final void setParent(java.util.logging.Logger parent) {
		// Only the wrapped logger's parent changes; the handler walk in log follows the new parent
		// from the next record on.
		this.logger.setParent(parent);
	}

	/**
	 * Enable or disable propagation of <code>LogRecord</code> objects to the Handler
     * objects of ancestor Logger objects.
     * <p>
     * Delegate to JUL <code>Logger.setUseParentHandlers</code> method.
	 * @param useParentHandlers true to make this Logger process <code>LogRecord</code>
     * objects for possible publication by any registered ancestor Handler objects;
	 * false to prevent handling of <code>LogRecord</code> objects by any ancestor Handler
     * objects.
	 */
	public final synchronized void setUseParentHandlers(boolean useParentHandlers) {
		this.logger.setUseParentHandlers(useParentHandlers);
	}

	/**
	 * Log a SEVERE message.
     * <p>
	 * If the logger is currently enabled for the SEVERE message level then the
     * given message is delegated to <code>log(Level.SEVERE, message)</code>
     * <p>
	 * @param message a SEVERE log level string message
	 */
	public final void severe(String message) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.SEVERE)) {
			log(Level.SEVERE, message);
			return;
		}
	}

	/**
	 * Log throwing an exception.
     * <p>
	 * This logs with the following parameters:
     * <p>
     * level: <code>FINER</code>
     * <br>message: <code>"THROW"</code>
	 * @param sourceClass logging source class name
	 * @param sourceMethod logging source method name
	 * @param thrown the throwable being thrown
	 */
	public final void throwing(String sourceClass, String sourceMethod, Throwable thrown) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.FINER)) {
			// The fixed text THROW at FINER matches the ENTRY and RETURN records written by
			// entering and exiting.
			LogRecord logRecord = new LogRecord(Level.FINER, "THROW");
			logRecord.setLoggerName(getName());
			logRecord.setResourceBundleName(getResourceBundleName());
			logRecord.setResourceBundle(getResourceBundle());
			logRecord.setSourceClassName(sourceClass);
			logRecord.setSourceMethodName(sourceMethod);
			logRecord.setThrown(thrown);
            log(logRecord);
			return;
		}
	}

	/**
	 * Log a WARNING message.
     * <p>
	 * If the logger is currently enabled for the WARNING message level then the
     * given message is delegated to <code>log(Level.WARNING, message)</code>
     * <p>
	 * @param message a WARNING log level string message
	 */
	public final void warning(String message) {
		if (!Level.OFF.equals(this.getLevel()) && isLoggable(Level.WARNING)) {
			log(Level.WARNING, message);
			return;
		}
	}

}
