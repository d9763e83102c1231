/*
 * Carries out an HTTP request through a commons-httpclient HttpClient while presenting the
 * URL-connection API. Request properties collect in a MessageHeader until connect() builds the
 * HttpMethod for the request method and copies them onto it. Methods other than POST and PUT
 * execute at once. For POST and PUT the body is buffered by the inner EntityEnclosingOutputStream
 * and sent when that stream is closed, or from getInputStream() if no status line exists yet.
 * Response headers are copied once, on the first input-stream fetch, which every header getter
 * triggers. After setError(), every overridden public method except setError delegates to the
 * superclass.
 */
package com.ibm.mm.proxy.hcfilter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterOnConfig;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.MessageHeader;
import com.ibm.mm.proxy.configuration.PassthruProxyParametersImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.HeadMethod;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.OptionsMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.TraceMethod;

/**
 * {@link HttpURLConnectionFilterOnConfig} implementation which uses the
 * Apache Jakarta Commons HttpClient to manually interact with the
 * target resource.
 */
public class HttpClientFilter extends HttpURLConnectionFilterOnConfig implements Constants {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " //$NON-NLS-1$
            + ", " //$NON-NLS-1$
            + "(C) 5724-U69 Copyright IBM Corp. 2008 - All Rights reserved. US Government " //$NON-NLS-1$
            + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
            + "Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    private static final String LOG_CLASS = HttpClientFilter.class.getName();
    /**
     * Gates every entry, exit and trace message in this class on FINER. The INFO message in
     * usingProxy() and the WARNING message in getHostConfiguration() are logged without this
     * check.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    /**
     * Initialising this before UI_RESOURCE_BUNDLE's declaration works because that field is a
     * compile-time String constant, so its value is inlined here rather than read while still
     * null.
     */
    private static final Logger LOGGER = Logger.getLogger(
        LOG_CLASS, HttpClientFilter.UI_RESOURCE_BUNDLE);
    
    /**
     * Used both as the logger's bundle, for message keys such as
     * proxy_servlet_init_passthru_proxy_info_2, and through getBundleFactory() for the SSL error
     * text in commit().
     */
    private static final String UI_RESOURCE_BUNDLE = 
        "com.ibm.mm.proxy.resources.Messages"; //$NON-NLS-1$


    /**
     * These names are compared with the inherited method field using equals(), so matching is
     * case-sensitive and a lowercase "get" matches none of them.
     */
    private static final String METHOD_GET     = "GET";     //$NON-NLS-1$
    private static final String METHOD_POST    = "POST";    //$NON-NLS-1$
    private static final String METHOD_HEAD    = "HEAD";    //$NON-NLS-1$
    private static final String METHOD_DELETE  = "DELETE";  //$NON-NLS-1$
    private static final String METHOD_PUT     = "PUT";     //$NON-NLS-1$
    private static final String METHOD_OPTIONS = "OPTIONS"; //$NON-NLS-1$
    private static final String METHOD_TRACE   = "TRACE";   //$NON-NLS-1$
    

    
    /**
     * Supplied by the caller; requests run through executeMethod on it. Proxy credentials from
     * getHostConfiguration() are stored in this client's state, not on the individual method.
     */
    private final HttpClient httpClient;
    
    /**
     * Built in connect(), then released and nulled by disconnect(). commit(), the request-header
     * copy, the response-header copy and the output stream's close() all dereference it, so they
     * depend on connect() having run.
     */
    private HttpMethod httpMethod;
    
    /**
     * Filled by addRequestProperty/setRequestProperty and copied onto httpMethod only once, in
     * connect(), so properties added after connect() are not sent.
     */
    private MessageHeader requestHeaders;
    /**
     * Stays null until the first successful getInputStream(); while it is null, the header getters
     * return null or an empty map.
     */
    private MessageHeader responseHeaders;
    
