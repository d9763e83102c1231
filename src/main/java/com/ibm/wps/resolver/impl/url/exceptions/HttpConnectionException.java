package com.ibm.wps.resolver.impl.url.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.servlet.exceptions.MessageCodeIOException;
import com.ibm.wps.util.MessageCode;

import java.net.URL;
import java.util.Locale;

/**
 * An IOException that carries the HTTP status code and the requested URL, reported through a fixed
 * message code.
 */
public class HttpConnectionException extends MessageCodeIOException implements LocalizedStatus {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final long serialVersionUID = 1L;

    private final int statusCode;

    private final URL url;

    private final String message;

    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_HTTP_3;

    /**
     * The URL and message are stored as given and are not checked for null. The superclass gets no
     * message text.
     */
    public HttpConnectionException(URL url, int statusCode, String message) {
        super();

        this.statusCode = statusCode;
        this.message = message;
        this.url = url;

    }

    /**
     * Returns a concise description to be used for the default locale. These
     * descriptions will not be localized as a convenience for logging. User
     * visible messages should be presented in the user interface using a bundle
     * of the right locale and the {@link #getMessageCode()} with parameters.
     * 
     * @return the exception message or <code>null</code> if one could not be
     *         found.
     */
    @Override
    public String getDescription(Locale loc) {
        // TODO This should be localized.
        return message;
    }

    /**
     * @see com.ibm.wps.resolver.servlet.exceptions.MessageCodeIOException#getMessageCode()
     */
    @Override
    protected MessageCode getMessageCode() {
        return MSG_CODE;
    }

    /**
     * @see com.ibm.wps.resolver.servlet.exceptions.MessageCodeIOException#getMessageParameters(Locale)
     */
    @Override
    protected Object[] getMessageParameters(Locale locale) {
        // The parameters are passed in a fixed order: URL, status code, message. Changing the
        // order shifts the values in the formatted text.
        return new Object[] { this.url, new Integer(this.statusCode), this.message };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getStatus() {
        // The status code is returned exactly as it was passed to the constructor, e.g. 404.
        return statusCode;
    }

    /**
     * Returns the requested <tt> URL </tt>.
     * 
     * @return An <tt>URL</tt> the URL that caused the connection error.
     */
    public URL getURL() {
        return url;
    }

}
