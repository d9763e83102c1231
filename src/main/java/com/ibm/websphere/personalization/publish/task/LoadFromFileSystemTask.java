/*
 * Loads prepared files into a remote server through the same three-request sequence as the HTTP
 * task: start, data send, commit. The difference is that the target URL, the start request info
 * and the list of import files all come from the PublishSettings object rather than from the task
 * info. The task info is still used for authentication and the target path, and the status
 * supplies the task id and the user info. Each step must succeed before the next is sent. Outcomes
 * are reported only through the status object, which release() may clear at any time.
 */
package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.PublishMessage;
import com.ibm.websphere.personalization.publish.cli.PublishSettings;
import com.ibm.websphere.personalization.publish.command.commit.PublishCommitExecutor;
import com.ibm.websphere.personalization.publish.command.commit.PublishCommitParameters;
import com.ibm.websphere.personalization.publish.command.data.AbstractPublishDataExecutor;
import com.ibm.websphere.personalization.publish.command.data.FileImportDataExecutor;
import com.ibm.websphere.personalization.publish.command.data.PublishDataParameters;
import com.ibm.websphere.personalization.publish.command.start.PublishStartExecutor;
import com.ibm.websphere.personalization.publish.command.start.PublishStartParameters;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;

/**
 * This task imports prepared data from the file system into the target
 * server given by the publish settings.
 * 
 * By using the request info from the settings and the files to load, the 
 * FileImportDataExecutor handles the transfer of the data to the remote server. 
 */
