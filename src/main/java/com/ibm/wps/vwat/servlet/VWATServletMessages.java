/*
 * Defines a fixed catalogue of error messages for the VWAT servlet as public static MessageCode
 * constants that other code can reference by field name. Each constant is built once, when the
 * class is initialized, from a message identifier, the shared resource bundle name held in
 * RESOURCE, a lookup key and this class's loader. The private constructor allows no instances, so
 * the class is only a holder for these constants. No state changes after initialization, since
 * every field is final and no method reads or writes them.
 */
package com.ibm.wps.vwat.servlet;

import com.ibm.wps.util.MessageCode;

/** This class supplies message constants representing the valid messages for the VWAT servlet.
 */
public final class VWATServletMessages
{
    /**
     * Being private and static, this string is compiled into the class but cannot be read from any
     * other class, and nothing in this class refers to it.
     */
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Acme Ltd. 2001, 2014 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**Private constructor, so that this class is not instantiated.
     * This class supplies only static constants.
     */
    private VWATServletMessages()
    {
    }

    /**
     * Names the resource bundle that every constant below passes as its second argument, in dotted
     * form under the resources subpackage of this package. Because all forty constants share this
     * one value, changing it moves every message to a different bundle at once. As a private
     * compile-time constant it is inlined into each initializer, so it is set before any
     * MessageCode is constructed.
     */
    private static final String RESOURCE = "com.ibm.wps.vwat.servlet.resources.VWATServletMessages";

