package com.ibm.wps.resolver.impl.url;

import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.impl.url.exceptions.HttpConnectionException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Common implementation of data sources backed by an HTTP URL connection.
 */
public class AbstractHttpURLConnectionDataSource extends
        AbstractURLConnectionDataSource implements StatusCodeDataSource, DebugParser {

    /** Copyright. */
    static final protected String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /** Class name to be used when logging. */
    private static final String LOG_CLASS = AbstractHttpURLConnectionDataSource.class.getName();

    /** Default level to be used when logging. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** Logger for the class. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** Logging state. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /** The HTTP URL connection. */
    private HttpURLConnection httpURLConnection;

    /** The status code. */
    private int statusCode;

    /**
     * A status of -1 marks that no response code has been read. The superclass is disposed after
     * this class's fields are cleared.
     */
    @Override
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        this.httpURLConnection = null;
        this.statusCode = -1;

        super.dispose();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    @Override
    @SuppressWarnings("rawtypes")
    public XMLReader getDumpReader(Map aConfig) {
        // Chains the superclass dump reader, so inherited fields are dumped before the status
        // code.
        return new DebugParserBase(this, aConfig, super.getDumpReader(aConfig)) {
            @Override
            public void dump(Object aContext) throws SAXException,
                    IOException {
                dumpInt("statusCode", AbstractHttpURLConnectionDataSource.this.getStatus());
            }
        };
    }

    /**
     * @see com.ibm.portal.resolver.data.StatusCodeDataSource#getStatus()
     */
    public int getStatus() {
        return statusCode;
    }

    /**
     * Narrows the return type to HttpURLConnection. Returns null before the first reset and after
     * dispose.
     */
    @Override
    public HttpURLConnection getURLConnection() {
        return httpURLConnection;
    }

    /**
     * Handles the status code upon completion of the connection.
     *
     * @param aStatusCode the status code.
     *
     * @throws IOException in case of I/O errors
     */
    protected void handleStatusCode(int aStatusCode) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleStatusCode(aStatusCode)",
                    new Object[] { Integer.valueOf(aStatusCode) });
        }

        if (isError(aStatusCode)) {
            // unwrap the content of the stream
            CharWriter writer = new CharWriter();

            // write the content
            write(writer);

            // The response body is read into the buffer and carried in the exception, so callers
            // receive the server's error text along with the code.
            throw new HttpConnectionException(getURL(), aStatusCode, writer.toString());
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleStatusCode(aStatusCode)");
        }
    }

    @Override
    protected void initRequestBody() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "initRequestBody()");
        }

        // The generic initialisation runs first, then the HTTP-specific hook.
        super.initRequestBody();
        initRequestBody(httpURLConnection);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "initRequestBody()");
        }
    }

    /**
     * Initializes the request body of the HTTP request.
     *
     * @param aConnection the HTTP connection.
     *
     * @throws IOException in case of I/O errors.
     */
    protected void initRequestBody(HttpURLConnection aConnection)
            throws IOException
    {
        // The default hook only logs. Subclasses override it to write a request body.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "initRequestBody(aConnection)",
                    new Object[] { aConnection.getClass() });
            LOGGER.exiting(LOG_CLASS, "initRequestBody(aConnection)");
        }
    }

    @Override
    protected void initRequestHeaders() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "initRequestHeaders()");
        }

        // The generic headers are set first, so the HTTP hook can add to them or replace them.
        super.initRequestHeaders();
        initRequestHeaders(httpURLConnection);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "initRequestHeaders()");
        }
    }

    /**
     * Initializes the headers of the HTTP request.
     *
     * @param aConnection the HTTP connection.
     *
     * @throws IOException in case of I/O errors.
     */
    protected void initRequestHeaders(HttpURLConnection aConnection)
            throws IOException
    {
        // The default hook only logs. Subclasses override it to add request headers.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "initRequestHeaders(aConnection)",
                    new Object[] { aConnection.getClass() });
            LOGGER.exiting(LOG_CLASS, "initRequestHeaders(aConnection)");
        }
    }

    /**
     * Returns if the given code is an error.
     *
     * @param aStatusCode the code to check.
     *
     * @return {@code true} if an error code, {@code false} otherwise.
     */
    private final boolean isError(int aStatusCode) {
        // 4xx and 5xx codes count as errors. Redirects and lower codes, and -1 for a response that
        // is not valid HTTP, do not.
        return aStatusCode >= 400;
    }

    /**
     * Resets the object.
     *
     * @param aURI the {@link URI URI} of the object.
     * @param aParameters the parameters of the object.
     * @param aConnection the URL connection of the object. Cannot be {@code null}.
     *
     * @throws ParseException in case of parsing error.
     * @throws IOException in case of I/O error.
     */
    public void reset(URI aURI, Map<String, String[]> aParameters,
            HttpURLConnection aConnection) throws ParseException, IOException
    {
        assert aConnection != null;

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS,
                    "reset(aURI, aParams, aConnection)",
                    new Object[] {aURI, MapHelper.toString(aParameters), aConnection });
        }

        // Assigned before the generic reset, so getURLConnection() already returns this connection
        // while that reset runs.
        this.httpURLConnection = aConnection;

        reset(aURI, aParameters, (URLConnection) aConnection);
        // Reading the response code connects and sends the request, so no request header or body
        // can be set after this point. A response that is not valid HTTP gives -1.
        this.statusCode = this.httpURLConnection.getResponseCode();

        // May throw HttpConnectionException, leaving the connection and status code set and
        // skipping the exit log.
        handleStatusCode(this.statusCode);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS,
                    "reset(aURI, aParams, aConnection)");
        }
    }
}
