package com.ibm.wps.scriptportlet.cmdln;

import java.net.URI;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;

public interface AuthHandler<C extends CloseableHttpClient> {

	/**
	 * Configures the HTTP clients so that subsequent GET and/or POST
	 * requests are made using the appropriate credentials, or cookies.
	 *
	 * @param client the HTTP client or in the case of cookie-based auth, 
	 * the client used to auth. to the inital REST endpoint
	 * @param defaultRequestConfig the request configuration to apply to any request made here
	 * @param context the global HTTP client context object which will be used
	 * to share credentials and cookies try getting cookies set by either the auth. process, or the
	 * handshake to the REST service
	 * @param uri the URI of the REST service
	 *
	 * @throws Exception
	 */
	public void doConfig(C client, RequestConfig defaultRequestConfig, HttpClientContext context, URI uri) throws Exception;

}
