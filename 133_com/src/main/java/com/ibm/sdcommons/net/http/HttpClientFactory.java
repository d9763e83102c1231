package com.ibm.sdcommons.net.http;

import com.ibm.sdcommons.discovery.DiscoveryContext;
import com.ibm.sdcommons.discovery.DiscoveryStrategy;
import com.ibm.sdcommons.discovery.DiscoveryStrategyFactory;

import java.net.InetSocketAddress;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HttpClientFactory is a factory API that enables applications to obtain implementations 
 * of HttpClients.
 *
 */
public abstract class HttpClientFactory {
  /** Preferred default factory class. */
  private static final String FACTORY_DEFAULT = 
      "com.ibm.sdcommons.net.http.impl.client.adapter.JdkHttpClientFactoryImpl";
    
  /** Vendor properties file for discovery. */
  private static final String[] FACTORY_PROPERTIES = new String[] { 
      "ibm-sdcommons.properties" };
  
  /**
   * Built once and shared by every discovery call. It pairs the default implementation class name
   * with the properties file list.
   */
  private static final DiscoveryContext FACTORY_DISCOVERY_CONTEXT = 
    new DiscoveryContext(FACTORY_DEFAULT, FACTORY_PROPERTIES);

  private static final Log Debug = LogFactory.getLog(HttpClientFactory.class);
  
  /**
   * Protected so instances come only from subclasses. Discovery creates them through their
   * no-argument constructor.
   */
  protected HttpClientFactory() {
    super();
  }

  /**
   * Obtain a new instance of an HttpClientFactory. This static method creates a new factory instance 
   * using the discovery mechanism. The discovery mechanism itself is located using the current context class loader.<p>
   * 
   * HttpClientFactory implementations shall provide a default constructor which is used to create 
   * the new instances.
   * @return HttpClientFactory factory instance, null if none available.
   */
  public static final HttpClientFactory newInstance() {
    // The context class loader can be null for some threads; it is passed on as is.
    return newInstance(Thread.currentThread().getContextClassLoader());
  }

  /**
   * Obtain a new instance of an HttpClientFactory using specified class loader.<p>
   * 
   * This static method creates a new factory instance using the discovery mechanism using the 
   * specified class loader. The discovery mechanism itself uses the same class loader.<p>
   * 
   * HttpClientFactory implementations must provide a default constructor which is used to create 
   * the new instances.
   * @param cl class loader used by the discovery mechanism and implementation class instantiation.
   * @return HttpClientFactory factory instance, null if none available.
   */
  public static final HttpClientFactory newInstance(ClassLoader cl) {
    // Discovery has two steps: first a strategy factory for this loader, then its strategy. A null
    // at either step makes the result null rather than an exception.
    DiscoveryStrategyFactory cloak = DiscoveryStrategyFactory.newInstance(cl);
    
    if (cloak != null) {
      // The same loader serves strategy lookup and factory instantiation.
      return newInstance(cloak.getStrategy(), cl);
    }
    return null;
  }

  /**
   * Obtain a new instance of an HttpClientFactory using specified discovery strategy.<p>
   * 
   * This static method creates a new factory instance using the discovery mechanism using the 
   * specified discovery strategy and the current context class loader.<p>
   * 
   * HttpClientFactory implementations must provide a default constructor which is used to create 
   * the new instances.
   * @param cloak discovery strategy to use.
   * @return HttpClientFactory factory instance, null if none available.
   */
  public static final HttpClientFactory newInstance(DiscoveryStrategy cloak) {
    // Uses the current thread's context class loader, as the no-argument newInstance does.
    return newInstance(cloak, Thread.currentThread().getContextClassLoader());
  }

  /**
   * Obtain a new instance of an HttpClientFactory using specified discovery strategy and specified class loader.<p>
   * 
   * This static method creates a new factory instance using the discovery mechanism using the 
   * specified discovery strategy and class loader.<p>
   * 
   * HttpClientFactory implementations must provide a default constructor which is used to create 
   * the new instances.
   * @param cloak discovery strategy to use.
   * @param cl class loader used by the discovery mechanism and implementation class instantiation.
   * @return HttpClientFactory factory instance, null if none available.
   */
  public static final HttpClientFactory newInstance(DiscoveryStrategy cloak, ClassLoader cl) {
    // A null strategy gives null, so callers must check the result before using it.
    if (cloak != null) {
      // The discovered object must be an HttpClientFactory subclass, or the cast throws
      // ClassCastException.
      return (HttpClientFactory)cloak.discover(HttpClientFactory.class, 
          FACTORY_DISCOVERY_CONTEXT, cl); 
    }
    return null;
  }

  /**
   * Create a new instance of an HttpClients<br/>
   * 
   * @return low-level http client instance.
   * @see HttpClient
   */
  public abstract HttpClient createHttpClient();

  /**
   * Create a new instance of an HttpClients<br/>
   * 
   * @return low-level http client instance.
   * @see HttpClient
   */
  public abstract HttpClient createHttpClient(boolean httpsTrustAll);

  /**
   * Create a new instance of an HttpClients<br/>
   * 
   * @return low-level http client instance.
   * @see HttpClient
   */
  public abstract HttpClient createHttpClient(int connectionTimeout, int readTimeout);

  /**
   * Create a new instance of an HttpClients<br/>
   * 
   * @return low-level http client instance.
   * @see HttpClient
   */
  public abstract HttpClient createHttpClient(InetSocketAddress proxyAddress, int proxyType);

  /**
   * Create a new instance of an HttpClients<br/>
   * 
   * @return low-level http client instance.
   * @see HttpClient
   */
  public abstract HttpClient createHttpClient(int connectionTimeout, int readTimeout,
      InetSocketAddress proxyAddress, int proxyType,
      boolean handlePostPut100Response);

  /**
   * Create a cookie manager instance with the given limits.
   * 
   * @return a CookieManager interface
   * @see HttpCookieManager
   */
  public abstract HttpCookieManager createCookieManager(
      int maxNumberOfCookies,
      int maxCookiesPerDomain,
      int maxCookieSize);

  /**
   * Create a cookie manager instance .
   * 
   * @return a CookieManager interface
   * @see HttpCookieManager
   */
  public abstract HttpCookieManager createCookieManager();

  /**
   * Create a HttpHeader instance . 
   * @return a HttpHeader interface
   * @see HttpHeaders
   */
  public abstract HttpHeaders createHttpHeaders();

  /**
   * Create a HttpHeader instance using a generic java map 
   * @return a HttpHeader interface
   * @see HttpHeaders
   */
  public abstract HttpHeaders createHttpHeaders(Map headerMap);
}
