package com.ibm.wps.resolver.cor;

import com.ibm.wps.util.MessageCode;

/**
 * Here all human readable messages of the package are stored,
 * together with reserved identifier for the same.
 */
public final class WpResolverCorImplMessages 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    /** The resource from which the messages are loaded. */
    private static final String RESOURCE = "com.ibm.wps.resolver.cor.resources.WpResolverCorImplMessages"; //$NON-NLS-1$

    /** The constructor of the class is private, so that the class cannot be instantiated. */
    private WpResolverCorImplMessages() 
    {
        // Only static members are meant for use. The message code is built once at class
        // initialization from RESOURCE and this class's loader.
        super();
    }

    /** Message code used when no resolver supports the scheme of a URI. */
    public static final MessageCode WP_RESOLVER_COR_USM_1 = 
        new MessageCode( "EJCBD7000E", RESOURCE, "WP_RESOLVER_COR_USM_1", WpResolverCorImplMessages.class.getClassLoader() );  //$NON-NLS-1$//$NON-NLS-2$

}
