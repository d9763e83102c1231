// Stand-in for the process server's business process API (com.ibm.bpe.api): the base of the
// engine's process exceptions.
package com.ibm.bpe.api;

public class BpelException extends ProcessException {

    public BpelException(String message) {
        super(message);
    }
}
