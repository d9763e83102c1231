package com.ibm.wps.resolver.data.exceptions;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.servlet.exceptions.MessageCodeIOException;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * This exception gets generated if a friendly URL is encountered that does not start with the friendly url prefix.
 */
public class FriendlyURLPrefixRequiredException extends MessageCodeIOException {
    
    /**
     * Serial Version UID 
     */
    private static final long serialVersionUID = 1L;

    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved."; //$NON-NLS-1$
    
    /**
     * The data source on which this exception has been thrown.
     */
    protected final DataSource dataSource;

    /** Message code for the exception Friendly URL Prefix Exception. */
    private static final MessageCode MESSAGE_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_FUPRE_2;

    /**
     * Public constructor for a new exception.
     * @param dataSource (the data source that tried to use a prefix different from the friendly url prefix)
     */
    public FriendlyURLPrefixRequiredException(final DataSource dataSource) {
        // Must not be null: getMessageParameters calls getClass on it when the message is built.
        this.dataSource = dataSource;
    }

    @Override
    protected MessageCode getMessageCode() {
        return MESSAGE_CODE;
    }

    @Override
    protected Object[] getMessageParameters(Locale locale) {
        // Arguments in order: the data source class name, then its URI.
        return new Object[]{dataSource.getClass().getName(), ResolverUtil.getURI(dataSource)};
    }

    @Override
    public int getStatus() {
        // HTTP 403, Forbidden.
        return 403;
    }
}
