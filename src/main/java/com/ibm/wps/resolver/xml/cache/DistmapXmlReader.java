/*
 * Builds an Atom feed that lists the entries of one cache, one Atom entry per non-null key. The
 * public parse(InputSource) drives everything: it checks permissions, starts the document, obtains
 * the PocService, URL factory and a pooled CharWriter, then writes the feed header, every entry
 * and the feed end. Each entry's content comes from putting the key and value into the debug
 * parser, whose events pass through the beautify filter and an identity transformer into the Atom
 * handler's writer as html. The per-request fields are set at the start of that call and cleared
 * in its finally block, so these helpers work only during it.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.portal.TimeStamped;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.exceptions.AccessControlFailedException;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.DisposableURL;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.maps.EmptyMap;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.websphere.cache.CacheEntry;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.wps.Version;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessor;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessorFactory;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.xml.XMLBeautifyFilter;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.collections.Lists;
import com.ibm.ws.cache.Cache;
import com.ibm.ws.cache.intf.DCacheConfig;
import com.ibm.wsspi.cache.DistributedObjectCacheFactory;

import java.util.Iterator;
import java.util.Map;

/**
 * Most helper methods depend on fields that only the public parse(InputSource) sets, so they must
 * be called from inside it.
 */
public class DistmapXmlReader
extends XMLReaderBase
implements Constants, 
com.ibm.portal.resolver.atom.Constants,
com.ibm.portal.resolver.xml.Constants,
com.ibm.wps.resolver.servlet.Constants,
com.ibm.portal.resolver.Constants {
	protected static final java.lang.String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String LOG_CLASS = DistmapXmlReader.class.getName();	
	private static final java.util.logging.Level LOG_LEVEL = java.util.logging.Level.FINER;
	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(LOG_CLASS);
	private final com.ibm.portal.resolver.atom.AtomXMLReaderFactory atomFct;
	private final com.ibm.portal.resolver.atom.DefaultAtomContentHandler atomHandler;
	/**
	 * Reused for the feed element's attributes, so startFeed clears it before adding xml:base.
	 */
	private final com.ibm.wps.state.xml.utils.AttributesImpl attributes = new com.ibm.wps.state.xml.utils.AttributesImpl();
	private final org.xml.sax.ContentHandler handler;
	private final PermissionCollectionAccessorFactory permFct;
	/**
	 * Writes a cache key into the shared buffer when getURI builds the part after the "@".
	 */
	private final DistmapEntryURL serializer = new DistmapEntryURL();
	/**
	 * Borrowed from charWriterPool for one parse(InputSource) call and returned in its finally
	 * block; getURI and both getURL methods reset and refill it, so each result string must be
	 * taken before the next call.
	 */
	private CharWriter buffer;
	private final ObjectPool<CharWriter> charWriterPool;
	private final CorPocServiceHome pocServiceHome;
	/**
	 * Set from the PocService during parse(InputSource); both newURL methods assert it is present.
	 */
	private com.ibm.portal.resolver.accessors.url.PocURLFactory pocUrlFct;
	private PocService pocService;
	private java.lang.String cacheName;
	/**
	 * The distmap URI of the whole cache, used for each entry's "cache" related link.
	 */
	private java.net.URI cacheURI;
	private static final boolean INCLUDE_STYLES = true;
	private static final UnmodifiableMap<String,String[]> EMPTY_PARAMS = 
        EmptyMap.singleton();
	private static final UnmodifiableMap<String, String[]> BINARY_PARAMS = getMap(
			"mime-type", "application/octet-stream");
	private static final UnmodifiableMap<String, String[]> ZIP_PARAMS = getMap(
			"mime-type", "application/zip");
	// builds an unmodifiable parameter map from alternating names and values
	private static final UnmodifiableMap<String, String[]> getMap(String... nameValues) {
        Map<String, String[]> map = Collections.newHashMap();
        // Takes names from even positions and values from the following odd ones; an odd count of
        // arguments makes nameValues[i + 1] run past the end and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nameValues.length; i += 2)
            MapHelper.addParameter(nameValues[i], nameValues[i + 1], map);
        return MapHelper.unmodifiableCopy(map);
    }
	private final XMLBeautifyFilter beautifier;
	/**
	 * Reads from the beautify filter with an empty InputSource; the data comes from whatever key
	 * and value were last put into debugParser.
	 */
	private final javax.xml.transform.Source beautifySource;
	private final PooledTemplates identityTemplates;
	/**
	 * Created per parse(InputSource) call from the pooled templates and disposed in its finally
	 * block.
	 */
	private DisposableTransformer identityTransform;
	/**
	 * Value of the "rep" request parameter, "full" when absent; passed to the debug parser for
	 * each entry.
	 */
	private String repMode;
	private static final String DEFAULT_REP_MODE = "full";	
	private final DistmapDebugParser debugParser = new DistmapDebugParser();
	public interface Parameters 
	extends DistmapPermissionCollectionAccessorFactory.Parameters {
		public AtomXMLReaderFactory getAtomXMLReaderFactory();
		public ObjectPool<CharWriter> getCharWriterPool();
		public CorPocServiceHome getCorPocServiceHome();
		public PooledTemplates getIdentityTemplates();
	}
	/**
	 * Builds the default permission accessor factory from the same parameters object.
	 */
	public DistmapXmlReader(Parameters parameters)
	throws org.xml.sax.SAXException, java.io.IOException {		
		this(new DistmapPermissionCollectionAccessorFactory(parameters), parameters);
	}
	public DistmapXmlReader(PermissionCollectionAccessorFactory permFct, Parameters parameters)
	throws org.xml.sax.SAXException, java.io.IOException {		
		super();
		this.atomFct = parameters.getAtomXMLReaderFactory();
		this.charWriterPool = parameters.getCharWriterPool();
		this.pocServiceHome = parameters.getCorPocServiceHome();
		this.permFct = permFct;
		this.atomHandler = atomFct.createAtomContentHandler();
		this.handler = atomHandler;
		// The beautify filter wraps the debug parser, so a transform of beautifySource pulls
		// events from debugParser.
		this.beautifier = new XMLBeautifyFilter((org.xml.sax.XMLReader) debugParser);
		this.identityTemplates = parameters.getIdentityTemplates();
		this.beautifySource = new javax.xml.transform.sax.SAXSource(beautifier, new org.xml.sax.InputSource());
	}
	/**
	 * The accessor is disposed in finally, so it is released even when enforcePermission throws
	 * AccessControlFailedException.
	 */
	protected void accessControlEnforcement(DistmapXmlInputSource input)
	throws AuthorizationDataException, AccessControlFailedException {
	    PermissionCollectionAccessor pca = permFct.getPermissionCollectionAccessor(input.getCache());
	    try {
	        input.getAccessControlEnforcement().enforcePermission(pca.getPermissionCollection());
	    } finally {
	        pca.dispose();
	    }
	}
	protected void endFeed() 
	throws org.xml.sax.SAXException {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "endFeed()");		
		atomHandler.endFeed();
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endFeed()");
	}
	/**
	 * Writes "cacheName@" plus the serialized key into the buffer and makes a distmap URI from it;
	 * for cache "myCache" and a key serialized as "k" the text is "myCache@k".
	 */
	protected java.net.URI getURI(Object key) 
	throws java.net.URISyntaxException, java.io.IOException {
    	buffer.reset();
    	buffer.write(cacheName);
    	buffer.write("@");
    	serializer.write(buffer, key);
		return pocService.createURI("distmap", buffer.toString());
	}
	/**
	 * writeDispose writes the URL into the buffer and disposes it; the buffer is closed before its
	 * text is taken.
	 */
	protected String getURL(Addressable elem) 
	throws java.io.IOException, com.ibm.portal.state.exceptions.StateException, java.net.URISyntaxException {
		final DisposableURL url = newURL(elem);
		buffer.reset();
		url.writeDispose(buffer);
		buffer.close();
		return buffer.toString();
	}
	protected String getURL(java.net.URI uri, Map<String,String[]> params) 
	throws java.io.IOException, com.ibm.portal.state.exceptions.StateException {
		final DisposableURL url = newURL(uri, params);
		buffer.reset();
		url.writeDispose(buffer);
		buffer.close();
		return buffer.toString();
	}
	/**
	 * Creates a download-mode URL for the element's URI and copies the element's parameters onto
	 * it.
	 */
	protected DisposableURL newURL(Addressable elem) 
	throws java.io.IOException, com.ibm.portal.state.exceptions.StateException, java.net.URISyntaxException  {
		assert (pocUrlFct != null);
		PocURL url = pocUrlFct.newURL(Boolean.TRUE);
		url.setURI(elem.getURI());
		url.setMode("download");
		url.getParameters().putAll(elem.getParameters());
		return url;
	}
	protected DisposableURL newURL(java.net.URI uri, Map<String,String[]> params) 
	throws java.io.IOException, com.ibm.portal.state.exceptions.StateException {
		assert (pocUrlFct != null);
		PocURL url = pocUrlFct.newURL(Boolean.TRUE);
		url.setURI(uri);
		url.setMode("download");
		url.getParameters().putAll(params);
		return url;
	}
	/**
	 * Walks every key of the input's cache and writes one entry per non-null key; a null cache
	 * yields a feed with no entries.
	 */
	protected void parse(DistmapXmlInputSource input)
	throws org.xml.sax.SAXException, java.io.IOException, 
	javax.xml.transform.TransformerException, java.net.URISyntaxException,
	com.ibm.portal.state.exceptions.StateException {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "parse(input)");		
		final Cache cache = input.getCache();
		if(cache != null) {
		    if(bIsLogging)
		        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(input)",
		                "Using cache type [{0}].", cache.getClass());
			final DCacheConfig cacheConfig = cache.getCacheConfig();
			// With disk offload enabled the keys and values are read through the DistributedMap of
			// the same name; otherwise the raw cache ids and entries are used.
			if(cacheConfig.isEnableDiskOffload()) {
				final DistributedMap map = DistributedObjectCacheFactory.getMap(cacheConfig.getCacheNameNonPrefixed());
				assert (map != null);
				if(bIsLogging)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(input)",
                            "Using the distmap interface on [{0}], because disk offload is enabled.",
                            map.getClass());
				final Iterator<?> it = (Iterator<?>)Lists.listModel(map.keySet(true)).iterator();
				Object key;
				while(it.hasNext()) {
					key = (Object)it.next();
					if (key != null)
					    parse(key, map.get(key), input);
				}
			} else {
			    if(bIsLogging)
			        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(input)",
			                "Using the raw cache interface on [{0}].",
			                cache.getClass());
				Object key;
				final Iterator<?> it = (Iterator<?>)Lists.listModel(cache.getCacheIds()).iterator();
				CacheEntry entry;
				while(it.hasNext()) {
					key = it.next();
					if (key != null) {
    					entry = cache.getEntry(key);
    					// A key whose entry is gone by lookup time is still written, with a null
    					// value.
    					parse(key, (entry != null) ? entry.getValue() : null, input);
					}
				}
			}
		}
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "parse(input)");
	}
	/**
	 * The asserts require that no other parse(InputSource) call is running on this reader, since
	 * buffer and pocService are per-call state.
	 */
	public void parse(org.xml.sax.InputSource input) 
	throws org.xml.sax.SAXException, java.io.IOException {
		assert (input != null);
		assert (buffer == null);		
		assert (pocService == null);
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "parse(input)");
		try {
		    identityTransform = identityTemplates.newTransformer();
			DistmapXmlInputSource inp = (DistmapXmlInputSource)input;
        	// The cast means the input must be a DistmapXmlInputSource; any other type fails and
        	// is wrapped below.
        	repMode = MapHelper.getParameter("rep", inp.getParameters(), DEFAULT_REP_MODE);
			if(bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(input)",
						"Representation mode [{0}].", repMode);
			// Permissions are enforced before startDocument, so a denied request emits no SAX
			// events.
			accessControlEnforcement(inp);
	        // Routes the Atom handler's SAX events back through this reader.
	        atomHandler.setContentHandler(this);
	        handler.startDocument();        
	        // The service, URL factory, cache name, cache URI and buffer must all be in place
	        // before startFeed and parse(inp), which use them to build URIs and URLs.
	        pocService = pocServiceHome.getCorPocService(inp.getContext());
	        pocUrlFct = pocService.getURLFactory();
			cacheName = inp.getCacheName();
        	cacheURI = pocService.createURI("distmap", cacheName);
			buffer = charWriterPool.get();
			startFeed(inp);
			parse(inp);
			endFeed();
	        handler.endDocument();
		} catch (Exception e) {
			if(bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(input)",
						"Failed to generate the feed.", e);
			// Every failure, including access denial, reaches the caller as a
			// LocalizedSAXException.
			throw new com.ibm.portal.resolver.exceptions.LocalizedSAXException(e);        	
        } finally {
			// The buffer is returned only if it was borrowed, because a failure before
			// charWriterPool.get() leaves it null.
			if(buffer != null) {
				charWriterPool.put(buffer);
				buffer = null;
			}
			pocService = Disposer.dispose(pocService);
			identityTransform = Disposer.dispose(identityTransform);
			debugParser.dispose();
			repMode = null;
			cacheName = null;
			cacheURI = null;
		}
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "parse(input)");
	}
	/**
	 * Loads one key and value into the debug parser and renders them as html, with styles, into
	 * the Atom handler's writer, which becomes the body of the current entry's content.
	 */
	protected void parse(Object key, Object value)
	throws org.xml.sax.SAXException, java.io.IOException, javax.xml.transform.TransformerException {
		debugParser.put(key, value);
		debugParser.setRepresentationMode(repMode);
		beautifier.setFeature("http://www.ibm.com/software/webservers/portal/xml/beautify/includeStyles", INCLUDE_STYLES);
		identityTransform.setOutputProperty(javax.xml.transform.OutputKeys.METHOD, "html");
		identityTransform.transform(beautifySource,new javax.xml.transform.stream.StreamResult(atomHandler.getWriter()));
	}
	/**
	 * The entry id is the cache@key URI and its title is that URI's scheme-specific part; the
	 * updated time is the input's timestamp, so all entries share it.
	 */
	protected void parse(Object key, Object value, DistmapXmlInputSource input) 
	throws org.xml.sax.SAXException, java.io.IOException, javax.xml.transform.TransformerException,
	java.net.URISyntaxException, com.ibm.portal.state.exceptions.StateException  {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "parse(key, value, input)", new Object[]{ Helper.getClass(key), Helper.getClass(value) });
        java.net.URI uri = getURI(key);
        String title = uri.getSchemeSpecificPart();
		atomHandler.startEntry();
		atomHandler.atomId(uri);
		atomHandler.atomTitle(title);
		atomHandler.atomUpdated(input.getLastModified());
		atomHandler.startContent("html", null);
		parse(key, value);
		atomHandler.endContent();
        // The alternate and self links point to the entry itself without parameters, while the two
        // related links carry the request parameters to the cache and to the list of caches.
        String url = getURL(uri, EMPTY_PARAMS);
		atomHandler.atomLink(url, "alternate", "application/atom+xml");
		atomHandler.atomLink(url, "self", "application/atom+xml");
        url = getURL(cacheURI, input.getParameters());
        atomHandler.atomLink(url, "related", "application/atom+xml", null, "cache", null);
        url = getURL(CACHE_LIST_URI, input.getParameters());
        atomHandler.atomLink(url, "related", "application/atom+xml", null, "list of caches", null);
		atomHandler.endEntry();
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "parse(key, value, input)");
	}
	protected void startFeed(DistmapXmlInputSource input)
	throws org.xml.sax.SAXException, java.net.URISyntaxException,
	ObjectInstantiationException, java.io.IOException, com.ibm.portal.state.exceptions.StateException {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "startFeed(src)");
		startFeed(input.getCacheName(), input, input);
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startFeed(src)");
	}
	/**
	 * Writes the feed header: the xml:base and self link are the element's download URL, the id is
	 * its URI, the author is the server info and the title is the cache name.
	 */
	protected void startFeed(java.lang.String cacheName, Addressable elem, TimeStamped ts)
	throws org.xml.sax.SAXException, java.net.URISyntaxException, ObjectInstantiationException,
	java.io.IOException, com.ibm.portal.state.exceptions.StateException {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
			LOGGER.entering(LOG_CLASS, "startFeed(title, addr, timeStamp)", new Object[]{ cacheName, elem, ts });
		String baseUrl = getURL(elem);
		if(bIsLogging)
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startFeed(title, addr, timeStamp)",
					"baseURL = [{0}].", baseUrl);
		attributes.clear();
		attributes.addAttribute("xml:base", baseUrl);
		atomHandler.startFeed(attributes);
		atomHandler.atomId(elem.getURI());
		atomHandler.atomAuthor(Version.SERVER_INFO);
		atomHandler.atomTitle(cacheName);
		atomHandler.atomLink(baseUrl, "self", "application/atom+xml", null, null, null);
		atomHandler.atomUpdated(ts.getLastModified());
		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startFeed(title, addr, timeStamp)");
	}
}
