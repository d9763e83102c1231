/*
 * Sets up site analyzer logging: one formatter and one shared file handler, then seven loggers
 * whose classes are named in the service properties. Each logger is attached to that handler and
 * switched on or off by its own isLogging setting. If any logger fails to load, init disables the
 * ones already built, closes the handler and rethrows, so no logger is left enabled. init must
 * complete before destroy, because destroy uses every logger and the handler; destroy turns
 * logging off, detaches the handler, drops the references and closes the file. Property subsets
 * are copied into java.util.Properties before they reach setConfig.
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
 *
 * SiteAnalyzer log service implementation
 */
public class SiteAnalyzerLogServiceImpl extends SiteAnalyzerLogService {
    
    private static final String VERSION = "1.1";

	// SiteAnalyzerLogger objects
	private SiteAnalyzerLogger saSessionLogger = null;
	private SiteAnalyzerLogger saUserManagementLogger = null;
	private SiteAnalyzerLogger saPageLogger = null;
	private SiteAnalyzerLogger saPortletLogger = null;
	private SiteAnalyzerLogger saErrorLogger = null;
	private SiteAnalyzerLogger saPortletActionLogger = null;
	private SiteAnalyzerLogger saApplicationActionLogger = null;

	// Logger names
	private static final String saSessionLoggerName = "SiteAnalyzerSessionLogger";
	private static final String saUserManagementLoggerName = "SiteAnalyzerUserManagementLogger";
	private static final String saPageLoggerName = "SiteAnalyzerPageLogger";
	private static final String saPortletLoggerName = "SiteAnalyzerPortletLogger";
	private static final String saErrorLoggerName = "SiteAnalyzerErrorLogger";
	private static final String saPortletActionLoggerName = "SiteAnalyzerPortletActionLogger";
	private static final String saApplicationActionLoggerName = "SiteAnalyzerApplicationActionLogger";

	// LogObjects
	private SiteAnalyzerFormatter saFormatter = null;
	/**
	 * One handler is shared by all seven loggers, so closing it ends output for every one of them.
	 */
	private SiteAnalyzerFileHandler saFileHandler = null;

    // logger for logging into wpslog 
    private static Logger log = LogManager.getLogManager().getLogger(com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogServiceImpl.class);


	public SiteAnalyzerLogServiceImpl() {
		super();
	}

	/**
	 * Check properties set and initialize variables accordingly
	 */
	public void init(ServletContext aContext, Properties aProperties) throws Exception{
    
        // The trace level is checked first so that message text is only built when tracing is on.
        if (log.isLogging(110)) {
            log.entry(110, "init()");
        }
    
		// set up formatter and file handler
		saFormatter = new SiteAnalyzerFormatter();
		saFormatter.addRecordClass("com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogRecord");

		saFileHandler = new SiteAnalyzerFileHandler();		
		// The host name comes from a servlet-context attribute; if it is absent the handler
		// receives null.
		saFileHandler.setApServerName((String) aContext.getAttribute("com.ibm.websphere.servlet.application.host"));		 
		saFileHandler.addRecordClass("com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogRecord");
		saFileHandler.addFormatter(saFormatter);
		saFileHandler.setConfig(this.translateProperties(aProperties.getSubSet("SiteAnalyzerFileHandler.")));
        
		// The handler must be fully configured before this block, because initLogger attaches
		// saFileHandler to each new logger. Loggers are built in this order, and a failure stops
		// the sequence, leaving the later fields null.
		try {
		saErrorLogger = initLogger(aProperties.getSubSet("SiteAnalyzerErrorLogger."));
		saPageLogger = initLogger(aProperties.getSubSet("SiteAnalyzerPageLogger."));
		saUserManagementLogger = initLogger(aProperties.getSubSet("SiteAnalyzerUserManagementLogger."));
		saPortletLogger = initLogger(aProperties.getSubSet("SiteAnalyzerPortletLogger."));
		saPortletActionLogger = initLogger(aProperties.getSubSet("SiteAnalyzerPortletActionLogger."));
		saApplicationActionLogger = initLogger(aProperties.getSubSet("SiteAnalyzerApplicationActionLogger."));
		saSessionLogger = initLogger(aProperties.getSubSet("SiteAnalyzerSessionLogger."));
		} catch (ServiceUnavailableException e) {
			// releaseLogger skips null fields, so this rollback works wherever the sequence
			// stopped. For example, a failure on the portlet logger disables the error, page and
			// user-management loggers and skips the remaining four.
			releaseLogger(saErrorLogger);
			releaseLogger(saPageLogger);
			releaseLogger(saUserManagementLogger);
			releaseLogger(saPortletLogger);
			releaseLogger(saPortletActionLogger);
			releaseLogger(saApplicationActionLogger);
			releaseLogger(saSessionLogger);
			// The device is closed only after every logger is detached, and then the original
			// exception goes to the caller.
			saFileHandler.closeDevice();
			throw e;
		}
                
	}