public class LoadFromFileSystemTask
        implements IPublishTask
{
    private static final String COPYRIGHT = IConstants.COPYRIGHT;
    private static final Logger log = LogFactory.getLog( LoadFromFileSystemTask.class );

    /**
     * Shared with release(), which cancels through it and then sets it to null. getStatus()
     * returns null afterwards.
     */
    private IModifiablePublishTaskStatus _status = null;
    /**
     * Never cleared. It provides the servlet URL, the start request info and the files sent in the
     * data step.
     */
    private PublishSettings _settings = null;

    /**
     * Create a new LoadFromFileSystemTask; load the prepared data into the target 
     * server.
     */
    public LoadFromFileSystemTask( IModifiablePublishTaskStatus status, PublishSettings settings )
    {
        // Both arguments are required, so run() can dereference them without checks until
        // release() clears the status.
        if ( status == null )
            throw new IllegalArgumentException( "Task must be created with a status object" );
        if ( settings == null )
            throw new IllegalArgumentException( "Task must be created with a settings object" );
        _status = status;
        _settings = settings;
    }

    public IPublishTaskStatus getStatus()
    {
        return _status;
    }

    /**
     * Cancel the task. The run method may not be interrupted
     * immediately.
     */
    public void release()
    {
        // cancel the task 
        if ( _status != null )
            _status.taskCancelled( Calendar.getInstance()
                    .getTime(), new PublishMessage( "publish.error.taskTerminated", null ) );
        // null out the data structures.
        _status = null;
    }

    /******** Helper functions ********/

    protected Date getCurrentTime()
    {
        // Every timestamp after the start comes from here, giving the current time in
        // milliseconds.
        return new Date( System.currentTimeMillis() );
    }

    /**
     * Load the prepared data into the target server
     */
    public void run()
    {
        if ( log.isEntryExitEnabled() )
            log.entering( LoadFromFileSystemTask.class.getName(), "run", new Object[]{} );

        try
        {
            // set the start time   
            Calendar publishStartTime = Calendar.getInstance();
            // Marks the task running before any network call, so a poller sees SOURCE_RUNNING even
            // while the start request is pending.
            _status.taskStarted( publishStartTime.getTime(), new PublishMessage( "publish.message.locatingTarget", null ) );

            // figure out the correct servlet URL, and the publish start parameters
            URL url = _settings.getTargetPublishServletUrl();
            PublishStartParameters startParams = new PublishStartParameters();
            // The request info is built from the settings together with the task id and the start
            // time. No remote-user fallback or task validation step happens here.
            PublishStartExecutor startCmd = new PublishStartExecutor( url, startParams, _settings.getPublishRequestInfo( _status.getTaskId(), publishStartTime ) );
            // All three requests use the credentials held in the task info, even though the URL
            // comes from the settings.
            startCmd.setAuthentication( _status.getTaskInfo() );
            startCmd.execute();

            // If the server refuses the start, nothing is sent and the task fails with the
            // server's result message as its argument.
            if ( ! startCmd.isSuccessful() ) {
                _status.taskFailed(
                        getCurrentTime(),
                        new PublishMessage( "publish.error.task.startRequestRejected_S", new Object[]{ startCmd.getResult()
                                .getMessage() } ) );
                return;
            }
            
            // Reached only after an accepted start; this replaces the "locating target" message.
            _status.taskMessage( getCurrentTime(), new PublishMessage( "publish.message.requestAccepted", null ) );
            if ( log.isDebugEnabled() )
                log.debug( "run", "sending data" );

            PublishDataParameters params = new PublishDataParameters();
            params.setTaskId( _status.getTaskId() );
            // The target path comes from the task info, not from the settings.
            params.setTargetPath( _status.getTaskInfo().getPublishTargetPath() );
            // The data executor receives the import files from the settings along with the shared
            // start time, so the data is tied to the same publish as the start request.
            AbstractPublishDataExecutor dataCmd = new FileImportDataExecutor( url, params, _status.getTaskInfo(), _status.getUserInfo(), publishStartTime, _settings.getImportFiles() );
            dataCmd.setAuthentication( _status.getTaskInfo() );
            dataCmd.execute();

            if ( log.isDebugEnabled() )
                log.debug( "run", "data sent" );
            // A failed data send returns before any commit is requested.
            if ( ! dataCmd.isSuccessful() ) {
                log.debug( "couldn't send data", null );
                _status.taskFailed(
                        getCurrentTime(),
                        new PublishMessage( "publish.error.task.unableToSendData_S",
                                new Object[]{ dataCmd.getResult().getMessage() } ) );
                return;
            }

            // Only reached after both the start and the data send have succeeded.
            _status.taskMessage( getCurrentTime(), new PublishMessage( "publish.message.commitPublish", null ) );
            if ( log.isDebugEnabled() )
                log.debug( "run", "request commit on server" );

            PublishCommitParameters commitParams = new PublishCommitParameters();
            commitParams.setTaskId( _status.getTaskId() );
            // The commit action is set on parameters carrying the same task id used in the data
            // step, so the server can match the commit to the data it received.
            commitParams.setCommitAction();

            PublishCommitExecutor commitCmd = new PublishCommitExecutor( url, commitParams );
            commitCmd.setAuthentication( _status.getTaskInfo() );
            commitCmd.execute();
            // The final state is either completed or failed. A failed commit reuses the data-send
            // error key together with the commit result's message.
            if ( commitCmd.isSuccessful() )                
                _status.taskCompleted( getCurrentTime(), new PublishMessage( "publish.message.succeeded", null ) );
            else
                _status.taskFailed(
                        getCurrentTime(),
                        new PublishMessage( "publish.error.task.unableToSendData_S",
                                new Object[]{ commitCmd.getResult().getMessage() } ) );

        } catch ( RuntimeException e ) {
            // Logging happens before the status is touched, so the exception is recorded even if
            // the status has already been released.
            log.error( LoadFromFileSystemTask.class.getName(), "run", "unexpected exception", e );
            // Any runtime exception marks the task failed with a generic key, unless release() has
            // already dropped the status. The details go only to the log.
            IModifiablePublishTaskStatus status = _status;
            if ( status != null )
                status.taskFailed( getCurrentTime(), new PublishMessage( "publish.error.unknown", null ) );
        }
        if ( log.isEntryExitEnabled() )
            log.exiting( LoadFromFileSystemTask.class.getName(), "run" );
    }    
}
