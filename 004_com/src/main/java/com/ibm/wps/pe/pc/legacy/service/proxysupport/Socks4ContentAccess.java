/*
 * Fetches URL content through a SOCKS4 proxy and reuses sockets that a shared SocketManager caches
 * per URL. getSocket supplies the socket that the inherited getInputStream0 reads from.
 * getInputStream drops the cached socket when the server's response asks to close the connection.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Map;

public class Socks4ContentAccess extends ContentAccess {

	public Socks4ContentAccess(String host, int port, SocketManager manager) {
		super();
		
		this.host = host;
		this.port = port;
		
		socketManager = manager;		
	}

	public InputStream getInputStream(URL url, Map requestHeaders, boolean followRedirects, InputStream postData) throws IOException {
		
		InputStream result = getInputStream0( url, requestHeaders, followRedirects, url.getHost(), url.getPort(), false, postData);
		
		// The header is null-checked first because a response may lack it; the comparison ignores
		// case, so "Close" also evicts the socket.
		if( (getHttpResponseHeader().get("Connection") != null) && (getHttpResponseHeader().get("Connection").equalsIgnoreCase("close")))
			socketManager.removeSocket(url,false);
		
		return result;
	}
	
	private SocketManager socketManager;
	private String host = null;
	private int port = 0;
	
	protected Socket getSocket(URL url) throws IOException {
			
		Socket result = socketManager.getSocket(url);
		
		if( result == null )
		{
			// A port of -1 means the URL names none, so 80 is used; the target name is resolved
			// here and the proxy receives its address.
			result = new Socks4Socket(InetAddress.getByName(url.getHost()), (url.getPort() == -1 ? 80 : url.getPort()), null, 0, new SocketAddress(host, port), "anonymous");
			
			socketManager.addSocket(url, result);
		}
		
		return result;
	}
	
    private static final String COPYRIGHT =
		  "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with Example Corp.";
}
