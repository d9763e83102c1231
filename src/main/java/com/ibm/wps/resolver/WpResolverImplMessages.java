/*
 * Defines the resolver implementation's error message codes as constants, each built once at class
 * initialization from an id, the RESOURCE bundle name, a key and this class's class loader. The
 * ids run from EJCBD0000E to EJCBD0023E in declaration order, and each key string equals its field
 * name. The message text itself lives in the bundle, so adding a code means adding both a constant
 * here and an entry there under the same key.
 */
package com.ibm.wps.resolver;

import com.ibm.wps.util.MessageCode;

/**
 * The <code>WpResolverImplMessages</code> class contains instances of <code>MessageCode</code> which provide the keys 
 * in the resource bundle for the resolver implementation's error messages.
 */

public final class WpResolverImplMessages
{
    /**
     * Base name of the resource bundle shared by every code below; because it is a compile-time
     * constant, the later field initializers can use it regardless of declaration order.
     */
    private static final String RESOURCE = "com.ibm.wps.resolver.resources.WpResolverImplMessages";

    // prevent instantiation
    private WpResolverImplMessages()
    {
        // empty
    }

    
    /**
     * The third argument is the lookup key and must match an entry in the bundle; the field name
     * is kept equal to it by convention but plays no part in the lookup.
     */
    public static final MessageCode WP_RESOLVER_IMPL_GENERAL_1 = 
        new MessageCode 
            ("EJCBD0000E", RESOURCE, "WP_RESOLVER_IMPL_GENERAL_1", WpResolverImplMessages.class.getClassLoader()); 
    /**
     * Each id appears once across all the codes, so a code can be told apart by its id alone.
     */
    public static final MessageCode WP_RESOLVER_IMPL_USB_1 = 
        new MessageCode 
            ("EJCBD0001E", RESOURCE, "WP_RESOLVER_IMPL_USB_1", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_CL_0 = 
        new MessageCode 
            ("EJCBD0002E", RESOURCE, "WP_RESOLVER_IMPL_CL_0", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_UNT_2 = 
        new MessageCode 
            ("EJCBD0003E", RESOURCE, "WP_RESOLVER_IMPL_UNT_2", WpResolverImplMessages.class.getClassLoader());          
    public static final MessageCode WP_RESOLVER_IMPL_USR_3 = 
        new MessageCode 
            ("EJCBD0004E", RESOURCE, "WP_RESOLVER_IMPL_USR_3", WpResolverImplMessages.class.getClassLoader());   
    public static final MessageCode WP_RESOLVER_IMPL_MP_1 = 
        new MessageCode 
            ("EJCBD0005E", RESOURCE, "WP_RESOLVER_IMPL_MP_1", WpResolverImplMessages.class.getClassLoader());  
    public static final MessageCode WP_RESOLVER_IMPL_PP_0 = 
        new MessageCode 
            ("EJCBD0006E", RESOURCE, "WP_RESOLVER_IMPL_PP_0", WpResolverImplMessages.class.getClassLoader());  
    public static final MessageCode WP_RESOLVER_IMPL_IR_3 = 
        new MessageCode 
            ("EJCBD0007E", RESOURCE, "WP_RESOLVER_IMPL_IR_3", WpResolverImplMessages.class.getClassLoader());
    /**
     * The two FRIENDLY codes take consecutive ids 0008 and 0009, like every other pair of
     * neighbours here.
     */
    public static final MessageCode WP_RESOLVER_IMPL_FRIENDLY_E_0 = 
        new MessageCode 
            ("EJCBD0008E", RESOURCE, "WP_RESOLVER_IMPL_FRIENDLY_E_0", WpResolverImplMessages.class.getClassLoader()); 
    public static final MessageCode WP_RESOLVER_IMPL_FRIENDLY_IU_0 = 
        new MessageCode 
            ("EJCBD0009E", RESOURCE, "WP_RESOLVER_IMPL_FRIENDLY_IU_0", WpResolverImplMessages.class.getClassLoader()); 
    public static final MessageCode WP_RESOLVER_IMPL_DSNF_E_2 = 
        new MessageCode 
            ("EJCBD0010E", RESOURCE, "WP_RESOLVER_IMPL_DSNF_E_2", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_CTP_1 = 
        new MessageCode 
            ("EJCBD0011E", RESOURCE, "WP_RESOLVER_IMPL_CTP_1", WpResolverImplMessages.class.getClassLoader()); 
    public static final MessageCode WP_RESOLVER_IMPL_CTM_0 = 
        new MessageCode 
            ("EJCBD0012E", RESOURCE, "WP_RESOLVER_IMPL_CTM_0", WpResolverImplMessages.class.getClassLoader());            
    public static final MessageCode WP_RESOLVER_IMPL_CTNB_3 = 
        new MessageCode 
            ("EJCBD0013E", RESOURCE, "WP_RESOLVER_IMPL_CTNB_3", WpResolverImplMessages.class.getClassLoader());
    /**
     * The key is an exact string and is case-sensitive, so it must be copied verbatim into the
     * bundle, underscores included.
     */
    public static final MessageCode WP_RESOLVER_IMPL_SSLCLOSE_0 = 
        new MessageCode 
            ("EJCBD0014E", RESOURCE, "WP_RESOLVER_IMPL_SSLCLOSE_0", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_CPTI_2 = 
        new MessageCode 
            ("EJCBD0015E", RESOURCE, "WP_RESOLVER_IMPL_CPTI_2", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_CSTI_2 = 
        new MessageCode 
            ("EJCBD0016E", RESOURCE, "WP_RESOLVER_IMPL_CSTI_2", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_CTI_2 = 
        new MessageCode 
            ("EJCBD0017E", RESOURCE, "WP_RESOLVER_IMPL_CTI_2", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_CTBM_0 = 
        new MessageCode 
            ("EJCBD0018E", RESOURCE, "WP_RESOLVER_IMPL_CTBM_0", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_DS_3 = 
        new MessageCode 
            ("EJCBD0019E", RESOURCE, "WP_RESOLVER_IMPL_DS_3", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_DSC_4 = 
        new MessageCode 
            ("EJCBD0020E", RESOURCE, "WP_RESOLVER_IMPL_DSC_4", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_URI_3 = 
        new MessageCode 
            ("EJCBD0021E", RESOURCE, "WP_RESOLVER_IMPL_URI_3", WpResolverImplMessages.class.getClassLoader());
    public static final MessageCode WP_RESOLVER_IMPL_HTTP_3 = 
        new MessageCode 
            ("EJCBD0022E", RESOURCE, "WP_RESOLVER_IMPL_HTTP_3", WpResolverImplMessages.class.getClassLoader());
    /**
     * EJCBD0023E is the highest id in use; a new code needs an id not already listed here so that
     * ids stay distinct.
     */
    public static final MessageCode WP_RESOLVER_IMPL_FUPRE_2 = 
        new MessageCode 
            ("EJCBD0023E", RESOURCE, "WP_RESOLVER_IMPL_FUPRE_2", WpResolverImplMessages.class.getClassLoader());

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
