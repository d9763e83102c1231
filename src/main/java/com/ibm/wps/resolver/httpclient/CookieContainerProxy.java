package com.ibm.wps.resolver.httpclient;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.portal.resolver.http.cookies.CookieContainer;
import com.ibm.wps.resolver.servlet.exceptions.MessagingIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.Queue;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This object represents a cookie container proxy. It stores the cookies
 * set by responses and sends them with the following requests.
 */
public class CookieContainerProxy extends HttpOutputFilter implements Constants {

    /**
     * Copyright
     */
    protected static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Examplesoft Ltd. 2001, 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    /** 
     * This response proxy handles the incoming responses and extracts
     * set cookie commands from the response header. 
     */
    private final class ResponseProxy extends HttpContentHandlerFilter {

        /**
         * Host, path and date of the request this response answers; valid only until endHeaders.
         */
        private Date date;

        private String requestHost;

        private String requestPath;

        /**
         * Resets the request data of the current response.
         */
        public void endHeaders () throws IOException {
            // After this a Set-Cookie would reach setCookie with null host and path.
            super.endHeaders();
            requestHost = null;
            requestPath = null;
            date = null;
        }
        
        public void header(char[] cbuf, int offKey, int lenKey, int offValue, int lenValue) throws IOException {
            try {
                // Set-Cookie headers go into the container and are not forwarded downstream.
                if ( isEqual ( HTTP_SET_COOKIE_CHAR, cbuf, offKey, lenKey ) ) {
                    setCookie(requestHost, requestPath, date, cbuf, offValue, lenValue);
                } else {
                    super.header(cbuf, offKey, lenKey, offValue, lenValue);
                }
            } catch ( ParseException e ) {
                // The handler interface only throws IOException, so the parse error is wrapped.
                throw new MessagingIOException ( e );
            }
        }

        public void startHeaders(char[] cbuf, int offKey, int lenKey, int offValue, int lenValue) throws IOException {
            // An interim 100 Continue response consumes no queue entries; the final response to
            // the same request follows and takes them.
            if ( !isEqual( HTTP_CONTINUE_STATUS_CHAR, cbuf, offValue, lenValue ) ) {
                // Entries come in host-then-path pairs, one pair per request in send order. These
                // two pops must stay paired with the two adds in startHeaders.
                requestHost = (String)pathQueue.next();
                requestPath = (String)pathQueue.next();
                // Time of receipt, stored with each cookie of this response.
                date = new Date();
            }
            super.startHeaders(cbuf, offKey, lenKey, offValue, lenValue);
        }
    }

	private static final String KEY_BASE = CookieContainerProxy.class.getName();
    
    /**
     * Key
     */
    public static final String KEY_COOKIE_CONTAINER = KEY_BASE + ".cookie.container";
    
    /**
     * Log-Class
     */
    private static final String LOG_CLASS = CookieContainerProxy.class.getName();
    
    /**
     * Log-Level
     */
    private static final Level LOG_LEVEL = Level.FINER;
    
    /**
     * Logger
     */
    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
    
    /**
     * Version string
     */
    private static final String VERSION_STRING = "$Version=1";
    
    /**
     * Character buffer for scratch-data.
     */
    private final CharWriter buffer = new CharWriter();

    /**
     * Cookie container responsible to store the incoming cookies.
     */
    private CookieContainer container;

    /**
     * Flag whether or not we must send the 'secure' only cookies.
     */
    private final boolean isSecure;

    /**
     * Request-host and request-path of each sent request, consumed by the
     * matching response.
     */
    private final Queue pathQueue = new Queue();

    /**
     * Contains the user defined cookies (not empty String if present...).
     */
    private String requestCookies;

    /**
     * Contains the date of the request (set by the startHeaders(...) call).
     */
    private Date requestDate;

    /**
     * Request-Host header field. This field will be set when a header is
     * received. 
     */
    private String requestHost;

    /**
     * Request-Path header field. This field will be set when a header is
     * received.
     */
    private String requestPath;
    
    /**
     * Response-like filter.
     */
    private final HttpContentHandlerFilter responseFilter;
    
