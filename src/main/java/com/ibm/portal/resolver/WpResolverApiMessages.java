/*
 * Holds the resolver API's message codes as constants, each built once by newCode during class
 * initialization from the same bundle name and this class's loader.
 */
package com.ibm.portal.resolver;

import com.ibm.wps.util.MessageCode;

/**
 * Message codes of the resolver API. The digit at the end of each name is the number of
 * arguments that its message takes.
 */
public final class WpResolverApiMessages {

    /**
     * A compile-time constant, so its value is inlined and already in place when the constants
     * below are initialized, whatever their order.
     */
    private static final String RESOURCE = "com.ibm.portal.resolver.resources.WpResolverApiMessages";

    private WpResolverApiMessages() {
    }

    public static final MessageCode WP_RESOLVER_API_ACF_0 = newCode("WP_RESOLVER_API_ACF_0");

    public static final MessageCode WP_RESOLVER_API_ED_1 = newCode("WP_RESOLVER_API_ED_1");

    public static final MessageCode WP_RESOLVER_API_ENF_1 = newCode("WP_RESOLVER_API_ENF_1");

    public static final MessageCode WP_RESOLVER_API_IVP_1 = newCode("WP_RESOLVER_API_IVP_1");

    public static final MessageCode WP_RESOLVER_API_RT_0 = newCode("WP_RESOLVER_API_RT_0");

    public static final MessageCode WP_RESOLVER_API_SHNF_2 = newCode("WP_RESOLVER_API_SHNF_2");

    public static final MessageCode WP_RESOLVER_API_SNA_3 = newCode("WP_RESOLVER_API_SNA_3");

    public static final MessageCode WP_RESOLVER_API_SNF_1 = newCode("WP_RESOLVER_API_SNF_1");

    /**
     * Passes the code twice, as the first and third argument, together with the bundle name and
     * this class's own class loader.
     */
    private static MessageCode newCode(final String code) {
        return new MessageCode(code, RESOURCE, code, WpResolverApiMessages.class.getClassLoader());
    }
}
