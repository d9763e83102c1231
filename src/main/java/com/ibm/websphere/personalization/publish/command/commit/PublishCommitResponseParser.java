/*
 * Reads the XML reply to a commit request into a PublishCommitStatus, tracking nesting on the
 * inherited stateStack. A response element pushes RESPONSE_STATE, a task inside it pushes
 * TASK_STATE and records its state attribute, and argument elements inside the task push
 * ARGUMENT_STATE. Text in the task or argument states is gathered in two reusable buffers.
 * endElement hands that text to the status and pops the stack. Every handler writes into _status,
 * so createStatus must have run before parsing.
 */
package com.ibm.websphere.personalization.publish.command.commit;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;
import com.ibm.websphere.personalization.publish.command.AbstractPublishResponseParser;
import com.ibm.websphere.personalization.publish.request.PublishRequestState;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;

import org.xml.sax.Attributes;

public class PublishCommitResponseParser extends AbstractPublishResponseParser
{

	
	private static final Logger log = LogFactory.getLog(PublishCommitResponseParser.class);
	
	protected static final String TASK = "task";
	
	protected static final String STATUS_ATTR = "state";

	
	/**
	 * Values pushed on stateStack; the 0 pushed for an unknown element matches none of them, so
	 * nothing beneath it is handled or collected.
	 */
	protected static final int RESPONSE_STATE = 2, TASK_STATE = 3, ARGUMENT_STATE = 4;
	

	private PublishCommitStatus _status = null;
	/**
	 * Created on the first text chunk and cleared, not discarded, when its element ends, so one
	 * buffer serves every task or argument in turn.
	 */
	private StringBuffer _sbfMessage = null;
	private StringBuffer _sbfArgument = null;

	
	/**
	 * Constructor PublishCommitResponseParser.
	 * @param xmlNamespaceFactory
	 */
	public PublishCommitResponseParser(XmlObjectFactory xmlNamespaceFactory) {
		super(xmlNamespaceFactory);
	
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.personalization.publish.command.AbstractPublishResponseParser#createStatus()
	 */
	protected AbstractCommandStatus createStatus() {
		_status = new PublishCommitStatus();
		return _status;
	}

	protected void endElement(int state, String name) {
		switch(state)
		{
			case RESPONSE_STATE:
				if ("response".equals(name))
				{
					stateStack.removeLast();
				}
			case TASK_STATE:
				if (TASK.equals(name))
				{
					// A null buffer means no text was ever seen; the empty string is stored so a
					// text-free task still gets a message.
					if (_sbfMessage != null)
					{
						_status.setStatusMessage(_sbfMessage.toString());
						_sbfMessage.setLength(0);
					}
					else
					{
						_status.setStatusMessage("");
					}
					stateStack.removeLast();
				}
				break;
				
			case ARGUMENT_STATE:
				if ("argument".equals(name))
				{
					if (_sbfArgument != null)
					{
						_status.addArgument(_sbfArgument.toString());
						_sbfArgument.setLength(0);
					}
					else
					{
						_status.addArgument("");
					}
					stateStack.removeLast();
				}
				break;
		}			// end switch
	}				// end method endElement()

	/**
	 * Only a response root is accepted; returning false leaves any other root to the caller.
	 */
	protected boolean handleInitialState(String name, Attributes attrs) {
		boolean fHandled = true;
		if ("response".equals(name))
			stateStack.add(new Integer(RESPONSE_STATE));
		else
			fHandled = false;
		return fHandled;
	}

	/**
	 * Method handleResponseState.
	 * @param name
	 * @param attrs
	 */
	public void handleResponseState(String name, Attributes attrs)
	{
		if (TASK.equals(name))
		{
			// The task's state attribute becomes the request state, which PublishCommitStatus uses
			// to decide success.
			String strStatus = attrs.getValue(STATUS_ATTR);
			if (log.isDebugEnabled())
				log.debug("handleResponseState", "found attribute", strStatus);
			PublishRequestState status = PublishRequestState.valueOf(strStatus);
			_status.setRequestState(status);
			stateStack.add(new Integer(TASK_STATE));
		}
		else
		{
			// A placeholder is still pushed so stack depth keeps matching the document's nesting
			// before the error is reported.
			stateStack.add(new Integer(0));
			internalError("parse.unknownElement", new Object[] 
			    { new StringBuffer().append("response / ").append(name).toString()});
		}
		
	}
	
	protected boolean startElement(int state, String name, Attributes attrs)
	{
		boolean fHandled = true;
		switch(state)
		{
			case RESPONSE_STATE:
				handleResponseState(name, attrs);
				break;
				
			case TASK_STATE:
				// Other elements inside a task are accepted but push nothing.
				if ("argument".equals(name))
				{
					stateStack.add(new Integer(ARGUMENT_STATE));
				}
				break;
				
			default:
				fHandled = false;
		}
			
		return fHandled;
		
	}

	/**
	 * SAX may deliver one element's text in several chunks, so each chunk is appended; text in any
	 * other state is dropped.
	 */
	public void characters(char[] contents, int offset, int length) 
	{
		String strValue = new String(contents, offset, length);
		switch(getState())
		{
			case TASK_STATE:
				if (_sbfMessage == null)
					_sbfMessage = new StringBuffer();
				_sbfMessage.append(strValue);
				break;
			case ARGUMENT_STATE:
				if (_sbfArgument == null)
					_sbfArgument = new StringBuffer();
				_sbfArgument.append(strValue);
				break;
			default:
				// ignored
		}
	}

}
