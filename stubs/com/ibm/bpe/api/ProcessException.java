// Stand-in for the process server's business process API (com.ibm.bpe.api): the checked base of
// its engine exceptions.
package com.ibm.bpe.api;

public class ProcessException extends Exception {

    public ProcessException(String message) {
        super(message);
    }
}
