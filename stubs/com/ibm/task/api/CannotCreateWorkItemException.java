// Stand-in for an exception of the process server's human task API (com.ibm.task.api).
package com.ibm.task.api;

public class CannotCreateWorkItemException extends TaskException {

    public CannotCreateWorkItemException(String message) {
        super(message);
    }
}
