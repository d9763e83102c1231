/*
 * Handles a requestPublish call on the server side. It reads the publish task settings and the
 * calling user from the servlet request, asks the publish manager to start a task, and stores the
 * returned task id in a RequestPublishResponse. A failure of any of the three caught kinds becomes
 * an error key plus message arguments on that same response instead of being thrown. The response
 * is committed once at the end on either path, and the response class counts a missing or blank
 * task id as an error.
 */
package com.ibm.websphere.personalization.publish.command.request;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.task.IPublishTaskStatus;
import com.ibm.websphere.personalization.publish.task.InvalidTaskException;
import com.ibm.websphere.personalization.publish.task.PublishManagerFactory;
import com.ibm.websphere.personalization.publish.task.PublishTaskInfoImpl;
import com.ibm.websphere.personalization.publish.task.UserInfoImpl;
import com.ibm.websphere.personalization.servlet.command.AbstractServletCommand;
import com.ibm.websphere.personalization.servlet.command.CommandExecutionException;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.servlet.command.InvalidCommandException;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

/**
 * Executes a server side requestPublish command that 
 * starts a publish task and returns its task id.
 */
public class RequestPublishCommand extends AbstractServletCommand {

	private static final String COPYRIGHT = "Licensed Materials - (C) Copyright Example Corp. All Rights reserved.";

    private static final Logger log = LogFactory.getLog(RequestPublishCommand.class);
        

    public RequestPublishCommand() {
    }
    
    /**
     * Starts a publish task from the request parameters and writes
     * the task id, or the error, as the xml response.
     * @param context request context
     * @throws InvalidCommandException
     * @throws CommandExecutionException
     */
    public void execute(HttpRequestContext context) 
            throws 
                InvalidCommandException, 
                CommandExecutionException {

        // The trace calls are guarded so that the argument array is only built when entry and exit
        // tracing is switched on.
        if (log.isEntryExitEnabled()) {
            log.entering(RequestPublishCommand.class.getName(),
                    "execute",
                    new Object[]{context});
        }
        // The response is created before the try block so that the success path and each caught
        // exception all write into the same object before it is committed.
        RequestPublishResponse cmdResponse = new RequestPublishResponse(context);
        try {
            PublishTaskInfoImpl taskParams = new PublishTaskInfoImpl(context.getRequest());
            UserInfoImpl user = new UserInfoImpl(context.getRequest());
            if (log.isDebugEnabled()) {
                log.debug("execute", "parameters", taskParams);
            }
            // Only the task id is copied from the returned status into the response; the rest of
            // the status is not used here.
            IPublishTaskStatus status = 
                PublishManagerFactory.getPublishManager().startPublishTask(taskParams, user);
            cmdResponse.setTaskId(status.getTaskId());
        }
        catch(PublishCommandException e) {
            log.debug("execute", "publish command exception", e);
            cmdResponse.setError(e.getErrorKey(), 
                    e.getMessageArgs());
        }
        catch(InvalidArgumentException e) {
            // Bad arguments always map to one fixed error key, while the other two exception types
            // supply their own key.
            log.debug("execute", "bad argument", e);
            cmdResponse.setError(
                    "publish.error.invalidArguments", 
                    e.getMessageArgs());
        }
        catch(InvalidTaskException e) {
            log.debug("execute", "invalid task", e);
            cmdResponse.setError(e.getErrorKey(), 
                    e.getMessageArgs());
        }
        // This is reached after success or after any of the three caught exceptions, so the client
        // always gets a reply in those cases; any other exception leaves execute without
        // committing a response.
        cmdResponse.commit();
        
        
        if (log.isEntryExitEnabled()) {
            log.exiting(RequestPublishCommand.class.getName(), "execute");
        }
    }

}
