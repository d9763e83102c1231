/*
 * Supplies the host, ports, context path and home servlet paths for URL generation from fixed
 * configured values, falling back to the values ServerContextOnRequest derives from the current
 * request wherever a configured value is null. The constructor hands the charset and request to
 * the superclass first, so the request's own character encoding still takes precedence over the
 * given charset, and the URL charset is not overridden here. The debug dump lists the configured
 * fields as stored rather than the effective values the getters return.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ServerContextOnConfig extends ServerContextOnRequest
        implements DebugParser{
    /**
     * Each of these may be null; a null field means the matching getter asks the request-based
     * superclass instead.
     */
    private final String ctxRoot;
    private final String protectedPath;
    private final String publicPath;
    private final String hostName;
    private final String httpPort;
    private final String httpsPort;
    
    
    public ServerContextOnConfig(final String hostName, final String httpPort, final String httpsPort, 
            final String ctxRoot, final String publicPath, final String protectedPath, 
            final Charset charset, final HttpServletRequest request){
        super(charset, request);

        this.ctxRoot = ctxRoot;
        this.publicPath = publicPath;
        this.protectedPath = protectedPath;
        this.hostName = hostName;
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
    }
    
    public ServerContextOnConfig(final String hostName, final String httpPort, final String httpsPort, 
            final String ctxRoot, final String publicPath, final String protectedPath, 
            final HttpServletRequest request){
        this(hostName, httpPort, httpsPort, ctxRoot, publicPath, protectedPath, DEFAULT_CHARSET, request);
    }

    @Override
    public String getContextPath() {
        // Example: with ctxRoot null and a request whose context path is /wps this returns /wps;
        // with ctxRoot set to "/portal" the request's path is ignored.
        return ctxRoot != null ? ctxRoot : super.getContextPath();
    }

    @Override
    public String getHomeProtected() {
        return protectedPath != null ? protectedPath : super.getHomeProtected();
    }

    @Override
    public String getHomePublic() {
        return publicPath != null ? publicPath : super.getHomePublic();
    }    
    
    @Override
    public String getHostName() {
        return hostName != null ? hostName : super.getHostName();
    }

    @Override
    public String getHostPortHTTP() {
        // A configured port wins even when it disagrees with the scheme the request came in on;
        // otherwise the superclass gives the request port for the matching scheme, or 80 for HTTP
        // and 443 for HTTPS.
        return httpPort != null ? httpPort : super.getHostPortHTTP();
    }
    
    @Override
    public String getHostPortHTTPS() {
        return httpsPort != null ? httpsPort : super.getHostPortHTTPS();
    }

    @Override
    public XMLReader getDumpReader(final Map names) {
        return new DebugParserBase(this, names, super.getDumpReader(names)) {
            @Override
            public void dump(Object o0) throws SAXException, IOException {
                // Don't call super.
                dumpString("hostName", hostName);
                dumpString("httpPort", httpPort);
                dumpString("httpsPort", httpsPort);
                dumpString("publicPath", publicPath);
                dumpString("protectedPath", protectedPath);
            }
        };
    }

}
