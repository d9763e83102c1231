// Stand-in for an exception of the process server's business process API (com.ibm.bpe.api).
package com.ibm.bpe.api;

public class EngineCannotDeleteProcessException extends BpelException {

    public EngineCannotDeleteProcessException(String message) {
        super(message);
    }
}
