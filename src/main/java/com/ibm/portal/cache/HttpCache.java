package com.ibm.portal.cache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A Cache holding HTTPurlConnections.
 * 
 * @see java.net.HttpURLConnection
 *
 */
public interface HttpCache
{
	/**
	 * Returns a connection to the URL.
	 * @param url the url
	 * @return the connection
	 * @throws IOException
	 */
	public HttpURLConnection getConnection(URL url) throws IOException;
	/**
	 * Clears the cache.
	 */
	public void clear();
}
