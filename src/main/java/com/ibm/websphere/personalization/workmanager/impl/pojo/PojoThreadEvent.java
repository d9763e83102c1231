/*
 * Carries a task and an event type code to ThreadListeners for the plain-thread implementation;
 * PojoTaskWrapper builds one with type 4 before the task runs and one with type 2 after.
 * startDuration is never assigned in this class, so getStartDuration() returns 0, and
 * getException() always returns null.
 */
package com.ibm.websphere.personalization.workmanager.impl.pojo;

import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadEvent;

public class PojoThreadEvent implements ThreadEvent {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    long startDuration;
    int type;
    Task task;

    /**
     * Constructor
     * 
     * @param _task
     * @param _type
     */
    public PojoThreadEvent(Task _task, int _type) {
        task = _task;
        type = _type;
    }
    

    /**
     * {@inheritDoc} 
     */
    public Exception getException() {
        return null;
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
