/*
 * Handles the servlet-info command by building an XML response tied to the request, parsing the
 * request into parameters and committing the response. The parameters are only checked for
 * validity and written to the debug log. A bad-argument failure does not stop the command: it
 * stores an error key and the exception's message arguments on the response, and the response is
 * still committed afterwards.
 */
package com.ibm.websphere.personalization.publish.command.info;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.servlet.command.AbstractServletCommand;
import com.ibm.websphere.personalization.servlet.command.CommandExecutionException;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.servlet.command.InvalidCommandException;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

public class ServletInfoCommand extends AbstractServletCommand {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final Logger log = LogFactory.getLog(ServletInfoCommand.class);

	/**
	 * Called to execute a command.
	 * @param context The {@link HttpRequestContext} representing the
	 * servlet request.
	 * @throws InvalidCommandException Thrown if the command is invalid.
	 * @throws CommandExecutionException Thrown if an error occurs while
	 * executing the command.
	 */
	public void execute(HttpRequestContext context)
		throws InvalidCommandException, CommandExecutionException {
		if (log.isEntryExitEnabled()) {
			log.entering(ServletInfoCommand.class.getName(), "execute", new Object[] { context });
		}
		// Created before parsing so that an argument error can be recorded on it.
		ServletInfoResponse cmdResponse = new ServletInfoResponse(context);
		try {
			ServletInfoParameters params =
				new ServletInfoParameters(context.getRequest());
			if (log.isDebugEnabled()) {
				log.debug("execute", "parameters", params);
			}
		} catch (InvalidArgumentException e) {
			log.debug("execute", "bad arguments", e);
			// The error is set on the response instead of being thrown, so execution carries on to
			// commit and the client gets the error in the reply.
			cmdResponse.setError(
				"publish.error.invalidCommandArguments",
				e.getMessageArgs());
		}
		// Reached on both the success path and the bad-argument path.
		cmdResponse.commit();
		if (log.isEntryExitEnabled()) {
			log.exiting(ServletInfoCommand.class.getName(), "execute");
		}
	}
}
