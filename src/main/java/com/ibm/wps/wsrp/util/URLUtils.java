package com.ibm.wps.wsrp.util;

/**
 * Helpers for the URLs in WSRP markup.
 */
public final class URLUtils {

    private static final String REWRITE_START = "wsrp_rewrite?";

    private static final String REWRITE_END = "/wsrp_rewrite";

    private URLUtils() {
    }

    /**
     * Tells whether a URL is a WSRP rewrite URL ("wsrp_rewrite?...&#47;wsrp_rewrite", as the URL
     * composer writes them), which the consumer rewrites and the producer leaves unchanged.
     */
    public static boolean isRewriteURL(String url) {
        return url != null && url.startsWith(REWRITE_START) && url.endsWith(REWRITE_END);
    }
}
