/*
 * Tracks the progress of one publish task: its task id, the request info that started it, a
 * PublishRequestState, and start and finish times. The state starts at TARGET_NOT_PROCESSED and
 * setStatus refuses null, so getStatus never returns null. An unset start time reads back as the
 * epoch, while an unset finish time reads back as null.
 */
package com.ibm.websphere.personalization.publish.request;

import java.util.Date;

public class PublishRequestStatusImpl implements IPublishRequestStatus {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Vendor.";

    private String _taskId = null;
    private PublishRequestState _status = PublishRequestState.TARGET_NOT_PROCESSED;
    private Date _startTime = null;
    private Date _finishTime = null;
    private IPublishRequestInfo _info = null;

    public PublishRequestStatusImpl() {
    }

    /**
     * The task id is stored separately from info and is not taken from or checked against
     * info.getTaskId().
     */
    public PublishRequestStatusImpl(String taskId, IPublishRequestInfo info) {
        _taskId = taskId;
        _info = info;
    }

    /**
     * @return the _taskId
     */
    public String getTaskId() {
        return _taskId;
    }

    /**
     * @param taskId the _taskId to set
     */
    public void setTaskId(String taskId) {
        this._taskId = taskId;
    }

    /**
     * @return the _status
     */
    public PublishRequestState getStatus() {
        return _status;
    }

    /**
     * @param status the _status to set
     */
    public void setStatus(PublishRequestState status) {
        // Null is refused, so the field keeps its last valid state.
        if (status == null) {
            throw new IllegalStateException("Must specify a state for this object");
        }

        this._status = status;
    }

    /**
     * @return the _startTime
     */
    public Date getStartTime() {
        // Returns a new Date(0) on each call while unset, and the field itself stays null.
        if (_startTime == null) {
            return new Date(0);
        }
        return _startTime;
    }

    /**
     * @param time the startTime to set
     */
    public void setStartTime(Date time) {
        _startTime = time;
    }

    public IPublishRequestInfo getRequestInfo() {
        return _info;
    }

    public void setRequestInfo(IPublishRequestInfo info) {
        _info = info;
    }

    /**
     * Null until setFinishTime is called with a value.
     */
    public Date getFinishTime() {
        return _finishTime;
    }

    public void setFinishTime(Date date) {
        _finishTime = date;
    }

    /**
     * Prints raw fields, so an unset start time appears as null rather than the epoch; the request
     * info is rendered through its own toString.
     */
    public String toString() {
        StringBuffer sbf = new StringBuffer();

        sbf.append("[PublishRequestStatusImpl");
        sbf.append(" taskId=");
        sbf.append(_taskId);
        sbf.append(" status=");
        sbf.append(_status);
        sbf.append(" startTime=");
        sbf.append(_startTime);
        sbf.append(" finishTime=");
        sbf.append(_finishTime);
        sbf.append(" info=");
        sbf.append(_info);
        sbf.append("]");

        return sbf.toString();
    }
}
