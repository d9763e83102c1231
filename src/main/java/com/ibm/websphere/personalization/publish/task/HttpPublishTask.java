/*
 * Runs one publish against a remote server in three requests, all sent to the same target URL and
 * authenticated from the task info: a start request, a send of data built from an export, and a
 * commit. Each request must succeed before the next one is sent. The first failure records
 * taskFailed on the status and returns. Progress and the outcome reach callers only through the
 * shared status object: taskStarted first, taskMessage between steps, then a completion or failure
 * call. release() cancels through that same status object and then drops it, so run() must
 * tolerate finding the field cleared.
 */
package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.PublishMessage;
import com.ibm.websphere.personalization.publish.command.commit.PublishCommitExecutor;
import com.ibm.websphere.personalization.publish.command.commit.PublishCommitParameters;
import com.ibm.websphere.personalization.publish.command.data.AbstractPublishDataExecutor;
import com.ibm.websphere.personalization.publish.command.data.CmExportDataExecutor;
import com.ibm.websphere.personalization.publish.command.data.PublishDataParameters;
import com.ibm.websphere.personalization.publish.command.start.PublishStartExecutor;
import com.ibm.websphere.personalization.publish.command.start.PublishStartParameters;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;

/**
 * HttpPublishTask.
 *
 * When run, this task requests a publish start at the target URL,
 * sends the exported data and then asks the server to commit.
 * 
 * <pre> Usage:
 *     HttpPublishTask task = new HttpPublishTask( status );
 *     
 *     // run the task in another thread
 *     Thread t = new Thread( task );
 *     
 *     // perform any other processing
 *     ...
 *     
 *     // wait for the task to complete
 *     t.join();
 * </pre>
 */
public class HttpPublishTask implements IPublishTask
{
	private static final String COPYRIGHT = IConstants.COPYRIGHT;
    private static final Logger log = LogFactory.getLog(HttpPublishTask.class);

	/**
	 * Set once by the constructor and read at every step of run(). release() sets it to null,
	 * after which getStatus() also returns null.
	 */
	private IModifiablePublishTaskStatus _status = null;
	
	/**
	 * Create a publish task with a certain status 
	 */
	public HttpPublishTask( IModifiablePublishTaskStatus status )
	{
		if ( status == null )
			throw new IllegalArgumentException( "Task must be created with a status object" );
			
		_status = status;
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
        // Records the cancellation before dropping the reference. A second release() sees null and
        // reports nothing.
        if ( _status != null )
            _status.taskCancelled( Calendar.getInstance().getTime(), new PublishMessage( "publish.error.taskTerminated", null ) );
        _status = null;
	}
	
    /******** Helper functions ********/
    
    protected void publishSuccessful()
    {
        // Records success at the current time. Only run() calls this, and only after the commit
        // request succeeds.
        _status.taskCompleted( getCurrentTime(), new PublishMessage( "publish.message.succeeded", null ) );
    }
    
    /**
     * Wraps the error key and its message arguments in a PublishMessage and marks the task failed
     * at the current time.
     */
    protected void publishFailed( String errorKey, Object[] args )
    {
        _status.taskFailed( getCurrentTime(), new PublishMessage( errorKey, args ) );
    }
    
    protected Date getCurrentTime()
    {
        return new Date( System.currentTimeMillis() );
    }

