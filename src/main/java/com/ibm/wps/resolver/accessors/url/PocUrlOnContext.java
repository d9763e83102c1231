/*
 * Writes a resolver URL through a URL context object that supplies its prefix and suffix, with the
 * URI and an optional digest written in between. Each use starts with reset, which stores the
 * default mode and the secure and protected flags and builds the context from the server-relative
 * or absolute factory chosen by the allowed URL context. writeURL must not run before reset,
 * because internalWriteURL reads the context that reset creates. writeURL either writes to the
 * target directly or routes the output through the optional encoding writer. The visit overrides
 * drop the digest, a default-valued mode and the URI, so visitors see only the other parameters;
 * dispose releases the context so the object can be reset again.
 */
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

public class PocUrlOnContext extends PocURLBase
	implements QueryParameters, PocURL, DebugParser
{

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved." + 
		" US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Read once in the constructor: the two factories and the codec separator stay fixed for the
	 * life of the instance, while everything else changes on each reset.
	 */
	public interface Context
	{

		UrlContextFactory getAbsoluteUrlContextFactory();

		String getCodecSeparator();

		UrlContextFactory getServerRelativeUrlContextFactory();

	}

	private static final String LOG_CLASS = PocUrlOnContext.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final UrlContextFactory absoluteUrlCtxFct;
	/**
	 * Cached so the logging guards are cheap; reset refreshes it, so a change of log level takes
	 * effect on the next reuse.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	private final String codecSeparator;
	/**
	 * Optional wrapper set by reset; when it is non-null, writeURL writes the URL through it
	 * instead of straight to the target writer.
	 */
	private ResettableWriter encodeURLWriter;
    private final UrlContextFactory serverRelUrlCtxFct;
    /**
     * Created by reset and released in dispose; it is null before the first reset and after
     * dispose.
     */
    private UrlContext urlCtx;
    /**
     * A "mode" query parameter equal to this value is left out by visit.
     */
    private String defaultMode;
    /**
     * The flags the URL context was made with, for a URL that sets none of its own.
     */
    private boolean bIsContextSecure;
    private boolean bIsContextProtected;

	protected PocUrlOnContext(final Context aCtx)
	{
		if (bIsLogging)
        {
			LOGGER.entering(LOG_CLASS, "PocUrlOnContext(aCtx)");
        }
		this.serverRelUrlCtxFct = aCtx.getServerRelativeUrlContextFactory();
		this.absoluteUrlCtxFct = aCtx.getAbsoluteUrlContextFactory();
		// Trimmed once here because the separator is passed to every URLUtils.write call in
		// internalWriteURL.
		this.codecSeparator = URLUtils.trimCodecSep(aCtx.getCodecSeparator());
		if (bIsLogging)
        {
			LOGGER.exiting(LOG_CLASS, "PocUrlOnContext(aCtx)");
        }
	}

	@Override
	public void dispose()
	{
		if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
		// Clears the per-use state before super.dispose; urlCtx is handed to Disposer first so it
		// is released, not just dropped.
		encodeURLWriter	= null;
		defaultMode = null;
		Disposer.dispose(urlCtx);
		urlCtx= null;
		super.dispose();
		if (bIsLogging)
        {
			LOGGER.exiting(LOG_CLASS, "dispose()");
        }
	}

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
	@Override
	public XMLReader getDumpReader(final Map args)
	{
		// Extends the parent's debug dump with an entry for the current URL context.
		return new DebugParserBase(this, args, super.getDumpReader(args))
		{

			@Override
			public void dump(final Object source) throws SAXException, IOException
			{
				dumpObject("urlCtx", urlCtx);
			}

		};
	}

	protected final UrlContext getUrlContext()
    {
        return this.urlCtx;
    }

	/**
	 * Server-relative wins over absolute, and a null allowedContext permits both, so null yields
	 * the server-relative factory. For example, a context with isAbsolute true and
	 * isServerRelative false yields the absolute factory; one with neither flag set yields null.
	 */
	protected final UrlContextFactory getUrlContextFactory(final URLContext allowedContext)
	{
		if (isServerRelativeAllowed(allowedContext))
		{
			return serverRelUrlCtxFct;
		}
		if (isAbsoluteAllowed(allowedContext))
		{
			return absoluteUrlCtxFct;
		}
		return null;
	}

	/**
	 * Output order is context prefix, then URI (plus digest), then context suffix; out is returned
	 * so calls can be chained.
	 */
	private final Writer internalWriteURL(final Writer out, final boolean bEscapeXML) throws IOException
	{
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "internalWriteURL(out, bEscapeXML)", new Object[] {out, bEscapeXML});
		}
		
		final UrlContext urlContext = getUrlContext();
		
		if (bIsLogging)
		{
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalWriteURL(out, bEscapeXML)", "urlCtx = [{0}].", urlContext);
		}
		
		// A flag set on the URL itself takes precedence; a null falls back to the value given to
		// reset. For example, isSecure() null after reset with bIsSecure true writes a secure
		// prefix.
		final boolean isSecure = isSecure() != null ? isSecure() : bIsContextSecure;
		final boolean isProtected = isProtected() != null ? isProtected() : bIsContextProtected;
		urlContext.writePrefix(out, isSecure, isProtected, bEscapeXML);
		// A non-empty digest is added as a "digest" parameter here; visit skips that name, so
		// visitors of the query parameters do not see it again.
		final String digest = getDigest();
		if (StringUtils.isStringNonEmpty(digest))
		{
			URLUtils.write(out, codecSeparator, getURI(), new String[] {"digest", digest});
		}
		else
		{
			URLUtils.write(out, codecSeparator, getURI());
		}
		// This object is passed as the parameter source, so the filtering in the visit overrides
		// decides which parameters reach the suffix.
		urlContext.writeSuffix(out, this, null, bEscapeXML);
		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "internalWriteURL(out, bEscapeXML)");
		}
		return out;
	}

	/**
	 * A null context means no restriction, so both this check and isServerRelativeAllowed return
	 * true for it.
	 */
	protected final boolean isAbsoluteAllowed(final URLContext allowedContext)
	{
		return allowedContext == null || allowedContext.isAbsolute();
	}

	protected final boolean isServerRelativeAllowed(final URLContext allowedContext)
	{
		return allowedContext == null || allowedContext.isServerRelative();
	}

    /**
     * Prepares the object for one URL: the parent is reset with the digest first, then the flags
     * and default mode are stored and a new URL context is built.
     */
    public final void reset(
    	final ResettableWriter aEncodeURLWriter,
    	final URLContext aUrlCtx,
    	final boolean bIsSecure,
    	final boolean bIsProtected,
    	final String aDefaultMode,
    	final ServerContext aSvcCtx,
    	final String aDigest)
        throws IOException
    {
        super.reset(aDigest);
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset(aEncodeURLWriter, aUrlCtx, isSecure, isProtected, aDefaultMode, aSvcCtx, aDigest)", new Object[] {Helper.getClass(aEncodeURLWriter), Helper.getClass(aUrlCtx), Boolean.valueOf(bIsSecure), Boolean.valueOf(bIsProtected), aDefaultMode, Helper.getClass(aSvcCtx), aDigest});
        }
        encodeURLWriter	= aEncodeURLWriter;
		defaultMode		= aDefaultMode;
		bIsContextSecure = bIsSecure;
		bIsContextProtected = bIsProtected;
		// The same flags are stored above for the fallback in internalWriteURL and are also used
		// to build the context here.
		urlCtx			= getUrlContextFactory(aUrlCtx).newUrlContext(bIsSecure, bIsProtected, aSvcCtx);
		assert urlCtx != null;
		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "reset(aEncodeURLWriter, aUrlCtx, isSecure, isProtected, aDefaultMode, aSvcCtx, aDigest)");
		}
	}

	@Override
	protected final void visit(String aName, String aValue, Visitor aVisitor)
		throws IOException
	{
		if ("digest".equals(aName))
        {
			return;
		}

        // Drops a mode that matches the default, so with defaultMode "view" a mode=view parameter
        // is omitted while mode=edit is passed on.
        if ("mode".equals(aName) && Algorithm.equal(this.defaultMode, aValue))
        {
			return;
		}

		super.visit(aName, aValue, aVisitor);
	}

	/**
	 * The URI is not given to visitors; internalWriteURL writes it itself between prefix and
	 * suffix.
	 */
	@Override
	protected final void visit(final URI aUri, final Visitor aVisitor) throws IOException
	{
        // nothing to do
	}

    @Override
    protected final Writer writeURL(final Writer aWriter, final boolean aEscapeXml) throws IOException
    {
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "writeURL(out, bEscapeXML)", new Object[] {aWriter, Boolean.valueOf(aEscapeXml)});
        }
        // The wrapper is pointed at the target, the URL is written through it, and it is closed
        // after that write; in both branches the original aWriter is returned.
        if (this.encodeURLWriter != null)
        {
            if (this.bIsLogging)
            {
            	LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeURL(out, bEscapeXML)", "Using the encodeURLWriter [{0}] to process the URL.", this.encodeURLWriter);        		
            }
            this.encodeURLWriter.reset(aWriter);
            this.internalWriteURL(this.encodeURLWriter, aEscapeXml);
            this.encodeURLWriter.close();
        }
        else
        {
        	this.internalWriteURL(aWriter, aEscapeXml);
        }
        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "writeURL(out, bEscapeXML)");
        }
        return aWriter;
    }

}
