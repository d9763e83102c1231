/*
 * Adapts a PocURIFactory to the URIFactory interface. Each of the three createURI overloads passes
 * its arguments straight to the wrapped factory and returns its result and exceptions unchanged.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.utilities.net.uri.URIFactory;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class URIFactoryOnPocURIFactory implements URIFactory {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/**
	 * Assigned once in the constructor without a null check. A null argument fails with a
	 * NullPointerException on the first createURI call.
	 */
	private final PocURIFactory pocFactory;

	public URIFactoryOnPocURIFactory(PocURIFactory aPocFactory) {
		this.pocFactory = aPocFactory;
	}

	@Override
	public URI createURI(final String uri) throws URISyntaxException, IOException {
		return pocFactory.createURI(uri);
	}

	@Override
	public URI createURI(final String scheme, final String schemeSpecificPart) throws URISyntaxException {
		return pocFactory.createURI(scheme, schemeSpecificPart);
	}

	@Override
	public URI createURI(final URI uri) {
		return pocFactory.createURI(uri);
	}

}