	/*
	 * Stops the logger
	 * sets register object to null
	 */
	public void destroy() {
    
        if (log.isLogging(110)) {
            log.entry(110, "destroy()");
        }
    
		// set all logging flags to false
		saErrorLogger.setLogging(false);
		saPageLogger.setLogging(false);		
		saUserManagementLogger.setLogging(false);
		saPortletLogger.setLogging(false);		
		saPortletActionLogger.setLogging(false);	
		saApplicationActionLogger.setLogging(false);	
		saSessionLogger.setLogging(false);
		
		// remove the handler from the loggers and null them
		saErrorLogger.removeHandler(saFileHandler);
		saPageLogger.removeHandler(saFileHandler);		
		saUserManagementLogger.removeHandler(saFileHandler);
		saPortletLogger.removeHandler(saFileHandler);		
		saPortletActionLogger.removeHandler(saFileHandler);		
		saApplicationActionLogger.removeHandler(saFileHandler);		
		saSessionLogger.removeHandler(saFileHandler);

		// After this the service needs a new init before it can log again.
		saErrorLogger = null;
		saPageLogger = null;		
		saUserManagementLogger = null;
		saPortletLogger = null;		
		saPortletActionLogger = null;
		saApplicationActionLogger = null;
		saSessionLogger = null;

		// close handler (writer)
		saFileHandler.closeDevice();
        
        saFileHandler = null;
    
        if (log.isLogging(110)) {
            log.exit(110, "destroy()");
        }
	}
    
    /**
     * Instantiates a Logger-Class with the specified properies.
     */
    private SiteAnalyzerLogger initLogger(Properties aProperties) 
    throws ServiceUnavailableException {
        
        SiteAnalyzerLogger logger = null;
        
        // The subset's classname property selects the logger class, which must be a
        // SiteAnalyzerLogger with a public no-argument constructor for newInstance.
        String loggerClassName = aProperties.getString("classname");
        
        try {
            if (log.isLogging(110)) {
                log.text(110, "initLogger()", 
                          "initializing Logger with classname "+loggerClassName);
            }
            // A missing class, a failing constructor or a failed cast all land in the catch below.
            logger = (SiteAnalyzerLogger)Class.forName(loggerClassName).newInstance();
            if (log.isLogging(110)) {
                log.text(110, "initLogger()", 
                          "configure Logger "+logger+" with properties "+aProperties);
            }                         
            // The whole subset is passed as configuration, classname and isLogging included.
            logger.setConfig(this.translateProperties(aProperties));
            if (log.isLogging(110)) {
                log.text(110, "initLogger()", 
                          "add Handler "+saFileHandler+" to Logger "+logger);
            }                         
            logger.addHandler(saFileHandler);
            // Logging stays off unless isLogging is true; enabling it also registers the logger
            // with the EventBroker.
            boolean logging = aProperties.getBoolean("isLogging",false);
            if (log.isLogging(112)) {
                log.text(112, "initLogger()", 
                         "set logging to "+logging);
            }
            logger.setLogging(logging);
        }
        catch(Exception e) {
            log.text(100, "init()", "could not instantiate the class"+loggerClassName, e);
            // The cause is only logged; init catches this exception to roll back.
            throw new ServiceUnavailableException(ServicesMessages.INITIALIZATION_FAILED);
        }
        
        return logger;
    }
    
    /**
     * Disables a logger, if created, and detaches it from the file handler.
     */
    private void releaseLogger(SiteAnalyzerLogger logger) {
        if (logger != null) {
            logger.setLogging(false);
            logger.removeHandler(saFileHandler);
        }
    }

    /**
     * translates a com.ibm.wps.util.Properties-Object into a 
     * java.util.Properties-Object.
     */
    private java.util.Properties translateProperties(Properties wpsProps) {
    
        if (log.isLogging(112)) {
            log.entry(112, "translateProperties()", wpsProps);
        }
    
        Iterator it = null;
        String name = null;
        // A new object is built on each call, so setConfig never receives the wps Properties
        // container itself.
        java.util.Properties javaProps = new java.util.Properties();
        it = wpsProps.names();
        
        while (it.hasNext()) {
            name = (String)it.next();
            // Values are read through getString, so every entry is stored as a String.
            javaProps.put(name,wpsProps.getString(name));
        }
        
        if (log.isLogging(112)) {
            log.exit(112, "translateProperties()", javaProps);
        }
        
        return javaProps;
    }

}
