/*
 * Client side of the commit command. It posts the commit parameters to a publish URL, parses the
 * XML reply with PublishCommitResponseParser and stores the result as a CommandResult. The
 * parameters object passed in is held and used to write the request body.
 */
package com.ibm.websphere.personalization.publish.command.commit;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;
import com.ibm.websphere.personalization.publish.command.AbstractPublishExecutor;
import com.ibm.websphere.personalization.publish.command.CommandResult;
import com.ibm.websphere.personalization.publish.command.PublishCommandException;
import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PublishCommitExecutor extends AbstractPublishExecutor
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted "+
		"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger log = LogFactory.getLog(PublishCommitExecutor.class);
	
	/**
	 * Supplies svCmd, taskId and action when the request is written.
	 */
	private PublishCommitParameters _publishParams = null;
		
	public PublishCommitExecutor( URL url, PublishCommitParameters parameters)
	{	
		super(url);
		_publishParams = parameters;
	}	
	
	protected void readResponse( InputStream stream) throws PublishCommandException, IOException
	{
		if(log.isEntryExitEnabled())
			log.entering( PublishCommitExecutor.class.getName(), "readResponse", new Object[]{stream});
		 	
		// A new factory and parser are made for each response and are not shared between calls.
		XmlObjectFactory factory = new XmlObjectFactory();
		PublishCommitResponseParser cmdResponseParser = new PublishCommitResponseParser(factory);
		AbstractCommandStatus status = cmdResponseParser.getStatus(stream);
		// Parse failures arrive as failure keys on the status; a null status falls back to
		// UNKNOWN_ERROR.
		setResult((status != null ? status.getCommandResult() : CommandResult.UNKNOWN_ERROR));	
		
		if(log.isEntryExitEnabled())
			log.exiting( PublishCommitExecutor.class.getName(), "readResponse", new Boolean(isSuccessful()));
	}	
	
	protected void writeRequest( HttpUrlConnectionWriter urlConnectionWriter)
			  throws PublishCommandException, IOException
	{		
		// Writes svCmd=publishCommit together with the task id and the action.
		_publishParams.writeToRequest(urlConnectionWriter);
	}
	
	protected String getRequestType()
	{
		// The parameters are sent in a POST request.
		return "POST";
	}
}
