/*
 * Keeps the state of one publish task and prints a localized line to a PrintStream on each
 * lifecycle callback. The started, completed, failed and cancelled callbacks update the state and
 * time before printing, while taskMessage only replaces the current message. Each printed line is
 * a status key formatted with the event time and the message text in the constructor's locale.
 */
package com.ibm.websphere.personalization.publish.cli;

import com.ibm.websphere.personalization.publish.PublishMessage;
import com.ibm.websphere.personalization.publish.PublishMessages;
import com.ibm.websphere.personalization.publish.task.IModifiablePublishTaskStatus;
import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;
import com.ibm.websphere.personalization.publish.task.IUserInfo;
import com.ibm.websphere.personalization.publish.task.PublishTaskState;

import java.io.PrintStream;
import java.util.Date;
import java.util.Locale;

/**
 * Displays task status on a PrintStream
 *
 */
public class PrintWriterPublishTaskStatus implements IModifiablePublishTaskStatus {
    private static final String COPYRIGHT = "Licensed Materials - Property "
            + "of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, "
            + "2004 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Vendor.";

    /**
     * True once task info has been given, whether by the full constructor or by setTaskInfo, so
     * the info can be written only once.
     */
    private boolean _fInfoSet = false;
    private String _taskId = null;
    /**
     * Stays SOURCE_NOT_STARTED until taskStarted runs.
     */
    private PublishTaskState _status = PublishTaskState.SOURCE_NOT_STARTED;
    private Date _startTime = null, _finishTime = null;
    private IPublishTaskInfo _info = null;
    private IUserInfo _user = null;
    private PublishMessages _bundle = null;
    private PublishMessage _message = null;
    private PrintStream _output = null;
    private Locale _locale = null;

    public PrintWriterPublishTaskStatus(String taskId, IPublishTaskInfo info, IUserInfo user, PrintStream stream, Locale locale) {
        super();
        // A stream is required because every callback prints to it.
        if (stream == null) throw new IllegalArgumentException("Must specify a PrintStream");

        _locale = locale;
        // A null locale falls back to the default, which also chooses the message bundle.
        if (_locale == null) _locale = Locale.getDefault();
        _output = stream;
        _bundle = new PublishMessages(_locale);

        _user = user;

        _taskId = taskId;
        _info = info;
        _fInfoSet = true;
    }

    /**
     * Leaves the stream and the message bundle null, while the callbacks print through both; only
     * the five-argument constructor sets them.
     */
    public PrintWriterPublishTaskStatus() {
        super();
    }

    public String getTaskId() {
        return _taskId;
    }

    public PublishTaskState getStatus() {
        return _status;
    }

    public Date getStartTime() {
        // Before taskStarted this returns the epoch Date(0) rather than null, whereas
        // getFinishTime returns null until the task ends.
        if (_startTime == null) return new Date(0); // Not started yet
        return _startTime;
    }

    public IPublishTaskInfo getTaskInfo() {
        return _info;
    }

    public void setTaskInfo(IPublishTaskInfo info) {
        // Info can be set once, so after the full constructor any call throws.
        if (_fInfoSet) throw new IllegalStateException("Info already set");

        _fInfoSet = true;
        _info = info;
    }

    public IUserInfo getUserInfo() {
        return _user;
    }

    public Date getFinishTime() {
        return _finishTime;
    }

    public String getStatusMessage(Locale locale) {
        // With no message yet an empty string is returned, so a callback given a null message
        // prints an empty text.
        return (_message != null) ? _message.getMessage(locale) : "";
    }

    public void taskCancelled(Date finishTime, PublishMessage message) {
        // Specific call-back upon cancellation of publish job
        _status = PublishTaskState.SOURCE_CANCELLED;
        _finishTime = finishTime;
        setStatusMessage(message);

        // For example, a cancellation at time t with message m prints the PZNLOAD_STATUS_CANCELLED
        // text with {0} as t.toString() and {1} as the text of m in the stored locale.
        _output.println(_bundle.getString(PublishMessages.PZNLOAD_STATUS_CANCELLED,
            new Object[]{finishTime.toString(), getStatusMessage(_locale)}));
    }

    protected void setStatusMessage(PublishMessage message) {
        _message = message;
    }

    public void taskCompleted(Date finishTime, PublishMessage message) {
        // Specific call-back upon completion of publish job
        _status = PublishTaskState.SOURCE_COMPLETED;
        _finishTime = finishTime;
        setStatusMessage(message);

        _output.println(_bundle.getString(PublishMessages.PZNLOAD_STATUS_COMPLETED,
                new Object[]{finishTime.toString(), getStatusMessage(_locale)}));
    }

    public void taskFailed(Date finishTime, PublishMessage message) {
        // Specific call-back upon failure of publish job
        _status = PublishTaskState.SOURCE_FAILED;
        _finishTime = finishTime;
        setStatusMessage(message);

        _output.println(_bundle.getString(PublishMessages.PZNLOAD_STATUS_FAILED,
                new Object[]{finishTime.toString(), getStatusMessage(_locale)}));
    }

    public void taskStarted(Date startTime, PublishMessage message) {
        _status = PublishTaskState.SOURCE_RUNNING;
        _startTime = startTime;
        setStatusMessage(message);

        _output.println(_bundle.getString(PublishMessages.PZNLOAD_STATUS_STARTED,
                new Object[]{startTime.toString(), getStatusMessage(_locale)}));
    }


    public void taskMessage(Date currentTime, PublishMessage message) {
        // Does not change the state or the times.
        setStatusMessage(message);

        _output.println(_bundle.getString(PublishMessages.PZNLOAD_STATUS_MESSAGE,
                new Object[]{currentTime.toString(), getStatusMessage(_locale)}));
    }
}
