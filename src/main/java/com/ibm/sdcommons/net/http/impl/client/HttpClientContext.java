package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.http.HttpClientCookieListener;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.properties.PropertyAggregator;
import com.ibm.sdcommons.properties.PropertySource;
import com.ibm.wps.vwat.servlet.utils.BytePool;

import java.net.InetSocketAddress;

import javax.security.auth.callback.CallbackHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class holds all the information needed by the HTTP client
 * during a session.
 */
public class HttpClientContext
{
  /**
   * ConnectionTimeout for each setup connections.
   */
  public final static String CONNECTION_TIMEOUT = "-ct";

  /**
   * ReadTimeout for received data.
   */
  public final static String READ_TIMEOUT = "-rt";

  /**
   * MaxRedirect.
   */
  public final static String MAX_REDIRECTS = "-mxr";

  /**
   * Generic flags.
   */
  public final static String FLAGS = "-g";

  //--------------------
  // FLAGS
  //--------------------

  /**
   * Handles 302 redirect as 303 redirect.
   */
  public static final int F_303_COMPATIBILITY = 0x0001;

  /**
   * Sends an "Expect: 100-Continue" header on POST/PUT requests.
   */
  public static final int F_USE_100_CONTINUE = 0x0002;

  /**
   * Handles server sent HTTP-100 response to POST/PUT requests.
   */
  public static final int F_HANDLE_POSTPUT_100_RESPONSE = 0x0004;

  /**
   * Allows redirection using a partial URL.
   */
  public static final int F_ALLOW_RELATIVE_REDIRECT = 0x0008;

  /**
   * Accept 300 redirects.
   */
  public static final int F_FOLLOW_300 = 0x0010;

  //--------------------
  // Proxy
  //--------------------

  /**
   * Address of the proxy.
   */
  public final static String PROXY_ADDR = "-pxa";

  /**
   * Host name of the proxy.
   */
  public final static String PROXY_HOST = "-pxh";

  /**
   * Port number of the proxy.
   */
  public final static String PROXY_PORT = "-pxp";

  /**
   * Proxy type
   */
  public final static String PROXY_TYPE = "-pxt";

  /**
   * HTTP Proxy.
   */
  public final static int PROXY_TYPE_HTTP = 0;

  /**
   * Socks Proxy.
   */
  public final static int PROXY_TYPE_SOCKS = 1;

  //--------------------
  // Authentication
  //--------------------

  /**
   * Authentication handler.
   */
  public final static String AUTH_HANDLER = "-ah";
 /**
*  Cookie Manager
*/
  public final static String COOKIE_MANAGER = "-ckm";  
  
  //--------------------
  // Miscellaneous
  //--------------------

  /**
   * Object factory.
   */
  public final static String OBJECT_FACTORY = "-of";

  //--------------------
  // Default Values
  //--------------------

  public final static int DEFAULT_MAX_REDIRECTS = 0;

  /**
   * Combines bits 0x0001, 0x0004 and 0x0008 into 0x000D, so sending the Expect header and
   * following 300 responses are off unless asked for.
   */
  public final static int DEFAULT_CLIENT_FLAGS =
    F_303_COMPATIBILITY | F_HANDLE_POSTPUT_100_RESPONSE | F_ALLOW_RELATIVE_REDIRECT;

  public final static int DEFAULT_PROXY_PORT = 8080;

  public final static String BYTE_POOL = "-bp";
  public final static String COOKIE_LISTENERS = "-ckl";
  
  public final static HttpClientObjectFactory DEFAULT_OBJECT_FACTORY =
    new HttpClientObjectFactory();

  public final static HttpClientContext DEFAULT_CLIENT_CONTEXT =
    new HttpClientContext();
  
  private int connectionTimeout;

  private int readTimeout;

  private int maxRedirects;

  private boolean handle302Like303;

  private boolean sendExpectContinueOnPostPut;

  private boolean handle100OnPostPut;

  private boolean allowRelativeRedirect;

  private boolean follow300;

  private InetSocketAddress proxyAddress;

  private int proxyType;

  private CallbackHandler authCallbackHandler;
  
  private HttpCookieManager cookieManager;  

