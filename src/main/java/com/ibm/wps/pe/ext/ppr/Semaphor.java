/*
 * Tracks a list of running Runnables and lets one thread block until all of them have reported
 * their end, or until a wait passes with no end reported. Callers pair beginRunnable before the
 * work with endRunnable after it. waitForRunnablesToEnd waits on this object's monitor and is
 * woken by each endRunnable.
 */
package com.ibm.wps.pe.ext.ppr;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * The class {@link Semaphor} keeps track of the currently running threads and allows to wait up to a specified timeout for
 * the threads to finish.
 */
public class Semaphor
{
    private static final Logger logger = LogManager.getLogManager().getLogger(Semaphor.class);

    private List threads; 
    /**
     * Timeout in milliseconds; zero, the default, makes waitForRunnablesToEnd wait with no limit,
     * since wait(0) waits until notified.
     */
    private int MAX_TIMEOUT = 0; 

    public Semaphor() 
    {
        threads = new ArrayList();
    }
    
    public Semaphor(int timeOutInMs)
    {
        this();
        MAX_TIMEOUT = timeOutInMs;
    }

    public synchronized void beginRunnable(Runnable r) 
    {
        threads.add(r); 
    }
    
    public synchronized void endRunnable(Runnable r) 
    {
        if (threads.remove(r)) 
            notifyAll();
        else {
            // An end for a Runnable that is not in the list drops every remaining entry, so any
            // waiter finds the list empty and returns.
            logger.message(101, "endRunnable",
                PortletContainerMessages.CANCEL_AWAITING_THREAD_0);
            threads.clear();
            notifyAll();
        }
    }
    
    public synchronized void waitForRunnablesToEnd() 
    {
        final boolean loggingFINE = logger.isLogging(112);
        final boolean loggingFINER = logger.isLogging(111);
        
        if (loggingFINE)
            logger.entry(112, "waitForRunnablesToEnd", new Object[]{new Integer(threads.size()), new Integer(
                    MAX_TIMEOUT)});
        
        long currentTime = System.currentTimeMillis();
        long endTime = currentTime + MAX_TIMEOUT;
        
        while (!threads.isEmpty()) {
            try {
                wait(MAX_TIMEOUT);    
            } catch (InterruptedException iex) {
                if (loggingFINER)
                    logger.text(111, "waitForRunnablesToEnd",
                        "Interruption occured while waiting for threads to finish.", iex);
            } finally {
                currentTime = System.currentTimeMillis();

                if (MAX_TIMEOUT > 0) {
                    // The limit applies to each gap between wake-ups, not to the total, because
                    // endTime is reset after every wake. With 500 ms, an end at 300 ms leaves 200
                    // ms, so the next deadline becomes 800 ms; 500 ms with no end gives restTime
                    // 0, and the loop stops with Runnables still listed.
                    final long restTime = endTime - currentTime;
                    
                    if (restTime <= 0) {
                        logger.message(101, "waitForRunnablesToEnd",
                            PortletContainerMessages.TIMEOUT_AWAITING_THREAD_1, new Object[]{ "parallelRenderingWaitTimeOut" });
                        break;
                    }
                }
                
                endTime = currentTime + MAX_TIMEOUT;
            }
        }
        
        if (loggingFINE)
            logger.exit(112, "waitForRunnablesToEnd", new Integer(threads.size()));
    }
}
