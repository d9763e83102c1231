package com.ibm.mm.proxy.connection.base;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Exception handling endpoint that serves as a terminal
 * {@link java.net.URLConnection URLConnection} instance. This class takes a
 * response code, optional message and serves a consistent error message
 * when calls to its API are made
 */
public class EndpointConnection extends HttpURLConnection {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., , (C) 5724-U69 Copyright Example Corp. 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // mm utilities
    private static final String LOG_CLASS = EndpointConnection.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER =
        Logger.getLogger(LOG_CLASS);

    // constants
    private static final String HTTP_11 = "HTTP/1.1";
    public static final String MAGIC_HEADER =
        "EnpointConnectionAvailable";

    // HTTP header keys
    private static final String HDR_CONTENT_TYPE = "Content-Type";

    // the specified message (_not_ response status string)
    private final String msg;
    /**
     * Built only on first header lookup. The status line is stored under the null key and
     * Content-Type under its name, and every list holds exactly one value.
     */
    protected Map<String, List<String>> responseHeaders;

    /**
     * Cached after the first build, so later calls return the same ByteArrayInputStream, with its
     * read position wherever earlier readers left it.
     */
    private InputStream errorStream;

    /**
     * Created on first use in getOutputStream. Every later call returns the same instance.
     */
    private OutputStream outputStream;

    /**
     * Accepts and drops every write, so callers that send a request body to this connection do not
     * fail.
     */
    private class NullOutputStream extends OutputStream {
        public NullOutputStream() {
        }
        public void write(byte[] b, int off, int len) throws IOException {
            // do nothing
        }
        public void write(byte[] b) throws IOException {
            // do nothing
        }
        public void write(int b) throws IOException {
            // do nothing
        }
    }

    /**
     * Default constructor, takes in a response code and an optional message
     * @param iUrl the url associated with this connection instance
     * @param iResponseCode the response code
     * @param iMsg the message (can be <code>null</code>)
     */
    public EndpointConnection(URL iUrl, int iResponseCode, String iMsg) {
        // The superclass stores the URL in the inherited url field. getInputStream uses that field
        // in its exception messages.
        super(iUrl);

        // responseCode is the inherited field. Setting it here lets getResponseCode answer without
        // any connection.
        this.responseCode = iResponseCode;
        this.msg = iMsg;
    }

    // Convert a Java string object to a byte array
    private byte[] stringToByteArray(String msg) {
        try {
            // UTF-8 matches the charset declared in the Content-Type header this class reports
            // ("text/html;charset=utf-8").
            return msg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected
            return null;
        }
    }

    /**
     * This implementation does not connect
     * @throws IOException if the operation fails
     */
    public void connect() throws IOException {
        // Only sets the flag. No network access happens.
        connected = true;
    }

    /**
     * This implementation does nothing
     */
    public void disconnect() {
        connected = false;
    }

    /**
     * Indicates whether or not a connection to an HTTP proxy has
     * been established: This connection never uses a proxy.
     *
     * @return a <code>boolean</code> indicating whether or not a connection to an
     * HTTP proxy has been established: This connection never uses
     * a proxy, this always returns <code>false</code>
     */
    public boolean usingProxy() {
        return false;
    }

    /**
     * Builds the two-entry header map. LinkedHashMap keeps insertion order: status line first,
     * Content-Type second. getHeaderField(int) and getHeaderFieldKey(int) assume that order.
     */
    private void initializeResponseHeaders() {
        final boolean LOG_ENABLED = LOGGER.isLoggable(LOG_LEVEL);

        if (LOG_ENABLED)
        {
            LOGGER.entering(
                LOG_CLASS,
                "initializeResponseHeaders()",
                new Object[0]
                );
        }

        if (LOG_ENABLED)
        {
            LOGGER.log(
                LOG_LEVEL,
                "Initializing map and transfering headers"
                );
        }

        //Create LinkedHashMap
        responseHeaders = new LinkedHashMap<String, List<String>>();

        //Add response header
        List<String> respHdr = new LinkedList<String>();
        // Reads the cached responseMessage field, looking it up first if not yet filled. For
        // example, code 404 gives "HTTP/1.1 404 Not Found".
        if ( this.responseMessage==null ) {
            this.responseMessage = StatusMessage.get( responseCode );
        }
        respHdr.add( HTTP_11 + " "+responseCode+" " + this.responseMessage );
        // The null key holds the status line, following the HttpURLConnection convention.
        // getHeaderField(0) reads it through getHeaderField(null).
        responseHeaders.put(null, respHdr);

        List<String> responseTypeValue = new LinkedList<String>();
        // Fixed for every response code. It matches the UTF-8 HTML page that getErrorStream
        // produces.
        responseTypeValue.add( "text/html;charset=utf-8" );
        responseHeaders.put(HDR_CONTENT_TYPE, responseTypeValue);
    }

