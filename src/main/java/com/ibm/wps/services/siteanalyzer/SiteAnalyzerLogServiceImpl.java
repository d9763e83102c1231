/*
 * Builds the site analyzer logging setup: one formatter and one file handler, shared by eight
 * event loggers whose classes are named in the configuration. init configures the formatter and
 * attaches it to the handler, then creates each logger, configures it and attaches it to the
 * handler. Each logger is enabled only if its own flag says so. If any logger fails, the loggers
 * already built are detached and the handler is closed. destroy reverses this and needs a
 * completed init, because it calls methods on every logger field. init also sets the static flag
 * that SiteAnalyzerLogRecord.setRequestUri reads to add a virtual portal prefix to request URIs.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceUnavailableException;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.Properties;

import java.util.Iterator;

import javax.servlet.ServletContext;

/**
 * The Basic SiteAnalyzerLogger Service Implementation.
 */
public class SiteAnalyzerLogServiceImpl extends SiteAnalyzerLogService
{
    private static final String COPYRIGHT =
                "Licensed Materials - Property of Example Corp, " +
                "5724-E76, 5655-R17, and 5655-M44, " +
                "(C) Copyright Example Corp. 2001, 2008" +
                " - All Rights reserved. " +
                "US Government Users Restricted Rights - " +
                "Use, duplication or disclosure restricted " +
                "by GSA ADP Schedule Contract with Example Corp.";

    private static final String VERSION = "1.1";

    /**
     * Each logger created by init writes to the same saFileHandler; these fields stay null until
     * init reaches them and are set back to null by destroy.
     */
    private SiteAnalyzerLogger saSessionLogger = null;
    private SiteAnalyzerLogger saUserManagementLogger = null;
    private SiteAnalyzerLogger saPageLogger = null;
    private SiteAnalyzerLogger saPortletLogger = null;
    private SiteAnalyzerLogger saErrorLogger = null;
    private SiteAnalyzerLogger saPortletActionLogger = null;
    private SiteAnalyzerLogger saApplicationActionLogger = null;
    private SiteAnalyzerLogger saJSRPortletLogger = null;
    
    /**
     * Static and package-visible so records read it without a service reference; it keeps its old
     * value, false at first, until init has created every logger.
     */
    protected static boolean logVirtualPortals = false; 

    /**
     * Each name plus '.' selects that component's configuration subset, so for example the key
     * SiteAnalyzerPageLogger.classname becomes classname in the subset that initLogger reads.
     */
    private static final String saFormatterName = "SiteAnalyzerFormatter";
    private static final String saSessionLoggerName =
            "SiteAnalyzerSessionLogger";
    private static final String saUserManagementLoggerName =
            "SiteAnalyzerUserManagementLogger";
    private static final String saPageLoggerName =
            "SiteAnalyzerPageLogger";
    private static final String saPortletLoggerName =
    		"SiteAnalyzerPortletLogger";
    private static final String saErrorLoggerName =
    		"SiteAnalyzerErrorLogger";
    private static final String saPortletActionLoggerName =
            "SiteAnalyzerPortletActionLogger";
    private static final String saApplicationActionLoggerName =
            "SiteAnalyzerApplicationActionLogger";
    private static final String saJSRPortletLoggerName =
        "SiteAnalyzerJSRPortletLogger";

    /**
     * Created in init and shared by all loggers; destroy closes the handler and clears its
     * reference.
     */
    private SiteAnalyzerFormatter saFormatter = null;
    private SiteAnalyzerFileHandler saFileHandler = null;

