package com.ibm.wps.services.siteanalyzer;

import com.ibm.logging.Logger;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.services.events.EventBroker;

import java.util.EventListener;

/**
 *   The SiteAnalyzerLogger is an abstract base class for Site Analyzer loggers.
 *   While logging is enabled it is registered as a listener at the EventBroker.
 */
public abstract class SiteAnalyzerLogger
                      extends Logger
                   implements EventListener {


   private static final String COPYRIGHT =
      "Licensed Materials - (C) Copyright Example Corp. - All Rights reserved.";

   /**
    * Shared pieces for subclasses building URLs and query strings, such as "a=1&b=2".
    */
   protected static final String REFERRER_PROTOCOL = "http://";
   protected static final String URI_SEPERATOR     = "/";
   protected static final String KEY_SEPERATOR     = "&";
   protected static final String KEY_VALUE_SEPERATOR = "=";
   
   /// listener returned by the EventBroker, needed to unregister later
   private EventListener registeredLogger; 


   /**
    * Creates a new SiteAnalyzerLogger.
    */
   public SiteAnalyzerLogger() {
      super();
   }


   /**
    * Creates a new SiteAnalyzerLogger instance w/ specified name.
    * @param name logger name
    */
   public SiteAnalyzerLogger( String name ) {
      this();
      this.setName(name);
   }


   /**
    * Creates a new SiteAnalyzerLogger instance w/ specified name and description.
    * @param name logger name
    * @param desc logger description
    */
   public SiteAnalyzerLogger( String name, String desc ) {
      this(name);
      this.setDescription(desc);
   }


   /*
    *  enabling logging registers this logger at the EventBroker,
    *  disabling logging unregisters it
    */
   public synchronized void setLogging(boolean loggingState) {
      if (log.isLogging(110)) { log.entry(110, "setLogging()", new Boolean(loggingState)); }
      super.setLogging(loggingState);
      //////
      if( loggingState == true ) {
         if (log.isLogging(112)) { log.text(112, "setLogging()", "enable logging" ); }
         // Enabling twice registers only once, because registration happens only while
         // registeredLogger is null.
         if( registeredLogger == null ) {
            if (log.isLogging(112)) { 
               log.text(112, "setLogging()", "was not registered to EventBroker, will register now"); 
            }
            // The broker returns a listener object, and removal must use that object rather than
            // this. Storing it also marks the logger as registered.
            registeredLogger = EventBroker.addListener( this );
            if (log.isLogging(112)) { 
               log.text(112, "setLogging()", 
                        "eventBroker returned "+registeredLogger+" , will remember it for unregister it later"); 
            }
         }
      } else {
         if (log.isLogging(112)) { log.text(112, "setLogging()", "disable logging" ); }
         if( registeredLogger != null ) {
            if (log.isLogging(112)) { 
               log.text(112, "setLogging()", "was registered to EventBroker, will unregister now"); 
            }
            // Clearing the field after removal lets a later enable register again. Disabling twice
            // is a no-op.
            EventBroker.removeListener( registeredLogger );
            this.registeredLogger = null;
         } else {
            if (log.isLogging(112)) { 
               log.text(112, "setLogging()", "was not registered to EventBroker , nothing to do here"); 
            }
         }
      }                            
      //////                   
      if (log.isLogging(110)) { log.exit(110, "setLogging()");  }  
   }


   /*
    * overrides Logger#init() and starts in the "not registered" state
    */
   public void init() {
      if ( log.isLogging(110) ) { log.entry(110, "init()"); }
      ////
      this.registeredLogger = null;
      if ( log.isLogging(110) ) { 
         log.text( 110, "init()", "calling super.init()" ); 
      }
      super.init();
      if( log.isLogging( 110 ) ) {
         log.text( 110, "init()", 
                   "registeredLogger is now " + this.registeredLogger );
      }
      ////
      if ( log.isLogging(110) ) { log.exit(110, "init()"); }
   }


   private static com.ibm.wps.logging.Logger log = LogManager.getLogManager().getLogger(SiteAnalyzerLogger.class);

}
