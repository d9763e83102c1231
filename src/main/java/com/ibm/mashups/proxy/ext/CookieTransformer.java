package com.ibm.mashups.proxy.ext;

import java.net.HttpCookie;

/**
 * This interface defines methods called when transforming cookies in both the inbound (response) and outbound (request) flow.  These
 * methods are called for every cookie provided by a cookie manager in the inbound flow and provided to a cookie manager in the
 * outbound flow.
 *
 */
public interface CookieTransformer {

    /**
     * Transforms a cookie before it is provided to a server.  This method is called for each cookie in the outbound flow
     * (provided to a server in an HTTP request).
     *
     * @param cookie the unmodified cookie supplied by a cookie manager
     */
    void transformOutbound(HttpCookie cookie);

    /**
     * Transforms a cookie before it is provided to a client.  This method is called in the inbound flow for each cookie accepted
     * by a cookie manager.
     *
     * @param cookie the unmodified cookie supplied by a server
     */
    void transformInbound(HttpCookie cookie);
}
