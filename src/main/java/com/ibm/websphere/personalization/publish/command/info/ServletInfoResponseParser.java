package com.ibm.websphere.personalization.publish.command.info;

import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;
import com.ibm.websphere.personalization.publish.command.AbstractPublishResponseParser;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;

import org.xml.sax.Attributes;

/**
 * Parses the empty response element written by ServletInfoResponse into a ServletInfo status.
 */
public class ServletInfoResponseParser extends AbstractPublishResponseParser {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	// XML Parser states.
	protected static final int RESPONSE_STATE = 2;
	private ServletInfo _status = null;

	/**
	 * Constructs a new parser from the specified factory.
	 * @param factory The factory to create objects from.
	 */
	public ServletInfoResponseParser(XmlObjectFactory factory) {
		super(factory);
	}

	/**
	 * Creates the results instance that the parser fills in with data.
	 * @return The new results.
	 */
	protected AbstractCommandStatus createStatus() {
		// The base parser fills in whatever status this returns.
		_status = new ServletInfo();
		return _status;
	}

	/**
	 * Callback to handle ending an element.
	 * @param state The current state.
	 * @param elementName The name of the element being ended.
	 */
	protected void endElement(int state, String elementName) {
		switch (state) {
			case RESPONSE_STATE :
				{
					if ("response".equals(elementName)) {
						// Pops the RESPONSE_STATE pushed by handleInitialState when response
						// opened.
						stateStack.removeLast();
					}
					break;
				}
		}
	}

	/**
	 * Callback to handle the start of an element while in the initial state.
	 * @param elementName The name of the element.
	 *
	 * @return Flag indicating if the element was handled.
	 */
	protected boolean handleInitialState(String elementName, Attributes attributes) {
		boolean fHandled = true;
		if ("response".equals(elementName)) {
			// Paired with the pop in endElement when the response element closes.
			stateStack.add(new Integer(RESPONSE_STATE));
		} else {
			fHandled = false;
		}
		return fHandled;
	}

	/**
	 * Handles any unknown elements being hit by the parser.
	 *
	 * @param elementName The name of the element.
	 */
	public void handleResponseState(String elementName, Attributes attributes) {
		// Every element inside response is unexpected. State 0 is pushed for it, and an
		// unknownElement error names the path, e.g. "response / item".
		stateStack.add(new Integer(0));
		internalError("parse.unknownElement", new Object[] { "response" + " / " + elementName });
	}

	/**
	 * Callback invoked when parser encounters the start on an XML element.
	 * @param state The current parsing state.
	 * @param elementName The name of the element.
	 * @return A flag indicating if the element was handled by the parser.
	 */
	protected boolean startElement(int state, String elementName, Attributes attributes) {
		// Only RESPONSE_STATE is handled here. For every other state this returns false.
		boolean fHandled = true;
		switch (state) {
			case RESPONSE_STATE :
				{
					handleResponseState(elementName, attributes);
					break;
				}
			default :
				{
					fHandled = false;
				}
		}
		return fHandled;
	}

}