    /**
     * Get the header field element by header position index.<p>
     * Index 0 is the status line, index 1 the content type; all other
     * indexes return null.
     * @param index
     * @return String
     */
    public String getHeaderField(int index) {
      // Index 0 and 1 must stay in step with the insertion order in initializeResponseHeaders. Any
      // other index, including negative ones, gives null.
      if ( index==0 ) {
        return getHeaderField(null);
      }
      else if ( index==1 ) {
        return getHeaderField( HDR_CONTENT_TYPE );
      }

      return null;
    }

    /**
     * Returns the key for the nth header field.
     * The 0th header field is the status line, so
     * getHeaderFieldKey(0) returns null.<p>
     * This returns the content type key for index 1 and null for all
     * other indexes.
     * @param index
     * @return String
     */
    public String getHeaderFieldKey(int index) {
      // Index 0 is the status line, which has no key, following the URLConnection convention.
      if ( index==0 ) {
        return null;
      }
      else if ( index==1 ) {
        return HDR_CONTENT_TYPE;
      }

      return null;
    }

    /**
     * Returns the value of the named header field.
     * If name is "EnpointConnectionAvailable",
     * "true"is returned.<p>
     * If no such field exists,
     * null is returned.
     * @param name
     * @return String ; if name="EnpointConnectionAvailable", this always returns "true"
     */
    public String getHeaderField(String name){
        // Checked before the map is built. Asking for this header returns "true" even when no
        // other header lookup has happened.
        if ( MAGIC_HEADER.equals(name) ) {
            return "true";
        }

        // The map is built on first use by either header accessor.
        if (responseHeaders == null)
        {
            initializeResponseHeaders();
        }

        // Only evaluated when assertions are enabled.
        assert(responseHeaders != null);

        // get(0) below relies on every list in the map holding at least one value.
        if (!responseHeaders.containsKey(name))
        {
            return null;
        }

        return  responseHeaders.get(name).get(0);
    }

    public Map<String, List<String>> getHeaderFields() {
        if (responseHeaders == null)
        {
            initializeResponseHeaders();
        }

        assert(responseHeaders != null);

        // Returns the live map, not a copy. Changes made by callers show up in later
        // getHeaderField calls.
        return responseHeaders ;
    }

    /**
     * Gets the error stream, an HTML page describing the response code
     * @return the error stream
     */
    public InputStream getErrorStream() {
        // The page is built once, and all later calls share the cached stream.
        if(errorStream != null) {
            return errorStream;
        }
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("<HTML><TITLE>");
            // getResponseMessage also caches the status text in responseMessage, so a status line
            // built later includes it. Example: code 404 with msg "a<b" gives "<HTML><TITLE>404 -
            // Not Found</TITLE><BODY><h1>404 a&lt;b</h1></BODY></HTML>".
            sb.append(this.getResponseCode());
            sb.append(" - ");
            sb.append(this.getResponseMessage());
            sb.append("</TITLE><BODY><h1>");
            sb.append(this.responseCode);
            sb.append(' ');
            if(msg != null) {
                // Only the caller-supplied message is escaped. Text from the status table is
                // appended as is.
                sb.append(encodeDataString(msg));
            } else {
                sb.append(this.getResponseMessage());
            }
            sb.append("</h1></BODY></HTML>");

            byte[] buffer = stringToByteArray(sb.toString());
            errorStream = new ByteArrayInputStream(buffer);
        } catch(IOException e) {
            return null;
        }

