package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.state.accessors.url.QueryParameters;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The URL implementation with the entire contract
 * filled in except the URI (provided by the derived classes).
 * This class is a builder, so instances of this class are not expected
 * to be reused.<BR>
 * Synchronization: This class is not synchronize-safe & is used in a
 *                  single-threaded context so that synchronization is
 *                  not needed here.
 */
public class PocUrlOnContext
    extends 
    	PocURLBase
    implements
    	QueryParameters, 
    	PocURL,
    	DebugParser
{
    /// JAVA
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The name of the class */
    private static final String LOG_CLASS = PocUrlOnContext.class.getName();
    /** The log level (hint: default level is FINER to not be shown on FINE-traces) */
    private static final Level LOG_LEVEL = Level.FINER;
    /** The logger of this class */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** {@link UrlContextFactory} for the creation of absolute URLs. */
    private final UrlContextFactory  absoluteUrlCtxFct;

    /** {@link UrlContextFactory} for the creation of server relative URLs. */
    private final UrlContextFactory  serverRelUrlCtxFct;

    /**
     * Indicates if the logger currently is at the {@link #LOG_LEVEL log-level} of this instance.
     * This member is adapted to the current status of the logger each time
     *   {@link #reset(ResettableWriter, URLContext, boolean, boolean, String, ServerContext, String)}
     * is called.
     */
    private boolean                  bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Trimmed once at construction. It is kept across dispose and reset, because only per-use
     * state is cleared when the pooled instance is reused.
     */
    private final String             codecSeparator;

    /**
     * The writer to write the URL through (may be <code>null</code>).
     * @see #writeURL(Writer, boolean)
     */
    private ResettableWriter         encodeURLWriter;

    /**
     * The default mode (set when {@link #reset(ResettableWriter, URLContext, boolean, boolean, String, ServerContext, String)}
     * has been called).
     * @see #visit(String, String, com.ibm.wps.state.accessors.url.QueryParameters.Visitor)
     */
    private String                   defaultMode;

    /** The data for writing the prefix and suffix of the URL */
    private UrlContext               urlCtx;

    /// INTERFACES
    public static interface Context {

        /**
         * Each getter of this Context is read once, in the constructor. Later changes to the
         * Context do not affect an existing instance.
         */
        public UrlContextFactory getServerRelativeUrlContextFactory();

        public UrlContextFactory getAbsoluteUrlContextFactory();

        public String getCodecSeparator();
    }

    /// CONSTRUCTION

    /**
     * @param ctx The context which provides all data described by {@link Context}
     */
    protected PocUrlOnContext(final Context ctx) {
        // Field initializers run before the constructor body, so bIsLogging is already set here.
        if(bIsLogging) LOGGER.entering(LOG_CLASS, "PocUrlOnContext(aCtx)");

        this.serverRelUrlCtxFct = ctx.getServerRelativeUrlContextFactory();
        this.absoluteUrlCtxFct = ctx.getAbsoluteUrlContextFactory();

        // Trimmed here once, so that internalWriteURL can use the separator on every write without
        // trimming it again.
        this.codecSeparator = URLUtils.trimCodecSep(ctx.getCodecSeparator());

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "PocUrlOnContext(aCtx)");
    }

    /// FUNCTIONS
    /**
     * Resets the disposable pooled item to be reused by the (Object)Pool.
     * After this call all other (local) members must be at the state as
     * after calling the constructor of this class.
     * Additionally, the DisposableLogger is called if logging is enabled.
     */
    @Override
    public void dispose() {
        if(bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // Only the state set by reset is cleared. The factories and separator stay, so the
        // instance can be reset again. Until then, getUrlContext returns null.
        this.encodeURLWriter = null;
        this.defaultMode = null;

        // Null the state of this instance
        this.urlCtx = (UrlContext)Disposer.dispose(this.urlCtx);

        // The parent is disposed after this class's own fields, which mirrors reset, where the
        // parent is reset first.
        super.dispose();
        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "dispose()");
    }

    /**
     * Returns an {@link XMLReader} for &quot;Visitor&quot;-Debugging
     * (aka dumping).
     * @param h A map of dump properties
     * @return An {@link XMLReader}, non-<code>null</code>
     */
    @Override
    public XMLReader getDumpReader(final Map h) {
        // Extends the parent's dump with urlCtx. Before reset or after dispose it dumps null.
        return new DebugParserBase(this, h, super.getDumpReader(h)) {
            public void dump(Object dumpContext) throws SAXException, IOException {
                dumpObject("urlCtx", PocUrlOnContext.this.urlCtx);
            }
        };
    }

    protected final UrlContext getUrlContext()
    {
        return this.urlCtx;
    }

    protected final UrlContextFactory getUrlContextFactory(
        final URLContext aUrlCtx)
    {
        // Server-relative is preferred whenever it is allowed. A null context allows both kinds,
        // so it always yields the server-relative factory.
        if(isServerRelativeAllowed(aUrlCtx)) {
            return this.serverRelUrlCtxFct;
        }

        // If neither kind is allowed, null is returned, and reset fails with a
        // NullPointerException when it calls newUrlContext.
        if(isAbsoluteAllowed(aUrlCtx)) {
            return this.absoluteUrlCtxFct;
        }

        // Neither server relative nor absolute URLs are allowed
        return null;
    }

    /**
     * @param out The target where to write the URL
     * @param aEscapeXML Indicates if the URL has to be escaped for XML-data.
     * @return <code>out</code> (without flushing it! The caller needs to flush the writer)
     * @throws IOException Occurs when failing to write to <code>out</code>
     */
    private final Writer internalWriteURL(
        final Writer out,
        final boolean aEscapeXML) throws IOException
    {
        if(bIsLogging) LOGGER.entering(LOG_CLASS, "internalWriteURL(out, bEscapeXML)", new Object[] {
            out,
            Boolean.valueOf(aEscapeXML)
        });

        // Precondition: reset must have run. Otherwise urlCtx is null and writePrefix throws a
        // NullPointerException.
        final UrlContext urlCtx = getUrlContext();
        if(bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalWriteURL(out, bEscapeXML)", "urlCtx = [{0}].", urlCtx);

        // The order is fixed: prefix, then the URI with an optional digest, then the suffix. Each
        // piece is appended directly to out.
        urlCtx.writePrefix(out, isSecure(), isProtected(), aEscapeXML);

        final String digest = getDigest();
        // A null or empty digest writes the bare URI. A non-empty digest is written with the URI
        // under the name "digest", which is why visit drops any "digest" query parameter.
        if(StringUtils.isStringNonEmpty(digest)) {
            URLUtils.write(out, this.codecSeparator, getURI(), new String[] {
                "digest",
                digest
            });
        } else {
            URLUtils.write(out, this.codecSeparator, getURI());
        }

        // This instance is passed as the QueryParameters source, so the suffix goes through visit.
        // That filtering removes the digest and the default mode.
        urlCtx.writeSuffix(out, this, null, aEscapeXML);

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "internalWriteURL(out, bEscapeXML)");
        return out;
    }

    protected final boolean isAbsoluteAllowed(
        final URLContext aUrlCtx)
    {
        // A null context places no restriction on the URL kind.
        return  (aUrlCtx == null) || aUrlCtx.isAbsolute();
    }

    protected final boolean isServerRelativeAllowed(
        final URLContext aUrlCtx)
    {
        return (aUrlCtx == null) || aUrlCtx.isServerRelative();
    }

    /**
     * This method is called by this builder's client t
     * <ul>
     *   <li>o reset data to be re-usable for the pool</li>
     *   <li>o set data used for the link-rendering</li>
     * </ul>
     * @param aEncodeURLWriter The writer to write the URL through.
     *                         This writer is supposed to be able to perform
     *                         extended URL-encoding (such as
     *                         sessionId-based URL rendering).
     * @param aUrlCtx The context-information for building the URL
     * @param isSecure Indicates if the to-be-generated URL should be secure
     *                 (i.e. using <I>HTTPS</I>) or not secure (<I>HTTP</I>)
     * @param isProtected Indicates if the to-be-generated URL should be protected or not.
     * @param aDefaultMode The default execution-mode.
     *                     A <code>mode</code> parameter with this value does not
     *                     end up in the rendered link.
     * @param aSvcCtx The server context used for creating the URL context
     * @param aDigest The digest for page integrity checks
     * @throws IOException Occurs when resetting fails
     */
    public final void reset(
        final ResettableWriter aEncodeURLWriter,
        final URLContext aUrlCtx,
        final boolean isSecure,
        final boolean isProtected,
        final String aDefaultMode,
        final ServerContext aSvcCtx,
        final String aDigest) throws IOException
    {
        // The parent is reset first. bIsLogging is then refreshed because a pooled instance can
        // outlive a change of the logger's level.
        super.reset(aDigest);

        // The level of the logger might have changed,
        // so get its currently actual level.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aEncodeURLWriter, aUrlCtx, isSecure, isProtected, aDefaultMode, aSvcCtx, aDigest)", new Object[] {
            Helper.getClass(aEncodeURLWriter),
            Helper.getClass(aUrlCtx),
            Boolean.valueOf(isSecure),
            Boolean.valueOf(isProtected),
            aDefaultMode,
            Helper.getClass(aSvcCtx),
            aDigest
        });

        this.encodeURLWriter = aEncodeURLWriter;
        this.defaultMode = aDefaultMode;
        // The factory is null when aUrlCtx allows neither URL kind, which makes this line throw.
        // The assert below runs only when assertions are enabled.
        this.urlCtx = this.getUrlContextFactory(aUrlCtx).newUrlContext(isSecure, isProtected, aSvcCtx);
        assert this.urlCtx != null;

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aEncodeURLWriter, aUrlCtx, isSecure, isProtected, aDefaultMode, aSvcCtx, aDigest)");
    }

    /**
     * Visits a query-string-parameter unless it is the <code>digest</code>
     * parameter or the <code>mode</code> parameter carrying the default mode.
     *
     * @param aName A query-string-parameter's name such as <code>mode</code>
     * @param aValue A query-string-parameter's value such as <code>view</code>
     * @param aOut A consumer for processing the name-value-pair
     *             (non-<code>null</code>)
     * @throws IOException Occurs when failing the processing
     */
    @Override
    protected final void visit(
        final String aName,
        final String aValue,
        final Visitor aOut) throws IOException
    {
        // "digest" is always dropped. "mode" is dropped only when it equals the default mode. For
        // example, with defaultMode "view", mode=view is omitted and mode=edit is kept.
        if(!"digest".equals(aName) &&
           !("mode".equals(aName)
             && Algorithm.equal(defaultMode, aValue)))
        {
            super.visit(aName, aValue, aOut);
        }
    }

    /**
     * Does nothing; the URI is written by the {@link UrlContextFactory}s'
     * URL contexts instead.
     * @param aURI The URI
     * @param aOut A consumer for processing the name-value-pair
     *             (non-<code>null</code>)
     * @throws IOException Occurs when failing the processing
     */
    @Override
    protected final void visit(
        final URI aURI,
        final Visitor aOut) throws IOException
    {
        // No post-processing needed.
    }

    /**
     * Writes the URL into the specified {@link Writer}.
     * Note that the {@link #encodeURLWriter} is used here
     * for the writing of the URL-string (absolute or relative)
     * if it has been specified at {@link #reset(ResettableWriter, URLContext, boolean, boolean, String, ServerContext, String)}.
     * Otherwise the <code>aOut</code> is used for writing the
     * URL-string during this method's process.
     * @param aOut A Writer to which the URL will be written
     * @param bEscapeXML Indicates if the URL has to be escaped for XML-data.
     * @return out The same {@link Writer} instance that was passed in the parameter
     * @throws IOException Occurs when failing to write the URL
     */
    @Override
    protected final Writer writeURL(
        final Writer aOut,
        final boolean bEscapeXML) throws IOException
    {
        if(bIsLogging) LOGGER.entering(LOG_CLASS, "writeURL(out, bEscapeXML)", new Object[] {
            aOut,
            Boolean.valueOf(bEscapeXML)
        });

        // The encoding writer is rebound to aOut before every write and closed afterwards, so the
        // same instance can serve the next call.
        if(this.encodeURLWriter != null) {
            if(bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeURL(out, bEscapeXML)",
                "Using the encodeURLWriter [{0}] to process the URL.",
                this.encodeURLWriter);

            this.encodeURLWriter.reset(aOut);

            this.internalWriteURL(this.encodeURLWriter, bEscapeXML);

            this.encodeURLWriter.close();
        } else {
            this.internalWriteURL(aOut, bEscapeXML);
        }

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "writeURL(out, bEscapeXML)");
        // aOut is returned, not the encoding writer, and it is not flushed. Flushing is left to
        // the caller.
        return aOut;
    }
}