  private HttpClientObjectFactory objectFactory;

  private BytePool bytePool;

  private HttpClientCookieListener[] cookieListeners;
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final Log Debug = LogFactory.getLog(
    HttpClientContext.class);

  /**
   * Creates a new HttpClientContext instance with default values.
   */
  public HttpClientContext()
  {
    // A null source selects the built-in defaults in the else branch.
    this(null);
  }

  /**
   * Creates a new HttpClientContext instance using a property source.
   *
   * @param source The property source.
   */
  public HttpClientContext(PropertySource source)
  {
    // Both branches must set every field; the 10000 timeouts and other defaults are repeated here
    // and in the else branch, so change them together.
    if (source != null)
    {
      PropertyAggregator pa = new PropertyAggregator(source);

      connectionTimeout =
        pa.getInteger(CONNECTION_TIMEOUT, 10000);

      readTimeout =
        pa.getInteger(READ_TIMEOUT, 10000);

      maxRedirects = pa.getInteger(MAX_REDIRECTS, DEFAULT_MAX_REDIRECTS);

      // A FLAGS property replaces this whole bit set rather than adding to it, so to also send the
      // Expect header pass 0x000D | 0x0002 = 0x000F.
      int flags = pa.getInteger(FLAGS, DEFAULT_CLIENT_FLAGS);

      initFlags(flags);

      // Sets proxyAddress and proxyType together, keeping them consistent.
      initProxy(pa);

      authCallbackHandler = (CallbackHandler)pa.getObject(AUTH_HANDLER, null);

      cookieManager = (HttpCookieManager)pa.getObject(COOKIE_MANAGER, null);

      // Falls back to the shared default factory when none is configured.
      objectFactory = (HttpClientObjectFactory)
                      pa.getObject(OBJECT_FACTORY, DEFAULT_OBJECT_FACTORY);

      // Each cast throws ClassCastException if the property holds an object of another type.
      bytePool = (BytePool)pa.getObject(BYTE_POOL,null);
      cookieListeners = (HttpClientCookieListener[])pa.getObject(COOKIE_LISTENERS,null);
    }
    else
    {
      connectionTimeout    = 10000;
      readTimeout          = 10000;
      maxRedirects         = DEFAULT_MAX_REDIRECTS;

      initFlags(DEFAULT_CLIENT_FLAGS);

      // -1 means no proxy is configured
      proxyAddress         = null;
      proxyType            = -1;

      authCallbackHandler  = null;

      cookieManager        = null;

      objectFactory        = DEFAULT_OBJECT_FACTORY;

      bytePool = null;
      cookieListeners = null;
    }
  }

  /**
   * Initializes the associated flags.
   *
   * @param flags The flags.
   */
  protected void initFlags(int flags)
  {
    // All five booleans are reassigned on every call, so a bit left out of flags turns that
    // feature off; bits above 0x0010 are ignored.
    handle302Like303              = ((flags & F_303_COMPATIBILITY) != 0);
    handle100OnPostPut            = ((flags & F_HANDLE_POSTPUT_100_RESPONSE) != 0);
    sendExpectContinueOnPostPut   = ((flags & F_USE_100_CONTINUE) != 0);
    allowRelativeRedirect         = ((flags & F_ALLOW_RELATIVE_REDIRECT) != 0);
    follow300                     = ((flags & F_FOLLOW_300) != 0);
  }

  /**
   * Initializes the proxy configuration.
   *
   * @param pa The property aggregator.
   */
  protected void initProxy(PropertyAggregator pa)
  {
    // A ready-made address under PROXY_ADDR wins, and host and port are then not read at all.
    InetSocketAddress proxyAddr = (InetSocketAddress)
                                  pa.getObject(PROXY_ADDR, null);

    if (proxyAddr != null)
    {
      proxyAddress = proxyAddr;
      // The proxy type is read only when a proxy is configured, defaulting to HTTP.
      proxyType    = pa.getInteger(PROXY_TYPE, PROXY_TYPE_HTTP);
    }
    else
    {
      String proxyHost = pa.getString(PROXY_HOST, null);

      // The host is trimmed, and a missing, empty or blank host means no proxy.
      if ((proxyHost != null) &&
          ((proxyHost = proxyHost.trim()).length() > 0))
      {
        // The default port is used only when the proxy is given by host name.
        int proxyPort = pa.getInteger(PROXY_PORT, DEFAULT_PROXY_PORT);

        // This constructor tries to resolve the host, and it throws IllegalArgumentException for a
        // port outside 0 to 65535.
        proxyAddress = new InetSocketAddress(proxyHost, proxyPort);
        proxyType    = pa.getInteger(PROXY_TYPE, PROXY_TYPE_HTTP);
      }
      else
      {
        proxyAddress = null;
        // Same no-proxy state as the default constructor: null address and type -1.
        proxyType = -1;
      }
    }
  }

