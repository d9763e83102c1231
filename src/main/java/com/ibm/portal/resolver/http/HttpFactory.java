package com.ibm.portal.resolver.http;

import com.ibm.portal.resolver.http.cookies.CookieContainer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.spi.SelectorProvider;

import javax.net.ssl.SSLEngine;

/**
 * Creates the resolver's HTTP client connections and cookie containers.
 */
public interface HttpFactory {

	CookieContainer createCookieContainer();

	/**
	 * @param remote
	 *            the server to connect to
	 * @param window
	 *            the buffer size, or 0 for the default
	 */
	HttpOutput createHttpOutput(InetSocketAddress remote, int window) throws IOException;

	HttpOutput createHttpOutput(SelectorProvider selector, InetSocketAddress remote, int window) throws IOException;

	/**
	 * @return a selector provider whose sockets speak TLS through the engine
	 */
	SelectorProvider createSecureSocketSelectorProvider(SSLEngine sslEngine) throws IOException;
}
