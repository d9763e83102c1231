/*
 * Wraps a single PublishMessage that describes how a publish command ended. It can be built from a
 * message key, a ready message, a PublishException or a command status, and prebuilt instances
 * cover common outcomes. No method changes the message after construction, so the shared constants
 * can be reused by any caller.
 */
package com.ibm.websphere.personalization.publish.command;

import com.ibm.websphere.personalization.publish.PublishException;
import com.ibm.websphere.personalization.publish.PublishMessage;

public class CommandResult 
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted "+
		"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Set by whichever constructor ran and only read afterwards.
	 */
	private PublishMessage _message = null;
	
	/**
	 * A bare key has no message arguments, so null is passed for them; the constants below use
	 * this constructor.
	 */
	protected CommandResult( String messageKey )
	{
	   _message = new PublishMessage( messageKey, null );
	}

	public CommandResult( PublishMessage message )	
	{
		_message = message;
	}

	public CommandResult( PublishException aPublishException)
	{
		_message = aPublishException.getPublishMessage();
	}
		
	/**
	 * Copies the status message key and arguments once, so later changes to the status do not
	 * reach this result.
	 */
	public CommandResult(AbstractCommandStatus aStatus )
	{
		_message = new PublishMessage(aStatus.getStatusMessage(), aStatus.getArguments());		
	}
	
	public PublishMessage getMessage()
	{
		return _message;	
	}

	public String toString()
	{
		StringBuffer sbf = new StringBuffer();
		sbf.append("[");
		sbf.append("CommandResult");
		sbf.append(" message=");
		sbf.append( _message);
		sbf.append("]");
		return sbf.toString();
	}

	/**
	 * Built once when the class loads and shared by all callers; SERVLET_NOT_FOUND and
	 * UNABLE_TO_CONNECT carry the same key.
	 */
	public static final CommandResult SUCCESS = new CommandResult("success");
	public static final CommandResult SERVLET_NOT_FOUND = new CommandResult("publish.error.cannotConnect");
	public static final CommandResult UNABLE_TO_CONNECT = new CommandResult("publish.error.cannotConnect");
	public static final CommandResult NOT_AUTHORIZED = new CommandResult("publish.error.cannotAuthenticate");
	public static final CommandResult HTTP_ERROR = new CommandResult("publish.error.communicationError");
	public static final CommandResult UNKNOWN_ERROR = new CommandResult("publish.error.unknown");
}
