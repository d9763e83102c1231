/*
 * Wraps an HTTP servlet request so that a resolved resource can be served with its own parameter
 * map, optional request body, content type, method and request attributes, while path and URI
 * queries go to the innermost container request. Attributes live in a pooled local map in which a
 * marker object hides values of the wrapped request, and header lookups use a case-insensitive
 * map. That header map is shared through a per-request cache, first holds only the header names
 * and fetches values on demand. Parameter changes clear the cached query string so that it is
 * rebuilt from the map. setRequest or construction fills the per-request state, and dispose
 * returns the attribute map to a shared pool.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.accessors.url.ParameterAccessorController;
import com.ibm.portal.resolver.atom.AtomDateParser;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.enumerations.EnumerationOnArray;
import com.ibm.utilities.collections.enumerations.Enumerations;
import com.ibm.utilities.collections.iterators.AbstractFilteredIteratorOnEnumeration;
import com.ibm.utilities.collections.maps.CaseInsensitiveArrayMap;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.sets.EmptySet;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.streams.LeafInputStream;
import com.ibm.utilities.streams.ResettableInputStream;
import com.ibm.utilities.streams.servlet.ResettableServletInputStream;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.resolver.Config;
import com.ibm.wps.resolver.httpclient.HttpDateParser;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.pool.InstantiatorAdapter;
import com.ibm.wsspi.webcontainer.servlet.IServletRequest;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 *         Request wrapper with its own parameters, local attributes and a
 *         cached, case-insensitive header lookup.
 */
