package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;

/**
 * This LogAdapter can serve in the following ways:
 *         1. as a framework for building your own analysis data listener
 *         2. as an example of how various LogEvents may be handled.
 * It has a stub method for each type of event currently supported and includes trace statements
 * for support.
 */
public class LogAdapter
implements LogListener {


   /**
    * Class name used for tracing.
    */
   private static String CLASSNAME = null;
   
   /**
    * Method name constants.
    */
   private static final String METHOD_CTOR                  = "LogAdapter";
   /**
    * These strings serve only as labels in trace output.
    */
   private static final String METHOD_START                 = "startHandlingEvents";
   private static final String METHOD_STOP                  = "stopHandlingEvents";
   private static final String METHOD_HANDLE_RULE           = "handleEvent( RuleEvent )";
   private static final String METHOD_HANDLE_CATEGORY       = "handleEvent( CategoryEvent )";
   private static final String METHOD_HANDLE_ACTION         = "handleEvent( ActionEvent )";
   private static final String METHOD_HANDLE_CUSTOM         = "handleEvent( CustomLogEvent )";
   private static final String METHOD_HANDLE_PAGEVIEW       = "handleEvent( PageViewEvent )";
   private static final String METHOD_HANDLE_RATING         = "handleEvent( RatingEvent )";
   private static final String METHOD_HANDLE_AUDIT          = "handleEvent( AuditEvent )";
   
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n\n"
        + "5724-B88\n\n"
        + "\u00c2\u00a9 Copyright IBM Corp.  2001, 2002";
    
   /**
    * Construct a Log Listener.
    */
   public LogAdapter() {
      // CLASSNAME is static and set once, so the first instance built, including one of a
      // subclass, fixes the trace name shared by all instances.
      if ( CLASSNAME == null ) {
         CLASSNAME = this.getClass().getName();
      }
      // Entry and exit are traced together under the single ENTRYEXIT level, since the constructor
      // does no other work between them.
      if ( Logger.isTraceEnabled( Logger.ENTRYEXIT ) ) {
         Logger.traceEntry( CLASSNAME, METHOD_CTOR );
         Logger.traceExit( CLASSNAME, METHOD_CTOR );
      }
   }
   
   /**
    * Stub handler; traces only.
    * @param incomingEvent A RuleEvent
    */
   @Override
   public void handleEvent( RuleEvent incomingEvent ) {
      // Each handler does nothing beyond tracing, so a subclass that overrides one need not call
      // the superclass version.
      if ( Logger.isTraceEnabled( Logger.ENTRYEXIT ) ) {
         Logger.traceEntry( CLASSNAME, METHOD_HANDLE_RULE );
         Logger.traceExit( CLASSNAME, METHOD_HANDLE_RULE );
      }
   }


   /**
    * Stub handler; traces only.
    * @param incomingEvent A CategoryEvent
    */
   @Override
   public void handleEvent( CategoryEvent incomingEvent ) {
      if ( Logger.isTraceEnabled( Logger.ENTRYEXIT ) ) {
         Logger.traceEntry( CLASSNAME, METHOD_HANDLE_CATEGORY );
         Logger.traceExit( CLASSNAME, METHOD_HANDLE_CATEGORY );
      }
   }
   


   /**
    * Stub handler; traces only.
    * @param incomingEvent An ActionEvent
    */
   @Override
   public void handleEvent( ActionEvent incomingEvent ) {
      if ( Logger.isTraceEnabled( Logger.ENTRYEXIT ) ) {
         Logger.traceEntry( CLASSNAME, METHOD_HANDLE_ACTION );
         Logger.traceExit( CLASSNAME, METHOD_HANDLE_ACTION );
      }
   }
   


   /**
    * Stub handler; traces only.
    * @param incomingEvent A CustomLogEvent
    */
   @Override
   public void handleEvent( CustomLogEvent incomingEvent ) {
      if ( Logger.isTraceEnabled( Logger.ENTRYEXIT ) ) {
         Logger.traceEntry( CLASSNAME, METHOD_HANDLE_CUSTOM );
         Logger.traceExit( CLASSNAME, METHOD_HANDLE_CUSTOM );
      }
   }
   


   /**
    * Stub handler; traces only.
    * @param incomingEvent A PageViewEvent
    */
   @Override
   public void handleEvent( PageViewEvent incomingEvent ) {
      if ( Logger.isTraceEnabled( Logger.ENTRYEXIT ) ) {
         Logger.traceEntry( CLASSNAME, METHOD_HANDLE_PAGEVIEW );
         Logger.traceExit( CLASSNAME, METHOD_HANDLE_PAGEVIEW );
      }
   }
   


   /**
    * Stub handler; traces only.
    * @param incomingEvent A RatingEvent
    */
   @Override
   public void handleEvent( RatingEvent incomingEvent ) {
      if ( Logger.isTraceEnabled( Logger.ENTRYEXIT ) ) {
         Logger.traceEntry( CLASSNAME, METHOD_HANDLE_RATING );
         Logger.traceExit( CLASSNAME, METHOD_HANDLE_RATING );
      }
   }
   


   /**
    * Stub handler; traces the event on entry.
    * @param incomingEvent An AuditEvent
    */
   @Override
   public void handleEvent( AuditEvent incomingEvent ) {
      if ( Logger.isTraceEnabled( Logger.ENTRYEXIT ) ) {
         // This is the only handler that passes the event itself to the entry trace.
         Logger.traceEntry( CLASSNAME, METHOD_HANDLE_AUDIT, incomingEvent );
         Logger.traceExit( CLASSNAME, METHOD_HANDLE_AUDIT );
      }
   }
   


   /**
    * Stub start hook; traces only.
    */
   @Override
   public void startHandlingEvents() {
      // The start hook does no setup, so events can arrive without any prior initialization.
      if ( Logger.isTraceEnabled( Logger.ENTRYEXIT ) ) {
         Logger.traceEntry( CLASSNAME, METHOD_START );
         Logger.traceExit( CLASSNAME, METHOD_START );
      }
   }
   



   /**
    * Stub stop hook; traces only.
    */
   @Override
   public void stopHandlingEvents() {
      // The stop hook releases nothing, so a subclass that holds resources must override it.
      if ( Logger.isTraceEnabled( Logger.ENTRYEXIT ) ) {
         Logger.traceEntry( CLASSNAME, METHOD_STOP );
         Logger.traceExit( CLASSNAME, METHOD_STOP );
      }
   }
   


}
