/*
 * Renders a resolver URL as a WSRP rewrite token: text that starts with
 * "wsrp_rewrite?wsrp-urlType=poc", continues with "&name=value" pairs and ends with
 * "/wsrp_rewrite". reset stores the late-binding flag, clone type and allowed context, passes the
 * URL to the parent and sets the mode. writeURL then writes each part in a fixed order through
 * either a plain leaf writer or an XML-escaping writer stacked on it. The URL's own query
 * parameters are packed into one wsrp-extensions value by ParamCallback, with ignored keys removed
 * by visit. The writers and the callback are instance fields, so the same ones are reset and
 * reused for every write.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.accessors.url.URLContextEx;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.xml.ResettableEscapeXmlWriter;
import com.ibm.wps.state.accessors.url.QueryParameters;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.streams.url.ResettableUrlUTF8Writer;
import com.ibm.wps.util.URLUTF8Encoder;
import com.ibm.wps.util.StringUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides URL in format compatible with wsrp rewriting syntax. These can be later post-processed by wsrp rewriter.
 */
public class PocWsrpRewritingUrl extends PocURLBase
{
    /**
     * Collects the URL's query parameters into the single wsrp-extensions value; names, "=" and
     * "&" go through escapeParamWriter, and values are also passed through escapeQuery first.
     */
    private static final class ParamCallback implements QueryParameters.Visitor, Closeable
    {
        private final ResettableUrlUTF8Writer escapeParamWriter = new ResettableUrlUTF8Writer();

        /**
         * Empty before the first parameter and "&" after it, so parameters a=1 and b=2 come out as
         * "a=1&b=2" before the writer's own encoding; reset sets it back to empty.
         */
        private String sep;

        @Override
        public void close() throws IOException
        {
            escapeParamWriter.close();
        }

        @Override
        public void onParameter(final String aName, final String aValue) throws IOException
        {
            escapeParamWriter.write(sep);
            escapeParamWriter.write(aName);
            escapeParamWriter.write("=");
            // A null or empty value writes nothing here, leaving just "name=".
            escapeQuery(escapeParamWriter, aValue);
            sep = "&";
        }

        public void reset(final Writer aWriter) throws IOException
        {
            escapeParamWriter.reset(aWriter);
            sep = "";
        }
    }

    /**
     * Parameter names in this set are dropped by visit, so they never reach wsrp-extensions.
     */
    private static final UnmodifiableSet<String> IGNORED_KEYS = com.ibm.wps.resolver.servlet.Constants.IGNORED_KEYS;
    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2010 - All Rights reserved." + 
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    private static final String LOG_CLASS = PocWsrpRewritingUrl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final String KEY_TYPE = "wsrp-urlType";
    private static final String VALUE_TYPE = "poc";
    private static final String KEY_POCURI = "wsrp-url";
    private static final String KEY_SECURE = "wsrp-secureURL";
    private static final String KEY_PROTECTED = "-wp-wsrp-protectedURL";
    private static final String KEY_PARAMS = "wsrp-extensions";
    private static final String KEY_MODE = "-wp-wsrp-mode";
    private static final String KEY_BINDING = "-wp-wsrp-lateBinding";
    private static final String KEY_CLONE = "-wp-wsrp-cloneType";
    private static final String KEY_CONTEXT = "-wp-wsrp-urlContext";
    private static final String KEY_ESCAPE_XML = "-wp-wsrp-escapeXML";
    private static final String VALUE_TRUE = "true";
    private static final String VALUE_FALSE = "false";
    private static final String VALUE_ABSOLUTE = "absolute";
    private static final String VALUE_RELATIVE = "relative";
    private static final String VALUE_SERVER_RELATIVE = "serverRelative";
    private static final String VALUE_JAVASCRIPT = "javascript";
    private static final String WSRP_REWRITE = "wsrp_rewrite";
    /**
     * The prefix already opens the query with wsrp-urlType, so every PREFIX_ constant below starts
     * with "&".
     */
    private static final String URL_PREFIX = WSRP_REWRITE + "?" + KEY_TYPE + "=" + VALUE_TYPE;
    private static final String URL_SUFFIX = "/" + WSRP_REWRITE;
    private static final String PREFIX_POCURI = "&" + KEY_POCURI + "=";
    private static final String PREFIX_SECURE = "&" + KEY_SECURE + "=";
    private static final String PREFIX_PROTECTED = "&" + KEY_PROTECTED + "=";
    private static final String PREFIX_PARAMS = "&" + KEY_PARAMS + "=";
    private static final String PREFIX_MODE = "&" + KEY_MODE + "=";
    private static final String PREFIX_BINDING = "&" + KEY_BINDING + "=";
    private static final String PREFIX_CLONE = "&" + KEY_CLONE + "=";
    private static final String PREFIX_CONTEXT = "&" + KEY_CONTEXT + "=";
    private static final String PREFIX_ESCAPE_XML = "&" + KEY_ESCAPE_XML + "=";
    /**
     * Values equal to these defaults are left out by writeMode and writeClone.
     */
    private static final String DEFAULT_MODE = "view";
    private static final com.ibm.portal.state.Constants.Clone DEFAULT_CLONE_TYPE = SMART_COPY;

