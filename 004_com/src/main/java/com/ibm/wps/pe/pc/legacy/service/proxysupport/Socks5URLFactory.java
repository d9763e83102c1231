/*
 * Turns address strings into URLs sharing one stream handler, built once from the constructor's
 * server, port, username and password.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.net.MalformedURLException;
import java.net.URL;

public class Socks5URLFactory implements URLFactory {
	private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved.";
	
	Socks4URLStreamHandler handler;
	
    Socks5URLFactory (String server, int port, String username, String password) {
    	handler = new Socks5URLStreamHandler(server, port, username, password);   
    }
    
    public URL getURL(String address) throws MalformedURLException{
        // A null context parses address as a full spec, and handler replaces the protocol's
        // default handler.
        return new URL(null, address, handler);
    }
}
