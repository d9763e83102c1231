/*
 * Hands out a new URLFactory on each call, one kind per way of reaching a server; it keeps no
 * state, so its methods may be called in any order.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

public class URLGeneratorImpl implements URLGenerator{
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved.";
    
    public URLFactory getSocks4URLFactory(String server, int port) {
        // The two-argument form always passes the fixed user name "anonymous" to the
        // three-argument constructor.
        return new Socks4URLFactory (server, port, "anonymous");
    }
    
    public URLFactory getSystemURLFactory() {
        return new SystemURLFactory();
    }
    
    public URLFactory getProxyURLFactory (String server, int port, String forServer, String credentials) {
        return new ProxyURLFactory (server, port, forServer, credentials);
    }
    
    public URLFactory getSocks5URLFactory (String server, int port, String username, String password){
        return new Socks5URLFactory (server, port, username, password);
    }
    
}
