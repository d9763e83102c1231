// Stand-in for an exception of the process server's client library (com.ibm.bpc.clientcore): the
// errors of a command on several selected objects, by object id.
package com.ibm.bpc.clientcore.exception;

import com.ibm.bpc.clientcore.ClientException;

import java.util.Map;

public class ErrorsInCommandException extends ClientException {

    private final Map errors;

    public ErrorsInCommandException(Map errors) {
        super("com.ibm.bpc.clientcore", "ErrorsInCommandException", new Object[] {errors.keySet()}, null, null);
        this.errors = errors;
    }

    public Map getErrors() {
        return errors;
    }
}
