package com.ibm.sdcommons.net.http;

import com.ibm.sdcommons.discovery.DiscoveryContext;
import com.ibm.sdcommons.discovery.DiscoveryStrategy;
import com.ibm.sdcommons.discovery.DiscoveryStrategyFactory;

import java.net.InetSocketAddress;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory for creating new HTTP clients.
 */
public abstract class HttpClientFactory
{
    /**
     * Passed to discovery as the default implementation class name. The class is referenced only
     * by name, so this package has no compile-time dependency on it.
     */
    private static final String FACTORY_DEFAULT = 
        "com.ibm.sdcommons.net.http.impl.client.adapter.JdkHttpClientFactoryImpl";
    
    /**
     * Property file names handed to the discovery context along with the default.
     */
    private static final String[] FACTORY_PROPERTIES = { "ibm-sdcommons.properties" };
    
    /**
     * Created once and shared by every newInstance call, so all discoveries use the same default
     * and property files.
     */
    private static final DiscoveryContext FACTORY_DISCOVERY_CONTEXT = new DiscoveryContext(
        FACTORY_DEFAULT, FACTORY_PROPERTIES);

    private static final Log Debug = LogFactory.getLog(HttpClientFactory.class);
	
    /**
     * Protected, so instances come only from discovery through newInstance or from subclasses.
     */
    protected HttpClientFactory() 
    {
    }

    /**
     * Creates a new instance of a HttpClientFactory.
     * In case of failure, the method returns null.
     *
     * @return New HttpClientFactory instance
     */
    public static final HttpClientFactory newInstance()
    {
        // Uses the current thread's context class loader, which is passed on even if it is null.
        return newInstance(Thread.currentThread().getContextClassLoader());
    }
    
    /**
     * Creates a new instance of a HttpClientFactory.
     * In case of failure, the method returns null.
     *
     * @param cl the classloader to use
     * @return New HttpClientFactory instance
     */
    public static final HttpClientFactory newInstance(ClassLoader cl)
    {
        // A missing strategy factory yields null rather than an exception, matching the documented
        // failure result.
        DiscoveryStrategyFactory factory = DiscoveryStrategyFactory.newInstance(cl);
        return (factory != null?
                newInstance(factory.getStrategy(), cl) : null);
    }
    
    /**
     * Creates a new instance of a HttpClientFactory using a discovery strategy.
     * In case of failure, the method returns null.
     * @param ds the discovery strategy to use for discovery
     *
     * @return New HttpClientFactory instance
     */
    public static final HttpClientFactory newInstance(DiscoveryStrategy ds)
    {
        // Same as the two-argument form, using the current thread's context class loader.
        return newInstance(ds, Thread.currentThread().getContextClassLoader());
    }

    /**
     * Creates a new instance of a HttpClientFactory using a discovery strategy.
     * In case of failure, the method returns null.
     * @param ds the discovery strategy to use for discovery
     * @param cl the classloader to use
     *
     * @return New HttpClientFactory instance
     */
    public static final HttpClientFactory newInstance(DiscoveryStrategy ds, ClassLoader cl)
    {
        // A null strategy gives null. The discovered object is cast, so anything that is not an
        // HttpClientFactory fails with ClassCastException.
        return (ds != null?
                (HttpClientFactory) ds.discover(HttpClientFactory.class, 
                                                FACTORY_DISCOVERY_CONTEXT, cl) : null);
    }

    /**
     * Creates an object for managing cookies 
     * with default limits.
     * @return Object for managing cookies
     */
    public abstract HttpCookieManager createCookieManager();

    /**
     * Creates an object for managing cookies 
     * with a maximum number of stored cookies, a maximum
     * number of stored cookies per hostname, and the maximum
     * total size of the cookies stored by the object.
     * @param maxcookies Maximum number of cookies
     * @param maxcookiesdomain Maximum number of stored cookies per hostname
     * @param maxcookiessize Maximum total size of stored cookies in bytes
     * @return Object for managing cookies
     */
    public abstract HttpCookieManager createCookieManager(int maxcookies, 
                                                          int maxcookiesdomain, 
                                                          int maxcookiessize);

    /**
     * Creates an empty HTTP headers object.
     * @return Empty HTTP headers object
     */
    public abstract HttpHeaders createHttpHeaders();

    /**
     * Creates a new HTTP headers object using an existing
     * map of headers.
     * @param map Existing headers
     * @return HTTP headers object
     */
    public abstract HttpHeaders createHttpHeaders(Map map);

    /**
     * Creates a HTTP client with timeout values equal
     * to {@link HttpClientArguments#DEFAULT_TIMEOUT} and
     * reusing the same underlying connection socket if possible.
     * @return New HTTP client
     * @see HttpClientArguments#DEFAULT_TIMEOUT
     */
    public abstract HttpClient createHttpClient();
    
    /**
     * Creates a HTTP client with timeout values equal
     * to {@link HttpClientArguments#DEFAULT_TIMEOUT}.
     * @param reuse Reuse underlying connection socket if possible
     * @return New HTTP client
     * @see HttpClientArguments#DEFAULT_TIMEOUT
     */
    public abstract HttpClient createHttpClient(boolean reuse);
    
    /**
     * Creates a HTTP client with given connection timeout and 
     * read timeout values and reusing the same 
     * underlying connection socket if possible.
     * @param conTimeout Timeout for initialization of connection
     * @param readTimeout Timeout for reading a complete server response
     * @return New HTTP client
     */
    public abstract HttpClient createHttpClient(int conTimeout, int readTimeout);
    
    /**
     * Creates a HTTP client that uses a proxy to send requests to servers.
     * @param address IP address of proxy
     * @param type Proxy type
     * @return New HTTP client
     */
    public abstract HttpClient createHttpClient(InetSocketAddress address, int type);

    /**
     * Creates a HTTP client that uses specified timeout values and a proxy.
     * @param conTimeout Timeout for initialization of connection
     * @param readTimeout Timeout for reading a complete server response
     * @param address IP address of proxy
     * @param proxyType Proxy type
     * @param reuse Reuse underlying connection socket if possible
     * @return New HTTP client
     */
    public abstract HttpClient createHttpClient(int conTimeout, int readTimeout, 
                                                InetSocketAddress address, int proxyType, 
                                                boolean reuse);

}
