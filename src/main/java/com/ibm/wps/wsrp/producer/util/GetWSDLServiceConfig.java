/*
 * Serves a WSRP producer's WSDL over HTTP. init reads four WSDL/XSD documents once from the wsdl/
 * folder on the class path and caches them as strings. Each request then picks a document by path
 * info. The bindings, interfaces and types documents are written as read. The service WSDL, which
 * is also returned for any other path or no path, has its four SOAP address tokens replaced on
 * every request. Each address is a configured http or https URL chosen through isHttps. When that
 * URL is not configured, it is built from the request's protocol, host and port plus the facade
 * context root. getHostName fills the params field that getProtocolPort reads, so the host must be
 * resolved before the port.
 */
package com.ibm.wps.wsrp.producer.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the WSRP service WSDL with the SOAP addresses filled in, as well as the
 * bindings, interfaces and types documents it refers to.
 */
public class GetWSDLServiceConfig extends HttpServlet {
    private static final String COPYRIGHT = "Licensed Materials - Property of " + "Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright "
            + "Example Corp. 2001, 2005 - All Rights reserved. US " + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with " + "Example Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(GetWSDLServiceConfig.class);

    /**
     * Set in init without a leading slash and appended after the slash in getSoapUrlFromRequest.
     */
    private String wsrpContextRoot = null;

    /**
     * Resolved on the first request in service and kept for the life of the servlet instance.
     */
    private String wsrpHost = null;

    private String wsrpServiceWsdl = null;

    private String wsrpBindingsWsdl = null;

    private String wsrpInterfacesWsdl = null;

    private String wsrpTypesXsd = null;

    /**
     * Read once when the class is initialised. A null value for any of these makes getSoapUrl
     * build that address from the request instead.
     */
    private static final String config_url_description = Config.getParameters().getString("wsrp.soap.address.description.http");

    private static final String config_url_markup = Config.getParameters().getString("wsrp.soap.address.markup.http");

    private static final String config_url_portletmanagement = Config.getParameters().getString(
            "wsrp.soap.address.portletmanagement.http");

    private static final String config_url_registration = Config.getParameters().getString("wsrp.soap.address.registration.http");

    private static final String config_url_description_secure = Config.getParameters().getString("wsrp.soap.address.description.https");

    private static final String config_url_markup_secure = Config.getParameters().getString("wsrp.soap.address.markup.https");

    private static final String config_url_portletmanagement_secure = Config.getParameters().getString(
            "wsrp.soap.address.portletmanagement.https");

    private static final String config_url_registration_secure = Config.getParameters().getString("wsrp.soap.address.registration.https");

    /**
     * Selectors passed to getSoapUrl. Any other value takes the default branch and uses the
     * request-built URL.
     */
    private static final int SERVICE_DESCRIPTION = 10;

    private static final int MARKUP = 20;

    private static final int PORTLET_MANAGEMENT = 30;

    private static final int REGISTRATION = 40;

    /** The name of the WSRP service WSDL file. */
    public static final String WSRP_SERVICE_WSDL = "ibm_wsrp_service.wsdltp";

    /**
     * Also matched as substrings of the request path info in service, tested in the order
     * bindings, interfaces, types.
     */
    public static final String WSRP_BINDINGS_WSDL = "wsrp_v1_bindings.wsdl";

    public static final String WSRP_INTERFACES_WSDL = "wsrp_v1_interfaces.wsdl";

    public static final String WSRP_TYPES_XSD = "wsrp_v1_types.xsd";

    /**
     * The name of the Property used to get the web context facade
     */
    public static final String URI_CONTEXT_PATH_FACADE = "uri.context.path.facade";

    /**
     * Placeholders in the service WSDL that insertUrls replaces with SOAP addresses.
     */
    public static final String MARKURL_TOKEN = "@markup_url@";

    public static final String SERVICEDESCURL_TOKEN = "@description_url@";

    public static final String REGURL_TOKEN = "@registration_url@";

    public static final String PMURL_TOKEN = "@portletmanagement_url@";

    private Properties props = null;

    /**
     * Filled by getHostName from the ConfigService and read by getProtocolPort for the configured
     * ports. It stays null until getHostName finds a ConfigService.
     */
    private NameValuePairs params = null;

    public GetWSDLServiceConfig() {
        super();
    }

    /**
     * @see javax.servlet.GenericServlet#init()
     */
    @Override
    public void init() throws ServletException {
        if (logger.isLogging(112))
            logger.entry(112, "init()");
        try {
            // An IOException from any of the four reads aborts init with a ServletException, so
            // the servlet does not start with only some documents loaded.
            wsrpServiceWsdl = load(WSRP_SERVICE_WSDL);
            wsrpBindingsWsdl = load(WSRP_BINDINGS_WSDL);
            wsrpInterfacesWsdl = load(WSRP_INTERFACES_WSDL);
            wsrpTypesXsd = load(WSRP_TYPES_XSD);
            wsrpContextRoot = getWSRPContextRoot();
        } catch (IOException iox) {
            logger.text(112, "init()", "Could not read file " + WSRP_SERVICE_WSDL);
            throw new ServletException("GetWSDLServiceConfig:Could not read file ", iox);
        }
        if (logger.isLogging(112))
            logger.exit(112, "init()");
    }