	public void run()
	{
		if ( log.isEntryExitEnabled() )
			log.entering( HttpPublishTask.class.getName(), "run", new Object[]{} );
		try
		{
			// This one start time is used as the started timestamp and is also passed into both
			// the start request info and the export executor, so both steps see the same moment.
			Calendar publishStartTime = Calendar.getInstance();
			_status.taskStarted( publishStartTime.getTime(), new PublishMessage( "publish.message.locatingTarget", null ) );
			
			// figure out the correct servlet URL, and the publish start parameters
			//
			PublishDispatchInfo info = null; 
			try {
				// The target URL and the start request info are derived from the task and user
				// info. An incomplete task ends the run as failed before any request is sent,
				// using the exception's own message as the argument.
				info = new PublishDispatchInfo( _status.getTaskInfo(), _status.getUserInfo() );
			} catch( InvalidTaskException e ){
				log.debug( "run", "The supplied task was not complete", e );
				publishFailed( "publish.error.task.invalidTask_S",
				               new Object[]{ e.getPublishMessage() } );
				return;
			}
			
			URL     url                   = info.getTargetUrl();
			PublishStartParameters params = new PublishStartParameters();
			
	        // The user name sent to the server falls back to the task owner when the remote user
	        // is null, empty or only whitespace. For example, "  " trims to length 0, so the owner
	        // id is used.
	        String remoteUsername = _status.getTaskInfo().getRemoteUser();
	        if ( remoteUsername == null || remoteUsername.trim().length() == 0 ) {
	            remoteUsername = _status.getTaskInfo().getOwnerId();
	        }
	        PublishStartExecutor startCmd = new PublishStartExecutor( url, params, info.getPublishRequestInfo( _status.getTaskId(), remoteUsername, publishStartTime ) );
	        startCmd.setAuthentication( _status.getTaskInfo() );
	        startCmd.execute();
	        
			// A rejected start ends the run, and the server's result message becomes the argument
			// of the failure message.
			if ( ! startCmd.isSuccessful() ) {
				publishFailed(
					"publish.error.task.startRequestRejected_S",
					new Object[]{ startCmd.getResult().getMessage() } );
				return;
			} else {
				_status.taskMessage( getCurrentTime(), new PublishMessage( "publish.message.requestAccepted", null ) );
			}
			
		    if ( log.isDebugEnabled() )
                log.debug( "run", "sending data" );
		    
			PublishDataParameters dataParams = new PublishDataParameters();
			// The data and commit requests both carry the same task id as the start request info.
			dataParams.setTaskId( _status.getTaskId() );
			dataParams.setTargetPath( _status.getTaskInfo().getPublishTargetPath() );
			// Unlike the file-system task, the data sent here comes from an export built from the
			// task and user info, using the shared start time.
			AbstractPublishDataExecutor dataCmd = new CmExportDataExecutor(
	            url, dataParams, _status.getTaskInfo(), _status.getUserInfo(), publishStartTime );
			dataCmd.setAuthentication( _status.getTaskInfo() );
			dataCmd.execute();
			
			if ( log.isDebugEnabled() )
				log.debug( "run", "data sent" );
			if ( ! dataCmd.isSuccessful() ){
			    log.debug( "run", "couldn't send data" );
	            publishFailed(
	                "publish.error.task.unableToSendData_S",
	                new Object[]{ dataCmd.getResult().getMessage() } );
				return;
			}
			
			_status.taskMessage( getCurrentTime(), new PublishMessage( "publish.message.commitPublish", null ) );
			if ( log.isDebugEnabled() )
				log.debug( "run", "request commit on server" );
			
			PublishCommitParameters commitParams = new PublishCommitParameters();
			// The commit is sent only after the data step has succeeded, and it is identified by
			// the same task id.
			commitParams.setTaskId( _status.getTaskId() );
			commitParams.setCommitAction();
			PublishCommitExecutor commitCmd = new PublishCommitExecutor( url, commitParams );
			commitCmd.setAuthentication( _status.getTaskInfo() );
			commitCmd.execute();
			
			// A failed commit is reported with the same error key as a failed data send, carrying
			// the commit result's message.
			if ( commitCmd.isSuccessful() )
				publishSuccessful();
			else
				_status.taskFailed( getCurrentTime(), new PublishMessage( "publish.error.task.unableToSendData_S", new Object[]{ commitCmd.getResult().getMessage() } ) );
			
		} catch ( RuntimeException e ) {
			// Any runtime exception marks the task failed with a generic key, unless release() has
			// already dropped the status. The details go only to the log.
			log.error( HttpPublishTask.class.getName(), "run", "unexpected exception", e );
			IModifiablePublishTaskStatus status = _status;
			if ( status != null )
				status.taskFailed( getCurrentTime(), new PublishMessage( "publish.error.unknown", null ) );
		}	
		if ( log.isEntryExitEnabled() )
			log.exiting( HttpPublishTask.class.getName(), "run" );
	}
}
