package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * <p>DirectURLStreamHandler is an URLStreamHandler facilitates direct connections.
 * It is bound to a single Socket Manager so it can share connections between URLs.</p>
 * <p>The URLStreamHandler.openConnection method was overridden so that a URLConnection of type ProxiedURLConnection can be
 * returned.  In addition, the User-Agent request parameter will be set to the default user agent.</p>
 *
 * @see ProxiedURLConnection
 */
public class DirectURLStreamHandler extends AbstractURLStreamHandler {
	private SocketManager socketManager;

	/**
	 * @param socketManager The SocketManager used to share connections.
	 */
	public DirectURLStreamHandler(SocketManager socketManager) {
		super();
		this.socketManager = socketManager;
	}

	/**
	 * Returns a ProxiedURLConnection for http URLs, a connection using an SSLDirectSocketFactory for https URLs,
	 * and the default URLConnection for any other protocol.
	 */
	protected URLConnection openConnection(URL url) throws IOException {
		String methodName = "openConnection";
		if (isDebugOn()) {
			logger.entry(112, methodName, url);
		}
		if (url.getProtocol().equals("http")) {
			if (isDebugOn()) {
				trace(methodName, "HTTP URL.  Returning a ProxiedURLConnection.");
			}
			// Plain http goes through ProxiedURLConnection with the shared SocketManager, so
			// sockets can be reused across URLs.
			URLConnection proxiedURLConnection = new ProxiedURLConnection(url, null, 0, 0, null, null, this.socketManager);
			proxiedURLConnection.setRequestProperty("User-Agent", getDefaultUserAgent());
			return proxiedURLConnection;
		} else if (url.getProtocol().equals("https")) {
			if (isDebugOn()) {
				trace(methodName, "HTTPS URL.  Returning URL with new SSLSocketFactory.");
			}
			// The copy carries no explicit handler, so openConnection uses the handler the
			// platform resolves for https rather than this one.
			URL httpsURL = new URL(url.toString());  // defensively make a new URL
			URLConnection httpsURLConnection = httpsURL.openConnection();
			setSSLSocketFactory(httpsURLConnection, httpsURL);
			httpsURLConnection.setRequestProperty("User-Agent", getDefaultUserAgent());
			return httpsURLConnection;
		} else {
			if (isDebugOn()) {
				trace(methodName, "Unsupported protocol, " + url.getProtocol() + ".  Returning default URLConnection.");
			}
			return getDefaultURLConnection(url);
		}
	}

	/**
	 * Wraps the given factory so TLS is layered over sockets taken from the SocketManager.
	 */
	protected SSLSocketFactory createSSLSocketFactory(SSLSocketFactory factory, URL httpsURL) {
		return new SSLDirectSocketFactory(this, factory, httpsURL);
	}

	/**
	 * Only createSocket(String, int) consults the SocketManager. The other overloads either
	 * delegate directly or are routed to the String forms by host name.
	 */
	protected static class SSLDirectSocketFactory extends SSLSocketFactory {
		private SSLSocketFactory delegate;
		private URL url;
		private final DirectURLStreamHandler handler;

		public SSLDirectSocketFactory(DirectURLStreamHandler handler, SSLSocketFactory delegate, URL url) {
			super();
			this.handler = handler;
			this.delegate = null;
			this.delegate = delegate;
			this.url = url;
		}

		public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
			return delegate.createSocket(s, host, port, autoClose);
		}

		public String[] getDefaultCipherSuites() {
			return delegate.getDefaultCipherSuites();
		}

		public String[] getSupportedCipherSuites() {
			return delegate.getSupportedCipherSuites();
		}

		public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
			// getHostName may do a reverse lookup before the String overload is used.
			return createSocket(address.getHostName(), port, localAddress, localPort);
		}

		public Socket createSocket(InetAddress address, int port) throws IOException {
			return createSocket(address.getHostName(), port);
		}

		public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
			return delegate.createSocket(host, port, localHost, localPort);
		}

		public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
			String methodName = "SSLDirectSocketFactory.createSocket";
			// If the SocketManager has a socket for the URL this factory was created with, then use it to create the SSLSocket.  Otherwise, create a new Socket.
			Socket socket;
			if (handler.isDebugOn()) {
				handler.trace(methodName, "Version: 2005/03/08 - 16:12");
				handler.trace(methodName, "Entry: " + host + ", " + port);
				handler.trace(methodName, "Using the URL that the factory was created with.");
			}
			// The lookup uses the URL the factory was created with, not the host and port
			// arguments.
			socket = this.handler.socketManager.getSocket(url);
			if (socket == null) {
				// Only DefaultSocketManager can create and pool a socket on a miss. With other
				// managers a plain, unpooled socket is opened.
				if (handler.socketManager instanceof DefaultSocketManager) {
					socket = ((DefaultSocketManager)handler.socketManager).getSocket(url, true);
				} else {
					socket = new Socket(host, port);
				}
			}

			// With autoClose true, closing the SSL socket also closes the underlying socket.
			SSLSocket sslSocket = (SSLSocket)delegate.createSocket(socket, host, port, true);
			if (handler.isDebugOn()) {
				handler.trace(methodName, "Removing socket from SocketManager.");
			}
			// remove the socket here!
			handler.socketManager.removeSocket(url, false);
			return sslSocket;
		}
	}
	private Logger logger = LogManager.getLogManager().getLogger(AbstractURLStreamHandler.class);

	protected boolean isDebugOn() {
		return logger.isLogging(112);
	}

	protected void trace(String methodName, String message) {
		logger.text(112, methodName, message);
	}
}
