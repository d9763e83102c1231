package com.ibm.websphere.personalization.log;

import java.util.logging.LogManager;

public class LogFactory {
   private static final String COPYRIGHT =
            com.ibm.websphere.personalization.Copyright.LONG;
   /** java.util.logging.Logger for the core Personalization components */
   private static class PersonalizationCoreLogger extends java.util.logging.Logger {
      private PersonalizationCoreLogger() {
         super("com.ibm.websphere.personalization", null);
      }
   }
   /**
    * This is built directly rather than through LogManager, so it is not registered. It keeps the
    * name "com.ibm.websphere.personalization" and has no resource bundle.
    */
   private static final java.util.logging.Logger CORE_LOGGER_INSTANCE = new PersonalizationCoreLogger();
   /** Private constructor to prevent external code from constructing/sub-classing this class */
   private LogFactory() {
      
   }
   /**
    * Retrieves a Logger for the specified class name.  Creates and registers
    * a new Logger with the LogManager if none exists with the specified logger name.
    *
    * <P>The resolution of our logger is as follows:</P>
    *
    * <UL>
    *   <LI>Attempt to retrieve a Logger under the same name as the specified Class.</LI>
    *   <LI>If there is no Logger configured by that name, then a new Logger wrapping the
    *       Personalization core Logger is created and registered with the LogManager.</LI>
    *   <LI>If there is already a Logger registered with the LogManager under the specified name,
    *       then it is returned if it is already an instance of a com.ibm.websphere.personalization.log.Logger.
    *   <LI>If there is already a Logger registered with the LogManager under the specified name, then
    *       it is wrapped in a com.ibm.websphere.personalization.log.Logger and returned.  The wrapper
    *       is not registered.  The request log level and request log handlers will be registered with
    *       the wrapped Logger.
    * </UL>
    *
    * @param klass The Class object used as the basis for retrieving a Logger
    * @return The requested Logger.  Will never return null
    */
   public static final synchronized Logger getLog(Class klass)
   {
      Logger pznLogger     = null;
      String classname     = (klass != null ? klass.getName() : "");

      //--------------------------------------------------------------------
      // Now lookup or create a Logger for the specified class name.
      //--------------------------------------------------------------------
      if ( pznLogger == null)
      {
          // pznLogger is still null here, so this lookup always runs. klass must be non-null.
          java.util.logging.Logger coreLogger = LogManager.getLogManager().getLogger(klass.getName());
          if(coreLogger == null) {
              // The wrapper takes the core logger's name, not the class name. Every class without
              // a logger of its own therefore shares the core logger's level, filter and handlers.
              // addLogger keeps only the first logger registered under a name.
              pznLogger = new com.ibm.websphere.personalization.log.Logger(CORE_LOGGER_INSTANCE);
              LogManager.getLogManager().addLogger(pznLogger);
          } else {
              if(coreLogger instanceof com.ibm.websphere.personalization.log.Logger) {
                  pznLogger = (com.ibm.websphere.personalization.log.Logger) coreLogger;
              } else {
                  // This wrapper is not registered. Its setters pass changes on to the existing
                  // logger.
                  pznLogger = new com.ibm.websphere.personalization.log.Logger(coreLogger);
             }
          }
      }
   
      return pznLogger;
   }
}
