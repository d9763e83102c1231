/*
 * Runs a long-lived master that sets up sifter slaves and scheduled maintenance jobs and keeps
 * them running until asked to stop. As a servlet its request handling is empty: init() creates an
 * alarm, fired() starts run() on a daemon thread, and main() drives the same run() through an
 * LMApp-based runner. run() reads configuration and the database through initialize(), turns each
 * sift-priority group of engines into one SifterSlave, registers slave and utility schedules with
 * an LMEventScheduler, then blocks until stop() or destroy() signals. m_masterLock guards the stop
 * flag and every hand-off to a slave, and it is also held during the whole teardown.
 */
package com.ibm.wcp.runtime.feedback.lm.tools;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.LMWorkManagerFactory;
import com.ibm.wcp.runtime.feedback.lm.comm.PPLHandler;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetInfo;
import com.ibm.wcp.runtime.feedback.lm.tools.sifter.SifterSlave;
import com.ibm.wcp.runtime.feedback.lm.tools.sifter.SlaveDispatcher;
import com.ibm.wcp.runtime.feedback.lm.util.AsyncThreadPool;
import com.ibm.wcp.runtime.feedback.lm.util.LMApp;
import com.ibm.wcp.runtime.feedback.lm.util.LMEventScheduler;
import com.ibm.wcp.runtime.feedback.lm.util.LMScheduleHandler;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.Utilities;
import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;
import com.ibm.websphere.personalization.workmanager.impl.was.WasThreadAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;

public class UtilityServlet extends HttpServlet implements Runnable, AlarmListener
{
    /* COPYRIGHT */
    private static final String COPYRIGHT;
    static {
        COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    }

    /**
     * Runtime properties; only the key "verbose" is read here, and the object is also passed to
     * each SifterSlave.
     */
    Properties g_prop = new Properties();
    Object m_masterLock = new Object(); // lock for notify/wait
    boolean m_stopRequested = false; // guarded by m_masterLock
    /**
     * Both this and m_pHandler are set in initialize() from PPLHandler.getHandler(), so getDB()
     * and getHandler() return null until run() has started.
     */
    PrefDB m_pDB;
    PPLHandler m_pHandler;
    /**
     * Created by initScheduler() and set back to null by termScheduler().
     */
    LMEventScheduler m_pScheduler;  

    /**
     * Set only by initSifter(); true means m_siftGroups holds at least one group and every engine
     * in the configured source list passed its checks.
     */
    boolean runSifter = false;
    boolean runAccumulator = false;
    /**
     * True when the "verbose" property exists with any value; it also makes scheduled slave and
     * utility jobs receive "-verbose" as their argument string.
     */
    boolean b_verbose = false;

    /**
     * Each group becomes one SifterSlave in m_slaves, in the map's iteration order, and a slave's
     * position in m_slaves is the index that schedule handlers and notifyEvent use.
     */
    HashMap m_siftGroups = new HashMap(); // maps a (case-insensitive) sift group name
    // to a string list of engine names
    ArrayList m_slaves = new ArrayList(); // active SifterSlaves

    ServletConfig m_pServConfig;


    /**
     * Utility event ids run from 8 to 16, above the slave event ids 2 to 5 that addScheduledJobs
     * uses, so UtilityScheduleHandler handles these in its switch and sends the lower ones to a
     * slave.
     */
    public static final int EVENT_ID_LAUNCHPROCESS      =  8;
    public static final int EVENT_ID_LAZYDBWRITE        =  9;
    public static final int EVENT_ID_PURGEUSERCACHE     = 10;
    public static final int EVENT_ID_CLEARTEMPUSERCACHE = 11;
    public static final int EVENT_ID_PURGEITEMCACHE     = 12;
    public static final int EVENT_ID_SYNCCACHE          = 13;
    public static final int EVENT_ID_RUNBUILDSTATS      = 14;
    public static final int EVENT_ID_RUNBUILDVISIT      = 15;
    public static final int EVENT_ID_RUNACCUMULATOR     = 16;


    //----------------------------------------------------------------------------
    public void destroy()
    {
        // Returns as soon as the signal is sent; the teardown happens on the thread running run().
        stop();
    }


