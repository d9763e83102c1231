package com.ibm.wps.util;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * The timer on this thread wakes up after each refresh interval (at least five
 * minutes) and calls the refresh() method on the subscriber.
 *
 * 
 */
public class UpdateTimer extends Thread {

    /** logger */
    private static final Logger logger =
            LogManager.getLogManager().getLogger(UpdateTimer.class);

    /**
     * 300000 ms, also the lower bound for every refresh interval.
     */
    public final static int SCAN_RATE = 5 * 60 * 1000; // 5 minute scan rate

    /**
     * The last time this file has been modified
     * 
     */
    private long lastModified = 0;

    /**
     * Time between refreshes
     * 
     */
    private long refreshRate = 0;

    /**
     * The object to be refreshed
     * 
     */
    private Refreshable subscriber = null;

    /**
     * UpdateTimer Constructor 
     * Creates a new thread that has a timer that refreshes the subscriber.
     * The subscriber will be checked every 300000 milliseconds.
     *
     * @param object
     */
    public UpdateTimer(Refreshable object) {
        this(object, SCAN_RATE);
    }

    /**
     * UpdateTimer Constructor 
     * Creates a new thread that has a timer that refreshes the subscriber.
     * Refresh intervals below the scan rate are raised to the scan rate.
     *
     * @param object
     * @param refresh
     */
    public UpdateTimer(Refreshable object, int refresh) {
        super();
        subscriber  = object;
        // Shorter intervals are raised: 60000 becomes 300000, while 600000 stays.
        refreshRate = (refresh > SCAN_RATE) ? refresh : SCAN_RATE;
        // Daemon, so a running timer never keeps the JVM from exiting. It is set here because
        // setDaemon fails once the thread has started.
        setDaemon(true);                                    // daemon thread
        setPriority(Thread.MIN_PRIORITY);
    }


    /**
     * Method run
     *
     */
    public void run() {
        try {
            while (true) {
                // Sleeps before the first refresh, so the subscriber is not refreshed at start. A
                // runtime exception from refresh() ends the thread.
                Thread.sleep(refreshRate); // sleep for the refresh interval
                subscriber.refresh();
            }
        } catch (InterruptedException e) {
            // Interrupting the thread is the only way to leave the loop.
            logger.message(100, "run", EngineMessages.ERROR_UPT_STOPPING_MONITOR, e); 
        }
    }

}
