// Stand-in for the process server's task client model (com.ibm.task.clientmodel): a work item, the
// reason a user, a group or everybody holds for an object.
package com.ibm.task.clientmodel.bean;

import com.ibm.bpe.api.OID;

public class WorkItemBean {

    private final OID objectID;
    private final int reason;
    private final String owner;
    private final String groupName;
    private final boolean everybody;

    public WorkItemBean(OID objectID, int reason, String owner, String groupName, boolean everybody) {
        this.objectID = objectID;
        this.reason = reason;
        this.owner = owner;
        this.groupName = groupName;
        this.everybody = everybody;
    }

    /** The work item's id: its object, reason and holder. */
    public String getID() {
        return objectID + "@" + reason + "@" + (everybody ? "EVERYBODY" : owner != null ? owner : groupName);
    }

    public OID getObjectID() {
        return objectID;
    }

    public int getReason() {
        return reason;
    }

    public String getOwner() {
        return owner;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isAssignedToEverybody() {
        return everybody;
    }
}
