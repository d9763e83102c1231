/*
 * Builds HTTP requests, sends them over pooled TCP connections and reads the responses back. A
 * call to send fills in default and authentication headers, picks the proxy or target address,
 * opens or reuses a connection and returns a ticket. That ticket is later passed to recv, which
 * resolves the same connection and reads the response. The shared connections map is keyed by
 * host:port. In persistent mode it holds a single HTTPConnection per key; otherwise it holds an
 * ArrayList of connections addressed by index. Connections are closed through release(result),
 * through release() for all of them, or inside recv.
 */
package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.http.impl.HTTPAgentContext;
import com.ibm.sdcommons.net.http.impl.HTTPConnection;
import com.ibm.sdcommons.net.http.impl.HTTPRequest;
import com.ibm.sdcommons.net.http.impl.HTTPResponse;
import com.ibm.sdcommons.net.http.impl.HTTPSConnection;
import com.ibm.sdcommons.net.http.impl.HTTPSupport;
import com.ibm.sdcommons.net.http.impl.HTTPVersion;
import com.ibm.sdcommons.net.impl.CryptoSupport;
import com.ibm.sdcommons.net.impl.DataMarshallException;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.UriSocketAddress;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeContentTypeImpl;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.mime.SimpleMimeBody;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;
import com.ibm.sdcommons.properties.BasicPropertySource;
import com.ibm.wps.vwat.servlet.utils.BytePool;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Core HTTP client implementation: prepares requests, manages connections per host:port
 * and sends requests and receives responses over them.
 * 
 */
public class HttpClientImpl {
	/**
	 * Holds the proxy and timeout settings given to the constructor; per-call timeouts of -1 and a
	 * missing proxy fall back to this context.
	 */
	private HttpClientContext defaultContext;

	/**
	 * Chooses between two shapes of the connections map and changes header preparation and the
	 * retry behaviour of send. It is fixed at construction.
	 */
	private boolean usePersistentConnections;

	/**
	 * Maps "host:port" to one HTTPConnection when persistent connections are on, or to an
	 * ArrayList of HTTPConnection when they are off. Every accessor casts to the type its mode
	 * expects, so both shapes must never be mixed under one client.
	 */
	private Map connections = new HashMap();

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private final static Log Debug = LogFactory.getLog(HttpClientImpl.class);

	public HttpClientImpl() {
		this(null, -1, 10 * 1000, // wait 10 seconds for establish a connection
				10 * 1000, // wait 10 seconds for the connection to receive
				// data
				true); // reuse connections
	}

	public HttpClientImpl(int connTimeout, int readTimeout) {
		this(null, -1, connTimeout, readTimeout, true /* reuse connections */);
	}

	public HttpClientImpl(int connTimeout, int readTimeout, boolean persistConn) {
		this(null, -1, connTimeout, readTimeout, persistConn);
	}

	public HttpClientImpl(InetSocketAddress proxyAddr, int proxyTimeout) {
		this(proxyAddr, proxyTimeout, 10 * 1000, // wait 10 seconds for
				// establish a connection
				10 * 1000, // wait 10 seconds for the connection to receive
				// data
				true); // reuse connections
	}

	public HttpClientImpl(InetSocketAddress proxyAddr, int proxyTimeout, boolean persistConn) {
		this(proxyAddr, proxyTimeout, 10 * 1000, // wait 10 seconds for
				// establish a connection
				10 * 1000, // wait 10 seconds for the connection to receive
				// data
				persistConn);
	}

