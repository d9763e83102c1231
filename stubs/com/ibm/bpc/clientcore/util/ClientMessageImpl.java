// Stand-in for the process server's client library (com.ibm.bpc.clientcore): a message key with
// its parameters.
package com.ibm.bpc.clientcore.util;

import java.util.Arrays;

public class ClientMessageImpl implements ClientMessage {

    private final String key;
    private final Object[] params;

    public ClientMessageImpl(String key, Object[] params) {
        this.key = key;
        this.params = params;
    }

    public String toString() {
        return key + Arrays.asList(params);
    }
}
