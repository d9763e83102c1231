/*
 * Reads the portal URL settings once from the configuration service and serves them both as a
 * ServerContext of its own and as a factory for per-request contexts. The constructor normalizes
 * the three path settings through getURIConfigProperty, with defaults, while host name and ports
 * are taken as given and may stay null. newServerContext passes every stored value into a
 * ServerContextOnConfig together with the request, so the per-request object uses configuration
 * where present and the request elsewhere. Because the values are copied into final fields at
 * construction, later configuration changes are not seen by an existing instance.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.util.NameValuePairs;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ServerContextOnConfigFactory 
        implements ServerContextFactory, ServerContext, DebugParser, Constants {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    private final String hostName;
    private final String httpPort;
    private final String httpsPort;
    private final String protectedServletPath;
    private final String publicServletPath;
    private final String servletContextPath;

    
    public ServerContextOnConfigFactory(ConfigService configService) {
        assert configService != null;
        NameValuePairs nvp = configService.getParameters();
        assert nvp != null;
        
        // Paths get a default and a leading slash, and a configured "/" turns into an empty path,
        // meaning the root.
        this.publicServletPath = getURIConfigProperty(nvp, "uri.home.public", "/portal");
        this.protectedServletPath = getURIConfigProperty(nvp, "uri.home.protected", "/myportal");
        this.servletContextPath = getURIConfigProperty(nvp, "uri.context.path", "/wps");
        // These get no default; when they are null, the ServerContextOnConfig built per request
        // falls back to the request's own host name and ports.
        this.hostName = nvp.getString("host.name");
        this.httpPort = nvp.getString("host.port.http");
        this.httpsPort = nvp.getString("host.port.https");
    }

    /**
     * Returns the server context path for rendering URLs, typically of the form
     * <code>/<webapp></code>
     * 
     * @return the Portal servlet context path.
     */
    @Override
    public String getContextPath() {
        return servletContextPath;
    }
    
    // extends DebugParser
    @Override
    public XMLReader getDumpReader(final Map names) {
        return new DebugParserBase(this, names) {
            @Override
            public void dump(Object o) throws SAXException, IOException {
                dumpString("hostName", hostName);
                dumpString("httpPort", httpPort);
                dumpString("httpsPort", httpsPort);
                dumpString("contextPath", servletContextPath);
                dumpString("publicPath", publicServletPath);
                dumpString("protectedPath", protectedServletPath);
            }
        };
    }

    /**
     * Returns the "protected" servlet path for rendering URLs, typically of the form
     * <code>/<servlet></code>
     * 
     * @return the path to the protected portal servlet.
     */
    @Override
    public String getHomeProtected() {
        return protectedServletPath;
    }

    /**
     * Returns the "public" servlet path for rendering URLs, typically of the form
     * <code>/<servlet></code>
     * 
     * @return the path to the public portal servlet.
     */

    @Override
    public String getHomePublic() {
        return publicServletPath;
    }

    @Override
    public String getHostName() {
        return hostName;
    }

    @Override
    public String getHostPortHTTP() {
        return httpPort;
    }
    
    @Override
    public String getHostPortHTTPS() {
        return httpsPort;
    }
    
    /**
     * @param nvp
     * @param key
     * @param defaultValue
     * @return normalized property value
     */
    protected final String getURIConfigProperty(NameValuePairs nvp, String key, String defaultValue) {
        assert nvp != null;
        // Normalization trace: "/" gives "", "/wps" is kept as is, and "wps" becomes "/wps"; a
        // null from the lookup passes through as null.
        String v = nvp.getString(key, defaultValue);

        if (v == null) {
            return null;
        }

        if (v.equals("/")) {
            return "";
        }

        if (v.startsWith("/")) {
            return v;
        }

        return "/" + v;
    }

    @Override
    public Charset getURLCharset() {
        // Fixed here; in a context built by newServerContext this is only the fallback, since
        // ServerContextOnRequest prefers the request's character encoding when the request reports
        // one.
        return DEFAULT_CHARSET;
    }

    // @see com.ibm.wps.state.phases.ServerContextFactory#newServerContext
    //          (javax.servlet.http.HttpServletRequest)
    @Override
    public ServerContext newServerContext(final HttpServletRequest request) 
            throws ServerContextException {
        // Builds a new context for every call from the stored configuration and the given request;
        // nothing is pooled or cached here.
        return new ServerContextOnConfig( getHostName(), getHostPortHTTP(), getHostPortHTTPS(), 
                getContextPath(), 
                getHomePublic(), getHomeProtected(),
                getURLCharset(), request);
    }

    @Override
    public String toString() { return Helper.toString(this); }
    
}
