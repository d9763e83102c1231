/*
 * Derives server context data for URL generation directly from a servlet request. Host name and
 * context path are read from the request on each call, while ports and the URL charset are fixed
 * when the object is built. The two home servlet paths are constants rather than request data.
 * ServerContextOnConfig extends this class and overrides the getters to prefer configured values.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ServerContextOnRequest 
        implements ServerContext, DebugParser, Constants {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    protected static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(ServerContextOnRequest.class);
    private final Charset charset;
    private final HttpServletRequest request;
    private final String httpPort;
    private final String httpsPort;

    public ServerContextOnRequest(final Charset charset, final HttpServletRequest request){
        this.request = request;
        
        // The request's own character encoding wins; the charset argument applies only when the
        // request reports none. An encoding name the platform does not support makes
        // Charset.forName throw, so construction fails.
        String charsetString = this.request.getCharacterEncoding();
        if (charsetString == null)
            this.charset = charset;
        else
            this.charset = Charset.forName(charsetString);

        String scheme = request.getScheme();
        // Only the port of the scheme actually used is known from the request; the other one gets
        // the standard default. Example: an https request on port 9443 yields httpsPort "9443" and
        // httpPort "80"; any scheme other than http or https gives 80 and 443.
        if ("http".equalsIgnoreCase(scheme)) {
            this.httpPort = String.valueOf(request.getServerPort());
            this.httpsPort = "443";
        }
        else if ("https".equalsIgnoreCase(scheme)) {
            this.httpsPort = String.valueOf(request.getServerPort());
            this.httpPort = "80";
        }
        else {
            this.httpPort = "80";
            this.httpsPort = "443";
        }
    }

    public ServerContextOnRequest(final HttpServletRequest request){
        this(DEFAULT_CHARSET, request);
    }


    @Override
    public String getContextPath() {
        return request.getContextPath();
    }


    @Override
    public String getHomeProtected() {
        return "/myportal";
    }


    @Override
    public String getHomePublic() {
        return "/portal";
    }

    @Override
    public String getHostName() {
        return request.getServerName();
    }

    @Override
    public String getHostPortHTTP() {
        return httpPort;
    }
    
    @Override
    public String getHostPortHTTPS() {
        return httpsPort;
    }

    @Override
    public Charset getURLCharset() {
        return charset;
    }

    // extends DebugParser
    @Override
    public XMLReader getDumpReader(final Map names) {
        return new DebugParserBase(this, names) {
            @Override
            public void dump(Object o) throws SAXException, IOException {
                dumpString("httpPort", httpPort);
                dumpString("httpsPort", httpsPort);
                dumpString("charset", charset.displayName());
            }
        };
    }

    @Override
    public String toString() {
        return Helper.toString(this);
    }

}
