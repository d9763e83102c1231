// Stand-in for the process server's wrapper of a message handed between client and engine.
package com.ibm.bpe.api;

import java.io.Serializable;

public class ClientObjectWrapper implements Serializable {

    private final Object object;

    public ClientObjectWrapper(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
