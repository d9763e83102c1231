/*
 * Runs the Site Analyzer logging service: init builds one formatter and one file handler, then
 * creates seven loggers from configured class names and attaches all of them to that shared
 * handler. Each logger reads its settings from the property subset named after it, and its
 * isLogging value decides whether it starts enabled. An enabled SiteAnalyzerLogger registers
 * itself with the EventBroker. If any logger fails, init disables and detaches those already made,
 * closes the handler and rethrows. destroy undoes init in order: disable, detach, drop references,
 * close the handler. It expects init to have completed.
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
 * <code>SiteAnalyzerLogServiceImpl</code> is the implementation of {@link SiteAnalyzerLogService}.
 */
public class SiteAnalyzerLogServiceImpl extends SiteAnalyzerLogService {

   private static final String COPYRIGHT =
      "Licensed Materials - (C) Copyright Example Corp. - All Rights reserved.";

 // SiteAnalyzerLogServiceImpl implementation version
 private static final String VERSION = "1.1";

 /**
  * All seven loggers are created by initLogger and share the single saFileHandler below.
  */
 private SiteAnalyzerLogger saSessionLogger             = null;
 private SiteAnalyzerLogger saUserManagementLogger      = null;
 private SiteAnalyzerLogger saPageLogger                = null;
 private SiteAnalyzerLogger saPortletLogger             = null;
 private SiteAnalyzerLogger saErrorLogger               = null;
 private SiteAnalyzerLogger saPortletActionLogger       = null;
 private SiteAnalyzerLogger saApplicationActionLogger   = null;

 private static final String saFormatterName                 = "SiteAnalyzerFormatter";
 private static final String saSessionLoggerName             = "SiteAnalyzerSessionLogger";
 private static final String saUserManagementLoggerName      = "SiteAnalyzerUserManagementLogger";
 private static final String saPageLoggerName                = "SiteAnalyzerPageLogger";
 private static final String saPortletLoggerName             = "SiteAnalyzerPortletLogger";
 private static final String saErrorLoggerName               = "SiteAnalyzerErrorLogger";
 private static final String saPortletActionLoggerName       = "SiteAnalyzerPortletActionLogger";
 private static final String saApplicationActionLoggerName   = "SiteAnalyzerApplicationActionLogger";

 /**
  * One formatter and one file handler serve every logger; the handler owns the output device that
  * init's failure path and destroy close.
  */
 private SiteAnalyzerFormatter saFormatter    = null;
 private SiteAnalyzerFileHandler saFileHandler = null;



   /**
    * Initializes an instance.
    *
    * @param aContext ServletContext for this application
    * @param aProperties WPS Properties for this Log Service
    * @throws Exception if initialization fails
    */
   public void init(ServletContext aContext, Properties aProperties)
    throws Exception {
   if (log.isLogging(110)) { log.entry(110, "init()"); }

    // Add Site Analyzer Formatter and configure it:
    saFormatter = new SiteAnalyzerFormatter();
    // Only the properties whose names start with "SiteAnalyzerFormatter." are converted and passed
    // to the formatter.
    saFormatter.setConfig(translateProperties(aProperties.getSubSet(saFormatterName +".")));
    saFormatter.addRecordClass("com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogRecord");

    // Add Site Analyzer FileHandler and configure it:
    saFileHandler  = new SiteAnalyzerFileHandler();
    // The host name comes from a servlet context attribute, which is null if the container does
    // not set it.
    saFileHandler.setApServerName( (String) aContext.getAttribute("com.ibm.websphere.servlet.application.host") );
    saFileHandler.addRecordClass("com.ibm.wps.services.siteanalyzer.SiteAnalyzerLogRecord");
    // The formatter is attached to the handler before the handler is configured.
    saFileHandler.addFormatter(saFormatter);
    saFileHandler.setConfig(translateProperties(aProperties.getSubSet("SiteAnalyzerFileHandler.")));

    // Create and configure Site Analyzer Loggers:
    try {
       // The handler must already exist here, because initLogger attaches this.saFileHandler to
       // each new logger; the loggers are created in this fixed order.
       saErrorLogger = initLogger(aProperties.getSubSet(saErrorLoggerName + "."));
       saPageLogger  = initLogger(aProperties.getSubSet(saPageLoggerName + "."));
       saUserManagementLogger = initLogger(aProperties.getSubSet(saUserManagementLoggerName + "."));
       saPortletLogger = initLogger(aProperties.getSubSet(saPortletLoggerName + "."));
       saPortletActionLogger = initLogger(aProperties.getSubSet(saPortletActionLoggerName + "."));
       saApplicationActionLogger = initLogger(aProperties.getSubSet(saApplicationActionLoggerName + "."));
       saSessionLogger = initLogger(aProperties.getSubSet(saSessionLoggerName + "."));
    } catch (ServiceUnavailableException e) {
       releaseLogger(saErrorLogger);
       releaseLogger(saPageLogger);
       releaseLogger(saUserManagementLogger);
       releaseLogger(saPortletLogger);
       releaseLogger(saPortletActionLogger);
       releaseLogger(saApplicationActionLogger);
       releaseLogger(saSessionLogger);
       // The handler's device is closed only after every created logger has been detached from it,
       // and the exception is then rethrown to the caller.
       saFileHandler.closeDevice();
       throw e;
    }

   }



