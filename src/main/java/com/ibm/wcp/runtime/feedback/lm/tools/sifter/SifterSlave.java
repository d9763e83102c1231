package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.LMWorkManagerFactory;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefMentorSetInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;
import com.ibm.wcp.runtime.feedback.lm.util.AppLockListener;
import com.ibm.wcp.runtime.feedback.lm.util.AsyncThreadPool;
import com.ibm.wcp.runtime.feedback.lm.util.BoolContainer;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefAppLock;
import com.ibm.wcp.runtime.feedback.lm.util.SifterLock;
import com.ibm.wcp.runtime.feedback.lm.util.SifterLockListener;
import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

/**
 * <code>SifterSlave</code> is contained and managed by a <code>Slave</code>
 * Utility Servlet. <code>SifterSlave</code> initializes and maintains a
 * list of sifter instances and executes the following steps:
 *
 * <ol>
 * 	<li>Bulid Mentor Pool</li>
 *      <li>Mentor Evaluation (Sifting)</li>
 * </ol>
 */
public class SifterSlave implements AlarmListener, AppLockListener, SifterLockListener
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2004 - All Rights "
            + "reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";
    boolean m_boolOnlySiftPri;
    boolean m_boolVerbose;
    boolean m_boolStop;
    boolean m_boolPause;
    /**
     * Last control event: 1 stop, 2 pause, 3 resume, 4 build mentor pool, 5 reload mentor pool. 6
     * is the normal sifting state, and new siftees are fetched only while it is 6.
     */
    int m_iNextEvent;

    String m_strName = "";

    /**
     * Guards m_iNextEvent and the pause flag. pause() waits on this monitor and notify(int) wakes
     * it.
     */
    Object m_slaveLock = new Object();

    ArrayList m_siftInstance = new ArrayList();
    ArrayList m_siftList;
    Properties m_property;
    PrefDB m_db;
    SifterLock sifterLock = null;
    /**
     * User IDs handed over by the sifter lock. They are consumed from the end of the list.
     */
    IntList m_sifteeList = new IntList();

    int m_lMaxPerFetch;
    int m_lLastMaxSiftPri;
    long m_lastMaxCheck;
    int m_updateInterval; //in seconds (converted to milliseconds later)
    String m_strSifterPriorityName;
    String m_strSifterConstraint;
    String m_strClearSiftPriSQL;
    String m_strGetSiftPri;
    int m_lNumSiftThreads;

    //  Mentor Pool Rebuild
    PrefAppLock mentorPoolLock = null;

    SlaveDispatcher dispatcher;

    /**
     * Set after the first rebuild attempt, so the "rebuildmentors" property forces a rebuild only
     * once per object.
     */
    boolean poolBuilt = false;

    ThreadFactory factory = null;

    AsyncThreadPool siftThreads;
    /**
     * Kept so that later sleeps reset this alarm instead of creating another one.
     */
    Alarm siftAlarm = null;

    /**
     * Must be called before run(), because run() may call dispatcher.slaveFinished() straight
     * away.
     */
    public void setCallback(SlaveDispatcher call)
    {
        dispatcher = call;
    }

    /**
     * Creates a <code>SifterSlave</code> object and calls the initialization
     * method.
     *
     * @param db PrefDB object used to access the database.
     * @param siftList ArrayList of engines for mentor list evaluation.
     * @param   prop sifter configuration properties.
     */
    public SifterSlave(PrefDB db, ArrayList siftList, Properties prop)
    {
        m_db = db;
        m_boolStop = false;
        // Start in the sifting state, so no resume event is needed before the first sift.
        m_iNextEvent = 6;
        //init siftList
        m_siftList = siftList;

        //set properties
        m_property = prop;
        m_lMaxPerFetch = 0;
        m_lLastMaxSiftPri = 0;
        m_lastMaxCheck = System.currentTimeMillis();
        m_updateInterval = 0;

        m_boolVerbose = false;
        m_boolOnlySiftPri = false;
        m_boolPause = false;

        m_lNumSiftThreads = 0;

        try
        {
            // On failure the error is logged and construction continues with factory still null.
            factory = LMWorkManagerFactory.getThreadFactory();
        }
        catch (Exception e)
        {
            Logger.getLogger("Server").error(e);
        }

        //init SifterSlave
        init();
    }

    /**
     * Handles a control event (stop, pause, resume, build or reload mentor
     * pool) and wakes up a paused sift thread.
     *
     * @param iEvent integer indicating the specific notification.
     */
    public void notify(int iEvent)
    {
        Date currTime = new Date();
        String strNotifyTime = currTime.toString();
        synchronized (m_slaveLock)
        {
            // A repeated event is ignored. Because the start state is 6, a notify(6) before any
            // other event does nothing.
            if (m_iNextEvent == iEvent)
            {
                return;
            }
            // The event is recorded before it is handled, so keepSifting and getNextSiftee see it
            // on their next check.
            m_iNextEvent = iEvent;

            if (m_iNextEvent == 1)
            {
                // stop
                m_boolStop = true;
                if (!m_boolVerbose)
                {
                }
                else
                {
                    Logger
                        .getLogger("Sifter")
                        .debug(
                            "Stop request for instance "
                                + m_strName
                                + " at "
                                + strNotifyTime);
                }
                // Stop is passed on to every sifter instance, not only to this loop.
                for (int i = 0; i < m_siftInstance.size(); i++)
                {
                    ((BaseSifter) m_siftInstance.get(i)).notifyStop();
                }

            }
            else if (m_iNextEvent == 2)
            {
                // pause
                m_boolPause = true;
                if (!m_boolVerbose)
                {
                }
                else
                {
                    Logger
                        .getLogger("Sifter")
                        .debug(
                            "Pause request for instance "
                                + m_strName
                                + " at "
                                + strNotifyTime);
                }

            }
            else if (m_iNextEvent == 3)
            {
                // resume
                m_boolPause = false;
                if (!m_boolVerbose)
                {
                }
                else
                {
                    Logger
                        .getLogger("Sifter")
                        .debug(
                            "Resume request for instance "
                                + m_strName
                                + " at "
                                + strNotifyTime);
                }

            }
            else if (m_iNextEvent == 4)
            {
                // build mentor pool
                if (!m_boolVerbose)
                {
                }
                else
                {
                    Logger
                        .getLogger("Sifter")
                        .debug(
                            "Build mentor request for instance "
                                + m_strName
                                + " at "
                                + strNotifyTime);
                }

            }
            else if (m_iNextEvent == 5)
            {
                // reload mentor pool
                if (!m_boolVerbose)
                {
                }
                else
                {
                    Logger.getLogger("Sifter").debug(
                        "Reload mentor pool " + m_strName);
                }
            }
            else
            {
                if (!m_boolVerbose)
                {
                }
                else
                {
                    Logger
                        .getLogger("Sifter")
                        .debug(
                            "Unknown event "
                                + iEvent
                                + " for instance "
                                + m_strName
                                + " at "
                                + strNotifyTime);
                    ;
                }
            }
            // Wakes a thread blocked in pause() so it re-checks the stop and pause flags.
            m_slaveLock.notify();
        }
    }

    /**
     * The method called by the SlaveDispatcher. The first step is to build
     * the mentor lists and then initiate the sifting.  This is to make
     * sure that every sifter has an up to date mentor pool.
     */
    public void run()
    {
        Logger.getLogger("Sifter").debug(
            "\nStarting sifter instance " + m_strName + " at " + new Date());

        // if the configuration contains "rebuild the mentor pool" on start
        // up then set a flag to indicate it.
        boolean boolRedoPool = m_property.getProperty("rebuildmentors") != null;

        // A stopped instance drops its sifters and reports completion instead of initialising
        // again.
        if (stop())
        {
            if (m_boolVerbose)
            {
                Logger
                    .getLogger("Sifter")
                    .debug(
                        " Sifter instance quiting : " + m_strName);
            }
            term();
            dispatcher.slaveFinished();
            return;
        }

        // prime the pump
        initSifter();

    }

    public void updateSiftPriList()
    {
    }

    /**
     * Replaces any leftover priority IDs with the users handed over by the lock, then sifts.
     */
    public void sifterLockAcquired(IntList users)
    {
        // begin sifting
        m_sifteeList.clear();
        m_sifteeList.addAll(users);

        beginSifting();
    }

    /**
     * The priority list is not cleared here, so IDs left from an earlier pass are still used.
     */
    public void sifterLockFailed()
    {
        beginSifting();
    }

    public void finishInit()
    {
        synchronized (m_slaveLock)
        {
            // Back to 6 unless a pause is pending, because getNextSiftee only fetches in state 6.
            // A pending pause keeps 2, so pause() below blocks.
            if (m_iNextEvent != 2)
            {
                m_iNextEvent = 6;
            }
        }

        // A new pool is made on each pass because the restart path in beginSifting destroys the
        // old one.
        siftThreads = new AsyncThreadPool();
        //if paused wait here
        pause();

        // we have finished building mentor lists, now it is time to sift
        if (m_boolVerbose)
        {
            Logger
                .getLogger("Sifter")
                .debug(
                    " Begin sifting :  "
                        + m_strName);
        }
        initiateSift();
    }

    public void initiateSift()
    {
        this.initiateSift(false);
    }

    /**
     * The lock is created once and reused on every later alarm-driven pass.
     */
    public void initiateSift(boolean alarmFired)
    {
        m_lastMaxCheck = System.currentTimeMillis();

        if (sifterLock == null)
        {
            sifterLock =
                new SifterLock(
                    m_strSifterPriorityName,
                    m_strSifterConstraint,
                    m_lMaxPerFetch,
                    this);
        }

        sifterLock.acquireLock(alarmFired);
    }

    /**
     * Timer callback function
     */
    public void fired(Alarm alarm)
    {
        if (m_boolVerbose)
        {
            Logger.getLogger("Sifter").debug(
                "Coming out of sleep to check sift pri");
        }

        // Stored so that beginSifting resets this alarm rather than creating a new one.
        siftAlarm = alarm;

        initiateSift(true);
    }

    public void beginSifting()
    {
        BoolContainer boolPrioritySiftee = new BoolContainer();

        sifterLock.determinePoolBuilding();

        PrefUser pUser = getNextSiftee(boolPrioritySiftee);

        // The loop leaves on stop, on an event other than 6, 2 or 3, while the pool is being
        // built, or when no siftee is left.
        for (;;)
        {
            //if stop quit
            if (stop())
                break;

            if (!keepSifting())
                break;

            // no more users - wait until more show up
            if (pUser == null)
                break;

            // if pause wait
            pause();

            // Unloaded users are skipped. run() is called directly, so each user is sifted on this
            // thread before the next fetch.
            if (pUser != null && pUser.isLoaded())
            {
                // sift this user
                new siftDispatcher(
                    this,
                    pUser,
                    m_siftInstance,
                    boolPrioritySiftee.value)
                    .run();

            }
            pUser = getNextSiftee(boolPrioritySiftee);
        }

        // Released on every exit from the loop, before sleeping or restarting.
        sifterLock.releaseLock();

        // If we don't have a sift pool to fill up
        // so set the next event for when we come back from our slumber
        if (pUser == null)
        {
            // Sleep until later
            if (siftAlarm == null)
            {
                // The interval is in seconds, for example 60 gives 60000 ms. The alarm is created
                // once and reset afterwards.
                siftAlarm =
                    factory.createAlarm(
                        (AlarmListener) this,
                        null,
                        m_updateInterval * 1000);
            }
            else
            {
                siftAlarm.reset(m_updateInterval * 1000);
            }
        }
        else
        {
            // remove pooled threads
            siftThreads.destroy();

            // A pending user means the loop quit for stop, an event or pool building. Sifters are
            // dropped and run() either finishes (if stopped) or reinitialises sifters and mentor
            // pools.
            term();

            Logger.getLogger("Sifter").debug(
                " Sifter instance " + m_strName + " restarting at " + new Date());

            this.run();
        }
    }

    public boolean isVerbose()
    {
        return m_boolVerbose;
    }

    /**
     * Method called when a sift thread finishes.
     *
     * @param toUser the user whose sifting has finished
     */
    public void doneSifting(PrefUser toUser)
    {
        // don't process any more sifters
        if (stop())
            return;

        // Commits are skipped once the instance is stopped.
        toUser.commit();
        sifterLock.doneSifting(toUser);
    }

    /**
     * Returns the list of sifters in this group.
     */
    public ArrayList getSiftGroup()
    {
        return m_siftList;
    }

    /**
     * Indicates whether or not the thread has been stopped.
     *
     * @return indicator of whether or not the thread has been stopped.
     */
    public boolean stop()
    {
        return m_boolStop;
    }

    /**
     * Gets a user for sifting - from the priority list if there is one.
     *
     * @return the next user to sift, or null if there is none.
     */
    private PrefUser getNextSiftee(BoolContainer container)
    {
        PrefUser toUser = null;
        boolean boolPrioritySiftee = false;
        // Priority users come first, then random ones. If the event leaves 6, this may return null
        // or an unloaded user.
        while (!stop() && m_iNextEvent == 6 && (toUser == null || !toUser.isLoaded()))
        {
            toUser = getPrioritySiftee();
            if (toUser != null)
            {
                boolPrioritySiftee = true;
                continue;
            }

            // With sleep_on_no_sift_pri set, only priority users are sifted. Null sends
            // beginSifting to sleep.
            if (m_boolOnlySiftPri)
            {
                if (m_boolVerbose)
                {
                    Logger.getLogger("Sifter").debug("No sift pri's going to sleep");
                }

                return null;
            }
            boolPrioritySiftee = false;
            toUser = m_db.getRandomUser();
        }
        container.value = boolPrioritySiftee;
        return toUser;
    }

    /**
    * Gets a user for sifting from the priority list.
    *
    * @return the next priority user, or null if the list is empty.
    */
    private PrefUser getPrioritySiftee()
    {
        PrefUser toUser = null;
        if (m_sifteeList.size() > 0)
        {
            // The ID is taken from the end and removed, so each ID is tried only once.
            int sifteeID = m_sifteeList.remove(m_sifteeList.size() - 1);

            toUser = PrefUser.findUser(m_db, sifteeID, true);
        }
        return toUser;
    }

    /**
     * Helper function that clears the siftPri values of the list of rowsets
     * passed in
     */
    private boolean clearSiftPri(PrefRowSet users)
    {
        // m_strClearSiftPriSQL sets the priority column to 0 for the user_id bound to its
        // placeholder.
        return m_db.updateFields(m_strClearSiftPriSQL, users);
    }

    private void setupInit()
    {
        currentSifter = 0;
    }

    int currentSifter;

    private void initSifter()
    {

        int i = 0;
        //init sift instance
        m_siftInstance = new ArrayList();
        for (; i < m_siftList.size(); i++)
        {
            PrefEngine pEngine =
                m_db.getEngine((String) m_siftList.get(i));
            BaseSifter pSifter = null;
            // The rating set is checked first, so an engine with both kinds gets a RatingSifter.
            // An engine with neither is logged and skipped, so m_siftInstance can be shorter than
            // m_siftList.
            if (-1 != pEngine.getRatingSetID())
            {
                pSifter = new RatingSifter(pEngine, m_boolVerbose);
            }
            else if (-1 != pEngine.getTransactionFamilyID())
            {
                pSifter = new SaturnSifter(pEngine, m_boolVerbose);
            }
            else
            {
                Logger.getLogger("Sifter").error(
                    MessageFormat.format(
                        LMStrings.getText(
                            LMStrings
                                .IDS_SIFTERSLAVE_NO_ACCEPTABLE_ENGINE),
                        new Object[] { m_siftList.get(i)}));
                continue;
            }
            if (m_boolVerbose)
                pSifter.dumpConfig();
            m_siftInstance.add(pSifter);
        }

        // lockAcquired and lockFailed both end in finishInit.
        mentorPoolLock = new PrefAppLock(4, this, m_strSifterPriorityName);
    }

    /* Initialize the mentor list */
    public void lockAcquired()
    {
        // if the configuration contains "rebuild the mentor pool" on start
        // up then set a flag to indicate it.
        boolean boolRedoPool =
            m_property.getProperty("rebuildmentors") != null && !poolBuilt;

        // The loop ends early on stop, and the remaining sifters are then not loaded.
        for (int i = 0; !stop() && i < m_siftInstance.size(); i++)
        {
            boolean doRebuild;
            synchronized (m_slaveLock)
            {
                // Read under m_slaveLock because notify(int) can change the event from another
                // thread.
                doRebuild =
                    boolRedoPool
                        || ((m_iNextEvent == 4)
                            || ((BaseSifter) m_siftInstance.get(i)).doPoolRebuild());
            }
            // rebuild mentor pool
            if (doRebuild)
            {
                Logger.getLogger("Sifter").debug(
                    "Starting rebuild mentor pool for "
                        + ((BaseSifter) m_siftInstance.get(i)).getName()
                        + " at "
                        + new Date());

                if (!((BaseSifter) m_siftInstance.get(i)).rebuildMentorPool())
                {
                    Logger.getLogger("Sifter").debug(
                        "Rebuild mentor pool for "
                            + ((BaseSifter) m_siftInstance.get(i)).getName()
                            + " aborted"
                            + " at "
                            + new Date());
                }
                else
                {
                    Logger.getLogger("Sifter").debug(
                        "Rebuild mentor pool for "
                            + ((BaseSifter) m_siftInstance.get(i)).getName()
                            + " finished"
                            + " at "
                            + new Date());
                }

                // Set whether or not the rebuild succeeded.
                poolBuilt = true;
            }

            Logger.getLogger("Sifter").debug(
                "Starting load mentor pool for "
                    + ((BaseSifter) m_siftInstance.get(i)).getName()
                    + " at "
                    + new Date());

            // Every sifter is loaded, rebuilt or not. A failure is only logged.
            if (!((BaseSifter) m_siftInstance.get(i)).init())
            {
                Logger.getLogger("Sifter").debug(
                    "Load mentor pool for "
                        + ((BaseSifter) m_siftInstance.get(i)).getName()
                        + " aborted"
                        + " at "
                        + new Date());
            }
            else
            {
                Logger.getLogger("Sifter").debug(
                    "Load mentor pool for "
                        + ((BaseSifter) m_siftInstance.get(i)).getName()
                        + " finished"
                        + " at "
                        + new Date());
            }
        }

        // Released before finishInit, which goes on to sift and may block in pause().
        mentorPoolLock.releaseLock();

        finishInit();
    }

    public void lockFailed()
    {
        finishInit();
    }

    /**
     * Checks the state of this sifter thread, continue sifting or not
     */
    private boolean keepSifting()
    {
        // Pause (2) and resume (3) keep the loop going, because pause() does the waiting. Stop,
        // build and reload (1, 4, 5) end it, and so does pool building.
        return (
            (m_iNextEvent == 6
                || m_iNextEvent == 2
                || m_iNextEvent == 3)
                && !sifterLock.poolBuilding());
    }

    /**
     * Initializes the sifter based on the engine configuration as well as the
     * engines this sifter works with.
     */
    private void init()
    {

        // Only the presence of the property counts; its value is not read.
        m_boolVerbose = m_property.getProperty("verbose") != null;

        PrefEngine pEngine;

        for (int i = 0; i < m_siftList.size(); i++)
        {
            pEngine = m_db.getEngine((String) m_siftList.get(i));
            // For engines "A" and "B" the name becomes "A B ", with a trailing space.
            m_strName = m_strName + pEngine.getName();
            m_strName = m_strName + " ";
        }

        // the mentor set of the first engine supplies the sifter settings
        pEngine = m_db.getEngine((String) m_siftList.get(0));
        // m_siftList must not be empty. The first engine's mentor set supplies every setting
        // below.
        int lMentorSetID = pEngine.getMentorSetID();

        PrefMentorSetInfo info = m_db.getMentorSetMgr().getInfo(lMentorSetID);

        m_strSifterPriorityName = info.getStringAttr("sift_pri");
        // The attribute holds a logical field name, mapped here to the real column name.
        m_strSifterPriorityName = m_db.getDBFieldName(m_strSifterPriorityName);

        m_strClearSiftPriSQL =
            "update "
                + m_db.getDBTableName("user_data")
                + " set "
                + m_strSifterPriorityName
                + " = 0 "
                + " where "
                + m_db.getDBFieldName("user_id")
                + " =  "
                + m_db.getDataSource().getPlaceHolder(
                    1,
                    m_strSifterPriorityName);

        // Matches only users whose priority is positive and equal to the table maximum, which is
        // the top priority tier.
        String strMaxSiftPri =
            " "
                + m_strSifterPriorityName
                + " > 0 and "
                + m_strSifterPriorityName
                + " = ( select max("
                + m_strSifterPriorityName
                + ") from "
                + m_db.getDBTableName("user_data")
                + " )";

        m_strGetSiftPri =
            "select "
                + m_db.getDBFieldName("user_id")
                + " from "
                + m_db.getDBTableName("user_data");

        String strWhere;
        // The constraint is added only when it is non-null and not blank.
        if (m_strSifterConstraint != null
            && !m_strSifterConstraint.trim().equals(""))
        {
            strWhere =
                " where "
                    + m_strSifterConstraint
                    + " and "
                    + strMaxSiftPri;
        }
        else
        {
            strWhere = " where  " + strMaxSiftPri + " ";
        }

        m_strGetSiftPri = m_strGetSiftPri + strWhere;

        // get the interval to update priority list off the mentor set prop's
        Integer iTemp = info.getIntAttr("pri_check_interval");
        // if interval not set in the mentor set, get the interval from the
        // config
        if (iTemp == null)
        {
            // Fallback order: mentor set attribute, then sifter.all.tune, then db.engine.tune,
            // then 60 seconds.
            iTemp =
                m_db.getIntConfigValue(
                    "sifter.all.tune.pri_check_interval");
            if (iTemp == null)
            {
                iTemp =
                    m_db.getIntConfigValue(
                        "db.engine.tune.sifter.pri_check_interval");
            }
        }

        // set the interval for the sifter's thread to sleep.
        if (iTemp != null)
            m_updateInterval = iTemp.intValue();
        else
            m_updateInterval = 60;

        // Default 250 with a floor of 100: a configured 40 becomes 100, while 500 stays 500.
        m_lMaxPerFetch = 250;
        iTemp = info.getIntAttr("pri_list_size");
        //if it isn't set let's look it up from the config
        if (iTemp == null)
        {
            iTemp =
                m_db.getIntConfigValue(
                    "sifter.all.tune.pri_list_size");
            if (iTemp == null)
            {
                iTemp =
                    m_db.getIntConfigValue(
                        "db.engine.tune.sifter.pri_list_size");
            }
        }
        //if it is set, let's set m_lMaxPerFetch to that  value
        if (iTemp != null)
            m_lMaxPerFetch = iTemp.intValue();
        //if it is below 100, raise it to 100
        if (m_lMaxPerFetch < 100)
            m_lMaxPerFetch = 100;

        String strTemp;
        strTemp = info.getStringAttr("constraint");
        //if we actually have a constraint, 
        if (strTemp != null)
        {
            m_strSifterConstraint = strTemp;
        }

        //m_boolOnlySiftPri            
        String strSiftPriOnly =
            info.getStringAttr("sleep_on_no_sift_pri");

        // Missing means false. Only "true", in any case and with surrounding spaces, enables
        // priority-only sifting.
        if (strSiftPriOnly == null)
            strSiftPriOnly = "false";
        m_boolOnlySiftPri = strSiftPriOnly.trim().equalsIgnoreCase("true");

        iTemp = info.getIntAttr("num_sift_threads");

        if (iTemp != null)
            m_lNumSiftThreads = iTemp.intValue();
        // A negative value becomes 0. The log shows the value plus one, so 0 is logged as 1.
        if (m_lNumSiftThreads < 0)
            m_lNumSiftThreads = 0;

        // log the effective settings
        if (m_boolVerbose)
        {
            Logger.getLogger("Sifter").debug(
                "Sifting for engine instances : "
                    + m_strName
                    + "\nnum_sift_threads = "
                    + (m_lNumSiftThreads + 1)
                    + "\npri_check_interval = "
                    + m_updateInterval
                    + "\npri_list_size = "
                    + m_lMaxPerFetch
                    + "\nconstraint = "
                    + m_strSifterConstraint
                    + "\nsleep_on_no_sift_pri = "
                    + strSiftPriOnly
                    + "\n");
        }
    }

    /**
     * Destroys the sifter thread.
     */
    private void term()
    {

        // Emptied so that the next initSifter starts from a fresh list.
        while (m_siftInstance.size() > 0)
        {
            m_siftInstance.remove(0);
        }
    }

    /**
     * Pauses the sifter thread.
     */
    private void pause()
    {
        // The condition is checked again inside the lock, so a resume sent between the checks is
        // not lost.
        while (!stop() && m_boolPause)
        {
            //grabbing the slave lock to keep it in this thread.
            synchronized (m_slaveLock)
            {

                //wait until we are told to resume (or stop)
                if (!stop() && m_boolPause)
                {
                    Logger.getLogger("Sifter").debug(
                        "Pausing sifter instance "
                            + m_strName
                            + " at "
                            + new Date());

                    try
                    {
                        // Interrupts are ignored; the outer loop re-checks stop and pause.
                        m_slaveLock.wait();
                    }
                    catch (InterruptedException e)
                    {
                    }
                }

                if (!m_boolPause)
                {
                    Logger.getLogger("Sifter").debug(
                        "Resuming sifter instance "
                            + m_strName
                            + " at "
                            + new Date());
                }

                // reset the event state, so we can fall through all the way to exiting
                // in the while loops.
                if (m_iNextEvent == 3)
                {
                    // The resume is consumed here, so getNextSiftee, which needs state 6, can
                    // fetch again.
                    m_iNextEvent = 6;
                }

            }
        }
    }

}
