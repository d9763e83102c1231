/*
 * Represents a failed HTTP request for a URL as an IOException that can also stand in as a data
 * source. It holds the status code, the message and the metadata read from the DataSource passed
 * to the constructor. The same message is returned as the localized description, as the error
 * message and as the character content. The status code is exposed as the data source status. The
 * URI is taken from the data source, falling back to the URL when that fails.
 */
package com.ibm.wps.resolver.impl.url.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.exceptions.MessageCodeIOException;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.util.MessageCode;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Because the exception is also a StatusCodeDataSource and a CharDataSource, a caller can hand it
 * on as a response: the status comes from getStatus and the body from write.
 */
public class HttpConnectionException extends MessageCodeIOException implements LocalizedStatus, StatusCodeDataSource, CharDataSource {

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    private static final long serialVersionUID = 1L;
    private final int statusCode;
    private final URL url;
    private final String message;
    private final URI uri;
    private final Map<String, String[]> params;
    private final Date expiration;
    private final Date lastModified;
    private final Date created;
    private final String contentType;

    /**
     * Tries ds.getURI() first and falls back to url.toURI() only when that throws
     * URISyntaxException; if both throw, the result is null. If ds.getURI() returns null without
     * throwing, the fallback is not tried and null is kept.
     */
    private final static URI getURI(URL url, DataSource ds) {
        URI uri = null;
        try {
            uri = ds.getURI();
        } catch (URISyntaxException e) {
            try {
                uri = url.toURI();
            } catch (URISyntaxException e1) {
                // no usable URI, null is returned
            }
        }
        return uri;
    }

    /**
     * Constructor of HttpConnectionException.
     * 
     * @param url
     *            resource URL
     * @param statusCode
     *            HTTP status code
     * @param message
     *            error message
     * @param ds
     *            data source providing URI, parameters and dates
     */
    public HttpConnectionException(URL url, int statusCode, String message, DataSource ds) {
        // Metadata is read from ds once, here, and the getters return these stored values without
        // consulting ds again; ds must not be null, or the first call on it throws
        // NullPointerException.
        this.statusCode = statusCode;
        this.message = message;
        this.url = url;
        this.uri = getURI(url, ds);
        this.params = MapHelper.deepCopy(ds.getParameters());
        this.expiration = ds.getExpiration();
        this.lastModified = ds.getLastModified();
        this.created = ds.getCreated();
        this.contentType = ds.getContentType();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#dispose()
     */
    public void dispose() {
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    public String getContentType() {
        return contentType;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#getCreated()
     */
    public Date getCreated() {
        return created;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.LocalizedStatus#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        return message;
    }

    /**
     * @return error message
     */
    public String getErrorMessage() {
        return message;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
     */
    public Date getExpiration() {
        return expiration;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
     */
    public Date getLastModified() {
        return lastModified;
    }

    protected MessageCode getMessageCode() {
        return MSG_CODE;
    }

    protected Object[] getMessageParameters(Locale locale) {
        // statusCode is autoboxed to Integer here; the array is rebuilt on each call.
        return new Object[] { url, statusCode, message };
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#getParameters()
     */
    public Map<String, String[]> getParameters() {
        return params;
    }


    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.StatusCodeDataSource#getStatus()
     */
    public int getStatus() {
        return statusCode;
    }


    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSource#getURI()
     */
    public URI getURI() {
        return uri;
    }

	/**
     * @return the URL
     */
    public URL getURL() {
        return url;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.data.CharDataSource#write(java.io.Writer)
     */
    public Writer write(Writer writer) throws IOException {
        writer.write(getErrorMessage());
        return writer;
    }

    private final static MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_HTTP_3;

}
