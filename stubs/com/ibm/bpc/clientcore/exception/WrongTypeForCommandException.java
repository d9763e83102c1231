// Stand-in for an exception of the process server's client library (com.ibm.bpc.clientcore).
package com.ibm.bpc.clientcore.exception;

import com.ibm.bpc.clientcore.ClientException;

public class WrongTypeForCommandException extends ClientException {

    public WrongTypeForCommandException(Object[] params) {
        super("com.ibm.bpc.clientcore", "WrongTypeForCommandException", params, null, null);
    }

    public WrongTypeForCommandException(Object[] params, Throwable cause) {
        super("com.ibm.bpc.clientcore", "WrongTypeForCommandException", params, null, cause);
    }
}
