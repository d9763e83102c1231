/*
 * Runs one background thread that repeatedly sweeps the socket stores of every registered
 * DefaultSocketManager and asks each SocketTimePairList to drop the sockets it can remove.
 * getInstance creates and starts the thread on first use, and creates a new one once the previous
 * thread has been shut down. shutdown only clears the running flag, so the loop ends after its
 * current sleep. register, unregister and the sweep all lock the thread object, so managers cannot
 * be added or removed during a pass.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SocketTimerThread extends Thread 
{
    private List socketManagers= new LinkedList();
    private boolean running = false;
    private static SocketTimerThread thread =null;
    private static Logger logger = LogManager.getLogManager().getLogger(SocketTimerThread.class);

    private SocketTimerThread()
    {
    }

    public static synchronized SocketTimerThread getInstance()
    {
        // A stopped instance is replaced, and managers registered with the old one are not carried
        // over to the new one.
        if(thread == null || !thread.isRunning())
        {
            thread = new SocketTimerThread();
            // Set before start so the run loop does not exit at once.
            thread.running = true;
            thread.start();
        }
        return thread;
    }

    public static void shutdownInstance()
    {
    	if((thread != null) && (thread.isRunning())) 
    	{
    		thread.shutdown();
    	}
    }

    public synchronized void register(DefaultSocketManager socketMgr)
    {
        socketManagers.add(socketMgr);
    }

    public synchronized void unregister(DefaultSocketManager socketMgr)
    {
        socketManagers.remove(socketMgr);
    }

    public boolean isRunning()
    {
        return running;
    }

    public synchronized void shutdown()
    {
        running = false;
    }

    /**
     * Returns a copy so callers can iterate without holding the lock.
     */
    public synchronized List getSocketManagers()
    {
        return new LinkedList(socketManagers);
    }

    public void run()
    {
        if(logger.isLogging(112))
            logger.text(112, "run", "Socket Monitoring started....");
        for(; running; )
            try
            {
            	// The sleep is the smallest manager socket timeout, capped at 60000 ms; for
            	// example, timeouts of 30000 and 90000 give a 30000 ms sleep.
            	long shortest_timeout = 60000;
            	
                synchronized(this)
                {
                    for(int c = 0; c < socketManagers.size(); c++)
                    {
                    	DefaultSocketManager mgr = (DefaultSocketManager)socketManagers.get(c);
                    	if(shortest_timeout > mgr.getSocketTimeout())
                    	{
                    		shortest_timeout = mgr.getSocketTimeout();
                    	}
                        process(mgr);
                    }

                }
                try
                {
                    if(logger.isLogging(112))
                        logger.text(112, "run", "Socket Monitoring sleeping....");
                    sleep(shortest_timeout);
                }
                catch(InterruptedException interruptedexception) { }
            }
            catch(Throwable t)
            {
                // A failed pass is logged and printed, and the loop carries on while running is
                // still set.
                if(logger.isLogging(112))
                    logger.text(100, "run", t.getMessage(), t);
                System.err.println((new StringBuffer()).append("Error executing SocketTimerThread: ").append(t).toString());
                t.printStackTrace();
            }

    }

    private void process(DefaultSocketManager socketMgr)
    {
        if(logger.isLogging(112))
            logger.text(112, "process", "entry");
        // The manager's lock keeps its callers from changing the store during the pass.
        try
        {
            synchronized(socketMgr)
            {
                for(Iterator keys = socketMgr.getSocketStore().keySet().iterator(); keys.hasNext();)
                {
                    String key = (String)keys.next();
                    SocketTimePairList list = (SocketTimePairList)socketMgr.getSocketStore().get(key);
                    // removeAll keeps pairs that are connected, still valid and not yet writable,
                    // and removes the rest.
                    list.removeAll();
                }
            }

        }
        catch(IOException iOException) { }
        if(logger.isLogging(112))
            logger.text(112, "process", "exit");
    }
}
