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
 * 
 * This class wraps access arguments required by {@link HttpClient} go() method to complete 
 * the operation. 
 * It also provides access to collections of {@link HttpClientCookieListener} and 
 * {@link HttpClientInterceptor} interfaces set up by an application. These collections are 
 * then used by HttpClient to notify listeners when processing logic reaches well-known points.
 * 
 * It is possible to use arguments from one operation to trigger the next operation. This doesn't 
 * have to force this operation to execute, it merely allows to copy the most of the data and use 
 * it for another operation. 
 * To enable such reasoning, the main URL can be changed by setting result URL.
 * 
 *
 */
public class HttpClientArguments
{
  private static final Log Debug = LogFactory.getLog(HttpClientArguments.class);
  /**
   * Flag: 303 compatibility.
   */
  public static final int F_303_COMPATIBILITY = 0x1;
  /**
   * Flag: use "100-continue".
   */
  public static final int F_USE_100_CONTINUE = 0x2;
  /**
   * Flag: handle a 100 response to a PUT/POST request.
   */
  public static final int F_HANDLE_POSTPUT_100_RESPONSE = 0x4;
  /**
   * Default flags
   */
  public static final int DEFAULT_CLIENT_FLAGS = F_303_COMPATIBILITY | F_HANDLE_POSTPUT_100_RESPONSE;
  /**
   * Default number of redirects (0).
   */
  public static final int DEFAULT_MAX_REDIRECTS = 0;
  /**
   * Default timeouts (15 seconds for each of connection and read).
   */
	public static final int DEFAULT_TIMEOUT = 15000;
	/**
	 * Proxy type: HTTP.
	 */
	public static final int HTTP_PROXY = 0;
	/**
	 * Proxy type: SOCKS.
	 */
	public static final int SOCKS_PROXY = 1;
    
	/**
	 * The URL can be replaced through setUrl, so these arguments can be reused for a follow-up
	 * request.
	 */
	private URI url;
	private String method;
	/**
	 * The body can be given as bytes here or as a stream below; both fields are kept exactly as
	 * set.
	 */
	private byte[] data;
	private InputStream stream;
	private String contentType;
	/**
	 * Starts as null in every constructor and changes only through setHeaders.
	 */
	private HttpHeaders headers;
	// timeouts...
	private int connectionTimeout;
	/**
	 * Both timeouts are in milliseconds, with DEFAULT_TIMEOUT at 15000 each.
	 */
	private int readTimeout;
	// redirects...
	private int maxRedirects;
	// flags...
	private int flags;
	// proxy...
	private InetSocketAddress proxyAddress;
	/**
	 * Holds HTTP_PROXY or SOCKS_PROXY. The shorter constructors pass -1 together with a null proxy
	 * address.
	 */
	private int proxyType;
	// auth CallbackHandler...
	private CallbackHandler authCallbackHandler;
	// cookie manager...
	private HttpCookieManager cookieManager;
  /**
   * No constructor sets this, so it stays null until setBytePool is called.
   */
  private BytePool pool;

	// interceptor lists
	private List interceptors;
	/**
	 * Both lists are created per instance and are never null. LinkedList is not synchronized.
	 */
	private List cookieListeners;

	public HttpClientArguments(URI _url)
	{
		// Defaults to GET with no body.
		this(_url, "GET", null);
	}
	
	public HttpClientArguments(
			URI _url, 
			String _method, 
			byte[] _data)
	{
		// Defaults are 15000 ms for each timeout, 0 redirects, flags 0x1 | 0x4 = 0x5, no proxy
		// (-1), and no callback handler or cookie manager.
		this(
				_url, 
				_method, 
				_data,
				DEFAULT_TIMEOUT, 
				DEFAULT_TIMEOUT, 
				DEFAULT_MAX_REDIRECTS, 
				DEFAULT_CLIENT_FLAGS, 
				null, 
				-1, 
				null, 
				null);
	}

