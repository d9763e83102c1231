package com.ibm.websphere.personalization.publish.request;

import com.ibm.websphere.personalization.publish.task.DeleteMode;

import java.util.Calendar;

/**
 * Describes a publish request that originates from a particular owner: the
 * target to publish into, the delete mode and the data needed for it.
 */
public interface IPublishRequestInfo {
    /**
     * Returns the unique id of the user that started the request.
     * 
     * @return String
     */
    public String getOwnerId();

    /**
     * The unique taskId for this publish request
     * 
     * @return String
     */
    public String getTaskId();

    /**
     * The workspace path into which to publish
     * 
     * @return String
     */
    public String getTargetWorkspace();

    /**
     * The repository path into which to publish
     * 
     * @return String
     */
    public String getTargetRepository();

    /**
     * Returns the delete mode that was chosen for this publish request; see the
     * DeleteMode object for more information
     * 
     * @return DeleteMode
     */
    public DeleteMode getDeleteMode();

    /**
     * This returns the sourceWorkspaceUuid. This must be set if a smart delete
     * operation is used
     * 
     * @return String uuid
     */
    public String getSourceWorkspaceUuid();

    /**
     * This returns the start time for this publish request.
     * 
     * @return Calendar
     */
    public Calendar getPublishStartTime();

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Vendor.";
}
