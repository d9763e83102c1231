package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.helper.xml.LoggingSource;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Base class for lookups that describe a resource as an Atom entry.
 * </p>
 */
public abstract class AbstractLookup
    extends XMLReaderBase
    implements DebugParser, ResettableLookup, Addressable, XmlDataSource, Constants,
                   com.ibm.portal.resolver.Constants, com.ibm.wps.state.accessors.url.Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
                                                  + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. It is used when no URI or scheme
     * is available, and divided by 1000 (86,400 seconds) as the configuration fallback.
     */
    private static final long DEFAULT_EXPIRY = 24L * 60L * 60L * 1000L;

    /**
     * <p>
     * Holds the services and settings needed by a lookup.
     * </p>
     */
    public static interface Parameters
    {
        public AtomXMLReaderFactory getAtomXMLReaderFactory();

        public String getAuthor();

        public ConfigService getConfigService();

        public ExtendedAuthenticationService getExtendedAuthenticationService() throws IOException;

        public TimeService getTimeService();
    }

    /**
     * Input source handed to the SAXSource. Its dump reader shows the enclosing lookup, because
     * the lookup itself does the parsing.
     */
    private final class LookupSource
        extends InputSource implements DebugParser
    {
        /** {@inheritDoc}. */
        public XMLReader getDumpReader(final Map map)
        {
            return new DebugParserBase(this, map)
            {
                public void dump(final Object contentHandler) throws SAXException, IOException
                {
                    dumpObject("parent", AbstractLookup.this);
                }
            };
        }

        /** {@inheritDoc}. */
        @Override
        public String toString()
        {
            return com.ibm.wps.state.logging.Helper.toDebugString(this);
        }
    }

    /**
     * <p>
     * Replaces <code>null</code> or empty parameters with the shared empty parameter map.
     * </p>
     */
    protected static final Map<String, String[]> box(final Map<String, String[]> parameters)
    {
        // Every null or empty argument maps to the same shared instance. Callers should not write
        // into the map returned by getParameters.
        return (parameters == null || parameters.isEmpty()) ? EMPTY_PARAMETERS : parameters;
    }

    private static final String LOG_CLASS = AbstractLookup.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final String author;
    private final ExtendedAuthenticationService authSvc;

    private Boolean bExpiration;
    /**
     * Re-read on every reset, because pooled instances outlive a change of log level.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private Boolean bIsProtected;
    private Boolean bIsSecure;
    private Boolean bIsUserLoggedIn;
    private final CharWriter buffer = new CharWriter();
    private final NameValuePairs configParams;
    private Context ctx;
    private Date expiration;
    private final DefaultAtomContentHandler handler;
    private Map<String, String[]> params;
    private final ObjectPool pool;
    private final Source source;
    private final TimeService timeSvc;
    private URI uri;
    private String uriStrg;
    private String verb;

    /**
     * All per-request state stays unset until reset is called. The Boolean getters return null
     * before then.
     */
    public AbstractLookup(final ObjectPool pool, final Parameters init) throws SAXException, IOException
    {
        this.pool = pool;

        timeSvc = init.getTimeService();
        author = init.getAuthor();
        authSvc = init.getExtendedAuthenticationService();
        configParams = init.getConfigService().getParameters();
        // The lookup is its own XMLReader. Transforming this source calls parse on this instance
        // with a LookupSource as input.
        source = new SAXSource(this, new LookupSource());
        handler = init.getAtomXMLReaderFactory().createAtomContentHandler();

        // These checks run only with assertions enabled. Otherwise a null service fails later,
        // when it is first used.
        assert this.pool != null;
        assert this.timeSvc != null;
        assert this.author != null;
        assert this.authSvc != null;
    }

    /**
     * <p>
     * Writes the URL of the looked-up resource to the given writer.
     * </p>
     * 
     * @return the writer holding the URL.
     */
    protected abstract Writer createURL(final Writer writer) throws IOException, StateException;

    /** {@inheritDoc}. */
    public void dispose()
    {
        // Per-request state, including the cached expiration, is cleared before the instance goes
        // back to the pool. Once put there, another caller may take the instance and must not see
        // this request's values.
        this.uri = null;
        this.params = null;
        this.verb = null;
        this.ctx = null;
        this.bIsProtected = null;
        this.bIsSecure = null;
        this.bIsUserLoggedIn = null;
        this.expiration = null;
        this.bExpiration = null;

        if (this.pool != null)
        {
            // Nothing may touch this instance after this call.
            this.pool.put(this);
        }
    }

    /** {@inheritDoc}. */
    public String getContentType()
    {
        return "application/atom+xml";
    }

    /**
     * <p>
     * Gets the current context
     * </p>
     * 
     * @return the context
     */
    protected final Context getContext()
    {
        return this.ctx;
    }

    /** {@inheritDoc}. */
    public Date getCreated()
    {
        return CREATION_UNKNOWN;
    }

    /**
     * <p>
     * Gets the current time.
     * </p>
     * 
     * @return the current time.
     */
    protected long getCurrentTime()
    {
        return this.timeSvc.getCurrentTime();
    }

    /**
     * <p>
     * Returns the default expiry time. The default looks up the time from the config service.
     * </p>
     * 
     * @param aURI the URI of the resource to be resolved
     * @return the number of milliseconds the resource can be considered valid.
     */
    protected long getDefaultExpiry(final URI aURI)
    {

        long expiry;

        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "getDefaultExpiry(aURI)", aURI);
        }

        // A missing URI or scheme cannot form a configuration key, so the one-day default applies.
        if (aURI == null)
        {
            expiry = DEFAULT_EXPIRY;
            if (this.bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDefaultExpiry(aURI)",
                            "No URI available, fallback to the default expiry.");
            }
        }
        else
        {
            final String scheme = aURI.getScheme();
            if (scheme == null)
            {
                expiry = DEFAULT_EXPIRY;
                if (this.bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDefaultExpiry(aURI)",
                                "No scheme available, fallback to the default expiry.");
                }
            }
            else
            {
                // One key per URI scheme. A prefix "p." and scheme "s" read the key "p.s".
                final String key = getExpiryKeyPrefix() + scheme;
                if (this.bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDefaultExpiry(aURI)", "Decoding expiry from key [{0}].",
                                key);

                }
                // The configured value is in seconds; convert it to milliseconds
                final long eCache = this.configParams.getLong(key, DEFAULT_EXPIRY / 1000L);
                // A configured 300 gives 300,000 ms. A configured 0 or negative value makes
                // getExpiration report EXPIRATION_UNKNOWN.
                expiry = 1000L * eCache;
            }
        }

        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "getDefaultExpiry(aURI)", expiry);
        }
        return expiry;
    }

    /** {@inheritDoc}. */
    public XMLReader getDumpReader(final Map map)
    {
        return new DebugParserBase(this, map)
        {
            public void dump(final Object contentHandler) throws SAXException, IOException
            {
                dumpObject("contenthandler", AbstractLookup.this.getContentHandler());
                dumpObject("uri", AbstractLookup.this.uri);
                dumpObject("verb", AbstractLookup.this.verb);
                dumpObject("params", AbstractLookup.this.params);
                dumpObject("isProtected", AbstractLookup.this.bIsProtected);
                dumpObject("isSecure", AbstractLookup.this.bIsSecure);
                dumpObject("isUserLoggedIn", AbstractLookup.this.bIsUserLoggedIn);
                dumpObject("source", AbstractLookup.this.source);
            }
        };
    }

    /** {@inheritDoc}. */
    public Date getExpiration()
    {
        // The expiration is computed once per request and cached until dispose clears bExpiration.
        if (this.bExpiration == null)
        {
            final long expiry = getDefaultExpiry(getPocUri());
            if (expiry > 0L)
            {
                // With a current time T and an expiry of 86,400,000 this is T + 86,400,000, one
                // day after the first call rather than after reset.
                this.expiration = new Date(getCurrentTime() + expiry);
            }
            else
            {
                this.expiration = EXPIRATION_UNKNOWN;
            }
            // The cache flag is non-null from here on, so later calls return the stored value even
            // if the configuration or clock changes.
            this.bExpiration = (this.expiration != null);
            if (this.bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getExpiration()", "Decoded the expiration as [{0}].",
                            this.expiration);

            }
        }
        return this.expiration;
    }

    /**
     * <p>
     * Gets this prefix key.
     * </p>
     * 
     * @return the results.
     */
    protected abstract String getExpiryKeyPrefix();

    /**
     * <p>
     * Gets the authentication service
     * </p>
     * 
     * @return the results
     */
    protected final ExtendedAuthenticationService getExtendedAuthenticationService()
    {
        return this.authSvc;
    }

    /**
     * <p>
     * Gets the is protected flag.
     * </p>
     * 
     * @return the flag
     */
    protected final Boolean getIsProtected()
    {
        return this.bIsProtected;
    }

    /**
     * <p>
     * Gets the is secure flag.
     * </p>
     * 
     * @return the flag
     */
    protected final Boolean getIsSecure()
    {
        return this.bIsSecure;
    }

    /**
     * <p>
     * Gets the is user logged in flag.
     * </p>
     * 
     * @return the flag
     */
    protected final Boolean getIsUserLoggedIn()
    {
        return this.bIsUserLoggedIn;
    }

    /** {@inheritDoc}. */
    public Date getLastModified()
    {
        return LAST_MODIFICATION_UNKNOWN;
    }

    /**
     * <p>
     * Gets the parameters.
     * </p>
     * 
     * @return the situational parameters.
     */
    public final Map<String, String[]> getParameters()
    {
        return this.params;
    }

    /**
     * <p>
     * Gets the parameters.
     * </p>
     * 
     * @return the situational parameters.
     */
    protected final Map<String, String[]> getParams()
    {
        return this.params;
    }

    /**
     * <p>
     * Gets the portable object uri as a <code>java.net.URI</code>.
     * </p>
     * 
     * @return the uri.
     */
    protected final URI getPocUri()
    {
        return this.uri;
    }

    /**
     * <p>
     * Gets the portable object uri as a string.
     * </p>
     * 
     * @return the uri string.
     */
    protected final String getPocUriStrg()
    {
        return this.uriStrg;
    }

    /**
     * <p>
     * Gets the current request.
     * </p>
     * 
     * @return the current request.
     */
    protected final HttpServletRequest getRequest(final Context aCtx) throws IOException
    {
        return Helper.getHttpServletRequest(aCtx);
    }

    /** {@inheritDoc}. */
    public final Source getSource() throws TransformerException, SAXException, IOException
    {
        return newLoggingProxy(this.source);
    }

    /** {@inheritDoc}. */
    public final URI getURI() throws URISyntaxException
    {
        return this.uri;
    }

    /**
     * <p>
     * Gets the resolver verb
     * </p>
     * 
     * @return the verb
     */
    protected final String getVerb()
    {
        return this.verb;
    }

    /**
     * <p>
     * Gets the is protected flag.
     * </p>
     * 
     * @return the flag
     */
    protected final boolean isProtected()
    {
        // Null means reset has not run or dispose has cleared the flag. It is treated as false.
        return this.bIsProtected != null ? this.bIsProtected.booleanValue() : false;
    }

    /**
     * <p>
     * Determines whether the provided URI is protected.
     * </p>
     * 
     * @throws SecurityContextNotRetrievableException
     */
    protected final boolean isProtected(final HttpServletRequest aRequest, final ServerContext aSrvrCtx)
        throws SecurityContextNotRetrievableException
    {
        // Returns the login state from the authentication service. The server context is not
        // consulted.
        return getExtendedAuthenticationService().isUserLoggedIn(aRequest);
    }

    /**
     * <p>
     * Gets the is secure flag.
     * </p>
     * 
     * @return the flag
     */
    protected final boolean isSecure()
    {
        return this.bIsSecure != null ? this.bIsSecure.booleanValue() : false;
    }

    /**
     * <p>
     * Determines whether the provided URI is secure.
     * </p>
     * 
     * @throws SecurityContextNotRetrievableException
     */
    protected final boolean isSecure(final HttpServletRequest aRequest, final ServerContext aSrvrCtx)
        throws SecurityContextNotRetrievableException
    {
        return URLUtils.isHTTPS(aRequest, aSrvrCtx, false);
    }

    /**
     * <p>
     * Gets the is user logged in flag.
     * </p>
     * 
     * @return the flag
     */
    protected final boolean isUserLoggedIn()
    {
        return this.bIsUserLoggedIn != null ? this.bIsUserLoggedIn.booleanValue() : false;
    }

    /**
     * <p>
     * Determines whether the user is logged in.
     * </p>
     * 
     * @param aRequest a servlet request.
     * @return true if the user is logged in
     * @throws IOException
     */
    protected final boolean isUserLoggedIn(final HttpServletRequest aRequest) throws IOException
    {
        try
        {
            // A missing service or request counts as not logged in instead of failing.
            return this.authSvc != null && aRequest != null ? this.authSvc.isUserLoggedIn(aRequest) : false;
        }
        catch (final SecurityContextNotRetrievableException ex)
        {
            // Rewrapped so callers only deal with IOException, matching the signature of reset.
            throw new NlsStateIOException(ex, ex);
        }
    }

    /**
     * <p>
     * Returns the proxy for the delegate source with a logging decorator if logging is enabled.
     * </p>
     * 
     * @throws IOException
     * @throws TransformerFactoryConfigurationError
     * @throws TransformerConfigurationException
     */
    protected final Source newLoggingProxy(final Source aDelegate) throws TransformerConfigurationException,
        TransformerFactoryConfigurationError, IOException
    {
        final Source proxy;
        if (this.bIsLogging)
        {
            // Uses the logging state read at the last reset, not the current log level.
            proxy = LoggingSource.createSource(aDelegate, getClass().getName(), LOG_LEVEL, LOGGER);
        }
        else
        {
            proxy = aDelegate;
        }
        return proxy;
    }

    /**
     * <p>
     * Parse an XML document.
     * </p>
     * <p>
     * Common implementations can ignore <code>input</code> and simply obtain the URI from the portable object URI
     * provided on the reset, but this is left to the implementer who could choose to compute the URI from the
     * <code>input</code> parameter.
     * </p>
     * 
     * @param input The input source for the top-level of the XML document.
     * @exception SAXException Any SAX exception, possibly wrapping another exception.
     * @exception IOException An IO exception from the parser, possibly from a byte stream or character stream supplied
     *                by the application.
     * @see org.xml.sax.InputSource
     * @see #parse(java.lang.String)
     * @see org.xml.sax.ErrorHandler
     * @see org.xml.sax.SAXException
     * @see org.xml.sax.SAXParseException
     */
    public void parse(final InputSource input) throws SAXException, IOException
    {
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "parse(input)");
        }
        try
        {
            // The buffer is reused across parses. Without the reset, the new URL would be appended
            // to the previous one.
            this.buffer.reset();

            // The input argument is ignored. The entry is built only from the state set by reset,
            // so reset must come before parse.
            final String uri = this.uriStrg;
            final String title = uri;
            final String author = this.author;
            final long date = getCurrentTime();

            // Create the self URI.
            final String url = createURL(this.buffer).toString();

            if (this.bIsLogging)
            {
                LOGGER.logp(
                            LOG_LEVEL,
                            LOG_CLASS,
                            "parse(input)",
                            "uri = [{0}], title = [{1}], author = [{2}], date = [{3}], url = [{4}].",
                            new Object[] { uri, title, author, Long.valueOf(date), url });
            }

            // Atom events from the handler are forwarded through this reader to whatever content
            // handler the caller set on it.
            this.handler.setContentHandler(this);
            this.handler.startDocument();
            this.handler.startEntry();

            if (author != null)
            {
                this.handler.atomAuthor(author);
            }
            // An empty or null URI omits id and title. The entry still gets author, link and
            // updated.
            if (StringUtils.isStringNonEmpty(uri))
            {
                this.handler.atomId(uri);
            }
            // The self link is always written, even when the URI is missing.
            this.handler.atomLink(url, null, null, null, null, null);
            if (StringUtils.isStringNonEmpty(uri))
            {
                this.handler.atomTitle(uri);
            }
            // Timestamp taken at the start of this parse, not at reset.
            this.handler.atomUpdated(date);

            this.handler.endEntry();
            this.handler.endDocument();
        }
        catch (final StateException e)
        {
            // Failures from createURL surface as IOException. On any exception the exiting log
            // below is skipped.
            throw new NlsStateIOException(e);
        }

        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "parse(input)");
        }
    }

    /** {@inheritDoc}. */
    public void reset(final URI aUri, final String aVerb, final Map<String, String[]> aParams,
                      final boolean aIsProtected, final boolean aIsSecure, final Context aCtx) throws IOException
    {
        // The context is required, because the request and login state are derived from it below.
        assert aCtx != null;
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)",
                            new Object[] { aUri, aVerb, toString(aParams), aIsProtected, aIsSecure, toString(aCtx) });
        }
        this.uri = aUri;
        // With a null URI the string value is null too.
        this.uriStrg = this.uri != null ? this.uri.toString() : null;
        this.verb = aVerb;
        // After reset, getParameters never returns null.
        this.params = box(aParams);
        this.ctx = aCtx;
        this.bIsProtected = aIsProtected;
        this.bIsSecure = aIsSecure;
        // Login state is resolved eagerly, once per reset. Failure to get the security context
        // aborts the reset as an IOException, after the fields above have been updated.
        this.bIsUserLoggedIn = isUserLoggedIn(getRequest(aCtx));

        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset(aUri, aVerb, aParams, aIsProtected, aIsSecure, aCtx)");
        }
    }

    /** {@inheritDoc}. */
    @Override
    public String toString()
    {
        return com.ibm.wps.state.logging.Helper.toDebugString(this);
    }

    /**
     * <p>
     * Builds a nicer view on the debug context than java.lang.Object#toString.
     * </p>
     * 
     * @param aCtx The context
     * @return The nicer view
     */
    protected String toString(final Context aCtx)
    {
        return com.ibm.wps.state.logging.Helper.toString(aCtx);
    }

    /**
     * <p>
     * Builds a nicer view on a map than java.lang.Object#toString.
     * </p>
     * 
     * @param aMap The map
     * @return The nicer view
     */
    protected String toString(final Map<?, ?> aMap)
    {
        return com.ibm.wps.state.logging.Helper.toString(aMap);
    }

    /**
     * <p>
     * Builds a nicer view on an object id than java.lang.Object#toString.
     * </p>
     * 
     * @param aOid The object id
     * @return The nicer view
     */
    protected String toString(final ObjectID aOid)
    {
        return com.ibm.wps.state.logging.Helper.toString(aOid);
    }
}
