package com.ibm.wps.resolver.httpclient.queue;

import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HttpRedirectRequest implements HttpRequest, DebugParser {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = HttpRedirectRequest.class.getCanonicalName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final RedirectContentHandler delegateHandler;
    private final HttpRequest delegateRequest;
    private final String locationHeader;

    /**
     * Creates a new http request with the specified redirect location,
     * delegate request and responce handler.
     * 
     * @param location
     *            the location of the redirect
     * @param request
     *            the delegate request
     * @param delegateHandler
     *            the responce handler
     */
    public HttpRedirectRequest(String location, HttpRequest request, RedirectContentHandler delegateHandler) {
        super();
        assert (request != null);
        assert (delegateHandler != null);
        assert (location != null);

        this.delegateRequest = request;
        this.delegateHandler = delegateHandler;
        this.locationHeader = location;
    }

    /**
     * Invoke followRedirect on the delegate request.
     * 
     * @param location
     *            the location of the redirect
     * @param out
     *            the client
     * @throws IOException
     *             if any IO operation fail
     */
    public void followRedirect(String location, HttpOutput out) throws IOException {
        assert (location != null);
        assert (out != null);

        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "sendRedirect(aPath, aOutput)", new Object[] { location });
        }
        this.delegateRequest.followRedirect(location, out);
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "sendRedirect(aPath, aOutput)");
        }
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map dumpConfig) {
        return new DebugParserBase(this, dumpConfig) {
            public void dump(Object arg0) throws SAXException, IOException {
                dumpString("locationHeader", locationHeader);
                dumpObject("delegateRequest", delegateRequest);
                dumpObject("delegateHandler", delegateHandler);
            }
        };
    }

    /**
     * @see com.ibm.wps.resolver.httpclient.queue.HttpRequest#onResponse()
     */
    public RedirectContentHandler onResponse() {
        return this.delegateHandler;
    }

    /**
     * Invoke followRedirect with the stored location on the delegate request.
     * 
     * @param out
     *            the client
     * @throws IOException
     *             if any IO operation fail
     */
    public void sendRequest(HttpOutput out) throws IOException {
        assert (out != null);

        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "sendRequest(aOutput)");
        }
        this.delegateRequest.followRedirect(this.locationHeader, out);
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "sendRequest(aOutput)");
        }
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }
}
