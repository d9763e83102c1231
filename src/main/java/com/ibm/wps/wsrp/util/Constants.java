package com.ibm.wps.wsrp.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The names of the WSRP URL parameters, those that the consumer's URL templates carry (URLTemplateComposerImpl)
 * and that the consumer's URL generator passes on to the portlet URLs it creates.
 */
public final class Constants {

    private static final Set WSRP_URL_PARAMS = new HashSet(Arrays.asList(new String[] {
        "wsrp-urlType", "wsrp-url", "wsrp-requiresRewrite", "wsrp-navigationalState", "wsrp-interactionState",
        "wsrp-mode", "wsrp-windowState", "wsrp-fragmentID", "wsrp-secureURL", "wsrp-portletHandle",
        "wsrp-portletInstanceKey", "wsrp-sessionID", "wsrp-userContextKey" }));

    private Constants() {
    }

    /** Whether the name is one of the WSRP URL parameters. */
    public static boolean isWsrpURLParam(String name) {
        return WSRP_URL_PARAMS.contains(name);
    }
}
