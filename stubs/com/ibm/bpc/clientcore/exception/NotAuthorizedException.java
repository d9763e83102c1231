// Stand-in for an exception of the process server's client library (com.ibm.bpc.clientcore).
package com.ibm.bpc.clientcore.exception;

import com.ibm.bpc.clientcore.ClientException;

public class NotAuthorizedException extends ClientException {

    public NotAuthorizedException(Object[] params) {
        this(params, null);
    }

    public NotAuthorizedException(Object[] params, Throwable cause) {
        super("com.ibm.bpc.clientcore", "NotAuthorizedException", params, null, cause);
    }
}
