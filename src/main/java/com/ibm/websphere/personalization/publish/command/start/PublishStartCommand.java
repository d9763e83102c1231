/*
 * Handles an HTTP request to start a publish. It parses the start, request-info and user
 * parameters from the servlet request, asks the publish manager to accept the request, and records
 * the accepted flag on a PublishStartResponse. Each caught failure is mapped to an error key on
 * that same response, which is committed after the try block.
 */
package com.ibm.websphere.personalization.publish.command.start;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractPublishCommand;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.publish.request.PublishRequestInfoImpl;
import com.ibm.websphere.personalization.publish.task.InvalidTaskException;
import com.ibm.websphere.personalization.publish.task.PublishManagerFactory;
import com.ibm.websphere.personalization.publish.task.UserInfoImpl;
import com.ibm.websphere.personalization.servlet.command.CommandExecutionException;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.servlet.command.InvalidCommandException;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

/**
 * Receive a request to start a publish.
 */
public class PublishStartCommand extends AbstractPublishCommand
{
	private static final Logger log = LogFactory.getLog (PublishStartCommand.class);

	public void execute(HttpRequestContext context)
		throws InvalidCommandException, CommandExecutionException
	{
		if (log.isEntryExitEnabled ())
			log.entering (PublishStartCommand.class.getName(), "execute", new Object [] {context});

		// Created before the try so every catch block can record its error on the same response
		// object.
		PublishStartResponse cmdResponse = new PublishStartResponse (context);

		try
		{
		// Parse the parameters for this request
			PublishStartParameters startParams = new PublishStartParameters (context.getRequest());
			// Only PublishStartParameters is shown to declare InvalidArgumentException; when it is
			// thrown, the fixed invalidArguments key is set with no message arguments.
			PublishRequestInfoImpl requestParams = new PublishRequestInfoImpl (context.getRequest());
			UserInfoImpl userInfo = new UserInfoImpl (context.getRequest());

			if (log.isDebugEnabled ())
				log.debug ("execute", "parameters", new Object [] {startParams, requestParams, userInfo});

		// Try to accept the request in the publish manager
			boolean fAccepted = PublishManagerFactory.getPublishManager().acceptPublishRequest (requestParams, userInfo);

			// When this is false and no error is set, PublishStartResponse still writes a <reject>
			// element, just with no message.
			cmdResponse.setPublishAccepted (fAccepted);
		}
		catch (PublishCommandException e)
		{
			log.debug ("execute", "publish command exception", e);
			// Both the error key and its message arguments come from the exception, so the caller
			// sees the specific publish error.
			cmdResponse.setError (e.getErrorKey(), e.getMessageArgs());
		}
		catch (InvalidArgumentException e)
		{
			log.debug ("execute", "invalid argument", e);
			cmdResponse.setError ("publish.error.invalidArguments", null);
		}
		catch (InvalidTaskException e)
		{
			log.debug ("execute", "could not accept task", e);
			// Uses a fixed key but keeps the task exception's message arguments for the
			// rejected-task message.
			cmdResponse.setError ("publish.error.invalidTask", e.getMessageArgs());
		}
		catch (RuntimeException e)
		{
			log.debug ("execute", "invalid argument", e);
			// Any other runtime failure becomes the generic unknown error with no arguments, so
			// the client still gets a committed reply.
			cmdResponse.setError ("publish.error.unknown", null);
		}

		// Runs after the success path and after each caught exception.
		cmdResponse.commit();

		if (log.isEntryExitEnabled ())
			log.exiting (PublishStartCommand.class.getName(), "execute");
	}
}