  /**
   * Gets the connectionTimeout value.
   *
   * @return The ConnectionTimeout value.
   */
  public int getConnectionTimeout()
  {
    return connectionTimeout;
  }

  /**
   * Gets the HTTP read timeout value.
   *
   * @return The HTTP read timeout value.
   */
  public int getReadTimeout()
  {
    return readTimeout;
  }

  /**
   * Checks if this client context instance is instructed to handle HTTP 100
   * responses for POST or PUT requests.
   *
   * @return <b>true</b> if HTTP 100 response is wanted, <b>false</b> if not.
   */
  public boolean isHandle100OnPostPut()
  {
    return handle100OnPostPut;
  }

  /**
   * Checks if this client context instance is instructed to treat HTTP 302
   * (Redirect) as an HTTP 303 (See Other).
   *
   * @return <b>true</b> if treated as HTTP 303, <b>false</b> if not.
   */
  public boolean isHandle302Like303()
  {
    return handle302Like303;
  }

  /**
   * Gets the maximum number of redirects tolerated by this client context.
   *
   * @return The maximum redirects.
   */
  public int getMaxRedirects()
  {
    // 0 unless MAX_REDIRECTS is set.
    return maxRedirects;
  }

  /**
   * Checks if this client context instance is instructed to add "Expect:
   * 100-Continue" header to POST or PUT requests.
   *
   * @return <b>true</b> if needed, <b>false</b> if not.
   */
  public boolean isSendExpectContinueOnPostPut()
  {
    return sendExpectContinueOnPostPut;
  }

  /**
   * Gets the address of the proxy.
   *
   * @return The proxy address.
   */
  public InetSocketAddress getProxyAddress()
  {
    // Null when no proxy is configured.
    return proxyAddress;
  }

  /**
   * Gets the type of the proxy.
   *
   * @return The proxy type.
   */
  public int getProxyType()
  {
    // -1 when no proxy is configured, otherwise the configured type or PROXY_TYPE_HTTP.
    return proxyType;
  }

  /**
   * Gets the authentication callback handler.
   *
   * @return The handler.
   */
  public CallbackHandler getAuthCallbackHandler()
  {
    // Null unless AUTH_HANDLER was supplied.
    return authCallbackHandler;
  }

  /**
   * Checks if relative URLs are accepted in redirect responses.
   *
   * @return <b>true</b> if accepted, <b>false</b> if not.
   */
  public boolean isAllowRelativeRedirect()
  {
    return allowRelativeRedirect;
  }

  /**
   * Checks if HTTP 300 redirects are followed.
   */
  public boolean isFollow300()
  {
    return follow300;
  }

  /**
   * Gets the cookie manager.
   *
   * @return The cookie manager.
   */
  public HttpCookieManager getCookieManager()
  {
    // Null unless COOKIE_MANAGER was supplied.
    return cookieManager;
  }

  /**
   * Gets the object factory.
   *
   * @return The object factory.
   */
  public HttpClientObjectFactory getObjectFactory()
  {
    return objectFactory;
  }

  /**
   * Gets the bytes pool.
   *
   * @return The byte pool.
   */
  public BytePool getBytePool()
  {
    // Null unless BYTE_POOL was supplied.
    return bytePool;
  }
  /**
   * Null unless COOKIE_LISTENERS was supplied.
   */
  public HttpClientCookieListener[] getCookieListeners()
  {
    return cookieListeners;
  }  
}
