// Stand-in for the process server's client library (com.ibm.bpc.clientcore): the checked exception
// of its client commands, named by a message catalog, key, parameters and message id.
package com.ibm.bpc.clientcore;

import java.util.Arrays;

public class ClientException extends Exception {

    public ClientException(String catalog, String messageKey, Object[] params, String messageId, Throwable cause) {
        super((messageId == null ? "" : messageId + " ") + catalog + ":" + messageKey
                + (params == null ? "" : Arrays.asList(params)), cause);
    }
}
