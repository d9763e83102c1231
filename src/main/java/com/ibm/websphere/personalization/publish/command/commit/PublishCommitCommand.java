/*
 * Handles a publish commit request on the server side by reading the task id and the action from
 * the HTTP request. It then asks the publish manager to commit or roll back that task and records
 * the resulting target state on a PublishCommitResponse. Errors are turned into error keys on the
 * response instead of being thrown. The response is committed at the end of every path that the
 * catches cover.
 */
package com.ibm.websphere.personalization.publish.command.commit;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractPublishCommand;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.request.PublishRequestState;
import com.ibm.websphere.personalization.publish.task.IPublishTaskResults;
import com.ibm.websphere.personalization.publish.task.PublishManagerFactory;
import com.ibm.websphere.personalization.publish.task.UserInfoImpl;
import com.ibm.websphere.personalization.servlet.command.CommandExecutionException;
import com.ibm.websphere.personalization.servlet.command.InvalidCommandException;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

/**
 * A command to finish a publish operation by committing or rolling it back.
 */
public class PublishCommitCommand extends AbstractPublishCommand
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted "+
		"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	private static final Logger log = LogFactory.getLog(PublishCommitCommand.class);
			
	public PublishCommitCommand()
	{		
	}	
	
	public void execute(HttpRequestContext context)
	    throws InvalidCommandException, CommandExecutionException
	{
		if( log.isEntryExitEnabled())
			log.entering( PublishCommitCommand.class.getName(), "execute", new Object[]{ context });
	
		// Created before the parameters are parsed, so errors from parsing can still be recorded
		// and sent.
		PublishCommitResponse cmdResponse = new PublishCommitResponse(context);
					
		try {
			// Throws InvalidArgumentException if taskId is blank or action is neither commit nor
			// rollback.
			PublishCommitParameters requestParams = new PublishCommitParameters(context.getRequest());
			UserInfoImpl userInfo = new UserInfoImpl(context.getRequest());
						
			if(log.isDebugEnabled())
				log.debug("execute", "parameters", requestParams);
			
			IPublishTaskResults results = null;
			// Only one branch is taken, because isRollbackAction is the exact opposite of
			// isCommitAction.
			if( requestParams.isCommitAction())
			{
				try {
					results = 
						PublishManagerFactory.getPublishManager().commitPublish(requestParams.getTaskId(), userInfo);
					// Set only after commitPublish returns, so a thrown exception leaves the
					// default TARGET_FAILED state.
					cmdResponse.setCommitState(PublishRequestState.TARGET_COMMITTED);
				} catch( PublishCommandException commandException) {
					log.debug("execute", "could not complete command", commandException);
					// The commit failure key and arguments go to the client instead of escaping
					// from execute.
					cmdResponse.setError(commandException.getErrorKey(), commandException.getMessageArgs());
				}				 
			}
			else if( requestParams.isRollbackAction())
			{
				// Unlike the commit branch, a PublishCommandException here is not caught locally.
				results = 
					PublishManagerFactory.getPublishManager().rollbackPublish(requestParams.getTaskId(), userInfo);
					
				cmdResponse.setCommitState(PublishRequestState.TARGET_ROLLEDBACK);								
			}	
		} catch( java.lang.RuntimeException e) {
			log.debug("execute", "invalid argument", e);
			// Any unexpected runtime failure becomes the generic unknown error key with no
			// arguments.
			cmdResponse.setError("publish.error.unknown", null);
		} catch( com.ibm.websphere.personalization.servlet.command.InvalidArgumentException e) {
			log.debug("execute", "invalid argument", e);
			// Bad request parameters report invalidCommandArguments with the arguments carried by
			// the exception.
			cmdResponse.setError("publish.error.invalidCommandArguments", e.getMessageArgs());
		}
				
		// Sends either the state or the recorded error, after every outcome handled above.
		cmdResponse.commit();
		
		if(log.isEntryExitEnabled())
			log.exiting( PublishCommitCommand.class.getName(), "execute");
	}

}
