/* Stand-in for the application server's default work manager (the asynchronous beans work manager
 * that the server binds at wm/default; the launcher binds this one there): startWork runs each work
 * on a daemon thread of its own, doWork on the caller's thread; a work item's status is the WorkEvent
 * type of its last state (accepted, started, completed). It takes no work listeners, keeps no asynch
 * scopes (alarms), joins no work items and has no event triggers. */
package com.ibm.ws.asynchbeans;

import com.ibm.websphere.asynchbeans.AsynchScope;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkEvent;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkListener;
import com.ibm.websphere.asynchbeans.WorkManager;
import java.util.ArrayList;

public class WorkManagerImpl implements WorkManager {
    private final String name;

    public WorkManagerImpl(String name) {
        this.name = name;
    }

    public WorkItem startWork(Work work) {
        return startWork(work, INDEFINITE, null, false);
    }

    public WorkItem startWork(Work work, boolean isDaemon) {
        return startWork(work, INDEFINITE, null, isDaemon);
    }

    public WorkItem startWork(Work work, WorkListener listener) {
        return startWork(work, INDEFINITE, listener, false);
    }

    public WorkItem startWork(Work work, long timeoutForStart, WorkListener listener) {
        return startWork(work, timeoutForStart, listener, false);
    }

    public WorkItem startWork(Work work, long timeoutForStart, WorkListener listener, boolean isDaemon) {
        Item item = new Item(work, listener);
        Thread thread = new Thread(item, name);
        thread.setDaemon(true);
        thread.start();
        return item;
    }

    public void doWork(Work work) {
        new Item(work, null).run();
    }

    public void doWork(Work work, WorkListener listener) {
        new Item(work, listener).run();
    }

    public boolean join(ArrayList workItems, boolean joinAnd, int timeoutMillis) {
        throw new UnsupportedOperationException("this work manager joins no work items");
    }

    public AsynchScope findOrCreateAsynchScope(String scopeName) {
        throw new UnsupportedOperationException("this work manager keeps no asynch scopes");
    }

    private static final class Item implements WorkItem, Runnable {
        private final Work work;
        private volatile int status = WorkEvent.WORK_ACCEPTED;

        Item(Work work, WorkListener listener) {
            if (listener != null) {
                throw new UnsupportedOperationException("this work manager takes no work listeners");
            }
            this.work = work;
        }

        public void run() {
            status = WorkEvent.WORK_STARTED;
            try {
                work.run();
            } finally {
                status = WorkEvent.WORK_COMPLETED;
            }
        }

        public int getStatus() {
            return status;
        }

        public Object getEventTrigger(Class triggerInterface) {
            throw new UnsupportedOperationException("a work item of this work manager has no event triggers");
        }
    }
}
