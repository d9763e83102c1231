/*
 * Holds the display type picked from a request's "output" parameter and gives subclasses empty
 * hooks for writing their parameters onto an outgoing URL, connection body or headers. The request
 * constructor resolves the type once through findDisplayType, while the no-argument constructor
 * leaves it null.
 */
package com.ibm.websphere.personalization.servlet.command;

import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;

import java.io.IOException;

import javax.servlet.ServletRequest;

public abstract class AbstractCommandParameters {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private DisplayType _type = null;

    public AbstractCommandParameters() {
    }

    public AbstractCommandParameters(ServletRequest request) throws InvalidArgumentException {
	// Because findDisplayType is overridable and runs here, a subclass override executes before
	// that subclass's own fields are initialised.
	_type = findDisplayType(request);
    }

    /**
     * The three writeToRequest hooks do nothing by default; a subclass overrides the ones it
     * needs.
     */
    public void writeToRequest(HttpUrlConnectionWriter connection) throws IOException {

    }

    public void writeToRequest(StringBuffer sbfUri) throws IOException {

    }

    public void writeToRequestHeaders(HttpUrlConnectionWriter connection) throws IOException {
    }

    /**
     * Set the display type of the response by examining the <code>output</code>
     * parameter of the request.
     * 
     * @param request
     *            the ServletRequest (typically an HttpServletRequest)
     * @throws InvalidArgumentException
     *             on error
     */
    protected DisplayType findDisplayType(ServletRequest request) throws InvalidArgumentException {
	String value = request.getParameter("output");

	// Calling equals on the constant's string makes a missing parameter safe. For example,
	// output=publishHtml gives SHOW_PUBLISH_HTML, while output absent, "xml" or "PublishHtml" all
	// give SHOW_XML.
	if (DisplayType.SHOW_PUBLISH_HTML.toString().equals(value)) {
	    return DisplayType.SHOW_PUBLISH_HTML;
	}

	return DisplayType.SHOW_XML;
    }

    public DisplayType getDisplayType() {
	return _type;
    }
}