    /**
     * @param cookieContainer
     * @param out
     * @param isSecure
     */
    public CookieContainerProxy(final CookieContainer cookieContainer, final HttpOutput out,
            final boolean isSecure) {
        super(out);
        this.isSecure = isSecure;
        container = cookieContainer;
        responseFilter = new ResponseProxy();
        // The parent installs the response proxy and returns the old handler, which becomes the
        // proxy's delegate.
        responseFilter.setDelegate(super.setContentHandler(responseFilter));
    }
    
    /**
     * Creates a cookie parser proxy with a normal cookie container.
     * @param out
     * @param isSecure
     */
    public CookieContainerProxy ( HttpOutput out, boolean isSecure ) {
        // Uses a fresh, empty container of its own.
        this ( new CookieContainerImpl (), out, isSecure );
    }

    /**
     * @see com.ibm.portal.resolver.http.HttpContentHandler#endHeaders()
     */
    public void endHeaders() throws IOException {
        // Must run before the fields are cleared, which it reads, and before the parent closes the
        // header block.
        writeCookies();
        requestHost = null;
        requestPath = null;
        requestCookies = null;
        super.endHeaders();
    }

    /**
     * Returns the cookie container object. This is intended for internal usage only!
     * 
     * @return the cookie container object.
     */
    public CookieContainer getContainer() {
        return container;
    }

    /**
     * @see com.ibm.portal.resolver.http.HttpOutputFilter#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader ( final Map nsMap ) {
        return new DebugParserBase ( this, nsMap, super.getDumpReader(nsMap) ) {
            public void dump ( Object o ) throws SAXException, IOException {
                dumpString ( "requestHost", requestHost );
                dumpString ( "requestPath", requestPath );
                dumpObject ( "cookies", container );
                dumpObject ( "queue", pathQueue );
            }
        };
    }

    /**
     * Returns the object associated with the given key.
     * 
     * @throws IOException
     */
    public Object getProperty(String key) throws IOException {
        Object value;
        if (KEY_COOKIE_CONTAINER.equals(key)) {
            value = getContainer();
        }
        else {
            value = super.getProperty(key);
        }
        return value;
    }

