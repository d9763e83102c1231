/*
 * Provides a WorkManager that can only run work synchronously: doWork(Work) starts the work on a
 * new thread and blocks until that thread ends. Every other method calls notImplemented, which
 * throws an Error, so scopes, event sources, listeners, work items and asynchronous starts all
 * fail at once when called. The null or false returns after those calls are never reached; they
 * are there because notImplemented is declared void, so the compiler still requires a return
 * statement.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.websphere.asynchbeans.AsynchScope;
import com.ibm.websphere.asynchbeans.EventSource;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkListener;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.asynchbeans.WorkWithExecutionContext;

import java.util.ArrayList;

import javax.ejb.DuplicateKeyException;

/**
 * Mock implementation of WebSphere Work manager.
 *
 */
public class WorkManagerMock implements WorkManager {

    /**
     * Throws an Error, which passes through catch blocks for WorkException or Exception; the
     * throws clause adds nothing to checking since Error is unchecked.
     */
    private void notImplemented() throws Error {
        throw new Error("This feature is not implemented in WorkManagerMock");
    }
    
    public WorkWithExecutionContext create(Work work) throws IllegalArgumentException {
        this.notImplemented();
        return null;
    }
    
    public EventSource createEventSource() {
        this.notImplemented();
        return null;
    }
    
    /**
     * Overloads taking a WorkListener fail with Error; the listener is never notified.
     */
    public void doWork(Work work, WorkListener wl) throws WorkException, IllegalArgumentException {
        this.notImplemented();
    }
    
    /**
     * Runs the work on its own thread but waits for it, so the call returns only after run
     * finishes; an exception thrown by the work ends that thread and is not passed back to the
     * caller.
     */
    public void doWork(Work work) throws WorkException, IllegalArgumentException {
        boolean done = false;
        Thread thread = new Thread(work);
        thread.start();
        // Each interrupt during join is swallowed and the join retried, so the caller cannot be
        // interrupted out of the wait and its interrupt status is not set again afterwards.
        while (!done) {
            try {
                thread.join();
                done = true;
            }
            catch (InterruptedException ignore) {
            }
        }
    }
    
    public void doWork(WorkWithExecutionContext work, WorkListener wl) throws WorkException, IllegalArgumentException {
        this.notImplemented();
    }
    
    public void doWork(WorkWithExecutionContext work) throws WorkException {
        this.notImplemented();
    }
    
    /**
     * Fails with Error instead of waiting on the items; the max flag and timeout are not read.
     */
    public boolean join(ArrayList items, boolean max, int ms) {
        this.notImplemented();
        return false;
    }
    
    public WorkItem startWork(Work work, boolean wi) throws WorkException, IllegalArgumentException {
        this.notImplemented();
        return null;
    }
    
    public WorkItem startWork(Work work, long time, WorkListener wl, boolean wi) throws WorkException, IllegalArgumentException {
        this.notImplemented();
        return null;
    }
    
    public WorkItem startWork(Work work, long time, WorkListener wl) throws WorkException, IllegalArgumentException {
        this.notImplemented();
        return null;
    }

    public WorkItem startWork(Work work) throws WorkException, IllegalArgumentException {
        this.notImplemented();
        return null;
    }

    public WorkItem startWork(Work work, WorkListener wl) throws WorkException, IllegalArgumentException {
        this.notImplemented();
        return null;
    }
    
    public WorkItem startWork(WorkWithExecutionContext work, boolean wi) throws WorkException {
        this.notImplemented();
        return null;
    }
    
    public WorkItem startWork(WorkWithExecutionContext work, long time, WorkListener wl, boolean wi) throws WorkException, IllegalArgumentException {
        this.notImplemented();
        return null;
    }
    
    public WorkItem startWork(WorkWithExecutionContext work, long time, WorkListener wl) throws WorkException, IllegalArgumentException {
        this.notImplemented();
        return null;
    }
    
    public WorkItem startWork(WorkWithExecutionContext work) throws WorkException {
        this.notImplemented();
        return null;
    }
    
    /**
     * Asynch scope creation and lookup fail with Error, so DuplicateKeyException is never thrown
     * here.
     */
    public AsynchScope createAsynchScope(String key) throws DuplicateKeyException {
        this.notImplemented();
        return null;
    }
    
    public AsynchScope findAsynchScope(String key) {
        this.notImplemented();
        return null;
    }
    
    public AsynchScope findOrCreateAsynchScope(String key) {
        this.notImplemented();
        return null;
    }
    
    public void addListener(Object listener, int mask) throws IllegalArgumentException {
        this.notImplemented();
    }
    
    public void addListener(Object listener) throws IllegalArgumentException {
        this.notImplemented();
    }
    
    public Object getEventTrigger(Class classId, boolean local) {
        this.notImplemented();
        return null;
    }

    public Object getEventTrigger(Class classId) {
        this.notImplemented();
        return null;
    }
    
    public void removeListener(Object listener) {
        this.notImplemented();
    }
    
    


}
