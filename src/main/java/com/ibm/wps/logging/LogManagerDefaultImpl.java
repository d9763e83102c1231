package com.ibm.wps.logging;

import com.ibm.wps.Copyright;
import com.ibm.wps.Version;
import com.ibm.wps.logging.ffdc.ShowLoggingSetup;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.localizer.LocalizerService;
import com.ibm.wps.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Level;

import javax.servlet.ServletConfig;

/**
 * Default LogManager implementation; keeps one Logger per name for reuse.
 */
final class LogManagerDefaultImpl extends LogManager
{
    /**
     * COPYRIGHT
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Classname for fully qualified JSR logger.
     */
    private static final String CLASSNAME = LogManagerDefaultImpl.class.getName();

    /**
     * The JSR logger.
     */
    private static final java.util.logging.Logger JSR_LOGGER = java.util.logging.Logger.getLogger(LogManagerDefaultImpl.CLASSNAME);

    /**
     * Keep Loggers here for later reuse.
     */
    private HashMap<String, Logger> loggers = new HashMap<String, Logger>();

    protected LogManagerDefaultImpl()
    {
        super();
    }

    /**
     * Order matters: the header is logged first, then the logging setup is shown and the FFDC
     * handler added, and the test output follows last.
     */
    @Override
    protected void initialize(final ServletConfig config)
    {
        // trace
        if (LogManagerDefaultImpl.JSR_LOGGER.isLoggable(Level.FINER))
        {
            LogManagerDefaultImpl.JSR_LOGGER.entering(LogManagerDefaultImpl.CLASSNAME, "initialize", new Object[] { config });
        }

        // do the basic initialization
        final Logger logger = getLogger(getClass());


        // View Log Header
        logger.text(Logger.INFO, "init", createHeader());



        // show logging setup and add FFDC JSR handler
        ShowLoggingSetup.showLoggingSetupAndAddFFDCHandler(LogManagerDefaultImpl.JSR_LOGGER);

        // Test Logging if logging level set to all
        if (logger.isLogging(Logger.TRACE_HIGH))
        {
            // Runs only when TRACE_HIGH is logged for this class's Logger.
            testLogging(logger);
        }

        // trace
        if (LogManagerDefaultImpl.JSR_LOGGER.isLoggable(Level.FINER))
        {
            LogManagerDefaultImpl.JSR_LOGGER.exiting(LogManagerDefaultImpl.CLASSNAME, "initialize");
        }
    }

    /**
     * Only the entry is traced. The loggers map is kept, so Loggers already handed out remain the
     * ones returned after a later init.
     */
    @Override
    protected void shutdown(final ServletConfig config)
    {
        // trace
        if (LogManagerDefaultImpl.JSR_LOGGER.isLoggable(Level.FINER))
        {
            LogManagerDefaultImpl.JSR_LOGGER.entering(LogManagerDefaultImpl.CLASSNAME, "shutdown", new Object[] { config });
        }
    }

    // log some information...
    private void testLogging(final Logger logger)
    {
        logger.text(Logger.INFO, "testLogging", "BEGIN - TEST LOGGING - BEGIN");
        logger.text(Logger.ERROR, "testLogging", "TEST: This is an ERROR text");
        logger.text(Logger.WARN, "testLogging", "TEST: This is a WARN text");
        logger.text(Logger.INFO, "testLogging", "TEST: This is an INFO text");
        logger.text(Logger.TRACE_LOW, "testLogging", "TEST: This is a TRACE_LOW text");
        logger.text(Logger.TRACE_MEDIUM, "testLogging", "TEST: This is a TRACE_MEDIUM text");
        logger.text(Logger.TRACE_HIGH, "testLogging", "TEST: This is a TRACE_HIGH text");

        logger.text(Logger.INFO, "testLogging", "TEST: INFO text with two params: ''{0}'' and ''{1}''", new Object[] { "foo", "bar" });
        logger.text(Logger.WARN, "testLogging", "TEST: WARNING with an exception", new Exception("test-test-test"));
        logger.text(Logger.ERROR, "testLogging", "TEST: ERROR with exception and one param: ''{0}''", new Object[] { "blah" }, new Exception("another test"));

        // logging entry, exit and stack trace
        logger.entry(Logger.TRACE_LOW, "testLogging");
        logger.exit(Logger.TRACE_HIGH, "testLogging");
        logger.stackTrace(Logger.TRACE_MEDIUM, "testLogging", "Find callback to testLogging method!");
        logger.entry(Logger.TRACE_LOW, "testLogging", "First Parameter", "Second Parameter");

        logger.exit(Logger.TRACE_HIGH, "testLogging", "Returned Value");

        logger.text(Logger.INFO, "testLogging", "END - TEST LOGGING - END");
    }



