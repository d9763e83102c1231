/*
 * Loads four WSDL and schema texts from the class loader's "wsdl/" folder once at init and keeps
 * them as strings; the host name and the portal config parameters are also fetched at init. Each
 * request is routed by a substring of its path info: the three v1 files are written as loaded, and
 * any other path gets the service WSDL with tokens filled in. The port is taken from a valid
 * "port" request parameter, else from the config for the request's scheme, else from the server
 * port. getProtocolPort reads the params that getHostName stores, so init must run before any
 * request.
 */
package com.ibm.wps.wsrp.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.deployment.Deployment;
import com.ibm.wps.util.Parameters;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/* Serves the WSRP v1 WSDL and schema files; the service WSDL gets its
 * context root, host, port and protocol tokens replaced per request.
 */
public class GetWSDLServiceConfig extends HttpServlet
{
    public final static String COPYRIGHT = "Licensed Materials - Property of IBM, "
        + "5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /** Standard logging method See LogManager for more info.
     */
    private final static Logger log = LogManager.getLogManager().getLogger(ParameterChecker.class);

    // MAIN DATA

    private String wsrpContextRoot = Deployment.getPortalUriContextPath().substring(1);
    /**
     * Placeholder only; init overwrites it with the result of getHostName.
     */
    private String wsrpHost = "localhost";
    /**
     * Assigned only in init, then read by every request thread.
     */
    private String wsrpServiceWsdl;
    private String wsrpBindingsWsdl;
    private String wsrpInterfacesWsdl;
    private String wsrpTypesXsd;

    /**
     * Each name is both the resource name under "wsdl/" and the substring that service looks for
     * in the path info.
     */
    public final static String WSRP_SERVICE_WSDL = "ibm_wsrp_service.wsdl";
    public final static String WSRP_BINDINGS_WSDL = "wsrp_v1_bindings.wsdl";
    public final static String WSRP_INTERFACES_WSDL = "wsrp_v1_interfaces.wsdl";
    public final static String WSRP_TYPES_XSD = "wsrp_v1_types.xsd";

    private Properties props = null;
    /**
     * Set by getHostName and read later by getProtocolPort for the configured ports.
     */
    private Parameters params = null;

    /** Init
     */
    public void init() throws ServletException
    {
        final String MN = "init";
        if (log.isLogging(111)) { log.entry(111, MN); }

        // Resolved once, so the host name does not change for the life of this servlet instance.
        wsrpHost = getHostName();

        try 
        {
            wsrpServiceWsdl = load(WSRP_SERVICE_WSDL);
            wsrpBindingsWsdl = load(WSRP_BINDINGS_WSDL);
            wsrpInterfacesWsdl = load(WSRP_INTERFACES_WSDL);
            wsrpTypesXsd = load(WSRP_TYPES_XSD);
            
        } 
        catch (IOException iox) 
        {
            log.text(112, MN, "Could not read file "+WSRP_SERVICE_WSDL);
            throw new ServletException("GetWSDLServiceConfig:Could not read file ", iox);
        }
        
        if (log.isLogging(111)) { log.exit(111, MN); }
    }
    
    public String getHostName()
    {
        ConfigService configService = (ConfigService) ServiceManager.getService(ConfigService.class);
        String host = null;
        if (configService != null) 
        {
            params = configService.getParameters();
            params.names();
            host = params.getString("host.name");
            // A config without "host.name" yields "localhost".
            if (host == null)
               host = "localhost";
        }

        if (log.isLogging(111)) 
            log.text(111, "getPathHost", "host: " + host);

        return host;
    }

    public String getProtocolPort(HttpServletRequest req)
    {
        // For example, "?port=9443" is used as is, while "?port=abc" is dropped in favour of the
        // configured port. An empty value passes this check, skips the config lookup and ends up
        // as the server port.
        String wsrpPort = ((ServletRequest) req).getParameter("port");
        if (wsrpPort != null && !"".equals(wsrpPort) && !isPortNumber(wsrpPort))
            wsrpPort = null;
        if (wsrpPort == null)
            wsrpPort =  isHttps(req) ? params.getString("host.port.https") : params.getString("host.port.http");
        if (wsrpPort == null || "".equals(wsrpPort))
           wsrpPort = new Integer(((ServletRequest) req).getServerPort()).toString(); // default value
        return wsrpPort;
    }