	/**
	 * Negative timeouts and a null proxy leave the matching property unset, so those settings take
	 * the default context's own fallback. The proxy timeout is stored only when a proxy address is
	 * given.
	 */
	public HttpClientImpl(InetSocketAddress proxyAddr, int proxyTimeout, int connTimeout,
			int readTimeout, boolean persistConn) {
		BasicPropertySource defaultProps = new BasicPropertySource();

		if (proxyAddr != null) {
			defaultProps.setProperty("-pxa", proxyAddr);

			if (proxyTimeout >= 0)
				defaultProps.setInteger("-pxt", proxyTimeout);
		}

		// For example, a connTimeout of 5000 is stored under "-ct", while -1 stores nothing.
		if (connTimeout >= 0)
			defaultProps.setInteger("-ct", connTimeout);

		if (readTimeout >= 0)
			defaultProps.setInteger("-rt", readTimeout);

		this.defaultContext = new HttpClientContext(defaultProps);
		this.usePersistentConnections = persistConn;

		// Logs the stored values; an unset key prints as 0 because 0 is passed as the fallback to
		// getInteger.
		if (Debug.isDebugEnabled()) {
			Debug.debug("HttpClientImpl");
			Debug.debug("CONNECTION_TIMEOUT=" + defaultProps.getInteger("-ct", 0));
			Debug.debug("READ_TIMEOUT=" + defaultProps.getInteger("-rt", 0));
			Debug.debug("MAX_REDIRECTS=" + defaultProps.getInteger("-mxr", 0));
		}
	}

	/**
	 * Returns the String representation of this client and its connections
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append(super.toString());
		buf.append("[ HTTPClient [ ");
		buf.append(connections.toString());
		buf.append(" ] ]");

		return buf.toString();
	}

	/**
	 * Returns the default context for this HTTPClient
	 * 
	 * @return The default <code>HttpClientContext</code>
	 */
	public HttpClientContext getDefaultContext() {
		return this.defaultContext;
	}

	public boolean isUsePersistentConnections() {
		return this.usePersistentConnections;
	}

	/**
	 * Picks the connection type from the scheme alone, ignoring case, so "HTTPS" also gets an
	 * HTTPSConnection. The scheme is required to be non-null.
	 */
	protected HTTPConnection createConnection(UriSocketAddress remoteAddr, int connectTimeout) {
		if (Debug.isDebugEnabled())
			Debug.debug("createConnection is https?="
					+ remoteAddr.getScheme().equalsIgnoreCase("https") + " Scheme="
					+ remoteAddr.getScheme());

		return remoteAddr.getScheme().equalsIgnoreCase("https")
				? new HTTPSConnection(remoteAddr.getHostName(), remoteAddr.getPort(), connectTimeout)
				: new HTTPConnection(remoteAddr.getHostName(), remoteAddr.getPort(),
						connectTimeout);
	}

	// key - host:port
	protected String getConnectionKey(UriSocketAddress remoteAddr) {
		// For host "h" and port 8080 the key is "h:8080". Port is part of the key, so the same
		// host on two ports never shares a connection.
		return remoteAddr.getHostName() + ':' + remoteAddr.getPort();
	}

	// key - host:port
	protected int addConnection(HTTPConnection conn, UriSocketAddress remoteAddr) {
		// Used only in non-persistent mode, where every request gets its own entry in the per-key
		// list.
		String key = getConnectionKey(remoteAddr);
		ArrayList list = (ArrayList) connections.get(key);
		int id = -1;

		if (list == null)
			list = new ArrayList();

		list.add(conn);
		connections.put(key, list);

		// The returned index is the slot just appended. Released slots are set to null rather than
		// removed, so earlier indices stay valid until the whole list is dropped.
		id = list.size() - 1;

		return id;
	}

	// key - host:port
	protected void setConnection(HTTPConnection conn, UriSocketAddress remoteAddr) {
		String key = getConnectionKey(remoteAddr);

		// Persistent mode: replaces any connection already stored for the key without closing it,
		// so the caller must close the old one first if needed.
		connections.put(key, conn);
	}

	protected HTTPConnection getConnection(UriSocketAddress remoteAddr, int fd) {
		String key = getConnectionKey(remoteAddr);
		HTTPConnection conn = null;
		ArrayList list = (ArrayList) connections.get(key);

		// An index beyond the list yields null, and a slot already released also yields null.
		if (list != null && fd < list.size())
			conn = (HTTPConnection) list.get(fd);

		return conn;
	}

	protected HTTPConnection getConnection(UriSocketAddress remoteAddr) {
		String key = getConnectionKey(remoteAddr);

		// Persistent mode only; in non-persistent mode this cast would meet an ArrayList.
		return (HTTPConnection) connections.get(key);
	}

