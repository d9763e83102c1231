/*
 * Runs a task on its own thread, sending a started notification before it and a completed
 * notification after it to every ThreadListener in the list shared with the adapter that built
 * this wrapper. Each round of notifications holds the list's lock, so listeners are called one at
 * a time in list order.
 */
package com.ibm.websphere.personalization.workmanager.impl.pojo;

import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadEvent;
import com.ibm.websphere.personalization.workmanager.ThreadListener;

import java.util.ArrayList;
import java.util.Iterator;

public class PojoTaskWrapper implements Runnable {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    Task task;
    ArrayList listeners;

    public PojoTaskWrapper(Task t, ArrayList l) {
        this.task = t;
        this.listeners = l;
    }

    public void run() {
        synchronized(listeners) {
            Iterator iter = listeners.iterator();
            // event type 4: started
            ThreadEvent e = (ThreadEvent)new PojoThreadEvent(task,4);
            while(iter.hasNext()) {
                ((ThreadListener)iter.next()).threadStarted(e);
            }
        }

        // If run() throws, the completed notification below is not sent and the exception ends the
        // thread.
        task.run();

        synchronized(listeners) {
            Iterator iter = listeners.iterator();
            // event type 2: completed
            ThreadEvent e = (ThreadEvent)new PojoThreadEvent(task,2);
            while(iter.hasNext()) {
                ((ThreadListener)iter.next()).threadCompleted(e);
            }
        }
    }
}