    /**
     * Initializes the service.
     * Creates a Formatter and a FileHandler for all Loggers.
     * Initializes the configured Loggers.
     *
     * @param context
     * @param config
     * @throws Exception
     */
    public void init(ServletContext context, Properties config) throws Exception
    {
        if (log.isLogging(110))
        {
        	log.entry(110, "init()");
        }

		// init formatter
		saFormatter =
			new SiteAnalyzerFormatter();
		// Only keys under the SiteAnalyzerFormatter. prefix reach the formatter, copied into a
		// plain java.util.Properties.
		saFormatter.setConfig( translateProperties(
    		config.getSubSet( saFormatterName + '.')
    		) );
		saFormatter.addRecordClass(
			"com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogRecord"
			);

		// init file handler
		saFileHandler =
			new SiteAnalyzerFileHandler();
        // The application host is read from a servlet context attribute, and getAttribute yields
        // null when that attribute is absent.
        saFileHandler.setApServerName( (String) context.getAttribute(
            "com.ibm.websphere.servlet.application.host" ) );
		saFileHandler.addRecordClass(
			"com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogRecord"
			);
		// Records reaching this handler are formatted by saFormatter.
		saFileHandler.addFormatter( saFormatter );
		saFileHandler.setConfig( translateProperties(
			config.getSubSet( "SiteAnalyzerFileHandler." ) ) );

		// init (event) loggers
        try {
        // error logger
        saErrorLogger = initLogger(config.getSubSet(saErrorLoggerName +
                '.'));

        // page logger
        saPageLogger = initLogger(config.getSubSet(saPageLoggerName +
                '.'));

        // user management logger
	saUserManagementLogger = initLogger(config.getSubSet(saUserManagementLoggerName +
                '.'));

        // portlet logger
        saPortletLogger = initLogger(config.getSubSet(saPortletLoggerName +
                '.'));

        // portlet action logger
        saPortletActionLogger = initLogger(config.getSubSet(saPortletActionLoggerName +
                '.'));

        // application action logger
        saApplicationActionLogger = initLogger(config.getSubSet(saApplicationActionLoggerName +
                '.'));

        // session logger
        saSessionLogger = initLogger(config.getSubSet(saSessionLoggerName +
                '.'));

        // JSR portlet logger
        saJSRPortletLogger = initLogger(config.getSubSet(saJSRPortletLoggerName +
        	'.'));
        } catch (ServiceUnavailableException e) {
            // release the loggers created so far and the file handler
            releaseLogger(saErrorLogger);
            // Loggers not yet reached are still null and releaseLogger skips them. The JSR logger
            // is created last, so when it throws it was never assigned and has nothing to release.
            releaseLogger(saPageLogger);
            releaseLogger(saUserManagementLogger);
            releaseLogger(saPortletLogger);
            releaseLogger(saPortletActionLogger);
            releaseLogger(saApplicationActionLogger);
            releaseLogger(saSessionLogger);
            // The handler is closed before the exception is rethrown, so a failed start leaves no
            // open log device.
            saFileHandler.closeDevice();
            throw e;
        }
        
        // Read only after every logger exists, so a failed init never changes the flag.
        logVirtualPortals = config.getBoolean("SiteAnalyzerCommonLogger.logVirtualPortals", false);
    }

    /**
     * Closes all Loggers and the FileHandler.
     */
    public void destroy()
    {
        if (log.isLogging(110))
        {
        	log.entry(110, "destroy()");
        }

        // disable all loggers, thereby unregister from event broker.
        saErrorLogger.setLogging(false);
        // Loggers are disabled first, which unregisters them from the event broker, so no event
        // reaches a logger whose handler is being removed and closed.
        saPageLogger.setLogging(false);
        saUserManagementLogger.setLogging(false);
        saPortletLogger.setLogging(false);
        saPortletActionLogger.setLogging(false);
        saApplicationActionLogger.setLogging(false);
        saSessionLogger.setLogging(false);
        saJSRPortletLogger.setLogging(false);

        //disconnect them from file handler
		saErrorLogger.removeHandler(saFileHandler);
		// Every logger is detached before closeDevice, so none still holds the closed handler.
		saPageLogger.removeHandler(saFileHandler);
		saUserManagementLogger.removeHandler(saFileHandler);
		saPortletLogger.removeHandler(saFileHandler);
		saPortletActionLogger.removeHandler(saFileHandler);
		saApplicationActionLogger.removeHandler(saFileHandler);
		saSessionLogger.removeHandler(saFileHandler);
		saJSRPortletLogger.removeHandler(saFileHandler);

		// reset references to loggers
		saErrorLogger = null;
		saPageLogger = null;
		saUserManagementLogger = null;
		saPortletLogger = null;
		saPortletActionLogger = null;
		saApplicationActionLogger = null;
		saSessionLogger = null;
		saJSRPortletLogger = null;

		// cut FileHandler.
		saFileHandler.closeDevice();
		saFileHandler = null;

        if (log.isLogging(110))
        {
        	log.exit(110, "destroy()");
        }
    }



