/*
 * Command result for an HTTP failure, which records the numeric status code as the only argument
 * of a fixed httpError message key.
 */
package com.ibm.websphere.personalization.publish.command;

import com.ibm.websphere.personalization.publish.PublishMessage;

public class HttpCommandResult extends CommandResult
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted "+
		"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String DEFAULT_MESSAGE = "publish.error.httpError";
	
	public HttpCommandResult( int errorCode )
	{		
		// For example, error code 404 yields key publish.error.httpError with the arguments {404}.
		super( new PublishMessage( DEFAULT_MESSAGE, new Object[] { new Integer(errorCode) } ) );	
	}
}
