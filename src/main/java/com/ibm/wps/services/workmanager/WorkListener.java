package com.ibm.wps.services.workmanager;

/**
 * Is told of each step of a work that the work manager runs.
 */
public interface WorkListener {

    void workAccepted(WorkEvent event);

    void workRejected(WorkEvent event);

    void workStarted(WorkEvent event);

    void workCompleted(WorkEvent event);
}