    /**
     * Returns the configured facade context path without a leading slash.
     * 
     * @return the WSRP context root
     */
    private String getWSRPContextRoot() {
        // Only one leading slash is removed. For example, "/wps/wsrp" becomes "wps/wsrp".
        String ctx = Config.getParameters().getString(URI_CONTEXT_PATH_FACADE);
        if (ctx.startsWith("/"))
            ctx = ctx.substring(1);
        if (logger.isLogging(111))
            logger.text(111, "getWSRPContextRoot", "ctx: " + ctx);
        return ctx;
    }

    /**
     * Method getHostName.
     * 
     * @param req
     * @return String
     */
    public String getHostName(HttpServletRequest req) {
        // Order of preference is the host.name parameter, then the request's server name, then
        // "localhost". With no ConfigService registered, the method returns null and params keeps
        // its previous value.
        String host = null;
        ConfigService configService = (ConfigService) ServiceManager.getService(ConfigService.class);
        if (configService != null) {
            // Stores the parameters in the field, because getProtocolPort reads its configured
            // ports from here.
            params = configService.getParameters();
            params.names();

            host = params.getString("host.name");
            if (host == null) {
                host = req.getServerName();
                if (host == null)
                    host = "localhost";
            }
        }

        if (logger.isLogging(111))
            logger.text(111, "getPathHost", "host: " + wsrpHost);
        return host;
    }

    /**
     * Method getProtocolPort.
     * 
     * @param req
     * @return String
     */
    public String getProtocolPort(HttpServletRequest req) {
        // Order of preference is a digits-only "port" request parameter, then host.port.https or
        // host.port.http depending on isHttps, then the request's server port. For example,
        // ?port=80a fails isPortNumber, so a plain HTTP request uses host.port.http. If that is
        // unset, it falls back to req.getServerPort().
        String wsrpPort = req.getParameter("port");
        if ((wsrpPort != null) && !isPortNumber(wsrpPort))
            wsrpPort = null;
        if (wsrpPort == null) {
            wsrpPort = isHttps(req) ? params.getString("host.port.https") : params.getString("host.port.http");
        }

        // An empty configured port is treated the same as a missing one.
        if ((wsrpPort == null) || (wsrpPort.length() == 0))
            wsrpPort = new Integer(req.getServerPort()).toString();
        return wsrpPort;
    }

