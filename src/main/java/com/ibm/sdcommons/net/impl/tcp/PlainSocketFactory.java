/*
 * Supplies one shared javax.net.SocketFactory that makes ordinary java.net.Socket objects with no
 * extra settings; the instance is built in a static initializer and handed out by getInstance.
 * Each createSocket overload passes its arguments straight to the matching Socket constructor, so
 * the connecting overloads connect before returning and propagate any IOException.
 */
package com.ibm.sdcommons.net.impl.tcp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlainSocketFactory extends SocketFactory {

    /**
     * Set once by the static initializer, so class initialization ensures it is non-null before
     * getInstance can be called.
     */
    private static SocketFactory sfInstance = null;
                                     
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and"
		+" 5655-Y16, (C) Copyright Acme Corp. 2001, 2012 - All Rights reserved."
		+" US Government Users Restricted Rights - Use, duplication or disclosure"
		+" restricted by GSA ADP Schedule Contract with Acme Corp.";
	private static final Log Debug = 
		LogFactory.getLog(PlainSocketFactory.class);

    public static SocketFactory getInstance() {
        
        return sfInstance;
    }
    
    protected PlainSocketFactory() {
        super();
    }
    
    static {
        sfInstance = new PlainSocketFactory();
    }

    /**
     * Returns an unconnected socket; the caller must connect it, as TCPConnection.createEndpoint
     * does in order to apply a connect timeout.
     */
    public Socket createSocket()
    throws IOException {
        
        return new Socket();
    }
    
    public Socket createSocket(InetAddress host, int port)
    throws IOException {             
                                     
        return new Socket(host, port);
    }

    public Socket createSocket(InetAddress host, int port, 
    	InetAddress localHost, int localPort) 
    throws IOException {
        
        return new Socket(host, port, localHost, localPort);
    }
    
    public Socket createSocket(String host, int port)
    throws IOException {
    
        return new Socket(host, port);
    }

    public Socket createSocket(
    	String host, int port, InetAddress localHost, int localPort) 
   	throws IOException {
                                     
        return new Socket(host, port, localHost, localPort);
    }
}
