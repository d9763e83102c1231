/*
 * Wraps a JDK HttpURLConnection as the endpoint of the proxy's connection filter chain. Most calls
 * are passed to it, with a per-host connection lease, retries after connect timeouts,
 * boundary-proxy authentication and optional acceptance of self-signed certificates added on top.
 * The constructor builds a HostConfiguration from the mapping for the runtime context's path. It
 * then opens the delegate, through the boundary proxy when one is set, and applies the manager's
 * timeouts and SSL settings. connect() takes a lease from HttpUrlConnectionManager, picks the
 * redirect policy, installs the authenticator and retries on socket timeouts, rebuilding the
 * delegate each time; most failures become HTTP status events through setHttpStatus instead of
 * exceptions. Response getters such as getHeaderField connect first, request headers are recorded
 * so a rebuilt delegate can replay them, and disconnect() hands the lease back.
 */
package com.ibm.mm.proxy.connection.filter.endpoint;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.configuration.MetaConstants;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.configuration.HttpParametersImpl;
import com.ibm.mm.proxy.configuration.PassthruProxyParametersImpl;
import com.ibm.mm.proxy.connection.filter.endpoint.ssl.SelfSignedCertificateX509TrustManager;
import com.ibm.mm.proxy.extension.ConnectionStatusEventImpl;
import com.ibm.mm.proxy.util.FilterHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * One instance serves one request to one URL: once disconnect() has run after a real connection,
 * connect() refuses to run again.
 */
