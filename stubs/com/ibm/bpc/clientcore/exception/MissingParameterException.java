// Stand-in for an exception of the process server's client library (com.ibm.bpc.clientcore).
package com.ibm.bpc.clientcore.exception;

import com.ibm.bpc.clientcore.ClientException;

public class MissingParameterException extends ClientException {

    public MissingParameterException(Object[] params) {
        super("com.ibm.bpc.clientcore", "MissingParameterException", params, null, null);
    }
}
