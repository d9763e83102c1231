/*
 * Serves the mashup sitemap XSD, read as a classpath resource next to MashupXMLReaderFactory, as a
 * public, shared XML data source. SINGLETON is the instance callers share, and no method changes
 * any field, so one instance can serve every caller. getSource opens a new stream on each call.
 * Created and last-modified are both fixed when the class is loaded, while expiration is computed
 * anew at each call, one week ahead. Cache policy, cache extensions and vary headers all report
 * undefined or none.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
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

public class MashupSitemapXsdDataSource implements XmlDataSource, UserContextDataSource, VaryDataSource, CacheControlDataSource, com.ibm.portal.resolver.xml.Constants {
    /**
     * Opens the bundled mashup sitemap XSD resource.
     */
    public static final InputStream getInputStream() {
        // The path is resolved relative to the package of MashupXMLReaderFactory, not this class;
        // Class.getResourceAsStream returns null if no such resource is on the classpath.
        return MashupXMLReaderFactory.class.getResourceAsStream("xml/MashupSitemap.xsd");
    }

    public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    /**
     * Set once at class initialization and returned as both created and last-modified, so both
     * dates stay the same for the life of the loaded class.
     */
    private static final Date CREATED = new Date();

    /**
     * Milliseconds: 604800000 / 1000 / 86400 = 7 days, added to the current time in getExpiration.
     */
    private static final long EXPIRATION = 604800000;

    protected static final int LOG_LEVEL = 111;

    /**
     * A trace level message output.
     * <p />
     * A logger is used for trace level message output.
     * An instance of the logger is gained using standard mechanisms.
     * 
     * @see LogManager#getLogManager()
     * @see LogManager#getLogger(Class)
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MashupSitemapXsdDataSource.class);

    /**
     * A single instance is enough because the class has no instance fields and dispose does
     * nothing.
     */
    public static final DataSource SINGLETON = new MashupSitemapXsdDataSource();

    private static final URI XSD_URI = com.ibm.portal.resolver.mashup.uri.Constants.MASHUP_SITEMAP_XSD_URI_V1;

    /**
     * Nothing to release, so disposing the shared singleton has no effect and it remains usable.
     */
    public void dispose() {
        return;
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheControlExtensions()
     */
    public Map<String, String> getCacheControlExtensions() {
        return CACHE_CONTROL_EXTENSIONS_UNDEFINED;
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
     */
    public CACHE_POLICY getCachePolicy() {
        return CACHE_POLICY.UNDEFINED;
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
     */
    public CACHE_SCOPE getCacheScope() {
        return CACHE_SCOPE.PUBLIC;
    }

    /**
     * @see com.ibm.portal.resolver.data.TypeDataSource#getContentType()
     */
    public String getContentType() {
        return "application/xml";
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getCreated()
     */
    public Date getCreated() {
        return CREATED;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
     */
    public Date getExpiration() {
        // The expiry slides with each call: a call at time T yields T + 604800000 ms, one week
        // after that call, not after creation.
        return new Date(System.currentTimeMillis() + EXPIRATION);
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
     */
    public Date getLastModified() {
        return CREATED;
    }

    /**
     * @see com.ibm.portal.resolver.data.ParametersDataSource#getParameters()
     */
    public Map<String, String[]> getParameters() {
        return Collections.emptyMap();
    }

    /**
     * @see com.ibm.portal.resolver.data.XmlDataSource#getSource()
     */
    public Source getSource() throws TransformerException, SAXException, IOException {
        // Each call opens a fresh resource stream, so repeated calls never hand out a stream that
        // an earlier reader has already consumed.
        return new StreamSource(getInputStream());
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getURI()
     */
    public URI getURI() throws URISyntaxException {
        // Returns the same constant on every call; the declared URISyntaxException is never raised
        // here.
        return XSD_URI;
    }

    /**
     * @see com.ibm.portal.resolver.data.VaryDataSource#getVaryHeaders()
     */
    public String[] getVaryHeaders() {
        return NO_VARY_HEADERS;
    }

    /**
     * @see com.ibm.portal.resolver.data.UserContextDataSource#isPrivate()
     */
    public Boolean isPrivate() {
        return Boolean.FALSE;
    }
}