    //----------------------------------------------------------------------------
    public String getServletInfo()
    {
        return "LikeMinds Utility Servlet";
    }
    
    
    /**
     * Nothing is started here directly: an alarm with this servlet as listener and a delay of 60 *
     * 1000 is created, and fired() starts the master later; if creating it throws, the error is
     * only logged and the master does not start from this path.
     */
    public void init() {
        try {
            ThreadFactory factory = LMWorkManagerFactory.getThreadFactory();
            factory.createAlarm(this, null, 60 * 1000);
        }
        catch(Exception e)
        {
            Logger.getLogger("Server").error(e);
        }
    }

    /**
     * Starts run() on a daemon thread from the work manager's thread factory.
     */
    public void fired(Alarm alarm) {
        ThreadAdapter t1 = null;

        // An exception is logged only when no adapter was created, the adapter is not a
        // WasThreadAdapter, or it reports the work as not accepted; an exception after the work
        // was accepted is dropped.
        try {
            ThreadFactory factory = 
                LMWorkManagerFactory.getThreadFactory();
            t1 = factory.createThreadAdapter(this);
            t1.setDaemon(true);
            t1.start();
        }
        catch(Exception e) {
            // only log if the work was not accepted
            if ( t1 == null || !(t1 instanceof WasThreadAdapter) || 
                 !((WasThreadAdapter)t1).accepted()) {
                Logger.getLogger("Server").error(e);
            }
        }
    }

    //----------------------------------------------------------------------------
    public void service(ServletRequest req, ServletResponse res)
    {
    }

    //----------------------------------------------------------------------------
    public void printUsage()
    {
    }

    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
    public static void main(String [] args)
    {
        // Command-line path: the inner ServletRunner receives the arguments, and its LMMain() and
        // printUsage() forward to this servlet.
        UtilityServlet servlet = new UtilityServlet();
        UtilityServlet.ServletRunner runner = servlet.new ServletRunner(servlet);
        runner.main.run(args);
    } // main

    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------
  
    class ServletRunner extends LMApp
    {
        UtilityServlet parent;
      
        /**
         * Points the servlet's g_prop at the Properties object this runner names g_prop, so both
         * share one object.
         */
        public ServletRunner(UtilityServlet servlet) {
            parent = servlet;
            parent.g_prop = g_prop;
        }
      
        /**
         * Forwards to the servlet, which runs the whole master on this thread and always returns
         * 0.
         */
        public int LMMain() {
            return parent.LMMain();
        }
      
        public void printUsage() {
            parent.printUsage();
        }
    }

    //+-----------------------------------------------------------------------------
    public int LMMain() {
        // Blocks until a stop request or an early failure, then returns 0 whatever happened.
        run();
        return 0;
    }
                                                                       
    //+-----------------------------------------------------------------------------
    public void stop() {
        // Sets the flag and notifies under the same lock that waitForStopRequest() waits on, so a
        // stop cannot slip in between its flag check and its wait().
        synchronized (m_masterLock)
        {
            if (b_verbose)
                Logger.getLogger("Sifter").debug("Stop request for master\n");
            
            m_stopRequested = true;
            m_masterLock.notify(); // signal the master
        }
    }

    //+-----------------------------------------------------------------------------
    public void run()
    {
        // If initialize() fails (no connected database or no scheduler), run() returns before any
        // slave or job starts, and nothing is torn down.
        if (!initialize())
            return;
        
        AsyncThreadPool sifterSlaves = null;
        
        // start sifting instances
        if (runSifter) {
            // One dispatcher per sift group goes to the pool; each slave is appended to m_slaves
            // in loop order, and the group list it gets is the same ArrayList held in
            // m_siftGroups.
            sifterSlaves = new AsyncThreadPool();

            Iterator it = m_siftGroups.values().iterator();
            while(it.hasNext()) {
                SifterSlave pSlave = 
                    new SifterSlave(m_pDB, (ArrayList)it.next(), g_prop);
                m_slaves.add(pSlave);
                SlaveDispatcher pDispatcher = new SlaveDispatcher(this, pSlave);
                sifterSlaves.addWork(pDispatcher);
            }
        }
        
        // start scheduled jobs
        if (addScheduledJobs())
            {
                // wait for a request to stop
                waitForStopRequest();
            }
        
        // stop all sifting instances
        synchronized (m_masterLock)
        {
            // Reached after a stop request, or straight away when addScheduledJobs() failed. The
            // scheduler is ended first, then each slave whose stop() returns false gets event 1
            // through its notify(int), and the pool is destroyed last, all while holding
            // m_masterLock so notifyEvent cannot reach a slave in between.
            termScheduler();
            
            if (b_verbose)
                Logger.getLogger("Sifter").debug("Stopping all sifter instances...\n");
            
            for (int i=0; i < m_slaves.size(); i++) {
                if(!((SifterSlave)m_slaves.get(i)).stop())
                    {
                        ((SifterSlave)m_slaves.get(i)).notify(1);
                    }
            }
            
            if (b_verbose)
                Logger.getLogger("Sifter").debug("Waiting for sifters to finish\n");
            
            // Null when runSifter was false; m_slaves is then empty too, so the loop above did
            // nothing.
            if (sifterSlaves != null)
                sifterSlaves.destroy();
        }
    }