    /**
     * Null or empty input writes nothing; otherwise the whole string is passed to URLUTF8Encoder.
     */
    private static final void escapeQuery(final Writer aOut, final String aS) throws IOException
    {
        if (StringUtils.isStringNonEmpty(aS))
        {
            final int length = aS.length();
            URLUTF8Encoder.encode(aOut, aS, 0, length);
        }
    }

    /**
     * A null Boolean writes neither name nor value, so an unset flag is absent instead of being
     * written as false.
     */
    private static final void writeNameValue(final Writer aOut, final String aName, final Boolean aBoolean)
        throws IOException
    {
        if (aBoolean != null)
        {
            aOut.write(aName);
            aOut.write((aBoolean.booleanValue()) ? VALUE_TRUE : VALUE_FALSE);
        }
    }

    /**
     * Null skips the pair entirely, while an empty value writes just the prefix, for example
     * "&-wp-wsrp-mode=".
     */
    private static final void writeNameValue(final Writer aOut, final String aName, final String aValue)
        throws IOException
    {
        if (aValue != null)
        {
            aOut.write(aName);
            if (!aValue.isEmpty())
            {
                escapeQuery(aOut, aValue);
            }
        }
    }

    private final LeafWriter<Writer> leafWriter = new LeafWriter<Writer>();

    /**
     * Stacked on leafWriter; getResettableWriter picks this one when XML escaping is requested.
     */
    private final ResettableEscapeXmlWriter<Writer> escapeWriter =
        new ResettableEscapeXmlWriter<Writer>(this.leafWriter);

    private final ParamCallback paramCallback = new ParamCallback();

    /**
     * Null means not set, and then no late-binding pair is written.
     */
    private Boolean lateBinding;

    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Null means no restriction, and writeAllowedContext then lists every context kind.
     */
    private URLContext allowedContext;

    private com.ibm.portal.state.Constants.Clone cloneType;

	@Override
	public void dispose()
	{
		if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
		lateBinding = null;
		cloneType = null;
		allowedContext = null;
		super.dispose();
		if (bIsLogging)
        {
			LOGGER.exiting(LOG_CLASS, "dispose()");
        }
	}

    /**
     * Points the chosen writer at aOut for this write; the same writer objects are reused on every
     * call.
     */
    private final ResettableWriter<Writer> getResettableWriter(final Writer aOut, final boolean aEscapeXML)
        throws IOException
    {
        final ResettableWriter<Writer> result = (aEscapeXML) ? this.escapeWriter : this.leafWriter;
        result.reset(aOut);
        return result;
    }

    public Boolean isLateBinding()
    {
        return this.lateBinding;
    }