	protected void releaseConnection(UriSocketAddress remoteAddr, int id) throws TCPConnectionException {
		String key = getConnectionKey(remoteAddr);

		releaseConn(key, id);
	}

	/**
	 * With requestClose false nothing happens and the connection stays in the map for reuse by the
	 * next request to the same host:port.
	 */
	protected void releaseConnection(UriSocketAddress remoteAddr, boolean requestClose)
			throws TCPConnectionException {
		String key = getConnectionKey(remoteAddr);

		if (requestClose)
			releaseConn(key);
	}

	/**
	 * Closes the connection at index fd and clears its slot. When every slot of the list is null,
	 * the list and its key are removed. For example, with [c0, c1], releasing 0 gives [null, c1].
	 * Releasing 1 then empties the list, and the next addConnection starts again at index 0.
	 */
	private void releaseConn(String key, int fd) throws TCPConnectionException {
		if (Debug.isDebugEnabled())
			Debug.debug("Entry");

		ArrayList list = (ArrayList) connections.get(key);

		if (list != null && fd < list.size()) {
			HTTPConnection conn = (HTTPConnection) (list.get(fd));

			if (conn != null) {
				conn.close();
				list.set(fd, null);

				// Scans for any remaining live slot; the loop stops at the first non-null entry
				// found.
				int i = 0;
				boolean close_all = true;
				while (close_all && i < list.size()) {
					if (list.get(i++) != null)
						close_all = false;
				}

				if (close_all) {
					list.clear();
					connections.remove(key);
				}
			}
		}
	}

	/**
	 * Persistent mode: removing the key before closing means a later getConnection finds nothing
	 * and openConnection creates a new connection.
	 */
	private void releaseConn(String key) throws TCPConnectionException {
		HTTPConnection conn = (HTTPConnection) connections.remove(key);

		if (conn != null) {
			conn.close();
		}
	}

	/**
	 * Closes every connection stored under the key in either map shape and removes the key. It is
	 * called only for keys taken from the map's own key set.
	 */
	private void releaseAll(String key) throws TCPConnectionException {
		if (usePersistentConnections) {
			releaseConn(key);
		} else {
			ArrayList connList = (ArrayList) connections.get(key);

			for (int i = 0; i < connList.size(); i++) {
				HTTPConnection conn;

				if ((conn = (HTTPConnection) connList.get(i)) != null) {
					// The slot is cleared before closing so the list holds no reference to a
					// connection that is being shut down.
					connList.set(i, null);
					conn.close();
				}
			}

			connList.clear();
			connections.remove(key);
		}
	}

	/**
	 * Returns the connection to use together with its index. In non-persistent mode a new
	 * connection is always created and appended. In persistent mode the stored connection is
	 * reused unless recreate is true or none exists. The connection is not opened here; send calls
	 * open on it.
	 */
	protected ConnectionPair openConnection(UriSocketAddress remoteAddr, HttpClientContext context,
			boolean recreate) {
		int fd = -1;
		HTTPConnection conn = null;
		int connTimeout = context.getConnectionTimeout();
		// For example, a request context timeout of -1 with a default of 10000 gives 10000; a
		// request value of 3000 is used as is.
		int ctTimeout = connTimeout == -1 ? this.defaultContext.getConnectionTimeout()
				: connTimeout;
		if (Debug.isDebugEnabled())
			Debug.debug("ConnectTimeout used=" + ctTimeout);

		if (usePersistentConnections == false) {
			if (Debug.isDebugEnabled())
				Debug.debug("Persistent connections explicitly disabled: creating new connection for "
						+ remoteAddr);

			conn = createConnection(remoteAddr, ctTimeout);
			fd = addConnection(conn, remoteAddr);
			if (Debug.isDebugEnabled())
				Debug.debug("Returning connection " + conn + " for " + remoteAddr + "");

			return new ConnectionPair(conn, fd);
		}

		if (recreate) {
			if (Debug.isDebugEnabled())
				Debug.debug("Persistent connections enabled/forceCreate enabled: creating new connection for "
						+ remoteAddr);
			conn = createConnection(remoteAddr, ctTimeout);
			setConnection(conn, remoteAddr);
		} else {
			if (Debug.isDebugEnabled())
				Debug.debug("Persistent connections enabled: looking for existing connection for "
						+ remoteAddr);
			conn = getConnection(remoteAddr);
			if (conn == null) {
				if (Debug.isDebugEnabled())
					Debug.debug("Persistent connections enabled/no connection found: creating new connection for "
							+ remoteAddr);
				conn = createConnection(remoteAddr, ctTimeout);
				setConnection(conn, remoteAddr);
			}
		}
		if (Debug.isDebugEnabled())
			Debug.debug("Returning connection " + conn + " for " + remoteAddr + "");

		// persistent connections are kept one per host:port, so the index is always 0
		return new ConnectionPair(conn, 0);
	}

