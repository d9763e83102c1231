/*
 * Wraps a java.net HttpURLConnection and forwards each call to it, logging the call, its arguments
 * and its result through HttpUrlConnectionTracing. The constructor builds a HostConfiguration from
 * the mapping of the runtime context, opens the delegate through the proxy that configuration
 * picks, and applies timeouts and an optional self-signed SSL factory from the connection
 * manager's parameters. connect() takes a lease from the connection manager and then tries the
 * delegate up to the configured retry count, rebuilding it after each connect timeout by replaying
 * recorded settings and headers; disconnect() returns the lease. Most failures are recorded as
 * status events through setHttpStatus instead of being thrown, and getters that need a response
 * connect first.
 */
package com.ibm.mm.proxy.connection.filter.endpoint;

import com.ibm.mashups.outbound.HttpUrlConnectionTracing;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Endpoint filter that wraps an HttpURLConnection and traces every call made on it.
 */
public class URLConnectionEndpointDebugFilter extends HttpURLConnectionFilter 
    implements MetaConstants, Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                             ", " + 
                                             "(C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - All Rights reserved. " + 
                                             "US Government Users Restricted Rights - Use, duplication or disclosure " + 
                                             "restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Used as the source class name in every entering, exiting and log call, so trace records from
     * all methods group under this class.
     */
    private static final String LOG_CLASS = URLConnectionEndpointDebugFilter.class.getName();
    /**
     * Entry, exit and detail tracing is written only when FINER is enabled; the WARNING and SEVERE
     * messages elsewhere do not depend on this level.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    /**
     * The logger carries a resource bundle, so message keys such as
     * proxy_endpoint_passthru_proxy_wrong_realm_1 passed to log() are resolved through it.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");

    /**
     * 1024 * 4 = 4096 bytes, the chunk size setChunkedStreamingMode falls back to when given zero
     * or a negative length.
     */
    private static final int DEFAULT_CHUNK_LEN = 1024 * 4;

    /**
     * One factory is cached for all instances of this class and paired with selfSignedSSLProtocol;
     * both are read and written only inside the synchronized static getter below.
     */
    private static SSLSocketFactory selfSignedSSLSocketFactory = null;

    /** The SSL protocol the cached self signed socket factory was built for. */
    private static String selfSignedSSLProtocol = null;

    /**
     * Obtains an SSL socket factory configured to trust self signed certificates.
     * @param sslProtocol
     * @return
     */
    private static synchronized SSLSocketFactory getSelfSignedSSLSockectFactory(String sslProtocol) {
        // The null test runs first, so on the very first call the still-null protocol field is
        // never dereferenced. Example: a first call with "TLS" builds a factory, a second "TLS"
        // call reuses it, and a later "TLSv1.2" call builds a new one and replaces the cached
        // pair.
        if (selfSignedSSLSocketFactory == null || !selfSignedSSLProtocol.equals(sslProtocol)) {
            try {
                // getInstance fails for a protocol name the JVM does not support; that failure is
                // handled by the catch below.
                SSLContext sc = SSLContext.getInstance (sslProtocol);
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // lets the JSSE provider choose its default; trust decisions go to the single
                // SelfSignedCertificateX509TrustManager.
                sc.init (null, new TrustManager[] {
                         new SelfSignedCertificateX509TrustManager(null)
                 },
                 null);
                
                // store the object once its created
                selfSignedSSLSocketFactory = sc.getSocketFactory(); 
                // Recording the protocol after the factory is built lets the next call with the
                // same protocol return the cached factory without rebuilding it.
                selfSignedSSLProtocol = sslProtocol;
            }
            catch (Exception e) {
                // Logged at SEVERE regardless of the trace level, with the full exception
                // attached.
                LOGGER.log(Level.SEVERE, e.getMessage(), e);
                // The checked failure becomes an unchecked IllegalStateException, so the caller
                // configuring the connection sees a runtime error; the cached fields keep their
                // previous values because they are assigned only after the calls that can fail.
                throw new IllegalStateException(e.toString());
            }
        }
        // Every https connection that requests the bypass gets this same factory object until a
        // different protocol is asked for.
        return selfSignedSSLSocketFactory;
    }
    
    /**
     * Authenticator for when requests are being made via a proxy server.
     */
    private class AjaxProxyAuthenticator extends Authenticator {
        /**
         * Both scheme names are compared with equals against getRequestingScheme(), so only these
         * exact lowercase spellings trigger the domain prefix.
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
            // The level check is done once per challenge and reused for each trace statement
            // below.
            final boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);

            if (traceOn) {
                LOGGER.entering(LOG_CLASS, "getPasswordAuthentication()", new Object[0]);
            }

            // If the reason this authentication challenge is being made is not a proxy server, we
            // don't need to authenticate
            RequestorType type = getRequestorType();
            // Challenges from the target server rather than a proxy are answered with null, which
            // gives the JDK no credentials for that challenge, so proxy credentials are never sent
            // to the target.
            if (Authenticator.RequestorType.PROXY != type) {
                if (traceOn) {
                    LOGGER.log(LOG_LEVEL,
                               "Authentication request is not for a proxy server, not sending credentials");
                }
                if (traceOn) {
                    // Exit is traced before each early return so entering and exiting records stay
                    // paired in the log.
                    LOGGER.exiting(LOG_CLASS, "getPasswordAuthentication()", null);
                }
                return null;
            }

            // the default authenticator serves every thread: answer with the credentials of this thread's connection
            HostConfiguration hostConfig = URLConnectionEndpointFilter.PROXY_HOST_CONFIG.get();
            if (hostConfig == null) {
                // This early return skips the exiting trace record, unlike the other return paths.
                return null;
            }

            // Check to make sure that the realm specified in the authentication request matches
            // the configured one
            String realm = getRequestingPrompt();
            // The realm check applies only when one is configured; with no configured realm any
            // prompt is accepted. Example: configured realm "proxyA" and prompt "proxyB" log a
            // warning and return null.
            String configuredRealm = hostConfig.getProxyRealm();
            if (null != configuredRealm && !configuredRealm.equals(realm)) {
                // The warning uses a bundle key with the received realm as its argument and is
                // logged whatever the trace level.
                LOGGER.log(Level.WARNING,
                           "proxy_endpoint_passthru_proxy_wrong_realm_1",
                           new Object[] { realm });
                if (traceOn) {
                    LOGGER.exiting(LOG_CLASS, "getPasswordAuthentication()", null);
                }
                return null;
            }

            // Host, port and scheme are gathered here only to be traced; the credentials chosen do
            // not depend on host or port.
            String host = getRequestingHost();
            int port = getRequestingPort();
            String scheme = getRequestingScheme();

            if (traceOn) {
                LOGGER.log(LOG_LEVEL,
                           "Authentication request received: host={0}, port={1}, realm={2}, scheme={3}",
                           new Object[] { host, port, realm, scheme });
            }

            // All three values come from the host configuration for this connection, so different
            // mappings can present different proxy accounts.
            String username = hostConfig.getProxyUsername();
            String password = hostConfig.getProxyPassword();
            String ntlmDomain = hostConfig.getProxyNTLMDomain();

            // If we are attempting to authenticate the current user to a proxy server that is
            // requesting ntlm-based credentials and there is an ntlm domain configured,
            // prepend the domain to the username
            if (((AUTH_SCHEME_NEGO.equals(scheme)) || (AUTH_SCHEME_NTLM.equals(scheme)))
                && null != ntlmDomain) {
                username = ntlmDomain + "\\" + username;

                if (traceOn) {
                    LOGGER.log(LOG_LEVEL,
                               "Scheme is either ntlm or negotiate and ntlm domain is configured, enhancing username with NTLM domain: {0}",
                               username);
                }
            } // if

            // An unset password is sent as an empty one so the toCharArray call below always has a
            // string to work on.
            if (password == null) {
                password = "";
            }
            // A fresh PasswordAuthentication is built for each challenge from the current
            // configuration values.
            PasswordAuthentication pa = new PasswordAuthentication(username,
                                                                   password.toCharArray());
            if (traceOn) {
                LOGGER.exiting(LOG_CLASS, "getPasswordAuthentication()", pa);
            }
            return pa;
        }
    }

    /** The base connnection */
    private HttpURLConnection baseConnection;
    /** True if the connect() has already been called. */
    private boolean connected;
    /** True if the connection has already been disconnected. */
    private boolean disconnected = false;
    /** True if a connection lease was acquired from the connection manager. */
    private boolean connectionAcquired = false;
    /** A flag to maintain the state when setInstanceFollowRedirects(..) method is called. */
    private boolean overrideFollowRedirectFlag = false;

    /** The host specific configuration. */
    private HostConfiguration hostConfig = null;

    /** The proxy specific configuration. */
    private AjaxProxyConfiguration proxyConfig = null;

    /** The Connection Manager that holds the current pool. */
    private HttpUrlConnectionManager connMgr;
    
    /** A storage of request headers added through addRequestProperty */
    private Map<String, List<String>> addedRequestHeaders = new HashMap<String, List<String>>();

    /**
     * Instantiates a URL connection endpoint filter.
     * 
     * @param url
     *            the target URL
     * @param proxyConfig
     *            proxy config
     * @param connMgr
     *            the connection manager associated with the target URL
     */
    public URLConnectionEndpointDebugFilter(URL url, Context runtimeCtx, AjaxProxyConfiguration proxyConfig,
    		HttpUrlConnectionManager connMgr) {
        // The superclass must run first because it sets the URL that initialize() and the proxy
        // lookup read.
        super(url, runtimeCtx);
        boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(LOG_CLASS, "URLConnectionEndpointDebugFilter(url, runtimeCtx, proxyConfig, connMgr)", new Object[] {
                    url, runtimeCtx, proxyConfig, connMgr });
        }
        // Both fields are set before initialize() and setDelegateConnection(), since
        // initProxyParams() reads proxyConfig and configureBaseConnection() reads connMgr.
        this.connMgr = connMgr;
        this.proxyConfig = proxyConfig;

        // initialize the host config
        initialize();

        // Ask the HostConfiguration to determine the correct proxy to use when creating the
        // connection.
        try {
            // A null proxy and Proxy.NO_PROXY both lead to the no-proxy branch below; any other
            // value opens the connection through that proxy.
            Proxy proxyToUse = this.hostConfig.getProxy();
            HttpURLConnection conn = null;
            
            if (proxyToUse != null && !Proxy.NO_PROXY.equals(proxyToUse)) {
                if (traceOn) {
                    LOGGER.log(LOG_LEVEL, "A boundary proxy is defined: {0}, using Java 5 API",
                            proxyToUse);
                }
                // openConnection only creates the connection object; no network traffic happens
                // until connect().
                conn = (HttpURLConnection) url.openConnection(proxyToUse);
                HttpUrlConnectionTracing.log_api_new(url, conn, proxyToUse);
            } else {
                if (traceOn) {
                    LOGGER.log(LOG_LEVEL, "No boundary proxy defined, using legacy API");
                }
                conn = (HttpURLConnection) url.openConnection();
                // The tracing call without a proxy argument marks this connection as opened with
                // the default proxy selection.
                HttpUrlConnectionTracing.log_api_new(url, conn);
            }
            // Installing the delegate also applies timeouts, user interaction and SSL settings
            // through configureBaseConnection().
            this.setDelegateConnection(conn);
        } catch (IOException e) {
            // On this path no delegate has been installed, so baseConnection is still null when
            // the exception is traced.
            HttpUrlConnectionTracing.log_api_exception(baseConnection, e);
            // The failure to open is reported as a 500 status carrying the exception message
            // instead of being thrown out of the constructor.
            this.setHttpStatus(new ConnectionStatusEventImpl(HttpURLConnection.HTTP_INTERNAL_ERROR, url, getRuntimeContext(), e.getMessage()), this);
            // Returning here skips the exiting trace record.
            return;
        }
        if (traceOn) {
            LOGGER.exiting(LOG_CLASS, "URLConnectionEndpointDebugFilter(url, runtimeCtx, proxyConfig, connMgr)");
        }
    }

    /**
     * Initializes the host specific configuration.
     */
    private void initialize() {
        boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(LOG_CLASS, "initialize()", new Object[0]);
        }

        // The passthru parameters depend on the mapping path of the runtime context, so they must
        // be resolved before the host configuration is built.
        PassthruProxyParametersImpl proxyParams = initProxyParams();

        // The host configuration built here supplies the proxy, the proxy credentials and realm,
        // and is the key under which the connection manager counts leases.
        hostConfig = new HostConfiguration(url, proxyParams);

        if (traceOn) {
            LOGGER.exiting(LOG_CLASS, "initialize()");
        }
    }

    /**
     * Configures the base connection. The global connection and read timeouts are
     * used here.
     */
    private void configureBaseConnection() {
        boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(LOG_CLASS, "configureBaseConnection()", new Object[0]);
        }

        // set a read timeout
        int timeout = this.connMgr.getHttpParams().getSocketTimeout();
        // A negative socket timeout leaves the delegate's default; zero is passed through and
        // means an infinite read timeout in the JDK. Example: 30000 sets a 30 second read timeout,
        // -1 sets nothing.
        if (timeout >= 0) {
            HttpUrlConnectionTracing.log_api_in(baseConnection, "setReadTimeout", timeout);
            baseConnection.setReadTimeout(timeout);
            HttpUrlConnectionTracing.log_api_out(baseConnection, "setReadTimeout");
        }

        // if a connect timeout value is set, take it
        timeout = this.connMgr.getHttpParams().getConnectionTimeOut();
        // The connect timeout follows the same rule: applied only when zero or greater.
        if (timeout >= 0) {
            HttpUrlConnectionTracing.log_api_in(baseConnection, "setConnectTimeout", timeout);
            baseConnection.setConnectTimeout(timeout);
            HttpUrlConnectionTracing.log_api_out(baseConnection, "setConnectTimeout");
        }

        HttpUrlConnectionTracing.log_api_in(baseConnection, "setAllowUserInteraction", false);       
        // User interaction is switched off so the delegate never tries to prompt for input during
        // this request.
        this.baseConnection.setAllowUserInteraction(false);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setAllowUserInteraction");

        // Configures the base connection with SSL
        String sslProtocol = this.connMgr.getHttpParams().getSslClientProt();
        // SSL setup comes last and affects only https delegates; the protocol name from the
        // parameters selects the cached self-signed factory.
        configureBaseConnectionWithSSL(sslProtocol);

        if (traceOn) {
            LOGGER.exiting(LOG_CLASS, "configureBaseConnection()");
        }
    }

    /**
     * Gets the passthru proxy parameters 
     * 
     * @return the passthru proxy parameters
     */
    private PassthruProxyParametersImpl initProxyParams() {
    	// Trace level is checked once and reused for entry and exit.
    	boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(LOG_CLASS, "initProxyParams()", new Object[0]);
        }
        
        // Map.get returns null when no mapping is registered for the context's path; the root
        // mapping is passed alongside so the parameters have that to work with.
        Mapping mapping = proxyConfig.getMappings().get(this.getRuntimeContext().getMappingPath());
        // The parameters combine the target URL, the mapping for this request and the root
        // mapping.
        PassthruProxyParametersImpl proxyParam = new PassthruProxyParametersImpl(this.url, mapping, proxyConfig.getRootMapping());
        
        if (traceOn) {
            LOGGER.exiting(LOG_CLASS, "initProxyParams()", proxyParam);
        }
        return proxyParam;
    }

    /**
     * Configures the base connection with SSL. If SSL certificate bypass is set to "true"
     * on the request we bypass the SSL criteria.
     */
    private void configureBaseConnectionWithSSL(String sslClientProt) {
        boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(LOG_CLASS, "configureBaseConnectionWithSSL()", new Object[0]);
        }
        // Plain http delegates skip all SSL configuration.
        if (baseConnection instanceof HttpsURLConnection) {
            // Configure SSL
            String bypassSSL = FilterHelper.getMetaDataFromAllLevels("unsigned_ssl_certificate_support",
            		                                getTargetURL(),
                                                    getRuntimeContext(), 
                                                    proxyConfig);
            // Setup custom SSL socket factory only if bypass is "true"
            if ((bypassSSL != null) && (bypassSSL.toLowerCase(Locale.ENGLISH).equals("true"))) {
                // Only the value "true" in any letter case installs the factory; Locale.ENGLISH
                // keeps the lowercase conversion independent of the server locale. Any other
                // value, or no value, keeps the JDK's default socket factory.
                HttpUrlConnectionTracing.log_api_in(baseConnection, "setSSLSocketFactory", "factory");
                ((HttpsURLConnection) baseConnection).setSSLSocketFactory(getSelfSignedSSLSockectFactory(sslClientProt));
                HttpUrlConnectionTracing.log_api_out(baseConnection, "setSSLSocketFactory");
            }
        }
        if (traceOn) {
            LOGGER.exiting(LOG_CLASS, "configureBaseConnectionWithSSL()");
        }
    }

    /**
     * Records each added header so copyBaseConnection() can replay it on a replacement delegate,
     * then forwards it.
     */
    @Override
    public void addRequestProperty(String key, String value) {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            // secureHeaderValue is used only for this trace entry; the delegate receives the raw
            // value.
            LOGGER.entering(LOG_CLASS, "addRequestProperty(key, value)", new Object[]{key, secureHeaderValue(key, value)});
        }
        
        // Values are kept per header name in the order they are added.
        List<String> values = this.addedRequestHeaders.get(key);
        if(values == null)
        {
            // A small list is enough for the usual one or two values per header.
            values = new ArrayList<String>(2);
            addedRequestHeaders.put(key, values);
        }

        // Duplicates are kept. Example: adding "Accept: a" twice records [a, a], and both are
        // replayed after a timeout.
        values.add(value);
        
        HttpUrlConnectionTracing.log_api_in(baseConnection, "addRequestProperty", key, value);
        // The delegate receives the header immediately, so the recorded copy only matters if the
        // delegate is replaced.
        this.baseConnection.addRequestProperty(key, value);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "addRequestProperty");
    }

    /**
     * @see java.net.URLConnection#connect()
     */
    @Override
    public void connect() throws IOException {
        boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(LOG_CLASS, "connect()", new Object[0]);
        }

        // If we are using a proxy server that is configured to use SOCKS, we fail.
        if (hostConfig.getProxy() != null && hostConfig.getProxy().type() == Proxy.Type.SOCKS) {
            // SOCKS proxies are rejected before the connected check, so every call to connect()
            // throws once such a proxy is configured, even on an already connected filter.
            LOGGER.log(Level.SEVERE, "proxy_endpoint_passthru_proxy_unsupported_0");
            throw new UnsupportedOperationException(
                                                    "Cannot authenticate with a SOCKs proxy server");
        }

        // This connection has already been setup and connected successfully.
        if (connected) {
            // Repeat calls return at once, which makes connect() safe to call from every getter
            // that needs a response.
            return;
        }

        // After disconnect, this filter shall not be reconnected.
        if (disconnected) {
            // This flag becomes true only when disconnect() closes a connection that was marked
            // connected, so a closed filter cannot be reused.
            throw new IllegalStateException("This connection has already been connected and disconnected.");         
        }

        // Try to lease this connection from the ConnectionManager
        try {
            // The lease is counted per host configuration; acquireConnection can wait and be
            // interrupted, which is turned into an IOException below.
            if (!this.connMgr.acquireConnection(this.hostConfig)) {
                // When the host's connection limit is reached the request is answered with a 503
                // status whose message argument is the URL.
                setHttpStatus(new ConnectionStatusEventImpl("connections_exceeded_1",
                                                      msgLocale,
                                                      HttpURLConnection.HTTP_UNAVAILABLE,
                                                      this.getURL(),
                                                      getRuntimeContext(),
                                                      new String[] { "" + this.getURL() }),
                                                      this);
                if (LOGGER.isLoggable(Level.WARNING)) {
                    LOGGER.log(Level.WARNING,
                               "Number of available connections for host {0} exceeded!",
                               url.getHost());
                }
                // Marking the filter connected without a lease stops later getters from trying
                // again and keeps disconnect() from releasing a lease it never took.
                connected = true;
                if (traceOn) {
                    LOGGER.exiting(LOG_CLASS, "connect()");
                }
                return;
            }
            // Remembering the lease lets disconnect() release it exactly once.
            connectionAcquired = true;
        } catch (InterruptedException e) {
            // The interruption is reported as an IOException so callers only handle the I/O
            // failure type.
            throw new IOException("Unable to obtain lease for new connection from ConnectionManager.");
        }

        // Holds the last connect timeout; it matters only when the loop ends without connecting,
        // meaning every attempt timed out.
        SocketTimeoutException err = null;

        try {
            // The parameters are read again at connect time, so timeouts set by a caller through
            // setReadTimeout or setConnectTimeout are overwritten whenever the parameter is zero
            // or greater.
            HttpParametersImpl httpParams = this.connMgr.getHttpParams();

            // set the read timeout
            int timeout = httpParams.getSocketTimeout();
            // Same rule as in configureBaseConnection(): negative means keep the delegate's
            // current value.
            if (timeout >= 0) {
                HttpUrlConnectionTracing.log_api_in(baseConnection, "setReadTimeout", timeout);
                baseConnection.setReadTimeout(timeout);
                HttpUrlConnectionTracing.log_api_out(baseConnection, "setReadTimeout");
            }

            timeout = httpParams.getConnectionTimeOut();
            if (timeout >= 0) {
                HttpUrlConnectionTracing.log_api_in(baseConnection, "setConnectTimeout", timeout);
                baseConnection.setConnectTimeout(timeout);
                HttpUrlConnectionTracing.log_api_out(baseConnection, "setConnectTimeout");
            }
            
            // The method-based default applies only while no caller has called
            // setInstanceFollowRedirects.
            if( !overrideFollowRedirectFlag ){
            	// follow redirects only for GET and HEAD requests
                String method = baseConnection.getRequestMethod().toLowerCase();
                if (method.equals("get") || method.equals("head")) {
                    HttpUrlConnectionTracing.log_api_in(baseConnection, "setInstanceFollowRedirects", true );
                    baseConnection.setInstanceFollowRedirects(true);
                } else {
                    HttpUrlConnectionTracing.log_api_in(baseConnection, "setInstanceFollowRedirects", false );
                	baseConnection.setInstanceFollowRedirects(false);
                }
                HttpUrlConnectionTracing.log_api_out(baseConnection, "setInstanceFollowRedirects");
            }
            
            // An authenticator is installed only when a proxy is used and a proxy username is
            // configured.
            if (hostConfig.usingProxy()
                && null != hostConfig.getProxyUsername()) {
                if (traceOn) {
                    LOGGER.log(LOG_LEVEL,
                               "A proxy is used and a username is specified, creating authenticator");
                }

                // The holder is filled before the default authenticator is installed so the
                // authenticator finds this connection's configuration during connect.
                URLConnectionEndpointFilter.PROXY_HOST_CONFIG.set(hostConfig);
                // Authenticator.setDefault is JVM-wide and replaces any previous default; a new
                // instance is installed on each such connect.
                Authenticator.setDefault(new AjaxProxyAuthenticator()); 
            } else {
                // Clearing the holder makes the authenticator answer null rather than reuse a
                // configuration left from an earlier connection.
                URLConnectionEndpointFilter.PROXY_HOST_CONFIG.remove();
            }

            // retry connecting up to the configured number of times
            int curRetry = 0;
            // Each pass makes one connect attempt and only a timeout leads to another. Example:
            // with 3 retries and timeouts on every attempt the delegate is tried three times; with
            // 0 retries the body never runs.
            while (!connected) {
                if (curRetry >= httpParams.getNumberOfRetries()) {
                    break;
                }

                try {
                    HttpUrlConnectionTracing.log_api_in(baseConnection, "connect", new Object[0]);
                    // The delegate's own connect is the only network call in this loop.
                    baseConnection.connect();
                    HttpUrlConnectionTracing.log_api_out(baseConnection, "connect");
                    connected = true;
                } catch (SocketException e) {
                    // SocketException covers failures such as a refused connection, reported as
                    // 502 Bad Gateway.
                    HttpUrlConnectionTracing.log_api_exception(baseConnection, e);
                    setHttpStatus(new ConnectionStatusEventImpl("bad_gateway_0",
                                                          msgLocale,
                                                          HttpURLConnection.HTTP_BAD_GATEWAY,
                                                          this.getURL(),
                                                          getRuntimeContext(),
                                                          null),
                                                          this);
                    // Setting connected ends the loop and keeps the lease; the failure is visible
                    // only through the recorded status until disconnect().
                    connected = true;
                } catch (UnknownHostException e) {
                    // An unresolvable host is reported as 404 with the host name as message
                    // argument.
                    HttpUrlConnectionTracing.log_api_exception(baseConnection, e);
                    setHttpStatus(new ConnectionStatusEventImpl("host_not_found_1",
                                                          msgLocale,
                                                          HttpURLConnection.HTTP_NOT_FOUND,
                                                          this.getURL(),
                                                          getRuntimeContext(),
                                                          new String[] { "" + url.getHost() }),
                                                          this);
                    if (traceOn) {
                        LOGGER.log(LOG_LEVEL, "The host is unknown {0}", url.getHost());
                    }
                    connected = true;
                } catch (SocketTimeoutException e) {
                    // A timeout is the only failure that is retried.
                    HttpUrlConnectionTracing.log_api_exception(baseConnection, e);
                    // A fresh delegate replaces the timed-out one, carrying over its settings and
                    // the recorded headers, before the next attempt.
                    copyBaseConnection();
                    // connected stays false so the loop makes another attempt if retries remain.
                    err = e;
                } catch (SSLHandshakeException e) {
                    // A failed TLS handshake, such as an untrusted certificate, is reported as 502
                    // with the certificate message key.
                    HttpUrlConnectionTracing.log_api_exception(baseConnection, e);
                    setHttpStatus(new ConnectionStatusEventImpl("proxy_ui_ssl_certificate_not_trusted_0",
                                                          msgLocale,
                                                          HttpURLConnection.HTTP_BAD_GATEWAY,
                                                          this.getURL(),
                                                          getRuntimeContext(),
                                                          null),
                                                          this);
                    if (traceOn) {
                        LOGGER.log(LOG_LEVEL, "The SSL certificate was not trusted.", e);
                    }
                    connected = true;
                } catch (IOException e) {
                    // Any other I/O failure becomes 502 with the exception message as argument;
                    // catch order matters because every exception above is an IOException
                    // subclass.
                    HttpUrlConnectionTracing.log_api_exception(baseConnection, e);
                    setHttpStatus(new ConnectionStatusEventImpl("error_exception_1",
                                                          msgLocale,
                                                          HttpURLConnection.HTTP_BAD_GATEWAY,
                                                          this.getURL(),
                                                          getRuntimeContext(),
                                                          new String[] { e.getMessage() }),
                                                          this);
                    if (traceOn) {
                        LOGGER.log(LOG_LEVEL, "An unhandled exception occured connecting to the target host", e);
                    }
                    connected = true;
                }

                // Counted after every pass, including failed ones, so the retry limit bounds the
                // total number of attempts.
                curRetry++;
            }
        } finally {
            // Reached only when no attempt succeeded or failed in a handled way, that is all
            // attempts timed out or none were made.
            if (!connected) {
                // Since connected is false here, disconnect() only returns the lease and leaves
                // disconnected false.
                disconnect();

                if (null != err) {
                    // Set after disconnect(), which clears the flag, so later calls to connect()
                    // return early instead of retrying.
                    connected = true;
                    // Timeouts on every attempt are reported as 504 Gateway Timeout with the URL
                    // as argument; with zero retries no status is recorded here.
                    setHttpStatus(new ConnectionStatusEventImpl("remote_timeout_1",
                                                      msgLocale,
                                                      HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
                                                      this.getURL(),
                                                      getRuntimeContext(),
                                                      new String[] { "" + url }),
                                                      this);
                    if (traceOn) {
                        LOGGER.log(LOG_LEVEL,
                                   "The target resource [{0}] did not answer within {1} ms",
                                   new Object[] { url, baseConnection.getConnectTimeout() });
                    }
                }
            }
        }

        if (traceOn) {
            LOGGER.exiting(LOG_CLASS, "connect()");
        }
    }

    /**
     * @see java.net.URLConnection#disconnect()
     */
    @Override
    public void disconnect() {
        // Nothing happens when the filter neither connected nor holds a lease, so a second
        // disconnect() is a no-op.
        if (connected || connectionAcquired) {
            try {
                // The delegate is closed only when it was marked connected; a lease taken by a
                // connect that never got through is just released.
                if (connected) {
                    HttpUrlConnectionTracing.log_api_in(baseConnection, "disconnect", new Object[0]);
                    baseConnection.disconnect();
                    HttpUrlConnectionTracing.log_api_out(baseConnection, "disconnect");
                }
            } finally {
                // Free the lease for this connection.
                if (connectionAcquired) {
                    // Released in finally so the lease is returned even if closing the delegate
                    // throws.
                    this.connMgr.releaseConnection(this.hostConfig);
                    connectionAcquired = false;
                }
                // A connect that never reached the target only gives its lease back, so it may
                // be tried again.
                disconnected = connected;
                // Example: a normal close sets disconnected to true and a later connect() throws;
                // the timeout path in connect() leaves disconnected false.
                connected = false;
            }
        }
    }

    /**
     * @see java.net.URLConnection#getAllowUserInteraction()
     */
    @Override
    public boolean getAllowUserInteraction() {
        // Plain pass-through getters like this one do not connect; they read the delegate's
        // current setting.
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getAllowUserInteraction", new Object[0]);
        boolean retval = baseConnection.getAllowUserInteraction();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getAllowUserInteraction", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getConnectTimeout()
     */
    @Override
    public int getConnectTimeout() {
        // Trace entries for this getter carry the label getConnectTimout, so searches of the trace
        // output must use that spelling.
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getConnectTimout", new Object[0]);
        int retval = baseConnection.getConnectTimeout();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getConnectTimout", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getContent()
     */
    @Override
    public Object getContent() throws IOException {
        // Content needs a response, so this connects first; an IOException from connect() reaches
        // the caller.
        doConnect();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getContent", new Object[0]);
        Object retval = baseConnection.getContent();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getContent", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getContent(Class[])
     */
    @Override
    public Object getContent(Class[] types) throws IOException {
        // Same as getContent() but the requested types are handed to the delegate.
        doConnect();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getContent", (Object) types);
        Object retval = baseConnection.getContent(types);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getContent", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getContentEncoding()
     */
    @Override
    public String getContentEncoding() {
        // Header-based getters have no IOException in their signatures, so they connect through
        // the variant that swallows I/O failures.
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getContentEncoding", new Object[0]);
        String retval = baseConnection.getContentEncoding();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getContentEncoding", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getContentLength()
     */
    @Override
    public int getContentLength() {
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getContentLength", new Object[0]);
        // The delegate returns -1 when the length is unknown.
        int retval = baseConnection.getContentLength();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getContentLength", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getContentType()
     */
    @Override
    public String getContentType() {
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getContentType", new Object[0]);
        String retval = baseConnection.getContentType();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getContentType", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getDate()
     */
    @Override
    public long getDate() {
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getDate", new Object[0]);
        // The JDK returns 0 when no date header is present.
        long retval = baseConnection.getDate();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getDate", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getDefaultUseCaches()
     */
    @Override
    public boolean getDefaultUseCaches() {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getDefaultUseCaches", new Object[0]);
        boolean retval = baseConnection.getDefaultUseCaches();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getDefaultUseCaches", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getDoInput()
     */
    @Override
    public boolean getDoInput() {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getDoInput", new Object[0]);
        boolean retval = baseConnection.getDoInput();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getDoInput", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getDoOutput()
     */
    @Override
    public boolean getDoOutput() {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getDoOutput", new Object[0]);
        boolean retval = baseConnection.getDoOutput();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getDoOutput", retval);
        return retval;
    }

    /**
     * @see java.net.HttpURLConnection#getErrorStream()
     */
    @Override
    public InputStream getErrorStream() {
        // The error stream is read without connecting first.
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getErrorStream", new Object[0]);
        InputStream retval = baseConnection.getErrorStream();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getErrorStream", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getExpiration()
     */
    @Override
    public long getExpiration() {
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getExpiration", new Object[0]);
        long retval = baseConnection.getExpiration();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getExpiration", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getHeaderField(int)
     */
    @Override
    public String getHeaderField(int n) {
        // Header getters connect first so the response headers exist before they are read.
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getHeaderField", n);
        String retval = baseConnection.getHeaderField(n);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getHeaderField", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getHeaderField(String)
     */
    @Override
    public String getHeaderField(String name) {
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getHeaderField", name);
        String retval = baseConnection.getHeaderField(name);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getHeaderField", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getHeaderFieldDate(String, long)
     */
    @Override
    public long getHeaderFieldDate(String name, long Default) {
        doConnectWithoutException();
        // Default is returned by the delegate when the header is missing or cannot be parsed as a
        // date.
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getHeaderFieldDate", name, Default);
        long retval = baseConnection.getHeaderFieldDate(name, Default);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getHeaderFieldDate", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getHeaderFieldInt(String, int)
     */
    @Override
    public int getHeaderFieldInt(String name, int Default) {
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getHeaderFieldInt", name, Default);
        int retval = baseConnection.getHeaderFieldInt(name, Default);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getHeaderFieldInt", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getHeaderFieldKey(int)
     */
    @Override
    public String getHeaderFieldKey(int n) {
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getHeaderFieldKey", n);
        String retval = baseConnection.getHeaderFieldKey(n);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getHeaderFieldKey", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getHeaderFields()
     */
    @Override
    public Map<String, List<String>> getHeaderFields() {
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getHeaderFields", new Object[0]);
        // The delegate's header map is returned as it is.
        Map<String, List<String>> retval = baseConnection.getHeaderFields();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getHeaderFields", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getIfModifiedSince()
     */
    @Override
    public long getIfModifiedSince() {
        // A request setting, so no connect is needed.
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getIfModifiedSince", new Object[0]);
        long retval = baseConnection.getIfModifiedSince();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getIfModifiedSince", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getInputStream()
     */
    @Override
    public InputStream getInputStream() throws IOException {
        boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(LOG_CLASS, "getInputStream()", new Object[0]);
        }

        // Connect errors propagate to the caller before any stream is requested.
        doConnect();

        InputStream is = null;
        try {
            // Input stream errors are split into retry, timeout and other cases below.
            HttpUrlConnectionTracing.log_api_in(baseConnection, "getInputStream", new Object[0]);
            is = baseConnection.getInputStream();
            HttpUrlConnectionTracing.log_api_out(baseConnection, "getInputStream", is);
        } catch (HttpRetryException e) {
            // HttpRetryException is rethrown after tracing; the trace shows the response code that
            // caused it.
            HttpUrlConnectionTracing.log_api_exception(baseConnection, e);
            
            if (traceOn) {
                LOGGER.log(LOG_LEVEL, "Retry error while in streaming mode: {0}, {1}",
                           new Object[] { baseConnection.getResponseCode(), e });
            }
            throw e;
        } catch (SocketTimeoutException e) {
            HttpUrlConnectionTracing.log_api_exception(baseConnection, e);
            // A read timeout is not thrown: it is recorded as 504 and the method returns null, so
            // callers must check the stream for null.
            setHttpStatus(new ConnectionStatusEventImpl("remote_timeout_1",
                                                  msgLocale,
                                                  HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
                                                  this.getURL(),
                                                  getRuntimeContext(),
                                                  new String[] { "" + url }),
                                                  this);            
            if (traceOn) {
                LOGGER.log(LOG_LEVEL,
                           "The target resource [{0}] did not send data within {1} ms",
                           new Object[] { url, baseConnection.getReadTimeout() });
            }
        } catch (IOException e) {
            // Other I/O failures, including those the delegate throws for error response codes,
            // are rethrown after tracing.
            HttpUrlConnectionTracing.log_api_exception(baseConnection, e);
            if (traceOn) {
                LOGGER.log(LOG_LEVEL, "IOException catched, response code is {0}, Exception was {1}",
                           new Object[] { baseConnection.getResponseCode(), e });
            }
            throw e;
        } 

        if (traceOn) {
            LOGGER.exiting(LOG_CLASS, "getInputStream()", is);
        }
        return is;
    }

    /**
     * @see java.net.URLConnection#getInstanceFollowRedirects()
     */
    @Override
    public boolean getInstanceFollowRedirects() {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getInstanceFollowRedirects", new Object[0]);
        boolean retval = baseConnection.getInstanceFollowRedirects();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getInstanceFollowRedirects", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getLastModified()
     */
    @Override
    public long getLastModified() {
        doConnectWithoutException();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getLastModified", new Object[0]);
        long retval = baseConnection.getLastModified();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getLastModified", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getOutputStream()
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
        // Forwards directly without calling this filter's connect(), so the lease and connected
        // flags are not touched here.
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getOutputStream", new Object[0]);
        OutputStream retval = baseConnection.getOutputStream();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getOutputStream", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getPermission()
     */
    @Override
    public Permission getPermission() throws IOException {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getPermission", new Object[0]);
        Permission retval = baseConnection.getPermission();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getPermission", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getReadTimeout()
     */
    @Override
    public int getReadTimeout() {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getReadTimeout", new Object[0]);
        int retval = baseConnection.getReadTimeout();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getReadTimeout", retval);
        return retval;
    }

    /**
     * @see java.net.HttpURLConnection#getRequestMethod()
     */
    @Override
    public String getRequestMethod() {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getRequestMethod", new Object[0]);
        String retval = baseConnection.getRequestMethod();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getRequestMethod", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getRequestProperties()
     */
    @Override
    public Map<String, List<String>> getRequestProperties() {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getRequestProperties", new Object[0]);
        Map<String, List<String>> retval = baseConnection.getRequestProperties();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getRequestProperties", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getRequestProperty(java.lang.String)
     */
    @Override
    public String getRequestProperty(String s) {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getRequestProperty", s);
        String retval = baseConnection.getRequestProperty(s);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getRequestProperty", retval);
        return retval;
    }

    /**
     * @see java.net.HttpURLConnection#getResponseCode()
     */
    @Override
    public int getResponseCode() throws IOException {
        // The response code requires a completed request, so this connects first and lets connect
        // errors propagate.
        doConnect();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getResponseCode", new Object[0]);
        int retval = baseConnection.getResponseCode();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getResponseCode", retval);
        return retval;
    }

    /**
     * @see java.net.HttpURLConnection#getResponseMessage()
     */
    @Override
    public String getResponseMessage() throws IOException {
        // Same as getResponseCode(): connect first, then read the status line message.
        doConnect();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getResponseMessage", new Object[0]);
        String retval = baseConnection.getResponseMessage();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getResponseMessage", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getURL()
     */
    @Override
    public URL getURL() {
        // Read from the delegate, and also used by connect() when building status events.
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getURL", new Object[0]);
        URL retval = baseConnection.getURL();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getURL", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#getUseCaches()
     */
    @Override
    public boolean getUseCaches() {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "getUseCaches", new Object[0]);
        boolean retval = baseConnection.getUseCaches();
        HttpUrlConnectionTracing.log_api_out(baseConnection, "getUseCaches", retval);
        return retval;
    }

    /**
     * @see java.net.URLConnection#setAllowUserInteraction(boolean)
     */
    @Override
    public void setAllowUserInteraction(boolean b) {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setAllowUserInteraction", b);
        baseConnection.setAllowUserInteraction(b);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setAllowUserInteraction");
    }

    /**
     * @see java.net.HttpURLConnection#setChunkedStreamingMode(int)
     */
    @Override
    public void setChunkedStreamingMode(int chunklen) {
        boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(LOG_CLASS, "setChunkedStreamingMode(chunklen)", new Object[] { chunklen });
        }

        // Example: 0 or -5 become 4096, while 8192 is kept as given.
        if (chunklen <= 0) {
            if (traceOn) {
                LOGGER.log(LOG_LEVEL,
                           "Chunk length is <= 0, using default chunk length ({0})",
                           DEFAULT_CHUNK_LEN);
            }
            // The value goes into the inherited chunkLength field so copyBaseConnection() can
            // apply it to a replacement delegate.
            this.chunkLength = DEFAULT_CHUNK_LEN;
        } else {
            this.chunkLength = chunklen;
        }

        HttpUrlConnectionTracing.log_api_in(baseConnection, "setChunkedStreamingMode", this.chunkLength);
        // The delegate receives the adjusted length, never the raw argument.
        baseConnection.setChunkedStreamingMode(this.chunkLength);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setChunkedStreamingMode");

        if (traceOn) {
            LOGGER.exiting(LOG_CLASS, "setChunkedStreamingMode(chunklen)");
        }
    }

    /**
     * @see java.net.URLConnection#setConnectTimeout(int)
     */
    @Override
    public void setConnectTimeout(int timeout) {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setConnectTimeout", timeout);
        baseConnection.setConnectTimeout(timeout);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setConnectTimeout");
    }

    /**
     * @see java.net.URLConnection#setDefaultUseCaches(boolean)
     */
    @Override
    public void setDefaultUseCaches(boolean defaultusecaches) {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setDefaultUseCaches", defaultusecaches);
        baseConnection.setDefaultUseCaches(defaultusecaches);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setDefaultUseCaches");
    }

    /**
     * @see java.net.URLConnection#setDoInput(boolean)
     */
    @Override
    public void setDoInput(boolean doinput) {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setDoInput", doinput);
        baseConnection.setDoInput(doinput);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setDoInput");
    }

    /**
     * @see java.net.URLConnection#setDoOutput(boolean)
     */
    @Override
    public void setDoOutput(boolean dooutput) {  
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setDoOutput", dooutput);
        baseConnection.setDoOutput(dooutput);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setDoOutput");
    }

    /**
     * @see java.net.HttpURLConnection#setFixedLengthStreamingMode(int)
     */
    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(LOG_CLASS, "setFixedLengthStreamingMode(contentLength)",
                            new Object[] { contentLength });
        }

        // Negative lengths are rejected before anything is stored, so fixedContentLength never
        // holds a negative value set here.
        if (contentLength < 0)
            throw new IllegalArgumentException("invalid content length");

        // Stored in the inherited field so it is replayed when the delegate is replaced.
        this.fixedContentLength = contentLength;

        HttpUrlConnectionTracing.log_api_in(baseConnection, "setFixedLengthStreamingMode", this.fixedContentLength);
        baseConnection.setFixedLengthStreamingMode(this.fixedContentLength);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setFixedLengthStreamingMode");

        if (traceOn) {
            LOGGER.exiting(LOG_CLASS, "setFixedLengthStreamingMode(contentLength)");
        }
    }

    /**
     * @see java.net.URLConnection#setIfModifiedSince(long)
     */
    @Override
    public void setIfModifiedSince(long lastmodified) {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setIfModifiedSince", lastmodified);
        baseConnection.setIfModifiedSince(lastmodified);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setIfModifiedSince");
    }

    /**
     * @see java.net.URLConnection#setInstanceFollowRedirects(boolean)
     */
    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {   
    	// Once set, connect() skips its GET and HEAD rule for this filter, and the flag stays set
    	// across delegate replacements.
    	overrideFollowRedirectFlag = true;
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setInstanceFollowRedirects", followRedirects);
        baseConnection.setInstanceFollowRedirects(followRedirects);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setInstanceFollowRedirects");
    }

    /**
     * @see java.net.URLConnection#setReadTimeout(int)
     */
    @Override
    public void setReadTimeout(int timeout) {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setReadTimeout", timeout);
        baseConnection.setReadTimeout(timeout);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setReadTimeout");
    }

    /**
     * @see java.net.HttpURLConnection#setRequestMethod(String)
     */
    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setRequestMethod", method);
        // A ProtocolException from the delegate, for example after connecting or for an
        // unsupported method, reaches the caller.
        baseConnection.setRequestMethod(method); // ProtocolException
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setRequestMethod");
    }

    /**
     * @see java.net.URLConnection#setRequestProperty(java.lang.String, java.lang.String)
     */
    @Override
    public void setRequestProperty(String key, String val) {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS, "setRequestProperty()",
                            new Object[]{key, val != null ? secureHeaderValue(key, val) : null});
        }
        
        // Setting a header replaces every recorded value for that key with a single trimmed value.
        // Example: " x " is recorded as "x", while the delegate receives " x ".
        if( val != null ){
        	String[] values = new String[] { val };
        	List<String> valueList = new ArrayList<String>(values.length);
        	for(String value : values){
        		valueList.add(value.trim());
        	}
        	addedRequestHeaders.put(key, valueList);
        }else{
        	// A null value is recorded so earlier added values for that key are no longer
        	// replayed.
        	addedRequestHeaders.put(key, null);
        }
        	
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setRequestProperty", key, val);
        // The delegate gets the untrimmed value, so a replaced delegate can see a slightly
        // different header than the first one.
        baseConnection.setRequestProperty(key, val);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setRequestProperty");
    }

    /**
     * @see java.net.URLConnection#setUseCaches(boolean)
     */
    @Override
    public void setUseCaches(boolean usecaches) {
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setUseCaches", usecaches);
        baseConnection.setUseCaches(usecaches);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setUseCaches");
    }

    /**
     * Returns whether a proxy is being used to connect to this target.
     * 
     * @return whether a proxy is being used to connect to this target
     */
    @Override
    public boolean usingProxy() {
        // The answer comes from the host configuration, not from the delegate, so it is known
        // before connecting.
        return hostConfig.usingProxy();
    }

    /**
     * @see java.net.URLConnection#toString()
     */
    @Override
    public String toString() {
        // delegated without tracing
        return baseConnection.toString();
    }

    /**
     * Performs a connect but does not throw an IOException.
     */
    private void doConnectWithoutException() {
        try {
            // Any IOException is dropped here; connect() records most failures as status events,
            // which callers can inspect instead.
            doConnect();
        } catch (IOException e) {
            // callers requested we not throw an exception
            // and that's fine with us
        }
    }

    /**
     * Performs a connect.
     * 
     * @throws IOException
     *             thrown if there was an exception on connect
     */
    private void doConnect() throws IOException {
        try {
            // connect() does the work; the catch only passes the exception on.
            connect();
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Sets the wrapped connection and configures it.
     */
    @Override
    public void setDelegateConnection(HttpURLConnection connection) {
        // The field is assigned first because configureBaseConnection() reads it.
        this.baseConnection = connection;
        super.setDelegateConnection(baseConnection);
        // Each new delegate gets timeouts, user interaction and SSL from the parameters;
        // copyBaseConnection() then overwrites several of these with the old delegate's values.
        configureBaseConnection();
    }

    /**
     * Replaces the base connection with a newly opened one and copies the settings
     * of the old connection to it. This is used when a timeout occurs during a
     * connect() so that the connection can be retried.
     */
    private void copyBaseConnection() {
        boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
        	LOGGER.entering(LOG_CLASS, "copyBaseConnection()", new Object[0]);
        }

        // The old delegate is kept to copy settings from after the new one is installed.
        HttpURLConnection baseConnection1 = this.baseConnection;
        try {
            // determine which proxy should be used and create the new connection based on this
            Proxy proxyToUse = this.hostConfig.getProxy();
            // Unlike the constructor, a NO_PROXY value is passed to openConnection directly, which
            // the JDK treats as a direct connection; this open is not traced.
            HttpURLConnection newConn = (HttpURLConnection) (proxyToUse != null ? url.openConnection(proxyToUse) : url.openConnection());
            // Installing through setDelegateConnection applies the parameter-based configuration
            // before the copied values below.
            setDelegateConnection(newConn);
        } catch (IOException e) {
        	// If opening fails the old delegate stays in place and a 500 status is recorded; the
        	// retry loop in connect() keeps going.
        	setHttpStatus(new ConnectionStatusEventImpl(HttpURLConnection.HTTP_INTERNAL_ERROR, url, getRuntimeContext(), e.getMessage()), this);
            if (traceOn) {
                LOGGER.exiting(LOG_CLASS, "copyBaseConnection()");
            }
            return;
        }

        // These values are read from the old delegate, so caller changes made before the timeout
        // carry over.
        int connectTimeout = baseConnection1.getConnectTimeout();
        int readTimeout = baseConnection1.getReadTimeout();
        boolean followRedirects = baseConnection1.getInstanceFollowRedirects();
        boolean doInput = baseConnection1.getDoInput();
        boolean doOutput = baseConnection1.getDoOutput();

        HttpUrlConnectionTracing.log_api_in(baseConnection, "setConnectTimeout", connectTimeout);
        baseConnection.setConnectTimeout(connectTimeout);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setConnectTimeout");
        
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setReadTimeout", readTimeout);
        baseConnection.setReadTimeout(readTimeout);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setReadTimeout");
        
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setInstanceFollowRedirects", followRedirects);
        baseConnection.setInstanceFollowRedirects(followRedirects);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setInstanceFollowRedirects");
        
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setDoInput", doInput);
        baseConnection.setDoInput(doInput);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setDoInput");
        
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setDoOutput", doOutput);
        baseConnection.setDoOutput(doOutput);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setDoOutput");

        // fixed length streaming
        if (-1 != this.fixedContentLength) {
            // Only a length set through setFixedLengthStreamingMode is replayed; -1 is the JDK's
            // unset value.
            if (traceOn) {
                LOGGER.log(LOG_LEVEL,
                		"fixedContentLength != -1, setting up fixed content length streaming!");
            }
            
            HttpUrlConnectionTracing.log_api_in(baseConnection, "setFixedLengthStreamingMode", this.fixedContentLength);
            baseConnection.setFixedLengthStreamingMode(this.fixedContentLength);
            HttpUrlConnectionTracing.log_api_out(baseConnection, "setFixedLengthStreamingMode");
        }

        // chunked streaming
        if (-1 != this.chunkLength) {
            // Chunked mode is replayed the same way when a chunk length was set.
            if (traceOn) {
                LOGGER.log(LOG_LEVEL,
                		"chunkLength != -1, setting up chunked streaming!");
            }
            HttpUrlConnectionTracing.log_api_in(baseConnection, "setChunkedStreamingMode", this.chunkLength);
            baseConnection.setChunkedStreamingMode(this.chunkLength);
            HttpUrlConnectionTracing.log_api_out(baseConnection, "setChunkedStreamingMode");
        }
        
        try {
            // The request method is copied so a POST or PUT is retried with the same method.
            String method = baseConnection1.getRequestMethod();
            HttpUrlConnectionTracing.log_api_in(baseConnection, "setRequestMethod", method);
            baseConnection.setRequestMethod(method); // ProtocolException
            HttpUrlConnectionTracing.log_api_out(baseConnection, "setRequestMethod");
        } catch (ProtocolException e) {
        }
        
        // The cache flag is copied as the last plain setting before the headers.
        boolean useCaches = baseConnection1.getUseCaches();
        HttpUrlConnectionTracing.log_api_in(baseConnection, "setUseCaches", useCaches);
        baseConnection.setUseCaches(useCaches);
        HttpUrlConnectionTracing.log_api_out(baseConnection, "setUseCaches");
        
        // Replay follows HashMap iteration order, not the order the headers were set; values for
        // one key keep their added order.
        for (Iterator<Entry<String,List<String>>> it = addedRequestHeaders.entrySet().iterator(); it.hasNext();) {
			Map.Entry<java.lang.String, java.util.List<java.lang.String>> pairs = it.next();
			String key = pairs.getKey();
			List<String> values = pairs.getValue(); 
			// headers set to null carry no values
			if (values == null) {
				// Keys set to null are skipped.
				continue;
			}
			for(Iterator<String> valIt = values.iterator(); valIt.hasNext();){
				String val = valIt.next();
				HttpUrlConnectionTracing.log_api_in(baseConnection, "addRequestProperty", key, val);
				// Every recorded value is added, so a header with two values appears twice on the
				// new delegate.
				baseConnection.addRequestProperty(key, val);
				HttpUrlConnectionTracing.log_api_out(baseConnection, "addRequestProperty");
			}
		}
        
        // The old delegate is closed only after all settings have been read from it.
        baseConnection1.disconnect();

        if (traceOn) {
        	LOGGER.exiting(LOG_CLASS, "copyBaseConnection()");
        }
    }

}
