/*
 * Holds fixed lists of HTTP header names sorted four ways, by direction (inbound or outbound) and
 * by whether a header is passed along or blocked. The static initializer copies each name array
 * into its own unmodifiable set once, when the class loads, so callers can test membership with a
 * set lookup. Membership tests are case-sensitive: the sets hold the names exactly as spelled in
 * the arrays, so "Host" is present but "host" is not.
 */
package com.ibm.wps.vwat.servlet.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReverseProxyDefaultHeaders {

    /**
     * Headers in this list are copied into a set below; a name absent from both the propagate and
     * block lists is in neither set.
     */
    public final static String[] VWAT_INBOUND_PROPAGATE_NAMES = { "Date", "Pragma", "Via", "Accept", "Accept-Charset", "Accept-Encoding",
                                                                  "Accept-Language", "From", "Referer", "Allow", "Content-Encoding",
                                                                  "Content-Language", "Content-Length", "Content-Location", "Content-MD5",
                                                                  "Content-Type", "User-Agent" };
    /**
     * This array is not final, but the block set is built from it only once at class load, so
     * changing its elements later does not change that set.
     */
    @SuppressWarnings("unqualified-field-access")
    public static String[] VWAT_INBOUND_BLOCK_NAMES = { "Host", "Authorization", "Range", "Connection", "Keep-Alive", "Proxy-Authorization", "TE",
                                                        "Trailers", "Transfer-Encoding", "Upgrade", "Cookie", "Cookie2", "Expect" };

    /**
     * static set of propagatable headers
     */
    public static Set<String> VWAT_INBOUND_PROPAGATE_SET;

    /**
     * static set of blocked headers
     */
    public static Set<String> VWAT_INBOUND_BLOCK_SET;

    /**
     * Outbound propagation adds "Server" and omits request-only headers such as "Accept" and
     * "User-Agent"; "Content-Location" propagates inbound but is blocked outbound.
     */
    public final static String[] VWAT_OUTBOUND_PROPAGATE_NAMES = { "Date", "Pragma", "Via", "Server", "Allow", "Content-Encoding", "Content-Language",
                                                                   "Content-Length", "Content-MD5", "Content-Type" };
    @SuppressWarnings("unqualified-field-access")
    public static String[] VWAT_OUTBOUND_BLOCK_NAMES = { "WWW-Authenticate", "Proxy-Authenticate", "Set-Cookie", "Set-Cookie2", "Accept-Ranges",
                                                         "Content-Range", "Connection", "Trailers", "Transfer-Encoding", "Upgrade", "Location",
                                                         "Content-Location" };

    /**
     * static set of propagatable headers
     */
    public static Set<String> VWAT_OUTBOUND_PROPAGATE_SET;

    /**
     * static set of blocked headers
     */
    public static Set<String> VWAT_OUTBOUND_BLOCK_SET;

    static {
        // Each HashSet is wrapped in an unmodifiable view, so callers that try to add or remove
        // names get an UnsupportedOperationException.
        Set<String> inboundSet = new HashSet<String>();
        for (String name : VWAT_INBOUND_PROPAGATE_NAMES) {
            inboundSet.add(name);
        }
        VWAT_INBOUND_PROPAGATE_SET = Collections.unmodifiableSet(inboundSet);

        Set<String> blockedInboundSet = new HashSet<String>();
        for (String name : VWAT_INBOUND_BLOCK_NAMES) {
            blockedInboundSet.add(name);
        }
        VWAT_INBOUND_BLOCK_SET = Collections.unmodifiableSet(blockedInboundSet);

        Set<String> outboundSet = new HashSet<String>();
        for (String name : VWAT_OUTBOUND_PROPAGATE_NAMES) {
            outboundSet.add(name);
        }
        VWAT_OUTBOUND_PROPAGATE_SET = Collections.unmodifiableSet(outboundSet);

        Set<String> blockedOutboundSet = new HashSet<String>();
        for (String name : VWAT_OUTBOUND_BLOCK_NAMES) {
            blockedOutboundSet.add(name);
        }
        VWAT_OUTBOUND_BLOCK_SET = Collections.unmodifiableSet(blockedOutboundSet);
    }
}