    private static boolean isPortNumber(String value)
    {
        // Capping at five digits keeps parseInt from overflowing, and the digit loop rejects
        // signs. For example, "00080" gives 80, while "0" and "99999" fail the range test.
        if (value.length() > 5)
            return false;
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c < '0' || c > '9')
                return false;
        }
        int port = Integer.parseInt(value);
        return port > 0 && port <= 65535;
    }

    public String getProtocol(HttpServletRequest req)
    {
        return isHttps(req) ? "https" : "http";
    }
    
    // utility method
    public String load(String aFileName) throws IOException
    {
        // The path is relative to the class loader root, not to the web application.
        InputStream in = getClass().getClassLoader().getResourceAsStream("wsdl/" + aFileName);
        // ISO-8859-1 maps each byte to exactly one char, so no byte sequence fails to decode.
        InputStreamReader reader = new InputStreamReader(in, "ISO-8859-1");
        char [] readBuffer = new char[1024];
        int numRead = reader.read(readBuffer);
        StringBuffer buffer = new StringBuffer(4096);
        // Reads 1024-char chunks until read returns -1 at the end of the stream.
        while(numRead != -1)
        {
            buffer.append(readBuffer, 0, numRead);
            numRead = reader.read(readBuffer);
        }
        reader.close();
        return buffer.toString();
    }
    
    private String replaceTokens(String input, HttpServletRequest req) 
    {
        // The context root is fixed at construction, with the leading slash dropped ("/wps"
        // becomes "wps"); port and protocol are worked out again for each request.
        input = StringUtils.replace(input, "@WpsContextRoot@", wsrpContextRoot);
        input = StringUtils.replace(input, "@WpsHostName@", wsrpHost);
        input = StringUtils.replace(input, "@WpsHostPort@", getProtocolPort(req));
        input = StringUtils.replace(input, "@WpsProtocol@", getProtocol(req));
        return input;
    }
    
    /** Writes the requested WSDL or schema file; the service WSDL is the default.
     */
    public void service(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException
    {
        final String MN = "doGet";
        if (log.isLogging(111)) { log.entry(111, MN); }
        PrintWriter writer = ((ServletResponse) resp).getWriter();
        
        // sub-part
        if (req.getPathInfo() != null)
        {
            // Matching is by substring anywhere in the path info, with bindings tested first. Only
            // the service WSDL goes through replaceTokens.
            if (req.getPathInfo().indexOf(WSRP_BINDINGS_WSDL) >= 0)
                writer.println(wsrpBindingsWsdl);
            else if (req.getPathInfo().indexOf(WSRP_INTERFACES_WSDL) >= 0)
                    writer.println(wsrpInterfacesWsdl);
            else if (req.getPathInfo().indexOf(WSRP_TYPES_XSD) >= 0)
                    writer.println(wsrpTypesXsd);
            else
                writer.println(replaceTokens(wsrpServiceWsdl, req));
        }
        else
            writer.println(replaceTokens(wsrpServiceWsdl, req));
        if (log.isLogging(111)) { log.exit(111, MN); }
    }

    // class methods.
    
    private static boolean isHttps(HttpServletRequest request) 
    {
        String _protocol = ((ServletRequest) request).getProtocol();
        if (log.isLogging(112)) 
            log.text(112, "isHttps", "protocol: " + _protocol);

        // A protocol such as "HTTP/1.1" gives the prefix "http", and the result is true only if
        // the request is also secure. A null protocol, or one without a slash, gives false.
        int sepIndex = _protocol != null?_protocol.indexOf('/'):-1;
        boolean retval = false;

        if (sepIndex != -1) 
        {
            String protocol = _protocol.substring(0, sepIndex);
            retval = protocol.trim().toLowerCase().equals("http") && ((ServletRequest) request).isSecure();
        }

        if (log.isLogging(111)) 
            log.text(111, "isHttps", retval+"");

        return retval;
    }

}
