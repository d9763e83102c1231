package com.ibm.sdcommons.net.http;

import com.ibm.wps.vwat.servlet.utils.BytePool;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.LinkedList;
import java.util.List;

import javax.security.auth.callback.CallbackHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wraps server request arguments. For each request, one of these
 * objects stores any non-parametric state that is needed by
 * the client for encoding the arguments and generating
 * the raw request and reading the response.
 * <p>Default client flags are {@link #DEFAULT_CLIENT_FLAGS}.
 * <p>Default proxy type is -1. Default proxy address is null.
 * <p>Default connection timeout and read timeout is {@link #DEFAULT_TIMEOUT}.
 * <p>Default value for the maximum number of redirections is {@link #DEFAULT_MAX_REDIRECTS}.
 * <p>Default authentication handler is null.
 * @see HttpClientResult 
 */
public class HttpClientArguments
{
    private static final Log Debug = LogFactory.getLog(HttpClientArguments.class);

    /**
     * Mask for the 303 compatibility mode.
     * The flag is turned on by default.
     */
    public static final int F_303_COMPATIBILITY = 0x01;

    /**
     * Mask for using the {@code 100 Continue} server response code.
     */
    public static final int F_USE_100_CONTINUE = 0x02;

    /**
     * Mask for dealing with the case when the server fires the 
     * {@code 100 Continue} response although the client does not
     * use {@code 100 Continue} protocol. The flag is turned on by default.
     */
    public static final int F_HANDLE_POSTPUT_100_RESPONSE = 0x04;

    /**
     * Combination of default flags values. Currently, equals to 
     * F_303_COMPATIBILITY | F_HANDLE_POSTPUT_100_RESPONSE.
     */
    public static final int DEFAULT_CLIENT_FLAGS = 0x05;

    /**
     * Default maximum number of redirections the HTTP client should follow.
     * <p>By default, 0 redirection is permitted.
     */
    public static final int DEFAULT_MAX_REDIRECTS = 0;

    /**
     * Default connection timeout and read timeout.
     * <p>By default, timeout value is 15000 ms.
     */
    public static final int DEFAULT_TIMEOUT = 15000;

    /**
     * Use HTTP proxy. This value is used to specify the type of proxy.
     */
    public static final int HTTP_PROXY = 0;

    /**
     * Use SOCKS proxy. This value is used to specify the type of proxy.
     */
    public static final int SOCKS_PROXY = 1;
           
    /**
     * Only url, method, data, the timeouts, redirects, flags, proxy, auth handler and cookie
     * manager come from constructors. The stream, content type, headers and byte pool stay null
     * until their setters are called.
     */
    private URI url;
    private String method;
    private byte[] data;
    private InputStream stream;
    private String contentType;
    private HttpHeaders headers;
    private int connectionTimeout;
    private int readTimeout;
    /**
     * Defaults to 0, so redirects are not followed unless setMaxRedirects raises it.
     */
    private int maxRedirects;
    private int flags;
    private InetSocketAddress proxyAddress;
    /**
     * The default -1 matches neither HTTP_PROXY (0) nor SOCKS_PROXY (1) and comes with a null
     * proxy address.
     */
    private int proxyType;
    private CallbackHandler authCallbackHandler;
    private HttpCookieManager cookieManager;
    private List interceptors;
    private List cookieListeners;
    private BytePool pool;
    
    /**
     * Creates new HTTP client request arguments for sending a GET request
     * without any additional headers to a given URI.
     * @param url URI to send the request to
     */
    public HttpClientArguments(URI url)
    {
        // A GET with no body that takes every default of the three-argument constructor.
        this(url, "GET", null);
    }
    
    /**
     * Creates new HTTP client request arguments for sending a request
     * without any additional headers.
     * @param url URI to send the request to
     * @param method HTTP request method
     * @param data data bytes to insert into the request
     */
    public HttpClientArguments(URI url, String method, byte[] data)
    {
        // Defaults are 15000 ms for both timeouts, no redirects, flags 0x05 (303 compatibility
        // plus handling of an unexpected 100 response), proxy type -1 with no address, and no auth
        // handler or cookie manager.
        this(url, method, data, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, 
             DEFAULT_MAX_REDIRECTS, DEFAULT_CLIENT_FLAGS, null, -1, null, null);
    }
    
    /**
     * Creates new HTTP client request arguments for sending a request
     * without any additional headers to a given URI.
     * @param url URI to send the request to
     * @param method HTTP request method
     * @param data data bytes to insert into the request
     * @param connectionTimeout connection timeout value
     * @param readTimeout read timeout value
     * @param maxRedirects maximum number of allowed redirections
     * @param flags client flags
     * @param proxyAddress IP address of proxy
     * @param proxyType type of proxy
     * @param cookieManager cookie manager
     * @param authCallbackHandler authentication handler
     */
    public HttpClientArguments(URI url, String method, byte[] data, 
                               int connectionTimeout, int readTimeout, int maxRedirects,
                               int flags, InetSocketAddress proxyAddress, int proxyType, 
                               CallbackHandler authCallbackHandler, HttpCookieManager cookieManager)
    {
        this.url = url;
        this.method = method;
        this.data = data;
        // Headers always start null, so anything reading getHeaders must cope with null until
        // setHeaders is called.
        this.headers = null;
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
        this.maxRedirects = maxRedirects;
        this.flags = flags;
        this.proxyAddress = proxyAddress;
        this.proxyType = proxyType;
        this.authCallbackHandler = authCallbackHandler;
        this.cookieManager = cookieManager;
        // Each instance gets its own lists, so registering an interceptor or listener on one
        // request never affects another.
        this.interceptors = new LinkedList();
        this.cookieListeners = new LinkedList();
    }

    /**
     * Returns the URI for the requested resource.
     * @return URI for the requested resource
     */
    public URI getUrl()
    {
        return url;
    }
    
    /**
     * Returns HTTP method of this client request. 
     * @return HTTP method of this client request 
     */
    public String getMethod()
    {
        return method;
    }
    
    /**
     * Returns byte array for the request body.
     * @return Raw data to send as body of the request
     * @see #getInputStream()
     */
    public byte[] getData()
    {
        // Returns the stored array itself, so changes made by the caller show up in the request
        // body.
        return data;
    }

    /**
     * Returns the HTTP headers object for this request.
     * @return HTTP headers object for this request
     */
    public HttpHeaders getHeaders()
    {
        return headers;
    }
    
    /**
     * Returns the connection timeout value in milliseconds.
     * @return Connection timeout value in milliseconds
     */
    public int getConnectionTimeout()
    {
        return connectionTimeout;
    }
    
    /**
     * Returns the read timeout value in milliseconds.
     * @return Read timeout value in milliseconds
     */
    public int getReadTimeout()
    {
        return readTimeout;
    }
    
    /**
     * Returns the IP address of the proxy. 
     * @return IP address of the proxy
     */
    public InetSocketAddress getProxyAddress()
    {
        return proxyAddress;
    }
    
    /**
     * Returns the type of the proxy.
     * @return Type of the proxy
     */
    public int getProxyType()
    {
        return proxyType;
    }
    
    /**
     * Returns the object used for dealing with authentication.
     * @return Object used for dealing with authentication
     */
    public CallbackHandler getAuthCallbackHandler()
    {
        return authCallbackHandler;
    }
    
    /**
     * Returns the object used for cookie management.
     * @return Object used for cookie management
     */
    public HttpCookieManager getCookieManager()
    {
        return cookieManager;
    }
    
    /**
     * Returns the client flags held by this client arguments object.
     * @return Client flags held by this client arguments object
     */
    public int getFlags()
    {
        return flags;
    }
    
    /**
     * Returns the maximum number of allowed redirections.
     * @return Maximum number of allowed redirections
     */
    public int getMaxRedirects()
    {
        return maxRedirects;
    }
    
    /**
     * Returns the input stream for the body of this request.
     * @return The input stream for the body of this request, or null, if no input
     * stream is set for this request
     */
    public InputStream getInputStream()
    {
        // Null unless setInputStream was called.
        return stream;
    }
    
    /**
     * Returns the content type of the data that this object provides
     * to be included in the request.
     * @return The content type of the data that this object provides
     * to be included in the request
     */
    public String getContentType()
    {
        return contentType;
    }
    
    /**
     * Returns the byte pool that should be used by the http client implementation.
     * The default is null.
     * @return the byte pool
     */
    public BytePool getBytePool()
    {
        return pool;
    }

    /**
     * Sets the callback handling authentication.
     * @param authCallbackHandler callback handler
     */
    public void setAuthCallbackHandler(CallbackHandler authCallbackHandler)
    {
        this.authCallbackHandler = authCallbackHandler;
    }
    
    /**
     * Sets the timeout for connecting.
     * @param connectionTimeout Timeout for initialization of connection
     */
    public void setConnectionTimeout(int connectionTimeout)
    {
        this.connectionTimeout = connectionTimeout;
    }

    /**
     * Sets the object that handles cookies.
     * @param cookieManager cookie manager
     */
    public void setCookieManager(HttpCookieManager cookieManager)
    {
        // The manager is stored by reference and shared, so several requests given the same
        // manager see each other's cookies.
        this.cookieManager = cookieManager;
    }
    
    /**
     * Sets the raw data to send as body of the request.
     * @param data raw data for the body of the request
     */
    public void setData(byte[] data)
    {
        // Stores the reference without copying.
        this.data = data;
    }
    
    /**
     * Sets client flags.
     * @param flags client flags
     * @see #F_303_COMPATIBILITY
     * @see #F_USE_100_CONTINUE
     * @see #F_HANDLE_POSTPUT_100_RESPONSE
     */
    public void setFlags(int flags)
    {
        // Replaces all flags, including the defaults. To add one bit, OR it into getFlags(); for
        // example, 0x05 | F_USE_100_CONTINUE gives 0x07.
        this.flags = flags;
    }
    
    /**
     * Sets the maximum number of allowed redirections.
     * @param maxRedirects Maximum number of allowed redirections.
     */
    public void setMaxRedirects(int maxRedirects)
    {
        this.maxRedirects = maxRedirects;
    }
    
    /**
     * Sets HTTP method.
     * @param method HTTP method
     */
    public void setMethod(String method)
    {
        this.method = method;
    }
    
    /**
     * Sets the IP address of a proxy server.
     * @param proxyAddress IP address of a proxy server
     */
    public void setProxyAddress(InetSocketAddress proxyAddress)
    {
        this.proxyAddress = proxyAddress;
    }
    
    /**
     * Sets the type of the proxy.
     * @param proxyType Type of the proxy
     */
    public void setProxyType(int proxyType)
    {
        this.proxyType = proxyType;
    }
    
    /**
     * Sets the timeout for reading.
     * @param readTimeout Timeout for reading
     */
    public void setReadTimeout(int readTimeout)
    {
        this.readTimeout = readTimeout;
    }
    
    /**
     * Sets the URI.
     * @param url URI
     */
    public void setUrl(URI url)
    {
        this.url = url;
    }
    
    /**
     * Sets the HTTP headers object for this request.
     * @param headers HTTP headers object for this request
     */
    public void setHeaders(HttpHeaders headers)
    {
        this.headers = headers;
    }

    /**
     * Sets the input stream for the body of this request.
     * @param stream input stream for the body of this request
     * @see #setContentType(String)
     * @see #getInputStream()
     */
    public void setInputStream(InputStream stream)
    {
        this.stream = stream;
    }

    /**
     * Sets the content type of the data that this object provides
     * to be included in the request.
     * @param c The content type of the data that this object provides
     * @see #setInputStream(InputStream)
     */
    public void setContentType(String c)
    {
        this.contentType = c;
    }
    
    /**
     * Sets the byte pool to use for the http call.
     * @param pool byte pool to use
     */
    public void setBytePool(BytePool pool)
    {
        this.pool = pool;
    }

    /**
    * Adds a client interceptor for this client request.
     * @param interceptor client interceptor to add
     */
    public void addClientInterceptor(HttpClientInterceptor interceptor)
    {
        // No duplicate check, so adding the same interceptor twice registers it twice. Removal
        // takes out only the first matching entry.
        interceptors.add(interceptor);
    }
    
    /**
    * Removes a client interceptor.
     * @param interceptor client interceptor to remove
     */
    public void removeClientInterceptor(HttpClientInterceptor interceptor)
    {
        interceptors.remove(interceptor);
    }
    
    /**
    * Returns all registered interceptors. The interceptors are returned as a 
    * typed array of {@link HttpClientInterceptor}. 
     * @return registered interceptors as a typed array
     */
    public HttpClientInterceptor[] getInterceptors()
    {
        // A new array in insertion order on every call; changing it leaves the registered list as
        // it is.
        HttpClientInterceptor[] clis = new HttpClientInterceptor[interceptors.size()];
        return (HttpClientInterceptor[]) interceptors.toArray(clis); 
    }
    
    /**
     * Adds a client cookie listener for this client request.
     * @param cookieListener client cookie listener to add
     */
    public void addCookieListener(HttpClientCookieListener cookieListener)
    {
        cookieListeners.add(cookieListener);
    }
    
    /**
    * Removes a client cookie listener.
     * @param cookieListener client cookie listener to remove
     */
    public void removeCookieListener(HttpClientCookieListener cookieListener)
    {
        cookieListeners.remove(cookieListener);
    }
    
    /**
    * Returns all registered listeners. The listeners are returned as a 
    * typed array of {@link HttpClientCookieListener}. 
     * @return registered listeners as a typed array
     */
    public HttpClientCookieListener[] getCookieListeners()
    {
        // A new array in insertion order on every call; changing it leaves the registered
        // listeners as they are.
        HttpClientCookieListener[] clls = new HttpClientCookieListener[cookieListeners.size()];
        return (HttpClientCookieListener[]) cookieListeners.toArray(clls); 
    }
}
