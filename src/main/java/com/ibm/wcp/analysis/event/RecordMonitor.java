package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;

import java.util.Map;

/**
 * Handles the processing of records associated 
 * with site usage data.  Periodically goes
 * thru the list of site usage records and for
 * any request whose last update time exceeds
 * the flush interval  - request no longer active -
 * will cause the session to flush all information
 * about it to the data collector.
 */
public class RecordMonitor implements AlarmListener 
{
    /**
     * Starts at construction time, so isRunning reports true for the first three flush intervals
     * even if the alarm has not fired yet.
     */
    private long lastProcessed = System.currentTimeMillis();
    private boolean stopThread = false;
    private FeedbackListener listener = null;
    private Map recordCache = null; 
   
   private static String CLASSNAME = null;
    
    private static final String METHOD_CTOR = "ctor";
    private static final String METHOD_RUN  = "run";
    private static final String METHOD_STOP = "setStopThread";

    private static final String MSG_CHECKING = "Checking for completed request records";

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp\n\n" + 
        "5724-B88\n\n" + 
        "\u00A9 Copyright Example Corp.  2001, 2002";      
    
    public RecordMonitor(FeedbackListener listener, Map recordCache)
    {
        // The class name is static and set by the first instance built; every trace call in this
        // class uses it.
        if(CLASSNAME == null)
            CLASSNAME = getClass().getName();  
        
        // With entry tracing on, both arguments must be non-null, because toString is called on
        // them here.
        if(Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_CTOR, new Object[] {listener.toString(), recordCache.toString()});
        
        this.listener = listener;
        this.recordCache = recordCache;         
        
        if(Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }
    
    /** 
     * Lets the monitor know when it should stop running
     *
     */
    protected void setStopThread()
    {
        if(Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, RecordMonitor.METHOD_STOP);
            
        // Nothing in this class clears the flag again. The next fired call returns without
        // resetting the alarm, so the monitor stops for good.
        if(!stopThread) stopThread = true;           

        //clear contents of request record cache
        if(recordCache != null) recordCache.clear(); 
        
        if(Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, RecordMonitor.METHOD_STOP);
    }

    /**
     * Alarm callback. The scan, the timestamp and the reset all run while holding the recordCache
     * monitor, so code that synchronizes on the same map cannot interleave with them.
     */
    public void fired(Alarm alarm)
    {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, "fired");
        
        synchronized(recordCache)
        {              
            //once stopped, the alarm is not reset again
            if (stopThread) 
            {     
                if (Logger.isTraceEnabled(Logger.AUDIT))
                    Logger.trace(CLASSNAME, "fired", "stopping record monitor");
                // The alarm is not reset on this path, so it does not fire again.
                return;
            }                

            findCompletedRequests();

            //Save time of last execution for threshold calculation 
            if (Logger.isTraceEnabled(Logger.AUDIT))
                Logger.trace(CLASSNAME, "fired", "resetting record monitor alarm");
            // isRunning reads this value. It is stamped only after a full scan, so a monitor whose
            // alarm is no longer reset stops counting as running once the threshold passes.
            setLastProcessed(System.currentTimeMillis());
            try
            {                              
                // Schedules the next run one flush interval from now. An IllegalStateException is
                // only traced, so it never escapes the callback, but the alarm then stays
                // unscheduled.
                alarm.reset(getFlushInterval());
            }
            catch (IllegalStateException e)
            {
                Logger.trace(RecordMonitor.class.getName(), "fired", "error reseting alarm, RecordMonitor may be stopped.");
                Logger.trace(RecordMonitor.class.getName(), "fired", "exception: " + e);
            }
        }    

        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, "fired");
    }
          
    
    /**
     * Find completed requests and flush session data for these
     * request off to the FeedbackListener
     */
    private void findCompletedRequests()
    {   
        Logger.trace(Logger.AUDIT, this.CLASSNAME, this.METHOD_RUN, MSG_CHECKING);                  

        RequestRecords requestRecords = null;
        String sessionId = null;
        
        //check request cache for requests that are considered complete, based
        //on the last update time plus the flush interval
        Object[] keys = recordCache.keySet().toArray();
        Logger.trace(this.getClass().getName(), "findCompletedRequests", "requestRecords bundles in cache: " + keys.length);
        for(int i=0; i<keys.length; i++)
        {
            // Keys must be String session ids; any other key type throws ClassCastException here.
            sessionId = (String)keys[i];
            requestRecords = (RequestRecords)recordCache.get(sessionId);
            Logger.trace(this.getClass().getName(), "findCompletedRequests", "checking request with sessionid: " + sessionId);
            Logger.trace(this.getClass().getName(), "findCompletedRequests", "requestRecords: " + requestRecords);
            
            // A key mapped to null is simply dropped and nothing is flushed for it.
            if(requestRecords == null)
            {
                Logger.trace(this.getClass().getName(), "findCompletedRequests", "found null request.  Removing.");
                recordCache.remove(sessionId);
                Logger.trace(this.getClass().getName(), "findCompletedRequests", "removed null request record.  remaining RequestRecords bundles in cache: " + recordCache.keySet().size());
            }
            else if ( requestIsComplete(requestRecords) )
            {
                Logger.trace(this.getClass().getName(), "findCompletedRequests", "found completed request: " + requestRecords);
                // The flush runs only when remove actually returned a bundle.
                RequestRecords completedRequest = (RequestRecords)recordCache.remove(sessionId);
                Logger.trace(this.getClass().getName(), "findCompletedRequests", "removed request record.  remaining RequestRecords bundles in cache: " + recordCache.keySet().size());
                if(completedRequest != null)
                    listener.flushRequest(requestRecords);
            }
        } 
    }
    
    /**
     * Determine if the current request is complete based on the
     * flush interval.  If no new records are added to the request and
     * and the flush period has expired, then the service assumes the
     * request is complete
     */
    private boolean requestIsComplete(RequestRecords requestRecords)
    {
        Logger.traceEntry(CLASSNAME, "requestIsComplete()");
        
        Logger.trace(CLASSNAME, "requestIsComplete()", "current time: " + System.currentTimeMillis());
        Logger.trace(CLASSNAME, "requestIsComplete()", "request last updated: " + requestRecords.getLastUpdated());
        Logger.trace(CLASSNAME, "requestIsComplete()", "difference: " + (System.currentTimeMillis() - requestRecords.getLastUpdated()));
        Logger.trace(CLASSNAME, "requestIsComplete()", "flush interval: " + getFlushInterval());
        Logger.trace(CLASSNAME, "requestIsComplete()", "stopThread: " + stopThread);        
        
        boolean isComplete = false;
        // For example, with a flush interval of 60000 and a bundle last updated 70000 ms ago,
        // 70000 > 60000, so the bundle is complete. A lastUpdate of 0 always counts as complete.
        // Once stopThread is set, every bundle counts as complete whatever its age.
        if( (System.currentTimeMillis() - requestRecords.getLastUpdated()) > getFlushInterval() || stopThread)
            isComplete = true;             
        
        Logger.traceExit(CLASSNAME, "requestIsComplete()", new Boolean(isComplete));
        return isComplete;
    }
    
    /**
     * Return the flush interval from the log settings
     */
    private int getFlushInterval()
    {
        // The interval is read from the settings on every call, so a changed value applies at the
        // next check or alarm reset.
        return LogSettings.getInstance().getFlushInterval();
    }

    /**
     * Indicate whether the record monitor is running.
     *
     */
    public boolean isRunning()
    {
        Logger.traceEntry(CLASSNAME, "isRunning()");
                
        Logger.trace(CLASSNAME, "isRunning()", "current time: " + System.currentTimeMillis());
        Logger.trace(CLASSNAME, "isRunning()", "last processed: " + getLastProcessed());
        Logger.trace(CLASSNAME, "isRunning()", "difference: " + (System.currentTimeMillis() - getLastProcessed()));
        Logger.trace(CLASSNAME, "isRunning()", "inactivity threshold: " + getInactivityThreshold());
        
        // Strict less-than. For example, with a flush interval of 60000 the threshold is 180000,
        // so a last scan 200000 ms ago gives false.
        boolean b = (System.currentTimeMillis() - getLastProcessed()) < getInactivityThreshold();
        
        Logger.traceExit(CLASSNAME, "isRunning()", new Boolean(b));
        return b;
    }

    
    /**
     * Return the inactivity threshold value.  The threshold is 
     * defined as 3 x the periodic interval the Record Monitor
     * is scheduled to run.
     */
    private long getInactivityThreshold()
    {
        //set threshold to be 3 x the flush interval
        return 3 * getFlushInterval();
    }   
    

    /**
     * Return the last processed time
     *
     */
    private long getLastProcessed(){
        return lastProcessed;
    }


    /**
     * Save the time of the last iteration
     *
     */
    private void setLastProcessed(long time){
        lastProcessed = time;
    }
}