	/**
	 * The key's addr picks the map entry, and its fd picks the list slot only in non-persistent
	 * mode.
	 */
	protected HTTPConnection resolveConnection(ConnectionKey desc) {
		return (usePersistentConnections)
				? getConnection(desc.addr)
				: getConnection(desc.addr, desc.fd);
	}

	/**
	 * Looks up the connection only to check that it still exists; an already released connection
	 * is reported and skipped.
	 */
	private void releaseConnection(ConnectionKey desc, boolean requestClose)
			throws TCPConnectionException {
		HTTPConnection conn = resolveConnection(desc);

		if (conn == null) {
			System.out.println("Connection is null key =" + desc.toString());
			return;
		}

		// The release is done only when auto-read is disabled. Non-persistent connections are
		// always closed by index, while persistent ones are closed only when requestClose is true.
		if (HTTPSupport.isAutoReadEnabled() == false) {
			if (usePersistentConnections == false)
				releaseConnection(desc.addr, desc.fd);
			else
				releaseConnection(desc.addr, requestClose);
		}
	}

	/**
	 * The request context rc is not read here; only the client context and the default context
	 * decide the address.
	 */
	protected UriSocketAddress getSocketAddr(URI uri, HttpClientContext context,
			HttpRequestContext rc) {
		InetSocketAddress proxyAddr = context.getProxyAddress();
		InetSocketAddress defProxyAddr = this.defaultContext.getProxyAddress();
		String scheme = uri.getScheme();
		String targetHost = null;
		int targetPort = -1;

		if (Debug.isDebugEnabled())
			Debug.debug("Entry");

		// connect to the request's proxy, else the default proxy, else the target host itself
		if (proxyAddr != null) {
			targetHost = proxyAddr.getHostName();
			targetPort = proxyAddr.getPort();
		} else if (defProxyAddr != null) {
			targetHost = defProxyAddr.getHostName();
			targetPort = defProxyAddr.getPort();
		} else {
			targetHost = uri.getHost();
			targetPort = uri.getPort();
		}

		// A URI without an explicit port, which reports -1, gets the default port for its scheme.
		// The scheme is kept even when connecting to a proxy, so createConnection picks HTTPS from
		// the target URI.
		return new UriSocketAddress(targetHost, (targetPort == -1)
				? HTTPSupport.getDefaultPort(scheme)
				: targetPort,
				scheme);
	}

	/**
	 * Applies the read timeout as the connection's block timeout. It must run after conn.open() in
	 * send, and it runs again after a retry on the new connection.
	 */
	protected void prepareConnection(HTTPRequest req, HTTPConnection conn,
			HttpClientContext context) throws TCPConnectionException {
		int readTimeout = context.getReadTimeout();
		if (Debug.isDebugEnabled())
			Debug.debug("Entry");
		// A value of -1 falls back to the default context's read timeout.
		readTimeout = readTimeout == -1 ? this.defaultContext.getReadTimeout() : readTimeout;
		conn.setBlockTimeout(readTimeout);
		if (Debug.isDebugEnabled())
			Debug.debug("ReadTimeout used=" + readTimeout);
	}

