/*
 * Exposes the implementation's HttpClientLoopCycle through the public HttpClientCycle interface
 * without adding behaviour.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.HttpClientCycle;
import com.ibm.sdcommons.net.http.impl.client.HttpClientLoopCycle;

import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Internal load plan command.
 */
public class HttpClientLoopCycleAdapter extends HttpClientLoopCycle implements
        HttpClientCycle {

    // Debug
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Log Debug = LogFactory.getLog(HttpClientLoopCycleAdapter.class);

    /**
     * @param method  request method
     * @param url  request url
     * @param flags  flags
     * @param loopId  loop id
     * @param cycleId  cycle id
     */
    public HttpClientLoopCycleAdapter(String method, 
                                      URI url, 
                                      int flags, 
                                      String loopId,
                                      URI cycleId) {
        // Every argument is passed in the same order with no conversion; the flags in particular
        // are not run through mapFlags as the request flags in AbstractHttpClientAdapter are.
        super(method, url, flags, loopId, cycleId);
    }

}
