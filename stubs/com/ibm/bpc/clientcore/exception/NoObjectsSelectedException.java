// Stand-in for an exception of the process server's client library (com.ibm.bpc.clientcore).
package com.ibm.bpc.clientcore.exception;

import com.ibm.bpc.clientcore.ClientException;

public class NoObjectsSelectedException extends ClientException {

    public NoObjectsSelectedException(Object[] params) {
        super("com.ibm.bpc.clientcore", "NoObjectsSelectedException", params, null, null);
    }
}
