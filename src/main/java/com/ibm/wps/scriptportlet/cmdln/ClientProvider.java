package com.ibm.wps.scriptportlet.cmdln;

import java.net.URI;

import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Provides functionality to get and configure HTTP clients.
 *
 */

public interface ClientProvider 
{
	/**
	 * Gets a fully initialized HTTP client instance configured with all necessary
	 * producers and consumers, but which is also not yet set up for authentication.
	 *  
	 * @param uri the URI of the service the client will talk to
	 * @return a new HTTP client
	 * @throws Exception 
	 */
	public CloseableHttpClient getClient(URI uri) throws Exception;
}