        return errorStream;
    }

    /**
     * Returns an input stream that reads from this open connection.
     * Specifics vary by request types: we treat 404 and 410 separately.
     * @throws IOException
     * @return an input stream that reads from this open connection.
     *         A {@link FileNotFoundException} is thrown if
     *         the HTTP status code indicates that the
     *         requested resource is not available.
     */
    public InputStream getInputStream() throws IOException {
        // Every path throws, because this connection never has a body. Callers are expected to
        // read getErrorStream instead.
        int responseCode = getResponseCode();

        // 404 and 410 raise FileNotFoundException, as the JDK's HTTP connection does. Every other
        // code, even 200, raises a plain IOException.
        if(HTTP_NOT_FOUND == responseCode || HTTP_GONE == responseCode) {
            throw new FileNotFoundException(url.toString());
        }

        throw new IOException("Server returned HTTP response code: " + responseCode +
            " for URL: " + url);
    }

    /**
     * Returns an output stream that writes to this connection.
     * @throws IOException if an I/O error occurs while creating
     *         the output stream.
     * @return an output stream that writes to this connection.
     */
    public synchronized OutputStream getOutputStream() throws IOException {
        // Synchronized so that concurrent first callers share one instance.
        if(outputStream == null) {
            outputStream = new NullOutputStream();
        }
        return outputStream;
    }

    /**
     * Gets the status code of this connection.
     * @throws IOException
     * @return the HTTP status code given at construction
     */
    public int getResponseCode() throws IOException {
        // Does not call connect, unlike the superclass behaviour.
        return responseCode;
    }

    /**
     * Gets the HTTP response message for the response code, looked up
     * from the standard status messages; "Unknown" if the code is not known.
     * @throws IOException
     * @return the HTTP response message
     */
    public String getResponseMessage() throws IOException {
        // Looked up once and stored in the inherited field. initializeResponseHeaders reads that
        // field later.
        if ( responseMessage==null ) {
            responseMessage = StatusMessage.get( responseCode );
        }

        return responseMessage;
    }

    /*
     * Escapes characters that are significant in HTML as character
     * entities, e.g. "<" becomes "&lt;".
     * @returns The escaped string, or "" if the input is null.
     */
    private String encodeDataString(String iString)
    {
        final boolean LOG_ENABLED = LOGGER.isLoggable(LOG_LEVEL);

        if (LOG_ENABLED)
        {
            LOGGER.entering(
                LOG_CLASS,
                "encodeDataString(iString)",
                new Object[]{iString}
                );
        }

        // getErrorStream only passes a non-null message. This branch covers other callers.
        if (iString == null)
        {
            if (LOG_ENABLED)
            {
                LOGGER.log(
                    LOG_LEVEL,
                    "input string is null"
                    );
            }

            if (LOG_ENABLED)
            {
                LOGGER.exiting(
                    LOG_CLASS,
                    "encodeDataString(iString)"
                    );
            }

            return "";
        }

        int len = iString.length();
        // An empty string is returned unchanged.
        if ( len<1 ) {
            if (LOG_ENABLED)
            {
                LOGGER.log(
                    LOG_LEVEL,
                    "input string length invalid [{0}]",
                    len
                    );

                LOGGER.exiting(
                    LOG_CLASS,
                    "encodeDataString(iString)",
                    iString
                    );
            }

            return iString;
        }

        // The capacity is only an initial guess. Entities of up to six characters can exceed it,
        // and StringBuffer then grows by itself.
        StringBuffer rval = new StringBuffer( 2*len );

        //loop through chars adding converted escapes
        for (int i=0; i<len; i++)
        {
            // Single pass over the input, so the output of one escape is never escaped again.
            // Input that is already escaped is escaped again, for example "&lt;" becomes
            // "&amp;lt;".
            switch (iString.charAt( i ))
            {
                case '<' :
                {
                    rval.append( "&lt;" );
                    break;
                }
                case '>' :
                {
                    rval.append( "&gt;" );
                    break;
                }
                case '\'' :
                {
                    rval.append( "&#39;" );
                    break;
                }
                case '(' :
                {
                    rval.append( "&#40;" );
                    break;
                }
                case ')' :
                {
                    rval.append( "&#41;" );
                    break;
                }
                case '%' :
                {
                    rval.append( "&#37;" );
                    break;
                }
                case ';' :
                {
                    rval.append( "&#59;" );
                    break;
                }
                case '+' :
                {
                    rval.append( "&#43;" );
                    break;
                }
                case '"' :
                {
                    rval.append( "&quot;" );
                    break;
                }
                case '&' :
                {
                    rval.append( "&amp;" );
                    break;
                }
                default :
                {
                    rval.append( iString.charAt( i ) );
                    break;
                }
            }
        }

        String oString = rval.toString();
        if (LOG_ENABLED)
        {
            LOGGER.exiting(
                LOG_CLASS,
                "encodeDataString(iString)",
                oString
                );
        }

        return oString;
    }

    //ResponseCode->ResponseString map
    protected static class StatusMessage
    {
        public int status;
        public String message;

        /**
         * Linear scan of the table. The first matching entry wins. Codes not in the table, for
         * example 418, give "Unknown".
         */
        public static String get( int status )
        {
            for ( int i = 0; i < messages.length ; i++) {
                if ( status == messages[i].status ) {
                    return messages[i].message;
                }
            }

            return "Unknown";
        }

        public StatusMessage( int status, String message ) {
            this.status = status;
            this.message = message;
        }

        /**
         * Lookup does not depend on entry order. 100, 101, 307, 416 and 417 are literals because
         * HttpURLConnection defines no constants for them.
         */
        private  static StatusMessage[] messages = {
            new StatusMessage( 100,
                "Continue" ),
            new StatusMessage( 101,
                "Switching Protocols" ),

            new StatusMessage( HttpURLConnection.HTTP_OK,
                "OK" ),
            new StatusMessage( HttpURLConnection.HTTP_CREATED,
                "Created" ),
            new StatusMessage( HttpURLConnection.HTTP_ACCEPTED,
                "Accepted" ),
            new StatusMessage( HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                "Non-Authoritative Information" ),
            new StatusMessage( HttpURLConnection.HTTP_NO_CONTENT,
                "No Content" ),
            new StatusMessage( HttpURLConnection.HTTP_RESET,
                "Reset Content" ),
            new StatusMessage( HttpURLConnection.HTTP_PARTIAL,
                "Partial Content" ),

            new StatusMessage( HttpURLConnection.HTTP_MULT_CHOICE,
                "Multiple Choices" ),
            new StatusMessage( HttpURLConnection.HTTP_MOVED_PERM,
                "Moved Perminantly" ),
            new StatusMessage( HttpURLConnection.HTTP_MOVED_TEMP,
                "Found" ),
            new StatusMessage( HttpURLConnection.HTTP_SEE_OTHER,
                "See Other" ),
            new StatusMessage( HttpURLConnection.HTTP_NOT_MODIFIED,
                "Not Modified" ),
            new StatusMessage( HttpURLConnection.HTTP_USE_PROXY,
                "Use Proxy" ),
            new StatusMessage( 307,
                "Temporary Redirect" ),

            new StatusMessage( HttpURLConnection.HTTP_BAD_REQUEST,
                "Bad Request" ),
            new StatusMessage( HttpURLConnection.HTTP_UNAUTHORIZED,
                "Unauthorized" ),
            new StatusMessage( HttpURLConnection.HTTP_PAYMENT_REQUIRED,
                "Payment Required" ),
            new StatusMessage( HttpURLConnection.HTTP_FORBIDDEN,
                "Forbidden" ),
            new StatusMessage( HttpURLConnection.HTTP_NOT_FOUND,
                "Not Found" ),
            new StatusMessage( HttpURLConnection.HTTP_BAD_METHOD,
                "Method Not Allowed" ),
            new StatusMessage( HttpURLConnection.HTTP_NOT_ACCEPTABLE,
                "Not Acceptable" ),
            new StatusMessage( HttpURLConnection.HTTP_PROXY_AUTH,
                "Proxy Authentication Required" ),
            new StatusMessage( HttpURLConnection.HTTP_CLIENT_TIMEOUT,
                "Request Timeout" ),
            new StatusMessage( HttpURLConnection.HTTP_CONFLICT,
                "Conflict" ),
            new StatusMessage( HttpURLConnection.HTTP_GONE,
                "Gone" ),
            new StatusMessage( HttpURLConnection.HTTP_LENGTH_REQUIRED,
                "Length Required" ),
            new StatusMessage( HttpURLConnection.HTTP_PRECON_FAILED,
                "Precondition Failed" ),
            new StatusMessage( HttpURLConnection.HTTP_ENTITY_TOO_LARGE,
                "Request Entity Too Large" ),
            new StatusMessage( HttpURLConnection.HTTP_REQ_TOO_LONG,
                "Request-URI Too Long" ),
            new StatusMessage( HttpURLConnection.HTTP_UNSUPPORTED_TYPE,
                "Unsupported Media Type" ),
            new StatusMessage( 416,
                "Requested Range Not Satisfiable" ),
            new StatusMessage( 417,
                "Expectation Failed" ),

            new StatusMessage( HttpURLConnection.HTTP_INTERNAL_ERROR,
                "Internal Server Error" ),
            new StatusMessage( HttpURLConnection.HTTP_NOT_IMPLEMENTED,
                "Not Implemented" ),
            new StatusMessage( HttpURLConnection.HTTP_BAD_GATEWAY,
                "Bad Gateway" ),
            new StatusMessage( HttpURLConnection.HTTP_UNAVAILABLE,
                "Service Unavailable" ),
            new StatusMessage( HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
                "Gateway Timeout" ),
            new StatusMessage( HttpURLConnection.HTTP_VERSION,
                "Http Version Not Supported" )
        };

    }
}