    /**
     * will return a reference to the configured SiteAnalyzerJSRPortletLogger
     *
     * @return SiteAnalyzerJSRPortletLogger will return a reference the specific
     * SiteAnalyzerJSRPortletLogger configured for the SiteAnalyzerLogService
     */
    public SiteAnalyzerJSRPortletLogger getSiteAnalyzerJSRPortletLogger()
    {
    	// The cast succeeds only if the class configured for SiteAnalyzerJSRPortletLogger is that
    	// type. Before init and after destroy the field is null, and so is the result.
    	return (SiteAnalyzerJSRPortletLogger) this.saJSRPortletLogger;
    }

    /**
     * This will be used to create a SA Logger for each type seperately
     * @param config
     * @return SiteAnalyzerLogger the logger instance of the configured class
     * @throws ServiceUnavailableException if the logger cannot be created
     */
    private SiteAnalyzerLogger initLogger(Properties config) throws ServiceUnavailableException
    {
        // do a class for name for configured classname, and instatiate logger
        String className = config.getString("classname");

        try
        {
        	if (log.isLogging(110))
        			log.text(110, "initLogger()",
        				"initializing Logger with classname " + className);
 	        // The configured class needs a public no-argument constructor and must extend
 	        // SiteAnalyzerLogger; otherwise the catch below turns the error into
 	        // ServiceUnavailableException.
 	        SiteAnalyzerLogger saLog = (SiteAnalyzerLogger) Class.forName(
                className).newInstance();
        	if (log.isLogging(110))
	    			log.text(110, "initLogger()",
	    				"configure Logger " + saLog + " with properties "
	    				+ config );
            // The whole subset, classname and isLogging included, is passed on as the logger's
            // configuration.
            saLog.setConfig( translateProperties(config) );
        	if (log.isLogging(110))
	    			log.text(110, "initLogger()",
		    			"add Handler " + saFileHandler + " to Logger " + saLog);
            // The handler is attached before logging is enabled, so events arriving after
            // registration already have somewhere to go.
            saLog.addHandler(saFileHandler);

            // A missing flag means false, so the logger is created and attached but never
            // registers with the event broker.
            boolean isLogging = config.getBoolean("isLogging", false);

			if (log.isLogging(112))
			    log.text(112, "initLogger()",
					"set logging to " + isLogging);
            saLog.setLogging(isLogging);

            return saLog;
        }
        catch (Exception e)
        {
        	// Every failure here, whether the class is missing, has the wrong type or cannot be
        	// built, is logged and reported as one initialization error.
        	log.text(100, "init()",
        		"could not instantiate the class" + className, e);
			throw new ServiceUnavailableException(ServicesMessages.
				INITIALIZATION_FAILED);
        }
    }

    /**
     * Disables a logger, if created, and detaches it from the file handler.
     */
    private void releaseLogger(SiteAnalyzerLogger saLog)
    {
        // Null is allowed because the cleanup in init passes loggers that may not have been
        // created yet.
        if (saLog != null)
        {
            saLog.setLogging(false);
            saLog.removeHandler(saFileHandler);
        }
    }

    private java.util.Properties translateProperties( Properties inProp )
    {
		if( log.isLogging(112) )
			log.entry( 112, "translateProperties()", inProp );
    	java.util.Properties outProp = new java.util.Properties();
    	// Copies each name through getString, so a key classname with its class name string
    	// becomes the same entry in the returned java.util.Properties.
    	for( Iterator i = inProp.names(); i.hasNext(); )
    	{
    		String key = (String)i.next();
    		outProp.put( key, inProp.getString( key ) );
    	}
		if( log.isLogging(112) )
			log.exit( 112, "translateProperties()", outProp );
    	return outProp;
    }

    /**
     * Limit logger use to this class
     */
    private static Logger log = LogManager.getLogManager().getLogger(
            SiteAnalyzerLogServiceImpl.class);
}