public class URLConnectionEndpointFilter extends HttpURLConnectionFilter
		implements MetaConstants, Constants {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved. Use, duplication or disclosure restricted by contract with Example Corp.";
	private static final String LOG_CLASS = URLConnectionEndpointFilter.class
			.getName();
	/**
	 * Entry, exit and diagnostic messages are logged at FINER. Each method checks isLoggable once
	 * and reuses the result, so argument arrays are not built when that level is off.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS,
			"com.ibm.mm.proxy.resources.Messages");

	/**
	 * Chunk size in bytes that setChunkedStreamingMode uses when the caller passes zero or a
	 * negative length.
	 */
	private static final int DEFAULT_CHUNK_LEN = 4096;
	/**
	 * Shared by every instance and only read or replaced inside the synchronized
	 * getSelfSignedSSLSockectFactory, which rebuilds it when a different protocol is asked for.
	 */
	private static SSLSocketFactory selfSignedSSLSocketFactory = null;
	/** The SSL protocol the cached self signed socket factory was built for. */
	private static String selfSignedSSLProtocol = null;
	/** The host configuration of the connection that this thread opens through an authenticating proxy (the debug filter's too). */
	static final ThreadLocal<HostConfiguration> PROXY_HOST_CONFIG = new ThreadLocal<HostConfiguration>();

	/**
	 * The live delegate. copyBaseConnection replaces it after a connect timeout, so it must always
	 * be read through this field and not kept elsewhere.
	 */
	private HttpURLConnection baseConnection;
	/** True if an actual connection to the remote resource has been made */
	private boolean connected;
	/**
	 * True if {@link #disconnect()} has been called already implying that
	 * further connections should not be allowed (according to the JDK doc)
	 */
	private boolean disconnected = false;

	/**
	 * True while this instance holds a lease from connMgr. It is set only after acquireConnection
	 * succeeds and cleared by disconnect() when the lease is released, so the lease is returned at
	 * most once.
	 */
	private boolean connectionAcquired = false;
	/**
	 * Set once a caller chooses the redirect policy; this stops connect() from choosing it by
	 * request method.
	 */
	private boolean overrideFollowRedirectFlag = false;

	/**
	 * Built by initialize() in the constructor before the delegate is opened. It supplies the
	 * boundary proxy and its credentials and is passed to connMgr when a lease is acquired or
	 * released.
	 */
	private HostConfiguration hostConfig = null;
	private AjaxProxyConfiguration proxyConfig = null;
	private HttpUrlConnectionManager connMgr;
	/**
	 * Every header given through addRequestProperty or setRequestProperty, keyed by name, so
	 * copyBaseConnection can replay them on a rebuilt delegate; a null list marks a header that
	 * was set to null.
	 */
	private Map<String, List<String>> addedRequestHeaders = new HashMap<String, List<String>>();

	/**
	 * Returns the cached factory when it was built for the same protocol. Otherwise it builds a
	 * new one from an SSLContext of that protocol whose only trust manager is
	 * SelfSignedCertificateX509TrustManager, passing null for key managers and random source. The
	 * null check comes first, so the protocol field is compared only once a factory exists. Any
	 * failure is logged and rethrown as IllegalStateException, and the previous cache stays
	 * untouched.
	 */
	private static synchronized SSLSocketFactory getSelfSignedSSLSockectFactory(
			String type) {
		if (selfSignedSSLSocketFactory == null || !selfSignedSSLProtocol.equals(type)) {
			SSLContext ctx;
			try {
				ctx = SSLContext.getInstance(type);
				ctx.init(null,
						new TrustManager[] { new SelfSignedCertificateX509TrustManager(
								null) }, null);
				selfSignedSSLSocketFactory = ctx.getSocketFactory();
				// Stored together with the factory, so a later call for another protocol, for
				// example TLSv1.2 after TLS, builds a new factory instead of reusing this one.
				selfSignedSSLProtocol = type;
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, e.getMessage(), e);
				throw new IllegalStateException(e.toString());
			}
		}

		return selfSignedSSLSocketFactory;
	}

	/**
	 * Supplies the configured credentials when a boundary proxy server asks
	 * for authentication.
	 */
	private class AjaxProxyAuthenticator extends Authenticator {

		/**
		 * getRequestingScheme() is compared with these constants case-sensitively, so only these
		 * lowercase spellings get the NTLM domain prefix.
		 */
		private static final String AUTH_SCHEME_NTLM = "ntlm";
		private static final String AUTH_SCHEME_NEGO = "negotiate";

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.net.Authenticator#getPasswordAuthentication()
		 */
		@Override
		protected PasswordAuthentication getPasswordAuthentication() {
			
			final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL); 
			
			if (isLoggable)
				LOGGER.entering(LOG_CLASS, "getPasswordAuthentication()",
						new Object[0]);

			PasswordAuthentication ret;

			Authenticator.RequestorType authReqType = getRequestorType();

			// Challenges from the target host itself (RequestorType.SERVER) get null, so no
			// credentials are sent to it.
			if (RequestorType.PROXY != authReqType) {
				// we only authenticate against proxy servers ..
				if (isLoggable)
					LOGGER
							.log(
									LOG_LEVEL,
									"Authentication request is not for a proxy server, not sending credentials");
				ret = null;
				if (isLoggable)
					LOGGER.exiting(LOG_CLASS, "getPasswordAuthentication()",
							ret);
				return ret;
			}

			// the default authenticator serves every thread: answer with the credentials of this thread's connection
			HostConfiguration hostConfig = PROXY_HOST_CONFIG.get();
			// Without a configuration set by connect() on this thread there are no credentials to
			// give, so the request is declined.
			if (hostConfig == null) {
				return null;
			}

			String reqPrompt = getRequestingPrompt();
			String realm = hostConfig.getProxyRealm();
			// A configured realm must equal the prompt exactly: realm "corp" against prompt "Corp"
			// is declined. With no realm configured, any prompt is answered.
			if (realm != null && !realm.equals(reqPrompt)) {
				LOGGER
						.log(
								Level.WARNING,
								"proxy_endpoint_passthru_proxy_wrong_realm_1",
								new Object[] { reqPrompt });
				ret = null;
				if (isLoggable)
					LOGGER.exiting(LOG_CLASS, "getPasswordAuthentication()",
							ret);
				return ret;
			}

			// Host, port and scheme are read for the log message; of these, only the scheme
			// affects the credentials sent.
			String reqHost = getRequestingHost();
			int reqPort = getRequestingPort();
			String reqScheme = getRequestingScheme();
			if (isLoggable)
				LOGGER
						.log(
								LOG_LEVEL,
								"Authentication request received: host={0}, port={1}, realm={2}, scheme={3}",
								new Object[] { reqHost, reqPort, reqPrompt,
										reqScheme });

			String username = hostConfig.getProxyUsername();
			String password = hostConfig.getProxyPassword();
			String ntlmDomain = hostConfig.getProxyNTLMDomain();

			String loginString = username;

			// For NTLM or Negotiate with a domain set, the login becomes domain, backslash, user;
			// for example domain DOM and user svc give DOM\svc. Other schemes such as basic use
			// the bare username even when a domain is set.
			if (AUTH_SCHEME_NEGO.equals(reqScheme)
					|| AUTH_SCHEME_NTLM.equals(reqScheme)) {
				if (ntlmDomain != null) {
					loginString = ntlmDomain + "\\" + username;

					if (isLoggable)
						LOGGER
								.log(
										LOG_LEVEL,
										"Scheme is either ntlm or negotiate and ntlm domain is configured, enhancing username with NTLM domain: {0}",
										loginString);
				}

			}

			// A missing password is sent as an empty one instead of declining the request.
			char[] pwd = (password != null) ? password.toCharArray()
					: new char[] {};
			ret = new PasswordAuthentication(loginString, pwd);
			if (isLoggable)
				LOGGER.exiting(LOG_CLASS, "getPasswordAuthentication()", ret);

			return ret;
		}

	}

	/**
	 * Creates the filter and opens the delegate connection, through the
	 * boundary proxy if one is configured.
	 * 
	 * @param url
	 * @param runtimeCtx
	 * @param proxyConfig
	 * @param connMgr
	 */
	public URLConnectionEndpointFilter(URL url, Context runtimeCtx,
			AjaxProxyConfiguration proxyConfig, HttpUrlConnectionManager connMgr) {
		super(url, runtimeCtx);

		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

		if (isLoggable)
			LOGGER.entering(LOG_CLASS,
					"URLConnectionEndpointFilter(url, runtimeCtx, proxyConfig, connMgr)",
					new Object[] { url, runtimeCtx, proxyConfig, connMgr });

		// Both fields must be set before initialize(): initProxyParams reads proxyConfig, and
		// setDelegateConnection reads connMgr's HTTP parameters.
		this.connMgr = connMgr;
		this.proxyConfig = proxyConfig;

		// hostConfig has to exist before the delegate is opened, because it supplies the boundary
		// proxy.
		initialize();

		HttpURLConnection hpc;
		try {

			Proxy boundaryProxy = hostConfig.getProxy();
			// NO_PROXY is treated like no proxy at all, so the plain openConnection() path is
			// taken and the JVM's default proxy selection applies.
			if ((boundaryProxy == null) || boundaryProxy.equals(Proxy.NO_PROXY)) {
				if (isLoggable)
					LOGGER.log(LOG_LEVEL,
							"No boundary proxy defined, using legacy API");

				hpc = (HttpURLConnection) url.openConnection();
			} else {
				if (isLoggable)
					LOGGER.log(LOG_LEVEL,
							"A boundary proxy is defined: {0}, using Java 5 API",
							boundaryProxy);
				
				hpc = (HttpURLConnection) url.openConnection(boundaryProxy);
			}

			// Stores the delegate and, through configureBaseConnection, applies the manager's
			// timeouts and SSL settings.
			setDelegateConnection(hpc);
		} catch (IOException ex) {
			// The open failure is reported as an HTTP 500 status event instead of being thrown,
			// and no delegate is set.
			setHttpStatus(new ConnectionStatusEventImpl(HttpURLConnection.HTTP_INTERNAL_ERROR, url,
					getRuntimeContext(), ex.getMessage()), this);
			return;
		}

		if (isLoggable)
			LOGGER
					.exiting(LOG_CLASS,
							"URLConnectionEndpointFilter(url, runtimeCtx, proxyConfig, connMgr)");
	}

	private void initialize() {
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "initialize()", new Object[0]);

		// Resolves the pass-through proxy parameters for this URL and combines them with the URL
		// into the HostConfiguration that the rest of the class reads.
		PassthruProxyParametersImpl pparams = initProxyParams();
		hostConfig = new HostConfiguration(url, pparams);
		if (isLoggable)
			LOGGER.exiting(LOG_CLASS, "initialize()");
	}

	private void configureBaseConnection() {

		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		
		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "configureBaseConnection()",
					new Object[0]);

		// A negative timeout leaves the delegate's own value in place. Zero is passed on and, for
		// URLConnection, means no timeout.
		int soTimeout = connMgr.getHttpParams().getSocketTimeout();
		if (soTimeout >= 0) {
			baseConnection.setReadTimeout(soTimeout);
		}

		int connTimeout = connMgr.getHttpParams().getConnectionTimeOut();
		if (connTimeout >= 0) {
			baseConnection.setConnectTimeout(connTimeout);
		}

		// User interaction is switched off for every new delegate, including rebuilt ones.
		baseConnection.setAllowUserInteraction(false);

		// For https URLs, accept unsigned certificates if this is configured.
		configureBaseConnectionWithSSL(connMgr.getHttpParams()
				.getSslClientProt());

		if (isLoggable)
			LOGGER.exiting(LOG_CLASS, "configureBaseConnection()");
	}

	/**
	 * Init proxy params used to initialize this filter
	 */
	private PassthruProxyParametersImpl initProxyParams() {
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		
		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "initProxyParams()", new Object[0]);

		// Looks up the mapping for the runtime context's mapping path. If none matches, target is
		// null and is passed on as such, together with the root mapping.
		Mapping target = proxyConfig.getMappings().get(
				getRuntimeContext().getMappingPath());
		PassthruProxyParametersImpl httpParams = new PassthruProxyParametersImpl(
				url, target, proxyConfig.getRootMapping());

		if (isLoggable)
			LOGGER.exiting(LOG_CLASS, "initProxyParams()", httpParams);
		return httpParams;
	}

	/**
	 * Configure ssl participation for the underlying HttpsURLConnection:
	 * if unsigned certificate support is enabled in the proxy configuration,
	 * a socket factory accepting self signed certificates is installed.
	 */
	private void configureBaseConnectionWithSSL(String secureProtocol) {
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "configureBaseConnectionWithSSL()",
					new Object[0]);

		// Plain http delegates are left alone, since only an HttpsURLConnection can take a socket
		// factory.
		if (baseConnection instanceof HttpsURLConnection) {

			String sunsupport = FilterHelper.getMetaDataFromAllLevels(
					"unsigned_ssl_certificate_support", getTargetURL(),
					getRuntimeContext(), proxyConfig);

			// The metadata value is compared case-insensitively, so "TRUE" or "True" switch it on,
			// while any other value or no value keeps the default factory.
			if (sunsupport != null
					&& sunsupport.toLowerCase(Locale.ENGLISH).equals("true")) {
				// If unsigned_ssl_certificate_support is set, then we need to
				// overwrite the
				// default factory to 'swallow' the certificate
				HttpsURLConnection sconn = (HttpsURLConnection) baseConnection;
				// The factory is built for the protocol named in the HTTP parameters, for example
				// "TLS", and is shared with every other instance that asks for the same protocol.
				SSLSocketFactory sslFactory = getSelfSignedSSLSockectFactory(secureProtocol);

				sconn.setSSLSocketFactory(sslFactory);
			}
		}

		if (isLoggable)
			LOGGER.exiting(LOG_CLASS, "configureBaseConnectionWithSSL()");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#addRequestProperty
	 * (java.lang.String, java.lang.String)
	 */

	@Override
	public void addRequestProperty(String field, String newValue) {
		
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		
		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "addRequestProperty(key, value)",
					new Object[] { field, secureHeaderValue(field, newValue) });

		// Values pile up per header name in call order, so two calls for "Accept" are replayed as
		// two values after a rebuild. After setRequestProperty stored a null marker, a fresh list
		// replaces it.
		List<String> headerFields = addedRequestHeaders.get(field);
		if (headerFields == null) {
			headerFields = new ArrayList<String>(2);

			addedRequestHeaders.put(field, headerFields);
		}

		headerFields.add(newValue);
		baseConnection.addRequestProperty(field, newValue);
	}

	/**
	 * Anything reading this should really be synchronized on HttpUrlConnection
	 * instances since there's no guarantee about connected state when output
	 * streams are in use.
	 * 
	 * @throws IOException
	 */
	public void connect() throws IOException {
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "connect()", new Object[0]);

		// Authentication through a SOCKS proxy server is not supported
		if (hostConfig.getProxy() != null
				&& hostConfig.getProxy().type() == Proxy.Type.SOCKS) {
			LOGGER.log(Level.SEVERE, "proxy_endpoint_passthru_proxy_unsupported_0");
			throw new UnsupportedOperationException(
					"Cannot authenticate with a SOCKs proxy server");
		}

		// A second connect() does nothing, which lets the getters call it freely. After
		// disconnect() has closed a real connection, it throws instead.
		if (connected) {
			return;
		} else if (disconnected) {
			throw new IllegalStateException(
					"This connection has already been connected and disconnected.");
		}

		try {
			if (!connMgr.acquireConnection(hostConfig)) {
				// When no lease is granted, the request is answered with a 503 status event and
				// marked connected, so later getters do not ask for a lease again.
				// connectionAcquired stays false, so disconnect() releases nothing.
				setHttpStatus(
						new ConnectionStatusEventImpl(
								"connections_exceeded_1", msgLocale, HttpURLConnection.HTTP_UNAVAILABLE,
								getURL(), getRuntimeContext(),
								new String[] { getURL() + "" }), this);
				if (LOGGER.isLoggable(Level.WARNING)) {
					LOGGER
							.log(
									Level.WARNING,
									"Number of available connections for host {0} exceeded!",
									new Object[] { url.getHost() });
				}
				connected = true;
				if (isLoggable)
					LOGGER.exiting(LOG_CLASS, "connect()");
				return;
			} else {
				connectionAcquired = true;
			}

		} catch (InterruptedException e) {
			// An interrupt while waiting for a lease becomes an IOException, and nothing else is
			// set up.
			throw new IOException(
					"Unable to obtain lease for new connection from ConnectionManager.");
		}
		SocketTimeoutException timeoutException = null;
		try {
			HttpParametersImpl params = connMgr.getHttpParams();

			// The manager's timeouts are applied again here whenever they are zero or more. This
			// overrides any value a caller set through setReadTimeout or setConnectTimeout in
			// between.
			int soTimeout = params.getSocketTimeout();
			if (soTimeout >= 0) {
				baseConnection.setReadTimeout(soTimeout);
			}

			int connTimeout = params.getConnectionTimeOut();
			if (connTimeout >= 0) {
				baseConnection.setConnectTimeout(connTimeout);
			}

			// Unless a caller chose the policy, GET and HEAD follow redirects and every other
			// method, such as POST, does not.
			if (!overrideFollowRedirectFlag) {
				String method = baseConnection.getRequestMethod()
						.toLowerCase();
				if (method.equals("get") || method.equals("head")) {
					baseConnection.setInstanceFollowRedirects(true);
				} else {
					baseConnection.setInstanceFollowRedirects(false);
				}
			}

			// Authenticator.setDefault is JVM-wide, and the per-thread PROXY_HOST_CONFIG lets that
			// one authenticator answer with this connection's credentials. Clearing it in the
			// other branch keeps a value left by an earlier request on this thread from being
			// used.
			if (hostConfig.usingProxy()
					&& hostConfig.getProxyUsername() != null) {
				if (isLoggable)
					LOGGER
							.log(LOG_LEVEL,
									"A proxy is used and a username is specified, creating authenticator");

				// Install an authenticator
				PROXY_HOST_CONFIG.set(hostConfig);
				Authenticator.setDefault(new AjaxProxyAuthenticator());
			} else {
				PROXY_HOST_CONFIG.remove();
			}

			// Loops until an attempt settles the outcome or the retry count runs out. With 3
			// retries and two timeouts followed by success, the first two attempts rebuild the
			// delegate and the third sets connected. A count of zero makes no attempt at all.
			for (int i = 0; (!connected)
					&& (i < params.getNumberOfRetries()); i++) {

				try {
					baseConnection.connect();
					connected = true;
				} catch (SocketException ex) {
					// Each failure other than a timeout sets a status event and connected = true,
					// which ends the loop and keeps later getters from retrying. A refused
					// connection is a SocketException and maps to 502.
					setHttpStatus(new ConnectionStatusEventImpl(
							"bad_gateway_0", msgLocale, HttpURLConnection.HTTP_BAD_GATEWAY, getURL(),
							getRuntimeContext(), null), this);
					connected = true;
				} catch (UnknownHostException ex) {
					// An unresolvable host maps to 404, with the host name as the message
					// argument.
					setHttpStatus(new ConnectionStatusEventImpl(
							"host_not_found_1", msgLocale, HttpURLConnection.HTTP_NOT_FOUND, getURL(),
							getRuntimeContext(), new String[] { url.getHost() + "" }), this);
					
					if (isLoggable)
						LOGGER.log(LOG_LEVEL, "The host is unknown {0}", url
								.getHost());

					connected = true;
				} catch (SocketTimeoutException ex) {
					// SocketTimeoutException is not a SocketException, so it lands here. The
					// timed-out delegate is replaced by a fresh copy, and connected stays false so
					// the loop tries again.
					copyBaseConnection();
					// Munch this one, allow for re-try if there are any left
					timeoutException = ex;
				} catch (SSLHandshakeException ex) {
					// A certificate the trust managers reject maps to 502 with its own message
					// key. This clause has to come before the generic IOException one to be
					// reached.
					setHttpStatus(new ConnectionStatusEventImpl(
							"proxy_ui_ssl_certificate_not_trusted_0", msgLocale, HttpURLConnection.HTTP_BAD_GATEWAY,
							getURL(), getRuntimeContext(), null), this);
					if (isLoggable)
						LOGGER.log(LOG_LEVEL,
								"The SSL certificate was not trusted.", ex);
					connected = true;
				} catch (IOException ex) {
					// Any other IOException maps to 502, with the exception message as argument.
					// This clause must stay last because the ones above are its subclasses.
					setHttpStatus(new ConnectionStatusEventImpl(
							"error_exception_1", msgLocale, HttpURLConnection.HTTP_BAD_GATEWAY, getURL(),
							getRuntimeContext(), new String[] { ex.getMessage() }), this);

					if (isLoggable) {
						LOGGER.log(LOG_LEVEL,
								"An unhandled exception occured connecting to the target host",
								ex);
					}
					connected = true;

				} // end catch
			}
		} finally {
			// connected is still false here only when no attempt settled the outcome or an
			// exception escaped the try. disconnect() then only returns the lease, because
			// connected is false.
			if (!connected) {
				disconnect();

				// Set gateway timeout
				if (timeoutException != null) {
					connected = true;
					setHttpStatus(new ConnectionStatusEventImpl(
							"remote_timeout_1", msgLocale, HttpURLConnection.HTTP_GATEWAY_TIMEOUT, getURL(),
							getRuntimeContext(), new String[] { url + "" }), this);

					if (isLoggable)
						LOGGER
								.log(
										LOG_LEVEL,
										"The target resource [{0}] did not answer within {1} ms",
										new Object[] {
												url,
												baseConnection
														.getConnectTimeout() });
				}
			}
		}

		if (isLoggable)
			LOGGER.exiting(LOG_CLASS, "connect()");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#disconnect()
	 */
	@Override
	public void disconnect() {
		// Does nothing unless a connection was made or a lease is held, so after the first call
		// later calls do nothing.
		if (connected || connectionAcquired) {
			try {
				// The delegate is closed only after a real connection. The finally block still
				// returns the lease if closing throws.
				if (connected) {
					baseConnection.disconnect();
				}
			} finally {
				if (connectionAcquired) {
					connMgr.releaseConnection(hostConfig);
					connectionAcquired = false;
				}

				// A connect that never reached the target only gives its lease
				// back, so it may be tried again.
				this.disconnected = this.connected;
				this.connected = false;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getAllowUserInteraction
	 * ()
	 */
	@Override
	public boolean getAllowUserInteraction() {
		return baseConnection.getAllowUserInteraction();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getConnectTimeout
	 * ()
	 */
	@Override
	public int getConnectTimeout() {
		return baseConnection.getConnectTimeout();
	}

	/**
	 * @throws IOException
	 * @see java.net.URLConnection#getContent()
	 */
	@Override
	public Object getContent() throws IOException {
		// Connects first, so a refused lease or a connect error is already recorded as a status
		// before the delegate is read.
		doConnect();
		return baseConnection.getContent();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getContent(java
	 * .lang.Class[])
	 */

	@Override
	public Object getContent(Class[] classes) throws IOException {

		doConnect();
		return baseConnection.getContent(classes);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getContentEncoding
	 * ()
	 */
	@Override
	public String getContentEncoding() {
		// Header getters cannot throw IOException, so they connect through
		// doConnectWithoutException before reading from the delegate.
		doConnectWithoutException();
		return baseConnection.getContentEncoding();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getContentLength
	 * ()
	 */
	@Override
	public int getContentLength() {
		doConnectWithoutException();
		return baseConnection.getContentLength();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getContentType()
	 */
	@Override
	public String getContentType() {
		doConnectWithoutException();
		return baseConnection.getContentType();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getDate()
	 */
	@Override
	public long getDate() {
		doConnectWithoutException();
		return baseConnection.getDate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getDefaultUseCaches
	 * ()
	 */
	@Override
	public boolean getDefaultUseCaches() {
		return baseConnection.getDefaultUseCaches();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getDoInput()
	 */
	@Override
	public boolean getDoInput() {
		return baseConnection.getDoInput();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getDoOutput()
	 */
	@Override
	public boolean getDoOutput() {
		return baseConnection.getDoOutput();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getErrorStream()
	 */
	@Override
	public InputStream getErrorStream() {
		// Does not connect first; it returns whatever the delegate holds at this point.
		return baseConnection.getErrorStream();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getExpiration()
	 */
	@Override
	public long getExpiration() {
		doConnectWithoutException();
		return baseConnection.getExpiration();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getHeaderField
	 * (int)
	 */
	@Override
	public String getHeaderField(int pos) {
		doConnectWithoutException();
		return baseConnection.getHeaderField(pos);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getHeaderField
	 * (java.lang.String)
	 */
	@Override
	public String getHeaderField(String key) {
		doConnectWithoutException();
		return baseConnection.getHeaderField(key);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getHeaderFieldDate
	 * (java.lang.String, long)
	 */
	@Override
	public long getHeaderFieldDate(String field, long defaultValue) {
		doConnectWithoutException();
		return baseConnection.getHeaderFieldDate(field, defaultValue);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getHeaderFieldInt
	 * (java.lang.String, int)
	 */

	@Override
	public int getHeaderFieldInt(String field, int defaultValue) {
		doConnectWithoutException();
		return baseConnection.getHeaderFieldInt(field, defaultValue);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getHeaderFieldKey
	 * (int)
	 */
	@Override
	public String getHeaderFieldKey(int pos) {
		doConnectWithoutException();
		return baseConnection.getHeaderFieldKey(pos);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getHeaderFields
	 * ()
	 */
	@Override
	public Map<String, List<String>> getHeaderFields() {
		doConnectWithoutException();
		return baseConnection.getHeaderFields();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getIfModifiedSince
	 * ()
	 */
	@Override
	public long getIfModifiedSince() {
		return baseConnection.getIfModifiedSince();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getInputStream()
	 */

	@Override
	public InputStream getInputStream() throws IOException {

		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "getInputStream()", new Object[0]);

		InputStream inputStream = null;

		// doConnect runs before the try, so its IOException propagates without the logging below.
		doConnect();
		try {
			// HttpRetryException and SocketTimeoutException are IOException subclasses, so their
			// clauses must stay ahead of the generic one.
			inputStream = baseConnection.getInputStream();
		} catch (HttpRetryException ex) {
			if (isLoggable)
				LOGGER.log(LOG_LEVEL,
						"Retry error while in streaming mode: {0}, {1}",
						new Object[] { baseConnection.getResponseCode(), ex });
			throw ex;
		} catch (SocketTimeoutException ex) {

			// A read timeout is not thrown. A 504 status event is set and the method returns null,
			// so callers must check for a null stream.
			setHttpStatus(new ConnectionStatusEventImpl("remote_timeout_1",
					msgLocale, HttpURLConnection.HTTP_GATEWAY_TIMEOUT, getURL(), getRuntimeContext(), new String[] { url
							+ "" }), this);

			if (isLoggable)
				LOGGER.log(LOG_LEVEL,
						"The target resource [{0}] did not send data within {1} ms",
						new Object[] { url, baseConnection.getReadTimeout() });

		} catch (IOException ex) {
			// The response code is fetched only for the log message. With FINER off, the exception
			// is rethrown untouched.
			if (isLoggable)
				LOGGER.log(LOG_LEVEL, "IOException catched, response code is {0}, Exception was {1}", new Object[] {
						baseConnection.getResponseCode(), ex });
			throw ex;
		}

		if (isLoggable)
			LOGGER.exiting(LOG_CLASS, "getInputStream()", inputStream);

		return inputStream;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getInstanceFollowRedirects
	 * ()
	 */

	@Override
	public boolean getInstanceFollowRedirects() {
		return baseConnection.getInstanceFollowRedirects();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getLastModified
	 * ()
	 */

	@Override
	public long getLastModified() {
		doConnectWithoutException();
		return baseConnection.getLastModified();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getOutputStream
	 * ()
	 */

	@Override
	public OutputStream getOutputStream() throws IOException {

		// Goes straight to the delegate without connect(), so this call applies neither a lease
		// nor the redirect policy of connect().
		return baseConnection.getOutputStream();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getPermission()
	 */

	@Override
	public Permission getPermission() throws IOException {
		return baseConnection.getPermission();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getReadTimeout()
	 */

	@Override
	public int getReadTimeout() {
		return baseConnection.getReadTimeout();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getRequestMethod
	 * ()
	 */

	@Override
	public String getRequestMethod() {
		return baseConnection.getRequestMethod();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getRequestProperties
	 * ()
	 */

	@Override
	public Map<String, List<String>> getRequestProperties() {
		// Reads the delegate's own view, not addedRequestHeaders, so values come back as the
		// delegate stored them.
		return baseConnection.getRequestProperties();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getRequestProperty
	 * (java.lang.String)
	 */

	@Override
	public String getRequestProperty(String key) {
		return baseConnection.getRequestProperty(key);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getResponseCode
	 * ()
	 */

	@Override
	public int getResponseCode() throws IOException {
		// Connects through connect() first, so the lease, timeouts and redirect policy are in
		// place before the delegate sends the request.
		doConnect();
		return baseConnection.getResponseCode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getResponseMessage
	 * ()
	 */

	@Override
	public String getResponseMessage() throws IOException {
		doConnect();
		return baseConnection.getResponseMessage();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getURL()
	 */
	@Override
	public URL getURL() {
		// Read from the delegate; the status events built in connect() use this value.
		return baseConnection.getURL();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#getUseCaches
	 * ()
	 */
	@Override
	public boolean getUseCaches() {

		return baseConnection.getUseCaches();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setAllowUserInteraction
	 * (boolean)
	 */

	@Override
	public void setAllowUserInteraction(boolean allowedFlag) {
		baseConnection.setAllowUserInteraction(allowedFlag);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setChunkedStreamingMode
	 * (int)
	 */

	@Override
	public void setChunkedStreamingMode(int chunklen) {
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		
		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "setChunkedStreamingMode(chunklen)",
					new Object[] { chunklen });
		// Zero or negative lengths fall back to 4096: 0 becomes 4096, while 8192 is kept.
		if (chunklen <= 0) {
			if (isLoggable)
				LOGGER.log(LOG_LEVEL,
						"Chunk length is <= 0, using default chunk length ({0})",
						DEFAULT_CHUNK_LEN);

			this.chunkLength = DEFAULT_CHUNK_LEN;
		} else {
			this.chunkLength = chunklen;
		}

		// The stored value is what the delegate gets, and copyBaseConnection applies it again to a
		// rebuilt delegate.
		baseConnection.setChunkedStreamingMode(chunkLength);

		if (isLoggable)
			LOGGER.exiting(LOG_CLASS, "setChunkedStreamingMode(chunklen)");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setConnectTimeout
	 * (int)
	 */

	@Override
	public void setConnectTimeout(int timeoutMillis) {
		// If connect() runs later, it re-applies the manager's timeout when that is zero or more,
		// replacing the value set here; the same holds for setReadTimeout.
		baseConnection.setConnectTimeout(timeoutMillis);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setDefaultUseCaches
	 * (boolean)
	 */
	@Override
	public void setDefaultUseCaches(boolean defaultusecaches) {
		baseConnection.setDefaultUseCaches(defaultusecaches);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setDoInput(boolean
	 * )
	 */

	@Override
	public void setDoInput(boolean doinput) {
		baseConnection.setDoInput(doinput);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setDoOutput(boolean
	 * )
	 */

	@Override
	public void setDoOutput(boolean dooutput) {

		baseConnection.setDoOutput(dooutput);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setFixedLengthStreamingMode
	 * (int)
	 */
	@Override
	public void setFixedLengthStreamingMode(int contentLength) {

		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "setFixedLengthStreamingMode(contentLength)",
					new Object[] { contentLength });

		// Negative lengths are rejected before anything is stored; zero is allowed.
		if (contentLength < 0)
			throw new IllegalArgumentException("invalid content length");

		// Stored so copyBaseConnection can set fixed-length streaming again after a rebuild.
		this.fixedContentLength = contentLength;

		baseConnection.setFixedLengthStreamingMode(fixedContentLength);

		if (isLoggable)
			LOGGER.exiting(LOG_CLASS, "setFixedLengthStreamingMode(contentLength)");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setIfModifiedSince
	 * (long)
	 */

	@Override
	public void setIfModifiedSince(long ifmodifiedsince) {

		baseConnection.setIfModifiedSince(ifmodifiedsince);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setInstanceFollowRedirects
	 * (boolean)
	 */
	@Override
	public void setInstanceFollowRedirects(boolean followRedirects) {
		// The flag stays set for the life of this instance, so connect() keeps this choice even
		// for a method that would otherwise get the opposite policy.
		overrideFollowRedirectFlag = true;
		baseConnection.setInstanceFollowRedirects(followRedirects);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setReadTimeout
	 * (int)
	 */

	@Override
	public void setReadTimeout(int timeoutMillis) {

		baseConnection.setReadTimeout(timeoutMillis);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setRequestMethod
	 * (java.lang.String)
	 */

	@Override
	public void setRequestMethod(String method) throws ProtocolException {
		// Not recorded separately; copyBaseConnection reads the method back from the old delegate.
		baseConnection.setRequestMethod(method);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setRequestProperty
	 * (java.lang.String, java.lang.String)
	 */

	@Override
	public void setRequestProperty(String field, String newValue) {
		
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		
		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "setRequestProperty()",
					new Object[] { field, secureHeaderValue(field, newValue) });

		List<String> headerFields;
		
		// A non-null value replaces every earlier value recorded for the header with one trimmed
		// entry. For example " text/xml " is recorded as "text/xml", while the delegate receives
		// it untrimmed.
		if (newValue != null) {
			final String[] splitValues = new String[] { newValue };
			headerFields = new ArrayList<String>(splitValues.length);

			for (final String value : splitValues) {
				headerFields.add(value.trim());
			}

			addedRequestHeaders.put(field, headerFields);
		} else {
			// A null value is recorded as a null list, which copyBaseConnection skips, so the
			// header is not replayed.
			addedRequestHeaders.put(field, null);
		}

		baseConnection.setRequestProperty(field, newValue);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setUseCaches(boolean
	 * )
	 */
	@Override
	public void setUseCaches(boolean usecaches) {

		baseConnection.setUseCaches(usecaches);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#usingProxy()
	 */

	@Override
	public boolean usingProxy() {
		// Answers from the host configuration instead of the delegate, so it reflects the
		// configured boundary proxy even before connecting.
		return hostConfig.usingProxy();
	}

	/**
	 * Calls the delegate connections toString() method.
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return baseConnection.toString();
	}

	/**
	 * connect via {@link URLConnectionEndpointFilter#connect()} ignoring any
	 * exception
	 */
	private void doConnectWithoutException() {
		// Swallows the IOException so that getters unable to throw it can still connect first.
		try {
			doConnect();
		} catch (IOException e) {
		}
	}

	/**
	 * Connect via {@link URLConnectionEndpointFilter#connect()} and rethrow any
	 * IOException
	 * 
	 */
	private void doConnect() throws IOException {
		try {
			connect();

		} catch (IOException ex) {

			throw ex;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.mashups.proxy.connection.HttpURLConnectionFilter#setDelegateConnection
	 * (java.net.HttpURLConnection)
	 */

	@Override
	public void setDelegateConnection(HttpURLConnection conn) {
		// The field is set before configureBaseConnection because that method configures
		// baseConnection. The constructor and copyBaseConnection both come through here, so every
		// delegate gets the manager's timeouts and SSL factory.
		this.baseConnection = conn;
		super.setDelegateConnection(conn);

		// Configure the base
		configureBaseConnection();
	}

	/**
	 * Replaces the delegate connection by a new one to the same URL, carrying
	 * over the settings and added request headers of the previous one.
	 */
	private void copyBaseConnection() {
		
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		
		if (isLoggable)
			LOGGER.entering(LOG_CLASS, "copyBaseConnection()", new Object[0]);

		// The old delegate is kept to copy settings from and is closed only once the copy is done.
		HttpURLConnection prev = baseConnection;
		try {
			Proxy boundaryProxy = hostConfig.getProxy();
			// Unlike the constructor, only a null proxy takes the plain openConnection() path;
			// Proxy.NO_PROXY goes through openConnection(Proxy).
			setDelegateConnection((HttpURLConnection) (boundaryProxy == null ? url
					.openConnection() : url.openConnection(boundaryProxy)));
		} catch (IOException ex) {
			// If the new delegate cannot be opened, a 500 status is set and the previous delegate
			// stays in place.
			setHttpStatus(new ConnectionStatusEventImpl(HttpURLConnection.HTTP_INTERNAL_ERROR, url,
					getRuntimeContext(), ex.getMessage()), this);
			if (isLoggable)
				LOGGER.exiting(LOG_CLASS, "copyBaseConnection()");
			return;
		}

		// Copy over various properties that we want to be set, this is
		// by no means a complete list.
		baseConnection.setConnectTimeout(prev.getConnectTimeout());
		// These values overwrite what configureBaseConnection just set, so the timeouts applied by
		// connect() carry over to the new delegate.
		baseConnection.setReadTimeout(prev.getReadTimeout());
		baseConnection.setInstanceFollowRedirects(prev
				.getInstanceFollowRedirects());

		baseConnection.setDoInput(prev.getDoInput());
		baseConnection.setDoOutput(prev.getDoOutput());

		// -1 marks a streaming mode that was never set; the stored values come from
		// setFixedLengthStreamingMode and setChunkedStreamingMode.
		if (fixedContentLength != -1) {

			if (isLoggable)
				LOGGER
						.log(LOG_LEVEL,
								"fixedContentLength != -1, setting up fixed content length streaming!");
			baseConnection.setFixedLengthStreamingMode(fixedContentLength);
		}

		if (chunkLength != -1) {

			if (isLoggable)
				LOGGER
						.log(LOG_LEVEL,
								"chunkLength != -1, setting up chunked streaming!");
			baseConnection.setChunkedStreamingMode(chunkLength);
		}

		try {
			baseConnection.setRequestMethod(prev.getRequestMethod());
		} catch (ProtocolException pex) {
			// Shouldn't happen since we copy a prev set up request method
		}

		baseConnection.setUseCaches(prev.getUseCaches());

		// Only headers recorded through this class are replayed, each recorded value being added
		// in its recorded order. Values held by the delegate that did not pass through this class
		// are not copied.
		for (Map.Entry<String, List<String>> entry : addedRequestHeaders
				.entrySet()) {
			String key = entry.getKey();

			// a header set to null has no values to copy
			if (entry.getValue() == null) {
				continue;
			}

			for (String value : entry.getValue()) {
				baseConnection.addRequestProperty(key, value);
			}
		}

		// No use in keeping the previous connection around
		prev.disconnect();

		if (isLoggable)
			LOGGER.exiting(LOG_CLASS, "copyBaseConnection()");
	}
}
