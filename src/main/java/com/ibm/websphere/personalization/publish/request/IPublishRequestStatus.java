package com.ibm.websphere.personalization.publish.request;

import java.util.Date;

/**
 * Status of one publish request, identified by its task id.
 */
public interface IPublishRequestStatus
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - " + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


    /**
     * Get the task id for the task as a unique identifier.
     *
     * @return the task id.
     */
    public String getTaskId();


    /**
     * Return the nominal start time of the publish request
     */
    public java.util.Date getStartTime();

    /**
     * Return the ending time for the publish task.
     */
    public java.util.Date getFinishTime();

    /**
     * The parameters the request was made with; PublishRequestStatusImpl returns null until they
     * are set.
     */
    public IPublishRequestInfo getRequestInfo();

    /**
     * PublishRequestStatusImpl never returns null here and starts at TARGET_NOT_PROCESSED.
     */
    public PublishRequestState getStatus();

}
