package com.ibm.wps.services.contentaccess;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Interface definition of the ContentAccess portlet service
 * allowing callers to fetch remote resources.
 * 
 */
public interface ContentAccessService {
/**
 * Retrieves the remote resource for the specified URL
 * and returns it as a URL object.
 * 
 * @param url The URL string for the resource to fetch.
 * @return A URL object for the fetched resource.
 */
	public URL getURL(
		String url) throws java.io.IOException;
	
/**
 * Retrieves the remote resource for the specified URL
 * and returns it as a InputStream object.
 * 
 * @param url The URL string for the resource to fetch.
 * @return A InputStream object for the fetched resource.
 */
	public InputStream getInputStream(
		String url) throws IOException;	
	
}
