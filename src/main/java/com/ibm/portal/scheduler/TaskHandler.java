package com.ibm.portal.scheduler;

import com.ibm.portal.ObjectID;

/**
 * Same callback without a parameter map. run may throw any Exception.
 */
public interface TaskHandler {
    /**
     * Callback for the scheduler. This method is called by the
     * scheduler when a given job executes.
     *
     * @param jobName the name of the executing job
     * @param jobID the id of the executing job
     */
    public void run(String jobName, ObjectID jobID) throws Exception;
}
