/*
 * Picks the DataSource for a mashup sitemap request by looking only at the URI. The fixed sitemap
 * XSD URI gets a shared instance, and a scheme-specific part starting with cxml/ or huffman/ gets
 * a new sitemap URI source. Anything else is parsed as a MashupURI, and its inner URI is handed to
 * the parent factory. For the two prefixed forms the verb decides between a lookup source and a
 * content source. The checks run in this order, so the first match wins.
 */
package com.ibm.wps.resolver.mashup.cor;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.mashup.uri.Constants;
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

public class MashupSitemapDataSourceFactory extends MashupDataSourceFactory implements Constants {
	private static final String COMPRESSED_PREFIX = "cxml/"; //$NON-NLS-1$
	private static final String HUFFMAN_PREFIX = "huffman/"; //$NON-NLS-1$
	 
	protected static final String COPYRIGHT	=
	    "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
	  + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
	  + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	  + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	private static final String LOG_CLASS = MashupSitemapDataSourceFactory.class.getName();
	private static final Level	LOG_LEVEL = Level.FINER;
	private static final Logger	LOGGER = Logger.getLogger(LOG_CLASS);
	
	
	public MashupSitemapDataSourceFactory(ContentOperationsRegistryDependencies aDependencies) {
		super(aDependencies);
	}

	public MashupSitemapDataSourceFactory(Parameters aParameters) {
		super(aParameters);
	}

	/**
	 * Tests the decoded scheme-specific part, so a prefix written with an escaped slash such as
	 * cxml%2F still matches here.
	 */
	private final boolean isCompressedURI(URI aURI) {
		String ssp = aURI.getSchemeSpecificPart();
		return ssp.startsWith(COMPRESSED_PREFIX);
	}
	/**
	 * Unlike the cxml test, this reads the raw scheme-specific part, which is the same raw text
	 * the Huffman branch later slices.
	 */
	private final boolean isHuffmanURI(URI aUri) {
		String ssp = aUri.getRawSchemeSpecificPart();
		return ssp.startsWith(HUFFMAN_PREFIX);
	}
	
	/**
	 * Compares the whole URI with the constant through URI.equals, so any other URI, even one
	 * close to the XSD URI, falls through to the prefix checks.
	 */
	private final boolean isSitemapURI(URI aURI) {
		assert aURI != null;
		return MASHUP_SITEMAP_XSD_URI_V1.equals(aURI);
	}
	
	@Override
	public DataSource newSource(URI aURI, String aVerb, Map<String, String[]> aParams, Context aContext) throws IOException {
		boolean logMode = LOGGER.isLoggable(LOG_LEVEL);
		if (logMode) {
			LOGGER.entering(LOG_CLASS, "newSource(uri, verb, params, ctx)", //$NON-NLS-1$
					new Object[] { aURI, aVerb, MapHelper.toString(aParams), aContext.getClass() });
		}
		
		DataSource result = null;
		// Checked URISyntaxException and SAXException from any branch are rewrapped as
		// URISyntaxIOException and SAXIOException, which keeps the IOException-only signature; the
		// exiting log is then not written.
		try {
			if (isSitemapURI(aURI)) {
				result = MashupSitemapXsdDataSource.SINGLETON;
			}
			else if (isCompressedURI(aURI)) {
				result = isLookup(aVerb) ?
						newMashupSitemapUriLookupDataSource(aURI) :
						newMashupSitemapUriDataSource(aURI);
			}
			else if (isHuffmanURI(aURI)) {
				// Strips the prefix from the raw part, so a part of huffman/abc gives the stream
				// abc and the URI huffman:abc, with percent escapes kept as they appeared.
				String huffmanStream = aURI.getRawSchemeSpecificPart().substring(HUFFMAN_PREFIX.length());
				if (logMode)
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSource(uri, verb, params, ctx)", 
							"Data [{0}].", huffmanStream); //$NON-NLS-1$
				URI huffmanURI = new URI("huffman:" + huffmanStream); //$NON-NLS-1$
				// A lookup is built from the original URI, not from the rebuilt huffman: one.
				result = isLookup(aVerb) ?
						newMashupSitemapUriLookupDataSource(aURI) :
						newMashupHuffmanSitemapUriDataSource(huffmanURI);
			}
			else {
				MashupURI mashupURI = new MashupURI(aURI);
				// A null inner URI makes the method return null instead of throwing, and the
				// result is only logged.
				if (mashupURI.getURI() != null) {
					result = super.newSource(mashupURI.getURI(), aVerb, aParams, aContext);
				}
				else {
					result = null;
					if (logMode)
						LOGGER.logp(LOG_LEVEL, LOG_CLASS,
									"newSource(uri, verb, params, ctx)", "No POC URI available."); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		catch (URISyntaxException e) {throw new URISyntaxIOException(e);}
		catch (SAXException e) {throw new SAXIOException(e);}
		
		if (logMode) {
			LOGGER.exiting(LOG_CLASS, "newSource(uri, verb, params, ctx)", result);
		}
		return result;
	}

}