    /**
     * This method writes the header, but it stores the Cookie header in
     * the temporary container to make sure we do not add to many cookies
     * to the new request.
     * 
     * @see com.ibm.portal.resolver.http.HttpContentHandler#header(char[], int, int, int, int)
     */
    public void header(char[] cbuf, int offKey, int lenKey, int offValue, int lenValue)
            throws IOException {
        if ( isEqual ( HTTP_COOKIE_CHAR, cbuf, offKey, lenKey ) ) {
            // The header is held back and merged into the combined Cookie header at endHeaders. A
            // second Cookie header replaces the first.
            requestCookies = new String (cbuf, offValue, lenValue);
            if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
                LOGGER.log( LOG_LEVEL, "Explicitly set cookie header [{0}]",
                        new Object[] { new String(cbuf, offValue, lenValue) } );
            }
        } else {
            super.header(cbuf, offKey, lenKey, offValue, lenValue);
        }
    }

    /**
     * Replaces the cookie container with the given one.
     * 
     * @param container
     * 
     * @return the previous given cookie container.
     */
    public CookieContainer setContainer(final CookieContainer container) {
        // Must not be null while requests flow; setCookie and writeCookies dereference it.
        final CookieContainer old = this.container;
        this.container = container;
        return old;
    }
    
    public HttpContentHandler setContentHandler(final HttpContentHandler handler) {
        assert responseFilter != null;
        return responseFilter.setDelegate(handler); 
    }

    /**
     * Sets the cookie for the given request-host and request-path into the
     * container. 
     * 
     * @param requestHost
     * @param requestPath
     * @param cbuf
     * @param off
     * @param len
     * 
     * @throws ParseException
     */
    private void setCookie(final String requestHost, final String requestPath,
            final Date date, final char cbuf[], final int off,
            final int len) throws ParseException {
        assert requestHost != null;
        assert requestPath != null;
        final boolean log = LOGGER.isLoggable( LOG_LEVEL );
        if ( log ) {
            LOGGER.entering( LOG_CLASS, "setCookie(requestHost, requestPath, cbuf, off, len)",
                    new Object[] { requestHost, requestPath, date } );
        }
        container.setCookie(requestHost, requestPath, date, new String( cbuf, off, len ) );
        if ( log ) {
            LOGGER.exiting( LOG_CLASS, "setCookie(requestHost, requestPath, cbuf, off, len)" );
        }
    }
    
    /**
     * Bind the object associated with the given key
     * 
     * @throws IOException
     */
    public Object setProperty(String key, Object value) throws IOException {
        Object old;
        if (KEY_COOKIE_CONTAINER.equals(key)) {
            // A value that is not a CookieContainer throws ClassCastException.
            old = setContainer((CookieContainer) value);
        }
        else {
            old = super.setProperty(key, value);
        }
        return old;
    }

    /**
     * @see com.ibm.portal.resolver.http.HttpContentHandler#startHeaders(char[], int, int, int, int)
     */
    public void startHeaders(final char cbuf[], final int offKey, final int lenKey,
            final int offValue, final int lenValue) throws IOException {
        final boolean log = LOGGER.isLoggable( LOG_LEVEL );
        if ( log ) {
            LOGGER.entering( LOG_CLASS, "startHeaders(cbuf, offKey, lenKey, offValue, lenValue)" );
        }
        try {
            requestDate = new Date();
            // The start-line value is the request URI. A relative URI takes its host from
            // getHost().
            final URI requestURI = new URI ( new String ( cbuf, offValue, lenValue ) );
            requestHost = requestURI.isAbsolute() ? requestURI.getHost() : getHost();
            requestPath = requestURI.getPath();
            assert StringUtils.isStringNonEmpty(requestHost);
            assert StringUtils.isStringNonEmpty(requestPath);
            // Host before path: the response proxy pops them in this order. An invalid URI throws
            // before anything is queued, so no pair is left over.
            pathQueue.add(requestHost);
            pathQueue.add(requestPath);
            if ( log ) {
                LOGGER.log( LOG_LEVEL, "Request-Host [{0}], Request-Path [{1}], Date [{2}].",
                        new Object[] { requestHost, requestPath, requestDate } );
            }
            super.startHeaders(cbuf, offKey, lenKey, offValue, lenValue);
        } catch ( URISyntaxException e ) {
            throw new URISyntaxIOException ( e );
        }
        if ( log ) {
            LOGGER.exiting( LOG_CLASS, "startHeaders(cbuf, offKey, lenKey, offValue, lenValue)" );
        }
    }
    
    /**
     * Writes the Cookie header of the request.
     * 
     * @throws IOException
     */
    private void writeCookies() throws IOException {
        final boolean log = LOGGER.isLoggable( LOG_LEVEL );
        if ( log ) {
            LOGGER.entering ( LOG_CLASS, "writeCookies()" );
        }
        final Iterator iter = container.cookies( requestHost, requestPath, isSecure, requestDate );
        // No Cookie header is written when the container has none for this request and none was
        // set explicitly.
        if ( iter.hasNext() || requestCookies != null ) {
            buffer.reset();
            // Key and value are built in one buffer. Key "Cookie" (6 chars) gives value
            // "$Version=1;a=1;b=2", starting 6 chars after begin.
            buffer.write( HTTP_COOKIE_CHAR );
            buffer.write( VERSION_STRING );
            while ( iter.hasNext() ) {
                // The separator is written only for a cookie that is kept.
                final Object object = iter.next();
                final String cookie = object.toString();
                // Container cookies whose text already occurs anywhere in the explicit header are
                // skipped; this is a substring match.
                if ( requestCookies == null || requestCookies.indexOf( cookie ) == -1 ) {
                    buffer.write( ";" );
                    buffer.write( cookie );
                }
            }
            if ( requestCookies != null ) {
                buffer.write( ";" );
                buffer.write( requestCookies );
            }
            buffer.close();
            final int off = buffer.getBegin();
            final int len = HTTP_COOKIE_CHAR.length;
            if ( log ) {
                LOGGER.log ( LOG_LEVEL, "Issuing cookies to the request-host [{0}] and request-path [{1}].",
                        new Object[] { requestHost, requestPath } );
            }
            // The value length is the total size less the key length.
            super.header(buffer.getData(), off, len, off + len, buffer.getSize() - len);
        }
        if ( log ) {
            LOGGER.exiting ( LOG_CLASS, "writeCookies()" );
        }
    }
}
