/*
 * Adapts a plain java.lang.Thread to the ThreadAdapter interface by forwarding start, interrupt,
 * join and the daemon flag to it. The constructor wraps the task in a PojoTaskWrapper and creates
 * the thread without starting it. The listener list is handed to the wrapper by reference, so
 * listeners added after construction are still the ones the wrapper notifies.
 */
package com.ibm.websphere.personalization.workmanager.impl.pojo;

import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadListener;

import java.util.ArrayList;

public class PojoThreadAdapter implements ThreadAdapter {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private Thread thread;
    private long maxStartWait = 6000;
    ArrayList listeners = new ArrayList();

    public PojoThreadAdapter(Task task) {
        thread = new Thread(new PojoTaskWrapper(task,listeners));
    }

    /**
     * {@inheritDoc} 
     */
    public void start() {
        // A Thread can be started only once; a second call throws IllegalThreadStateException.
        thread.start();
    }

    /**
     * {@inheritDoc} 
     */
    public void interrupt() {
        thread.interrupt();
    }

    /**
     * {@inheritDoc} 
     */
    public void join() throws InterruptedException {
        thread.join();
    }
    
    /**
     * {@inheritDoc} 
     */
    public void setDaemon(boolean isDaemon) {
        // Must come before start(), since Thread.setDaemon throws IllegalThreadStateException on a
        // live thread.
        thread.setDaemon(isDaemon);
    }

    /**
     * {@inheritDoc} 
     */
    public boolean isDaemon() {
        return thread.isDaemon();
    }

    /**
     * {@inheritDoc} 
     */
    public long getMaxStartWait() {
        return maxStartWait;
    }
    
    /**
     * {@inheritDoc} 
     */
    public void setMaxStartWait(long millis) {
        maxStartWait = millis;
    }

    /**
     * {@inheritDoc} 
     */
    public void addThreadListener(ThreadListener listener) {
        listeners.add(listener);
    }
    
    /**
     * {@inheritDoc} 
     */
    public void removeThreadListener(ThreadListener listener) {
        listeners.remove(listener);
    }
}
