// Stand-in for an exception of the process server's client library (com.ibm.bpc.clientcore).
package com.ibm.bpc.clientcore.exception;

import com.ibm.bpc.clientcore.ClientException;

public class CommunicationException extends ClientException {

    public CommunicationException(Object[] params, Throwable cause) {
        super("com.ibm.bpc.clientcore", "CommunicationException", params, null, cause);
    }
}