    //+-----------------------------------------------------------------------------
    public void notifyEvent(int lSlave, int lEvent)
    { 
        // lSlave must be a valid position in m_slaves, or get() throws IndexOutOfBoundsException;
        // the event is forwarded only when the slave's stop() returns false.
        synchronized (m_masterLock)
        {
            if(!((SifterSlave)m_slaves.get(lSlave)).stop())
                {
                    ((SifterSlave)m_slaves.get(lSlave)).notify(lEvent);
                }
        }
        
    }

    //+-----------------------------------------------------------------------------
    void waitForStopRequest()
    {
        // An interrupt keeps waiting, while any normal return from wait() ends it. That includes
        // the notify from stop(). A stop requested earlier ends it without waiting.
        boolean waiting = true;
        
        synchronized (m_masterLock)
        {
            while (waiting && !m_stopRequested)
            {
                try
                {
                    m_masterLock.wait();
                    waiting = false;
                }
                catch (InterruptedException ex) {}
            }
        }
    }


    //+-----------------------------------------------------------------------------
    //+-----------------------------------------------------------------------------
    boolean initialize()
    {
        // Verbose is on if this service property equals "true" ignoring case, or if g_prop already
        // has a "verbose" entry.
        String verbose = Utilities.getServiceProperty("likeminds.log.verbose");
        if ( (verbose != null) && (verbose.equalsIgnoreCase("true")) )
            g_prop.setProperty("verbose", verbose);
        
        b_verbose = (g_prop.getProperty("verbose") != null);
      
        // Database and handler come from the shared PPLHandler; without a connected database
        // nothing else is initialised.
        m_pHandler = PPLHandler.getHandler();
        m_pDB = m_pHandler.getDB();
      
        if ((m_pDB == null) || !m_pDB.isConnected()) {
            Logger.getLogger("Sifter").error(LMStrings.getText(LMStrings.IDS_BUILDSTATS_DB_CONNECT_FAILED));
            return false;
        }
        
        // initialize the sifters
        initSifter();

        // initialize buildstats, buildvisit and accumulator
        initBuildstats();
        // The results of initSifter() and of these init calls are ignored: a failed sifter setup
        // only leaves runSifter false, and the utility schedules are still added.
        initBuildvisit();
        initAccumulator();

        // initialize the scheduler
        if (!initScheduler()) {
            Logger.getLogger("Sifter").
                debug(LMStrings.getText(LMStrings.IDS_UTILITY_INIT_SCHEDULER_FAILED));
            return false;
        }
        return true;
    } // initialize()
    
    boolean initBuildstats()
    {
        return true;
    }

    boolean initBuildvisit()
    {
        return true;
    }

    boolean initAccumulator()
    {
        return true;
    }

