/*
 * Adapts a ServerData object and a URL charset into a ServerContext. Host, ports, context path and
 * the public and protected home paths are read straight from the wrapped data on each call. The
 * charset is held separately and returned as it is. Both objects are fixed at construction, and
 * the dump reader writes all of these values out for debug output.
 */
package com.ibm.wps.engine.state;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.engine.ServerData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ServerContextOnServerData 
    implements ServerContext, DebugParser {

    protected static final String COPYRIGHT
    = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " 
        + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US "
        + "Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Standard log variable
     */
    protected static final Logger LOGGER 
        = LogManager.getLogManager().getLogger (ServerContextOnServerData.class);
      
    /**
     * Wrapped server data. Every host, port and path getter delegates here, so the values are
     * whatever this object returns at call time.
     */
    private final ServerData data;
    private final Charset charset;
    
    public ServerContextOnServerData (final Charset charset, final ServerData data) {
        // Nulls are checked only by assertions. With assertions disabled, a null data argument
        // fails at the first delegating getter.
        assert charset != null;
        assert data != null;
        
        this.data    = data;
        this.charset = charset;
    }
    
    
    public String getContextPath () {
        return data.getContextPath ();
    }
    
    
    public XMLReader getDumpReader (final Map nsMap) {
        // The anonymous parser emits one named string per server property, plus the charset's
        // display name. The port entries come from getHostHTTP and getHostHTTPS, not the
        // getHostPort methods that the getters use.
        return new DebugParserBase (this, nsMap) {
            public void dump (Object parameter) throws SAXException, IOException {
                dumpString ("hostName", data.getHostName ());
                dumpString ("httpPort", data.getHostHTTP ());
                dumpString ("httpsPort", data.getHostHTTPS ());
                dumpString ("contextPath", data.getContextPath ());
                dumpString ("publicPath", data.getHomePublic ());
                dumpString ("protectedPath", data.getHomeProtected ());
                dumpString ("charset", charset.displayName ());
            }
        };
    }
    
    
    public String getHomeProtected () {
        return data.getHomeProtected ();
    }


    public String getHomePublic () {
        return data.getHomePublic ();
    }


    public String getHostName () {
        return data.getHostName ();
    }


    public String getHostPortHTTP () {
        return data.getHostPortHTTP ();
    }


    public String getHostPortHTTPS () {
        return data.getHostPortHTTPS ();
    }


    /**
     * Returns the charset given at construction. The factory in this package picks it from the
     * request encoding, or falls back to UTF-8.
     */
    public Charset getURLCharset () {
        return charset;
    }
    
    public String toString () {
        return Helper.toString (this);
    }
    
    
}
