package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * DirectURLFactory is a URLFactory that facilitates getting URLs using the SocketManager specified at the time of construction.
 * Once the URL is created, it will be bound to the DirectURLStreamHandler with the SocketManager specified.
 *
 * @see URLFactory
 * @see DirectURLStreamHandler
 */
public class DirectURLFactory implements URLFactory {

	public DirectURLFactory(SocketManager socketManager) {
		super();
		// One handler is built here and shared by every URL this factory creates, so all of them
		// use the same SocketManager.
		this.handler = new DirectURLStreamHandler(socketManager);
	}

	/* (non-Javadoc)
	 * @see URLFactory#getURL(java.lang.String)
	 */
	public URL getURL(String url) throws MalformedURLException {
		// With a null context the string must be a complete URL.
		return new URL(null, url, this.handler);
	}

	private DirectURLStreamHandler handler;
}