    /**
     * The three fields are stored first, then the URL goes to the parent's reset, and only after
     * that is setMode called with aMode.
     */
    public void reset(final String aUrl,
                           final String aMode,
                          final URLContext aAllowedContext,
                                                         final com.ibm.portal.state.Constants.Clone aClone,
                                            final Boolean aBinding)
    {
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset(aDigest)", new Object[]{aUrl, aMode, aAllowedContext, aClone, aBinding});
        }
		this.lateBinding = aBinding;
		this.cloneType = aClone;
        this.allowedContext = aAllowedContext;
        super.reset(aUrl);
        this.setMode(aMode);
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset(aDigest)");
        }
    }

	@Override
	protected void visit(String aName, String aValue, QueryParameters.Visitor aVisitor)
		throws IOException
	{
		// Ignored keys are filtered here, before the parent's visit, so no visitor sees them.
		if (IGNORED_KEYS.contains(aName))
        {
			return;
		}
		super.visit(aName, aValue, aVisitor);
	}

    /**
     * Writes one "-wp-wsrp-urlContext" pair for each allowed kind, repeating the key. A null
     * context lists absolute, serverRelative, relative and javascript. Any context that is not a
     * URLContextEx, null included, also adds javascript. For example, an absolute-only plain
     * URLContext gives "&-wp-wsrp-urlContext=absolute&-wp-wsrp-urlContext=javascript".
     */
    private final void writeAllowedContext(final Writer aOut, final URLContext aAllowedContext)
        throws IOException
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "writeAllowedContext(out, allowedContext)", new Object[]{aOut.getClass(), aAllowedContext});
        }
        if (aAllowedContext != null)
        {
            if (aAllowedContext.isAbsolute())
            {
                writeNameValue(aOut, PREFIX_CONTEXT, VALUE_ABSOLUTE);
            }
            if (aAllowedContext.isServerRelative())
            {
                writeNameValue(aOut, PREFIX_CONTEXT, VALUE_SERVER_RELATIVE);
            }
            if (aAllowedContext.isRelative())
            {
                writeNameValue(aOut, PREFIX_CONTEXT, VALUE_RELATIVE);
            }
        }
        else
        {
            writeNameValue(aOut, PREFIX_CONTEXT, VALUE_ABSOLUTE);
            writeNameValue(aOut, PREFIX_CONTEXT, VALUE_SERVER_RELATIVE);
            writeNameValue(aOut, PREFIX_CONTEXT, VALUE_RELATIVE);
        }
        if (aAllowedContext instanceof URLContextEx)
        {
            final URLContextEx ex = (URLContextEx) aAllowedContext;
            if (ex.isJavaScript())
            {
                writeNameValue(aOut, PREFIX_CONTEXT, VALUE_JAVASCRIPT);
            }
        }
        else
        {
            writeNameValue(aOut, PREFIX_CONTEXT, VALUE_JAVASCRIPT);
        }
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "writeAllowedContext(out, allowedContext)");
        }
    }

    private final void writeClone(final Writer aOut, final com.ibm.portal.state.Constants.Clone aClone) throws IOException
    {
    	if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "writeClone(out, cloneType)", new Object[]{aOut.getClass(), aClone});
        }
        if (aClone != null)
        {
            // Only a non-null clone type other than SMART_COPY is written, using its toString
            // form.
            if (false == DEFAULT_CLONE_TYPE.equals(aClone))
            {
                writeNameValue(aOut, PREFIX_CLONE, aClone.toString());
            }
        }
    	if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "writeClone(out, cloneType)");
        }
	}

	private final void writeEscapeXML(final Writer aOut, final Boolean aEscapeXML) throws IOException
	{
		if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "writeURL(out, bEscapeXML)", new Object[]{aOut.getClass(), aEscapeXML});
        }
        writeNameValue(aOut, PREFIX_ESCAPE_XML, aEscapeXML);
        if (bIsLogging)
        {
    		LOGGER.exiting(LOG_CLASS, "writeURL(out, bEscapeXML)");
        }
	}

    private final void writeLateBinding(final Writer aOut, final Boolean aLateBinding) throws IOException
    {
    	if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "writeLateBinding(out, lateBinding)", new Object[]{aOut.getClass(), aLateBinding});
        }
        writeNameValue(aOut, PREFIX_BINDING, aLateBinding);
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "writeLateBinding(out, lateBinding)");
        }
    }

    private final void writeMode(final Writer aOut, final String aMode) throws IOException
    {
    	if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "writeMode(out, mode)", new Object[]{aOut.getClass(), aMode});
        }
        // A null or empty mode, or the default "view", writes nothing.
        if (StringUtils.isStringNonEmpty(aMode))
        {
            if (false == DEFAULT_MODE.equals(aMode))
            {
                writeNameValue(aOut, PREFIX_MODE, aMode);
            }
        }
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "writeMode(out, mode)");
        }
    }

    /**
     * The wsrp-extensions key is written even when there are no parameters, giving an empty
     * "&wsrp-extensions="; the callback is pointed at aOut first and closed after the visit.
     */
    private final void writeParams(final Writer aOut)
        throws IOException
    {
		this.paramCallback.reset(aOut);
        aOut.write(PREFIX_PARAMS);
        visit(this.paramCallback);
        this.paramCallback.close();
    }

    private final void writePrefix(final Writer aOut) throws IOException
    {
        aOut.write(URL_PREFIX);
    }

    private final void writeSecureProtected(final Writer aOut, final Boolean aSecure, final Boolean aProtected) throws IOException
    {
    	if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "writeSecureProtected(out, bIsSecure, bIsProtected)", new Object[]{aOut.getClass(), aSecure, aProtected});
        }
        writeNameValue(aOut, PREFIX_SECURE, aSecure);
        writeNameValue(aOut, PREFIX_PROTECTED, aProtected);
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "writeSecureProtected(out, bIsSecure, bIsProtected)");
        }
    }

    private final void writeSuffix(final Writer aWriter) throws IOException
    {
        aWriter.write(URL_SUFFIX);
    }

	private final void writeURI(final Writer aOut, final URI aUri) throws IOException
    {
    	if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "writeURI(out, uri)", new Object[]{aOut.getClass(), aUri});
        }
        // A null URI writes no wsrp-url pair.
        if (aUri != null)
        {
            final String pocUri = aUri.toString();
            writeNameValue(aOut, PREFIX_POCURI, pocUri);
        }
    	if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "writeURI(out, uri)");
        }
	}

    /**
     * The parts are written in a fixed order. The escape flag is boxed from a primitive, so its
     * pair always appears. For example, with secure true, mode "edit", no parameters, no clone or
     * binding, a null allowed context and no escaping, the output is
     * "wsrp_rewrite?wsrp-urlType=poc&wsrp-url=…&wsrp-secureURL=true&-wp-wsrp-mode=edit", then the
     * four urlContext pairs, "&-wp-wsrp-escapeXML=false&wsrp-extensions=/wsrp_rewrite". The
     * wrapper is closed at the end and aOut is returned.
     */
    @Override
    protected Writer writeURL(final Writer aOut, final boolean aEscapeXML) throws IOException
    {
        assert aOut != null;

        final ResettableWriter<Writer> writer = getResettableWriter(aOut, aEscapeXML);

        assert writer != null;

        this.writePrefix(writer);
            this.writeURI(writer, this.getURI());
        this.writeSecureProtected(writer, this.isSecure(), this.isProtected());
        this.writeMode(writer, this.getMode());
        this.writeLateBinding(writer, this.isLateBinding());
        this.writeClone(writer, this.cloneType);
        this.writeAllowedContext(writer, this.allowedContext);
        this.writeEscapeXML(writer, aEscapeXML);
            this.writeParams(writer);
        this.writeSuffix(writer);
        writer.close();

        return aOut;
    }

}