public class ResourceHttpServletRequest
        extends HttpServletRequestWrapper
        implements
        ParameterAccessorController,
        Closeable,
        Disposable,
        IServletRequest,
        Cloneable,
        Constants
{
    /**
     * Reported by getContentLength whenever a body stream was supplied, because the wrapped
     * request's length describes a different body.
     */
    private static final int CONTENT_LENGTH_UNKNOWN = -1;
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Starting capacity for header maps; HEADERS_COUNT grows from this value as larger requests
     * are seen.
     */
    private static final int DEFAULT_HEADERS_COUNT = 20;
    
    /**
     * Case-insensitive header map whose only addition to its base class is FINER trace logging
     * around array copies. Names differing only in case, such as "accept" and "Accept", share one
     * entry.
     */
    private static final class CaseInsensitiveMap
            extends CaseInsensitiveArrayMap<Object>
    {
        private static final long serialVersionUID = 85L;
        
        private CaseInsensitiveMap (final int aCapacity) {
            super (aCapacity);
        }
        
        @Override
        protected void arrayCopy (Object[] src, int srcPos, Object[] dest, int destPos, int length) {
            final String LOG_METHOD = "arrayCopy(src, srcPos, dest, destPos, length)";
            final boolean bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
            if (bIsLogging) {
                LOGGER.entering (LOG_CLASS,
                                 LOG_METHOD,
                                 new Object[] { srcPos, destPos, length });
            }
            // The copy itself is left entirely to the base class; the logging around it has no
            // effect on the result.
            super.arrayCopy (src, srcPos, dest, destPos, length);
            if (bIsLogging) {
                LOGGER.exiting (LOG_CLASS, LOG_METHOD);
            }
        }
    } 
    
    // marks removed attributes and headers whose value has not been fetched yet
    private static final Object NULL_ATTRIBUTE = new Object ();
    
    /**
     * Supplies MAP_POOL with a fresh hash map when the pool has none to hand out.
     */
    private static final class MapInstantiator
            extends InstantiatorAdapter<Map<String, Object>>
    {
        public MapInstantiator () { super (); }
        @Override
        public Map<String, Object> newObject () {
            final String LOG_METHOD = "newObject()";
            final boolean bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
            if (bIsLogging) {
                LOGGER.logp (LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Constructing new map ...");
            }
            return Collections.<String, Object> newHashMap ();
        }
    }
    
    /**
     * Iterable view of the wrapped request's header names with the IGNORE_HEADERS entries filtered
     * out. A new pass over the wrapped request's names starts on each call to iterator().
     */
    private final class HeaderNames
            implements
            Iterable<String>
    {

        private final class HeaderIterator
                extends
                AbstractFilteredIteratorOnEnumeration<String>
        {
            /**
             * Reads the names from getRequest(), the directly wrapped request, and not from the
             * innermost base request.
             */
            private HeaderIterator () {
                super (getRequest ().getHeaderNames ());
                // Called in the constructor, after the enumeration is handed to the base class, so
                // the filtered iterator is prepared before its first use.
                initToNext ();
            }

            @Override
            protected boolean accept (final String aName) {
                // A header is kept only if isValid accepts it, meaning it is not in
                // IGNORE_HEADERS, compared without regard to case.
                return isValid (aName);
            }
        }

        public HeaderIterator iterator () {
            return new HeaderIterator ();
        }

    }
    
    /**
     * A null value becomes the marker so that it can be stored in the local map. For example,
     * setAttribute("x", null) stores the marker, and getAttribute("x") then returns null without
     * consulting the wrapped request.
     */
    private static Object boxAttribute (final Object value) {
        return value != null ? value : NULL_ATTRIBUTE;
    }
    
    /**
     * Builds the set of header names that are left out of the header map, so getHeader and
     * getHeaderNames do not report them unless setHeader adds them. Lookups ignore case because
     * the set is the key set of a case-insensitive map.
     */
    private static final UnmodifiableSet<? extends String> createIgnoreHeaders () {
        final Map<String, String> headers = Collections.<String, String> newHashMap ();
        headers.put ("Authorization", "Authorization");
        headers.put ("Accept-Encoding", "Accept-Encoding");
        headers.put ("If-Modified-Since", "If-Modified-Since");
        headers.put ("If-None-Match", "If-None-Match");
        headers.put ("If-Unmodified-Since", "If-Unmodified-Since");
        headers.put ("If-Match", "If-Match");
        headers.put ("If-Range", "If-Range");
        headers.put ("Range", "Range");
        headers.put ("Content-Type", "Content-Type");
        headers.put ("Content-Length", "Content-Length");
        headers.put ("Expect", "Expect");
        // The map's values are never used; only its case-insensitive key set is kept.
        return Maps.unmodifiableCaseInsensitiveStringMap (headers).keySet ();
    }
    
    /**
     * An empty set, so isWriteThrough returns false for every name and every attribute goes to the
     * local map.
     */
    private static final UnmodifiableSet<? extends String> createWriteThroughAttributes () {
        return EmptySet.singleton ();
    }
    
    /**
     * Clears the map before returning it to MAP_POOL so that a later borrower starts empty. Always
     * returns null so callers can drop their reference in the same assignment.
     */
    private static final Map<String, Object> disposeMap (final Map<String, Object> aMap) {
        if (aMap != null) {
            aMap.clear ();
            MAP_POOL.put (aMap);
        }
        return null;
    }
    private static final Enumeration<String> enumeration (final String[] values) {
        return new EnumerationOnArray<String> (values);
    }
    /**
     * Unwraps every HttpServletRequestWrapper layer. For example, wrapper A around wrapper B
     * around container request C yields C.
     */
    private static final HttpServletRequest getBaseRequest (final HttpServletRequest aRequest) {
        HttpServletRequest result = aRequest;
        while (result instanceof HttpServletRequestWrapper) {
            result = (HttpServletRequest) ((HttpServletRequestWrapper) result).getRequest ();
        }
        return result;
    }
    /**
     * Only changes the raw enumeration from the superclass into a typed one; the elements are not
     * checked.
     */
    private static final Enumeration<String> getEnumeration (final Enumeration aSuperNames) {
        return aSuperNames;
    }
    public static UnmodifiableSet<? extends String> getIgnoreHeaders () {
        return IGNORE_HEADERS;
    }
    /**
     * Borrows a map from the pool. If the pool throws, the error is logged and a new hash map is
     * used instead, and dispose later puts that map into the pool as well.
     */
    private static final Map<String, Object> getMap () {
        try {
            return MAP_POOL.get ();
        } catch (final Throwable th) {
            ExceptionLogger.logThrowable (th);
        }
        return Collections.<String, Object> newHashMap ();
    }
    /**
     * Inverse of boxAttribute: the marker becomes null and every other value is returned as it is.
     */
    private static Object unboxAttribute (final Object value) {
        return value != NULL_ATTRIBUTE ? value : null;
    }
    
    /**
     * Key under which the shared header map is stored in the cache of the wrapped request. Every
     * instance wrapping the same request therefore uses the same map.
     */
    private static final String KEY_HEADERS = "{5251288F-8883-484e-9207-F2F76082B76E}";
    private static final String LOG_CLASS = ResourceHttpServletRequest.class.getName ();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger (LOG_CLASS);

    private static final UnmodifiableSet<? extends String> IGNORE_HEADERS = createIgnoreHeaders ();

    /**
     * Shared across all instances; maps come from getMap in init and go back through disposeMap in
     * dispose.
     */
    private static final ObjectPool<Map<String, Object>> MAP_POOL = Config.DEFAULT_OBJECT_POOL_FACTORY.newPool (new MapInstantiator ());

    /**
     * Capacity hint for new header maps, raised to the largest header count seen so far. It is
     * static, so one large request raises the starting size for all later ones.
     */
    private static volatile int HEADERS_COUNT = DEFAULT_HEADERS_COUNT;

    /**
     * Returned by getDateHeader when the header is absent, empty or not parseable.
     */
    private static final long UNKNOWN_DATE = -1L;
    
    /**
     * Returned by getIntHeader when the header is absent, empty or not an integer. It cannot be
     * told apart from a header whose value really is -1.
     */
    private static final int UNKNOWN_INT = -1;

    private static final UnmodifiableSet<? extends String> WRITE_THROUGH_ATTRIBUTES = createWriteThroughAttributes ();
    /**
     * Local attribute store. A key with the marker value means removed or set to null, and a
     * missing key means the wrapped request is asked.
     */
    private Map<String, Object> attrs;
    
    /**
     * Innermost container request, found once at construction. Path, URI and URL queries go
     * straight to it and skip any wrappers in between.
     */
    private final HttpServletRequest baseRequest; 
    
    /**
     * Read at construction and again in setRequest, so a change to the log level takes effect only
     * at those points.
     */
    private boolean bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
    
    /**
     * Made on the first date header lookup and reused afterwards, with reset before each parse.
     */
    private AtomDateParser dateParser;
    /**
     * Reference to the shared header map; null until getHeaders fetches it, and cleared by init so
     * that a new wrapped request gets its own map.
     */
    private CaseInsensitiveMap headers;
    /**
     * Optional replacement body. When it is set, getInputStream serves it and getContentLength
     * reports an unknown length.
     */
    private InputStream inputStream;
    /**
     * Scratch list reused by getHeaders(name); its contents are copied into an array before the
     * list is used again.
     */
    private List<String> listBuffer;
    private String method;
    private String mimeType;
    /**
     * Parameter map supplied by the caller. It is modified in place by the add, set and remove
     * methods and shared with clones.
     */
    private final Map<String, String[]> params;
    /**
     * Cached encoding of params; null means it must be rebuilt, as after any parameter change.
     */
    private String queryString;
    /**
     * Request passed to init. getRequest returns this field, and the per-request header cache is
     * keyed on it.
     */
    private HttpServletRequest request;
    /**
     * Stream returned by getInputStream until close clears it.
     */
    private ResettableServletInputStream<InputStream> servletInputStream;
    /**
     * Reusable wrapper that is reset onto inputStream each time getInputStream needs a new servlet
     * stream.
     */
    private ResettableServletInputStream<InputStream> servletInputStreamProxy;
    
    /**
     * aStream and aMimeType may be null. In that case the body and content type of the wrapped
     * request are used.
     */
    public ResourceHttpServletRequest (final InputStream aStream,
                                       final String aMimeType,
                                       final Map<String, String[]> aParams,
                                       final HttpServletRequest aRequest)
    {
        super (aRequest);
        final String LOG_METHOD = "ResourceHttpServletRequest(aStream, aMimeType, aParams, aRequest)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { Helper.toString (aStream),
                                                                  aMimeType,
                                                                  toString (aParams),
                                                                  toString (aRequest) });
        }
        this.params = aParams;
        this.mimeType = aMimeType;
        this.inputStream = aStream; 
        // The base request is taken from the whole chain of wrappers, so getPathInfo and similar
        // calls see the container's values.
        this.baseRequest = getBaseRequest (aRequest);
        if (bIsLogging) {
            LOGGER.logp (LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Base request [{0}]", toString (this.baseRequest));
        }
        // init must run after the superclass constructor, because it sets the request, the
        // attribute map and the method that the other methods rely on.
        init (aRequest);
        assert this.attrs != null;
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }
    
    /**
     * Keeps the wrapped request's body and content type and replaces only the parameters.
     */
    public ResourceHttpServletRequest (final Map<String, String[]> aParams,
                                       final HttpServletRequest aRequest)
    {
        this (null, null, aParams, aRequest);
    }
    
    /**
     * Copy used by clone. It shares the parameter map, content type and base request, but not the
     * body stream.
     */
    private ResourceHttpServletRequest (final ResourceHttpServletRequest aCopy) {
        super (aCopy.getRequest ());
        final String LOG_METHOD = "ResourceHttpServletRequest(aCopy)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, toString (aCopy));
        }
        this.params = aCopy.params;
        this.mimeType = aCopy.mimeType;
        // The clone has no body of its own, so its getInputStream and getContentLength come from
        // the wrapped request.
        this.inputStream = null; 
        this.baseRequest = aCopy.baseRequest;
        // Gives the clone its own empty attribute map from the pool and re-reads the method. A
        // method set through setMethod on the source is therefore not carried over.
        init (aCopy.getRequest ());
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }

    /**
     * Adds to the values of key in the shared parameter map and then drops the cached query
     * string.
     */
    public void addParameter (final String key, final String value) {
        final String LOG_METHOD = "addParameter(key, value)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { key, value });
        }
        Parameters.addParameter (key, value, this.params);
        // Without this, getQueryString would keep returning the encoding made before the change.
        invalidateParams ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }

    public void addParameters (final String key, final String... values) {
        final String LOG_METHOD = "addParameters(key, values)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { key, Arrays.toString (values) });
        }
        Parameters.addParameters (key, values, this.params);
        invalidateParams ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }

    /**
     * Shallow copy. Parameter changes on either object are seen by both, while attributes are kept
     * separate.
     */
    @Override public ResourceHttpServletRequest clone () {
        return new ResourceHttpServletRequest (this);
    }
    
    /**
     * Closes and releases only the servlet stream handed out by getInputStream. A later
     * getInputStream call wraps the stored body stream again.
     */
    public void close ()
            throws IOException
    {
        final String LOG_METHOD = "close()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
            CloseableLogger.logClose ();
        }
        // Nothing is done when getInputStream has not been called since the last close.
        if (servletInputStream != null) {
            servletInputStream.close ();
            servletInputStream = null;
        }
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }
    
    /**
     * Returns the attribute map to the pool and clears the per-request fields. setRequest can
     * start the object again, because init takes a new map when attrs is null.
     */
    public void dispose () {
        final String LOG_METHOD = "dispose()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
            DisposableLogger.logDispose ();
        }
        // Runs before disposeMap, because disposeMap empties the map.
        Disposer.tryDispose (this.attrs);
        this.attrs = disposeMap (this.attrs);
        this.headers = null;
        this.mimeType = null;
        this.inputStream = null;
        this.method = null;
        this.request = null;
        this.servletInputStream = null;
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }

    /**
     * Looks in the local map first. A stored marker gives null, a stored value is returned, and a
     * missing key falls through to the wrapped request.
     */
    public Object getAttribute (final String name) {
        final String LOG_METHOD = "getAttribute(name)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { name });
        }
        Object result;
        // Always false at present, because WRITE_THROUGH_ATTRIBUTES is empty.
        if (isWriteThrough (name)) {
            result = super.getAttribute (name);
        }
        else {
            final Object cacheHit = this.attrs.get (name);
            // The map holds no null values, so null here only means the name was never set or
            // removed locally.
            if (cacheHit != null) {
                result = unboxAttribute (cacheHit);
            }
            else {
                result = super.getAttribute (name);
            }
        }
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, Helper.toString (result));
        }
        return result;
    }
    
    /**
     * Merges the wrapped request's attribute names with the local map. Local values add names and
     * markers remove them. For example, wrapped {a,b} with local {b=marker, c=1} gives {a,c}.
     */
    public Enumeration<String> getAttributeNames () {
        final String LOG_METHOD = "getAttributeNames()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        final Set<String> names = Collections.<String> newHashSet ();
        for (final Enumeration<String> e = getSuperAttributeNames ();e.hasMoreElements ();) {
            names.add (e.nextElement ());
        }
        if (bIsLogging) {
            LOGGER.logp (LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Names from the base request [{0}].", names);
        }
        for (final Iterator<Entry<String, Object>> i = this.attrs.entrySet ().iterator ();i.hasNext ();) {
            final Entry<String, Object> e = i.next ();
            final String name = e.getKey ();
            // locally removed attributes hide those of the wrapped request
            if (NULL_ATTRIBUTE == e.getValue ()) {
                names.remove (name);
            }
            else {
                names.add (name);
            }
        }
        if (bIsLogging) {
            LOGGER.logp (LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Resulting names [{0}].", names);
        }
        // Enumerates a private set built just above, so changes to attributes after this call do
        // not affect it.
        final Enumeration<String> result = Enumerations.enumeration (names.iterator ());
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    /**
     * Returns -1 when a body stream was supplied; otherwise the wrapped request's length.
     */
    public int getContentLength () {
        final String LOG_METHOD = "getContentLength()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        final int result = this.inputStream != null ? CONTENT_LENGTH_UNKNOWN : super.getContentLength ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    /**
     * A non-empty supplied MIME type wins; null or empty falls back to the wrapped request's
     * content type.
     */
    public String getContentType () {
        final String LOG_METHOD = "getContentType()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        final String result = StringUtils.isStringNonEmpty (this.mimeType) ? this.mimeType
                                                                          : super.getContentType ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    /**
     * Goes straight to the innermost request, so context path overrides in wrappers between this
     * object and the container are not seen.
     */
    public String getContextPath () {
        assert this.baseRequest != null;
        final String LOG_METHOD = "getContextPath()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        final String result = this.baseRequest.getContextPath ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    /**
     * Parses the first value of the header with the HTTP date parser and returns epoch
     * milliseconds. An empty header, a parse failure or a null parse result gives -1.
     */
    public long getDateHeader (final String name) {
        final String LOG_METHOD = "getDateHeader(name)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { name });
        }
        long result = UNKNOWN_DATE;
        final String value = getHeader (name);
        if (StringUtils.isStringNonEmpty (value)) {
            try {
                // The parser is created once per instance; reset clears the state left by the
                // previous parse.
                if (this.dateParser == null) {
                    this.dateParser = new HttpDateParser ();
                }
                this.dateParser.reset ();
                this.dateParser.characters (value, 0, value.length ());
                final Date date = this.dateParser.finish ();
                if (date != null) {
                    result = date.getTime ();
                }
            } catch (final IOException ex) {
                if (bIsLogging) {
                    LOGGER.logp (LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Unable to parse the date [{0}].", value);
                }
                result = UNKNOWN_DATE;
            }
        }
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    /**
     * Reads through the shared header map. A missing key means the header is unknown or in
     * IGNORE_HEADERS and gives null. A cached string is returned as is, a cached array gives its
     * first element, and the marker leads to a read from the wrapped request.
     */
    public String getHeader (final String name) {
        final String LOG_METHOD = "getHeader(name)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, name);
        }
        // Builds or fetches the shared map on first use, so a lookup also fills the cache.
        final Map<String, Object> headers = getHeaders ();
        final Object value = headers.get (name);
        String result;
        if (value != null) {
            if (value instanceof String) {
                result = (String) value;
            }
            else if (value instanceof String[]) {
                // Arrays here come from getHeaders(name). An empty array gives null rather than an
                // exception.
                final String[] values = (String[]) value;
                if (values.length > 0) {
                    result = values[0];
                }
                else {
                    result = null;
                }
            }
            else {
                // value not fetched yet, read it from the wrapped request and remember it
                result = getRequest ().getHeader (name);
                headers.put (name, result);
                if (bIsLogging) {
                    LOGGER.logp (LOG_LEVEL,
                                 LOG_CLASS,
                                 LOG_METHOD,
                                 "Updating local cache [{0}] = [{1}].",
                                 new Object[] { name, result });
                }
            }
        }
        else {
            result = null;
        }
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    /**
     * Lists the keys of the header map: names from the wrapped request minus IGNORE_HEADERS, plus
     * any names added through setHeader.
     */
    public Enumeration<String> getHeaderNames () {
        final String LOG_METHOD = "getHeaderNames()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        final Enumeration<String> names = Enumerations.enumeration (getHeaders ().keySet ()
                .iterator ());
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, names);
        }
        return names;
    }
    
    /**
     * Returns the header map shared by all wrappers of the same request. It is taken from the
     * request cache if present, otherwise built with every valid name mapped to the marker and
     * then stored. Values are read only when first asked for.
     */
    private Map<String, Object> getHeaders () {
        final String LOG_METHOD = "getHeaders()";
        if (this.headers == null) {
            // The cache is keyed on the directly wrapped request, so clones and other instances on
            // that request share the map, including setHeader changes.
            final Map<Object, Object> cache = CacheOnRequest.get (this.request);
            assert cache != null;
            
            this.headers = (CaseInsensitiveMap) cache.get (KEY_HEADERS);
            if (this.headers == null) {
                // Sized with the largest count seen so far, so the map seldom has to grow while it
                // is filled.
                this.headers = new CaseInsensitiveMap (HEADERS_COUNT);
                assert this.headers.isEmpty ();
                final Iterable<String> headerNames = getRequestHeaderNames ();
                // only the names are known up front, values are fetched lazily
                this.headers.putAll (Functional.pairs (headerNames, NULL_ATTRIBUTE));
                // Stored before the count update, so the map can be shared even if that update is
                // never reached.
                cache.put (KEY_HEADERS, this.headers);
                final int headersCount = this.headers.size ();
                
                // For example, with HEADERS_COUNT at 20 and a request with 27 valid headers, later
                // maps start with capacity 27.
                if (headersCount > HEADERS_COUNT) {
                    HEADERS_COUNT = headersCount;
                    if (bIsLogging) {
                        LOGGER.logp (LOG_LEVEL,
                                     LOG_CLASS,
                                     LOG_METHOD,
                                     "Updating the assumed header counts with [{0}].",
                                     headersCount);
                    }
                }
                if (bIsLogging) {
                    LOGGER.logp (LOG_LEVEL,
                                 LOG_CLASS,
                                 LOG_METHOD,
                                 "Accessing the headers [{0}] ...",
                                 this.headers.keySet ());
                }
            }
            else if (bIsLogging) {
                LOGGER.logp (LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Using a cached headers copy.");
            }
        }
        return this.headers;
    }
    
    /**
     * Returns every value of a header. A cached array is reused. Any other known entry, such as
     * the marker or a single string stored by getHeader or setHeader, leads to a read of all
     * values from the wrapped request, which are then cached as an array. An unknown name gives an
     * empty enumeration.
     */
    public Enumeration<String> getHeaders (final String name) {
        final String LOG_METHOD = "getHeaders(name)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { name });
        }
        final Map<String, Object> headers = getHeaders ();
        final Object value = headers.get (name);
        Enumeration<String> result;
        if (value != null) {
            if (value instanceof String[]) {
                result = enumeration ((String[]) value);
            }
            else {
                // The servlet API allows null here; that case gives an empty enumeration and
                // nothing is cached.
                final Enumeration<String> e = getRequest ().getHeaders (name);
                if (e != null) {
                    final List<String> buffer = getListBuffer ();
                    while (e.hasMoreElements ()) {
                        buffer.add (e.nextElement ());
                    }
                    // Copied into an array because the buffer is cleared and reused by the next
                    // call.
                    final String[] values = buffer.toArray (new String[buffer.size ()]);
                    headers.put (name, values);
                    result = enumeration (values);
                }
                else {
                    result = Collections.emptyEnumeration ();
                }
            }
        }
        else {
            result = Collections.emptyEnumeration ();
        }
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    /**
     * Without a supplied body, the wrapped request's stream is returned. With one, the body is
     * wrapped once and the same servlet stream is returned until close is called.
     */
    public ServletInputStream getInputStream ()
            throws IOException
    {

        // Repeat calls get the same stream object, so reads continue where they stopped.
        if (this.servletInputStream != null) {
            return this.servletInputStream;
        }
        if (this.inputStream != null) {
            // The proxy is made only once and afterwards only reset, so the same wrapper object is
            // reused after each close.
            if (this.servletInputStreamProxy == null) {
                this.servletInputStreamProxy = new ResettableServletInputStream<InputStream> ((ResettableInputStream) new LeafInputStream ());
            }
            // Points the proxy at the supplied body before it is handed out.
            this.servletInputStreamProxy.reset (this.inputStream);
            this.servletInputStream = this.servletInputStreamProxy;
            return this.servletInputStream;
        }
        else {
            return super.getInputStream ();
        }
    }
    
    /**
     * Parses the first header value as a decimal integer. An empty header or a
     * NumberFormatException gives -1.
     */
    public int getIntHeader (final String name) {
        final String LOG_METHOD = "getIntHeader(name)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { name });
        }
        int result = UNKNOWN_INT;
        final String value = getHeader (name);
        if (StringUtils.isStringNonEmpty (value)) {
            try {
                result = Integer.parseInt (value);
            } catch (final NumberFormatException ex) {
                if (bIsLogging) {
                    LOGGER.logp (LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Unable to parse the integer [{0}].", value);
                }
                result = UNKNOWN_INT;
            }
        }
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    /**
     * Returns the single reusable list, always emptied first. Callers must copy its contents
     * before the next call.
     */
    private final List<String> getListBuffer () {
        if (this.listBuffer == null) {
            this.listBuffer = Collections.<String> newList ();
        }
        else {
            this.listBuffer.clear ();
        }
        return this.listBuffer;
    }
    
    /**
     * The value comes from the wrapped request in init, unless setMethod has changed it since.
     */
    public String getMethod () {
        return this.method;
    }
    
    /**
     * Reads only the supplied parameter map; parameters of the wrapped request are not consulted.
     */
    public String getParameter (final String name) {
        final String LOG_METHOD = "getParameter(name)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { name });
        }
        final String res = Parameters.getParameter (name, this.params);
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, res);
        }
        return res;
    }
    
    public String getParameter (final String key, final String default1) {
        final String LOG_METHOD = "getParameter(key, default1)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { key, default1 });
        }
        final String res = Parameters.getParameter (key, this.params, default1);
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, res);
        }
        return res;
    }

    /**
     * Returns the live map, so changes made through it are not seen by the cached query string.
     */
    public Map<String, String[]> getParameterMap () {
        return this.params;
    }

    /**
     * Iterates the key set of the live map, so the map must not change while the enumeration is in
     * use.
     */
    public Enumeration<String> getParameterNames () {
        return Enumerations.enumeration (this.params.keySet ().iterator ());
    }

    /**
     * Same live map as getParameterMap.
     */
    public Map<String, String[]> getParameters () {
        return this.params;
    }
    
    public String[] getParameters (final String key) {
        final String LOG_METHOD = "getParameters(key)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { key });
        }
        final String[] res = Parameters.getParameters (key, this.params);
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, Arrays.toString (res));
        }
        return res;
    }
    
    /**
     * defaults are passed to the Parameters helper along with the map, for use when key has no
     * values.
     */
    public String[] getParameters (final String key, final String... defaults) {
        final String LOG_METHOD = "getParameters(key, defaults)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { key, Arrays.toString (defaults) });
        }
        final String[] res = Parameters.getParameters (key, this.params, defaults);
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, Arrays.toString (res));
        }
        return res;
    }
    
    /**
     * Same lookup as getParameters(key).
     */
    public String[] getParameterValues (final String name) {
        final String LOG_METHOD = "getParameterValues(name)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { name });
        }
        final String[] res = Parameters.getParameters (name, this.params);
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, Arrays.toString (res));
        }
        return res;
    }
    
    /**
     * Taken from the innermost container request, like the other path and URI accessors.
     */
    public String getPathInfo () {
        assert this.baseRequest != null;
        final String LOG_METHOD = "getPathInfo()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        final String result = this.baseRequest.getPathInfo ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    public String getPathTranslated () {
        assert this.baseRequest != null;
        final String LOG_METHOD = "getPathTranslated()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        final String result = this.baseRequest.getPathTranslated ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    /**
     * Built from params on first use and cached until a parameter method clears it. It never
     * reflects the wrapped request's query string.
     */
    public String getQueryString () {
        final String LOG_METHOD = "getQueryString()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        if (this.queryString == null) {
            this.queryString = URLUtils.getQueryString (this.params);
        }
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, this.queryString);
        }
        return this.queryString;
    }
    
    /**
     * Always throws IllegalStateException; the body is available only through getInputStream.
     */
    public BufferedReader getReader ()
            throws IOException
    {
        throw new IllegalStateException ();
    }
    
    /**
     * Returns the request passed to init, which the HeaderNames iterator and the header lookups
     * read from.
     */
    public HttpServletRequest getRequest () {
        assert this.request != null;
        return this.request;
    }
    
    /**
     * Protected so that subclasses can supply a different set of header names when the shared map
     * is first built.
     */
    protected Iterable<String> getRequestHeaderNames () {
        return new HeaderNames ();
    }
    
    /**
     * URI and URL come from the innermost request, not from the wrapper chain.
     */
    public String getRequestURI () {
        assert this.baseRequest != null;
        final String LOG_METHOD = "getRequestURI()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        final String result = this.baseRequest.getRequestURI ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    public StringBuffer getRequestURL () {
        assert this.baseRequest != null;
        final String LOG_METHOD = "getRequestURL()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        final StringBuffer result = this.baseRequest.getRequestURL ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }
    
    public String getServletPath () {
        assert this.baseRequest != null;
        final String LOG_METHOD = "getServletPath()";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD);
        }
        final String result = this.baseRequest.getServletPath ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, result);
        }
        return result;
    }

    /**
     * Calls the superclass, so it sees the wrapped request's names without the local changes.
     */
    private final Enumeration<String> getSuperAttributeNames () {
        return getEnumeration (super.getAttributeNames ());
    }
    
    /**
     * Resets the per-request state for aRequest. The attribute map is emptied or borrowed, the
     * header map reference is dropped and the method is re-read.
     */
    private void init (final HttpServletRequest aRequest) {
        assert aRequest != null;
        final String LOG_METHOD = "init(aRequest)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, toString (aRequest));
        }
        this.request = aRequest;
        // An existing map is emptied and kept, so the pool is used only when there is no map yet.
        if (this.attrs != null) {
            this.attrs.clear ();
        }
        else {
            this.attrs = getMap ();
        }
        assert this.attrs.isEmpty ();
        
        // The next header access then fetches the map belonging to the new request from its cache.
        if (this.headers != null) {
            this.headers = null;
        }
        // Overwrites any value set by setMethod.
        this.method = aRequest.getMethod ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }
    
    /**
     * Must be called after every parameter change so that getQueryString rebuilds its value.
     */
    private final void invalidateParams () {
        this.queryString = null;
    }
    
    /**
     * False only for names in IGNORE_HEADERS, compared without regard to case.
     */
    private final boolean isValid (final String name)
    {
        final String LOG_METHOD = "isValid(name)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, name);
        }
        final boolean res = !IGNORE_HEADERS.contains (name);
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, Boolean.valueOf (res));
        }
        return res;
    }
    /**
     * Decides whether an attribute goes to the wrapped request instead of the local map; with the
     * current empty set this is always false.
     */
    private final boolean isWriteThrough (final String name) {
        final String LOG_METHOD = "isWriteThrough(name)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { name });
        }
        final boolean res = WRITE_THROUGH_ATTRIBUTES.contains (name);
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, Boolean.valueOf (res));
        }
        return res;
    }
    /**
     * Records the marker locally instead of removing anything from the wrapped request. This hides
     * the wrapped value from getAttribute and getAttributeNames.
     */
    public void removeAttribute (final String name) {
        final String LOG_METHOD = "removeAttribute(name)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { name });
        }
        if (isWriteThrough (name)) {
            super.removeAttribute (name);
        }
        else {
            Disposer.put (name, NULL_ATTRIBUTE, this.attrs);
        }
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }
    
    /**
     * Removes key from the shared parameter map and returns what the helper reports.
     */
    public String[] removeParameter (final String key) {
        final String LOG_METHOD = "removeParameter(key)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { key });
        }
        // The cached query string is cleared before the removal, which has the same effect as
        // clearing it afterwards.
        invalidateParams ();
        final String[] res = Parameters.removeParameter (key, this.params);
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD, res);
        }
        return res;
    }
    /**
     * Stores the value locally; a null value is boxed to the marker and so hides any value in the
     * wrapped request.
     */
    public void setAttribute (final String name, final Object newValue) {
        final String LOG_METHOD = "setAttribute(name, newValue)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { name, newValue });
        }
        if (isWriteThrough (name)) {
            super.setAttribute (name, newValue);
        }
        else {
            Disposer.put (name, boxAttribute (newValue), this.attrs);
        }
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }
    /**
     * Writes into the shared header map, so every wrapper of the same request sees the change. An
     * ignored name added here appears in getHeader and getHeaderNames.
     */
    public void setHeader (final String key, final String value) {
        final String LOG_METHOD = "setHeader(key, value)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { key, value });
        }
        getHeaders ().put (key, value);
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }
    /**
     * Kept until the next init, which setRequest and the constructors call.
     */
    public void setMethod (final String aMethod) {
        this.method = aMethod;
    }
    /**
     * Replaces the values of key in the shared parameter map and drops the cached query string.
     */
    public void setParameter (final String key, final String value) {
        final String LOG_METHOD = "setParameter(key, value)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { key, value });
        }
        Parameters.setParameter (key, value, this.params);
        invalidateParams ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }
    public void setParameters (final String key, final String...values) {
        final String LOG_METHOD = "setParameters(key, values)";
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { key, Arrays.toString (values) });
        }
        Parameters.setParameters (key, values, this.params);
        invalidateParams ();
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }
    /**
     * Swaps the wrapped request and resets all per-request state through init. The innermost base
     * request found at construction is kept.
     */
    public void setRequest (final ServletRequest request) {
        assert request != null;
        final String LOG_METHOD = "setRequest(request)";
        // The log level is checked again here, so a reused instance follows the current setting.
        this.bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering (LOG_CLASS, LOG_METHOD, new Object[] { Helper.toString (request) });
        }
        // The superclass is updated first, so its own delegating methods and
        // getSuperAttributeNames use the new request.
        super.setRequest (request);
        init ((HttpServletRequest) request);
        if (bIsLogging) {
            LOGGER.exiting (LOG_CLASS, LOG_METHOD);
        }
    }
    /**
     * Formatting helpers that are used only for trace logging.
     */
    private final String toString (final HttpServletRequest aRequest) {
        return Helper.toString (aRequest);
    }
    private final String toString (final Map<?, ?> aMap) {
        return StringUtils.printMap (aMap);
    }
}