    /**
     * Each constant follows the same pattern: a unique identifier running from EJQIF0001E for
     * SERVLET_INIT_0 up to EJQIF0040E for SPNEGO_AUTHENTICATION_FAILED_A_0, all ending in E, then
     * RESOURCE, then a key spelled exactly like the field name, then this class's loader. For
     * example, VWA_INACTIVE_0 is built from the identifier EJQIF0007E and the key VWA_INACTIVE_0.
     * The _A_0 and _B_0 pairs, such as the two PROXY_REQUEST_FAILED constants, are separate
     * messages with separate identifiers and keys. A new entry following the pattern would take
     * EJQIF0041E and a key equal to its new field name.
     */
    public static final MessageCode
        SERVLET_INIT_0 = new MessageCode( "EJQIF0001E", RESOURCE, "SERVLET_INIT_0", VWATServletMessages.class.getClassLoader() ),
        VWA_MANAGER_SERVICE_INIT_FAILED_0 = new MessageCode( "EJQIF0002E", RESOURCE, "VWA_MANAGER_SERVICE_INIT_FAILED_0", VWATServletMessages.class.getClassLoader() ),
        PUMA_ADMIN_HOME_NAME_INVALID_0 = new MessageCode( "EJQIF0003E", RESOURCE, "PUMA_ADMIN_HOME_NAME_INVALID_0", VWATServletMessages.class.getClassLoader() ),
        PUMA_ADMIN_HOME_NOT_FOUND_0 = new MessageCode( "EJQIF0004E", RESOURCE, "PUMA_ADMIN_HOME_NOT_FOUND_0", VWATServletMessages.class.getClassLoader() ),
        CONTAINER_SETTINGS_NOT_FOUND_0 = new MessageCode( "EJQIF0005E", RESOURCE, "CONTAINER_SETTINGS_NOT_FOUND_0", VWATServletMessages.class.getClassLoader() ),
        CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0 = new MessageCode( "EJQIF0006E", RESOURCE, "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", VWATServletMessages.class.getClassLoader() ),
        VWA_INACTIVE_0 = new MessageCode( "EJQIF0007E", RESOURCE, "VWA_INACTIVE_0", VWATServletMessages.class.getClassLoader() ),
        UNKNOWN_CONTEXT_ROOT_0 = new MessageCode( "EJQIF0008E", RESOURCE, "UNKNOWN_CONTEXT_ROOT_0", VWATServletMessages.class.getClassLoader() ),
        VWA_ACCESS_DENIED_0 = new MessageCode( "EJQIF0009E", RESOURCE, "VWA_ACCESS_DENIED_0", VWATServletMessages.class.getClassLoader() ),
        GET_VWA_FAILED_0 = new MessageCode( "EJQIF0010E", RESOURCE, "GET_VWA_FAILED_0", VWATServletMessages.class.getClassLoader() ),
        GET_CURRENT_USER_FAILED_0 = new MessageCode( "EJQIF0011E", RESOURCE, "GET_CURRENT_USER_FAILED_0", VWATServletMessages.class.getClassLoader() ),
        VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0 = new MessageCode( "EJQIF0012E", RESOURCE, "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", VWATServletMessages.class.getClassLoader() ),
        EMPTY_CONTEXT_ROOT_0 = new MessageCode( "EJQIF0013E", RESOURCE, "EMPTY_CONTEXT_ROOT_0", VWATServletMessages.class.getClassLoader() ),
        VWA_METHOD_NOT_SUPPORTED_0 = new MessageCode( "EJQIF0014E", RESOURCE, "VWA_METHOD_NOT_SUPPORTED_0", VWATServletMessages.class.getClassLoader() ),
        URI_ACCESS_DENIED_0 = new MessageCode( "EJQIF0015E", RESOURCE, "URI_ACCESS_DENIED_0", VWATServletMessages.class.getClassLoader() ),
        APPL_CONTAINER_ACCESS_ERROR_A_0 = new MessageCode( "EJQIF0016E", RESOURCE, "APPL_CONTAINER_ACCESS_ERROR_A_0", VWATServletMessages.class.getClassLoader() ),
        INVALID_ZONE_B_0 = new MessageCode( "EJQIF0017E", RESOURCE, "INVALID_ZONE_B_0", VWATServletMessages.class.getClassLoader() ),
        ZONE_RESOLVER_FAILED_0 = new MessageCode( "EJQIF0018E", RESOURCE, "ZONE_RESOLVER_FAILED_0", VWATServletMessages.class.getClassLoader() ),
        CREATE_REQUEST_URI_FAILED_0 = new MessageCode( "EJQIF0019E", RESOURCE, "CREATE_REQUEST_URI_FAILED_0", VWATServletMessages.class.getClassLoader() ),
        ESTABLISH_SESSION_FAILED_0 = new MessageCode( "EJQIF0020E", RESOURCE, "ESTABLISH_SESSION_FAILED_0", VWATServletMessages.class.getClassLoader() ),
        PROXY_REQUEST_FAILED_A_0 = new MessageCode( "EJQIF0021E", RESOURCE, "PROXY_REQUEST_FAILED_A_0", VWATServletMessages.class.getClassLoader() ),
        PROXY_REQUEST_FAILED_B_0 = new MessageCode( "EJQIF0022E", RESOURCE, "PROXY_REQUEST_FAILED_B_0", VWATServletMessages.class.getClassLoader() ),
        PROXY_RESPONSE_FAILED_A_0 = new MessageCode( "EJQIF0023E", RESOURCE, "PROXY_RESPONSE_FAILED_A_0", VWATServletMessages.class.getClassLoader() ),
        PROXY_RESPONSE_FAILED_B_0 = new MessageCode( "EJQIF0024E", RESOURCE, "PROXY_RESPONSE_FAILED_B_0", VWATServletMessages.class.getClassLoader() ),
        SESSION_HANDLER_IMPL_NOT_FOUND_0 = new MessageCode( "EJQIF0025E", RESOURCE, "SESSION_HANDLER_IMPL_NOT_FOUND_0", VWATServletMessages.class.getClassLoader() ),
        SESSION_HANDLER_INVALID_IMPL_0 = new MessageCode( "EJQIF0026E", RESOURCE, "SESSION_HANDLER_INVALID_IMPL_0", VWATServletMessages.class.getClassLoader() ),
        SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0 = new MessageCode( "EJQIF0027E", RESOURCE, "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", VWATServletMessages.class.getClassLoader() ),
        SESSION_HANDLER_IMPL_INSTANCE_ERROR_0 = new MessageCode( "EJQIF0028E", RESOURCE, "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", VWATServletMessages.class.getClassLoader() ),
        SESSION_HANDLER_FAILED_0 = new MessageCode( "EJQIF0029E", RESOURCE, "SESSION_HANDLER_FAILED_0", VWATServletMessages.class.getClassLoader() ),
        ERROR_HANDLER_INVALID_IMPL_0 = new MessageCode( "EJQIF0030E", RESOURCE, "ERROR_HANDLER_INVALID_IMPL_0", VWATServletMessages.class.getClassLoader() ),
        ERROR_HANDLER_IMPL_NOT_FOUND_0 = new MessageCode( "EJQIF0031E", RESOURCE, "ERROR_HANDLER_IMPL_NOT_FOUND_0", VWATServletMessages.class.getClassLoader() ),
        ERROR_HANDLER_IMPL_INSTANCE_ERROR_0 = new MessageCode( "EJQIF0032E", RESOURCE, "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", VWATServletMessages.class.getClassLoader() ),
        ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0 = new MessageCode( "EJQIF0033E", RESOURCE, "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", VWATServletMessages.class.getClassLoader() ),
        ZONE_RESOLVER_INVALID_IMPL_0 = new MessageCode( "EJQIF0034E", RESOURCE, "ZONE_RESOLVER_INVALID_IMPL_0", VWATServletMessages.class.getClassLoader() ),
        ZONE_RESOLVER_IMPL_NOT_FOUND_0 = new MessageCode( "EJQIF0035E", RESOURCE, "ZONE_RESOLVER_IMPL_NOT_FOUND_0", VWATServletMessages.class.getClassLoader() ),
        ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0 = new MessageCode( "EJQIF0036E", RESOURCE, "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", VWATServletMessages.class.getClassLoader() ),
        ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0 = new MessageCode( "EJQIF0037E", RESOURCE, "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", VWATServletMessages.class.getClassLoader() ),
        ERROR_HANDLER_FAILED_0 = new MessageCode( "EJQIF0038E", RESOURCE, "ERROR_HANDLER_FAILED_0", VWATServletMessages.class.getClassLoader() ),
        SEND_ERROR_FAILED_0 = new MessageCode( "EJQIF0039E", RESOURCE, "SEND_ERROR_FAILED_0", VWATServletMessages.class.getClassLoader() ),
        SPNEGO_AUTHENTICATION_FAILED_A_0 = new MessageCode( "EJQIF0040E", RESOURCE, "SPNEGO_AUTHENTICATION_FAILED_A_0", VWATServletMessages.class.getClassLoader() ) ;
}