    /**
     * Caches the response body stream so that repeated calls return the same object; once it is
     * set, getOutputStream() refuses to hand out a stream.
     */
    private InputStream  inputStream;
    /**
     * Non-null once a body buffer has been handed out; getInputStream() closes it to force the
     * pending POST/PUT to be sent.
     */
    private OutputStream outputStream;

    /**
     * Resolved once in the constructor from the mapping for the context's mapping path, falling
     * back to the root mapping alone.
     */
    private PassthruProxyParametersImpl passthruParams;

    /**
     * Memoised answer of usingProxy(); it only means anything once proxyChecked is true.
     */
    private boolean useProxy = false;
    /**
     * Set before the non-proxy-host test, so even the early "no proxy" return is cached and later
     * calls skip the whole check.
     */
    private boolean proxyChecked = false;

    /**
     * Set only by setError() and never cleared in this class. While it is true, the overridden
     * methods bypass the HttpClient path and call the superclass.
     */
    private boolean errorOccured = false;
    
    /**
     * Constructor for the HttpClientFilter
     * @param url the target url
     * @param runtimeCtx the runtime-context
     * @param proxyConfig the ajaxproxy-configuration object
     * @param httpClient the Jakarta HttpClient instance to use
     */
    public HttpClientFilter(URL url, Context runtimeCtx, AjaxProxyConfiguration proxyConfig, HttpClient httpClient) {
        // Must be the first statement, since it stores the url, context and configuration that
        // initProxyParams and the request methods later read.
        super(url, runtimeCtx, proxyConfig);
        
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "HttpClientFilter(url, runtimeCtx, proxyConfig, httpClient)", new Object[] { url, runtimeCtx, proxyConfig, httpClient });
        }

        this.requestHeaders = new MessageHeader();

        this.httpClient = httpClient;
        
        // Needs both arguments: the context picks the mapping path, and the configuration supplies
        // that mapping and the root fallback.
        initProxyParams(proxyConfig, runtimeCtx);
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "HttpClientFilter(url, runtimeCtx, proxyConfig, httpClient)");
        }
    }

    /**
     * Initializes the passthru proxy specific parameters
     * @param proxyConfig
     */
    @SuppressWarnings("unchecked")
    private void initProxyParams(AjaxProxyConfiguration proxyConfig, Context runtimeCtx) {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "initProxyParams(proxyConfig)", new Object[] { proxyConfig });

        // Looks up the mapping registered under the current mapping path. A path with no entry
        // yields null, and the root mapping's metadata alone is used.
        Mapping mapping = (Mapping) proxyConfig.getMappings().get(runtimeCtx.getMappingPath());
        Map<String, String> defaultMeta = proxyConfig.getRootMapping().getMetaData();

        if (mapping == null) {
            this.passthruParams = new PassthruProxyParametersImpl(defaultMeta);
        } else {
            // When a mapping exists, both its metadata and the root metadata are handed over, so
            // the parameters object receives the root values alongside the mapping's own.
            this.passthruParams = new PassthruProxyParametersImpl(
                    mapping.getMetaData(),
                    defaultMeta);
        }
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "initProxyParams(proxyConfig)");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void connect() throws IOException {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "connect()", new Object[] { });
        }

        // Once an error is recorded, no HttpMethod is built and connected is not set here; the
        // superclass handles the call.
        if (this.errorOccured) {
            // There has an error been set, don't try to make a connection.
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            super.connect();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "connect()");
            }
            return;
        }
        
        // Must come before the header copy and commit(), which both dereference httpMethod.
        this.httpMethod = getMatchingMethod();
        // Checked only when assertions are enabled with -ea; otherwise a null would surface on the
        // next line.
        assert(this.httpMethod != null);
        
        // Ensuring no cookies are set
        this.httpMethod.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);
        
        // Only addRequestHeaders, methods are already set on construction of
        // the proper Method instance
        copyRequestPropertiesToHttpMethod();
        
        
        // POST and PUT are not sent here. Their body is still to be written, so commit() runs only
        // when the stream from getOutputStream() is closed. If that stream is never closed, the
        // request goes out when the response is first read.
        if (METHOD_POST.equals(this.method) || METHOD_PUT.equals(this.method)) {
            // Don't commit yet because request not complete.
        } else {
            // GET, DELETE, HEAD, OPTIONS and TRACE are executed here. The network failures
            // commit() catches become setError() calls rather than exceptions, so connect() still
            // returns normally and marks the connection open. Any other IOException propagates and
            // leaves connected false.
            commit();
        }
        
        // Set even when commit() just recorded an error, so a later disconnect() goes through the
        // error branch to the superclass.
        this.connected = true;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "connect()");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disconnect() {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "disconnect()", new Object[] { });
        }

        // After an error, httpMethod is left untouched and the superclass performs the disconnect.
        if (this.errorOccured) {
            // There has an error been set, don't try to disconnet. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            super.disconnect();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "disconnect()");
            }
            return;
        }
        
        // The guard makes a second disconnect() a no-op, since httpMethod is nulled here and
        // connected is cleared.
        if (this.connected && this.httpMethod != null) {
            // Hands the underlying connection back to the client's connection manager; any body
            // stream obtained earlier should not be read after this.
            this.httpMethod.releaseConnection();
            this.connected = false;
            this.httpMethod = null;
        }
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "disconnect()");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean usingProxy() {
        // The cached answer is returned before the error check, so once computed it is reused even
        // after an error is set.
        if (proxyChecked)
            return useProxy;
        
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "usingProxy()", new Object[] { });
        }
        
        if (this.errorOccured) {
            // There has an error been set, don't try to determine the proxy, call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            boolean errRes = super.usingProxy();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "usingProxy()", errRes);
            }
            return errRes;
        }
        
        this.proxyChecked = true;

        String passthru_nonProxyHosts = this.passthruParams.getNonProxyHosts();
        if (passthru_nonProxyHosts != null) {
            boolean noProxy = isNonProxyHost(this.url.getHost(), passthru_nonProxyHosts);
            if (noProxy) {
                this.useProxy = false;
                return this.useProxy;
            }
        }
        
        
        String passthru_proxyhost = this.passthruParams.getHost();
        String passthru_username  = this.passthruParams.getUsername();
        String passthru_password  = this.passthruParams.getPassword();

        // Check it makes sense to use the proxy
        if (passthru_proxyhost != null || passthru_username != null || passthru_password != null) {
            if (passthru_proxyhost != null) {
                this.useProxy = true;
            } else {
                LOGGER.log(Level.INFO, "proxy_servlet_init_passthru_proxy_missingparameters_0"); //$NON-NLS-1$
            }
        }
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "usingProxy()", Boolean.valueOf(this.useProxy));
        }
        
        return this.useProxy;
    }

    /**
     * Checks if the given host matches one in the accepted hosts list
     * @param host the host
     * @param nonProxyHosts the non-proxy hosts
     * @return true if we should not go through a proxy
     */
    private boolean isNonProxyHost(String host, String nonProxyHosts) {
        // Turns the configured host list into a pattern; a '|' is left as is and so acts as regex
        // alternation, e.g. "localhost|*.corp" becomes "localhost|.*\.corp".
        String nphRegex = escapeRegex(nonProxyHosts);
        Pattern nphPattern = Pattern.compile(nphRegex, Pattern.CASE_INSENSITIVE);
        // matches() needs the whole host to fit the pattern, case-insensitively. "*.corp"
        // therefore matches "A.CORP" but not "a.corp.net".
        return nphPattern.matcher(host).matches();
    }

    /**
     * Transforms the property specific noproxyhosts variable into a valid regular expression
     * @param regex the property specific noproxyhosts
     * @return valid regular expression
     */
    private String escapeRegex(String regex) {
        String temp = regex;
        
        // Dots must be escaped before '*' is rewritten. In the reverse order, the '.' introduced
        // by ".*" would itself become a literal dot, and "*.x" would end up as "\.*\.x".
        temp = temp.replaceAll("\\.", "\\\\.");
        temp = temp.replaceAll("\\*", ".*");
        // Wraps '+' in a character class so it matches a literal plus. Only '.', '*' and '+' are
        // rewritten; other characters pass through unchanged.
        temp = temp.replaceAll("[+]", "[+]");
        
        return temp;
    }
    
    /**
     * Retrieves the proper Jakarta HttpMethod instance 
     * @return the HttpMethod instance matching the request method
     */
    private HttpMethod getMatchingMethod() {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getMatchingMethod()", new Object[] { });
        }
        // Every HttpMethod variant is constructed from the same full URL string; host and port for
        // the connection come separately from getHostConfiguration().
        String urlString = getURL().toString();
        Object matched = null;
        
        // Seven request method names are recognised, each mapped to the commons-httpclient method
        // class of the same name.
        if (METHOD_GET.equals(this.method)) {
            matched = new GetMethod(urlString);
        } else if (METHOD_POST.equals(this.method)) {
            matched = new PostMethod(urlString);
        } else if (METHOD_PUT.equals(this.method)) {
            matched = new PutMethod(urlString);
        } else if (METHOD_DELETE.equals(this.method)) {
            matched = new DeleteMethod(urlString);
        } else if (METHOD_HEAD.equals(this.method)) {
            matched = new HeadMethod(urlString);
        } else if (METHOD_OPTIONS.equals(this.method)) {
            matched = new OptionsMethod(urlString);
        } else if (METHOD_TRACE.equals(this.method)) {
            matched = new TraceMethod(urlString);
        }
                
        ((HttpMethod) matched).setDoAuthentication(false);
        // Authentication is switched off on the method just before this, so the method itself does
        // not answer authentication challenges.
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getMatchingMethod()", matched);
        }
        return (HttpMethod) matched;
    }

    /**
     * Adds the request properties to the HttpMethod
     */
    private void copyRequestPropertiesToHttpMethod() {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "copyRequestPropertiesToHttpMethod()", new Object[] { httpMethod });
        }
        
        // Goes through the overridden getRequestProperties(), so this reads the requestHeaders
        // collected so far unless an error has already been set.
        Map<String,List<String>> requestProperties = getRequestProperties();
        Iterator i = requestProperties.keySet().iterator();
        
        while (i.hasNext()) {
            String key = (String)i.next();
            
            List<String> values = requestProperties.get(key);
            for (String value : values) {
                if (bIsLogging) {
                    LOGGER.log(LOG_LEVEL, "Adding Request Header [{0}: {1}]", new Object[] { key, value });
                }
                // addRequestHeader is called once per value, so a key stored with two values
                // produces two header lines on the request.
                this.httpMethod.addRequestHeader(key, value);
            }
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "copyRequestPropertiesToHttpMethod()");
        }
    }
    
    /**
     * Initiates the actual connection
     * @throws IOException on failure
     */
    private synchronized void commit() throws IOException {
        // Synchronized on the filter, because it can be reached from connect(), getInputStream()
        // and the output stream's close().
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "commit()", new Object[] { });
        }

        // Rebuilt on each commit. Because it calls usingProxy(), it may also store proxy
        // credentials on the client before the request runs.
        HostConfiguration hostConfig = getHostConfiguration();
        
        try {
            // Blocks until the status line and headers are read; the body stays with the method
            // and is streamed later through getResponseBodyAsStream().
            this.httpClient.executeMethod(hostConfig, this.httpMethod);

            // Fills the inherited response fields, so status queries answered by the superclass
            // see the real status.
            this.responseCode = this.httpMethod.getStatusCode();
            this.responseMessage = this.httpMethod.getStatusText();
        } catch (UnknownHostException e) {
            // Each caught failure becomes a status via setError() and returns early, skipping the
            // exiting log. Subclasses of SocketException, such as ConnectException, land in the
            // 404 branch, not the timeout branch.
            setError(404, "The specified target host is unknown!");
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "The host is unknown {0}", this.url.getHost());
            }
            return;
        } catch (SocketTimeoutException e){
            // The reported limit is the connection manager's socket timeout. With a setting of
            // 30000, the message ends "didn't answer within 30000ms".
            setError(504, "The target resource [" + this.url + "] didn't answer within " + this.httpClient.getHttpConnectionManager().getParams().getSoTimeout() + "ms");
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "The target resource [{0}] didn't answer within {1} ms", new Object[]{this.url, this.httpClient.getHttpConnectionManager().getParams().getSoTimeout()});
            }
            return;
        } catch (SocketException e){
            setError(404, "There was an error connecting to the target resource!");
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "A socket exception occured for  {0}", this.url);
            }
            return;
        } catch (SSLHandshakeException e) {
            // Maps a failed TLS handshake to 502, with the message text taken from the UI bundle
            // rather than from the exception.
            setError(502, getBundleFactory()
                .getResourceBundle(UI_RESOURCE_BUNDLE)
                .getString("proxy_ui_ssl_certificate_not_trusted_0"));
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "The SSL certificate was not trusted.", e);
            }
            return;
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "commit()");
        }
    }
    
    /**
     * Calculates the HostConfiguration for the Jakarta HttpClient
     * from the URL and given proxy settings.
     * @return a new HostConfiguration instance
     */
    private HostConfiguration getHostConfiguration() {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getHostConfiguration()", new Object[] { });
        }

        HostConfiguration hostConfig = new HostConfiguration();

        int port = this.url.getPort();
        if (port == -1) 
            port = this.url.getDefaultPort();
        
        // Only a protocol without a default port reaches -1 here, and the request then fails with
        // IllegalStateException before anything is sent.
        if (port == -1)
            throw new IllegalStateException("The port for the specified URL is -1");
        
        if (!usingProxy()) {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "No passthru-proxy configured.");
            }
            // Without a proxy, the target's host, resolved port and protocol go straight into the
            // configuration.
            hostConfig.setHost(this.url.getHost(), port, this.url.getProtocol());
        } else {                
            String passthru_proxyhost = this.passthruParams.getHost();
            int    passthru_proxyport = this.passthruParams.getPort();
            String passthru_realm     = this.passthruParams.getRealm();
            String passthru_username  = this.passthruParams.getUsername();
            String passthru_password  = this.passthruParams.getPassword();

            // The realm value "ANY", in any letter case such as "any" or "Any", becomes
            // AuthScope.ANY_REALM and logs a WARNING on every such call.
            if (passthru_realm.toUpperCase(Locale.ENGLISH).equals("ANY")) {
                LOGGER.log(Level.WARNING, "proxy_servlet_init_passthru_proxy_anyrealm_0"); //$NON-NLS-1$
                passthru_realm = AuthScope.ANY_REALM;
            }

            // Credentials are registered only when both username and password are present, scoped
            // to the proxy host, port and realm, and kept in the client's state.
            if (passthru_username != null && passthru_password != null) {
                Credentials credential = new UsernamePasswordCredentials(passthru_username, passthru_password);
                this.httpClient.getState().setProxyCredentials(new AuthScope(passthru_proxyhost, passthru_proxyport, passthru_realm), credential);
            }
            
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "proxy_servlet_init_passthru_proxy_info_2", new Object[]{passthru_proxyhost, passthru_proxyport + ""}); //$NON-NLS-1$
            }

            // Only the proxy is set here, not the target host; the method's absolute URL from
            // getMatchingMethod() identifies the target.
            hostConfig.setProxy(passthru_proxyhost, passthru_proxyport);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getHostConfiguration()", hostConfig);
        }
        return hostConfig;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addRequestProperty(String key, String value) {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            // The header value is logged through secureHeaderValue rather than as given.
            LOGGER.entering(LOG_CLASS, "addRequestProperty(key, value)", new Object[] { key, secureHeaderValue(key, value) });
        }

        if (this.errorOccured) {
            // There has an error been set, don't try to add a property. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            super.addRequestProperty(key, value);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "addRequestProperty(key, value)");
            }
            return;
        }
        
        // Appends the pair; setRequestProperty below uses set() instead.
        this.requestHeaders.add(key, value);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addRequestProperty(key, value)");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRequestProperty(String key, String value) {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setRequestProperty(key, value)", new Object[] { key, secureHeaderValue(key, value) });
        }

        if (this.errorOccured) {
            // There has an error been set, don't try to set a property. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            super.setRequestProperty(key, value);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "setRequestProperty(key, value)");
            }
            return;
        }
        
        // Goes to MessageHeader.set(), unlike addRequestProperty, which appends with add().
        this.requestHeaders.set(key, value);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setRequestProperty(key, value)");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, List<String>> getRequestProperties() {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getRequestProperties()", new Object[] { });
        }

        if (this.errorOccured) {
            // There has an error been set, don't try to determine the properties. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            Map<String, List<String>> errRes = super.getRequestProperties();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getRequestProperties()", errRes);
            }
            return errRes;
        }
        
        // Reflects whatever add/setRequestProperty stored before this call; connect() copies the
        // same result onto the HttpMethod.
        Map<String, List<String>> result = this.requestHeaders.getHeaders();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getRequestProperties()", result);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRequestProperty(String key) {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getRequestProperty(key)", new Object[] { key });
        }

        if (this.errorOccured) {
            // There has an error been set, don't try to determine the property. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            String errRes = super.getRequestProperty(key);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getRequestProperty(key)", errRes);
            }
            return errRes;
        }
        
        // Looks the key up with findValue on the collected request headers.
        String result = this.requestHeaders.findValue(key);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getRequestProperty(key)", result);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized InputStream getErrorStream() {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getErrorStream()", new Object[] { });
        }

        if (this.errorOccured) {
            // There has an error been set, don't try to determine the error stream. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            InputStream errRes = super.getErrorStream();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getErrorStream()", errRes);
            }
            return errRes;
        }
        
        // Assuming getInputStream was called before and caught an error,
        // following the doc
        if (this.connected && this.responseCode >= 400 && this.inputStream != null) {
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getErrorStream()", this.inputStream);
            }
            return this.inputStream;
        }
        
        // All the rest; alters normal behaviour (see java.net.URLConnection doc)
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getErrorStream()", null);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized InputStream getInputStream() throws IOException {
        // Checked before the error branch, so a connection with doInput false throws even after an
        // error has been recorded.
        if (!this.doInput)
            throw new ProtocolException("Cannot read from URLConnection if doInput=false (call setDoInput(true))");

        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getInputStream()", new Object[] { });
        }

        if (this.errorOccured) {
            // There has an error been set, don't try to determine the input stream. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            InputStream errRes = super.getInputStream();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getInputStream()", errRes);
            }
            return errRes;
        }
        
        // Returns the same stream on every call; the body is fetched from the method only once.
        if (this.inputStream != null) {
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getInputStream()", this.inputStream);
            }
            return this.inputStream;
        }
        checkConnection();
        // A null status line means the request has not been executed yet, e.g. a POST whose body
        // stream is still open. Closing that stream runs commit() with the buffered body; with no
        // stream, commit() sends the request without one.
        if (this.httpMethod.getStatusLine() == null) {
            if (this.outputStream != null) {
                this.outputStream.close();
            } else {
                commit();
            }
            // commit() may have called setError() just now, in which case the superclass supplies
            // the stream; this return skips the exiting log.
            if (this.errorOccured) {
                return super.getInputStream();
            }
        }
        
        // Must run before the body is handed out, since the header getters depend on
        // responseHeaders being filled by this call.
        copyResponseHeadersToMessageHeader();
        
        
        this.inputStream = this.httpMethod.getResponseBodyAsStream();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getInputStream()", this.inputStream);
        }
        return this.inputStream;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized OutputStream getOutputStream() throws IOException {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getOutputStream()", new Object[] { });
        }
        // Checked after the entering log but before the error branch, so doOutput false throws
        // even after an error.
        if (!this.doOutput)
            throw new ProtocolException("cannot write to a URLConnection if doOutput=false - call setDoOutput(true)");

        if (this.errorOccured) {
            // There has an error been set, don't try to determine the output stream. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            OutputStream errRes = super.getOutputStream();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getOutputStream()", errRes);
            }
            return errRes;
        }
        
        // Only GET is refused here; other method names get a buffer.
        if (METHOD_GET.equals(this.method))  {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "GET method was applied, but OutputStream requeseted");
            }
            throw new ProtocolException("Cannot write with HTTP method GET");
        }
        
        // Once the response has been read, the request can no longer take a body.
        if (this.inputStream != null)
            throw new ProtocolException("Cannot write output after reading input.");
        
        if (this.outputStream == null)  {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "");
            }
            // One buffer per connection: later calls return the same stream, and its close() sends
            // the request.
            this.outputStream = new EntityEnclosingOutputStream();
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getOutputStream()", this.outputStream);
        }
        return this.outputStream;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getHeaderField(int n) {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getHeaderField(n)", new Object[] { n });
        }

        if (this.errorOccured) {
            // There has an error been set, don't try to determine the field. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            String errRes = super.getHeaderField(n);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getHeaderField(n)", errRes);
            }
            return errRes;
        }
        
        // Reading the input stream fills in the response headers
        try {getInputStream();} catch (IOException e) {};
        // getInputStream() was just called to fill the headers, and its IOException was swallowed.
        // If it failed, or doInput was false, responseHeaders stays null and the result is null.
        if (this.responseHeaders == null) {
            return null;
        }
        // Index 0 holds the status line, added under a null key, so getHeaderField(0) returns e.g.
        // "HTTP/1.1 200 OK" and index 1 is the first real header.
        String result = this.responseHeaders.getValue(n);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getHeaderField(n)", result);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getHeaderField(String name) {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getHeaderField(name)", new Object[] { name });
        }

        if (this.errorOccured) {
            // There has an error been set, don't try to determine the field. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            String errRes = super.getHeaderField(name);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getHeaderField(name)", errRes);
            }
            return errRes;
        }
        
        // Reading the input stream fills in the response headers
        try {getInputStream();} catch (IOException e) {};
        // Same lazy fill as getHeaderField(int); a failed fetch yields null.
        if (this.responseHeaders == null) {
            return null;
        }
        // Looks the name up with findValue on the copied response headers.
        String result = this.responseHeaders.findValue(name);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getHeaderField(name)", result);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getHeaderFieldKey(int n) {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getHeaderFieldKey(n)", new Object[] { n });
        }

        if (this.errorOccured) {
            // There has an error been set, don't try to determine the field key. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            String errRes = super.getHeaderFieldKey(n);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getHeaderFieldKey(n)", errRes);
            }
            return errRes;
        }
        
        // Reading the input stream fills in the response headers
        try {getInputStream();} catch (IOException e) {};
        // Same lazy fill as the other header getters; a failed fetch yields null.
        if (this.responseHeaders == null) {
            return null;
        }
        // getHeaderFieldKey(0) returns null, because the status line at index 0 was stored without
        // a key.
        String result = this.responseHeaders.getKey(n);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getHeaderFieldKey(n)", result);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, List<String>> getHeaderFields() {
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getHeaderFields()", new Object[] { });
        }

        if (this.errorOccured) {
            // There has an error been set, don't try to determine the fields. Call superclass
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "An error occured, bypassing to superclass");
            }
            Map<String, List<String>> errRes = super.getHeaderFields();
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "getHeaderFields()", errRes);
            }
            return errRes;
        }

        // Reading the input stream fills in the response headers
        try {getInputStream();} catch (IOException e) {};
        // Unlike the other getters, an unfilled header set yields an empty map rather than null.
        if (this.responseHeaders == null) {
            return Collections.emptyMap();
        }
        // The status line is stored under a null key, so it is part of this map's contents.
        Map<String, List<String>> result = this.responseHeaders.getHeaders();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getHeaderFields()", result);
        }
        return result;
    }

    /**
     * Initializes the internal response headers representation
     */
    private void copyResponseHeadersToMessageHeader() {
        // Guards against copying twice, since getInputStream() only reaches this while inputStream
        // is still null.
        if (this.responseHeaders != null)
            return;
        
        boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "copyResponseHeadersToMessageHeader()", new Object[] { });
        }

        this.responseHeaders = new MessageHeader();
        
        // Add the status line on top
        String statusLine = this.httpMethod.getStatusLine().toString();
        if (bIsLogging) {
            LOGGER.log(LOG_LEVEL, "Adding status line to headers: {0}", statusLine);
        }
        // Storing the status line first, under a null key, puts it at index 0, where
        // getHeaderField(0) and getHeaderFieldKey(0) find it.
        this.responseHeaders.add(null, statusLine);
        
        // Copy remaining response headers
        Header[] headers = this.httpMethod.getResponseHeaders();
        // Headers are appended in the order the method returns them, so the indexes seen by
        // getHeaderField(int) follow that order, offset by one.
        for (Header header : headers) {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Adding response header [{0}: {1}]", new Object[] { header.getName(), header.getValue()});
            }
            this.responseHeaders.add(header.getName(), header.getValue());
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "copyResponseHeadersToMessageHeader()");
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setError(int sc, String msg){
        // The flag is raised before the superclass records the status, and the shown code never
        // clears it.
        this.errorOccured = true;
        super.setError(sc, msg);
    }
    
    /**
     * Buffers the writes of the data to send to the target resource. Only
     * an outputStream can be handed to the requesting code on usage of
     * HttpURLConnection. For this reason the RequestEntity is set on close
     * of the outputStream.
     */
    private class EntityEnclosingOutputStream extends ByteArrayOutputStream {
        /**
         * Only the starting capacity; ByteArrayOutputStream grows the buffer as writes exceed it.
         */
        private static final int DEFAULT_INIT_SIZE = 256;
        
        /**
         * Once true, writes and reset() are ignored and close() does nothing, so the body that was
         * sent cannot change afterwards.
         */
        private boolean closed = false;
        
        public EntityEnclosingOutputStream() {
            super(DEFAULT_INIT_SIZE);
        }

        @Override
        public void close() throws IOException {
            // A second close() returns here, so this stream triggers commit() at most once.
            if (closed)
                return;
            boolean bIsLogging = (LOGGER.isLoggable(LOG_LEVEL));
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "close()", new Object[] { });
            }

            // Marked closed before commit(), so the flag stays set even if commit() throws.
            this.closed = true;
            super.close();
            // Takes the whole buffer accumulated by write() since creation or the last reset().
            byte[] outputData = toByteArray();
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "outputData length: {0}", Integer.valueOf(outputData.length));
            }
            ByteArrayInputStream bis = new ByteArrayInputStream(outputData); 
            RequestEntity ent = new InputStreamRequestEntity(bis);
            // Relies on connect() having already built httpMethod; PostMethod and PutMethod both
            // extend EntityEnclosingMethod.
            EntityEnclosingMethod entEncMethod = (EntityEnclosingMethod) httpMethod;
            entEncMethod.setRequestEntity(ent);

            // Calls the outer commit(), which locks on the filter instance rather than on this
            // stream.
            commit();

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "close()");
            }
        }

        @Override
        public synchronized void reset() {
            // After close() the buffer must keep the bytes that were sent, so reset() is ignored.
            if (closed)
                return;
            
            super.reset();
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            // Bytes written after close() are dropped silently instead of raising an IOException.
            if (closed)
                return;

            super.write(b, off, len);
        }

        @Override
        public synchronized void write(int b) {
            // Same silent drop as the array write above.
            if (closed)
                return;
            
            super.write(b);
        }
    }

}
