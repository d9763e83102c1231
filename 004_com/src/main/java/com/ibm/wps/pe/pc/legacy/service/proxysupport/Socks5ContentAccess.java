package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Map;

/**
 * HTTP content access with SOCKS5 proxy support.
 */
public class Socks5ContentAccess extends ContentAccess {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor " +
        "2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public Socks5ContentAccess(String host, int port, String username, String password) {
        this.host = host;
        this.port = port;
        
        this.username = username;
        this.password = password;
    }
    
    private String host = null;
    /**
     * The constructor always overwrites this default with its own port argument.
     */
    private int port = 1080;
    private String username = null;
    private String password = null;
    
    /**
     * Open HTTP-session for URL provided.
     * This method is similar to URLConnection.getInputStream.
     * @param url a destination to read data from
     * @param  requestHeaders a java.util.Map containing name/value header pairs 
     * for the request (each Object in the map can be a String os String[] array).
     * @param  followRedirects a flag. If false the redirection will not be handled by this API.
     * @param  postData stream to send data in POST request.
     * @return InputStream of the source.
     * @throws IOException is thrown in case of error during opening the stream.
     */
    public InputStream getInputStream(URL url, Map requestHeaders, boolean followRedirects, InputStream postData) throws IOException {
        // url.getPort() can be -1 when the URL has no explicit port.
        return getInputStream0(url, requestHeaders, followRedirects, url.getHost(), url.getPort(), false, postData);
    }
    
    /**
     * Creates a SOCKS5 socket to the URL's host (port 80 by default)
     * through the configured SOCKS server and credentials.
     */
    protected Socket getSocket(URL url) throws IOException {
        // The target host is resolved on this machine before the SOCKS connection is made. A URL
        // without a port uses 80, and a new SocketAddress resolves the SOCKS host again on every
        // call.
        return new Socks5Socket(InetAddress.getByName(url.getHost()), url.getPort()==-1 ? 80 : url.getPort(), null, 0, new SocketAddress(host,port), username, password);
    }
    
}
