// Stand-in for an exception of the process server's human task API (com.ibm.task.api).
package com.ibm.task.api;

public class TaskIsSuspendedException extends WrongStateException {

    public TaskIsSuspendedException(String message) {
        super(message);
    }
}
