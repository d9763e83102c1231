// Stand-in for the process server's task client model (com.ibm.task.clientmodel): a work item with
// its task's display name.
package com.ibm.task.clientmodel.bean;

import com.ibm.bpc.clientcore.util.LocalisedString;
import com.ibm.bpe.api.OID;

public class WorkItemBeanExt extends WorkItemBean {

    private final String taskName;

    public WorkItemBeanExt(OID objectID, int reason, String owner, String groupName, boolean everybody, String taskName) {
        super(objectID, reason, owner, groupName, everybody);
        this.taskName = taskName;
    }

    public LocalisedString getTaskDisplayName() {
        return locale -> taskName;
    }

    public String getErrorID() {
        return getID();
    }
}
