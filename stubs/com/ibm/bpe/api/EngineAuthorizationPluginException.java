// Stand-in for an exception of the process server's business process API (com.ibm.bpe.api).
package com.ibm.bpe.api;

public class EngineAuthorizationPluginException extends BpelException {

    public EngineAuthorizationPluginException(String message) {
        super(message);
    }
}
