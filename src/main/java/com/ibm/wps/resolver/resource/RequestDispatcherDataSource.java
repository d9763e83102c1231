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

/**
 * Serves a resource by including a RequestDispatcher. Call reset first, then write, then
 * dispose. reset includes once to collect status and headers, and each write includes again to
 * render the body, so the target runs at least twice per use.
 */
public class RequestDispatcherDataSource
  extends AbstractHeaderDataSource
  implements
    StatusCodeDataSource,
    ByteDataSource,
    CacheControlDataSource,
    VaryDataSource,
    UserContextDataSource,
    Constants
{

  private static final String ACCEPTED_ENCODINGS = "identity";

  /**
   *  Defines the dependencies of this instance.
   */
  public interface Dependencies
  {

    /**
     * @return the timeService to be used by the
     * Requestdispatcher data source.
     */
    TimeService getTimeService();

  }
  /**
   * Handles the rendering of the actual content.
   */
  private final class BodyHandler
    extends DefaultHttpContentHandler
  {

    private final OutputStream m_delegate;

    private BodyHandler( OutputStream a_delegate )
    {
      assert a_delegate != null;
      m_delegate = a_delegate;
    }

    public OutputStream startBody()
      throws IOException
    {
      return m_delegate;
    }

  }

  private final class HeadersHandler
    extends DefaultHttpContentHandler
  {

    public void header( char[] aObj, int a_indxF, int a_cchF, int a_indxV, int a_cchV )
      throws IOException
    {
      onHeader( String.valueOf( aObj, a_indxF, a_cchF ), String.valueOf( aObj, a_indxV, a_cchV ) );
    }

    public void startHeaders( char[] aObj, int a_indxS, int a_cchS, int a_indxM, int a_cchM )
      throws IOException
    {
      // Integer.valueOf throws an unchecked NumberFormatException for non-numeric status text, and
      // that exception escapes the forward.
      onStatusCode( Integer.valueOf( String.valueOf( aObj, a_indxS, a_cchS ) ).intValue() );
    }
   
  }

  private final class ResponseProxy
    extends HttpServletResponseWrapperOnHttpContentHandler
  {

    private ResponseProxy( final HttpContentHandler aHandler, final HttpServletResponse a_response )
      throws IOException
    {
      super( aHandler, a_response );
    }

  }

  private static final String LOG_CLASS = RequestDispatcherDataSource.class.getName();

  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

  private boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );

  private final long defaultExpiration;
  
  private RequestDispatcher dispatcher;

  private final DefaultMultipartEntry headers = new DefaultMultipartEntry();

  private ResourceHttpServletRequest request;

  private HttpServletResponse response;

  private int statusCode;

  private final TimeService timeService;

  private Date expiry = EXPIRATION_UNKNOWN;

  private CACHE_POLICY cachePolicy = CACHE_POLICY.UNDEFINED;

  private CACHE_SCOPE cacheScope = CACHE_SCOPE.UNDEFINED;

  private String[] varyHeaders = VARY_HEADERS_UNKNOWN;

  private Boolean userContext = USER_CONTEXT_UNKNOWN;

  public RequestDispatcherDataSource( long a_defaultExpiration, 
                                      Dependencies dependencies)
  {
    super();
    defaultExpiration = a_defaultExpiration;
    this.timeService = dependencies.getTimeService();
  }

  /**
   * Include the reset request dispatcher: a forward would reset the response that the caller
   * may already have written to (a mashup document's earlier entries).
   * 
   * @param a_request
   * @param a_response
   * @throws ServletException
   * @throws IOException
   */
  protected void dispatch( HttpServletRequest a_request, HttpServletResponse a_response )
    throws ServletException,
      IOException
  {
    assert a_request != null;
    assert a_response != null;
    assert dispatcher != null;

    dispatcher.include( a_request, a_response );
  }

  public void dispose()
  {

    if (bIsLogging) {
      LOGGER.entering( LOG_CLASS, "dispose()" );
      DisposableLogger.logDispose();
    }

    dispatcher = null;
    headers.clear();
    // The request is handed to Disposer and replaced by whatever Disposer returns.
    request = Disposer.dispose( request );
    response = null;
    // -1 marks the instance as disposed until the next reset sets 200.
    statusCode = -1;
    cachePolicy = CACHE_POLICY.UNDEFINED;
    cacheScope = CACHE_SCOPE.UNDEFINED;
    varyHeaders = VARY_HEADERS_UNKNOWN;
    expiry = EXPIRATION_UNKNOWN;
    userContext = USER_CONTEXT_UNKNOWN;

    // The superclass is disposed only after this class has cleared its own state.
    super.dispose();
    
    if (bIsLogging)
      LOGGER.exiting( LOG_CLASS, "dispose()" );

  }  
  public CACHE_POLICY getCachePolicy()
  {
    return cachePolicy;
  }

  public CACHE_SCOPE getCacheScope()
  {
    return cacheScope;
  }

  /*
   * @see com.ibm.wps.resolver.impl.url.AbstractHeaderDataSource#getCurrentTime()
   */
  protected long getCurrentTime()
  {
    // Expiration derivation uses the time from the injected TimeService instead of the system
    // clock.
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

  /**
   * @see com.ibm.portal.resolver.data.VaryDataSource#getVaryHeaders()
   */
  public String[] getVaryHeaders()
  {
    return varyHeaders;
  }

  private void initHeaders()
    throws IOException,
      ServletException
  {

    assert dispatcher != null;
    assert request != null;
    assert response != null;
    
    if (bIsLogging)
      LOGGER.entering( LOG_CLASS, "initHeaders()" );

    // Clearing first stops a reused instance from carrying over headers from an earlier reset.
    headers.clear();

    // In this first pass, HeadersHandler records only the status and headers, through onStatusCode
    // and onHeader. The body is rendered later in write by a second forward.
    final ResponseProxy proxy = new ResponseProxy( new HeadersHandler(), response );

    /*
     * Dispatch the request.
     */
    dispatch( request, proxy );

    proxy.close();

    if (bIsLogging)
      LOGGER.exiting( LOG_CLASS, "initHeaders()" );

  }

  /**
   * @see com.ibm.portal.resolver.data.UserContextDataSource#isPrivate()
   */
  public Boolean isPrivate()
  {
    return userContext;
  }

  protected void onHeader( String a_name, String a_value )
  {
    assert a_name != null;
    assert a_value != null;

    if (bIsLogging)
      LOGGER.entering( LOG_CLASS, "onHeader(key, value)", new Object[] { a_name, a_value } );

    headers.setHeader( a_name, a_value );

    if (bIsLogging)
      LOGGER.exiting( LOG_CLASS, "onHeader(key, value)" );

  }

  protected void onStatusCode( int a_statusCode )
  {

    if (bIsLogging)
      LOGGER.entering( LOG_CLASS, "onStatusCode(aStatusCode)", new Object[] { a_statusCode } );

    statusCode = a_statusCode;

    if (bIsLogging)
      LOGGER.exiting( LOG_CLASS, "onStatusCode(aStatusCode)" );

  }

  /**
   * Prepares this data source for the given dispatcher and URI by dispatching
   * once to collect the response headers and deriving the cache settings.
   * 
   * @param a_dispatcher The dispatcher to forward to.
   * @param aRelativeURI The relative URI to query content for.
   * @param aParameters The request parameters.
   * @param aContext The request context.
   * @throws IOException
   * @throws ServletException
   * @throws URINotFoundException 
   * @throws ParseException 
  */
  public void reset( final RequestDispatcher a_dispatcher,  final URI aRelativeURI, final Map<String, String[]> aParameters, 
                     final Context aContext )
    throws IOException,
      ServletException, 
      ParseException, 
      URINotFoundException
  {
    assert aRelativeURI != null;
    assert aContext != null;
    assert a_dispatcher != null;

    // The logging flag is cached and refreshed only here, so a level change applies from the next
    // reset on.
    bIsLogging = LOGGER.isLoggable( LOG_LEVEL );

    if (bIsLogging)
      LOGGER.entering( LOG_CLASS, "reset(aDispatcher, aURI, aParams, aCtx)", new Object[] {   a_dispatcher.getClass(),
                                                                                  aRelativeURI, 
                                                                                  MapHelper.toString( aParameters ),
                                                                                  aContext.getClass()      } );      
    
    /*
     * Decode the query parameters to be send to the resource.
     */
    final Map parameters = URLUtils.decodeParameters( aRelativeURI, aParameters );
    if (bIsLogging)
      LOGGER.log( LOG_LEVEL, "Decoded query parameters [{0}].", MapHelper.toString(parameters) );    

    /*
     * Setup the request/response pair.
     */
    request = new ResourceHttpServletRequest( parameters, Helper.getHttpServletRequest( aContext ) );
    
    response = Helper.getHttpServletResponse( aContext );
    
    /*
     * We "GET" the resource.
     */
    request.setMethod( "GET" );    
    /*
     * We want to have a complete entity, i.e. a resource that can be cached.
     */
    request.setHeader( "Accept-Encoding", ACCEPTED_ENCODINGS ); 

    /*
     * Capture the dispatcher.
     */
    dispatcher = a_dispatcher;
    // This is reached only with assertions disabled. A null dispatcher is then reported as the URI
    // not being found.
    if (dispatcher == null)
      throw new URINotFoundException( aRelativeURI );
    
    /*
     * Set status code.
     */
    statusCode = HttpServletResponse.SC_OK;
    
    /*
     * Initialize the headers.
     * TODO: This should be optimized in order to prevent the
     *       RequestDispatcher to be invoked twice, at least if
     *       the cachePolicy of this RequestDispatcher should be
     *       private!
     */
    initHeaders();
    // This must run after initHeaders, because it consumes the headers that pass collected. The
    // super getters read below return what it derived from them.
    reset( aRelativeURI, parameters, headers);
    
    /*
     * Override the cache scope if it is undefined.
     */
    cacheScope = super.getCacheScope(); 
    if (cacheScope == CACHE_SCOPE.UNDEFINED) {

      cacheScope = getCacheScope( parameters, cacheScope );
      
      if (bIsLogging)
        LOGGER.logp( LOG_LEVEL, LOG_CLASS, "reset(aDispatcher, aURI, aParams, aCtx)",
                     "Overriding unknown cache scope with [{0}].", cacheScope );          

    }
      
    
    /*
     * Override the cache policy if it is undefined.
     */
    cachePolicy = super.getCachePolicy();
    if (cachePolicy == CACHE_POLICY.UNDEFINED) {

      cachePolicy = getCachePolicy( parameters, cachePolicy );
      
      if (bIsLogging)
        LOGGER.logp( LOG_LEVEL, LOG_CLASS, "reset(aDispatcher, aURI, aParams, aCtx)",
                     "Overriding unknown cache policy with [{0}].", cachePolicy );          

    }
      
    /*
     * Override the vary headers if they are undefined.
     */
    varyHeaders = super.getVaryHeaders(); 
    // This is an identity comparison, so only the VARY_HEADERS_UNKNOWN instance itself triggers
    // the parameter fallback. An equal but distinct array does not.
    if (varyHeaders == VARY_HEADERS_UNKNOWN) {

      varyHeaders = getVaryHeaders( parameters, varyHeaders );
      
      if (bIsLogging)
        LOGGER.logp( LOG_LEVEL, LOG_CLASS, "reset(aDispatcher, aURI, aParams, aCtx)",
                     "Overriding unknown vary headers with [{0}].", StringUtils.printArray(varyHeaders) );          

    }
     
    /*
     * Check the expiration.
     */
    expiry = super.getExpiration();
    // A null expiration means the headers gave none, so a default is computed from the current
    // time.
    if (expiry == null) {

      // defaultExpiration is divided by 1000 before use, so 60000 becomes 60. Integer division
      // drops the remainder, so 1500 becomes 1.
      expiry = getExpiration( parameters, getCurrentTime(), defaultExpiration / 1000 );
      
      if (bIsLogging)
        LOGGER.logp( LOG_LEVEL, LOG_CLASS, "reset(aDispatcher, aURI, aParams, aCtx)",
                     "Overriding unknown expiration with [{0}].", expiry );          
      
    }
 
    /*
     * Check the user-context.
     */
    userContext = super.isPrivate();
    // A null user context means the headers did not decide it, so the parameters are consulted.
    if (userContext == null) {

      userContext = getUserContext( parameters, userContext );
      
      if (bIsLogging)
        LOGGER.logp( LOG_LEVEL, LOG_CLASS, "reset(aDispatcher, aURI, aParams, aCtx)",
                     "Overriding unknown user context with [{0}].", userContext );          
    
    }

    if (bIsLogging)
      LOGGER.exiting( LOG_CLASS, "reset(aDispatcher, aURI, aParams, aCtx)" );      

  }

  /**
   * Redirects the rendering of the response into the given output stream.
   * 
   * @param aOutputStream The output to which the data shall be written.
   */
  public OutputStream write( final OutputStream aOutputStream )
    throws IOException
  {
    assert aOutputStream != null;
    assert dispatcher != null;
    
    if (bIsLogging)
      LOGGER.entering( LOG_CLASS, "write(out)" );

    try {
      // This relies on the request and response set by reset, so write must follow reset and
      // precede dispose.
      final ResponseProxy proxy = new ResponseProxy( new BodyHandler( aOutputStream ), response );
      dispatch( request, proxy );
      proxy.close();
    }
    catch (final ServletException e) {
      // ServletException is wrapped because write declares only IOException.
      throw new IOWithCauseException( e );
    }

    if (bIsLogging)
      LOGGER.exiting( LOG_CLASS, "write(out)" );

    // The caller gets back the same stream it passed in.
    return aOutputStream;
  }

}