    /**
     * Builds m_siftGroups from the comma-separated engine list in db.applic.sifter.source and sets
     * runSifter only if every listed engine is usable. It needs at least one user id and one item
     * id. Each engine must exist, have a mentor set, and have a transaction family or a rating
     * set, and its mentor set must define sift_pri and mentor_pool.table. The first failing engine
     * ends the method with false, although groups added before it stay in the map.
     */
    boolean initSifter() 
    {
        runSifter = false;

        int numUsers = m_pDB.getNumUserIDs();
        if (numUsers <= 0){
            Logger.getLogger("Sifter").debug(LMStrings.getText(LMStrings.IDS_SIFTERMASTER_NO_USERS));
            return false;
        }

        int numItems = m_pDB.getNumItemIDs();
        if (numItems <= 0){
            Logger.getLogger("Sifter").debug(LMStrings.getText(LMStrings.IDS_SIFTERMASTER_NO_ITEMS));
            return false;
        }

        // get the sifter source list from the configuration
        String strValue = m_pDB.getStringConfigValue("db.applic.sifter.source");
        if (null == strValue) {
            Logger.getLogger("Sifter").error(LMStrings.getText(LMStrings.IDS_SIFTERMASTER_NO_SIFTER_SOURCE));
            return false;
        }

        // Names are trimmed, so "engA, engB" gives "engA" and "engB"; an empty source string
        // yields no tokens and ends in the no-valid-engines error below.
        StringTokenizer tokenizer = new StringTokenizer(strValue,",");
        while(tokenizer.hasMoreTokens())
            {
                String token = tokenizer.nextToken().trim();

                // lookup the meta-data associated with the engine
                PrefEngine pEngine = m_pDB.getEngine(token);
                if (pEngine == null) {
                    Logger.getLogger("Sifter").error(
                                                MessageFormat.format(
                                                        LMStrings.getText(LMStrings.IDS_SIFTERMASTER_INVALID_ENGINE), 
                                                        token)
                                                      );
                    return false;
                }
                else if (-1 == pEngine.getMentorSetID()) {
                    Logger.getLogger("Sifter").error(
                                                MessageFormat.format(
                                                        LMStrings.getText(LMStrings.IDS_SIFTERMASTER_INVALID_MENTOR), 
                                                        token)
                                                      );
                    return false;
                }
                else if (-1 == pEngine.getTransactionFamilyID() &&
                         -1 == pEngine.getRatingSetID()) {
                    Logger.getLogger("Sifter").error(
                                                MessageFormat.format(
                                                        LMStrings.getText(LMStrings.IDS_SIFTERMASTER_INVALID_TX_OR_RATINGSET), 
                                                        token)
                                                      );
                    return false;
                }
                
                PrefMentorSetInfo info = m_pDB.getMentorSetMgr().getInfo(pEngine.getMentorSetID());
                String strSiftPri = info.getStringAttr("sift_pri");
                if (strSiftPri == null) {
                    Logger.getLogger("Sifter").error(
                                                MessageFormat.format(
                                                        LMStrings.getText(LMStrings.IDS_SIFTERMASTER_NO_SIFTPRI), 
                                                        info.getName())
                                                      );
                    return false;
                }
                String strPoolTbl = info.getStringAttr("mentor_pool.table");
                if (strPoolTbl == null) {
                    Logger.getLogger("Sifter").error(
                                                MessageFormat.format(
                                                        LMStrings.getText(LMStrings.IDS_SIFTERMASTER_NO_MENTOR_POOL_TABLE), 
                                                        info.getName())
                                                      );
                    return false;
                }

                // group instances based on their sift priorities
                strSiftPri = strSiftPri.toLowerCase(Locale.ENGLISH);
                // Worked example: engines engA, engB and engC with sift_pri "High", "high" and
                // "low" give {"high" -> [engA, engB], "low" -> [engC]}, so run() starts two
                // slaves. An engine named twice in the source is added to its group twice.
                ArrayList instGrp = (ArrayList)m_siftGroups.get(strSiftPri);
                if (instGrp == null) {
                    instGrp = new ArrayList();
                    m_siftGroups.put(strSiftPri, instGrp);
                }
                instGrp.add(token); // store the engine name
            }

        if (0 == m_siftGroups.size()) {
            Logger.getLogger("Sifter").error(LMStrings.getText(LMStrings.IDS_SIFTERMASTER_NO_VALID_ENGINES));
            return false;
        }
        
        runSifter = true;
        return true;
    }

    //+-----------------------------------------------------------------------------
    boolean initScheduler() {
        // Returns the scheduler's own init() result; on false, initialize() fails and run()
        // returns at once.
        m_pScheduler = new LMEventScheduler();
        return m_pScheduler.init();
    }

    //+-----------------------------------------------------------------------------
    void termScheduler() {
        // When no scheduler was created this only clears the field.
        if (m_pScheduler != null)
            m_pScheduler.term();
        m_pScheduler = null;
    }

