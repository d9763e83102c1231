/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.WorkManager). */
package com.ibm.websphere.asynchbeans;

import java.util.ArrayList;

/**
 * Lists the calls for starting, running and joining work and for naming an asynch scope.
 */
public interface WorkManager {
    long INDEFINITE = Long.MAX_VALUE;
    long IMMEDIATE = 0;
    boolean JOIN_AND = true;
    boolean JOIN_OR = false;

    WorkItem startWork(Work work) throws WorkException, IllegalArgumentException;

    WorkItem startWork(Work work, boolean isDaemon) throws WorkException, IllegalArgumentException;

    WorkItem startWork(Work work, WorkListener listener) throws WorkException, IllegalArgumentException;

    WorkItem startWork(Work work, long timeoutForStart, WorkListener listener) throws WorkException, IllegalArgumentException;

    WorkItem startWork(Work work, long timeoutForStart, WorkListener listener, boolean isDaemon) throws WorkException, IllegalArgumentException;

    void doWork(Work work) throws WorkException;

    void doWork(Work work, WorkListener listener) throws WorkException;

    boolean join(ArrayList workItems, boolean joinAnd, int timeoutMillis);

    AsynchScope findOrCreateAsynchScope(String name);
}
