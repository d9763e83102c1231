// Stand-in for an exception of the process server's client library (com.ibm.bpc.clientcore).
package com.ibm.bpc.clientcore.exception;

import com.ibm.bpc.clientcore.ClientException;

public class InvalidContextException extends ClientException {

    public InvalidContextException(Object[] params, Throwable cause) {
        super("com.ibm.bpc.clientcore", "InvalidContextException", params, null, cause);
    }
}
