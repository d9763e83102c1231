/*
 * Serves the mashup sitemap XSD bundled on the classpath as a read-only XML data source under a
 * fixed URI. Every call to getSource opens a new stream on the resource. The creation and
 * last-modified times are one timestamp taken at class load, while the expiration is computed
 * again on each call. The type holds no per-instance state, so dispose has nothing to release.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;

/**
 * {@link XmlDataSource XML Data Source} backed by the Mashup Sitemap
 * XSD.
 * 
 * @see javax.xml.transform.Source
 */
public class MashupSitemapXsdDataSource implements XmlDataSource, com.ibm.portal.resolver.xml.Constants {
	/**
	 * Copyright
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Create the input stream
	 */
	public static final InputStream getInputStream() {
		// The relative path resolves against the package of MashupXMLReaderFactory, not this
		// class, and Class.getResourceAsStream returns null when the resource is absent.
		return MashupXMLReaderFactory.class.getResourceAsStream("xml/MashupSitemap.xsd");
	}
	
	/**
	 * Log level
	 */
	protected static final int LOG_LEVEL = 111;
	
	/**
	 * Logger
	 */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MashupSitemapXsdDataSource.class);
	
	/**
	 * Singleton instance
	 */
	public static final DataSource SINGLETON = new MashupSitemapXsdDataSource();
	
	/**
	 * Creation date
	 */
	private static final Date CREATED = new Date();
	
	/**
	 * Expiration time, one week in milliseconds
	 */
	private static final long EXPIRATION = 604800000L;
	
	/**
	 * URI
	 */
	private static final URI XSD_URI = com.ibm.portal.resolver.mashup.uri.Constants.MASHUP_SITEMAP_XSD_URI_V1;
	
	
	/**
	 * Nothing to release
	 */
	@Override
	public void dispose() {
	}
	
	/**
	 * XML content type
	 */
	@Override
	public String getContentType() {
		// The XSD is always reported as XML, whatever the request.
		return "application/xml";
	}
	
	/**
	 * Creation date
	 */
	@Override
	public Date getCreated() {
		// The value is set once, during class initialization, so it stays the same for the life of
		// the loaded class.
		return CREATED;
	}
	
	/**
	 * Expiration time
	 */
	@Override
	public Date getExpiration() {
		// EXPIRATION is 7 × 24 × 3600 × 1000 ms; a call at time T returns T + 604800000 ms, so the
		// expiry moves forward with every call.
		return new Date(System.currentTimeMillis() + EXPIRATION);
	}
	
	/**
	 * Modified when created
	 */
	@Override
	public Date getLastModified() {
		// The schema is treated as unchanged since the class loaded.
		return CREATED;
	}
	
	/**
	 * No parameters
	 */
	@Override
	public Map<String, String[]> getParameters() {
		// The empty map is immutable, so any attempt to add to it throws
		// UnsupportedOperationException.
		return Collections.emptyMap();
	}
	
	/**
	 * Return the source
	 */
	@Override
	public Source getSource() throws TransformerException, SAXException, IOException {
		// Each call opens a new stream, and whoever consumes the Source must close it, because
		// dispose does nothing.
		return new StreamSource(getInputStream());
	}
	
	/**
	 * Return the URI
	 */
	@Override
	public URI getURI() throws URISyntaxException {
		// Returns a constant, so the declared URISyntaxException is never thrown here.
		return XSD_URI;
	}
}
