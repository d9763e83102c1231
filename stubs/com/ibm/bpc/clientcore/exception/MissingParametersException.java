// Stand-in for an exception of the process server's client library (com.ibm.bpc.clientcore).
package com.ibm.bpc.clientcore.exception;

import com.ibm.bpc.clientcore.ClientException;

public class MissingParametersException extends ClientException {

    public MissingParametersException(Object[] params) {
        super("com.ibm.bpc.clientcore", "MissingParametersException", params, null, null);
    }
}