   ///
   /// Disables all loggers, detaches them from the file handler and closes the file handler.
   ///
   public void destroy() {
      if ( log.isLogging(110) ) { log.entry(110, "destroy()"); }
      ////
      this.saErrorLogger.setLogging(false);
      // Disabling comes first, so each logger leaves the EventBroker before its handler is removed
      // and the device is closed.
      this.saPageLogger.setLogging(false);
      this.saUserManagementLogger.setLogging(false);
      this.saPortletLogger.setLogging(false);
      this.saPortletActionLogger.setLogging(false);
      this.saApplicationActionLogger.setLogging(false);
      this.saSessionLogger.setLogging(false);
      ////
      this.saErrorLogger.removeHandler( this.saFileHandler  );
      this.saPageLogger.removeHandler( this.saFileHandler  );
      this.saUserManagementLogger.removeHandler( this.saFileHandler  );
      this.saPortletLogger.removeHandler( this.saFileHandler  );
      this.saPortletActionLogger.removeHandler( this.saFileHandler  );
      this.saApplicationActionLogger.removeHandler( this.saFileHandler  );
      this.saSessionLogger.removeHandler( this.saFileHandler  );
      ////
      this.saErrorLogger  = null;
      this.saPageLogger  = null;
      this.saUserManagementLogger  = null;
      this.saPortletLogger  = null;
      this.saPortletActionLogger  = null;
      this.saApplicationActionLogger  = null;
      this.saSessionLogger  = null;
      ////
      this.saFileHandler.closeDevice();
      this.saFileHandler  = null;
      ////
      if ( log.isLogging(110) ) { log.exit(110, "destroy()"); }
   }


   /**
    *  Initializes the slave logger-instance and returns it.
    *
    *  @param aProperties Properties for initialzing this logger
    *  @return abstract SiteAnalyzer Logger instance with probably a concrete logger class behind it.  
    *  @throws ServiceUnavailableException if the logger cannot be created or configured
    */
   private SiteAnalyzerLogger initLogger(Properties aProperties)
      throws ServiceUnavailableException {
      // A missing "classname" entry gives null, which makes Class.forName throw inside the try and
      // so ends in a ServiceUnavailableException.
      String loggerClassName = aProperties.getString("classname");
      try {
         if (log.isLogging(110)) {
            log.text( 110, "initLogger()", "initializing Logger with classname "  + loggerClassName );
         }
         // The class must be loadable, have an accessible no-argument constructor and extend
         // SiteAnalyzerLogger; any other case throws inside the try.
         SiteAnalyzerLogger logger = (SiteAnalyzerLogger)Class.forName(loggerClassName).newInstance();
         if (log.isLogging(110)) {
            log.text( 110, "initLogger()", "configure Logger " + logger + " with properties " + aProperties );
         }
         // The logger receives the whole subset, including the "classname" and "isLogging"
         // entries.
         logger.setConfig(translateProperties(aProperties));
         //////
         if (log.isLogging(110)) {
            log.text( 110, "initLogger()", "add Handler " + this.saFileHandler +" to Logger "+logger );
         }    
         logger.addHandler(this.saFileHandler);
         // A missing "isLogging" entry defaults to false, so such a logger is attached to the
         // handler but stays disabled and unregistered from the EventBroker.
         boolean logging = aProperties.getBoolean("isLogging", false);
         if (log.isLogging(112)) { 
            log.text( 112, "initLogger()", "set logging to " + logging );
         }
         logger.setLogging(logging);
         //////
         return logger;
      } catch (Exception ex) {
         // The original exception is logged here and then replaced by a generic
         // initialization-failed exception, so callers see only the message key.
         log.text(100, "init()",
                                    "could not instantiate the class"+loggerClassName,
                                    ex);
         throw new ServiceUnavailableException(ServicesMessages.INITIALIZATION_FAILED);
      }
   }


   ///
   /// Disables a logger, if created, and detaches it from the file handler.
   ///
   private void releaseLogger(SiteAnalyzerLogger logger) {
      // Null-safe, so the cleanup in init can pass loggers that were never created.
      if (logger != null) {
         logger.setLogging(false);
         logger.removeHandler(this.saFileHandler);
      }
   }


   ///
   /// Copies WPS properties into a java.util.Properties instance.
   ///
   private java.util.Properties translateProperties(com.ibm.wps.util.Properties wpsProps) {
      if (log.isLogging(112)) { log.entry(112, "translateProperties()", wpsProps); }
      // java.util.Properties is a Hashtable and rejects null values, so a name whose getString
      // returns null makes put throw NullPointerException.
      java.util.Properties javaProps = new java.util.Properties();
      Iterator names = wpsProps.names();
      while (names.hasNext()) {
         String name = (String)names.next();
         javaProps.put(name, wpsProps.getString(name));
      }
      if (log.isLogging(112)) { log.exit(112, "translateProperties()", javaProps); }
      return javaProps;
   }


   /**
    * Static, so it is set when the class loads, before any instance method that uses it runs, even
    * though it is declared last.
    */
   private static Logger log = LogManager.getLogManager().getLogger(SiteAnalyzerLogServiceImpl.class);

}