    /**
     * The portal's version header, as it is logged at start (logged again after a log file rolls over).
     */
    public static String getPortalVersionInfoString()
    {
        return createHeader();
    }

    // /////////////////////////////////////////////// View Header //////////////////////////////////////////////
    private static String createHeader()
    {
        // determine standard formatting stuff
        final String nl = StringUtils.lineSeparator + '\t';
        // 512 is only the initial capacity; the buffer grows as needed.
        final StringBuffer buffer = new StringBuffer(512);

        // Every line starts with the line separator plus a tab, so the header begins on a fresh,
        // indented line.
        buffer.append(nl);
        buffer.append("--------------------------------------------------------------------------------");

        // server name
        buffer.append(nl);
        buffer.append(Version.SERVER_NAME);
        buffer.append(' ');
        buffer.append(Version.SERVER_VERSION);
        buffer.append(nl);

        // copyright statement
        for (int i = 0; i < Copyright.DISPLAY.length; i++)
        {

            buffer.append(nl);
            buffer.append(Copyright.DISPLAY[i]);
        }

        buffer.append(nl);
        buffer.append("--------------------------------------------------------------------------------");

        // build information
        buffer.append(nl);
        buffer.append("Build Level: ");
        // A separator comes between the label and the value, so the build number appears on its
        // own line.
        buffer.append(nl);
        buffer.append(Version.BUILD_NUMBER);
        buffer.append(" (");
        buffer.append(Version.BUILD_DATE);
        buffer.append(" ");
        buffer.append(Version.BUILD_TIME);
        buffer.append(")");

        // end of header
        buffer.append(nl);
        buffer.append("--------------------------------------------------------------------------------");

        return buffer.toString();
    }

    /**
     * Lookup order: the log.properties locale, then the LocalizerService default, then "en".
     */
    Locale getLogLocale()
    {
        // check if the log locale was specified in the log.properties file
        if (logLocale != null)
        {
            return logLocale;
        }

        // now check if there is a default locale set for the LocalizerService
        final LocalizerService locService = (LocalizerService)ServiceManager.getService(LocalizerService.class, false);

        if (locService != null)
        {
            // Cached so later calls skip the service lookup.
            logLocale = locService.getDefault();

            return logLocale;
        }

        // if nothing was found return the default log locale
        return LogManager.DEFAULT_LOG_LOCALE;
    }

    /**
     * @param                     clazz - The class whose name identifies the Logger.
     * @return                    A Logger instance.
     * @exception                 IllegalArgumentException if the specified clazz parameter is null.
     */
    @Override
    public Logger getLogger(final Class clazz)
    {
        if (clazz == null)
        {
            // Checked here so the caller gets this message instead of a NullPointerException from
            // getName().
            throw new IllegalArgumentException("Class must not be null!");
        }

        return getLogger(clazz.getName());
    }

    /**
     * @param                     logString - Arbitrary string for your logging.
     * @return                    A Logger instance.
     * @exception                 IllegalArgumentException if the specified logString parameter is null.
     */
    @Override
    public Logger getLogger(final String logString)
    {
        if (logString == null)
        {
            throw new IllegalArgumentException("logString must not be null!");
        }

        LoggerDefaultImpl logger = null;

        // HashMap is not thread-safe. The get and put share one block, so two threads asking for
        // the same name receive the same Logger.
        synchronized (loggers)
        {
            // The cast holds because this method is the only place that puts into the map, and it
            // stores only LoggerDefaultImpl.
            logger = (LoggerDefaultImpl)loggers.get(logString);

            if (logger == null)
            {
                logger = new LoggerDefaultImpl(logString, this);
                loggers.put(logString, logger);
            }
        }

        return logger;
    }

}