	/**
	 * Mutates reqHeaders in place: send passes its own copy, so the caller's additional headers
	 * are not changed. The prepared headers are then placed in the HTTPRequest.
	 */
	protected void prepareRequest(String method, URI uri, MimeHeaders reqHeaders, MimeBody reqBody,
			HttpClientContext context, HttpRequestContext rc) throws NetKitException {
		if (Debug.isDebugEnabled())
			Debug.debug("ENTRY");

		StringBuffer tempBuf = new StringBuffer();
		String headerValue = "";
		String host = null;
		int port = -1;

		// explicitly add the Date header, if not provided
		headerValue = reqHeaders.getHeaderValue("Date");

		// A Date header is added only for POST or PUT with a body and when none was supplied; a
		// GET never gets one here.
		if ((headerValue == null || headerValue.length() == 0)
				&& (method.equalsIgnoreCase("POST") || method.equalsIgnoreCase("PUT"))
				&& reqBody != null) {
			reqHeaders.setHeaderValue("Date", HTTPSupport.getTimestamp());
		}

		host = uri.getHost();
		port = uri.getPort();
		// always set the Host header, in HTTP/1.1 it's a MUST
		if (host != null && host.length() != 0) {
			tempBuf.setLength(0);
			tempBuf.append(host);
			if (port != -1) {
				tempBuf.append(':');
				tempBuf.append(port);
			}
			headerValue = tempBuf.toString();
		} else {
			headerValue = "";
		}

		// Removing first ensures exactly one Host header even if the caller supplied one or more.
		reqHeaders.removeHeaderValues("Host");
		reqHeaders.setHeaderValue("Host", headerValue);
		// explicitly add the user agent header, if it's not supplied by the
		// caller
		headerValue = reqHeaders.getHeaderValue("User-Agent");
		// A fixed User-Agent value is set only when the caller supplied none or an empty one.
		if (headerValue == null || headerValue.length() == 0) {
			reqHeaders.setHeaderValue("User-Agent",
					"Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.8.1.12)");
		}

		// explicitly add the Content-Length header/type, if not provided
		if (reqBody != null && !reqBody.isMultipart()) {
			headerValue = reqHeaders.getHeaderValue("Content-Type");

			if (headerValue == null || headerValue.length() == 0)
				reqHeaders.setHeaderValue("Content-Type",
						reqBody.getContentType().getType());

			headerValue = reqHeaders.getHeaderValue("Content-Length");
			// the length is only computed for simple bodies
			if (headerValue == null || headerValue.length() == 0) {
				// For example, a SimpleMimeBody holding 11 bytes gets "Content-Length: 11". Other
				// body types leave the length unset.
				if (reqBody instanceof SimpleMimeBody) {
					reqHeaders.setHeaderValue("Content-Length",
							Integer.toString(((SimpleMimeBody) reqBody).getData().length));
				}
			}
		}

		// Replaces any caller-supplied Accept-Encoding whenever stream codings are enabled
		// globally.
		if (HTTPSupport.isUseStreamCodingsEnabled()) {
			reqHeaders.removeHeaderValues("Accept-Encoding");
			// prefer gzip, then identity; reject all other codings
			reqHeaders.setHeaderValue("Accept-Encoding", "gzip;q=1.0,identity;q=0.5,*;q=0");
		}

		if (Debug.isDebugEnabled())
			Debug.debug("Preparing Auth headers isAuthenticate=" + rc.isAuthenticate()
					+ " proxyauth=" + rc.isProxyAuthenticate());

		// Only authType 0 is handled, with a "realm" entry in the auth context. The callback
		// handler is asked for a name and a password, and an Authorization header is set only if
		// both are present and the password is non-empty. Handler failures are wrapped in
		// NetKitException, which aborts send before any connection is opened.
		if (rc.isAuthenticate()) {
			if (Debug.isDebugEnabled())
				Debug.debug("Preparing Auth headers");

			CallbackHandler callbackHandler = context.getAuthCallbackHandler();

			if (callbackHandler != null) {
				int authType = rc.getAuthType();

				if (authType == 0) {
					String realm = (String) rc.getAuthContext().get("realm");

					if (realm != null) {
						if (Debug.isDebugEnabled())
							Debug.debug("Realm=" + realm);

						NameCallback nameCb = new NameCallback(realm);
						PasswordCallback passwordCb = new PasswordCallback(realm, false);

						try {
							callbackHandler.handle(new Callback[] { nameCb, passwordCb });
						} catch (UnsupportedCallbackException e) {
							throw new NetKitException(e.getMessage(), e);
						} catch (IOException e) {
							throw new NetKitException(e.getMessage(), e);
						}

						Map authChallenge = rc.getAuthContext();
						String authUser = nameCb.getName();
						char[] authPasswd = passwordCb.getPassword();

						if (authUser != null && authPasswd != null && authPasswd.length > 0) {
							reqHeaders.setHeaderValue("Authorization",
									formatAuthorizationResponse(realm, authType, authChallenge, authUser,
											authPasswd));
						}
					}
				}
			}
		}

		// Same flow as above for the proxy challenge, except the result is added as a
		// Proxy-Authorization value rather than replacing an existing one.
		if (rc.isProxyAuthenticate()) {
			if (Debug.isDebugEnabled())
				Debug.debug("Preparing isProxyAuthenticate");

			CallbackHandler callbackHandler = context.getAuthCallbackHandler();

			if (callbackHandler != null) {
				int authType = rc.getProxyAuthType();

				if (authType == 0) {
					String realm = (String) rc.getProxyAuthContext().get("realm");

					if (realm != null) {
						NameCallback nameCb = new NameCallback(realm);
						PasswordCallback passwordCb = new PasswordCallback(realm, false);

						try {
							callbackHandler.handle(new Callback[] { nameCb, passwordCb });
						} catch (UnsupportedCallbackException e) {
							throw new NetKitException(e.getMessage(), e);
						} catch (IOException e) {
							throw new NetKitException(e.getMessage(), e);
						}

						Map authChallenge = rc.getProxyAuthContext();
						String authUser = nameCb.getName();
						char[] authPasswd = passwordCb.getPassword();

						if (authUser != null && authPasswd != null && authPasswd.length > 0) {
							reqHeaders.addHeaderValue("Proxy-Authorization",
									formatAuthorizationResponse(realm, authType, authChallenge, authUser,
											authPasswd));
						}
					}
				}
			}
		}

		// without persistent connections ask the server to close the connection
		if (usePersistentConnections == false) {
			reqHeaders.removeHeaderValues("Connection");
			reqHeaders.setHeaderValue("Connection", "close");
		}
	}

