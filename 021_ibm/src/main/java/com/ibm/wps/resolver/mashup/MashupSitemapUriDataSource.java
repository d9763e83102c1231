package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.XmlDataSource;

import java.io.IOException;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class implements a data source that reads sitemap information.
 */
public class MashupSitemapUriDataSource extends MashupSitemapUriHeadersDataSource implements XmlDataSource, com.ibm.portal.resolver.xml.Constants {
	/**
	 * Copyright block.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
	    + "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	    + "by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The logging class name.
	 */
	private static final String LOG_CLASS = MashupSitemapUriDataSource.class.getName();
	/**
	 * The logging level.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	/**
	 * The logger to write the logs to.
	 */
	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * Logging flag to improve performance.
	 */
	private boolean bIsLogging;

	/**
	 * The input source handed to the sitemap parser.
	 */
	private final InputSource inputSource;

	/**
	 * The source that parses the sitemap.
	 */
	private final Source source;

	/**
	 * Constructor.
	 * @param aId the identifier for tracing.
	 * @param aDependencies to send to base.
	 * @throws SAXException in case of errors.
	 * @throws IOException if an I/O error occurs.
	 */
	public MashupSitemapUriDataSource(long aId, Dependencies aDependencies) throws SAXException, IOException {
		super(aId, aDependencies);
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		inputSource = new InputSource();
		// One parser and one input source serve the data source's whole life; reset only changes
		// the system id, so each reset replaces the document to parse.
		source = new SAXSource(new MashupSitemapParser(aDependencies), inputSource);
	}

	/**
	 * Disposes.
	 */
	@Override
	public void dispose() {
		inputSource.setSystemId(null);
		super.dispose();
	}

	/**
	 * {@inheritDoc}
	 */
	public Source getSource() throws TransformerException, SAXException, IOException {
		return source;
	}

	/**
	 * Resets this data source to the given URI. The part of the scheme specific part after the
	 * first '/' becomes the system id of the source.
	 * @param aURI the URI to use.
	 * @throws IOException if problems with handling the given URI.
	 */
	public void reset(URI aURI) throws IOException {
		assert aURI != null : "Argument 'aURI' must not be null";
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aURI)", new Object[] { aURI });
		}
		super.reset(aURI);
		String schemeSpecificPart = aURI.getSchemeSpecificPart();
		int index = schemeSpecificPart.indexOf("/");
		assert index >= 0 : "The scheme specific part of 'aURI' must contain a '/'";
		// Everything after the first '/' of the scheme-specific part; for example "x/a/b" gives
		// "a/b". Without a '/' and with assertions disabled, index is -1 and the whole part is
		// used.
		String systemId = schemeSpecificPart.substring(index + 1);
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aURI)", "State to decode [{0}].", systemId);
		}
		// The content type is always XML, whatever the URI.
		setContentType("application/xml");
		// SAXSource stores this on the input source given at construction, which dispose clears
		// again.
		source.setSystemId(systemId);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aURI)");
		}
	}

	/**
	 * The dependencies of this data source.
	 */
	public static interface Dependencies extends MashupSitemapUriHeadersDataSource.Dependencies, MashupSitemapParser.Dependencies {
	}
}