    //+-----------------------------------------------------------------------------
    boolean addScheduledJobs() {
        // Registers two kinds of schedules and returns false at the first one the scheduler
        // rejects (add() returning -1), which makes run() skip the wait and shut down. For each
        // slave, the mentor set of the first engine in its group decides which slave events (ids 2
        // to 5) are scheduled and when. After that, each lps.schedule.* config entry becomes a
        // utility event for UtilityScheduleHandler.
        long lId;

        String args = "";
        if (b_verbose) args = "-verbose";
        
        // i is the slave's position in m_slaves and becomes the handler's slave index; a slave
        // with an empty group is skipped.
        for(int i=0; i < m_slaves.size(); i++) {
            ArrayList instGrp = ((SifterSlave)m_slaves.get(i)).getSiftGroup();
            if(instGrp.size() == 0) continue;
                        
            PrefEngine pEngine = m_pDB.getEngine((String)instGrp.get(0));
            PrefMentorSetInfo info = m_pDB.getMentorSetMgr().getInfo(pEngine.getMentorSetID());

            // A missing attribute counts as "false", so the mentor pool rebuild (event 4) is
            // scheduled by default at build_mentor_pool_at, or at "0 2 * * *" when that is unset;
            // only "true", ignoring case, switches to the reload branch.
            String strDisable = info.getStringAttr("disable_build_mentor_pool");
            if(strDisable == null) strDisable = "false";

            // check if automatically rebuild the mentor pool
            if(!strDisable.equalsIgnoreCase("true"))
                {
                    // if disable_build_mentor_pool is false then schedule the rebuild of the mentor pool 
                    String strSchedule = info.getStringAttr("build_mentor_pool_at");
                    if (strSchedule == null) strSchedule = "0 2 * * *";
                    
                    LMScheduleHandler handler = 
                        new UtilityScheduleHandler(this, i, 4, args);
                    
                    if (handler != null)
                        lId = m_pScheduler.add(strSchedule, handler);
                    else lId = -1;
                    
                    if (lId == -1)
                        {
                            Logger.getLogger("Sifter").error(
                                                        MessageFormat.format(
                                                                LMStrings.getText(LMStrings.IDS_UTILITY_FAILED_FOR_BUILD), 
                                                                strSchedule)
                                                              );
                            return false;
                        }
                    Logger.getLogger("Sifter").debug("Scheduled build_mentor_pool_at "+strSchedule);

                }
            else
                {
                    // When rebuilding is disabled, reload_mentor_pool_at is required; without it
                    // the whole method fails, not only this slave.
                    String strSchedule = info.getStringAttr("reload_mentor_pool_at");
                    if(strSchedule == null) {
                        Logger.getLogger("Sifter").
                            error(
                                  MessageFormat.format(
                                                       LMStrings.getText(LMStrings.IDS_UTILITY_DISABLE_RELOAD_POOL_ERROR),
                                                       instGrp.get(0)
                                                       )
                                  );
                        return false;
                    }
                    
                    LMScheduleHandler handler = 
                        new UtilityScheduleHandler(this, i, 5, args);
                    if (handler != null)
                        lId = m_pScheduler.add(strSchedule, handler);
                    else 
                        lId = -1;
                    
                    if (lId == -1)
                        {
                            Logger.getLogger("Sifter").
                                error(
                                      MessageFormat.format(
                                                           LMStrings.getText(LMStrings.IDS_UTILITY_ADDSCHEDULEDJOBS_FAILED_FOR_RELOAD),
                                                           strSchedule)
                                      );
                            return false;
                        }
                    Logger.getLogger("Sifter").debug("Scheduled reload_mentor_pool_at "+strSchedule);
                    
                }
            // Pause (event 2) and resume (event 3) are optional and scheduled only when their
            // attribute is present.
            String strSchedule = info.getStringAttr("pause_sifting_at");
            if (strSchedule != null)
                {
                    LMScheduleHandler handler = 
                        new UtilityScheduleHandler(this, i, 2, args);
                    if (handler != null)
                        lId = m_pScheduler.add(strSchedule, handler);
                    else 
                        lId = -1;
                    
                    if (lId == -1)
                        {
                            Logger.getLogger("Sifter").
                                error(MessageFormat.format(
                                                           LMStrings.getText(LMStrings.IDS_UTILITY_ADDSCHEDULEDJOBS_FAILED_FOR_PAUSE_SIFTING), 
                                                           strSchedule)
                                      );
                            return false;
                        }
                    Logger.getLogger("Sifter").debug("Scheduled pause_sifting_at "+strSchedule);
                }
            
            strSchedule = info.getStringAttr("resume_sifting_at");
            if (strSchedule != null)
                {
                    LMScheduleHandler handler = 
                        new UtilityScheduleHandler(this, i, 3, args);
                    if (handler != null)
                        lId = m_pScheduler.add(strSchedule, handler);
                    else 
                        lId = -1;
                    
                    if (lId == -1)
                        {
                            Logger.getLogger("Sifter").
                                error(MessageFormat.format(
                                                           LMStrings.getText(LMStrings.IDS_UTILITY_ADDSCHEDULEDJOBS_FAILED_FOR_RESUME_SIFTING), 
                                                           strSchedule)
                                      );
                            return false;
                        }
                    Logger.getLogger("Sifter").debug("Scheduled resume_sifting_at "+strSchedule);
                }
        }

        // schedule utility events if any
        Iterator pKeys = m_pDB.getConfigKeys("lps.schedule.");
        // Each value holds five schedule fields, a utility name and optional arguments, for
        // example "0 2 * * * syncCache user".
        while (pKeys.hasNext())
            {
                String strKey = (String)pKeys.next();
                
                String strValue = m_pDB.getStringConfigValue(strKey);
                // Keys without a string value are skipped.
                if (strValue == null) continue;
                
                // extract the schedule info
                int iSpace = 0, c;
                strValue = strValue.trim();
                // Worked example for "0 2 * * * syncCache user": the spaces at positions 1, 3, 5,
                // 7 and 9 bring iSpace to 5, the loop exits with c = 10, so strSchedule is "0 2 *
                // * * " and the rest trims to "syncCache user". A value with fewer than five
                // separators ends with iSpace below 5 and is skipped with a warning.
                for (c=0; iSpace < 5 && c < strValue.length(); c++)
                    {
                        if (Character.isWhitespace(strValue.charAt(c)))
                            iSpace++;
                        else if (c>0 && strValue.charAt(c-1) == '*') // a character right after '*' also counts as a separator
                            iSpace++;
                    }
                if (iSpace != 5)
                    {
                        Logger.getLogger("Sifter").error("Warning: Invalid schedule: "+strValue);
                        continue;
                    }
                
                String strSchedule = strValue.substring(0, c);
                strValue = strValue.substring(c, strValue.length()).trim();
                
                // extract the utility name
                String strEvent, strArgs;
                // Only the first space splits the name from its arguments: "syncCache user" gives
                // event "syncCache" and args "user"; a bare name gives null args, which the
                // handler turns into "".
                c = strValue.indexOf(' ');
                if (c != -1)
                    {
                        strEvent = strValue.substring(0,c);
                        strArgs = strValue.substring(c, strValue.length()).trim();
                    }
                else 
                    {
                        strEvent = strValue;
                        strArgs = null;
                    }
                int lEvent = getEventNameToID(strEvent);
                // Unknown utility names are skipped without a log entry.
                if (lEvent == -1) continue;
                
                // register the schedule event
                LMScheduleHandler handler = new UtilityScheduleHandler(this, 0, lEvent, strArgs);
                if (handler != null)
                    lId = m_pScheduler.add(strSchedule, handler);
                else lId = -1;
                
                if (lId == -1)
                    {
                        Logger.getLogger("Sifter").
                            error("addScheduledJobs failed for "+strEvent+
                                  ", Schedule = "+strSchedule);
                        return false;
                    }
                
                Logger.getLogger("Sifter").debug("Scheduled "+strEvent+" "+strSchedule);
            }
        
        return true;
    }

