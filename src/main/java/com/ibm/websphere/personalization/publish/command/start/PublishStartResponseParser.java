/*
 * State-machine parser that reads a publish-start reply into a PublishStartStatus. The reply looks
 * like <response><accept/></response>, or
 * <response><reject>message<argument>text</argument></reject></response>. A recognised start
 * element pushes a state onto stateStack, and its matching end element pops it. Character data
 * goes to the message or argument buffer according to the current top state. The handlers write
 * into the status object that createStatus made, so that object must exist before any element
 * inside <response> is handled.
 */
package com.ibm.websphere.personalization.publish.command.start;

import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;
import com.ibm.websphere.personalization.publish.command.AbstractPublishResponseParser;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;

import org.xml.sax.Attributes;

public class PublishStartResponseParser extends AbstractPublishResponseParser
{
	protected static final String ACCEPT = "accept";
	protected static final String REJECT = "reject";

	/**
	 * The known states start at 2. State 0 is pushed for unknown elements, and no case below
	 * handles it.
	 */
	protected static final int RESPONSE_STATE	= 2;
	protected static final int ACCEPT_STATE		= 3;
	protected static final int REJECT_STATE		= 4;
	protected static final int ARGUMENT_STATE	= 5;

	private PublishStartStatus _status = null;
	/**
	 * Both buffers are created on the first text that arrives and are cleared when their element
	 * closes, so they can be reused for the next element.
	 */
	private StringBuffer _sbfMessage = null;
	private StringBuffer _sbfArgument = null;

	/**
	 * Constructor for PublishStartResponseParser.
	 */
	public PublishStartResponseParser(XmlObjectFactory factory)
	{
		super(factory);
	}

	protected AbstractCommandStatus createStatus()
	{
		_status = new PublishStartStatus();
		return _status;
	}

	protected void endElement(int state, String elementName)
	{
		switch (state)
		{
			case RESPONSE_STATE:
				if ("response".equals(elementName))
				{
					stateStack.removeLast();
				}

			case ACCEPT_STATE:
				if (ACCEPT.equals(elementName))
				{
					stateStack.removeLast();
				}
				break;

			case REJECT_STATE:
				if (REJECT.equals(elementName))
				{
					// A null buffer means <reject> held no direct text, so the message becomes an
					// empty string. Text inside <argument> never lands here, because
					// ARGUMENT_STATE is on top while it is read.
					if (_sbfMessage != null)
					{
						_status.setStatusMessage (_sbfMessage.toString());
						// Cleared so that a later reject in the same parse does not start with the
						// old text.
						_sbfMessage.setLength(0);
					}
					else
					{
						_status.setStatusMessage ("");
					}
					stateStack.removeLast();
				}
				break;

			case ARGUMENT_STATE:
				if ("argument".equals(elementName))
				{
					// Each closed argument adds its own string; for example,
					// <argument>a</argument><argument>b</argument> adds "a" and then "b".
					if (_sbfArgument != null)
					{
						_status.addArgument (_sbfArgument.toString());
						_sbfArgument.setLength(0);
					}
					else
					{
						_status.addArgument ("");
					}
					stateStack.removeLast();
				}
				break;
		}
	}

	/**
	 * Only <response> is accepted as the root element; returning false leaves any other root to
	 * the caller.
	 */
	protected boolean handleInitialState(String elementName, Attributes attributes)
	{
		boolean fHandled = true;

		if ("response".equals(elementName))
		{
			stateStack.add (new Integer (RESPONSE_STATE));
		}
		else
		{
			// Unknown or unexpected element
			fHandled = false;
		}

		return fHandled;
	}

	/**
	 * Handle startElement during RESPONSE_STATE
	 */
	public void handleResponseState(String elementName, Attributes attributes)
	{
		if (ACCEPT.equals (elementName))
		{
			stateStack.add (new Integer (ACCEPT_STATE));
			_status.setRequestAccepted(true);
		}
		else if (REJECT.equals (elementName))
		{
			stateStack.add (new Integer (REJECT_STATE));
			_status.setRequestAccepted(false);
		}
		else
		{
			// Pushes state 0, so startElement reports any children as unhandled and characters
			// ignores their text.
			stateStack.add (new Integer (0));  // Skip unknown elements
			internalError ("parse.unknownElement", new Object [] {"response / " + elementName});
		}
	}

	protected boolean startElement(int state, String elementName, Attributes attributes)
	{
		boolean fHandled = true;

		switch (state)
		{
			case RESPONSE_STATE:
				handleResponseState (elementName, attributes);
				break;

			// Children of <accept> push no state but are still reported as handled.
			case ACCEPT_STATE:
				break;

			// Inside <reject>, only <argument> pushes a state; other children push nothing and are
			// reported as handled.
			case REJECT_STATE:
				if ("argument".equals(elementName))
				{
					stateStack.add (new Integer (ARGUMENT_STATE));
				}
				break;

			default:
				fHandled = false;
				break;
		}

		return fHandled;
	}

	public void characters(char[] ch, int start, int length)
	{
		String characters = new String(ch, start, length);

		// Text is routed by the top state; text found directly under <response> or <accept> is
		// dropped.
		switch (getState())
		{
			case REJECT_STATE:
				if (_sbfMessage == null)
					_sbfMessage = new StringBuffer();

				_sbfMessage.append(characters);
				break;

			case ARGUMENT_STATE:
				if (_sbfArgument == null)
					_sbfArgument = new StringBuffer();

				_sbfArgument.append(characters);
				break;
		}
	}
}
