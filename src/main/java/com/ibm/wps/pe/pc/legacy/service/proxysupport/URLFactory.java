/*
 * Single-method contract that lets callers turn an address into a URL without knowing which stream
 * handler the implementation attaches.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.net.MalformedURLException;
import java.net.URL;

public interface URLFactory {
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved.";
    
    public URL getURL(String address) throws MalformedURLException;
}
