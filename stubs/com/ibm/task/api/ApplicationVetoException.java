// Stand-in for an exception of the process server's human task API (com.ibm.task.api).
package com.ibm.task.api;

public class ApplicationVetoException extends TaskException {

    public ApplicationVetoException(String message) {
        super(message);
    }
}