	/**
	 * Only type 0 produces a value: "Basic " followed by base64 of "name:password" in UTF-8. For
	 * example, name "u" and password "p" give "Basic dTpw". The authChallenge and context
	 * arguments are not used, and every other type returns an empty string.
	 */
	protected String formatAuthorizationResponse(String authChallenge, int type, Map context,
			String name, char[] passwd) {
		if (Debug.isDebugEnabled())
			Debug.debug("Entry");

		if (type == 0) {
			try {
				return "Basic "
						+ CryptoSupport.encode_base64(name + ':' + new String(passwd), "UTF8");
			} catch (UnsupportedEncodingException e) {
				// UTF8 is a charset every Java platform must support, so this branch is not
				// expected to run.
				throw new IllegalStateException(e.getMessage());
			}
		} else {
			return "";
		}
	}

	/**
	 * The absolute-url flag is set whenever the request or default context names a proxy, but only
	 * when a request context is given. recv passes null, so response parsing never gets it. A byte
	 * pool from the client context is passed through when present.
	 */
	protected HTTPAgentContext createAgentContext(HttpClientContext context,
			HttpRequestContext requestContext) {
		BasicPropertySource props = new BasicPropertySource();
		BytePool bytePool = context.getBytePool();

		if (requestContext != null) {
			InetSocketAddress proxyAddr = context.getProxyAddress();
			InetSocketAddress defaultProxyAddr = this.defaultContext.getProxyAddress();

			if (proxyAddr != null) {
				props.setBoolean("surf.http.format.absolute-url", true);
			} else if (defaultProxyAddr != null) {
				props.setBoolean("surf.http.format.absolute-url", true);
			}
		}
		if (bytePool != null) {
			props.setProperty("surf.http.agent.byte-pool", bytePool);
		}
		return new HTTPAgentContext(props);
	}

