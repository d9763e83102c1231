/*
 * Wraps a task as asynchbeans Work so it can be released from another thread. run() records the
 * executing thread under guard for as long as the task runs. release() forwards to the task and
 * then interrupts that thread if one is recorded.
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.personalization.workmanager.Task;

public class WasWork  implements Task, Work {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private Task task_;
    private Thread thread = null;
    private Object guard;

    WasWork(Task task) {
        this.task_ = task;
        this.guard = new Object();
    }

    public void release() {
        task_.release();
        synchronized(guard) {
            if(thread!=null) thread.interrupt();
        }
    }

    public void run() {
        //update the current thread, so it can be released by an async call to release()
        synchronized(guard) {
            thread = Thread.currentThread();
        }
        try {
            task_.run();
        } finally {
            synchronized(guard) {
                // Cleared in finally so that a release() after the task ends does not interrupt a
                // container thread that has moved on to other work.
                thread = null;
            }
        }
    }
}
