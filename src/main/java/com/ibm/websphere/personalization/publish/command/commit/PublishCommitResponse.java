/*
 * Writes the XML reply to a commit or rollback request as a response element that holds a task
 * element whose state attribute shows the outcome. The state starts as TARGET_FAILED and is
 * changed only through setCommitState. The error path always writes target_failed along with the
 * error text and arguments.
 */
package com.ibm.websphere.personalization.publish.command.commit;

import com.ibm.websphere.personalization.publish.command.AbstractPublishResponse;
import com.ibm.websphere.personalization.publish.request.PublishRequestState;
import com.ibm.websphere.personalization.servlet.command.DisplayType;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

/**
 * A response for a publish finish operation.  The response records whether
 * the publish target tree is in a committed, rolled back or failed state.  Valid
 * states are defined in PublishRequestState. 
 */
public class PublishCommitResponse extends AbstractPublishResponse
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted "+
		"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default stays unless the command records a committed or rolled-back state.
	 */
	private PublishRequestState _publishState = PublishRequestState.TARGET_FAILED;
		
	public PublishCommitResponse( HttpRequestContext context)
	{
		super(context, DisplayType.SHOW_XML );
	}

	public void setCommitState( PublishRequestState state )
	{
		_publishState = state;	
	}

	protected void writeResponse()
	{
		// setContentType has to run before any output is written, so writing after the headers are
		// sent is refused.
		if(areHeadersCommitted())
			throw new IllegalStateException("Headers already committed");

		getRequestContext().getResponse().setContentType("text/xml");

		getOutput().print( "<response>" );

		getOutput().print("<task state=\"");
		// The state is printed using its toString form.
		getOutput().print(_publishState);
		getOutput().print("\"/>");
				
		getOutput().println("</response>");
	}
	
	protected void writeError()
	{
		if(areHeadersCommitted())
			throw new IllegalStateException("Headers already committed");

		getRequestContext().getResponse().setContentType("text/xml");
		getOutput().print( "<response>" );
		getOutput().print("<task state=\"");
		// Always written as a literal, whatever _publishState holds.
		getOutput().print("target_failed");
		getOutput().print("\">");
		if(getError() != null)
		    getOutput().print(getError());
		// Writes any message arguments recorded with the error inside the task element.
		writeArguments();
		getOutput().print("</task>");
		getOutput().print("</response>");
	}
	
	protected boolean errorOccurred()
	{
		// A null state counts as an error too, for example after setCommitState(null).
		return super.errorOccurred() || (_publishState == null);
	}
}
