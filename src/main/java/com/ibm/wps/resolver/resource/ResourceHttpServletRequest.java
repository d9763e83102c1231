package com.ibm.wps.resolver.resource;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.accessors.url.ParameterAccessorController;
import com.ibm.portal.resolver.atom.AtomDateParser;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.utilities.collections.sets.EmptySet;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.streams.LeafInputStream;
import com.ibm.utilities.streams.servlet.ResettableServletInputStream;
import com.ibm.wps.resolver.httpclient.HttpDateParser;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.collections.CaseInsensitiveHashMap;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ResourceHttpServletRequest extends HttpServletRequestWrapper implements ParameterAccessorController, Closeable, Disposable, Constants
{
	/** The copyright notice. **/
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	* Boxes a consumer-provided attribute value.
	*/
	private static final Object boxAttribute(final Object aValue) {
		// Null is stored as a private sentinel so that a local null or removal hides the wrapped
		// request's value. A plain null in attrs would look like "no local entry", and
		// getAttribute would fall through to the wrapped request.
		return (null != aValue) ? aValue : NULL_ATTRIBUTE;
	}

	/**
	* Create the ignored headers set.
	*/
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private final static UnmodifiableSet<? extends String> createIgnoreHeaders() {
		
		// Each key maps to itself because only the key set is used. The case-insensitive view
		// makes "authorization" or "RANGE" match as well.
		final Map<String, String> lIgnoreHeaders = new HashMap<String, String>();

		//credentials
		lIgnoreHeaders.put("Authorization", "Authorization");

		//cache requests
		lIgnoreHeaders.put("Accept-Encoding", "Accept-Encoding");
		lIgnoreHeaders.put("If-Modified-Since", "If-Modified-Since");
		lIgnoreHeaders.put("If-None-Match", "If-None-Match");
		lIgnoreHeaders.put("If-Unmodified-Since", "If-Unmodified-Since");
		lIgnoreHeaders.put("If-Match", "If-Match");
		lIgnoreHeaders.put("If-Range", "If-Range");

		//range requests
		lIgnoreHeaders.put("Range", "Range");

		//content
		lIgnoreHeaders.put("Content-Type", "Content-Type");
		lIgnoreHeaders.put("Content-Length", "Content-Length");
		lIgnoreHeaders.put("Expect", "Expect");

		//unmodifiable and case insensitive
		return Sets.unmodifiableSet(lIgnoreHeaders.keySet(), String.CASE_INSENSITIVE_ORDER);
	}

	/**
	 * Create the write-through attributes set.
	 * 
	 * @return the write-through attribute list
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private final static UnmodifiableSet<? extends String> createWriteThroughAttributes() {
		// The set is empty, so isWriteThrough is always false. Every attribute read, write and
		// removal therefore stays in the local attrs map and never reaches the wrapped request.
		return (UnmodifiableSet) EmptySet.singleton();
	}

	/**
	 * Casts a raw enumeration into a generic enumeration.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static final Enumeration<String> getEnumeration(final Enumeration anEnumeration) {
		return (Enumeration<String>)anEnumeration;
	}

	/**
	* Gets an immutable set of headers to ignore.
	*/
	public static UnmodifiableSet<? extends String> getIgnoreHeaders() {
		return IGNORE_HEADERS;
	}

	/**
	 * Unboxes a consumer-provided attribute value.
	 *
	 * @param aValue the potentially boxed value.
	 *
	 * @return the unboxed value.
	 */
	private static final Object unboxAttribute(final Object aValue) {
		// The identity check works because NULL_ATTRIBUTE is a private instance that no caller can
		// pass in. Any other value, including a stored sentinel-free object, comes back unchanged.
		return (NULL_ATTRIBUTE != aValue) ? aValue : null;
	}

	/** A map of current attributes. **/
	private final Map<String, Object> attrs = Collections.newHashMap();

	/** A null attribute. **/
	private static final Object NULL_ATTRIBUTE = new Object();

	/** A set of headers to ignore. **/
	private static final UnmodifiableSet<? extends String> IGNORE_HEADERS = createIgnoreHeaders();

	/** A set of write-through attributes. **/
	private static final UnmodifiableSet<? extends String> WRITE_THROUGH_ATTRIBUTES = createWriteThroughAttributes();

	/** The logging class name. **/
	private static final String LOG_CLASS = ResourceHttpServletRequest.class.getName();

	/** The log level. **/
	private static final Level LOG_LEVEL = Level.FINER;

	/** A logger for this class. **/
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/** An illegal date value. **/
	private static final long UNKNOWN_DATE = -1;

	/** An illegal integer value. **/
	private static final int UNKNOWN_INT = -1;

	/** The cache key for the header parameters. **/
	private static final String KEY_HEADERS = "{5251288F-8883-484e-9207-F2F76082B76E}";

	/** The current flag of enable logging. **/
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/** A date parser. **/
	private AtomDateParser dateParser;

	/** The headers. **/
	private Map<String, String[]> headers;

	/** The request method. **/
	private String method;

	/** The parameter map. **/
	private final Map<String, String[]> params;

	/** The computed query string. **/
	private String queryString;

	/** The mime type. **/
	private String mimeType;

	/** An input stream **/
	private InputStream inputStream;

	/** The input stream. **/
	private ResettableServletInputStream<InputStream> servletInputStream;

	/**
	 * This proxy survives close and dispose, so a rebound wrapper reuses it. Only the stream it
	 * wraps is swapped.
	 */
	private ResettableServletInputStream<InputStream> servletInputStreamProxy;

	
	/** The constant for the unknown content length. **/
	private static final int CONTENT_LENGTH_UNKNOWN = -1;

	/**
	* Constructs a new <code>ResourceHttpServletRequest</code> with the
	* HTTP specific properties of a supplied request and cardinal properties
	* provided in other parameters.
	*
	* @param aStream the input stream.
	* @param aMimeType the mime type.
	* @param aParams any parameters to add.
	* @param aRequest the request to copy.
	*/
	public ResourceHttpServletRequest(final InputStream aStream, final String aMimeType, final Map<String, String[]> aParams, final HttpServletRequest aRequest) {
		super(aRequest);
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "ResourceHttpServletRequest(aStream, aMimeType, aParams, aRequest)", new Object[] { Helper.toString(aStream), aMimeType, Helper.toString(aParams), Helper.toString(aRequest) }); }
		params = aParams;
		mimeType = aMimeType;
		inputStream = aStream;
		init(aRequest);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "ResourceHttpServletRequest(aStream, aMimeType, aParams, aRequest)"); }
	}

	/**
	* Constructs a new <code>ResourceHttpServletRequest</code> with the
	* HTTP specific properties of a supplied request and cardinal properties
	* provided in other parameters.
	*
	* @param aParams any parameters to add.
	* @param aRequest the request to copy.
	*/
	public ResourceHttpServletRequest(final Map<String, String[]> aParams, final HttpServletRequest aRequest) {
		// Without a stream or mime type, content type, content length and the body all come from
		// the wrapped request.
		this(null, null, aParams, aRequest);
	}

	/**
	* Adds a header to the request.
	* Performs an add on the key-value pair in the headers map.
	*
	* @param aKey the key to add.
	* @param aValue the value to add.
	*/
	public void addHeader(final String aKey, final String aValue) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "addHeader(key, value)", new Object[] { aKey, aValue } ); }
		Parameters.addParameter(aKey, aValue, headers);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "addHeader(key, value)"); }
	}

	/**
	* Adds a parameter to the request.
	* Parameters with the same name will be added to a multi-valued list.
	*
	* @param aKey   - the key to add.
	* @param aValue - the value to add.
	*/
	public void addParameter(final String aKey, final String aValue) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "addParameter(key, value)", new Object[] { aKey, aValue }); }
		Parameters.addParameter(aKey, aValue, params);
		invalidateParams();
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "addParameter(key, value)"); }
	}

	/**
	* Adds an array of values for a given key.
	* Parameters with the same name will be added to a multi-valued list.
	*
	* @param aKey    - the key to add.
	* @param someValues - the values to add.
	*/
	public void addParameters(final String aKey, final String[] someValues) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "addParameters(key, values)", new Object[] { aKey, Arrays.toString(someValues) }); }
		Parameters.addParameters(aKey, someValues, params);
		invalidateParams();
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "addParameters(key, values)"); }
	}

	/**
	 * Closes the servlet input stream, if any.
	 * @exception java.io.IOException if closing the stream fails.
	 */
	public void close() throws IOException {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "close()"); CloseableLogger.logClose(); }

		// Only a stream already handed out by getInputStream is closed. If it was never requested,
		// inputStream is left untouched.
		if( servletInputStream != null)
		{
			servletInputStream.close();
			servletInputStream = null;
		}

		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "close()"); }
	}

	/**
	 * Clears all internal attributes.
	 */
	public void dispose() {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "dispose()"); DisposableLogger.logDispose(); }
		Disposer.tryDispose(attrs);
		attrs.clear();
		// Only this reference is dropped; the shared copy stays cached on the request. Header
		// accessors need setRequest to run init again before use.
		headers = null;
		mimeType = null;
		inputStream = null;
		method = null;
		servletInputStream = null;
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "dispose()"); }
	}

	/**
	 * Get the attribute from the request.
	 * @param aName  The name of the attribute to return
	 * @return object  The attribute value, or null
	 */
	public Object getAttribute(final String aName) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getAttribute(name)", new Object[] { aName }); }
		final Object lAttribute;
		if (isWriteThrough(aName)) {
			lAttribute = super.getAttribute(aName);
		} else {
			// A null here means no local entry, so the wrapped request is asked. The sentinel is
			// non-null, so a locally removed or null-set name returns null without consulting the
			// wrapped request.
			final Object lValue = attrs.get(aName);
			if (null != lValue) {
				lAttribute = unboxAttribute(lValue);
			} else {
				lAttribute = super.getAttribute(aName);
			}
		}
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getAttribute(name)", Helper.toString(lAttribute)); }
		return lAttribute;
	}

	/**
	 * Gets the attribute names.
	 */
	public Enumeration<String> getAttributeNames() {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getAttributeNames()"); }
		final Set<String> lNamesSet = Collections.<String>newHashSet();

		// Add all of the super names.
		for (final Enumeration<String> lNames = getSuperAttributeNames(); lNames.hasMoreElements();) {
			lNamesSet.add(lNames.nextElement());
		}
		
		if (bIsLogging) { LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getAttributeNames()", "Names from the base request [{0}].", lNamesSet); }

		// Add (or remove) any local props.
		for (final Map.Entry<String, Object> lEntry : attrs.entrySet()) {
			final String lName = lEntry.getKey();
			// Sentinel entries hide names the wrapped request still holds. Local set and remove
			// calls change only this view, never the wrapped request.
			if (NULL_ATTRIBUTE == lEntry.getValue()) {
				lNamesSet.remove(lName);
			} else {
				lNamesSet.add(lName);
			}
		}

		if (bIsLogging) { LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getAttributeNames()", "Resulting names [{0}].", lNamesSet); }
		final Enumeration<String> lEnumeration = java.util.Collections.enumeration(lNamesSet);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getAttributeNames()", lEnumeration); }
		return lEnumeration;
	}

	/**
	 * Overrides the base length.
	 */
	public int getContentLength() {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getContentLength()"); }
		// When this wrapper supplies its own stream, its size is not known, so -1 is returned
		// instead of the wrapped request's length. A non-null stream wins even if it is empty.
		final int lContentLength = (null != inputStream) ? CONTENT_LENGTH_UNKNOWN : super.getContentLength();
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getContentLength()", lContentLength); }
		return lContentLength;
	}

	/**
	 * Returns the content type of this request.
	 */
	public String getContentType() {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getContentType()"); }
		// An empty mime type counts as absent and falls back to the wrapped request, as a null one
		// does.
		final String lContentType = (StringUtils.isStringNonEmpty(mimeType)) ? mimeType : super.getContentType();
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getContentType()", lContentType); }
		return lContentType;
	}

	/**
	* Never throws <code>IllegalArgumentException</code>.
	* Suppresses any exceptions thrown by teh parser.
	*
	* @see javax.servlet.http.HttpServletRequest#getDateHeader(java.lang.String)
	*/
	public long getDateHeader(final String aName) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getDateHeader(name)", new Object[] { aName }); }
		// -1 is the servlet contract's value for a missing date header. Here it also covers text
		// that cannot be parsed.
		long lDate = UNKNOWN_DATE;
		final String lHeader = getHeader(aName);

		if (StringUtils.isStringNonEmpty(lHeader)) {
			try {
				// The parser is created lazily and reused across calls. reset clears what the
				// previous header left behind before the new text is fed in.
				if (null == dateParser) {
					dateParser = new HttpDateParser();
				}
				dateParser.reset();
				dateParser.characters(lHeader, 0, lHeader.length());
				final Date lDateObj = dateParser.finish();

				// If the parser yields no date, the result stays -1, the same value used for an
				// absent header.
				if (null != lDateObj) {
					lDate = lDateObj.getTime();
				}
			} catch (final IOException e) {
				if (bIsLogging) { LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDateHeader(name)", "Unable to parse the date [{0}].", lHeader); }
				lDate = UNKNOWN_DATE;
			}
		}

		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getDateHeader(name)", lDate); }
		return lDate;
	}

	/**
	* Gets a header value or null if no such value exists.
	*
	* @param aName - the header name.
	*
	* @return the header value or null.
	*/
	public String getHeader(final String aName) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getHeader(name)", new Object[] { aName }); }
		final String lValue = Parameters.getParameter(aName, headers);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getHeader(name)", lValue); }
		return lValue;
	}

	/**
	* Gets an enumeration of the header names in this request.
	* <p>
	* This implementation should utilize a copy of the request headers.
	*</p>
	* @return an enumeration of the header names.
	*
	*/
	public Enumeration<String> getHeaderNames() {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getHeaderNames()"); }
		// The names come from the filtered copy, so ignored headers never appear.
		final Enumeration<String> lHeaderNames = java.util.Collections.enumeration(headers.keySet());
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getHeaderNames()", lHeaderNames); }
		return lHeaderNames;
	}

	/**
	* Gets an enumeration of the header values with the given name.
	* <p>
	* This implementation should utilize a copy of the request headers.
	*</p>
	* @return an enumeration of header values or an empty enumeration.
	*
	*/
	public Enumeration<String> getHeaders(final String aName) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getHeaders(name)", new Object[] { aName }); }
		final String[] lParams = Parameters.getParameters(aName, headers);
		final Enumeration<String> lHeaders;
		// An absent or empty header gives an empty enumeration, never null.
		if (null != lParams && lParams.length > 0) {
			lHeaders = java.util.Collections.enumeration(Arrays.asList(lParams));
		} else {
			lHeaders = java.util.Collections.enumeration(java.util.Collections.<String>emptyList());
		}
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getHeaders(name)", lHeaders); }
		return lHeaders;
	}

	@Override
	public ServletInputStream getInputStream() throws IOException
	{
		if( servletInputStream != null)
		{
			return servletInputStream;
		}

		if( inputStream != null)
		{
			// The proxy is created once and then rebound with reset. Repeated calls return the
			// same instance until close clears servletInputStream.
			if( servletInputStreamProxy == null)
			{
				servletInputStreamProxy = new ResettableServletInputStream(new LeafInputStream());
			}
			servletInputStreamProxy.reset(inputStream);
			servletInputStream = servletInputStreamProxy;
			return servletInputStream;
		}

		// If this wrapper has no stream of its own, the body comes from the wrapped request.
		return super.getInputStream();
	}

	/**
	* Never throws <code>IllegalArgumentException</code> or
	* <code>NumberFormatException</code>.  Instead, the value
	* is set to -1 and logged.
	*
	* @see javax.servlet.http.HttpServletRequest#getIntHeader(java.lang.String)
	*/
	public int getIntHeader(final String aName) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getIntHeader(name)", new Object[] { aName }); }
		// Both an absent header and text such as "12abc" give -1. A header that really holds "-1"
		// cannot be told apart from these.
		int lValue = UNKNOWN_INT;
		final String lHeader = getHeader(aName);

		if (StringUtils.isStringNonEmpty(lHeader)) {
			try {
				lValue = Integer.parseInt(lHeader);
			} catch (final NumberFormatException nfe) {
				if (bIsLogging) { LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getIntHeader(name)", "Unable to parse the integer [{0}].", lHeader); }
				lValue = UNKNOWN_INT;
			}
		}

		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getIntHeader(name)", lValue); }
		return lValue;
	}

	/**
	 * The value comes from the wrapped request in init. setMethod overrides it until the next
	 * setRequest.
	 */
	public String getMethod() {
		return method;
	}

	/**
	* Gets a parameter.
	*
	* @param aKey - the key to find.
	* @return the value or null.
	*/
	public String getParameter(final String aKey) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getParameter(name)", new Object[] { aKey }); }
		final String lValue = Parameters.getParameter(aKey, params);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getParameter(name)", lValue); }
		return lValue;
	}

	/**
	* Gets a parameter and supplies a default value.
	*
	* @param aKey - the key to find.
	* @param aDefault - the default value.
	*
	* @return the key value or the default if the value is null.
	*/
	public String getParameter(final String aKey, final String aDefault) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getParameter(key, default1)", new Object[] { aKey, aDefault }); }
		final String lValue = Parameters.getParameter(aKey, params, aDefault);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getParameter(key, default1)", lValue); }
		return lValue;
	}

	/**
	 * Returns a {@link java.util.Map}.
	 *
	 * @return a java.util.Map containing the parameters of this request.
	 */
	public Map<String, String[]> getParameterMap() {
		// The live map is returned, not a copy. Edits made through it do not clear the cached
		// query string.
		return params;
	}

	/**
	 * Returns an {@link java.util.Enumeration} on parameter names.
	 * @return an enumeration.
	 */
	public Enumeration<String> getParameterNames() {
		return java.util.Collections.enumeration(params.keySet());
	}

	/**
	 * Gets the parameters.
	 * @return the parameters or null;
	 */
	public Map<String, String[]> getParameters() {
		return params;
	}

	/**
	* Gets an array of parameters or null if no such key exists.
	*
	* @param aKey - the key to find.
	* @return the parameter array or null.
	*/
	public String[] getParameters(final String aKey) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getParameters(key)", new Object[] { aKey }); }
		final String[] lParams = Parameters.getParameters(aKey, params);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getParameters(key)", Arrays.toString(lParams)); }
		return lParams;
	}

	/**
	* Get an array of parameters or supply a provided array if the search key
	* is not found.
	*
	* @param aKey       - the key to find.
	* @param defaultArr - the default array.
	*
	* @return the array or the default if the parameters are null.
	*/
	public String[] getParameters(final String aKey, final String[] defaultArr) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getParameters(key, defaults)", new Object[] { aKey, Arrays.toString(defaultArr) }); }
		final String[] lParams = Parameters.getParameters(aKey, params, defaultArr);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getParameters(key, defaults)", Arrays.toString(lParams)); }
		return lParams;
	}

	/**
	 * Returns a string array of the values.
	 *
	 * @param aKey the parametr name
	 * @return an array of string parameter values or null if none exist.
	 */
	public String[] getParameterValues(final String aKey) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getParameterValues(name)", new Object[] { aKey }); }
		final String[] lParameters = Parameters.getParameters(aKey, params);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getParameterValues(name)", Arrays.toString(lParameters)); }
		return lParameters;
	}

	/**
	 * @return the query string for the current parameters.
	 */
	public String getQueryString() {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "getQueryString()"); }
		// The query string is built once and reused. Every parameter mutator in this class calls
		// invalidateParams, so the next call rebuilds it.
		if (null == queryString) {
			queryString = URLUtils.getQueryString(params);
		}
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "getQueryString()", queryString); }
		return queryString;
	}

	/**
	* {@inheritDoc}
	* <p>
	* Always throws an ISE;  must use <code>getInputStream</code> to access.
	* </p>
	*/
	public BufferedReader getReader() throws IOException {
		// The body is reachable only through getInputStream. Any call here throws, whether or not
		// a stream was supplied.
		throw new IllegalStateException();
	}

	/**
	 * Gets the enumerated attribute names from the original request.
	 * 
	 * @return the attribute names.
	 */
	private final Enumeration<String> getSuperAttributeNames() {
		return getEnumeration(super.getAttributeNames());
	}

	/**
	 * Initializes this servlet with an HTTP servlet request.
	 * 
	 * @param aRequest the HTTP servlet request.
	 */
	private final void init(final HttpServletRequest aRequest) {
		// setRequest casts to HttpServletRequest before calling here, so a non-HTTP request fails
		// with ClassCastException.
		assert null != aRequest;
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "init(aRequest)", new Object[] { Helper.toString(aRequest) }); }

		// clear any attributes.
		attrs.clear();

		// set the method
		method = aRequest.getMethod();

		// cache headers.
		final Map<Object, Object> lCache = CacheOnRequest.get(aRequest);
		assert null != lCache;
		// The header copy is cached on the request, so every wrapper built on the same request
		// shares one map. addHeader, setHeader and removeHeader change that shared map, not a
		// private copy.
		headers = (Map<String, String[]>)lCache.get(KEY_HEADERS);
		if (null == headers) {

			// construct headers.
			headers = new CaseInsensitiveHashMap();

			// scan the enumeration.
			final List<String> lParams = new ArrayList<String>();
			final Enumeration<String> lNames = getEnumeration(aRequest.getHeaderNames());
			while (lNames.hasMoreElements()) {
				final String lName = lNames.nextElement();
				if (isValid(lName)) {
					final Enumeration<String> lValues = getEnumeration(aRequest.getHeaders(lName));
					// A null value enumeration leaves the header out of the copy entirely.
					if (null != lValues) {
						// The list is reused for each header name. This is safe because toArray
						// copies the values before the next clear.
						lParams.clear();
						while (lValues.hasMoreElements()) {
							lParams.add(lValues.nextElement());
						}
						headers.put(lName, lParams.toArray(new String[lParams.size()]));
					}
				}
			}

			// cache.
			lCache.put(KEY_HEADERS, headers);
			if (bIsLogging) { LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(aRequest)", "Constructing a new header copy: [{0}].", headers); }
		} else if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(aRequest)", "Using a cached header copy.");
		}

		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "init(aRequest)"); }
	}

	/**
	 * Invalidates the consumer calculated query string.
	 */
	private final void invalidateParams() {
		queryString = null;
	}

	/**
	 * Tests if a header name is valid.
	 */
	private final boolean isValid(final String aName) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "isValid(name)", new Object[] { aName }); }
		// Ignored headers never enter the copy, so getHeader, getHeaders, getHeaderNames,
		// getDateHeader and getIntHeader all act as if the client never sent them.
		final boolean bValid = !getIgnoreHeaders().contains(aName);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "isValid(name)", bValid); }
		return bValid;
	}

	/**
	 * Tests an attribute name to see if the name is a write-through.
	 * 
	 * @param aName	the attribute name to test.
	 * 
	 * @return <code>true</code> if the write-through attribute; 
	 * 			<code>false</code> if a no-op.
	 */
	private final boolean isWriteThrough(final String aName) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "isWriteThrough(name)", new Object[] { aName }); }
		final boolean bResult = WRITE_THROUGH_ATTRIBUTES.contains(aName);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "isWriteThrough(name)", bResult); }
		return bResult;
	}

	/**
	* Unsets the attribute.
	*
	* @param aName - the attribute to remove.
	*/
	public void removeAttribute(final String aName) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "removeAttribute(name)", new Object[] { aName }); }
		if (isWriteThrough(aName)) {
			super.removeAttribute(aName);
		} else {
			// The sentinel is recorded instead of deleting the entry, so the name stays hidden
			// even if the wrapped request still carries it.
			Disposer.put(aName, NULL_ATTRIBUTE, attrs);
		}
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "removeAttribute(name)"); }
	}

	/**
	* Removes a header.
	*
	* @param aKey - the header name.
	*
	* @return the header values or null.
	*/
	public String[] removeHeader(final String aKey) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "removeHeader(key)", new Object[] { aKey }); }
		final String[] lValues = Parameters.removeParameter(aKey, headers);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "removeHeader(key)", Arrays.toString(lValues)); }
		return lValues;
	}

	/**
	* Removes a parameter.
	*
	* @param aKey - the parameter key.
	*
	* @return the key's values.
	*/
	public String[] removeParameter(final String aKey) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "removeParameter(key)", new Object[] { aKey }); }
		invalidateParams();
		final String[] lResult = Parameters.removeParameter(aKey, params);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "removeParameter(key)", lResult); }
		return lResult;
	}

	/**
	 * Sets the value of the request attribute.
	 * @param aName the attribute name
	 * @param aValue the attribute value.
	 */
	public void setAttribute(final String aName, final Object aValue) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "setAttribute(name, newValue)", new Object[] { aName, aValue }); }
		if (isWriteThrough(aName)) {
			super.setAttribute(aName, aValue);
		} else {
			Disposer.put(aName, boxAttribute(aValue), attrs);
		}
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "setAttribute(name, newValue)"); }
	}

	/**
	* Sets the header value of this request.
	*
	* @param aKey - the key value.
	* @param aValue - the value.
	*/
	public void setHeader(final String aKey, final String aValue) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "setHeader(key, value)", new Object[] { aKey, aValue }); }
		Parameters.setParameter(aKey, aValue, headers);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "setHeader(key, value)"); }
	}

	/**
	 * Sets the method for the request.
	 * 
	 * @param aMethod	the method (GET, POST, et al).
	 */
	public void setMethod(final String aMethod) {
		method = aMethod;
	}

	/**
	* Sets a parameter value.
	*
	* @param aKey - the key to set.
	* @param aValue - the value to set.
	*/
	public void setParameter(final String aKey, final String aValue) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "setParameter(key, value)", new Object[] { aKey, aValue }); }
		Parameters.setParameter(aKey, aValue, params);
		invalidateParams();
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "setParameter(key, value)"); }
	}

	/**
	* Sets parameter array.
	*
	* @param aKey - the key to add.
	* @param aValue - the keys.
	*/
	public void setParameters(final String aKey, final String[] aValue) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "setParameters(key, values)", new Object[] { aKey, Arrays.toString(aValue) }); }
		Parameters.setParameters(aKey, aValue, params);
		invalidateParams();
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "setParameters(key, values)"); }
	}

	/**
	 * Sets the request.
	 * @param aRequest the request, must not be null.
	 */
	public void setRequest(final ServletRequest aRequest) {
		assert null != aRequest;
		// The logging flag is read again on each rebind, so a reused wrapper follows the current
		// log level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "setRequest(request)", new Object[] { Helper.toString(aRequest) }); }
		super.setRequest(aRequest);
		// Only attributes, method and headers are reloaded from the new request. Parameters, mime
		// type and stream given to the constructor are kept.
		init((HttpServletRequest)aRequest);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "setRequest(request)"); }
	}
}
