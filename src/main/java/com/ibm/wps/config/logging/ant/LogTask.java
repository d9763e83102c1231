package com.ibm.wps.config.logging.ant;

import com.ibm.wps.config.logging.InstallAndConfigLogger;
import com.ibm.wps.config.logging.Level;
import com.ibm.wps.config.logging.LogManager;
import com.ibm.wps.config.logging.Logger;
import com.ibm.wps.config.logging.MsgAndTraceLogger;

import org.apache.tools.ant.Task;

/**
 * Base class for Ant tasks that log to the logger determined by the configured task name, subtask name, and logger
 * name or the default logger. If a logger cannot be found with the specified name, a new one will be created with
 * that name.
 */
public abstract class LogTask extends Task {
    /**
     * Constant field holding the IBM Copyright statement.
     */
    private final static String COPYRIGHT =
            "Licensed Materials - Property of IBM, " +
            "5724-E76, 5724-E77, " +
            "(C) Copyright IBM Corp. 2001, 2003" +
            " - All Rights reserved. " +
            "US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with IBM Corp.";

 	/**
	 * Name of the property that will contain the WebSphere Portal installation location.
	 */
	public static final String INSTALL_LOCATION_PROPERTY = "WpsInstallLocation";

	/** 
	 * Name of configuration message log file. Placed under <WpsInstallLocation>/log when that property is set.
	 */
	public static final String DEFAULT_MESSAGE_FILE_PATH = "ConfigMessages.log";

	/**
	 * Name of trace log file. Placed under <WpsInstallLocation>/log when that property is set.
	 */
	public static final String DEFAULT_TRACE_FILE_PATH = "ConfigTrace.log";

    protected Level m_level = Level.INFO;
    protected String m_bundleName = InstallAndConfigLogger.DEFAULT_BUNDLE_NAME;
    protected String m_loggerName = InstallAndConfigLogger.DEFAULT_LOGGER_NAME;
    protected String m_logFileName = null;
    protected String m_msg = null;
 	protected String m_task = null;
 	protected String m_subtask = null;
 	/**
 	 * True only between a getLogger call that built a new logger and the stopLogger call that
 	 * follows it.
 	 */
 	protected boolean m_createdNew = false;
 	
 	
    /**
     * Constructs the log task.
     *
     */
    protected LogTask() {
    }

    /**
     * Returns the logger to use for tracing. Subclasses must initialize member fields properly for this to work.
     * <p>
     *
     * @return logger to use for tracing
     */
    public Logger getLogger() {
		// Reset on every call, so that stopLogger stops only a logger this call created.
		m_createdNew = false;
 		
    	// A null name falls back to the default logger name, which also covers the state after
    	// stopLogger.
    	if ( m_loggerName == null) {
	        m_loggerName = InstallAndConfigLogger.DEFAULT_LOGGER_NAME;
    	} 
    	// based on the logger name, either retrieves an existing logger or creates a new one. 
	        Logger logger = LogManager.getLogManager().getLogger( m_loggerName);
	
	        if ( logger == null) {
	        	// log files go under the installation location's log directory when it is known
				String messageFilePath = LogTask.DEFAULT_MESSAGE_FILE_PATH;
				String traceFilePath = LogTask.DEFAULT_TRACE_FILE_PATH;
				String installLocation = getProperty(LogTask.INSTALL_LOCATION_PROPERTY);
	 
				if (installLocation != null) {
					String logPath = installLocation;
					// This avoids a doubled slash: both "/inst/" and "/inst" give
					// "/inst/log/ConfigMessages.log". Without the install property both file names
					// stay relative.
					if ( logPath.endsWith("/")){
						logPath += "log/";
					} else {
						logPath += "/log/";
					}
					messageFilePath = logPath + messageFilePath;
					traceFilePath = logPath + traceFilePath;
				} 
	            logger = new InstallAndConfigLogger( m_loggerName, m_bundleName, messageFilePath, traceFilePath);
	            m_createdNew = true;
	            // Console message output is switched on only for loggers created here, never for
	            // ones found by name.
	            if (logger instanceof MsgAndTraceLogger) {
	            	((MsgAndTraceLogger) logger).setMessageLoggingToConsole(true);
	            }
	        }
        return logger;
    }
    /**
     * Stops the logger. Subclasses must initialize member fields properly for this to work.
     * <p>
     *
     */
    public void stopLogger( Logger logger) {
    	// Only a logger built by the last getLogger call is stopped; an existing one found by name
    	// keeps running. The name is cleared either way, so the next getLogger falls back to the
    	// default unless setLoggerName runs again.
    	if ( m_createdNew) {
	        if ( logger instanceof MsgAndTraceLogger) {
	            ((MsgAndTraceLogger) logger).stop();
	        } 
	        m_createdNew = false;
    	}
    	m_loggerName = null;
    }
    /**
     * Sets the logging level for the message.
     *
     * @param level "SEVERE", "WARNING", "INFO", "FINE", "FINER", "FINEST" or "CONFIG"
     */
    public void setLevel(String level) {
        // Matching ignores case. An unknown value keeps the previous level, and null throws
        // NullPointerException.
        if (level.equalsIgnoreCase("SEVERE")) {
            m_level = Level.SEVERE;
        } else if (level.equalsIgnoreCase("WARNING")) {
            m_level = Level.WARNING;
        } else if (level.equalsIgnoreCase("INFO")) {
            m_level = Level.INFO;
        } else if (level.equalsIgnoreCase("FINE")) {
            m_level = Level.FINE;
        } else if (level.equalsIgnoreCase("FINER")) {
            m_level = Level.FINER;
        } else if (level.equalsIgnoreCase("FINEST")) {
            m_level = Level.FINEST;
        } else if (level.equalsIgnoreCase("CONFIG")) {
            m_level = Level.CONFIG;
        } 
    }
    /**
     * Sets the name of the message bundle to reference.
     *
     * @param bundleName name of message resource bundle to reference
     */
    public void setBundleName(String bundleName) {
        m_bundleName = bundleName;
    }
    /**
     * Sets the name of the logger to use.
     *
     * @param name name of logger
     */
    public void setLoggerName(String name) {
        m_loggerName = name;
    }
    /**
     * Sets the name of the logging file to use when using the MsgAndTraceLogger.
     * 
     * @param name name of file logger uses
     */
    public void setLogFileName(String name) {
        m_logFileName = name;
    }
    /**
     * Sets the message.
     *
     */
    public void setMessage(String msg) {
        m_msg = msg;
    }

 	public void setTask(String task) {
 	    m_task = task;
 	}

 	public void setSubtask(String subtask) {
 	    m_subtask = subtask;
 	}
 
    /**
     * Returns the value of specified property.
     * <p>
     *
     * @param name name of property.
     * @return value of property
     */
    protected String getProperty(String name) {
        // Returns null when the Ant project lacks the property, and callers treat null as unset.
        return project.getProperty(name);
    }



}
