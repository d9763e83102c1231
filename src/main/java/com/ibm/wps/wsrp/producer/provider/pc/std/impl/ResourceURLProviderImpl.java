/*
 * Builds the URL string for a portlet resource. The setters store a path unless it is null or
 * URLUtils reports it as a rewrite URL. toString encodes the stored path through the servlet
 * response and passes it to URLComposer, which writes the final resource URL into the buffer that
 * providerData supplies. When the path came from setFullPath, it is first prefixed with the
 * request's scheme, server name and port. A setter must run before toString, otherwise toString
 * returns an empty string.
 */
package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.wsrp.producer.provider.URLComposer;
import com.ibm.wps.wsrp.producer.provider.pc.impl.InformationProviderData;
import com.ibm.wps.wsrp.util.URLUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.services.information.ResourceURLProvider;

/**
 * Implementation of the ResourceURLProvider that builds resource URLs
 * through the URLComposer.
 */
public class ResourceURLProviderImpl implements ResourceURLProvider {


	// Copyright message
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(ResourceURLProviderImpl.class);
	private final HttpServletRequest servletRequest;
	private final HttpServletResponse servletResponse;
	private final URLComposer urlComposer;
	private final InformationProviderData providerData;
	/**
	 * Passed as the secure flag to createResourceURL for every URL this instance builds.
	 */
	private boolean isSecure;
	/**
	 * Stays null until a setter accepts a path. toString replaces it with the encoded form.
	 */
	private String url;
    /**
     * Only setFullPath sets this. setAbsoluteURL never clears it.
     */
    private boolean isFullPath;
   
	public ResourceURLProviderImpl(HttpServletRequest aServletRequest, HttpServletResponse aServletResponse, URLComposer urlComposer, InformationProviderData providerData, boolean secure) {
		if (logger.isLogging(112)) {
			logger.entry(112, "<init>");
		}
		servletRequest = aServletRequest;
		servletResponse = aServletResponse;
		isSecure = secure;
		this.urlComposer = urlComposer;
		this.providerData = providerData;
		if (logger.isLogging(112)) {
			logger.exit(112, "<init>");
		}
	}

	

	/**
	 * Rendered resource.
	 * 
	 * @param path Path/url that refers to the rendered resource.  The path can
	 * be relative or absolute.
	 */
	public void setAbsoluteURL(String path) {
		// A rejected path leaves any previously stored url unchanged.
		if ( ( path != null ) && !URLUtils.isRewriteURL(path) ) {
			url = path;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.apache.pluto.services.information.ResourceURLProvider#setFullPath(java.lang.String)
	 */
	public void setFullPath(String path) {
		if ( ( path != null ) && !URLUtils.isRewriteURL(path) ) {
			isFullPath = true;
			url = path;
		}
	}
	

	/**
	 * This method is called to assemble the URL location for the resource
	 */
	public String toString() {
		if (logger.isLogging(112)) {
			logger.entry(112, "toString()");
		}
		
		String result = "";
		// If no path was accepted, the result stays the empty string.
		if (url != null) {
			try {
				// The buffer is reset before each write, so earlier contents are discarded. Its
				// text is copied out with toString before the next reset.
				CharWriter out = providerData.getBuffer();
				// compute the url to use and write to out
				if (isFullPath) {
					out.reset(55 + url.length());
					getProtocolHostAndPort(out);
					out.write(url);
					url = servletResponse.encodeURL(out.toString());
				} else {
					url = servletResponse.encodeURL(url);
				}
				out.reset(110 + url.length());
				// If an IOException occurs here or above, it is logged and an empty string is
				// returned.
				urlComposer.createResourceURL(out, url, false, this.isSecure,null,null,null);
				result = out.toString();
			} catch (IOException ioe) {
				// log this error
				logger.text(100, "toString()", "Error when creating url for resource ="+url,ioe);
			}
		}
		
		if (logger.isLogging(112)) {
			logger.exit(112, "toString()", result);
		}
		return result;
	}
	

	/**
	 * @param out - Writer to write result into.
	 * 
	 * Assemble protocol (http or https)
	 *          host ( //servername )and (:port)
	 * 
	 */    
	private void getProtocolHostAndPort(CharWriter out) {
		if (logger.isLogging(112)) {
			logger.entry(112, "getProtocolHostAndPort()");
		}  
		String protocol = servletRequest.getScheme();
		
		if (logger.isLogging(112)) {
			logger.text(112, "getProtocolHostAndPort()","Scheme is ="+protocol);
		}
		
		// Any scheme that is not https, compared case-insensitively, is written as http.
		if ("https".equalsIgnoreCase(protocol)) {
			out.write("https");
		} else {
			out.write("http");
		}
		
		out.write("://");
		out.write(servletRequest.getServerName());

	
		// The port is always appended, including default ports, for example ":80".
		String port = String.valueOf(servletRequest.getServerPort());
		if (logger.isLogging(112)) {
			logger.text(112, "getProtocolHostAndPort()","Port is ="+port);
		}
		
		// Attach the port.
		if( port != null ) {
			out.write(":");
			out.write(port);
		}
		if (logger.isLogging(112)) {
			logger.exit(112, "getProtocolHostAndPort()");
		}
		
	}

}
