/*
 * Copies a WorkEvent's exception, start duration and work into a ThreadEvent and translates its
 * type code into the ThreadEvent code set. The task is the event's work cast to Task; for work
 * submitted by WasThreadAdapter, that is the WasWork wrapper and not the caller's original task.
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.asynchbeans.WorkEvent;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadEvent;

public class WasThreadEvent implements ThreadEvent {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    Exception exception;
    long startDuration;
    int type;
    Task task;

    /**
     * Constructor 
     * 
     * @param evt
     */
    public WasThreadEvent(WorkEvent evt) {
        exception = evt.getException();
        startDuration = evt.getStartDuration();
        task = (Task)evt.getWork();
        // map the WorkEvent type onto the ThreadEvent type
        switch(evt.getType()) {
            // Codes 1, 2, 3 and 4 become 1, 3, 4 and 2, matching the 4 for started and 2 for
            // completed that PojoTaskWrapper sends; any other code leaves type at 0.
            case 1: type = 1; break;
            case 2: type = 3; break;
            case 3: type = 4; break;
            case 4: type = 2; break;
            default: break;
        }
    }
    

    /**
     * {@inheritDoc} 
     */
    public Exception getException() {
        return exception;
    }
    /**
     * {@inheritDoc} 
     */
    public long getStartDuration() {
        return startDuration;
    }
    /**
     * {@inheritDoc} 
     */
    public int getType() {
        return type;
    }
    /**
     * {@inheritDoc} 
     */
    public Task getTask() {
        return task;
    }
}
