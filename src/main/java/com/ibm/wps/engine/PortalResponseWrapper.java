/*
 * Wraps an HTTP servlet response to record when it becomes committed, to defer or rewrite
 * redirects, to refuse lowering the status code, and to hand out one charset-aware, buffered
 * writer over a single cached output stream. With assertions enabled, each header, status and
 * content mutator runs verifyNotCommitted before and checkCommitted after delegating; the first
 * commit seen makes commit() store an Exception whose stack later mutations log. While immediate
 * redirects are disallowed, sendRedirect stores the target and submitRedirect sends it, prefixing
 * the server host onto relative targets.
 */
package com.ibm.wps.engine;

import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriterFactory;
import com.ibm.wps.state.streams.charset.CharsetWriterFactoryImpl;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.util.StringUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Decorates the default response wrapper to provide some basic services to take care
 * about the client commit status.
 */
public class PortalResponseWrapper
        extends HttpServletResponseWrapper
        implements RedirectProvider, Closeable {
    // === Code Constants ===

    protected static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government " +
            "Users Restricted Rights - Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with IBM Corp.";

    // === Static Constants ===

    private static final int DEFAULT_BUFFER_SIZE = 1024;

    // === Inner Classes ===

    /**
     * This debug writer will also write data via the underlying writer but add
     * some checks on the way.
     */
    private final class DebugWriter extends PrintWriter {
        // === Constructors ===

        /**
         * @param aPrintWriter The original writer, may not be <code>null</code>.
         */
        public DebugWriter(final PrintWriter aPrintWriter) {
            super(aPrintWriter);
            // bIsLogging belongs to the outer instance and is already set, because this writer is
            // only created from getWriter after the wrapper has been constructed.
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "DebugWriter(original)", new Object[] {aPrintWriter}); /* $NON-NLS-0$ */
                LOGGER.exiting(LOG_CLASS, "DebugWriter(original)"); /* $NON-NLS-0$ */
            }
        }

        // === Instance Methods ===

        private final void checkCommitted() {
            // Detects the commit from inside the writer: the first write or flush after which the
            // response reports committed stores the committing stack through commit(). Once
            // committer is set, later checks skip the isCommitted call.
            if (getCommitter() == null && isCommitted()) {
                commit();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void flush() {
            // The check runs after delegating, so a commit caused by this very flush or write is
            // seen at once; every overload below follows the same order.
            super.flush();
            checkCommitted();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void write(final char[] aChars) {
            super.write(aChars);
            checkCommitted();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void write(final char[] aChars, final int aCount, final int aNumber) {
            super.write(aChars, aCount, aNumber);
            checkCommitted();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void write(final int aChar) {
            super.write(aChar);
            checkCommitted();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void write(final String aString) {
            super.write(aString);
            checkCommitted();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void write(final String aString, final int aCount, final int aNumber) {
            super.write(aString, aCount, aNumber);
            checkCommitted();
        }
    }

    // === Static Constants ===

    private static final Charset DEFAULT_CHARSET = Charsets.UTF8;
    /**
     * Any location starting with this prefix, including one starting with https, counts as
     * absolute in sendRedirectNow and is not given a host prefix.
     */
    private static final String HTTP_PREFIX = "http"; /* $NON-NLS-0$ */
    private static final String LOG_CLASS = PortalResponseWrapper.class.getName();

    /**
     * The logger level is checked once per instance when bIsLogging is initialised, so changing
     * the level later does not affect wrappers that already exist.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    // === Instance Fields ===

    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Holds whatever setBufferSize stored, or at least DEFAULT_BUFFER_SIZE when set by the
     * four-argument constructor. The writer buffer uses max(1024, bufferSize), so a value of 256
     * still yields a 1024 buffer.
     */
    private int bufferSize = DEFAULT_BUFFER_SIZE;

    /**
     * Null until the first detected commit. It then holds an Exception whose stack trace shows
     * where the commit was noticed, and it is never reset.
     */
    private Exception committer;

    /**
     * Caches the content type set through setContentType, or the first non-null value read from
     * the wrapped response.
     */
    private String contentType;

    /**
     * False by default, so sendRedirect stores the target instead of sending it until
     * allowRedirect(true) is called.
     */
    private boolean iAllowRedirect = false;

    /**
     * Last status code requested through setStatus, including a refused one; starts at 200.
     */
    private int iLastCode = HttpServletResponse.SC_OK;

    /**
     * Non-null means a deferred redirect target is stored; isRedirectPending reports exactly this.
     */
    private String iRedirectURL = null;

    /**
     * Stays null with the one-argument constructor, in which case relative redirect targets are
     * sent unchanged.
     */
    private ServerData iServerData;


    /**
     * Created lazily by getWriter and set back to null when disposeWriter closes it.
     */
    private PrintWriter printWriter;


    /**
     * Fetched once from the wrapped response and shared by getOutputStream and by every writer
     * built in getWriterInternal.
     */
    private ServletOutputStream soStream;

    /**
     * Builds the encoding writer in getWriterInternal; replacing it affects only writers created
     * afterwards.
     */
    private CharsetWriterFactory writerFct;

    // === Constructors ===

    /**
     * @param aServletResponse May not be <code>null</code>.
     */
    public PortalResponseWrapper(final HttpServletResponse aServletResponse) {
        super(aServletResponse);
        // Leaves iServerData null and keeps the default buffer size.
        writerFct = CharsetWriterFactoryImpl.SINGLETON;
    }

    /**
     * @param aServletResponse May not be <code>null</code>.
     * @param aServerData May not be <code>null</code>.
     */
    public PortalResponseWrapper(final HttpServletResponse aServletResponse, final ServerData aServerData) {
        this(aServletResponse, aServerData, CharsetWriterFactoryImpl.SINGLETON);
    }

    /**
     * @param aServletResponse May not be <code>null</code>.
     * @param aServerData May not be <code>null</code>.
     */
    public PortalResponseWrapper(final HttpServletResponse aServletResponse,
            final ServerData aServerData,
            final CharsetWriterFactory aCharsetWriterFactory) {
        this(aServletResponse, aServerData, aCharsetWriterFactory, DEFAULT_BUFFER_SIZE);
    }

    /**
     * @param aServletResponse May not be <code>null</code>.
     * @param aServerData May not be <code>null</code>.
     * @param aCharsetWriterFactory May not be <code>null</code>.
     */
    public PortalResponseWrapper(final HttpServletResponse aServletResponse,
            final ServerData aServerData,
            final CharsetWriterFactory aCharsetWriterFactory,
            final int aBufferSize) {
        super(aServletResponse);
        writerFct = aCharsetWriterFactory;
        iServerData = aServerData;
        // Raises a small size to the minimum: 512 becomes 1024, while 4096 stays 4096.
        bufferSize = Math.max(aBufferSize, DEFAULT_BUFFER_SIZE);
    }

    // === Instance Methods ===

    /**
     * {@inheritDoc}
     */
    @Override
    public void addCookie(final Cookie aCookie) {
        // verifyNotCommitted and checkCommitted run only inside assert, so with assertions
        // disabled this call neither logs a prior commit nor records a new one. Every header,
        // status and content mutator below uses the same pattern.
        assert verifyNotCommitted();
        super.addCookie(aCookie);
        assert checkCommitted();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addDateHeader(final String aKey, final long aValue) {
        assert verifyNotCommitted();

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "addDateHeader(key, value)", new Object[] {aKey, Long.valueOf(aValue)}); /* $NON-NLS-0$ */
        }

        super.addDateHeader(aKey, aValue);
        assert checkCommitted();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addDateHeader(key, value)"); /* $NON-NLS-0$ */
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addHeader(final String aKey, final String aValue) {
        assert verifyNotCommitted();

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "addHeader(key, value)", new Object[] {aKey, aValue}); /* $NON-NLS-0$ */
        }

        super.addHeader(aKey, aValue);
        assert checkCommitted();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addHeader(key, value)"); /* $NON-NLS-0$ */
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addIntHeader(final String aKey, final int aValue) {
        assert verifyNotCommitted();

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "addIntHeader(key, value)", new Object[] {aKey, Integer.valueOf(aValue)}); /* $NON-NLS-0$ */
        }

        super.addIntHeader(aKey, aValue);
        assert checkCommitted();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addIntHeader(key, value)"); /* $NON-NLS-0$ */
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void allowRedirect(final boolean aAllowImmediateRedirect) {
        // True makes later sendRedirect calls send at once; false makes them store the target
        // until submitRedirect.
        iAllowRedirect = aAllowImmediateRedirect;
    }

    /**
     * Checks if the response is committed and performs commit operations if needed.
     *
     * @return <code>true</code> unless the check failed with an exception.
     */
    protected boolean checkCommitted() {
        try {
            // Only the first detected commit is recorded; once committer is set, this check does
            // nothing.
            if (committer == null && isCommitted()) {
                commit();
            }

            return true;
        } catch (final Exception e) {
            // Returning false makes the surrounding assert fail, so an exception thrown by
            // isCommitted or commit surfaces as an AssertionError.
            return false;
        }
    }

    /**
     * Checks if the status code can be set to the given value.
     *
     * @param aCode The new status, e.g. <code>HttpServletResponse.SC_OK</code>.
     */
    protected boolean checkStatusCode(final int aCode) {

        try {
            // Status codes may only rise or stay the same: with iLastCode at 404, a request for
            // 200 is refused.
            if (aCode < iLastCode) {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "checkStatusCode(code)", "not possible to set " + aCode + " because status is currently " + iLastCode); /* $NON-NLS-0$ */
                }

                return false;
            }


            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "checkStatusCode(code)", "it is possible to set status code to " + aCode); /* $NON-NLS-0$ */
            }


            return true;
        }

        finally {
            // Runs whether the code was accepted or refused, so a refused code still becomes the
            // new baseline. For example, 404 is accepted, then 200 is refused, and then 302 is
            // accepted because 302 is not below 200.
            iLastCode = aCode;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()"); /* $NON-NLS-0$ */
            CloseableLogger.logClose();
        }

        // Only the writer is disposed; soStream is neither closed here nor cleared.
        disposeWriter();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "close()"); /* $NON-NLS-0$ */
        }
    }

    /**
     * Performs commit operations on the response wrapper.
     *
     * @return Returns always true to allow boolean expressions.
     */
    protected boolean commit() {
        if (committer == null) {
            // The exception is never thrown; it only captures the stack of the call that first
            // observed the commit.
            committer = new Exception("response is now committed"); /* $NON-NLS-0$ */
        }

        return true;
    }

    /**
     * Disposes the writer object.
     */
    private final void disposeWriter() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "disposeWriter()"); /* $NON-NLS-0$ */
        }

        if (printWriter != null) {
            // Closing passes down to the charset writer. Clearing the field makes the next
            // getWriter build a fresh writer on the same cached stream.
            printWriter.close();
            printWriter = null;

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "disposeWriter()", "Flushed the printWriter to enable access to the output stream."); /* $NON-NLS-0$ */
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "disposeWriter()"); /* $NON-NLS-0$ */
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String encodeURL(final String aURL) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "encodeURL(url)", new Object[] {aURL, toString(getResponse())}); /* $NON-NLS-0$ */
        }

        final String lResult = super.encodeURL(aURL);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "encodeURL(url)", lResult); /* $NON-NLS-0$ */
        }
        return lResult;
    }

    /**
     * @return The buffer size.
     */
    public int getBufferSize() {
        // Returns the stored value unclamped, which after setBufferSize may be below the minimum
        // that getOutputBufferSize applies.
        return bufferSize;
    }

    private final Charset getCharset() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getCharset()"); /* $NON-NLS-0$ */
        }

        // The encoding reported by the wrapped response decides the writer's charset.
        final String lCharset = getCharacterEncoding();

        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCharset()", "Character encoding: [{0}].", lCharset); /* $NON-NLS-0$ */
        }

        // A null or empty encoding falls back to UTF-8. A non-empty name that Charset.forName
        // cannot resolve makes it throw an unchecked exception, which getWriter passes on.
        final Charset lResult = (StringUtils.isStringNonEmpty(lCharset)
                /* use given encoding */
                ? Charset.forName(lCharset)
                /* use the default */
                : DEFAULT_CHARSET);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getCharset()", lResult); /* $NON-NLS-0$ */
        }
        return lResult;
    }

    /**
     * @return May be <code>null</code>.
     */
    protected Exception getCommitter() {
        return committer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getContentType() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getContentType()"); /* $NON-NLS-0$ */
        }

        // A null from the wrapped response is not cached, so the next call asks again.
        if (contentType == null) {
            contentType = super.getContentType();

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContentType()", "Fetched the content type [{0}] from the parent.", contentType); /* $NON-NLS-0$ */
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getContentType()", contentType); /* $NON-NLS-0$ */
        }
        return contentType;
    }

    /**
     * @param aWriter May not be <code>null</code>.
     * @return May not be <code>null</code>.
     */
    private final PrintWriter getDebugWriter(final PrintWriter aWriter) {
        // Reached only from getWriter, and only when logging and assertions are both enabled.
        return new DebugWriter(aWriter);
    }

    /**
     * @return The output buffer's size.
     */
    private final int getOutputBufferSize() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getOutputBufferSize()"); /* $NON-NLS-0$ */
        }

        // A second clamp, so a small value stored by setBufferSize cannot shrink the writer buffer
        // below 1024.
        final int lSize = Math.max(DEFAULT_BUFFER_SIZE, bufferSize);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getOutputBufferSize()", Integer.valueOf(lSize)); /* $NON-NLS-0$ */
        }
        return lSize;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ServletOutputStream getOutputStream() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getOutputStream()"); /* $NON-NLS-0$ */
        }

        // Any open writer is closed first, so a later getWriter creates a new writer instead of
        // reusing the old one.
        disposeWriter();

        final ServletOutputStream lResult = getOutputStreamInternal();
        assert lResult != null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getOutputStream()", toString(lResult)); /* $NON-NLS-0$ */
        }
        return lResult;
    }

    /**
     * @return The servlet output stream as fetched from the parent.
     * @throws IOException See the spec.
     */
    private final ServletOutputStream getOutputStreamInternal() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getOutputStreamInternal()"); /* $NON-NLS-0$ */
        }

        // The wrapped response is asked for its stream only once; every later call, including the
        // one from the writer, gets the same instance.
        if (soStream == null) {
            soStream = super.getOutputStream();

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getOutputStreamInternal()", "Fetched the output stream from the parent."); /* $NON-NLS-0$ */
            }
        }

        assert soStream != null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getOutputStreamInternal()", toString(soStream)); /* $NON-NLS-0$ */
        }
        return soStream;
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public String getRedirectURL() {
        return iRedirectURL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final PrintWriter getWriter() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getWriter()"); /* $NON-NLS-0$ */
        }

        // Created once and then reused until getOutputStream or close disposes of it.
        if (printWriter == null) {
            printWriter = getWriterInternal();

            if (bIsLogging) {
                // The assignment sits inside assert, so the DebugWriter replaces the plain writer
                // only when assertions are enabled. With assertions disabled, the plain writer is
                // used even while logging.
                assert (printWriter = getDebugWriter(printWriter)) != null;
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getWriter()", "using " + printWriter); /* $NON-NLS-0$ */
            }
        }

        assert printWriter != null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getWriter()", toString(printWriter)); /* $NON-NLS-0$ */
        }
        return printWriter;
    }

    /**
     * @return The appropriate writer, buffered and according to the default.
     */
    private final PrintWriter getWriterInternal() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getWriterInternal()"); /* $NON-NLS-0$ */
        }

        final Charset               lCharset = getCharset();

        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getWriterInternal()", "Using character encoding [{0}] and the writer factory [{1}] for the response.", new Object[] { lCharset, writerFct.getClass() }); /* $NON-NLS-0$ */
        }

        // The charset writer writes into a LeafOutputStream around the cached servlet stream,
        // using the response encoding and a buffer of at least 1024.
        final ResettableWriter      lWriter = writerFct.createCharsetWriter(new LeafOutputStream(getOutputStreamInternal()), lCharset, getOutputBufferSize());
        lWriter.reset(null);

        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getWriterInternal()", "Using encoding [{0}] and [{1}] as the characterset output stream.", new Object[] { lCharset, lWriter }); /* $NON-NLS-0$ */
        }

        // autoFlush is false, so println does not flush on its own.
        final PrintWriter           lResult = new PrintWriter(lWriter, false);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getWriterInternal()", toString(lResult)); /* $NON-NLS-0$ */
        }
        return lResult;
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public boolean isRedirectPending() {
        // Stays true after submitRedirect, because the stored target is not cleared there.
        return iRedirectURL != null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetBuffer() {
        // Rejects the reset as soon as the wrapped response reports committed, before delegating.
        if (isCommitted()) {
            throw new IllegalStateException("Response already committed"); /* $NON-NLS-0$ */
        }

        super.resetBuffer();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sendRedirect(final String aLocation) throws IOException {
        // Only one deferred target may be stored. A second call before setRedirectURL(null) clears
        // it throws.
        if (!iAllowRedirect) {
            if (iRedirectURL != null) {
                throw new NlsWpsIllegalStateException(EngineMessages.EXCEPTION_OCCURRED_ERROR_0);
            }

            iRedirectURL = aLocation;
        } else {
            // Immediate mode ignores any stored target and sends this one now.
            sendRedirectNow(aLocation);
        }
    }

    /**
     * See description for methods {@link #sendRedirect(String)} and {@link #submitRedirect()}.
     * We need in addition an internal implementation which is finally used to perform the redirect.
     *
     * @param aLocation The URL to redirect to.
     *
     * @throws IOException See the spec.
     */
    private final void sendRedirectNow(final String aLocation) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "sendRedirectNow(redirectURL)", new Object[] {aLocation}); /* $NON-NLS-0$ */
        }
        // Somebody could decide to pass us a relative URL.  So now we check to see if this URL is
        // absolute or not: if the URL to be added doesn't start with
                // "http" (HTTP_PREFIX), then the server name with scheme
                // (http vs. https) should already be known, so a place to redirect
                // to has to exist.
                // In that case, we will prepend the non-relative-URL (server and scheme) to our
                // relative URL and pass this to the redirect method of the super.
        String lFinalLocation = aLocation;

        // With secure server data, "/wps/portal" becomes getHostHTTPS() followed by "/wps/portal".
        // A target already starting with http or https is left as is, and so is any target when
        // iServerData is null.
        if (!aLocation.startsWith(HTTP_PREFIX) && iServerData != null) {
                StringBuffer buf = new StringBuffer();

                if (iServerData.isSecure()) {
                    buf.append(iServerData.getHostHTTPS());
                } else {
                    buf.append(iServerData.getHostHTTP());
                }

                buf.append(aLocation);
                lFinalLocation = buf.toString();
        }

        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "sendRedirectNow(redirectURL)", "Finally redirecting to " + lFinalLocation); /* $NON-NLS-0$ */
        }

        assert verifyNotCommitted();
        // The servlet API defines sendRedirect as committing the response, so the checkCommitted
        // after it records that commit when assertions are on.
        super.sendRedirect(lFinalLocation);
        assert checkCommitted();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "sendRedirectNow(redirectURL)"); /* $NON-NLS-0$ */
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBufferSize(final int aSize) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setBufferSize(aSize)", new Object[] {Integer.valueOf(aSize)}); /* $NON-NLS-0$ */
        }

        // Stored locally only. The wrapped response's buffer size is not changed, and writers
        // already created keep their buffer.
        bufferSize = aSize;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setBufferSize(aSize)"); /* $NON-NLS-0$ */
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCharacterEncoding(final String aEncoding) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setCharacterEncoding(aEncoding)", new Object[] {aEncoding}); /* $NON-NLS-0$ */
        }

        assert verifyNotCommitted();
        super.setCharacterEncoding(aEncoding);
        assert checkCommitted();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setCharacterEncoding(aEncoding)"); /* $NON-NLS-0$ */
        }
    }

    /**
     * @param aWriterFct The new writer factory.
     * @see com.ibm.wps.state.streams.charset.CharsetWriterFactory
     */
    public void setCharsetWriterFactory(final CharsetWriterFactory aWriterFct) {
        // Affects only writers created by later getWriter calls.
        writerFct = aWriterFct;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentLength(final int aLength) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setContentLength(aLength)", new Object[] {Integer.valueOf(aLength)}); /* $NON-NLS-0$ */
        }

        assert verifyNotCommitted();
        super.setContentLength(aLength);
        assert checkCommitted();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setContentLength(aLength)"); /* $NON-NLS-0$ */
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentType(final String aContentType) {
        assert verifyNotCommitted();

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setContentType(aContentType)", new Object[] {aContentType, Boolean.valueOf(isCommitted())}); /* $NON-NLS-0$ */
        }

        // Stored interned and cached, so getContentType returns it without asking the wrapped
        // response.
        contentType = StringUtils.intern(aContentType);
        super.setContentType(contentType);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setContentType(aContentType)"); /* $NON-NLS-0$ */
        }
        assert checkCommitted();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDateHeader(final String aKey, final long aValue) {
        assert verifyNotCommitted();
        super.setDateHeader(aKey, aValue);
        assert checkCommitted();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHeader(final String aKey, final String aValue) {
        assert verifyNotCommitted();

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setHeader(aKey, aValue)", new Object[] {aKey, aValue}); /* $NON-NLS-0$ */
        }

        super.setHeader(aKey, aValue);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setHeader(aKey, aValue)"); /* $NON-NLS-0$ */
        }
        assert checkCommitted();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setIntHeader(final String aKey, final int aValue) {
        assert verifyNotCommitted();
        super.setIntHeader(aKey, aValue);
        assert checkCommitted();
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void setRedirectURL(final String aRedirectURL) {
        iRedirectURL = aRedirectURL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStatus(final int aCode) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setStatus(code)", new Object[] {Integer.valueOf(aCode)}); /* $NON-NLS-0$ */
        }

        // A refused lower code is dropped without error, and the wrapped response keeps its
        // earlier status.
        if (checkStatusCode(aCode)) {
            assert verifyNotCommitted();
            super.setStatus(aCode);
            assert checkCommitted();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setStatus(code)"); /* $NON-NLS-0$ */
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setStatus(final int aCode, final String aMessage) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setStatus(code, msg)", new Object[] {Integer.valueOf(aCode), aMessage}); /* $NON-NLS-0$ */
        }

        if (checkStatusCode(aCode)) {
            assert verifyNotCommitted();
            super.setStatus(aCode, aMessage);
            assert checkCommitted();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setStatus(code, msg)"); /* $NON-NLS-0$ */
        }
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void submitRedirect() throws IOException {
        // Sends the stored deferred target, prefixing the host when it is relative; the stored
        // value remains set afterwards.
        sendRedirectNow(iRedirectURL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return super.toString() + " wrapping " + getResponse(); /* $NON-NLS-0$ */
    }

    private final String toString(final OutputStream aStream) {
        return Helper.toString(aStream);
    }

    private final String toString(final ServletResponse aResponse) {
        return Helper.toString(aResponse);
    }

    private final String toString(final Writer aWriter) {
        return Helper.toString(aWriter);
    }

    /**
     * Checks if the response is not comitted.
     * @return <code>true</code> in any case but logs if comitted.
     */
    protected boolean verifyNotCommitted() {
        // Logs only when a commit was already recorded by checkCommitted or the DebugWriter; a
        // commit that was never recorded goes unreported.
        if (isCommitted() && committer != null) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "verifyNotCommitted()", "the response was committed by [{0}].", committer); /* $NON-NLS-0$ */

                // A fresh Exception supplies the stack of the current mutating call, to compare
                // with the stored committing stack.
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "verifyNotCommitted()", "Trace: ", new Exception()); /* $NON-NLS-0$ */
            }
        }

        // Always true, so the assert around it never fails; it is called only for its logging.
        return true;
    }
}
