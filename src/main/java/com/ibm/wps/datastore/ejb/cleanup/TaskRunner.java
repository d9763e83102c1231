package com.ibm.wps.datastore.ejb.cleanup;

import com.ibm.websphere.scheduler.TaskStatus;

/**
 * A runner that the scheduler task bean calls for every task it processes. The runners are bound
 * as a list under the name SchedulerTaskBean.EXT_POINT.
 */
public interface TaskRunner
{
    /**
     * Runs for the given task.
     * @param status the status of the task the scheduler processes
     */
    void run(TaskStatus status);
}
