// Stand-in for the process server's human task API (com.ibm.task.api): the checked exception of
// its task manager.
package com.ibm.task.api;

public class TaskException extends Exception {

    public TaskException(String message) {
        super(message);
    }
}
