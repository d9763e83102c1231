package com.ibm.wps.config.logging;

/**
 * This is the logger to be used for logging messages and traces of install and
 * config tools.
 * 
 */
public class InstallAndConfigLogger extends MsgAndTraceLogger {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /** A handy constant to use when no logger name is specified. */
    public static final String DEFAULT_LOGGER_NAME =
            InstallAndConfigLogger.class.getName();

    /** A handy constant to use when no bundle name is specified. */
    public static final String DEFAULT_BUNDLE_NAME =
            InstallAndConfigLogger.class.getName();

    /**
     * The message file name / path to use if none is specified.
     */
    public static final String DEFAULT_MESSAGE_FILE_PATH = "InstallConfigMessages.log";

    /**
     * The trace file name / path to use if none is specified.
     */
    public static final String DEFAULT_TRACE_FILE_PATH = "InstallConfigTrace.log";

    /**
	 * Default message mask = 7
	 */
    protected static final long DEFAULT_MESSAGE_MASK = 7;

    /**
     * Default trace mask.
     */
    protected static final long DEFAULT_TRACE_MASK = 14364;

    /**
     * Constructor, create a logger which uses a FileHandler.
     * 
     */
    protected InstallAndConfigLogger(String name) {
        // The bundle name defaults to this class's fully qualified name, the same value as
        // DEFAULT_LOGGER_NAME.
        this(name, DEFAULT_BUNDLE_NAME, DEFAULT_MESSAGE_FILE_PATH,
                DEFAULT_TRACE_FILE_PATH);
    }

    /**
     * Constructor, create a logger which uses a FileHandler.
     * 
     */
    protected InstallAndConfigLogger(String name, String resourceBundleName) {
        this(name, resourceBundleName, DEFAULT_MESSAGE_FILE_PATH,
                DEFAULT_TRACE_FILE_PATH);
    }

    /**
     * Constructor. Adds a message file handler and a trace file handler.
     * 
     */
    public InstallAndConfigLogger(String name, String resourceBundleName,
            String messageFilePath, String traceFilePath) {
        super(name, resourceBundleName);

        // Messages go to a single file at INFO; traces go to a MultiFileHandler at FINEST.
        Handler messageHandler = new FileHandler(messageFilePath);
        messageHandler.setLevel(Level.INFO);
        addMessageHandler(messageHandler);

        Handler traceHandler = new MultiFileHandler(traceFilePath);
        traceHandler.setLevel(Level.FINEST);
        addTraceHandler(traceHandler);

        // Set the root level and trace level to finest, the message level to info
        setLevel(Level.FINEST);
        setTraceLevel(Level.FINEST);
        setMessageLevel(Level.INFO);
    }

    /**
     * Get the default message mask.
     * 
     * @return the default message mask.
     */
    protected long getDefaultMessageMask() {
        return DEFAULT_MESSAGE_MASK;
    }

    /**
     * Get the default trace mask.
     * 
     * @return the default trace Mask.
     */
    protected long getDefaultTraceMask() {
        return DEFAULT_TRACE_MASK;
    }

    /**
     * This method returns a logger with a file handler of the specified name.
     * This is the method that should be called to begin logging. It will first
     * return a known Logger if one exists and if none exists, then a new
     * Logger.
     */
    public static Logger getLogger(String name) {
        Logger result;

        // An existing logger of this name is returned as is; a new one is constructed only when
        // none is found.
        result = LogManager.getLogManager().getLogger(name);
        if (result == null) {
            result = new InstallAndConfigLogger(name);
        }

        return result;
    }

    /**
     * This method returns a logger with a file handler of the specified name.
     * This is the method that should be called to begin logging. It will first
     * return a known Logger if one exists and if none exists, then a new
     * Logger.
     */
    public static Logger getLogger(String name, String resourceBundleName) {
        Logger result;

        result = LogManager.getLogManager().getLogger(name);
        // A registered logger is returned even when its bundle differs from resourceBundleName.
        if (result == null) {
            result = new InstallAndConfigLogger(name, resourceBundleName);
        }

        return result;
    }

    /**
     * Small manual test of the logger.
     */
    public static void main(String[] args) {
        // createInstance must run before getInstance, which returns null until then.
        AntTaskInvoker.createInstance("C:\\ant");

        MsgAndTraceLogger logger = (MsgAndTraceLogger) getLogger(
                InstallAndConfigLogger.DEFAULT_LOGGER_NAME,
                InstallAndConfigLogger.DEFAULT_BUNDLE_NAME);

        logger.setMessageLoggingToConsole(true);
        logger.setTraceLoggingToConsole(true);
        logger.logp(Level.SEVERE, "MyClass", "mymethod",
                "config.directory.not.found", "acme");

        logger
                .log(Level.SEVERE, "config.created.directory",
                        "acme");
        logger.entering("MyClass2", "mymethod2");
        logger.setMessageLoggingToConsole(false);
        logger.setTraceLoggingToConsole(false);

        try {
            // The status code returned by invokeTask is not checked here.
            AntTaskInvoker.getInstance().invokeTask("testmessage.xml");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AntTaskInvoker.getInstance().invokeTask("testtrace.xml");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logging is stopped and restarted before the throwable and trace calls below.
        logger.stop();
        logger.start();

        Throwable t = new Throwable("Test Throwable");
        logger.log(Level.SEVERE, "We have an exception", t);

        logger.throwing("MyClass3", "mymethod3", t);

        logger.fine("this is a fine trace");
        logger.finer("MyClass3", "mymethod3", "this is a finer trace");
        logger.finest("MyClass3", "mymethod3", "this is a finest trace");

        logger.stop();
    }

} // end class InstallAndConfigLogger
