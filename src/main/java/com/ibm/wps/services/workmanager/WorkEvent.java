package com.ibm.wps.services.workmanager;

/**
 * Tells a work listener what happened to a work: its type is one of the constants below.
 */
public interface WorkEvent {

    /** The work was accepted for running. */
    int WORK_ACCEPTED = 1000;

    /** The work has ended, normally or with the exception of the event. */
    int WORK_COMPLETED = 1001;

    /** The work was rejected. */
    int WORK_REJECTED = 1002;

    /** The work has started. */
    int WORK_STARTED = 1003;

    int getType();

    Work getWork();

    /** @return the exception that the work ended with, or <code>null</code> */
    WorkException getException();
}
