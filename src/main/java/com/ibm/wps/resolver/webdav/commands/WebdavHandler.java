package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.helper.xml.SAXResult;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.servlet.exceptions.StateSAXException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerSAXException;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.ConstructingCache;
import com.ibm.wps.state.utils.cache.Instantiator;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 
 * Superclass of handlers for the different webdav commands.<br/>
 * This class is in fact an enclosing class for implementations of the
 * interfaces Response and Request. By default each command has a Request that
 * implements the corresponding Request interface and a Response which implements
 * the corresponding Response interface.
 */
public class WebdavHandler implements Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Class name of this class.
	 */
	private static final String LOG_CLASS = WebdavHandler.class.getName();

    /**
	 * The logging level for this class.
	 */
	private static final java.util.logging.Level LOG_LEVEL = Level.FINER;


	/**
	 * Logging is enabled at this level for this class.
	 */
	private static final java.util.logging.Logger LOGGER =	
        java.util.logging.Logger.getLogger(LOG_CLASS);

    /*
     * Empty attribute set.
     */
    protected static final Attributes NULL_ATTRS = com.ibm.wps.state.xml.utils.Constants.NULL_ATTRS;

    /**
     * The prefixed tag names of QNames are needed often, so they are
     * built once and cached.
     */
    private static final Cache<QName, String> QNAME_CACHE =
    	(Cache) new ConstructingCache(
                new QNameInstantiator(),
                (Cache) new CacheOnMap());

    /**
     * Implementation to build the string / attribute tag name associated to the QName.
     */
    private static final class QNameInstantiator implements Instantiator<String>
    {
    	/**
    	 * {@inheritDoc}
    	 * @see com.ibm.wps.state.utils.cache.Instantiator#newObject(Object)
    	 */
    	public String newObject (Object aKey)
    	    throws
    		    IllegalAccessException,
    		    InstantiationException,
    		    ExceptionInInitializerError,
    		    SecurityException
        {
    		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    		if (bIsLogging)
    		{
    			LOGGER.entering(LOG_CLASS, "newObject(key)",  new Object[]{ aKey });
    		}

    		// The cache is keyed by QName. Any other key type fails here with a
    		// ClassCastException.
    		final QName key = (QName)aKey;

    		// With a prefix the tag name is prefix, colon, local part: prefix "D" and local part
    		// "href" give "D:href". An empty prefix gives the bare local part "href".
    		final String prefix = key.getPrefix();
    		final String result;
    		if (StringUtils.isStringNonEmpty(prefix))
    		{
    			result = prefix + ':' + key.getLocalPart();
    		}
    		else
    		{
    			result = key.getLocalPart();
    		}

    		if (bIsLogging)
    		{
    			LOGGER.exiting(LOG_CLASS, "newObject(key)" );
    		}

    		// String.equals() and most implementations of HashMap first check
    		// the reference before calling equals, which only pays off for
    		// interned tag names.
    		return result.intern();
    	}
    };

    /**
     * Returns the tag name of the QName, i.e. the local part prefixed with
     * the prefix if there is one.
     * @param aName The name to resolve
     * @return The tag name
     */
    protected static final String getQName(final QName aName)
    {
    	// The assertion is checked only when assertions are enabled. Otherwise a null name goes to
    	// the cache.
    	assert aName != null;

    	// QName.equals compares the namespace and the local part but ignores the prefix. Two names
    	// that differ only in prefix share one cache entry and get whichever tag name was built
    	// first. The cache is static and shared by all handlers.
    	return QNAME_CACHE.get(aName);
    }


    /**
     * Class implementing the different requests that might be
     * associated with any webdav handler.
     */
    public static class RequestImpl implements WebdavCommand.Request, DebugParser, Disposable {

    	/**
    	 * The context associated to the request
    	 */
    	private final Context ctx;

    	/**
    	 * The uris to evaluate on.
    	 */
        private Set<URI> resources;

        /**
         * The condition to use to check for multiple resources
         */
        private final String ifHeader;

        /**
         * The parsed version of the ifHeader field.
         */
    	private WebdavIfHeader webdavIfHeader;

		/**
		 * <code>true</code> if the header has already been decoded.
		 */
		private boolean bDecodedHeader;

		private final WebdavURIResolver resolver;
        
        /**
         * Creates a new request.
         * @param aIfHeader The If-Header of the request.
         * @param aResolver The resolver used when decoding the If-Header.
         * @param ctx The context of the request. Must not be null.
         * @param aParameters The parameters of this
         * request. They are not used here but this
         * is the only type of parameters which 
         * makes the handles implementation dependant.
         */
        public RequestImpl(
			String aIfHeader,
			WebdavURIResolver aResolver,
			final Context ctx,
			Parameters aParameters){
            // avoid null context
            assert ctx != null;

            // The null check on ctx runs only with assertions enabled. getContext returns whatever
            // was stored.
            this.ctx = ctx;

            // remember the header
            this.ifHeader = aIfHeader;
            // Starting as false makes the first matchesIfHeader parse the header.
            this.bDecodedHeader = false;
            
            this.resolver = aResolver;
        }

        /**
         * Adds a resource the If-Header is evaluated on.
         * @param resource The uri of the resource.
         */
        public void add(final URI resource) {
            // The set is created on the first add. If add is never called, it stays null and null
            // is passed to the header match.
            if( this.resources == null) {
                this.resources = Collections.newHashSet();
            }
            // A duplicate URI is stored once.
            this.resources.add(resource);
        }

		/**
		 * 
		 * {@inheritDoc}
		 * @see com.ibm.portal.Disposable#dispose()
		 */
		public void dispose()
		{
			// start fresh...
			this.bDecodedHeader = false;

			// discard the resources
			if (resources != null)
			{
				// The set and the parsed header are cleared rather than dropped, and the flag is
				// reset, so the same If-Header string is parsed again on the next match.
				this.resources.clear();
			}

			// discard the parsed resources.
			if (this.webdavIfHeader != null)
			{
				this.webdavIfHeader.clear();
			}
		}
                
        /**
         * {@inheritDoc}
         * <p/>Always returns <code>null</code>.</p>
         * @see WebdavCommand.Request#getBaseURI()
         */
        @Deprecated
        public String getBaseURI() {
            // This always returns null. The base URI of a response lives in ResponseImpl.
            return null;
        }
        
        /**
         * {@inheritDoc}
         * @see WebdavCommand.Request#getContext()
         */
        public Context getContext() {
        	return ctx;
        }

        /**
         * 
         * {@inheritDoc}
         * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
         */
        public XMLReader getDumpReader(final Map aMap) {
            return new DebugParserBase(this, aMap){
                /**
                 * Dumps this object to the logging content handler.
                 * @param aOuter The object to dump.
                 * @throws SAXException if dumping fails.
                 */
                public void dump(final Object aOuter) throws SAXException, IOException 
                {
                	// Only the resources are dumped. The header and its parsed form are not.
                	dumpObject("resources", RequestImpl.this.resources);
                }
            };
        }

        /**
         * Returns the If-Header as a string.
         * @return Returns the If-Header as a string.
         */
        protected String getIfHeader(){
            return this.ifHeader;
        }
        
        /**
         * Returns the parsed If-Header, decoding it on first use.
         * @throws IOException if decoding fails.
         */
        private WebdavIfHeader getWebdavIfHeader() throws IOException
        {
        	final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        	if (bIsLogging)
        	{
        		LOGGER.entering(LOG_CLASS, "getWebdavIfHeader()");
        	}

        	// lazy initialization
        	if (this.webdavIfHeader == null)
        	{
        		// The object is created once and kept across dispose. It is cleared there and
        		// refilled by the next parse.
        		this.webdavIfHeader = new WebdavIfHeader();
        	}

        	// This is guarded by the flag rather than by a null check, because an absent header
        	// leaves the header object empty but still counts as decoded.
        	if (!this.bDecodedHeader)
        	{
        		// parse the header.
        		final String ifHeader = getIfHeader();
        		// A null or empty header is not parsed. The empty header object is returned and
        		// matched against the resources.
        		if (StringUtils.isStringNonEmpty(ifHeader))
        		{
        			final WebdavIfHeaderParser parser = new WebdavIfHeaderParser();
        			final WebdavIfHeaderContentHandlerImpl handler = 
        				new WebdavIfHeaderContentHandlerImpl(this.resolver);
        			handler.setWebdavIfHeader(this.webdavIfHeader);
        			// The parser is bound to the handler, fed the whole header, and then closed.
        			// If it throws, the exception propagates before the flag is set, so the next
        			// call parses again.
        			parser.reset(handler);
        			parser.write(ifHeader);
        			parser.close();
        			if (bIsLogging)
        			{
        				LOGGER.logp(LOG_LEVEL,
        					LOG_CLASS,
        					"getWebdavIfHeader()",
							"Decoding the header [{0}] into [{1}].",
							new Object[]{
								ifHeader,
								this.webdavIfHeader
								});
        			}
        		}
        		else if (bIsLogging)
        		{
        			LOGGER.logp(LOG_LEVEL,
        				LOG_CLASS,
        				"getWebdavIfHeader()",
						"No header given.");
        		}

        		// This is set even when no header was given, so the string is checked only once
        		// until dispose.
        		this.bDecodedHeader = true;
        	}

        	if (bIsLogging)
        	{
        		LOGGER.exiting(LOG_CLASS, "getWebdavIfHeader()");
        	}

        	return this.webdavIfHeader;
        }

        /**
         * {@inheritDoc}
         * @see WebdavCommand.Request#matchesIfHeader(WebdavCommand.IfHandler)
         */
        public boolean matchesIfHeader(final WebdavCommand.IfHandler h)
        throws IOException
        {
        	final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        	if (bIsLogging)
        	{
        		LOGGER.entering(LOG_CLASS, "matchesIfHeader(handler)", new Object[]{ h });
        	}

        	final WebdavIfHeader header = getWebdavIfHeader();
        	assert header != null;
        	
        	// This matches against all resources added so far, or null if none were added.
        	final boolean bResult = header.matches(this.resources,h);

        	if (bIsLogging)
        	{
        		LOGGER.exiting(LOG_CLASS, "matchesIfHeader(handler)", Boolean.valueOf(bResult));
        	}

        	return bResult;
        }

        /**
         * 
         * {@inheritDoc}
         * @see java.lang.Object#toString()
         */
        public String toString() {
            return Helper.toString(this);
        }
        
        /**
         * Concrete parameters instance.
         */
        public static interface Parameters {
        }

    };
    
    /**
     * Implements a resource identified by its uri.
     */
    public static class ResourceImpl implements WebdavCommand.Resource,  DebugParser {
        
        /** The uri of this resource */
        private String uri;
        
        /**
         * 
         * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
         */
        public XMLReader getDumpReader(final Map aMap) {
            return new DebugParserBase(this, aMap){
                /**
                 * Dumps this object to the logging content handler.
                 * @param aOuter The object to dump.
                 * @throws SAXException if dumping fails.
                 */
                public void dump(final Object aOuter) throws SAXException, IOException 
                {
                	dumpString("uri", ResourceImpl.this.uri);
                }
            };
        }

        /**
         * @see WebdavCommand.Resource#getURI()
         */
        public  String getURI() {
            return this.uri;
        }
        
        /**
         * Sets the uri to the given value
         * @param aUri The target value
         */
        public void setURI(final String aUri) {
            this.uri = aUri;
        }

        /**
         * 
         * {@inheritDoc}
         * @see java.lang.Object#toString()
         */
        public String toString() {
            return Helper.toString(this);
        }
    };

    /**
     * Class implementing the different responses that might be
     * associated with any webdav command. Subclasses enhance this
     * implementation with the response interfaces of the individual
     * webdav commands.
     */
    public static class ResponseImpl implements WebdavCommand.Response, DebugParser, Disposable {

        /**
         * The base URI of whatever elements are possibly
         * answered by this content handler.
         */
        private final URI baseURI;

        /**
         * The url of whatever elements are possibly
         * answered by this content handler.
         */
        private final URL baseURL;

        /**
         * The content handler which reacts on the individual commands.
         */
        private final DefaultWebdavContentHandler handler;
        
        /**
         * The url factory for creating urls.
         */
        private final PocURLFactory urlFct;
        
        /**
         * Whether to use absolute urls in the response content handler
         */
        private final boolean bUseAbsoluteURLs; 

        /**
         * Whether logging is enabled for this class at {@link #LOG_LEVEL}.
         */
        private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		/**
		 * Pooled transformer used to build transformers.
		 */
		private final PooledTemplates identityTemplates;

		/**
		 * Transformer constructed during the execution of this response. This
		 * field runs with the assumption, the WebdavHandler.ResponseImpl class
		 * will not be reused during the execution process.
		 */
		private DisposableTransformer transformer;

        /**
         * Creates a new response implementation and initializes the internal fields.
         * @param aBaseURI The base uri of this content handler.
         * This parameter must not be null.
         * @param aBaseURL The base url of this content handler.
         * This parameter must not be null.
		 * @param aUseAbsoluteURLs Whether to use absolute URLs in this ContentHandler.
		 * <tt>true</tt> means, write absolute URLs to the output stream.<br/>
		 * <tt>false</tt> means, write only the path of the URLs.
         * @param aHandler The content handler which to write the xml to.
         * This parameter must not be null.
         * @param aUrlFct The url factory which can be used to
         * create urls to link to elements in the state.
         * This parameter must not be null.
         * @param aParameters The parameters of this
         * response, providing the identity templates.
         */
        public ResponseImpl(
                URI aBaseURI, 
                URL aBaseURL, 
                boolean aUseAbsoluteURLs,
                DefaultWebdavContentHandler aHandler,
                PocURLFactory aUrlFct,
                final Parameters aParameters) {

            assert aBaseURI != null;
            assert aBaseURL != null;
            assert aHandler != null;
            assert aUrlFct != null;

        	// log the behavior.
            if (bIsLogging) {
                // The handler's class is logged instead of the handler itself. The boolean is
                // autoboxed.
                LOGGER.entering(LOG_CLASS, 
                        "ResponseImpl(aBaseURI, aBaseURL, aUseAbsoluteURLs, aHandler, aUrlFct)", 
                        new Object[]{aBaseURI, aBaseURL, aUseAbsoluteURLs, aHandler.getClass()});
            }

            // initialize all fields
            this.baseURI = aBaseURI;
            this.baseURL = aBaseURL;
            this.handler = aHandler;
            this.urlFct = aUrlFct;
            // aParameters is dereferenced without a check, so it must not be null. The templates
            // it returns must be non-null before the first getTransformer call.
            this.identityTemplates = aParameters.getIdentityTemplates();
            this.bUseAbsoluteURLs = aUseAbsoluteURLs;

            // log the behavior.
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "ResponseImpl(aBaseURI, aBaseURL, aUseAbsoluteURLs, aHandler, aUrlFct)");
            }
        }

		/**
		 * 
		 * {@inheritDoc}
		 * @see com.ibm.portal.Disposable#dispose()
		 */
		public void dispose()
		{
			// discard the transformer
			Disposer.tryDispose(this.transformer);
			// Cleared so that a later getTransformer creates a fresh transformer instead of
			// resetting a disposed one.
			this.transformer = null;
		}

        /**
         * @return Returns the contentHandler.
         */
        public DefaultWebdavContentHandler getContentHandler() {
            return this.handler;
        }
        
        /**
         * 
         * {@inheritDoc}
         * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
         */
        public XMLReader getDumpReader(final Map aMap) {
            return new DebugParserBase(this, aMap){
                /**
                 * Dumps this object to the logging content handler.
                 * @param aOuter The object to dump.
                 * @throws SAXException if dumping fails.
                 */
                public void dump(final Object aOuter) throws SAXException, IOException 
                {
                	dumpObject("baseURI", ResponseImpl.this.baseURI);
                	dumpObject("baseURL", ResponseImpl.this.baseURL);
                	dumpObject("handler", ResponseImpl.this.handler);
                }
            };
        }

		/**
		 * Gets an identity transformer for writing content directly.
		 * @return Identity transformer for copiing XML content into the output
		 *         stream.
		 * @throws TransformerConfigurationException
		 *             if creation of the template fails.
		 */
		protected Transformer getTransformer()
				throws TransformerConfigurationException
		{
			// The first call takes a transformer from the pooled templates. Later calls reset and
			// reuse the same one, which is why this response must not be shared between
			// executions.
			if (this.transformer == null)
			{
				this.transformer = this.identityTemplates.newDisposableTransformer();
			}
			else
			{
				this.transformer.reset();
			}
			// Set on every call because reset returns the transformer to its initial state, which
			// drops a previously set error listener. Transform errors then surface as exceptions.
			this.transformer.setErrorListener(ExceptionErrorListener.SINGLETON);
			return this.transformer;
		}
        
        /**
         * Resolves the href to an absolute uri based on the base 
         * uri that this implementation has been configured with.
         * @param href A href.
         * @return The absolute href.
         */
        public URI resolve(final String href){
            assert href  != null;
            
            // log the behavior.
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "resolve(href)", new Object[]{href});
            }
            
            // URI.resolve returns an absolute href unchanged and resolves a relative one against
            // the base. With the base path "/dav/a/", "b" gives "/dav/a/b". With the base
            // "/dav/a", which has no trailing slash, "b" gives "/dav/b".
            URI result = this.baseURI.resolve(href);
            
            // log the behavior.
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "resolve(href)", result);
            }
            
            // done.
            return result;
        }
        
        /**
         * Resolves the href to an absolute uri based on the base 
         * uri that this implementation has been configured with.
         * @param aHref The href to resolve.
         * @return The absolute uri equivalent to aHref.
         */
        public URI resolve(final URI aHref){
            assert aHref    != null;
            
            // log the behavior.
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "resolve(href)", new Object[]{aHref});
            }
            
            URI result = this.baseURI.resolve(aHref);
            
            // log the behavior.
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "resolve(href)", result);
            }
            
            // done.
            return result;
        }
        
        /**
         * 
         * {@inheritDoc}
         * @see java.lang.Object#toString()
         */
        public String toString() {
            return Helper.toString(this);
        }
        /**
         * {@inheritDoc}
         * @see WebdavCommand.Response#webdavActiveLock(WebdavCommand.Lock)
         */
        public void webdavActiveLock(final WebdavCommand.Lock aLock) throws SAXException {
                // The whole lock is wrapped so that a TransformerException raised while copying
                // the owner reaches callers as a SAXException.
                try {
                //start the active lock.
                this.handler.startActiveLock();

                // write the lock type.
                DefaultWebdavContentHandler.LockType type = aLock.getLockType();
                // Lock type and lock scope are optional. A null value omits the element.
                if (type != null){
                    this.handler.webdavLockType(type);
                }

                // write the lock scope.
                DefaultWebdavContentHandler.LockScope scope = aLock.getLockScope();
                if (scope != null){
                    this.handler.webdavLockScope(scope);
                }

                // write the depth.
                String depth = (aLock.isInfiniteDepth() 
                        			? "infinity" 
                                    : "0"); 
                // Only "infinity" or "0" can be written. Any other depth is reported as "0".
                this.handler.webdavDepth(depth);

                // write the actual owner.
                Source s = aLock.getOwner();
                if (s != null){
					// The owner is arbitrary XML. It is copied unchanged through the identity
					// transformer into the inner content handler.
					this.getTransformer().transform(s, new SAXResult(this.handler.getInnerContentHandler()));
                }

                // write the timeout.
                long timeout = aLock.getTimeout();
                // A timeout of 0 writes no timeout element.
                if (timeout != 0){
                    this.handler.webdavTimeout(timeout);
                }

                // write the token
                URI token = aLock.getLockToken();
                // Without a lock token, no token element is written.
                if (token != null){
                    this.handler.webdavLockToken(token);
                }

                // end the active lock.
                this.handler.endActiveLock();
                }
                catch (TransformerException e) {
    				throw new TransformerSAXException (e);
    			}
        }

        /**
		 * 
		 * {@inheritDoc}
		 * @see WebdavCommand.Response#webdavPrivilege(Source)
		 */
        public void webdavPrivilege(final Source aPrivilege)
            throws SAXException
        {
        	// A null privilege writes nothing.
        	if (aPrivilege != null)
        	{
        		try
        		{
					getTransformer().transform(
						aPrivilege,
						new SAXResult(this.handler.getInnerContentHandler()));
        		}
				catch (TransformerException e) {
					throw new TransformerSAXException (e);
				}
        	}
        }

        /**
         * Writes the href, relative to the base url if there is one,
         * otherwise resolved against the base uri.
         * @param aHref The href to write.
         * @throws SAXException if writing fails.
         */
        public void webdavHref(final String aHref) throws SAXException {

            // log the behavior.
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "webdavHref(href)", new Object[]{aHref, this.baseURL});
            }

            // With a base URL, the string href is resolved against that URL. Without one, it is
            // resolved against the base URI and written as a download-mode URL.
            if(this.baseURL != null){
            	writeHref(aHref);
            }
            else {
                writeHref(resolve(aHref));
            }

            // log the behavior.
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "webdavHref(href)");
            }
        }

        /**
         * Writes the href resolved against the base uri.
         * @param aHref The href to write.
         * @throws SAXException if writing fails.
         */
        public void webdavHref(final URI aHref) throws SAXException {

            // log the behavior.
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "webdavHref(href)", new Object[]{aHref});
            }

            //write the resolved uri.
            writeHref(resolve(aHref));

            // log the behavior.
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "webdavHref(href)");
            }
        }

        /**
         * Writes nothing.
         * @param aLockDiscovery The locks.
         * @throws SAXException never.
         */
        public void webdavLockDiscovery(Collection<? extends WebdavCommand.Lock> aLockDiscovery)
            throws SAXException
        {
        }

        /**
         * Writes the given href to the output. The href is resolved against
         * the base url and written either as absolute url or as its path,
         * enclosed by {@link DefaultWebdavContentHandler#startHref()} and
         * {@link DefaultWebdavContentHandler#endHref()}.
         * @param aHref the href of the resource.
         * @throws SAXException if writing fails.
         */
        protected void writeHref(final String aHref) throws SAXException {

            // assert.
            assert aHref        != null;
            // The String overload requires a base URL. The URI overload does not use it.
            assert this.baseURL != null;

            // log the behavior.
            final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
            // Here the logging state is read on each call, while the other methods use the value
            // taken when the response was built.
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "writeHref(href)", new Object[]{aHref, this.baseURL});
            }

            try {

                //open the href.
                this.handler.startHref();

                //create the href itself.
                URL href = new URL(this.baseURL, aHref);
                // new URL(baseURL, aHref) resolves relative hrefs: "x/y" against a base path of
                // "/dav/" gives "/dav/x/y". When absolute URLs are off, only that path is written.
                if(this.bUseAbsoluteURLs){
                    // write the url to the target content handler.
                    URLUtils.writeURL(this.handler.getWriter(), href, false);
                }
                else{
                    //just take the link as returned by the baseURL as relative
                    //link because this starts with a '/' it is relative to the
                    //servers root context.
                    this.handler.getWriter().write(href.getPath());
                }

                //close the href.
                this.handler.endHref();
            }
            catch (IOException e) {
                // MalformedURLException is an IOException, so an href that cannot be parsed also
                // ends up as an IOSAXException.
                throw new IOSAXException (e);
            }

            // log the behavior.
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "writeHref(href)");
            }
        }

        /**
         * Writes the given href to the output.
         * This method calls {@link DefaultWebdavContentHandler#startHref()} and {@link DefaultWebdavContentHandler#endHref()}.
         * @param aHref the href of the resource as URI.
         * @throws SAXException if writing fails.
         */
        protected void writeHref(final URI aHref) throws SAXException {

            // check resource.
            assert aHref != null;

            // log the behavior.
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "writeHref(href)", new Object[]{aHref});
            }

            try {
                //open the href.
                this.handler.startHref();

                //create the href itself.
                PocURL href = this.urlFct.newURL(Boolean.FALSE);

                //write out the download mode.
                href.setMode("download");
                // The absolute URI is carried inside a portal URL in download mode rather than
                // being written directly.
                href.setURI(aHref);

                //write to the output.
                href.writeDispose(this.handler.getWriter());

                //close the href.
                this.handler.endHref();
            }
            catch (IOException e) {
                throw new IOSAXException (e);
            } catch (StateException e) {
            	// State errors while building or writing the URL are wrapped so that callers see
            	// only SAXException.
            	throw new StateSAXException (e);
			}

            // log the behavior.
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "writeHref(href)");
            }
        }
        
        /**
         * Concrete parameters instance.
         */
        public static interface Parameters {

    		/**
    		 * Gets the templates used to build identity transformers for
    		 * copiing XML content into the output stream.
    		 * @return The pooled identity templates.
    		 */
    		public PooledTemplates getIdentityTemplates();
        }
    }
}
