/*
 * Holds the progress of one publish task in plain fields, written through the callback methods and
 * read by callers that poll it. taskStarted, taskCompleted, taskFailed and taskCancelled each set
 * the state and a timestamp and replace the message. taskMessage replaces only the message. No
 * transition is checked, so the last call wins; for example, taskFailed after taskCancelled leaves
 * SOURCE_FAILED.
 */
package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.publish.PublishMessage;

import java.util.Date;
import java.util.Locale;

/**
 * Status of a publish task, updated as the task progresses.
 */
public class MultithreadedPublishTaskStatus implements IModifiablePublishTaskStatus
{
    private static final String COPYRIGHT = IConstants.COPYRIGHT;
    
    /**
     * Set to true in the only constructor, so setTaskInfo throws on every instance of this class.
     */
    private boolean _fInfoSet = false;
    private String _taskId = null;
    /**
     * Stays SOURCE_NOT_STARTED until the first taskStarted call.
     */
    private PublishTaskState _status = PublishTaskState.SOURCE_NOT_STARTED;
    private Date _startTime = null;
    private Date _finishTime = null;
    private IPublishTaskInfo _info = null;
    private IUserInfo _user = null;
    private PublishMessage _message = null;
    
    public MultithreadedPublishTaskStatus( String taskId, IPublishTaskInfo info, IUserInfo user )
    {
        _taskId = taskId;
        _info = info;
        _user = user;
        _fInfoSet = true;
    }
        
    public String getTaskId()
    {
        return _taskId;
    }

    public PublishTaskState getStatus()
    {
        return _status;
    }

    /**
     * Before taskStarted, this returns the epoch, new Date(0), instead of null. getFinishTime, by
     * contrast, returns null until a terminal call.
     */
    public Date getStartTime()
    {
        if ( _startTime == null )
            return new Date( 0 );
        return _startTime;
    }
    public void setStartTime( Date date )
    {
        _startTime = date;
    }

    public IPublishTaskInfo getTaskInfo()
    {
        return _info;
    }
    public void setTaskInfo( IPublishTaskInfo info )
    {
        if ( _fInfoSet )
            throw new IllegalStateException( "Info already set" );
        _fInfoSet = true;
        _info = info;
    }
    
    public IUserInfo getUserInfo()
    {
        return _user;
    }
    
    public Date getFinishTime()
    {
        return _finishTime;
    }

    /**
     * Returns "" when no message has been recorded yet; otherwise it returns the message localized
     * for the given locale.
     */
    public String getStatusMessage( Locale locale )
    {
        return ( _message != null ) ? _message.getMessage( locale ) : "";
    }
    protected void setStatusMessage( PublishMessage message )
    {
        _message = message;
    }
    
    public void taskCancelled( Date finishTime, PublishMessage message )
    {
        _status = PublishTaskState.SOURCE_CANCELLED;
        _finishTime = finishTime;
        setStatusMessage( message );
    }

    public void taskCompleted( Date finishTime, PublishMessage message )
    {
        _status = PublishTaskState.SOURCE_COMPLETED;
        _finishTime = finishTime;
        setStatusMessage( message );
    }

    public void taskFailed( Date finishTime, PublishMessage message )
    {
        _status = PublishTaskState.SOURCE_FAILED;
        _finishTime = finishTime;
        setStatusMessage( message );
    }

    public void taskStarted( Date startTime, PublishMessage message )
    {
        _status = PublishTaskState.SOURCE_RUNNING;
        _startTime = startTime;
        setStatusMessage( message );
    }
    
    public void taskMessage( Date currentTime, PublishMessage message )
    {
        setStatusMessage( message );
    }    
}