    public PPLHandler getHandler() {
        return m_pHandler;
    }

    public PrefDB getDB() {
        return m_pDB;
    }

/**
 * Maps a utility name from an lps.schedule entry to its EVENT_ID value, ignoring case, for example
 * "SYNCCACHE" to 13; any other name, including null, gives -1.
 */
private int getEventNameToID(String key)
{
    if ("launchProcess".equalsIgnoreCase(key))
        return EVENT_ID_LAUNCHPROCESS;
    if ("lazyDBWrite".equalsIgnoreCase(key))
        return EVENT_ID_LAZYDBWRITE;
    if ("purgeUserCache".equalsIgnoreCase(key))
        return EVENT_ID_PURGEUSERCACHE;
    if ("clearTempUserCache".equalsIgnoreCase(key))
        return EVENT_ID_CLEARTEMPUSERCACHE;
    if ("purgeItemCache".equalsIgnoreCase(key))
        return EVENT_ID_PURGEITEMCACHE;
    if ("syncCache".equalsIgnoreCase(key))
        return EVENT_ID_SYNCCACHE;
    if ("runBuildstats".equalsIgnoreCase(key))
        return EVENT_ID_RUNBUILDSTATS;
    if ("runBuildvisit".equalsIgnoreCase(key))
        return EVENT_ID_RUNBUILDVISIT;
    if ("runAccumulator".equalsIgnoreCase(key))
        return EVENT_ID_RUNACCUMULATOR;
    
    return -1;
}
}
