package com.ibm.portal.scheduler;

import com.ibm.portal.ObjectID;

import java.util.Map;

/**
 * Scheduler callback that also receives the job's key-value parameters. run may throw any
 * Exception.
 */
public interface ParameterizedTaskHandler {
    /**
     * Callback for the scheduler. This method is called by the
     * scheduler with a set of parameters when a given job executes.
     *
     * @param jobName the name of the executing job
     * @param jobID the id of the executing job
     * @param parameters a map of key-value parameters
     */
    public void run(String jobName, ObjectID jobID, Map<String,String> parameters) throws Exception;
}
