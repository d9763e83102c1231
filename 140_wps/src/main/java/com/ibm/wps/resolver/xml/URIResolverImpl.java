package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.URIResolver;
import com.ibm.utilities.net.uri.URIFactory;
import com.ibm.utilities.net.uri.UriUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This simple implementation of the URIResolver is a BaseURI container.
 */
public class URIResolverImpl implements URIResolver, URIFactory {
	protected static final String COPYRIGHT = //
	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + //
	"(C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users " + //
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //
	"Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = URIResolverImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * May be null: after the no-arg constructor, after clear, or when null is passed in.
	 */
	private URI baseURI;
	/**
	 * Starts as the UriUtils default factory; clear restores this default.
	 */
	private URIFactory uriFactory = UriUtils.getURIFactory();

	/**
	 * Construct a new URIResolverImpl object. Clients set the baseURI and
	 * factory by appropriate method calls.
	 */
	public URIResolverImpl() {
		super();
	}

	/**
	 * @param aBaseURI
	 */
	public URIResolverImpl(URI aBaseURI) {
		super();
		this.baseURI = aBaseURI;
	}

	/**
	 * Reset to original state
	 */
	public void clear() {
		// Returns both fields to the state left by the no-arg constructor.
		this.baseURI = null;
		this.uriFactory = UriUtils.getURIFactory();
	}

	/* (non-Javadoc)
	 * @see com.ibm.utilities.net.uri.URIFactory#createURI(java.lang.String)
	 */
	public URI createURI(final String aURI) throws URISyntaxException, IOException {
		// All createURI variants delegate to the current factory, so setURIFactory changes URI
		// creation as well as resolve.
		return uriFactory.createURI(aURI);
	}

	/* (non-Javadoc)
	 * @see com.ibm.utilities.net.uri.URIFactory#createURI(java.lang.String, java.lang.String)
	 */
	public URI createURI(final String aScheme, final String anSSP) throws URISyntaxException {
		return uriFactory.createURI(aScheme, anSSP);
	}

	/* (non-Javadoc)
	 * @see com.ibm.utilities.net.uri.URIFactory#createURI(java.net.URI)
	 */
	public URI createURI(final URI another) {
		return uriFactory.createURI(another);
	}

	/**
	 * Get the base URI for relative URIs
	 * 
	 * @return the base URI
	 */
	public URI getBaseURI() {
		return baseURI;
	}

	public URIFactory getURIFactory() {
		return uriFactory;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.xml.URIResolver#resolve(java.lang.String)
	 */
	public URI resolve(final String anHref) throws URISyntaxException, IOException {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "resolve(href)", new Object[] { baseURI, anHref });
		// Resolution is left to UriUtils against the current base, which may be null, using the
		// current factory.
		final URI uri = UriUtils.resolve(baseURI, anHref, uriFactory);
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "resolve(href)", uri);
		return uri;
	}

	/**
	 * Set the base URI for relative URIs
	 * 
	 * @param aBaseURI the base URI
	 */
	public void setBaseURI(URI aBaseURI) {
		this.baseURI = aBaseURI;
	}

	/**
	 * @param aURIFactory
	 */
	public void setURIFactory(final URIFactory aURIFactory) {
		// Replaces the factory used by createURI and resolve from the next call on.
		this.uriFactory = aURIFactory;
	}
}
