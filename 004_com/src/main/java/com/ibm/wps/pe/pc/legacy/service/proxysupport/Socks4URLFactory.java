package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * This is a convenience class for constructing URL objects.
 */
public class Socks4URLFactory implements URLFactory {
          
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor " +
        "2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    Socks4URLStreamHandler handler;
    
    /**
     * Sets the SOCKS server and port for socket connections.
     *
     * @param host The hostname of the SOCKS server.
     * @param port The port of the SOCKS server.
     * @param user Not used.
     */
    Socks4URLFactory(String host, int port, String user) {
        // The user argument is ignored; the handler always gets null credentials.
        handler = new Socks4URLStreamHandler(host,port,null,null);
    }
    
    public URL getURL(String address) throws MalformedURLException {

        // Passing the handler explicitly routes connections through SOCKS4, whatever handler is
        // registered for the protocol.
        URL u = new URL(null,address, handler);
        return u;
    }
}
