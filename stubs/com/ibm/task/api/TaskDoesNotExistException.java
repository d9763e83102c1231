// Stand-in for an exception of the process server's human task API (com.ibm.task.api).
package com.ibm.task.api;

public class TaskDoesNotExistException extends ObjectDoesNotExistException {

    public TaskDoesNotExistException(String message) {
        super(message);
    }
}
