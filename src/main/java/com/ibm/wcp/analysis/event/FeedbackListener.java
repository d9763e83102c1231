/*
 * Collects feedback events into log records, groups them per session and request in a shared
 * record cache, and writes each finished request through a per-thread schema log API. Every
 * handleEvent overload wraps its event in the matching record type when logging is enabled and
 * passes it to addRecordForRequest. That method first calls checkState, which builds or tears down
 * the cache, the record monitor and its alarm to match the logging setting. A record whose request
 * id differs from the cached one for its session flushes the cached request and starts a new one.
 * The monitor is built with this listener and the same cache.
 */
package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.SchemaLogApi;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaParsedField;
import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * FeedbackListener monitors and logs feedback events
 */
public class FeedbackListener extends LogAdapter
{
    /**
     * Alarm that runs the current record monitor at the configured flush interval; cancelled
     * whenever checkState replaces or stops the monitor.
     */
    private Alarm recordMonitorAlarm;
    /**
     * Static, yet each constructor call assigns a fresh ThreadLocal, so building a second listener
     * makes every SchemaLogApi cached by earlier threads unreachable through this field.
     */
    private static ThreadLocal logApi = null; 
    /**
     * Maps a session id to the RequestRecords of that session's latest request; null until
     * checkState first runs with logging enabled, and reset to null when logging is disabled.
     */
    private Map recordCache = null;
    /**
     * Null means no monitor is running, and checkState will start one on the next enabled event.
     */
    private RecordMonitor recordMonitor = null;     

    /**
     * Set on the first construction from the runtime class, so it names whichever class was
     * instantiated first.
     */
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "FeedbackListener";
    private static final String METHOD_STOP = "stopHandlingEvents";
    private static final String METHOD_HANDLEACTION = "handleEvent( ActionEvent )";     
    private static final String METHOD_HANDLECATEGORY =  "handleEvent( CategoryEvent )";
    private static final String METHOD_HANDLECUSTOM = "handleEvent( CustomLogEvent )";
    private static final String METHOD_HANDLEPAGEVIEW = "handleEvent( PageViewEvent )";
    private static final String METHOD_HANDLERATING = "handleEvent( RatingEvent )";
    private static final String METHOD_HANDLERULE = "handleEvent( RuleEvent )";
    private static final String METHOD_ADDRECORD = "addRecordForRequest";
    private static final String METHOD_GETRECORDS = "getRecordsForRequest";
    private static final String METHOD_FLUSH = "flushRequest";
    private static final String METHOD_CHECKSTATE = "checkState";
    private static final String METHOD_ADDPARMS = "addRequestParameters";
    private static final String STRING_TOKENS = "Calling mapper with tokens = ";
    private static final String STRING_DELIM = "; ";
    private static final String COPYRIGHT = 
         "Licensed Materials - Property of Example Corp"
         +"\n\n5724-B88"
         +"\n\n\u00a9 Copyright Example Corp.  2001, 2002";
     
    public FeedbackListener( )
    { 
        if( CLASSNAME == null )
            CLASSNAME = getClass().getName();
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_CTOR );
            
