/*
 * Runs a task as asynchbeans work and turns the WorkManager's WorkListener callbacks into
 * ThreadListener calls. start() submits a WasWork wrapper with this object as listener, then
 * blocks on startGuard until workStarted, workCompleted or workRejected records an outcome, or
 * until maxStartWait runs out. The started, failed and failException fields are shared between the
 * caller of start() and the container's callback threads, and they are set under startGuard.
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkEvent;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkListener;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.ThreadEvent;
import com.ibm.websphere.personalization.workmanager.ThreadListener;

import java.util.ArrayList;
import java.util.Iterator;

public class WasThreadAdapter implements ThreadAdapter, WorkListener {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private Work work;
    private WorkManager workManager;
    private WorkItem workItem;
    private boolean isDaemon = false;
    private long maxStartWait = 6000;
    
    private Object startGuard = new Object();
    private boolean started = false;
    private boolean failed = false;
    private boolean accepted = false;
    private Exception failException = null;
    
    private ArrayList listeners = new ArrayList();

    WasThreadAdapter(Task task, WasWorkManagerWrapper wmWrapper) {
        work = new WasWork(task);
        workManager = wmWrapper.getWorkManager();
    }

    public void start() throws ThreadAdapterException {
        //start a thread
        long t1 = System.currentTimeMillis();
        try {
            // maxStartWait also serves as the container's start timeout, and this object is
            // registered for the WorkListener callbacks below; any submission failure is rethrown
            // as ThreadAdapterException.
            workItem = workManager.startWork(work,maxStartWait,this,isDaemon);
        } catch (Throwable t) {
            throw new ThreadAdapterException(t);
        }

        //await thread start
        synchronized(startGuard) {
            // The wait is what remains of maxStartWait after submission: with 6000 ms and a
            // startWork call that took 1500 ms, start() waits at most 4500 ms more, and it skips
            // waiting once the budget is spent.
            long elapsed = System.currentTimeMillis() - t1;
            long waitMore = maxStartWait - elapsed;
            if(waitMore > 0 && !started && !failed) {
                try {
                    startGuard.wait(waitMore);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and start() goes on to check the outcome
                    // instead of throwing InterruptedException.
                    Thread.currentThread().interrupt();
                }
            }
        }
        if(started) return;

        //if we got here, the thread failed to start
        synchronized(startGuard) {
            // Rechecked under the lock because workStarted may have run after the wait ended;
            // setting failed makes any later workStarted record the work as not started and
            // release it.
            if(started) return;
            failed = true;
        }
        // failException holds the rejection's exception if workRejected ran, and null after a
        // plain timeout.
        throw new ThreadAdapterException(failException,"ThreadStartError");
    }

    public void interrupt() {
        if(workItem==null) return;
        // only work items in status 1 or 3 are released
        switch(workItem.getStatus()) {
            case 1:
            case 3:
                // release() goes through the Work proxy the work item provides rather than through
                // the work field.
                Work proxy = (Work) workItem.getEventTrigger(Work.class);
                proxy.release();
                break;
            default:
                break;
        }
    }

    public void join() throws InterruptedException {
        if(workItem==null) return;
        // only work items in status 1 or 3 are joined
        switch(workItem.getStatus()) {
            case 1:
            case 3:
                // WorkManager.join takes a list of work items, so the single item is put in a
                // one-element list.
                ArrayList works = new ArrayList(1);
                works.add(workItem);
                workManager.join(works,false,-1);
                break;
            default:
                break;
        }
    }

    public void setDaemon(boolean daemon) {
        isDaemon = daemon;
    }

    public boolean isDaemon() {
        return isDaemon;
    }

    public long getMaxStartWait() {
        return maxStartWait;
    }

    public void setMaxStartWait(long millis) {
        maxStartWait = millis;
    }

    public boolean accepted() {
        return accepted;
    }

//BEGIN - WorkListener methods
    public void workAccepted(WorkEvent event) {
        accepted = true;
        synchronized(listeners) {
            Iterator iter = listeners.iterator();
            ThreadEvent e = (ThreadEvent)new WasThreadEvent(event);
            while(iter.hasNext()) {
                ((ThreadListener)iter.next()).threadAccepted(e);
            }
        }
    }

    public void workRejected(WorkEvent ev) {
        synchronized (startGuard) {
            // Records the failure and wakes start(), which then throws ThreadAdapterException
            // carrying this event's exception.
            this.failed = true;
            this.failException = ev.getException();
            startGuard.notifyAll();
        }
        synchronized(listeners) {
            Iterator iter = listeners.iterator();
            ThreadEvent e = (ThreadEvent)new WasThreadEvent(ev);
            while(iter.hasNext()) {
                ((ThreadListener)iter.next()).threadRejected(e);
            }
        }
    }

    public void workStarted(WorkEvent event) {
        synchronized (startGuard) {
            // If start() already gave up and set failed, the work counts as not started and is
            // passed to interrupt() below so it can be released.
            this.started = (this.failed ? false : true);
            startGuard.notifyAll();
        }

        if ( !this.started )
            interrupt();

        synchronized(listeners) {
            Iterator iter = listeners.iterator();
            ThreadEvent e = (ThreadEvent)new WasThreadEvent(event);
            while(iter.hasNext()) {
                ((ThreadListener)iter.next()).threadStarted(e);
            }
        }
    }

    public void workCompleted(WorkEvent event) {
    	//ensure that a thread that started always notifies the startGuard
        synchronized (this.startGuard) {
            this.started = (this.failed ? false : true);
            this.startGuard.notifyAll();
        }
        
        synchronized(listeners) {
            Iterator iter = listeners.iterator();
            ThreadEvent e = (ThreadEvent)new WasThreadEvent(event);
            while(iter.hasNext()) {
                ((ThreadListener)iter.next()).threadCompleted(e);
            }
        }
    }
//END - WorkListener methods

    public void addThreadListener(ThreadListener listener) {
        synchronized(listeners) {
            listeners.add(listener);
        }
    }
    public void removeThreadListener(ThreadListener listener) {
        synchronized(listeners) {
            listeners.remove(listener);
        }
    }
}