	public HttpClientArguments(
			URI _url, 
			String _method, 
			byte[] _data, 
			int _conTimeout,
			int _readTimeout,
			int _maxRedirects,
			int _flags,
			InetSocketAddress _proxyAddress, 
			int _proxyType, 
			CallbackHandler chandler,
			HttpCookieManager chcm )
	{
		url = _url;
		method = _method;
		data = _data;
		
		headers = null;
		// timeouts...
		connectionTimeout = _conTimeout;
		readTimeout = _readTimeout;
		// redirects...
		maxRedirects = _maxRedirects;
		// client flags...
		flags = _flags;
		// proxy...
		proxyAddress = _proxyAddress;
		proxyType = _proxyType;
		// auth CallbackHandler...
		authCallbackHandler = chandler;
		// cookies...
		cookieManager = chcm;
		// interceptors
		interceptors = new LinkedList();
		// cookie listeners
		cookieListeners = new LinkedList();
	}

	public URI getUrl() { return url; }
	public String getMethod() { return method; }
	/**
	 * Returns the stored array itself, so a caller's changes to it affect the request body.
	 */
	public byte[] getData() { return data; }
	public HttpHeaders getHeaders() { return headers; }
	public int getConnectionTimeout() { return connectionTimeout; }
	public int getReadTimeout() { return readTimeout; }
	public InetSocketAddress getProxyAddress() { return proxyAddress; }
	public int getProxyType() { return proxyType; }
	public CallbackHandler getAuthCallbackHandler() {
	  return authCallbackHandler;
	}
	  
	public HttpCookieManager getCookieManager() { return cookieManager; }
	public int getFlags() { return flags; }
	public int getMaxRedirects() { return maxRedirects; }
    public InputStream getInputStream() { return stream; }
    public String getContentType() { return contentType; }
    public BytePool getBytePool() { return pool; }
	
	public void setAuthCallbackHandler(CallbackHandler authCallbackHandler) {
	  this.authCallbackHandler = authCallbackHandler;
	}
	
	public void setConnectionTimeout(int connectionTimeout) {
	  this.connectionTimeout = connectionTimeout;
	}
	
	/**
	 * One cookie manager may be shared by several argument objects; the form interceptor passes
	 * the dialog's manager this way.
	 */
	public void setCookieManager(HttpCookieManager cookieManager) {
	  this.cookieManager = cookieManager;
	}
	
	public void setData(byte[] data) {
	  this.data = data;
	}
	
	public void setFlags(int flags) {
	  this.flags = flags;
	}
	
	public void setMaxRedirects(int maxRedirects) {
	  this.maxRedirects = maxRedirects;
	}
	
	public void setMethod(String method) {
	  this.method = method;
	}
	
	public void setProxyAddress(InetSocketAddress proxyAddress) {
	  this.proxyAddress = proxyAddress;
	}
	
	public void setProxyType(int proxyType) {
	  this.proxyType = proxyType;
	}
	
	public void setReadTimeout(int readTimeout) {
	  this.readTimeout = readTimeout;
	}
	
	public void setUrl(URI uri) { this.url = uri; }
	
	public void setHeaders(HttpHeaders headers) { this.headers = headers; }
	
    public void setInputStream(InputStream is) { this.stream = is; }
    
    public void setContentType(String s) { this.contentType = s; }
    
    public void setBytePool(BytePool pool) { this.pool = pool; }
    
	public void addClientInterceptor(HttpClientInterceptor hci) {
	  // Adding the same interceptor twice registers it twice.
	  interceptors.add(hci);
	}

	public void removeClientInterceptor(HttpClientInterceptor hci) {
	  // LinkedList.remove drops only the first equal entry.
	  interceptors.remove(hci);
	}
	
	/**
	 * Returns a new array in insertion order, so changing the array does not change the registered
	 * list.
	 */
	public HttpClientInterceptor[] getInterceptors() {
	  HttpClientInterceptor[] result = new HttpClientInterceptor[interceptors.size()];
	  
	  return (HttpClientInterceptor[])interceptors.toArray(result);
	}

	public void addCookieListener(HttpClientCookieListener hccl) {
	  cookieListeners.add(hccl);
	}
	
	public void removeCookieListener(HttpClientCookieListener hccl) {
	  cookieListeners.remove(hccl);
	}
  
	/**
	 * Returns a new array in insertion order, separate from the internal list.
	 */
	public HttpClientCookieListener[] getCookieListeners() {
	  HttpClientCookieListener[] result = new HttpClientCookieListener[cookieListeners.size()];
    
    return (HttpClientCookieListener[])cookieListeners.toArray(result);
  }
}
