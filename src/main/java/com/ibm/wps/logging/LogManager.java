package com.ibm.wps.logging;

import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.servlet.ServletConfig;

/**
 * Super Manager for the Logging Service.
 *
 * The LogManager is the entry point for the Logging Service.
 * It's up to the Service Layer to initialize/destroy the LogManager instance.
 *
 * A Logger can be requested by using these methods:
 *     <ul>
 *         <li>{@link #getLogger(Class)}</li>
 *         <li>{@link #getLogger(String)}</li>
 *     </ul>
 */
public abstract
               class LogManager
{

    /**
     * COPYRIGHT
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    // flag to indicate that logging is initialized or not
    protected static boolean isInitialized = false;

    // Default Log Locale, if nothing else is specified...
    protected static final Locale
                              DEFAULT_LOG_LOCALE = new Locale("en");

    /**
     * Keys read from /config/log.properties by the constructor.
     */
    protected static final String
                                PROP_PRINT_THREAD_ID  = "printThreadID",
                                PROP_LOCALE           = "locale";

    // default values; printThreadID and logLocale may be overridden
    // by the /config/log.properties file
    protected boolean   useAppServerLog = true;
    protected String    logFileName     = "log/wps_$CREATE_TIME.log";
    /**
     * Null means no locale is configured. LogManagerDefaultImpl.getLogLocale then falls back to
     * the LocalizerService and finally to DEFAULT_LOG_LOCALE.
     */
    protected Locale    logLocale       = null;
    protected boolean   printThreadID   = true;

    /**
     * Singleton instance for the Logging Service.
     */
    private static final LogManager
                                    logManagerImpl = new LogManagerDefaultImpl();



    /**
     * ctor - protected
     * reads the log.properties file and overrides the default parameters with the values found there
     */
    protected LogManager()
    {
        // This constructor runs during LogManager's own class initialization, because
        // logManagerImpl is created in a static initializer. The static fields declared above it
        // are already set.
        try
        {
            // load the log.properties file
            final com.ibm.wps.util.Properties logProperties = new com.ibm.wps.util.Properties();
            // If loading throws IOException, the rest of the block is skipped and every field
            // keeps its default.
            final InputStream propertiesStream = LogManager.class.getResourceAsStream("/config/log.properties");
            try
            {
                logProperties.load(propertiesStream);
            }
            finally
            {
                if (propertiesStream != null)
                {
                    propertiesStream.close();
                }
            }

            // read the log.properties file
            printThreadID = logProperties.getBoolean(PROP_PRINT_THREAD_ID, true);

            final String locale = logProperties.getString(PROP_LOCALE);
            // A missing or empty locale value leaves logLocale null.
            if (locale != null && locale.length() > 0)
            {
                logLocale = LocaleUtils.parseLocale(locale);
            }
        }
        catch (final IOException ioe)
        {
            // just catch the exception; the default values stay in effect.
        }

    }

    /**
     * <b>Initialize</b> the LogManager.
     * Does nothing if the LogManager is already initialized.
     *
     * @param config the servlet configuration holding all the initialization paramters for logging
     *
     */
    public static synchronized void init(final ServletConfig config)
    {
        // Together with synchronized, this flag makes initialize run once per init/destroy cycle;
        // repeated init calls are ignored.
        if (isInitialized)
        {
            return;
        }

        // now, initialize the LogManager implementation
        getLogManager().initialize(config);

        // Set only after initialize returns, so if initialize throws, a later init tries again.
        isInitialized = true;
    }

    /**
     * Destroy the LogManager. After calling this method you
     * have to initializes the LogManager explicitly by calling {@link #init}.
     *
     * @param config the servlet configuration
     */
    public static synchronized void destroy(final ServletConfig config)
    {
        if (!isInitialized)
        {
            return;
        }

        // do the destroy
        getLogManager().shutdown(config);

        // getLogManager returns the same instance afterward, so a later init re-initializes that
        // object rather than a new one.
        isInitialized = false;
    }

    /**
     * Singleton Access to the LogManager.
     * The LogManager implementation is wrapped in this class. Users of the LogManager
     * can always get the LogManager by calling this method.
     */
    public static LogManager getLogManager()
    {
        // Always the one instance created when the class was loaded, and available even before
        // init.
        return LogManager.logManagerImpl;
    }

    /**
     * Check if the LogManger is already initialized.
     */
    public static boolean isInitialized()
    {
        return isInitialized;
    }


    /**
     * Returns the Logger for the specified Class.
     * Calls {@link #getLogger(String)}.
     *
     * @param                     clazz - The class whose name identifies the Logger.
     * @return                    A Logger instance.
     * @exception                 IllegalArgumentException if the specified clazz parameter is null.
     */
    public abstract Logger getLogger(Class clazz);

    /**
     * Returns the Logger for the specified ID.
     * If you are using an already created ID, the previous
     * instance of the Logger will be returned.
     *
     * @param                     logString - Arbitrary string for your logging.
     * @return                    A Logger instance.
     * @exception                 IllegalArgumentException if the specified logString parameter is null.
     */
    public abstract Logger getLogger(String logString);


    /**
     * Actual Logging Infrastructure Initialization is done here.
     * This is the runtime-implementation part of the init method.
     *
     * @see #init
     * @param config the servlet configuration
     */
    protected abstract void initialize(ServletConfig config);

    /**
     * Actual Logging Infrastructure Shutdown Procedure.
     * @param config the servlet configuration
     */
    protected abstract void shutdown(ServletConfig config);



}