        // The per-thread SchemaLogApi is created lazily in flushRequest, not here.
        logApi = new ThreadLocal(); 
            
        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_CTOR );
    }
    
    /**
     * Stops the log thread
     */
    public void stopHandlingEvents( )
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_STOP );

        // Only the monitor is stopped; the alarm is left set and the cache is kept, and a later
        // enabled event makes checkState cancel that alarm and start a new monitor.
        if( recordMonitor != null )
        {
          recordMonitor.setStopThread( );
          recordMonitor = null;
        }
        
        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_STOP );
    }
    
    /**
     * Handles an ActionEvent
     * @param event - the ActionEvent to be processed
     */
    public void handleEvent( ActionEvent event )
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_HANDLEACTION, event );

        // Checked here and again inside checkState, so no record object is built at all while
        // logging is off.
        if( LogSettings.getInstance().isLoggingEnabled() )
            addRecordForRequest( new ActionRecord( event ) );
            
        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_HANDLEACTION );
    }

    /**
     * Handles a CategoryEvent
     * @param event - the CategoryEvent to be processed
     */
    public void handleEvent( CategoryEvent event )
    { 
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_HANDLECATEGORY, event );

        if( LogSettings.getInstance().isLoggingEnabled() )
            addRecordForRequest( new CategoryRecord( event ) );

        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_HANDLECATEGORY );
    }
    
    /**
     * Handles a CustomLogEvent
     * @param event - the CustomLogEvent to be processed
     */
    public void handleEvent( CustomLogEvent event )
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_HANDLECUSTOM, event );
                    
        if( LogSettings.getInstance().isLoggingEnabled() )
            addRecordForRequest( new CustomLogRecord( event ) );

        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_HANDLECUSTOM );
    }
    
    /**
     * Handles a PageViewEvent
     * @param event - the PageViewEvent to be processed
     */
    public void handleEvent( PageViewEvent event )
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_HANDLEPAGEVIEW, event );

        if( LogSettings.getInstance().isLoggingEnabled() )
            addRecordForRequest( new PageViewRecord( event ) );
            
        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_HANDLEPAGEVIEW );
    }

    /**
     * Handles a RatingEvent
     * @param event - the RatingEvent to be processed
     */
    public void handleEvent( RatingEvent event ) 
    { 
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_HANDLERATING, event );

        if( LogSettings.getInstance().isLoggingEnabled() )
            addRecordForRequest( new RatingRecord( event ) );
            
        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_HANDLERATING );
    }

    /**
     * Handle a RuleEvent
     * @param event RuleEvent
     */
    public void handleEvent( RuleEvent event ) 
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_HANDLERULE, event );

        Logger.trace( 
          CLASSNAME,
          "handleEvent()", "handling rule event: " + event);
        if( LogSettings.getInstance().isLoggingEnabled() )
            addRecordForRequest( new RuleRecord( event ) );
            
        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_HANDLERULE );    
    }

    /**
     * Adds the passed in log record to the record cache
     * @param record - the LogRecord to be added to the cache
     */
    private void addRecordForRequest( LogRecord record )
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_ADDRECORD, new Object[]{ record } );

        // Check state of recordMonitor, and get a new one if
        // necessary
        if( checkState( ) )
        {
            // Records are grouped by session id, and a change of request id within a session marks
            // the end of the previous request.
            LogEvent event = record.getEvent( );
            Integer id = event.getRequestId( );
            String sessionKey = event.getSessionId();
            RequestRecords requestRecords = (RequestRecords)recordCache.get( sessionKey );
            // The first request logged for this session
            if( requestRecords == null )
            {
              Logger.trace( 
                CLASSNAME, "addRecordForRequest()", "First logged request of session");
              // The new entry holds a synthetic page view record unless this record is itself a
              // page view.
              addNewRequestRecord( record );
            }
            // This session already has records cached
            else
            {
                Logger.trace( 
                  CLASSNAME,
                  "addRecordForRequest()",
                  "not first logged request of session.  request records: "
                    + requestRecords);
                // If the request we're currently handling was the 
                // same request that we were handling the last time we
                // came here, continue handling it
                if( id.equals( requestRecords.getRequestId( ) ) )
                {
                  Logger.trace(CLASSNAME,
                    "addRecordForRequest()",
                    "continuing to process records from last request");
                  // The cache is checked again under its lock because the entry read above may
                  // have been removed since the unsynchronized get.
                  synchronized(recordCache)
                  {
                    // If the session entry was removed in the meantime, the record is dropped
                    // rather than starting a new entry.
                    if(recordCache.get( sessionKey ) != null)
                    {
                      Logger.trace(CLASSNAME,
                          "addRecordForRequest()",
                          "request records are still present.  adding: "
                            + record );
                      
                      // page view records are only added when the
                      // records for a request are first created
                      if( !(record instanceof PageViewRecord) )
                        requestRecords.addRecord( record );
                    }
                    else
                    {
                      Logger.trace(CLASSNAME,
                        "addRecordForRequest()",
                        "request has already been flushed by record monitor");
                      requestRecords = null;
                    }
                  }
                }
                // This was a request with a new id. Log the last
                // request records, and create new records for this
                // request
                else
                {
                  Logger.trace( 
                    CLASSNAME,
                    "addRecordForRequest()",
                    "Request with id "
                      + id
                      + " is different than last request with id "
                      + requestRecords.getRequestId()
                      + " - must be new"
                      );
                  // The old entry is removed before flushing, so the new request's entry replaces
                  // it and the cache size drops by one before addNewRequestRecord checks the
                  // buffer limit.
                  recordCache.remove( sessionKey );
                  if( requestRecords != null )
                    flushRequest( requestRecords );
                  requestRecords = null;
                  addNewRequestRecord( record );
                }
            }
        }
            
        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_ADDRECORD );
    }
    
    /**
     * Adds the passed in log record to the cache
     * @param record - the LogRecord to be added to the cache
     */
    private void addNewRequestRecord( LogRecord record )
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( 
                CLASSNAME, "addNewRequestRecord", new Object[]{ record } );
            
        RequestRecords requestRecords; 
      
        requestRecords = new RequestRecords( );
        // The request id stored here is what later records of the same session are compared
        // against in addRecordForRequest.
        requestRecords.setRequestId( record.getEvent( ).getRequestId( ) );
        
        // create a page view record as well if we got something
        // other than a PageViewRecord as the initial sending record,
        // so that each request logs at least one page view.
        if( !(record instanceof PageViewRecord ) )
            requestRecords.addRecord( new PageViewRecord( record.getEvent() ) );
        // Added after the synthetic page view, so flushRequest emits the page view tokens before
        // this record's tokens.
        requestRecords.addRecord( record );
      
        // Only store up to the configured buffer size
        int bufferSize = recordCache.keySet().size();
        Logger.trace( CLASSNAME, "addNewRequestRecord",
            "recordCache size: " + bufferSize  );
        // When the limit is hit the built RequestRecords is simply not stored, so this record and
        // its page view are lost.
        if( bufferSize >= LogSettings.getInstance().getBufferSize() )
        {   
            Logger.trace( Logger.ERROR, CLASSNAME,
                "addNewRequestRecord", "Feedback record cache has exceeded "
                    + "buffersize set in FeedbackService.properties.  "
                    + "Discarding logged data." );
        
            if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, "addNewRequestRecord" ); 
            return;
        }
      
        recordCache.put( record.getEvent( ).getSessionId( ), requestRecords );
        
        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, "addNewRequestRecord" );  
    }

    /**
     * Logs all of the events that have come in during this request
     * @param requestRecords - all the records of the request
     */
    protected void flushRequest( RequestRecords requestRecords )
    {
      if( Logger.isTraceEnabled( Logger.ENTRY ) )
          Logger.traceEntry( 
              CLASSNAME, METHOD_FLUSH, requestRecords.toString( ) );

      // Tokens are gathered in a fixed order: cookies, query parameters, referral parameters, then
      // each record's tokens in the order the records were added.
      Vector requestTokens = new Vector();
      WsaParsedField parmToken = null;
      
      // cookies
      parmToken = requestRecords.getCookies();
      if( parmToken != null )
          requestTokens.add( parmToken );
      
      // query parms
      parmToken = requestRecords.getQueryParms();
      if( parmToken != null )
          requestTokens.add( parmToken );
      
      // referrer parms
      parmToken = requestRecords.getReferralParms();
      if( parmToken != null )
          requestTokens.add( parmToken );
          
      // Add all other tokens
      Enumeration recs = requestRecords.getRecords().elements();
      if( recs != null )
          while( recs.hasMoreElements() ) 
          {
          	  LogRecord rec = (LogRecord)recs.nextElement();
              // Each record's tokens were built when the record was constructed, so this only
              // concatenates them.
              requestTokens.addAll( rec.getTokens() );
          }
      
      // One SchemaLogApi is kept per calling thread and created on that thread's first flush from
      // the configured data source and schema name.
      SchemaLogApi feedbackApi = (SchemaLogApi)logApi.get();            
      if( feedbackApi == null ) 
      { 
          try 
          {      	          	          	
              LogSettings logSettings = LogSettings.getInstance();
              feedbackApi = new SchemaLogApi( 
                  logSettings.getSSDataSource(),
                  logSettings.getSchemaName() );
              logApi.set( feedbackApi );
          } 
          catch( NamingException ne ) 
          {
              ne.printStackTrace( );
              Logger.trace( Logger.ERROR, CLASSNAME,
                  METHOD_FLUSH, ne.toString() );
              // A failed data source lookup turns logging off globally, so the next checkState
              // clears the cache and stops the monitor and alarm; the tokens of this request are
              // not written.
              LogSettings.getInstance().setLoggingEnabled( false );
          }            
      }
      // the log API is missing if its data source could not be looked up
      if( feedbackApi != null )
          feedbackApi.logInfo( requestTokens );
      
      if( Logger.isTraceEnabled( Logger.EXIT ) )
          Logger.traceExit( CLASSNAME, METHOD_FLUSH );
    }
    
    /**
     * Checks the current state of the logging monitor, starting or
     * stopping it as needed
     * @return true if logging is enabled
     */
    private synchronized boolean checkState( )
    {
      // Synchronized on the listener, so concurrent events cannot start two monitors or replace
      // the cache while another thread is doing so.
      if( Logger.isTraceEnabled( Logger.ENTRY ) )
          Logger.traceEntry( 
              CLASSNAME, METHOD_CHECKSTATE );
      
      boolean enabled = LogSettings.getInstance().isLoggingEnabled();

      if( enabled )
      {
        // First enabled call, or first one after logging was turned off: take the shared cache,
        // empty it, and stop any leftover monitor so the block below starts a fresh one.
        if( recordCache == null ) 
        {        	
          recordCache = RecordCache.getInstance(); 
          recordCache.clear();         
          if( recordMonitor != null )
          {
            recordMonitor.setStopThread( );
            recordMonitor = null;
          } 
        } 

        // Create the custom thread factory
        ThreadFactory threadFactory = null;
        try
        {
          // A new factory is built on every call, even when the monitor needs no change; a
          // ThreadAdapterException becomes an unchecked exception that escapes handleEvent.
          threadFactory =
            new ThreadFactory( LogSettings.getInstance().getWorkManager( ) );
        }
        catch( ThreadAdapterException e )
        {
          e.printStackTrace( );
          throw new RuntimeException(
            "Could not create thread factory",
            e );
        }
      
        // No monitor yet: any previous alarm is cancelled and the cache emptied before the new
        // monitor and its repeating alarm are created.
        if( recordMonitor == null ) 
        {  
          Logger.trace(CLASSNAME, "checkState()", "recordMonitor is null - starting");
          if( recordMonitorAlarm != null )
            recordMonitorAlarm.cancel( );
          recordCache.clear( );
          recordMonitor = new RecordMonitor( this, recordCache );
      
          recordMonitorAlarm = threadFactory.createAlarm(
            recordMonitor,
            null,
            LogSettings.getInstance().getFlushInterval() );
        }
        // the monitor has stopped running: drop the cached records
        // and restart it
        else if( !recordMonitor.isRunning( ) ) 
        {
          Logger.trace(Logger.WARNING, CLASSNAME, "checkState()",
            "WARNING: Load may be too high for feedback listener to handle.  Try setting " +
            "logBufferSize to a lower number in FeedbackService.properties." );

          // Reports the number of sessions being dropped, not the number of individual records.
          Logger.trace(CLASSNAME, "checkState()","dropping " + recordCache.keySet().size() + " records." );
          recordCache.clear();
          Logger.trace( 
            CLASSNAME,
            "checkState()", "recordMonitor is not running - restarting");

          recordMonitor.setStopThread( );
          if( recordMonitorAlarm != null )
            recordMonitorAlarm.cancel( );
          recordMonitor = new RecordMonitor( this, recordCache );
          recordMonitorAlarm = threadFactory.createAlarm( 
            recordMonitor, 
            null, 
            LogSettings.getInstance().getFlushInterval() );
        }
      }
      else {
    	Logger.trace( 
        	CLASSNAME,
        	"checkState()",
        "stopping recordMonitor");
        // Logging is off: stop and discard the monitor, alarm and cache so that re-enabling starts
        // from the first-call branch above.
        if (recordMonitor != null) recordMonitor.setStopThread();
        if (recordMonitorAlarm != null) recordMonitorAlarm.cancel();
        if (recordCache != null) recordCache.clear();
        recordMonitor = null;
        recordMonitorAlarm = null;
        recordCache = null;
        
      }
      if( Logger.isTraceEnabled( Logger.EXIT ) )
        Logger.traceExit( CLASSNAME, METHOD_CHECKSTATE, new Boolean(enabled) );

        // Callers add records only when this is true; false means the record is discarded.
        return enabled;
    }
}
