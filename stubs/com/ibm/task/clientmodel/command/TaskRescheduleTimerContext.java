// Stand-in for the process server's task client model (com.ibm.task.clientmodel): the context of
// the command that reschedules a task's timer, handed in by the client.
package com.ibm.task.clientmodel.command;

import com.ibm.task.clientmodel.util.TaskTimer;

public interface TaskRescheduleTimerContext {

    TaskTimer getTaskTimer();
}
