package com.ibm.wps.resolver.cor.exceptions;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.wps.resolver.cor.WpResolverCorImplMessages;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.MessageCode;

import java.net.URI;
import java.util.Locale;
import java.util.Map;

/**
 * Thrown, if none of the resolvers supports the scheme of the URI.
 */
public class URISchemeMissingException 
extends MessageCodeCoreException 
implements Addressable {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /** 
    * Serial version ID is required for serializable classes. 
    */
    private static final long serialVersionUID = 1L;
    
    /** The message code. */
    private static final MessageCode MSG_CODE = WpResolverCorImplMessages.WP_RESOLVER_COR_USM_1;
    
    /** The URI for which the resolver could not be found. */
    private final URI uri;
    
    /**
     * Public constructor.<br />
     * @param aURI  The URI for which the resolver cannot be found.
     */
    public URISchemeMissingException( final URI aURI )
    {
        // This uses the constructor without a cause, so the status has no message and getCause
        // returns null.
        super();
        
        // aURI is not checked. A null URI is stored and passed on as the message parameter.
        uri = aURI;
    }
    
    /**
     * Gets the message ID.<br />
     * @return The message ID.
     */
    protected MessageCode getMessageCode()
    {
        return MSG_CODE;
    }
    
    /**
     * Gets the parameters.<br />
     * @param aLocale  The locale; not used.
     * @return The URI is the only parameter sent.
     */
    protected Object[] getMessageParameters(final Locale aLocale)
    {
        // The locale is ignored. Each call returns a new array whose only element is the URI.
        return new Object[] { uri };
    }

    /**
     * Gets the parameters.<br />
     * @return The message parameters.
     * @see com.ibm.portal.resolver.data.Addressable#getParameters()
     */
    public Map<String, String[]> getParameters()
    {
        // Always empty. The URI from getURI is the only addressing information this exception
        // carries.
        return Collections.getEmptyMap();
    }
    
    /**
     * Returns the URI from which the content wasn't found.<br />
     * @return The URI of the service request.
     */
    public URI getURI()
    {
        return uri;
    }
    
}
