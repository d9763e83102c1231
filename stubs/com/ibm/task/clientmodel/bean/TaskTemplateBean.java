// Stand-in for the process server's task client model (com.ibm.task.clientmodel): a task template
// as a client lists it.
package com.ibm.task.clientmodel.bean;

import com.ibm.task.api.TKTID;

public class TaskTemplateBean {

    private final TKTID id;
    private final String name;
    private final String namespace;

    public TaskTemplateBean(TKTID id, String name, String namespace) {
        this.id = id;
        this.name = name;
        this.namespace = namespace;
    }

    public TKTID getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }
}