	public HttpClientTicket send(URI uri) throws TCPConnectionException,
			DataMarshallException, NetKitException {
		return send("GET", uri, null, null, null, null);
	}

	/**
	 * A non-null byte array is wrapped as an application/x-www-form-urlencoded body with a
	 * US-ASCII charset; null sends no body.
	 */
	public HttpClientTicket send(String method, URI uri, byte[] data)
			throws TCPConnectionException, DataMarshallException, NetKitException {
		return send(method, uri, (data != null)
				? new SimpleMimeBody(data, new MimeContentTypeImpl("application",
						"x-www-form-urlencoded", "US-ASCII"))
				: (MimeBody) null, null, null, null);
	}

	public HttpClientTicket send(String method, URI uri, byte[] data, MimeHeaders additionalHeaders)
			throws TCPConnectionException, DataMarshallException, NetKitException {
		return send(method, uri, (data != null)
				? new SimpleMimeBody(data, new MimeContentTypeImpl("application",
						"x-www-form-urlencoded", "US-ASCII"))
				: (MimeBody) null, additionalHeaders, null, null);
	}

	/**
	 * The order matters. Headers are prepared before the request object is built, the socket
	 * address is resolved before a connection is chosen, and the connection is opened before its
	 * read timeout is set. Null context and rc fall back to shared default instances.
	 */
	public HttpClientTicket send(String method, URI uri, MimeBody data,
			MimeHeaders additionalHeaders, HttpClientContext context, HttpRequestContext rc)
			throws TCPConnectionException, DataMarshallException, NetKitException {
		MimeHeaders headers = null;
		HTTPAgentContext agentContext = null;
		HTTPRequest request = null;
		HTTPConnection conn = null;
		ConnectionPair connPair = null;
		UriSocketAddress socketAddr = null;
		boolean isDebugEnabled = Debug.isDebugEnabled();

		if (isDebugEnabled)
			Debug.debug("Entry");

		// Copies the caller's headers so that prepareRequest's changes do not leak back to them.
		if (additionalHeaders != null)
			headers = new MimeHeaders(additionalHeaders);
		else
			headers = new MimeHeaders();

		if (context == null)
			context = HttpClientContext.DEFAULT_CLIENT_CONTEXT;

		if (rc == null)
			rc = HttpRequestContext.DEFAULT_REQUEST_CONTEXT;
		if (isDebugEnabled)
			Debug.debug("Preparing request for url " + uri + "...");

		prepareRequest(method, uri, headers, data, context, rc);

		if (isDebugEnabled)
			Debug.debug("Preparing agent context for url " + uri + "...");
		agentContext = createAgentContext(context, rc);

		if (isDebugEnabled)
			Debug.debug("Creating request object for url " + uri + "...");
		request = new HTTPRequest(method, uri, HTTPVersion.HTTP_1_1, headers, data);

		if (isDebugEnabled)
			Debug.debug("Creating the socketAddr for url " + uri + "...");

		socketAddr = getSocketAddr(uri, context, rc);

		if (isDebugEnabled)
			Debug.debug("Getting the connection for url " + uri + "...");
		// recreate is false, so in persistent mode an existing connection to the same host:port is
		// reused.
		connPair = openConnection(socketAddr, context, false);

		conn = connPair.conn;

		// A retry is allowed only for a reused persistent connection that was already connected
		// before open. A fresh connection that fails to send throws straight away.
		boolean retry = false;

		// If the connection is already connected then we may consider the retry
		if (usePersistentConnections && conn.isConnected())
			retry = true;

		if (isDebugEnabled)
			Debug.debug("Opening the connection for url " + uri + "...");

		conn.open();

		if (isDebugEnabled)
			Debug.debug("Preparing the connection for url " + uri + "...");

		prepareConnection(request, conn, context);

		try {
			if (isDebugEnabled)
				Debug.debug("Sending request for url " + uri + "...");

			conn.sendRequest(request, agentContext);

			if (isDebugEnabled)
				Debug.debug("Sent request for url " + uri + ".");

		} catch (DataMarshallException e) {
			if (isDebugEnabled)
				Debug.debug("Request for url " + uri + " failed on first try...", e);

			if (retry == false)
				throw e;

			if (isDebugEnabled)
				Debug.debug("Retrying request for url " + uri + "...", e);

			// retry the request. Note that retries are done only in case
			// we try to send on a already used connection, in which case
			// we try to recreate the connection in order to allow the call
			// to succeed
			try {
				// Closes and drops the stale persistent connection so that openConnection with
				// recreate true stores a new one under the same key. A failure on a second send
				// propagates to the caller.
				releaseConnection(socketAddr, true);
			} catch (TCPConnectionException e2) {
				// It's ok if it fails
			}
			connPair = openConnection(socketAddr, context, true);
			conn = connPair.conn;
			conn.open();

			prepareConnection(request, conn, context);
			conn.sendRequest(request, agentContext);
		}

		if (isDebugEnabled)
			Debug.debug("Returning client ticket for url " + uri + "...");

		// The ticket records this client's hash code, the method, the address and the connection
		// key that recv needs to find the same connection.
		return new HttpClientTicket(hashCode(), method, socketAddr, connPair.desc);
	}

