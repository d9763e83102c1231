package com.ibm.sdcommons.net.http;

/**
 * Performs the HTTP transaction or multiple consecutive transactions 
 * (redirection, re-authentication).
 * <br>
 * 
 * HttpClient does very basic work. This includes:
 * 1) execute a request passed as a {@link HttpClientArguments} instance
 * 2) return {@link HttpClientResult}
 * 3) handling of authentication:
 * 3.1) Basic and Digest authentication schemes only.
 * 3.2) handle CallbackHandler callbacks: PasswordCallback, NameCallback.
 * 3.3) Application should use CallbackHandler or may use HttpClientInterceptor to inject 
 * other than a basic scheme authentication procedure.
 * 4) handling of cookies: update HttpClientArguments.cookieManager (if available) and push cookies 
 * to following requests.
 * 5) I/O operations against HTTP(s) URLs: GET/POST/PUT/others
 * 6) upon successful completion of other services, handling of his internal events and 
 * performing final cleanup, the {@link HttpClient#release()} release() method must be called.
 *  
 * This interface does not expose the way of injecting new logic into its processing cycle or 
 * manipulating internal state. These features are delegated to {@link HttpClientInterceptor} 
 * instances and can be configured via either client or {@link HttpClientArguments} instances.
 * 
 *
 */
public interface HttpClient {
  /**
   * <i>Initiates</i> requested operation
   * The data/stream specified by a {@link HttpClientArguments} instance must be entirely delivered to 
   * the server either before or during the execution of this method. 
   * The returned result is not completed in the returned object but during its later processing.
   * After processing is finished using any of its data elements then release() method must be called 
   * against the HttpClient instance.
   * Exceptions: if any errors encountered
   * 
   * @param arguments set of connection parameters
   * @return result object which is more or less completed
   * @throws HttpClientException
   */
  HttpClientResult go(HttpClientArguments arguments) throws HttpClientException;
	
	/**
	 * <i>Initiates</i> requested operation
	 * This is a simpler API for getting data from a URL via a HTTP method. 
	 * The returned result is not completed in the returned object but during its later processing.
	 * After processing is finished using any of its data elements then release() method must be called 
   * against the HttpClient instance.
	 * Exception HttpClientException if any errors encountered. 
	 * 
	 * @param url URl of this operation
	 * @return result object which is more or less completed
	 * @throws HttpClientException
	 */
	HttpClientResult go(String url) throws HttpClientException;
	
	/**
	 * Release resources used by specified {@link HttpClientResult}.
	 * 
	 * @param hcr result instance
	 * @throws HttpClientException
	 */
	void release(HttpClientResult hcr) throws HttpClientException;
  
  /**
   * Release resources used by the whole client implementation.
   * 
   * @throws HttpClientException
   */
  void release() throws HttpClientException;
  
  /**
   * Adds new interceptor. After that it may be used by HttpClient operations. 
   * @param hci
   */
  void addClientInterceptor(HttpClientInterceptor hci);
  
  /**
   * Removes already added interceptor.
   * @param hci
   */
  void removeClientInterceptor(HttpClientInterceptor hci);
}
