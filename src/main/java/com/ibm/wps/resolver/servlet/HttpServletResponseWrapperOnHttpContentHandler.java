/*
 * Turns the calls a servlet makes on its response (status, headers, cookies, content type and body
 * bytes) into a series of events on an HttpContentHandler, instead of writing them to the
 * container's response. The constructor sends startMessage. Header and status setters only record
 * values in fields while the response is uncommitted. The first body byte that reaches the inner
 * proxy, or a call to flushBuffer or close, runs writeHeaders. That sends the status, each header,
 * each cookie as Set-Cookie, then endHeaders, and finally startBody, whose stream then takes all
 * body bytes. getOutputStream and getWriter exclude each other, and both sit on the same inner
 * proxy. close commits, closes whichever one was obtained, then ends the body, sends empty
 * trailers and ends the message.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;
import com.ibm.wps.resolver.streams.NonClosingPrintWriter;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.servlet.NonClosingServletOutputStream;
import com.ibm.wps.state.streams.servlet.ResettableServletOutputStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.channels.Channel;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParseException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** 
 * Implements the methods of an {@link HttpServletResponse} and delegates them to
 * an {@link HttpContentHandler}. 
 */
public class HttpServletResponseWrapperOnHttpContentHandler extends
        HttpServletResponseWrapper implements DebugParser, Closeable,
        Constants, Channel {
    
    /**
     * The byte sink under both the servlet stream and the writer. Every write asks
     * internalGetOutputStream for the delegate's body stream, so the first bytes that arrive here
     * commit the status and headers before they are forwarded.
     */
    private final class OutputStreamProxy extends ResettableOutputStream {
        
        /**
         * Reused by every write(int) call, so a single byte costs no new array.
         */
        private final byte[] singleByteBuffer = new byte [1];
        
        /**
         * Closing does nothing, so closing a stream layered on this proxy leaves the delegate's
         * body open. The body is ended only by the enclosing class's close, through
         * delegate.endBody.
         */
        @Override
        public void close() throws IOException {
        }
        /** @see com.ibm.wps.state.streams.ResettableOutputStream#reset(java.io.Writer) */
        @Override
        public Writer reset(Writer writer) throws IOException {
            return null;
        }
        /**
         * Delegates to the underlying output stream, committing the headers first
         * if needed.
         * 
         * @param aBuffer the bytes to write.
         * @param aBegin the offset of the first byte.
         * @param aLength the number of bytes to write.
         * @throws IOException
         */
        @Override
        public void write(byte[] aBuffer, int aBegin, int aLength)
                throws IOException {
            // On the first call this writes status and headers to the delegate and marks the
            // response committed. Later calls return the cached body stream.
            OutputStream stream = internalGetOutputStream();
            // The body stream is whatever delegate.startBody returned; when that is null, the
            // bytes are not written anywhere.
            if (stream != null) {
                stream.write(aBuffer, aBegin, aLength);
            }
        }
        @Override
        public void write(int aByte) throws IOException {
            // The cast keeps only the low eight bits, as the OutputStream contract requires; for
            // example 0x141 is written as 0x41.
            singleByteBuffer[0] = (byte) aByte;
            write(singleByteBuffer, 0, 1);
        }
    }
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /** The default buffer size, used if none is provided. */
    private static final int DEFAULT_BUFFER_SIZE = 256;
    
    /** The default character encoding is <code>ISO-8859-1</code>. */
    private static final String DEFAULT_CHARACTER_ENCODING = "ISO-8859-1";
    
    /** Defines the default content type. */
    private static final String DEFAULT_CONTENT_TYPE = "text/html";
    
    /** The name of the <code>charset</code> parameter in the
     * content-type MIME field.  */
    private static final String KEY_CHARSET = "charset";
    
    /**
     * Attribute names that writeCookie appends as ";Name=value" items after the cookie's own
     * name=value pair.
     */
    private static final String COOKIE_DOMAIN = "Domain";
    private static final String COOKIE_PATH = "Path";
    private static final String COOKIE_COMMENT = "Comment";
    private static final String COOKIE_MAX_AGE = "Max-Age";
    private static final String COOKIE_VERSION = "Version";
    private static final String COOKIE_SECURE = "Secure";
    
    /**
     * Marker value: when write receives it, only the attribute name is written, with no "=" part.
     * writeCookie passes it for the valueless Secure flag; a real value equal to this text is
     * treated the same way.
     */
    private static final String NULL = "(null)";
    /**
     * Passed to MimeUtility.quote: a value containing any of comma, semicolon, double quote, tab,
     * space or equals is wrapped in double quotes.
     */
    private static final String RFC2109_TOKENS = ",;\"\t ="; 

    /**
     * Appends one name[=value] item. Nothing is written if either the name or the value is null.
     * Items that are not the first get a leading ";". Example: ("Path", "/a b", false) appends
     * ;Path="/a b", because the space is in RFC2109_TOKENS.
     */
    private static void write(String aName, String aValue, boolean aIsPartOfNameValuePair, CharWriter aWriter) {
        if ((aName != null) && (aValue != null)) {
            if (!aIsPartOfNameValuePair) {
                aWriter.write(";");
            }
            aWriter.write(aName);
            if (!NULL.equals(aValue)) {
                aWriter.write("=");
                aWriter.write(MimeUtility.quote(aValue, RFC2109_TOKENS));
            }
        }
    }

    /**
     * Builds the value text of one Set-Cookie header. Path, Domain and Comment appear only when
     * set. Version and Max-Age are always written because their ints become non-null strings. For
     * a new cookie with only a path, this gives name=val;Path=/;Version=0;Max-Age=-1. A null
     * cookie value drops the name=value pair but not the attributes.
     */
    private static void writeCookie(final Cookie aCookie, CharWriter writer) {
        write(aCookie.getName(), aCookie.getValue(), true, writer);
        write(COOKIE_PATH, aCookie.getPath(), false, writer);
        write(COOKIE_DOMAIN, aCookie.getDomain(), false, writer);
        write(COOKIE_COMMENT, aCookie.getComment(), false, writer);
        write(COOKIE_VERSION, String.valueOf(aCookie.getVersion()), false, writer);
        write(COOKIE_MAX_AGE, String.valueOf(aCookie.getMaxAge()), false, writer);
        if (aCookie.getSecure()) {
            write(COOKIE_SECURE, NULL, false, writer);
        }
    }

    /** The class name of this class. */
    private static final String LOG_CLASS = HttpServletResponseWrapperOnHttpContentHandler.class.getName();

    /**
     * Entry and exit tracing below is produced only when the logger accepts FINER.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger of this class. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** This boolean caches the result of
     * {@link Logger#isLoggable(java.util.logging.Level)} for debug level. */
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /** This boolean is true as long as the messages is still "open" i.e.
     * {@link #close()} has not been called. */
    private boolean bIsClosed;

    /** This boolean is true once the headers have been committed. */
    private boolean bIsCommitted;

    /** Scratch buffer for formatting the status, header fields and dates. */
    private final CharWriter buffer = new CharWriter();

    /** The buffer size; zero or less means unbuffered. */
    private int bufferSize;

    /** The CHARSET of this response. */
    private String characterEncoding = DEFAULT_CHARACTER_ENCODING;

    /** The actual content type. */
    private String contentType = DEFAULT_CONTENT_TYPE;

    /** We collect all content of this channel and hand it over to this
     * handler. */
    private HttpContentHandler delegate;

    /** The error message. */
    private String errorMessage;

    /** The headers of the message. */
    private final DefaultMultipartEntry headers = new DefaultMultipartEntry();
    
    /** The cookies. */
    private final List<Cookie> cookies = Collections.newList();

    /** The actual locale. */
    private Locale locale = Locale.getDefault();

    /** The underlying output stream. */
    protected OutputStream outputStream;

    /** The underlying print writer. */
    protected PrintWriter printWriter;
    
    /** The status code. */
    private int statusCode = HttpServletResponse.SC_OK;

    /** The message target. */
    private final ResettableOutputStream stream;

    /** The stream of this response. */
    private ServletOutputStream streamProxy;

    /** The actual servlet output stream. */
    protected ServletOutputStream servletOutputStream;
    
    /** The writer of this response. */
    private Writer writerProxy;

    /** Creates a new instance.
     *
     * @param aHandler the actual content handler.
     * @param aResponse the originating response.
     * @throws IOException
     */
    public HttpServletResponseWrapperOnHttpContentHandler(HttpContentHandler aHandler, HttpServletResponse aResponse) throws IOException {
        // Falls back to a 256-byte body buffer.
        this(aHandler, aResponse, DEFAULT_BUFFER_SIZE);
    }
    
    /** Creates a new instance.
     *
     * @param aHandler the actual content handler.
     * @param aResponse the originating response.
     * @param aBufferSize the initial buffer size.
     * @throws IOException
     */
    public HttpServletResponseWrapperOnHttpContentHandler(HttpContentHandler aHandler, HttpServletResponse aResponse, int aBufferSize) throws IOException {
        super(aResponse);
        assert aHandler != null;
        assert aResponse != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "HttpServletResponseWrapperOnHttpContentHandler(aHandler, aResponse, aBufferSize)", new Object[] { aHandler, aResponse, Integer.valueOf(aBufferSize) });
        }
        // The handler must be set before startMessage below, and before anything can commit,
        // because every later event goes to this field.
        delegate = aHandler;
        bufferSize = aBufferSize;
        // Built before any use, because getOutputStream and getWriter both layer their streams on
        // this single proxy.
        stream = new OutputStreamProxy();
        // The delegate sees the message begin right away, even if nothing else is ever written.
        // The matching endMessage comes only from close.
        delegate.startMessage();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "HttpServletResponseWrapperOnHttpContentHandler(aHandler, aResponse, aBufferSize)");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#addCookie(javax.servlet.http.Cookie) */
    public void addCookie(Cookie aCookie) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "addCookie(Cookie)", aCookie);
        }
        // Cookies are held until commit and sent after all ordinary headers, each as its own
        // Set-Cookie header.
        assertNotCommitted();
        cookies.add(aCookie);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addCookie(Cookie)");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#addDateHeader(java.lang.String, long) */
    public void addDateHeader(String aName, long aDate) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "addDateHeader(name, date)", new Object[] { aName, Long.valueOf(aDate) });
        }
        assertNotCommitted();
        // Stored through setHeader, the same as setDateHeader. The value comes from dateToString,
        // which reuses the shared scratch buffer, so it is copied into a String before the buffer
        // is touched again.
        headers.setHeader(aName, dateToString(aDate));
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addDateHeader(name, date)");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#addHeader(java.lang.String, java.lang.String) */
    public void addHeader(String aName, String aValue) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "addHeader(name, value)", new Object[] { aName, aValue });
        }
        assertNotCommitted();
        headers.setHeader(aName, aValue);
        // Keeps the cached contentType and characterEncoding in step with a raw Content-Type
        // header, so getWriter uses the charset given here. The name match is case-sensitive, so
        // "content-type" does not update them.
        if ("Content-Type".equals(aName)) {
            internalSetContentType(aValue);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addHeader(name, value)");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#addIntHeader(java.lang.String, int) */
    public void addIntHeader(String aName, int aValue) {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "addIntHeader(name, value)", new Object[] { aName, Integer.valueOf(aValue) });
        }
        assertNotCommitted();
        // Integer values go through setIntHeader on the same header store, so writeHeaders reads
        // them back by name like any other header.
        headers.setIntHeader(aName, aValue);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addIntHeader(name, value)");
        }
    }
    
    /** Asserts that the resource has not been committed. If not, an
     * {@link IllegalStateException} is thrown. 
     *
     * @throws IllegalStateException if the response has already been committed.
     */
    private void assertNotCommitted() {
        // Guards the setters whose values are read only in writeHeaders. Once it has run, such
        // changes would never reach the delegate.
        if (bIsCommitted) {
            throw new IllegalStateException();
        }
    }
    
    /** @see java.io.Closeable#close() */
    public void close() throws IOException {
        assert delegate != null;
        assert bIsClosed == false;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
        }
        // Committing first means a response with no body still sends its status and headers, and
        // startBody always comes before the endBody below.
        commit();
        // At most one proxy exists, since getOutputStream and getWriter exclude each other. It is
        // closed before endBody so nothing it still holds reaches the body after the delegate has
        // ended it.
        if (streamProxy != null) {
            assert writerProxy == null;
            streamProxy.close();
            streamProxy = null;
        }
        if (writerProxy != null) {
            assert streamProxy == null;
            writerProxy.close();
            writerProxy = null;
        }
        // The wrappers handed to callers are dropped, so later getWriter or getOutputStream calls
        // would build new ones.
        servletOutputStream = null;
        printWriter = null;
        delegate.endBody();
        // Trailers are always empty: startTrailers is followed directly by endTrailers.
        delegate.startTrailers();
        delegate.endTrailers();
        delegate.endMessage();
        // From here on isOpen returns false.
        bIsClosed = true;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "close()");
        }
    }
    
    /** Ensures that the headers have been written to the delegate. */
    private void commit() throws IOException {
        // Fetching the output stream writes the headers on first use; the stream itself is not
        // needed here.
        internalGetOutputStream();
    }
    
    /** @see javax.servlet.http.HttpServletResponse#containsHeader(java.lang.String) */
    public boolean containsHeader(String aName) {
        // Only headers recorded through the setters are checked. Cookies are not stored as
        // Set-Cookie entries until commit, so they do not count.
        return headers.containsHeader(aName);
    }
    
    /** Converts a date value represented as
     * {@link java.util.Calendar#getTimeInMillis()} into a {@link String} using
     * RFC822 date format.
     * 
     * @param aDate the date in milliseconds.
     * @return the formatted date.
     */
    private final String dateToString(long aDate) {
        // The buffer is cleared and grown to the fixed RFC822 length. dateTimeRFC822 then fills
        // the backing array directly and returns the number of characters it wrote. consume(len)
        // marks exactly those characters as content before toString copies them out.
        buffer.reset();
        buffer.ensureCapacity(DefaultContentHandlerImpl.DATE_LENGTH_RFC822);
        final int len = DefaultContentHandlerImpl.dateTimeRFC822(buffer.getData(), aDate);
        buffer.consume(len);
        return buffer.toString();
    }

    /** @see javax.servlet.http.HttpServletResponse#flushBuffer() */
    public void flushBuffer() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "flushBuffer()");
        }
        // Only commits the headers. Body data still held in a BufferedOutputStream or in the
        // writer's buffer is not pushed here.
        commit();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "flushBuffer()");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#getBufferSize() */
    public int getBufferSize() {
        // Reports the size last set, even if an existing stream or writer was built with an
        // earlier size.
        return bufferSize;
    }
    
    /** @see javax.servlet.http.HttpServletResponse#getCharacterEncoding() */
    public String getCharacterEncoding() {
        return characterEncoding;
    }

    /** Returns the character set of this response. */
    private final Charset getCharset() {
        // Charset.forName throws for an unknown or illegal name, so an unsupported charset
        // parameter in the content type makes getWriter fail.
        return Charset.forName(getCharacterEncoding());
    }
    
    /** @see javax.servlet.http.HttpServletResponse#getContentType() */
    public String getContentType() {
        return contentType;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader()
     */
    public XMLReader getDumpReader(Map aEnvironment) {
        // The dump covers headers, status, message, content type, encoding and delegate. Cookies,
        // locale and buffer size are not included.
        return new DebugParserBase(this, aEnvironment) {

            public void dump(Object aObject) throws SAXException, IOException {
                dumpObject("headers", HttpServletResponseWrapperOnHttpContentHandler.this.headers);
                dumpInt("statusCode", HttpServletResponseWrapperOnHttpContentHandler.this.statusCode);
                dumpString("message", HttpServletResponseWrapperOnHttpContentHandler.this.errorMessage);
                dumpString("contentType", HttpServletResponseWrapperOnHttpContentHandler.this.contentType);
                dumpString("characterEncoding", HttpServletResponseWrapperOnHttpContentHandler.this.characterEncoding);
                dumpObject("delegate", HttpServletResponseWrapperOnHttpContentHandler.this.delegate);
            }
        };
    }
    
    /** @see javax.servlet.http.HttpServletResponse#getLocale() */
    public Locale getLocale() {
        return locale;
    }
    
    /** @see javax.servlet.http.HttpServletResponse#getOutputStream() */
    public ServletOutputStream getOutputStream() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getOutputStream()");
        }
        // Repeated calls return the same wrapper, built the first time.
        if (servletOutputStream == null) {
            assert streamProxy == null;
            // The servlet rules allow only one of stream and writer per response, and both would
            // feed the same proxy.
            if (printWriter != null) {
                throw new IllegalStateException("PrintWriter has already been obtained.");
            }
            final ResettableServletOutputStream stream = new ResettableServletOutputStream();
            // BufferedOutputStream rejects a size of zero or less, hence the unbuffered branch.
            // With size 256, writing 100 bytes does not commit yet; a following 200-byte write
            // overflows the buffer, pushes the bytes to the proxy and commits the headers. Without
            // a buffer, the first write commits.
            if (bufferSize > 0) {
                stream.reset(new BufferedOutputStream(this.stream, bufferSize));
            }
            else {
                stream.reset(this.stream);
            }
            // streamProxy keeps the inner stream that close() closes; callers get only the wrapper
            // made below.
            streamProxy = stream;
            servletOutputStream = new NonClosingServletOutputStream(streamProxy);
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getOutputStream()", "Creates a new output stream.");
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getOutputStream()");
        }
        return servletOutputStream;
    }
    
    /** Returns the actual status code. */
    protected int getStatusCode() {
        // Exposed so subclasses can read the status recorded by setStatus, sendError or
        // sendRedirect.
        return statusCode;
    }

    /** @see javax.servlet.http.HttpServletResponse#getWriter() */
    public PrintWriter getWriter() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getWriter()");
        }
        // Repeated calls return the same PrintWriter.
        if (printWriter == null) {
            assert writerProxy == null;
            if (streamProxy != null) {
                throw new IllegalStateException("OutputStream has already been obtained.");
            }
            assert characterEncoding != null;
            // The charset is fixed when the writer is built. A content type set afterwards changes
            // getCharacterEncoding but not how this writer encodes.
            ResettableWriter writer = CharsetWriter.newInstance(stream, getCharset(), bufferSize);
            writer.reset(null);
            writerProxy = writer;
            // writerProxy keeps the inner writer that close() closes; callers get only the
            // PrintWriter made here.
            printWriter = new NonClosingPrintWriter(writerProxy);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getWriter()");
        }
        return printWriter;
    }
    
    /** Returns the actual output stream of this response. This invokes {@link #writeHeaders()} if the response
     * has not yet been committed. */
    private final OutputStream internalGetOutputStream() throws IOException {
        assert delegate != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "internalGetOutputStream()");
        }
        // outputStream is assigned only in this branch, and writeHeaders sets bIsCommitted, so the
        // headers are sent at most once and the stream is cached afterwards.
        if (!bIsCommitted) {
            assert outputStream == null;
            outputStream = writeHeaders();
        }
        assert bIsCommitted;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "internalGetOutputStream()");
        }
        return outputStream;
    }
    
    /** Sets the content type of this response and caches the content type
     * and the character encoding, which is obtained from the content type (if
     * available).
     * 
     * @param aType the content type.
     */
    private final void internalSetContentType(String aType) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "internalSetContentType(type)", new Object[] { aType });
        }
        // A null or empty type leaves the previous values in place.
        if (StringUtils.isStringNonEmpty(aType)) {
            // Example: "text/xml; charset=UTF-8" stores the full text here and sets
            // characterEncoding to "UTF-8". "text/plain" keeps the previous encoding.
            contentType = aType;
            try {
                final ContentType contentType = new ContentType(aType);
                // This local ContentType hides the contentType field for the rest of the try
                // block.
                final String charset = contentType.getParameter(KEY_CHARSET);
                if (StringUtils.isStringNonEmpty(charset)) {
                    characterEncoding = charset;
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalSetContentType(type)", "Set the encoding [{0}].", characterEncoding);
                    }
                }
            }
            catch (ParseException e) {
                if (bIsLogging) {
                    LOGGER.logp(Level.WARNING, LOG_CLASS, "internalSetContentType(type)", "Invalid content type.", e);
                }
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "internalSetContentType(type)");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#isCommitted() */
    public boolean isCommitted() {
        return bIsCommitted;
    }
    
    /* (non-Javadoc)
     * @see java.nio.channels.Channel#isOpen()
     */
    public boolean isOpen() {
        return !bIsClosed;
    }
    
    /** @see javax.servlet.http.HttpServletResponse#reset() */
    public void reset() {
        assert bIsClosed == true;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset()");
        }
        // Status, message, headers, content type and encoding return to their defaults. Cookies,
        // locale and buffer size are kept.
        assertNotCommitted();
        statusCode = HttpServletResponse.SC_OK;
        errorMessage = null;
        headers.clear();
        contentType = DEFAULT_CONTENT_TYPE;
        characterEncoding = DEFAULT_CHARACTER_ENCODING;
        resetBuffer();
        bIsClosed = false;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset()");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#resetBuffer() */
    public void resetBuffer() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "resetBuffer()");
        }
        assertNotCommitted();
        // Drops the stream and writer references without flushing, so data still buffered in them
        // does not pass through this response. Bytes already handed to the proxy are not recalled.
        writerProxy = null;
        streamProxy = null;
        printWriter = null;
        servletOutputStream = null;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "resetBuffer()");
        }
    }

    /** @see javax.servlet.http.HttpServletResponse#sendError(int) */
    public void sendError(int aStatusCode) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "sendError(sc)", new Object[] { Integer.valueOf(aStatusCode)});
        }
        assertNotCommitted();
        // Only records the code. Nothing is sent and the response is not committed here.
        statusCode = aStatusCode;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "sendError(sc)");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#sendError(int, java.lang.String) */
    public void sendError(int aStatusCode, String aErrorMessage) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "sendError(sc, msg)", new Object[] { Integer.valueOf(aStatusCode), aErrorMessage });
        }
        assertNotCommitted();
        statusCode = aStatusCode;
        // The message is kept for the debug dump; writeHeaders sends only the numeric status.
        errorMessage = aErrorMessage;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "sendError(sc, msg)");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#sendRedirect(java.lang.String) */
    public void sendRedirect(String aLocation) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "sendRedirect(location)", new Object[] { aLocation });
        }
        // Delegates to the two-argument form with the SC_TEMPORARY_REDIRECT status.
        sendRedirect(aLocation, SC_TEMPORARY_REDIRECT);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "sendRedirect(location)");
        }
    }
    
    /** Sets the redirect location and status. */
    protected void sendRedirect(String aLocation, int aStatusCode) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "sendRedirect(location, sc)", new Object[] { aLocation, Integer.valueOf(aStatusCode) });
        }
        assertNotCommitted();
        statusCode = aStatusCode;
        // The location is stored exactly as given; nothing turns it into an absolute URL.
        headers.setHeader("Location", aLocation);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "sendRedirect(location, sc)");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#setBufferSize(int) */
    public void setBufferSize(int aBufferSize) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setBufferSize(size)", new Object[] { Integer.valueOf(aBufferSize) });
        }
        // Affects only streams or writers created after this call; it is not checked against the
        // commit state.
        bufferSize = aBufferSize;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setBufferSize(size)");
        }
    }
    
    /** @see javax.servlet.ServletResponse#setCharacterEncoding(java.lang.String) */
    public void setCharacterEncoding(String aEncoding) {
        // Goes to the wrapped container response. The encoding cached here, which getWriter and
        // getCharacterEncoding use, changes only through a Content-Type value.
        super.setCharacterEncoding(aEncoding);
    }

    /**
     * Replaces the current content handler and returns the previous handler.
     * 
     * @param aHandler
     *            the new delegate.
     * @return HttpContentHandler the formerly assigned delegate.
     */
    public HttpContentHandler setContentHandler(HttpContentHandler aHandler) {
        // All later events, including those sent by close, go to the new handler. A body stream
        // taken from the old handler before the swap stays cached in outputStream.
        final HttpContentHandler previousDelegate = delegate;
        delegate = aHandler;
        return previousDelegate;
    }

    /** @see javax.servlet.http.HttpServletResponse#setContentLength(int) */
    public void setContentLength(int aLength) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setContentLength(len)", new Object[] { Integer.valueOf(aLength) });
        }
        // Recorded like any integer header and sent with the others at commit.
        headers.setIntHeader("Content-Length", aLength);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setContentLength(len)");
        }
    }

    /** @see javax.servlet.http.HttpServletResponse#setContentType(java.lang.String) */
    public void setContentType(String aType) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setContentType(type)", new Object[] { aType });
        }
        // The header and the cached type and encoding are both updated, so the value sent and the
        // charset used by getWriter agree.
        headers.setHeader("Content-Type", aType);
        internalSetContentType(aType);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setContentType(type)");
        }
    }

    /** @see javax.servlet.http.HttpServletResponse#setDateHeader(java.lang.String, long) */
    public void setDateHeader(String aName, long aDate) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setDateHeader(name, date)", new Object[] { aName, Long.valueOf(aDate) });
        }
        assertNotCommitted();
        headers.setHeader(aName, dateToString(aDate));
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setDateHeader(name, date)");
        }
    }

    /** @see javax.servlet.http.HttpServletResponse#setHeader(java.lang.String, java.lang.String) */
    public void setHeader(String aName, String aValue) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setHeader(name, value)", new Object[] { aName, aValue });
        }
        assertNotCommitted();
        headers.setHeader(aName, aValue);
        if ("Content-Type".equals(aName)) {
            internalSetContentType(aValue);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setHeader(name, value)");
        }
    }

    /** @see javax.servlet.http.HttpServletResponse#setIntHeader(java.lang.String, int) */
    public void setIntHeader(String aName, int aValue) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setIntHeader(name, value)", new Object[] { aName, Integer.valueOf(aValue) });
        }
        assertNotCommitted();
        headers.setIntHeader(aName, aValue);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setIntHeader(name, value)");
        }
    }
    
    
    /** @see javax.servlet.http.HttpServletResponse#setLocale(java.util.Locale) */
    public void setLocale(Locale aLocale) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setLocale(loc)", new Object[] { aLocale });
        }
        locale = aLocale;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setLocale(loc)");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#setStatus(int) */
    public void setStatus(int aStatusCode) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setStatus(sc)", new Object[] { Integer.valueOf(aStatusCode) });
        }
        // There is no commit check here. After commit, a new status changes only getStatusCode and
        // the debug dump.
        statusCode = aStatusCode;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setStatus(sc)");
        }
    }
    
    /** @see javax.servlet.http.HttpServletResponse#setStatus(int, java.lang.String) */
    public void setStatus(int aStatusCode, String aErrorMessage) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setStatus(sc, sm)", new Object[] { Integer.valueOf(aStatusCode), aErrorMessage });
        }
        statusCode = aStatusCode;
        errorMessage = aErrorMessage;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setStatus(sc, sm)");
        }
    }

    /**
     * Returns a debug representation of this response.
     */
    public String toString() {
        return Helper.toDebugString(this);
    }

    /**
     * Writes the status and the headers to the delegate and starts the body.
     * 
     * @return OutputStream the body stream of the delegate.
     * @throws IOException
     *             iff an I/O error occurrs.
     */
    private final OutputStream writeHeaders() throws IOException {
        assert delegate != null;
        assert !bIsCommitted;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "writeHeaders()");
        }
        // The status code text goes into the scratch buffer. For status 404, startHeaders receives
        // the span holding "404" and then an empty span starting right after it.
        buffer.reset();
        buffer.write(String.valueOf(statusCode));
        delegate.startHeaders(buffer.getData(), buffer.getBegin(), buffer.getSize(), buffer.getBegin() + buffer.getSize(), 0);
        // Each header's name and value are copied next to each other into the buffer and passed as
        // two adjacent spans. "Content-Type" and "text/html" give spans (begin, 12) and (begin +
        // 12, 9). Only one value per name is read.
        final Iterator iterator = headers.getNames().iterator();
        while (iterator.hasNext()) {
            final String name = (String) iterator.next();
            final String value = headers.getValue(name);
            buffer.reset();
            buffer.write(name);
            buffer.write(value);
            delegate.header(buffer.getData(), buffer.getBegin(), name.length(), buffer.getBegin() + name.length(),
                    value.length());
        }
        // Each cookie's value text is built first and copied into a String, because the buffer is
        // then reused to hold "Set-Cookie" followed by that value.
        final Iterator<Cookie> itCookies = cookies.iterator();
        while (itCookies.hasNext()) {
            final Cookie cookie = itCookies.next();
            buffer.reset();
            writeCookie(cookie, buffer);
            final String value = buffer.toString();
            buffer.reset();
            buffer.write("Set-Cookie");
            buffer.write(value);
            delegate.header(buffer.getData(), buffer.getBegin(), "Set-Cookie".length(), buffer.getBegin() + "Set-Cookie".length(),
                    value.length());
        }
        delegate.endHeaders();
        // The flag is set after endHeaders and before startBody. internalGetOutputStream caches
        // the stream returned below as the body stream.
        bIsCommitted = true;
        final OutputStream stream = delegate.startBody();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "writeHeaders()");
        }
        return stream;
    }
}
