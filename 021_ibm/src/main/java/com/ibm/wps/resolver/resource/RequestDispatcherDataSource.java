/*
 * Wraps a servlet RequestDispatcher as a resolver data source by forwarding a synthetic GET
 * request to the target and capturing what it writes. reset must run first: it builds the request
 * from the decoded URI parameters and the context's servlet request, then forwards once to collect
 * the status code and headers. It then sets cache scope, cache policy, vary headers, expiration
 * and user context, each from the headers where defined and otherwise from the query parameters.
 * write forwards the same request a second time and sends the body into the caller's stream.
 * dispose resets this per-request state.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.impl.url.AbstractHeaderDataSource;
import com.ibm.wps.resolver.servlet.HttpServletResponseWrapperOnHttpContentHandler;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.resolver.xml.IOWithCauseException;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.accessors.url.Constants;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RequestDispatcherDataSource extends AbstractHeaderDataSource
implements
 StatusCodeDataSource,
 ByteDataSource,
 CacheControlDataSource,
 VaryDataSource,
 UserContextDataSource,
 Constants
{

  /**
   * Sent as the Accept-Encoding request header, so the forwarded target is asked for an unencoded
   * body, which write passes on as is.
   */
  private static final String ACCEPTED_ENCODINGS = "identity";

  protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private final static String LOG_CLASS = RequestDispatcherDataSource.class.getName();
  private final static Level  LOG_LEVEL = Level.FINER;
  private final static Logger LOGGER    = Logger.getLogger(LOG_CLASS);
  /**
   * Cached logging flag, set at construction and re-read at the start of each reset, so a level
   * change takes effect on the next reset.
   */
  private             boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

  private final long defaultExpiration;
  private RequestDispatcher   dispatcher;
  /**
   * Response headers captured during the header pass. They are cleared before each pass and on
   * dispose, and are handed to the superclass reset with the URI and parameters.
   */
  private final DefaultMultipartEntry headers = new DefaultMultipartEntry();
  private ResourceHttpServletRequest  request;
  private HttpServletResponse response;
  /**
   * Status from the header pass: preset to 200 by reset, overwritten by onStatusCode, and set to
   * -1 by dispose.
   */
  private int statusCode;
  private final TimeService timeService;

  private Date expiry = EXPIRATION_UNKNOWN;
  private CACHE_POLICY cachePolicy = CACHE_POLICY.UNDEFINED;
  private CACHE_SCOPE cacheScope = CACHE_SCOPE.UNDEFINED;
  private String[] varyHeaders = VARY_HEADERS_UNKNOWN;
  private Boolean userContext = USER_CONTEXT_UNKNOWN;
  /**
   * Buffer size for every ResponseProxy; it is 1024 when the two-argument constructor is used.
   */
  private final int bufferSize;

	/**
	 * Supplies the clock that reset uses when it must compute a default expiration.
	 */
	public interface Dependencies
	{
		public TimeService getTimeService();
	}

  public RequestDispatcherDataSource(long aDefaultExpiration, Dependencies aDeps)
  {
    this(aDefaultExpiration, 1024, aDeps);
  }

  public RequestDispatcherDataSource(long aDefaultExpiration, int aBufferSize, Dependencies aDeps)
  {
  	assert aDeps != null;
    defaultExpiration = aDefaultExpiration;
    timeService = aDeps.getTimeService();
    bufferSize = aBufferSize;
  }

  /**
   * Dispatch a request to the resource.
   * @param aRequest a non-<code>null</code> request.
   * @param aResponse a non-<code>null</code> response.
   * @throws ServletException if the dispatch fails.
   * @throws IOException if an I/O error occurs.
   */
  protected void dispatch(HttpServletRequest aRequest, HttpServletResponse aResponse)
  	throws ServletException, IOException
  {
  	assert aRequest != null;
  	assert aResponse != null;
  	assert dispatcher != null;
  	// Uses forward, not include, so the target's status line and headers as well as its body go
  	// through the proxy's handler.
  	dispatcher.forward(aRequest, aResponse);
  }

  @Override
  public void dispose()
  {
    final String LOG_METHOD = "dispose()";
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD);
      DisposableLogger.logDispose();
    }
    dispatcher = null;
    headers.clear();
    request = (ResourceHttpServletRequest) Disposer.dispose(request);
    response = null;
    // Set to -1 so that hasValidStatus is false until the next reset, because -1/100 is 0.
    statusCode = -1;
    cachePolicy = CACHE_POLICY.UNDEFINED;
    cacheScope = CACHE_SCOPE.UNDEFINED;
    varyHeaders = VARY_HEADERS_UNKNOWN;
    expiry = EXPIRATION_UNKNOWN;
    userContext = USER_CONTEXT_UNKNOWN;
    super.dispose();
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }
  }

  /**
   * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
   */
  public CACHE_POLICY getCachePolicy()
  {
    return cachePolicy;
  }

  /**
   * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
   */
  public CacheControlDataSource.CACHE_SCOPE getCacheScope()
  {
    return cacheScope;
  }

  /**
   * Protected so that subclasses can supply another clock. Its only use is as the base time for a
   * default expiration in reset.
   */
  protected long getCurrentTime()
  {
  	return timeService.getCurrentTime();
  }

  public Date getExpiration()
  {
    return expiry;
  }

  /**
   * @see com.ibm.portal.resolver.data.StatusCodeDataSource#getStatus()
   */
  public int getStatus()
  {
    return statusCode;
  }

  public String[] getVaryHeaders()
  {
    return varyHeaders;
  }

  private final boolean hasValidStatus()
  {
    // True only for 2xx codes: 204/100 is 2, while 304/100 is 3.
    return getStatus()/100 == 2;
  }

  /**
   * Initialize the headers.
   * @throws IOException if an I/O error occurs.
   * @throws ServletException if the dispatch fails.
   */
  private void initHeaders() throws IOException, ServletException
  {
    assert dispatcher != null;
    assert request != null;
    assert response != null;
    final String LOG_METHOD = "initHeaders()";
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD);
    }
    // HeadersHandler overrides only the header callbacks, so this pass records the status line and
    // headers into this object through onStatusCode and onHeader.
    final HeadersHandler handler = new HeadersHandler();
    // Cleared so that headers from an earlier reset don't mix with this pass.
    this.headers.clear();
    final ResponseProxy proxy = new ResponseProxy(handler, response);
    dispatch(request, proxy);
    proxy.close();
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }
  }

  /**
   * Returns the user-context flag resolved by reset, or USER_CONTEXT_UNKNOWN before reset and
   * after dispose.
   */
  public Boolean isPrivate()
  {
    return userContext;
  }

  /**
   * Call back on a header name-value pair.
   * @param aName a non-<code>null</code> header name.
   * @param aValue a non-<code>null</code> header value.
   */
  protected void onHeader(String aName, String aValue)
  {
    assert aName != null;
    assert  aValue != null;
    final String LOG_METHOD = "onHeader(key, value)";
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {aName, aValue});
    }
    this.headers.setHeader(aName, aValue);
    if (bIsLogging) {
    	   LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }
  }

  /**
   * Call back at the end of a header.
   * @param aStatusCode a HTTP status code (a 3-digit integer result code of the attempt to understand and satisfy the request).
   */
  protected void onStatusCode(int aStatusCode)
  {
    final String LOG_METHOD = "onStatusCode(aStatusCode)";
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object [] { aStatusCode });
    }
    // Replaces the 200 preset by reset, so a forward that never reports a status line leaves the
    // status at 200.
    this.statusCode = aStatusCode;
    if (bIsLogging) {
    	LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }
  }

  /**
   * Prepares the data source for the given dispatcher and URI by fetching the headers.
   */
  public void reset(RequestDispatcher aDispatcher, URI aURI, 
      Map<String, String[]> aParams, Context aCtx)
    throws IOException, ServletException, ParseException, URINotFoundException
  {
  	assert aURI != null;
  	assert aCtx != null;
  	assert aDispatcher != null;
    final String LOG_METHOD = "reset(aDispatcher, aURI, aParams, aCtx)";
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {aDispatcher.getClass(), aURI, MapHelper.toString(aParams), aCtx.getClass()});
    }
    // Decodes the parameters from aURI and aParams. The resulting map backs the synthetic request
    // and every fallback lookup below.
    final Map<String, String[]> queryParams = URLUtils.decodeParameters(aURI, aParams);
    if (bIsLogging) {
    	LOGGER.log(LOG_LEVEL, "Decoded query parameters [{0}].", MapHelper.toString(queryParams));
    }
    this.request = new ResourceHttpServletRequest(queryParams, Helper.getHttpServletRequest(aCtx));
    this.response = Helper.getHttpServletResponse(aCtx);
    // Forced to GET whatever the incoming method is; the same request object is reused by both the
    // header and body passes.
    request.setMethod("GET");
    request.setHeader("Accept-Encoding", ACCEPTED_ENCODINGS);
    dispatcher = aDispatcher;
    // Reached only when assertions are disabled; a null dispatcher is then reported as
    // URINotFoundException for aURI.
    if (dispatcher == null) {
      throw new URINotFoundException(aURI);
    }
    // Assume a good FETCH:
    statusCode = 200;
    // First forward: it fills headers and statusCode before the superclass reads them.
    initHeaders();
    // Hands the captured headers to the superclass. Each getter below reads from it first, and
    // only an UNDEFINED, unknown or null result falls back to the query parameters.
    reset(aURI, queryParams, headers);
    cacheScope = super.getCacheScope();
    if (cacheScope == CACHE_SCOPE.UNDEFINED) {
      cacheScope = getCacheScope(queryParams, cacheScope);
    	if (bIsLogging) {
    		LOGGER.logp(Level.FINER, LOG_CLASS, LOG_METHOD, "Overriding unknown cache scope with [{0}].", cacheScope);
    	}
    }
    cachePolicy = super.getCachePolicy();
    if (cachePolicy == CACHE_POLICY.UNDEFINED) {
      cachePolicy = getCachePolicy(queryParams, cachePolicy);
    	if (bIsLogging) {
    		LOGGER.logp(Level.FINER, LOG_CLASS, LOG_METHOD, "Overriding unknown cache policy with [{0}].", cachePolicy);
    	}
    }
    varyHeaders = super.getVaryHeaders();
    if (varyHeaders == VARY_HEADERS_UNKNOWN){
      varyHeaders = getVaryHeaders(queryParams, varyHeaders);
    	if (bIsLogging) {
    		LOGGER.logp(Level.FINER, LOG_CLASS, LOG_METHOD, "Overriding unknown vary headers with [{0}].", StringUtils.printArray(varyHeaders));
    	}
    }
    this.expiry = super.getExpiration();
    // The expiration fallback has an extra condition: it is computed only for a 2xx status, so a
    // non-2xx response without its own expiration keeps null.
    if (expiry != null) {
	    // Nothing needed:
    } else if (hasValidStatus()) {
      // The default is divided by 1000 before it is passed along with the current time; for
      // example, 60000 becomes 60.
      expiry = getExpiration(queryParams, getCurrentTime(), defaultExpiration/1000L);
	    if (bIsLogging) {
	    	LOGGER.logp(Level.FINER, LOG_CLASS, LOG_METHOD, "Overriding unknown expiration with [{0}].", expiry);
	    }
    }
    userContext = super.isPrivate();
    if (userContext == null) {
      userContext = getUserContext(queryParams, userContext);
    	if (bIsLogging) {
    		LOGGER.logp(Level.FINER, LOG_CLASS, LOG_METHOD, "Overriding unknown user context with [{0}].", userContext);
    	}
    }
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }
  }

  /**
   * Write the body to the byte output stream.
   * @throws IOException
   */
  public OutputStream write(OutputStream aOut) throws IOException
  {
    assert aOut != null;
    assert dispatcher != null;
    final String LOG_METHOD = "write(out)";
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, LOG_METHOD);
    }
    try {
      // Second forward of the same request. BodyHandler returns aOut from startBody, so the
      // target's body bytes go to the caller's stream.
      final BodyHandler handler = new BodyHandler(aOut);
      final ResponseProxy proxy = new ResponseProxy(handler, response);
      dispatch(request, proxy);
      proxy.close();
    } catch (ServletException ex) {
      // ServletException is wrapped because this method declares only IOException.
      throw new IOWithCauseException(ex);
    }
    if (bIsLogging) {
    	LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }
    return aOut;
  }

  /**
   * Body-pass handler: it only supplies the destination stream and inherits the header callbacks
   * from DefaultHttpContentHandler.
   */
  private final class BodyHandler extends DefaultHttpContentHandler
  {
    private final OutputStream delegate;

	/**
	 * No external use.
	 */
	private BodyHandler(OutputStream aDelegate)
	{
		assert aDelegate != null;
		this.delegate = aDelegate;
	}

	/**
	 * No external use.
	 */
	@Override
	public OutputStream startBody() throws IOException
	{
		return delegate;
	}
  }

  /**
   * Header-pass handler that turns char-buffer callbacks into onHeader and onStatusCode calls on
   * the enclosing data source.
   */
  private final class HeadersHandler extends DefaultHttpContentHandler
  {

    /**
     * No external use.
     */
    private HeadersHandler()
    {
      // No external use.
    }

  	@Override
  	public void header(
  			char[] aCbuf, int aOffKey, int aLenKey,
				final int aOffValue, final int aLenValue)
				throws IOException
     {
      // Name and value are separate slices of the same buffer, and each is copied into its own
      // String.
      RequestDispatcherDataSource.this.onHeader(String.valueOf(aCbuf, aOffKey, aLenKey), 
                                                String.valueOf(aCbuf, aOffValue, aLenValue));
     }

    @Override
  	public void startHeaders(char[] aCbuf, int aOff, int aLen,
				final int aOffValue, final int aLenValue)
				throws IOException
  	{
  	  // Only the first slice is parsed as the status code and the value slice is ignored; a
  	  // non-numeric slice makes Integer.valueOf throw NumberFormatException.
  	  RequestDispatcherDataSource.this.onStatusCode(Integer.valueOf(String.valueOf(aCbuf, aOff, aLen)));
  	}
  }

  private final class ResponseProxy extends HttpServletResponseWrapperOnHttpContentHandler
  {

		private ResponseProxy(HttpContentHandler aHandler, HttpServletResponse aResponse)
			throws IOException
		{
			// Uses the buffer size fixed at construction, so both passes buffer the same way.
			super(aHandler, aResponse, bufferSize);
		}

	}

}
