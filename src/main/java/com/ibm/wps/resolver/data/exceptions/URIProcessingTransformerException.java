/*
 * The transformer counterpart of the URI processing IO exception. It keeps a URI and a parameter
 * map for Addressable, and its localized message combines the URI, the parameters rendered by
 * ResolverUtil.toString and the delegate's title. DataSourceProcessingTransformerException changes
 * only the message code.
 */
package com.ibm.wps.resolver.data.exceptions;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.servlet.exceptions.MessageCodeTransformerException;
import com.ibm.wps.util.MessageCode;

import java.net.URI;
import java.util.Locale;
import java.util.Map;

/**
 * An uri processing transformer exception.
 */
public class URIProcessingTransformerException extends MessageCodeTransformerException implements Addressable
{
    private static final long serialVersionUID = 7L;

    private final URI uri;

    private final Map<String, String[]> params;

    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_URI_3;

    /**
     * Create a new uri processing exception.
     * 
     * @param uri
     * @param params
     * @param cause
     */
    public URIProcessingTransformerException(URI uri, Map<String, String[]> params, Exception cause)
    {
        // The cause is handed to MessageCodeTransformerException first, since a superclass
        // constructor call must come before the fields are assigned.
        super(cause);
        this.uri = uri;
        this.params = params;
    }

    @Override
    protected MessageCode getMessageCode()
    {
        return MSG_CODE;
    }

    @Override
    protected Object[] getMessageParameters(Locale locale)
    {
        // The arguments are built each time a message is requested, so the parameters are rendered
        // from the map's current contents.
        return new Object[] { this.uri, ResolverUtil.toString(this.params), this.getDelegate().getTitle(locale) };
    }

    @Override
    public Map<String, String[]> getParameters()
    {
        // This returns the map the constructor received, with no copy made here.
        return params;
    }

    @Override
    public URI getURI()
    {
        return uri;
    }

}
