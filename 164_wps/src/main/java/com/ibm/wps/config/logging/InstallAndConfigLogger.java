/*
 * Specializes MsgAndTraceLogger with a default resource bundle, default log-file paths and default
 * mask values. Every constructor chains to the four-argument one. That constructor attaches a
 * FileHandler for messages and a MultiFileHandler for traces, then sets the logger's own levels.
 * The static getLogger factories ask the global LogManager first and construct a new logger only
 * when no logger is registered under the name. main drives this logger and AntTaskInvoker
 * together.
 */
package com.ibm.wps.config.logging;

public class InstallAndConfigLogger extends MsgAndTraceLogger {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Taken from the class's fully qualified name, so the default logger name follows the class if
	 * it is moved or renamed.
	 */
	public static final String DEFAULT_LOGGER_NAME = InstallAndConfigLogger.class.getName();
    public static final String DEFAULT_BUNDLE_NAME = "com.ibm.wps.config.logging.resources.InstallAndConfigMessages";	
	public static final String DEFAULT_MESSAGE_FILE_PATH = "log/InstallConfigMessages.log";
	public static final String DEFAULT_TRACE_FILE_PATH = "log/InstallConfigTrace.log";
	
	protected static final long DEFAULT_MESSAGE_MASK = 7L;
							
	protected static final long DEFAULT_TRACE_MASK   = 14364L;	
					
	/**
	 * Chains to the four-argument constructor with the default bundle and both default file paths.
	 */
	protected InstallAndConfigLogger(String in_LoggerName) {
		this(in_LoggerName, DEFAULT_BUNDLE_NAME, 
			 DEFAULT_MESSAGE_FILE_PATH, DEFAULT_TRACE_FILE_PATH);
	}
	
	protected InstallAndConfigLogger(String in_LoggerName, String in_BundleName) {
		this(in_LoggerName, in_BundleName, DEFAULT_MESSAGE_FILE_PATH, 
				DEFAULT_TRACE_FILE_PATH);
	}
	
	public InstallAndConfigLogger(String in_LoggerName, String in_BundleName,
								  String in_MessageFilePath,
								  String in_TraceFilePath) {
		
		super(in_LoggerName, in_BundleName);

		// Set up our default message handler
		Handler messageFileHandler = new FileHandler(in_MessageFilePath);
		// INFO is 800 in Level, above the FINEST value of 300 given to the trace handler below.
		messageFileHandler.setLevel(Level.INFO);
		addMessageHandler(messageFileHandler);
		
		// Set up our default trace handler
		Handler traceFileHandler = new MultiFileHandler(in_TraceFilePath);
		traceFileHandler.setLevel(Level.FINEST);
		addTraceHandler(traceFileHandler);

		// Set up trace and message levels to use a correct default
		setLevel(Level.FINEST);
		setTraceLevel(Level.FINEST);
		setMessageLevel(Level.INFO);
	}
	
	/**
	 * Both return the mask constants declared above; a subclass can override them to supply other
	 * masks.
	 */
	protected long getDefaultMessageMask() {
		return DEFAULT_MESSAGE_MASK;
	}
	
	protected long getDefaultTraceMask() {
		return DEFAULT_TRACE_MASK;
	}	
	

	/**
	 * Returns whatever logger is already registered under the name, which need not be an
	 * InstallAndConfigLogger; only when the lookup yields null is a new one built with the default
	 * bundle and paths.
	 */
	public static Logger getLogger(String in_LoggerName) {
		LogManager lm = LogManager.getLogManager();
        
        Logger logger = lm.getLogger(in_LoggerName);
        
        // Create a new logger if none exists under this name
        if (logger == null) {
        	logger = new InstallAndConfigLogger(in_LoggerName);
        }
                
        return logger;		
	}
		
	/**
	 * When a logger already exists under the name, in_BundleName is ignored and that logger is
	 * returned as is.
	 */
	public static Logger getLogger(String in_LoggerName, String in_BundleName) {
		LogManager lm = LogManager.getLogManager();
        
        Logger logger = lm.getLogger(in_LoggerName);
        
        // Create a new logger if none exists under this name
        if (logger == null) {
        	logger = new InstallAndConfigLogger(in_LoggerName, in_BundleName);
        }
                
        return logger;
	}
	
	
	public static void main(String [] args) {
		
		// createInstance must run first, since getInstance returns null until it does; it also
		// sets the ant.home system property.
		AntTaskInvoker.createInstance(new String ("C:\\ant"));
			
		Logger tmpLogger = InstallAndConfigLogger.getLogger(InstallAndConfigLogger.DEFAULT_LOGGER_NAME,"com.ibm.wps.config.logging.resources.InstallAndConfigMessages");
		// The cast holds only if the logger registered under this name is a MsgAndTraceLogger; one
		// built by getLogger always is.
		MsgAndTraceLogger logger = (MsgAndTraceLogger)tmpLogger;
		logger.setMessageLoggingToConsole(true);
		logger.setTraceLoggingToConsole(true);
		
		logger.logp(Level.SEVERE,"MyClass","mymethod","config.directory.not.found", "acme");
		logger.log(Level.SEVERE,"config.created.directory","acme");
		logger.entering("MyClass2","mymethod2");
		logger.setMessageLoggingToConsole(false);
		logger.setTraceLoggingToConsole(false);

		try {
			// The one-argument invokeTask runs Ant with -q -f and returns its exit status,
			// discarded here. A System.exit inside Ant becomes that status instead of ending the
			// process.
			AntTaskInvoker.getInstance().invokeTask("testmessage.xml");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			AntTaskInvoker.getInstance().invokeTask("testtrace.xml");
		}
		catch (Exception e) {
			e.printStackTrace();
		}	
		logger.stop();
		
		logger.start();
		// Created but never thrown; it only supplies a Throwable to the log and throwing calls
		// below.
		Throwable t = new Throwable("Test Throwable");
		logger.log(Level.SEVERE,"We have an exception",t);
		logger.throwing("MyClass3","mymethod3",t);
		logger.fine("this is a fine trace");
		logger.finer("MyClass3","mymethod3","this is a finer trace");
		logger.finest("MyClass3","mymethod3","this is a finest trace");
		logger.stop();
		
	}			
}
