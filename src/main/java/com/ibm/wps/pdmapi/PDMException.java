package com.ibm.wps.pdmapi;

/**
 * A document manager operation failed; the message is the error the content server reported.
 */
public class PDMException extends Exception {

    public PDMException(String message) {
        super(message);
    }
}
