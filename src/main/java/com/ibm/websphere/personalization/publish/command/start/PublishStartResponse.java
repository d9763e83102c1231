package com.ibm.websphere.personalization.publish.command.start;

import com.ibm.websphere.personalization.publish.command.AbstractPublishResponse;
import com.ibm.websphere.personalization.servlet.command.DisplayType;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

/**
 * Response parameters to return results of a Publish Start command.
 */
public class PublishStartResponse extends AbstractPublishResponse {
	/**
	 * Stays false unless setPublishAccepted(true) is called, so every failure path writes a reject
	 * element.
	 */
	private boolean _fPublishAccepted = false;
	
	/**
	 * Constructor for PublishStartResponse
	 */
	public PublishStartResponse(HttpRequestContext context)
	{
		super (context, DisplayType.SHOW_XML);
	}

	/**
	 * Record if the publish request was accepted or not.
	 * @param fAccepted True if the publish was accepted, false otherwise.
	 */
	public void setPublishAccepted (boolean fAccepted)
	{
		_fPublishAccepted = fAccepted;
	}
	
	/**
	 * Output normal starter response.
	 */
	protected void writeResponse ()
	{
		// The content type has no effect once headers are committed, so this fails at once instead
		// of sending output with the wrong type.
		if (areHeadersCommitted())
		{
			throw new IllegalStateException ("Headers already committed");
		}
		
		getRequestContext().getResponse().setContentType("text/xml");
		
		getOutput().print ("<response>");
		
		if (_fPublishAccepted)
		{
			getOutput().print ("<accept/>");
		}
		else
		{
			getOutput().print ("<reject>");
			
			// The error text and arguments appear only inside reject; an accepted response leaves
			// out any recorded error.
			if (getError() != null)
			{
				getOutput().print (getError());
			}
			
			writeArguments();

			getOutput().print ("</reject>");
		}
		
		getOutput().println ("</response>");
	}
	
	/**
	 * Output error in command execution.
	 */
	protected void writeError ()
	{
		if (areHeadersCommitted())
		{
			throw new IllegalStateException ("Headers already committed");
		}

		getRequestContext().getResponse().setContentType("text/xml");

		// Error output is always a reject, whatever the accepted flag holds.
		getOutput().print ("<response><reject>");

		if (getError() != null)
		{
			getOutput().print (getError());
		}

		writeArguments();

		getOutput().print ("</reject></response>");
	}
}
