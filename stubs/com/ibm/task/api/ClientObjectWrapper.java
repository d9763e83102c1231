// Stand-in for the human task API's wrapper of a message handed between client and task manager.
package com.ibm.task.api;

import java.io.Serializable;

public class ClientObjectWrapper implements Serializable {

    private final Object object;

    public ClientObjectWrapper() {
        this(null);
    }

    public ClientObjectWrapper(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
