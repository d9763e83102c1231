package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.service.PocURIFactory;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Custom resource URI creation.
 * 
 * Delegates to <code>com.ibm.utilities.net.uri.ResourceURI</code>.
 * 
 * @see PocURIFactory
 */
@Deprecated
public class ResourceURI extends com.ibm.utilities.net.uri.ResourceURI {

	/** Copyright. **/
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Deprecated.
	 * Constructs a new <code>URI</code> from the specified resource URI.
	 * 
	 * @param uri 				a valid resource URI.
	 * @return <code>URI</code>	the new URI.
	 * @throws URISyntaxException if the parsing failed.
	 * 
	 * @see java.net.URI
	 *
	 */
	@Deprecated
	public static URI newInstance(final String uri) throws URISyntaxException {
		// The qualified name is required. This static method hides the superclass's, so an
		// unqualified call would recurse without end.
		return com.ibm.utilities.net.uri.ResourceURI.newInstance(uri);
	}
	
	/**
	 * Deprecated
	 * Constructs a new <code>URI</code> from the specified resource URI.
	 * 
	 * @param uri 						a valid resource URI.
	 * @param aPocURIFactory			the URI factory.
	 * @return <code>URI</code>		the new URI.
	 * @throws URISyntaxException 		if the parsing failed.
	 * @throws IOException				if the request failed.
	 * 
	 * @see java.net.URI
	 *
	 */
	@Deprecated
	public static URI newInstance(final String uri, final PocURIFactory aPocURIFactory) throws URISyntaxException, IOException {
		// The qualified call reaches the superclass version. An unqualified one would call this
		// method again.
		return com.ibm.utilities.net.uri.ResourceURI.newInstance(uri, aPocURIFactory);
	}
}