    // true if the value consists of decimal digits only
    private static boolean isPortNumber(String value) {
        // An empty string is rejected. Length is not checked, so "99999" passes as a port.
        if (value.length() == 0)
            return false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < '0' || c > '9')
                return false;
        }
        return true;
    }

    // escapes the characters that have a meaning in XML text and attribute values
    private static String escapeXml(String value) {
        // A null value is returned as null. For example, "a&b" becomes "a&amp;b". The value is
        // escaped because it ends up inside the WSDL XML.
        if (value == null)
            return null;
        // The 16 extra characters leave room for a few entity expansions before the buffer has to
        // grow.
        StringBuffer sb = new StringBuffer(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Method getProtocol.
     * 
     * @param req
     * @return String
     */
    public String getProtocol(HttpServletRequest req) {
        // Returns "https" only when isHttps holds. Every other request, including one whose
        // protocol string is not HTTP, gets "http".
        return isHttps(req) ? "https" : "http";
    }

    /**
     * Reads a file from the wsdl/ folder of the class path as ISO-8859-1 text.
     * 
     * @param aFileName
     *            the file name inside the wsdl/ folder
     * @return the file content
     * @throws IOException
     *             if the file cannot be read
     */
    public String load(String aFileName) throws IOException {
        // The resource path is resolved against the class loader, so the documents must sit under
        // wsdl/ on the class path.
        InputStream in = getClass().getClassLoader().getResourceAsStream("wsdl/" + aFileName);

        InputStreamReader reader = new InputStreamReader(in, "ISO-8859-1");

        char[] readBuffer = new char[1024];
        // Reads up to 1024 characters at a time, appending each chunk, until read signals end of
        // stream with -1.
        int numRead = reader.read(readBuffer);

        StringBuffer buffer = new StringBuffer(4096);

        while (numRead != -1) {
            buffer.append(readBuffer, 0, numRead);

            numRead = reader.read(readBuffer);
        }

        reader.close();

        return buffer.toString();
    }

    /**
     * Insert other URLs into WSRP service WSDL.
     * 
     * @param serviceWsdl
     * @param request
     * @return the WSDL with the URL tokens replaced
     */
    private String insertUrls(String serviceWsdl, HttpServletRequest request) {
        // Replace markup url
        String result = StringUtils.replace(serviceWsdl, MARKURL_TOKEN, getSoapUrl(MARKUP, request));
        // Replace description url
        result = StringUtils.replace(result, SERVICEDESCURL_TOKEN, getSoapUrl(SERVICE_DESCRIPTION, request));
        // Replace portlet management url
        result = StringUtils.replace(result, PMURL_TOKEN, getSoapUrl(PORTLET_MANAGEMENT, request));
        // Replace registration url
        result = StringUtils.replace(result, REGURL_TOKEN, getSoapUrl(REGISTRATION, request));
        return result;
    }

    /**
     * @see javax.servlet.http.HttpServlet#service(HttpServletRequest,
     *      HttpServletResponse)
     */
    public void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        if (logger.isLogging(112))
            logger.entry(112, "service()");
        // Resolving the host also loads params, which getProtocolPort needs when the SOAP
        // addresses are built from the request.
        if (wsrpHost == null) {
            wsrpHost = this.getHostName(req);
        }

        // The content type is always UTF-8 XML, whichever of the four documents is sent.
        resp.setContentType("text/xml; charset=UTF-8");
        PrintWriter writer = resp.getWriter();
        // Documents are matched by substring, so any path info containing "wsrp_v1_bindings.wsdl",
        // for example "/wsdl/wsrp_v1_bindings.wsdl", returns the bindings. The bindings name is
        // tested first. Any other path info, or none, returns the service WSDL with addresses
        // inserted.
        if (req.getPathInfo() != null) {
            if (req.getPathInfo().indexOf(WSRP_BINDINGS_WSDL) >= 0) {
                writer.println(wsrpBindingsWsdl);
            } else if (req.getPathInfo().indexOf(WSRP_INTERFACES_WSDL) >= 0) {
                writer.println(wsrpInterfacesWsdl);
            } else if (req.getPathInfo().indexOf(WSRP_TYPES_XSD) >= 0) {
                writer.println(wsrpTypesXsd);
            } else {
                writer.println(insertUrls(wsrpServiceWsdl, req));
            }
        } else {
            writer.println(insertUrls(wsrpServiceWsdl, req));
        }

        if (logger.isLogging(112))
            logger.exit(112, "service()");

    }

    // true if the request protocol is HTTP and the connection is secure
    private static boolean isHttps(HttpServletRequest req) {
        // For example, "HTTP/1.1" on a secure connection gives true. "HTTP/1.1" on a plain
        // connection, or a protocol string without '/', gives false.
        String _protocol = req.getProtocol();
        if (logger.isLogging(112))
            logger.text(112, "isHttps", "protocol: " + _protocol);
        // A null protocol yields -1 here, so the result stays false.
        int sepIndex = (_protocol != null) ? _protocol.indexOf('/') : -1;
        boolean retval = false;
        if (sepIndex != -1) {
            String protocol = _protocol.substring(0, sepIndex);
            retval = protocol.trim().toLowerCase().equals("http") && req.isSecure();
        }
        if (logger.isLogging(112))
            logger.text(111, "isHttps", retval + "");

        return retval;
    }

    /**
     * For each of the four known port types, a configured URL for the connection's scheme takes
     * priority over one built from the request. For example, a secure MARKUP request uses
     * wsrp.soap.address.markup.https when it is set.
     */
    private String getSoapUrl(int portType, HttpServletRequest request) {
        if (logger.isLogging(112))
            logger.entry(112, "getSoapUrl", new Integer(portType));
        String url = null;
        switch (portType) {
        case SERVICE_DESCRIPTION:
            if (isHttps(request)) {
                url = (config_url_description_secure != null) ? config_url_description_secure : getSoapUrlFromRequest(request);
            } else {
                url = (config_url_description != null) ? config_url_description : getSoapUrlFromRequest(request);
            }
            break;
        case MARKUP:
            if (isHttps(request)) {
                url = (config_url_markup_secure != null) ? config_url_markup_secure : getSoapUrlFromRequest(request);
            } else {
                url = (config_url_markup != null) ? config_url_markup : getSoapUrlFromRequest(request);
            }
            break;
        case PORTLET_MANAGEMENT:
            if (isHttps(request)) {
                url = (config_url_portletmanagement_secure != null) ? config_url_portletmanagement_secure : getSoapUrlFromRequest(request);
            } else {
                url = (config_url_portletmanagement != null) ? config_url_portletmanagement : getSoapUrlFromRequest(request);
            }
            break;
        case REGISTRATION:
            if (isHttps(request)) {
                url = (config_url_registration_secure != null) ? config_url_registration_secure : getSoapUrlFromRequest(request);
            } else {
                url = (config_url_registration != null) ? config_url_registration : getSoapUrlFromRequest(request);
            }
            break;
        default:
            url = getSoapUrlFromRequest(request);
        }

        if (logger.isLogging(112))
            logger.exit(112, "getSoapUrl", url);
        return url;
    }

    /**
     * Builds the SOAP URL from the request's protocol, host and port and the WSRP context root.
     * 
     * @param request
     *            the current request
     * @return the SOAP URL
     */
    private String getSoapUrlFromRequest(HttpServletRequest request) {
        StringBuffer url = new StringBuffer(128);
        url.append(getProtocol(request));
        url.append("://");
        url.append(escapeXml(getHostName(request)));
        url.append(":");
        url.append(escapeXml(getProtocolPort(request)));
        url.append("/");
        url.append(wsrpContextRoot);
        return url.toString();
    }
}
