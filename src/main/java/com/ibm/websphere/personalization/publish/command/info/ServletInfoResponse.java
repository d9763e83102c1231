/*
 * Writes the XML reply for the servlet-info command. The constructor fixes the display type to
 * XML, and writeResponse sets a text/xml content type and emits an empty response element.
 */
package com.ibm.websphere.personalization.publish.command.info;

import com.ibm.websphere.personalization.publish.command.AbstractPublishResponse;
import com.ibm.websphere.personalization.servlet.command.DisplayType;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

public class ServletInfoResponse extends AbstractPublishResponse {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Constructs a new response object.
	 * @param context Access to the {@link HttpRequestContext} representing
	 * the servlet request.
	 */
	public ServletInfoResponse(HttpRequestContext context) {
		super(context, DisplayType.SHOW_XML);
	}

	protected void writeResponse() {
		// The content type can only be set before the headers go out, so writing after they are
		// committed fails with an IllegalStateException.
		if (areHeadersCommitted()) {
			throw new IllegalStateException("Headers already committed");
		}
		getRequestContext().getResponse().setContentType("text/xml");
		// An empty response element is the root that ServletInfoResponseParser accepts from its
		// initial state.
		getOutput().print("<response>");
		getOutput().println("</response>");
	}

}
