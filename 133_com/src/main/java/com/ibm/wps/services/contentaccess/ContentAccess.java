package com.ibm.wps.services.contentaccess;

import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The ContentAccess class allows callers to fetch remote
 * resources. It delegates to the ContentAccessService
 * portlet service if available.
 * 
 */
public class ContentAccess {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static ContentAccessService service;
	
	private static void loadService() {
		// Once found, the service is never looked up again. While lookup fails, it is retried on
		// every call.
		if(service!=null) return;
		// Any Throwable from the registry is swallowed, so a failed lookup only leaves service
		// null and triggers the fallback.
		try {
			service = (ContentAccessService)PortletServiceRegistry.getPortletService(ContentAccessService.class);
		} catch(Throwable t) {
			// service not available; plain URL access is used instead
		}
	}
		
/**
 * Retrieves the remote resource for the specified URL
 * and returns it as a URL object.
 * 
 * @param url The URL string for the resource to fetch.
 * @return A URL object for the fetched resource.
 */
	public static URL getURL(
		String url) throws java.io.IOException {
        loadService();
				
		if (service != null){    
			return service.getURL(url);
		}  else {
			// A malformed string throws MalformedURLException, which is an IOException.
			return new URL(url);		
		}
	}
	
/**
 * Retrieves the remote resource for the specified URL
 * and returns it as a InputStream object.
 * 
 * @param url The URL string for the resource to fetch.
 * @return A InputStream object for the fetched resource.
 */
	public static InputStream getInputStream(
		String url) throws IOException {
        loadService();
				
		if (service != null){    
			return service.getInputStream(url);
		} else {
			// The caller owns the returned stream and must close it.
			return new URL(url).openStream();
		}
	}	
}
