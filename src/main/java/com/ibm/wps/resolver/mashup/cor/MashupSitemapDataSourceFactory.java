/*
 * Builds data sources for mashup URIs by testing each URI in a fixed order. The exact sitemap XSD
 * URI gets a shared static source. A "cxml/" scheme-specific part goes to the compressed-sitemap
 * source, and a "huffman/" part is rewritten as a "huffman:" URI. Any other URI is parsed as a
 * MashupURI, and its embedded URI is handed to the parent factory. URI-syntax and SAX failures are
 * rethrown as IOException subclasses, so callers deal only with the declared IOException.
 */
package com.ibm.wps.resolver.mashup.cor;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.mashup.uri.MashupURI;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.mashup.MashupDataSourceFactory;
import com.ibm.wps.resolver.mashup.MashupSitemapXsdDataSource;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Extends {@link MashupDataSourceFactory} to serve the sitemap.xsd and the compressed and
 * huffman sitemap URIs, and passes other mashup URIs to the parent factory.
 * 
 *
 */
public class MashupSitemapDataSourceFactory
		extends MashupDataSourceFactory
		implements com.ibm.portal.resolver.mashup.uri.Constants
{
	private static final String		COMPRESSED_PREFIX		= "cxml" + "/";

	private static final String		HUFFMAN_PREFIX			= "huffman" + "/";

	protected static final String	COPYRIGHT				= "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	private static final String		LOG_CLASS				= MashupSitemapDataSourceFactory.class.getName();

	private static final Logger		LOGGER					= Logger.getLogger(LOG_CLASS);

	private static final Level		LOG_LEVEL				= Level.FINER;

	/**
	 * Creates the factory from the provided dependencies.
	 * 
	 * @param aDeps
	 * @see MashupDataSourceFactory#MashupDataSourceFactory(ContentOperationsRegistryDependencies)
	 */
	public MashupSitemapDataSourceFactory(
			final ContentOperationsRegistryDependencies aDeps)
	{
		super(aDeps);
	}

	/**
	 * Creates the factory from the provided parameters.
	 * 
	 * @param aParams
	 * @see Parameters
	 */
	public MashupSitemapDataSourceFactory(
			final Parameters aParams)
	{
		super(aParams);
	}

	/**
	 * Tests the decoded scheme-specific part, so percent-escapes are resolved before the prefix
	 * check, unlike isHuffmanURI, which tests the raw form.
	 */
	private final boolean isCompressedURI(
			final URI aURI)
	{
		return aURI.getSchemeSpecificPart().startsWith(
				COMPRESSED_PREFIX);
	}

	private final boolean isHuffmanURI(
			final URI aURI)
	{
		// The raw form keeps the encoded data after the prefix intact, because newSource cuts that
		// same raw string to rebuild the huffman URI.
		return aURI.getRawSchemeSpecificPart().startsWith(
				HUFFMAN_PREFIX);
	}

	private final boolean isSitemapURI(
			final URI aURI)
	{
		assert aURI != null;

		// Whole-URI equality, so a URI that differs only by a query or fragment does not match.
		return MASHUP_SITEMAP_XSD_URI_V1.equals(aURI);
	}

	@Override
	public DataSource newSource(
			final URI aURI,
			final String aVerb,
			final Map<String, String[]> aParameters,
			final Context aContext) throws IOException
	{
		final DataSource _result;
		final boolean log = LOGGER.isLoggable(LOG_LEVEL);

		if (log)
			LOGGER.entering(LOG_CLASS, "newSource(uri, verb, params, ctx)", new Object[]{aURI, aVerb, MapHelper.toString(aParameters), aContext.getClass()});

		try
		{
			// The sitemap test runs first, so the XSD URI never reaches the prefix tests.
			if (this.isSitemapURI(aURI))
			{
				// Just the static .xsd.
				_result = MashupSitemapXsdDataSource.SINGLETON;
			}
			else
			{
				// Assigned inside the last else-if condition, so a MashupURI is parsed only when
				// neither prefix matched.
				final MashupURI _u;

				if (this.isCompressedURI(aURI))
				{
					// Compressed sitemap URI.
					_result = this.newMashupSitemapUriDataSource(aURI);
				}
				else if (this.isHuffmanURI(aURI))
				{
					// Rebuild the data after the prefix as a huffman: URI.
					final String _data = aURI.getRawSchemeSpecificPart().substring(HUFFMAN_PREFIX.length());

					if (log)
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSource(uri, verb, params, ctx)", "Data [{0}].", _data);

					// Example: mashup:huffman/XYZ has the raw part huffman/XYZ; cutting the
					// 8-character prefix leaves XYZ, which becomes huffman:XYZ.
					_result = this.newMashupHuffmanSitemapUriDataSource(new URI("huffman:" + _data));
				}
				else if ((_u = new MashupURI(aURI)).getURI() != null)
				{
					// Delegate the embedded URI to the parent factory.
					_result = super.newSource(_u.getURI(), aVerb, aParameters, aContext);
				}
				else
				{
					// No embedded URI available.
					_result = null;

					if (log)
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSource(uri, verb, params, ctx)", "No POC URI available.");
				}
			}
		}
		catch (final URISyntaxException _x)
		{
			// Covers malformed input such as data that cannot form a valid huffman URI, surfaced
			// as an IOException subtype.
			throw new URISyntaxIOException(_x);
		}
		catch (final SAXException _x)
		{
			// SAX failures from building the sitemap sources are wrapped the same way to fit the
			// IOException signature.
			throw new SAXIOException(_x);
		}

		if (log)
			LOGGER.exiting(LOG_CLASS, "newSource(uri, verb, params, ctx)", _result);

		return _result;
	}
}