	/**
	 * The ticket must come from send on this same instance; a ticket from another client fails the
	 * hash code check. It is also required to be non-null.
	 */
	public HttpClientResult recv(HttpClientTicket ticket, HttpClientContext context)
			throws TCPConnectionException, DataMarshallException, NetKitException {
		if (ticket.getClientId() != hashCode()) {
			throw new IllegalStateException("I did not service this request!");
		}

		String method = ticket.getMethod();
		ConnectionKey connDesc = ticket.getConnectionKey();
		HTTPConnection conn = null;
		HTTPResponse response = null;
		HTTPAgentContext agentContext = null;

		InputStream is = null;
		boolean isDebugEnabled = Debug.isDebugEnabled();

		if (isDebugEnabled)
			Debug.debug("Entry");

		if (context == null)
			context = HttpClientContext.DEFAULT_CLIENT_CONTEXT;

		// A connection released since send resolves to null here, and recvResponse would then
		// fail.
		conn = resolveConnection(connDesc);

		if (isDebugEnabled)
			Debug.debug("Preparing agent context for response...");

		agentContext = createAgentContext(context, null);

		if (isDebugEnabled)
			Debug.debug("Receiving response from host:port "
					+ connDesc.addr.getHostName() + ":" + connDesc.addr.getPort() + "...");

		// The method is passed along because response parsing may depend on it.
		response = conn.recvResponse(method, agentContext);

		if (isDebugEnabled)
			Debug.debug("Received response from host:port "
					+ connDesc.addr.getHostName() + ":" + connDesc.addr.getPort() + "...");

		// with auto-read the body was completely read by the HTTPConnection, so the
		// connection can be released now; otherwise hand out a stream over the body
		if (HTTPSupport.isAutoReadEnabled()) {
			releaseConnection(connDesc, HTTPSupport.isConnectionClosing(response.getVersion(),
					response.getHeaders(), true));
		} else {
			is = conn.getMarshall().getInputStream(conn, agentContext,
					response.getVersion(), response.getHeaders(), true);
		}

		// is is null when auto-read is enabled; the body then comes from response.getBody().
		return new HttpClientResult(connDesc, is, response.getVersion(), response.getResponseCode(),
				response.getReasonPhrase(), response.getHeaders(), response.getBody());
	}

	/**
	 * Uses the response's version and headers to decide whether a persistent connection is closed;
	 * non-persistent connections are closed by index regardless.
	 */
	public void release(HttpClientResult result) throws TCPConnectionException {
		releaseConnection(result.getConnectionKey(), HTTPSupport.isConnectionClosing(
				result.getVersion(), result.getHeaders(), true));
	}

	public void release() throws TCPConnectionException {
		// Copies the keys first because releaseAll removes entries from the map while the loop
		// runs.
		String[] list = new String[connections.size()];
		list = (String[]) connections.keySet().toArray(list);

		for (int i = 0; i < list.length; i++)
			releaseAll(list[i]);
	}
}
