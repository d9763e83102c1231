/*
 * Runs each submitted Runnable on its own thread adapter from the work manager's thread factory,
 * and keeps a map of live adapters keyed by the task's hash-code string. addWork registers this
 * pool as the adapter's listener and records the adapter before starting it. threadCompleted
 * removes the entry when the thread finishes. destroy sets the ending flag under the shared
 * monitor, which stops both new work and map removals, then joins every adapter still recorded.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

import com.ibm.wcp.runtime.feedback.lm.LMWorkManagerFactory;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadEvent;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;
import com.ibm.websphere.personalization.workmanager.ThreadListener;

import java.util.HashMap;
import java.util.Iterator;

public class AsyncThreadPool implements ThreadListener
{
    /**
     * Lock shared by addWork, threadCompleted and destroy for reading and changing ending and the
     * task map.
     */
    Object monitor = new Object();

    boolean ending = false;

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    ThreadFactory factory = null;

    HashMap taskList;


    /*
     * Constructor.
     */
    public AsyncThreadPool()
    {
        taskList = new HashMap();

        // If the factory lookup fails, the error is only logged and factory stays null, so every
        // later addWork returns false.
        try
        {
            factory = LMWorkManagerFactory.getThreadFactory();
        }
        catch (Exception e)
        {
            Logger.getLogger("Server").error(e);
        }
    }

    public void threadStarted(ThreadEvent e)
    {
    }

    public void threadCompleted(ThreadEvent e)
    {
        ThreadAdapter t2 = null;

        synchronized (monitor)
        {
            // Once destroy has set ending, entries are left in place so the map does not change
            // while destroy walks it.
            if (!ending)
            {
                t2 = (ThreadAdapter) taskList.remove(((AsyncPoolTask)e.getTask()).getId());
            }
        }
    }

    public void threadAccepted(ThreadEvent e)
    {
    }

    public void threadRejected(ThreadEvent e)
    {
    }


    public boolean addWork(Runnable pWork)
    {
        AsyncPoolTask task;
        ThreadAdapter t1;
        
        if (factory == null)
        {
            return false;
        }
        task = new AsyncPoolTask(pWork);
        t1 = factory.createThreadAdapter(task);
        // The listener and the map entry are set before start, so a thread that completes at once
        // still finds its entry to remove. Runnables with equal hash codes share a key, so the
        // later put replaces the earlier adapter in the map.
        synchronized (monitor)
        {
            if (ending)
            {
                return false;
            }

            t1.addThreadListener(this);
            taskList.put(task.getId(), t1);
        }

        try
        {
            t1.start();
            return true;
        }
        catch (Exception e)
        {
            Logger.getLogger("Server").error(e);
            return false;
        }
    }

    public void destroy()
    {
        synchronized (monitor)
        {
            ending = true;
        }
        // No lock is held while iterating. This relies on ending being set first: addWork then
        // refuses new entries and threadCompleted stops removing them.
        Iterator iter = taskList.values().iterator();
        while (iter.hasNext())
        {
            // An interrupted join is ignored and the loop moves on to the next adapter.
            try
            {
                ThreadAdapter adapter = (ThreadAdapter) iter.next();
                adapter.join();
            }
            catch (InterruptedException e)
            {}
        }
    }
}
