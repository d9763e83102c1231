package com.ibm.wps.engine;

import com.ibm.wps.services.config.Config;

/**
 * Information about the server hosting this portal instance,
 * including host name, port, context path and various URI paths.
 */

public class ServerData
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    // The server's host name, default port, and default secure port
    private static final String HOST_NAME;
    private static final String HOST_PORT_HTTP;
    private static final String HOST_PORT_HTTPS;
    
    // The server's host including protocol and port; constructed from the server's host
    // name, default port, and default secure port as follows: <protocol>://<host name>:<port>
    // The port value is not included in the string if it is the default value of 80 (http)
    // or 443 (https); in that case the port is implied from the protocol and is not required
    private static final String HOST_HTTP;
    private static final String HOST_HTTPS;
    
    // The portal context path, i.e. /wps
    private static final String URI_CONTEXT_PATH;
    
    // The portal public home, i.e. /portal
    private static final String URI_HOME_PUBLIC;
    
    // The portal protected home, i.e. /myportal
    private static final String URI_HOME_PROTECTED;
    
    // The server's host name, i.e. host.example
    private String iHostName = HOST_NAME;
    
    // The default port used for HTTP communication with the server
    private String iHostPortHTTP = HOST_PORT_HTTP;
    
    // The default port used for HTTPS communication with the server
    private String iHostPortHTTPS = HOST_PORT_HTTPS;
    
    // The server's host including protocol and port, i.e. http://host.example
    private String iHostHTTP;
    
    // The server's host including protocol and port, i.e. https://host.example
    private String iHostHTTPS;
    
    // Servlet context path
    private String iContextPath = URI_CONTEXT_PATH;
    
    // Public page set home
    private String iHomePublic = URI_HOME_PUBLIC;
    
    // Protected page set home
    private String iHomeProtected = URI_HOME_PROTECTED;
    
    static {
        // This runs once when the class loads. Missing settings leave the values null, in which
        // case HOST_HTTP and HOST_HTTPS are null too.
        HOST_NAME = Config.getParameters().getString("host.name");
        HOST_PORT_HTTP = Config.getParameters().getString("host.port.http");
        HOST_PORT_HTTPS = Config.getParameters().getString("host.port.https");
        HOST_HTTP = concatenate("http://",HOST_NAME, HOST_PORT_HTTP,"80");
        HOST_HTTPS = concatenate("https://",HOST_NAME, HOST_PORT_HTTPS,"443");
        
        String uri = null;
        uri = Config.getParameters().getString("uri.context.path", "/wps");
        // A path without a leading slash gets one, so "wps" becomes "/wps". Paths passed to the
        // six-argument constructor are stored as given and not adjusted.
        if ( uri.startsWith("/") ) {
            URI_CONTEXT_PATH = uri;
        } else {
            URI_CONTEXT_PATH = "/" + uri;
        }
        
        uri = Config.getParameters().getString("uri.home.public", "/portal");
        if ( uri.startsWith("/") ) {
            URI_HOME_PUBLIC = uri;
        } else {
            URI_HOME_PUBLIC = "/" + uri;
        }
        
        uri = Config.getParameters().getString("uri.home.protected", "/myportal");
        if ( uri.startsWith("/") ) {
            URI_HOME_PROTECTED = uri;
        } else {
            URI_HOME_PROTECTED = "/" + uri;
        }
    }
    
    /**
     * Constructor for client-defined server information. Host name and ports
     * from the configuration take precedence; the given values are only used
     * where the configuration has none. The "homes" and context path are taken
     * from the configuration.
     * 
     * @param aHostName The server's host name, i.e. host.example
     * @param aHostPortHTTP The default port used for HTTP communication with the server
     * @param aHostPortHTTPS The default port used for HTTPS communication with the server
     */
    public ServerData(String aHostName, String aHostPortHTTP, String aHostPortHTTPS) {
        
        // Determine HTTP host, i.e. http://host.example
        iHostHTTP = (HOST_PORT_HTTP != null) ? HOST_HTTP : null;
        
        // Determine HTTPS host, i.e. https://host.example
        iHostHTTPS = (HOST_PORT_HTTPS != null) ? HOST_HTTPS : null;
        
        // Determine server host info
        if (iHostName == null) {
            // Field initializers already hold the configured values, so this branch runs only when
            // the configuration has no host name. In that case HOST_HTTP and HOST_HTTPS are null,
            // and getHostHTTP()/getHostHTTPS() build the strings later from this argument.
            iHostName = aHostName;
        }
        if (iHostPortHTTP == null) {
            // Falls back to the standard port when neither the configuration nor the caller
            // supplies one.
            iHostPortHTTP = (aHostPortHTTP != null)?aHostPortHTTP:"80";
        }
        if (iHostPortHTTPS == null) {
            iHostPortHTTPS = (aHostPortHTTPS != null)?aHostPortHTTPS:"443";
        }
    }
    
    /**
     * Constructor for client-defined server information. Each given value
     * that is not null overrides the one from the configuration.
     * 
     * @param aHostName The server's host name, i.e. host.example
     * @param aHostPortHTTP The default port used for HTTP communication with the server
     * @param aHostPortHTTPS The default port used for HTTPS communication with the server
     * @param aContextPath The portal context path, i.e. /wps
     * @param aHomePublic The portal public home, i.e. /portal
     * @param aHomeProtected The portal protected home, i.e. /myportal
     */
    public ServerData(String aHostName, String aHostPortHTTP, String aHostPortHTTPS, String aContextPath, String aHomePublic, String aHomeProtected) {
        
        // Determine server host info
        if (aHostName != null) {
            // Here iHostHTTP and iHostHTTPS stay null, so the getters build them from these
            // overridden values on first use.
            iHostName = aHostName;
        }
        if (aHostPortHTTP != null) {
            iHostPortHTTP = aHostPortHTTP;
        }
        if (aHostPortHTTPS != null) {
            iHostPortHTTPS  = aHostPortHTTPS;
        }
        
        // Determine context path
        if (aContextPath != null) {
            iContextPath = aContextPath;
        }
        // Determine public home
        if (aHomePublic != null) {
            iHomePublic = aHomePublic;
        }
        // Determine protected home
        if (aHomeProtected != null) {
            iHomeProtected = aHomeProtected;
        }
    }
    
    /**
     * @return the server's host name, i.e. host.example
     */
    public String getHostName() {
        return iHostName;
    }
    
    /**
     * @return the default port used for HTTP communication with the server
     */
    public String getHostPortHTTP() {
        return iHostPortHTTP;
    }
    
    /**
     * @return the default port used for HTTPS communication with the server
     */
    public String getHostPortHTTPS() {
        return iHostPortHTTPS;
    }
    
    /**
     * @return the server's host including protocol and port, i.e. http://host.example
     */
    public String getHostHTTP() {
        
        // Determine HTTP host, i.e. http://host.example
        if (iHostHTTP == null) {
            // The result is built once and cached. If the host name is null the result stays null
            // and is rebuilt on every call.
            iHostHTTP = concatenate("http://",iHostName, iHostPortHTTP,"80");
        }
        return iHostHTTP;
    }
    
    /**
     * @return the server's host including protocol and port, i.e. https://host.example
     */
    public String getHostHTTPS() {
        // Determine HTTPS host, i.e. https://host.example
        if (iHostHTTPS == null) {
            iHostHTTPS = concatenate("https://",iHostName, iHostPortHTTPS,"443");
        }
        return iHostHTTPS;
    }
    
    /**
     * @return the portal context path, i.e. /wps
     */
    public String getContextPath() {
        return iContextPath;
    }
    
    /**
     * @return the portal public home, i.e. /portal
     */
    public String getHomePublic() {
        return iHomePublic;
    }
    
    /**
     * @return the portal protected home, i.e. /myportal
     */
    public String getHomeProtected() {
        return iHomeProtected;
    }
    
    /**
     * Concatenate the given protocol, host, and port into a
     * single string. The port is left out if it equals the default port.
     * 
     * @param aScheme The protocol, i.e. http://
     * @param aHostName The host name, i.e. host.example
     * @param aHostPort The host port, i.e. 80
     * @param aHostPortDefault The default port of the protocol
     * @return the concatenated protocol, host, and port, or null if there is no host name
     */
    private static String concatenate(String aScheme, String aHostName, String aHostPort, String aHostPortDefault) {
        // Without a host name no host string is built
        if (aHostName == null)      
            return null;

        StringBuffer result = new StringBuffer(aScheme);
        result.append(aHostName);
        // A null port or one equal to the default is omitted. A port of "80" over http adds
        // nothing, while "8080" adds ":8080".
        if (aHostPort != null && !aHostPort.equals(aHostPortDefault)) {
            result.append(":");
            result.append(aHostPort);
        }
        return result.toString();
    }
}
