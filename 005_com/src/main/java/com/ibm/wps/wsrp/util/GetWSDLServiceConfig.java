package com.ibm.wps.wsrp.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class implements a "flexible" WSDL producer for WSRP services. The service
 * can be queried for the WSDL that is implemented at that location of the context
 * root of the portal. 
 */
public class GetWSDLServiceConfig extends HttpServlet
{

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  private static final Logger log = LogManager.getLogManager().getLogger(
      GetWSDLServiceConfig.parameterCheckerClass == null ? ( GetWSDLServiceConfig.parameterCheckerClass = loadClass("com.ibm.wps.wsrp.util.ParameterChecker" )) : GetWSDLServiceConfig.parameterCheckerClass);

   // the context root of the portal, without the leading slash
  private String wsrpContextRoot = com.ibm.wps.services.deployment.Deployment.getPortalUriContextPath().substring(1);
  
  // the hostname of the portal host, lazy creation 
  private String wsrpHost;

    // the contents of the wsdl service file
  private String wsrpServiceWsdl;
  
  // the contents of the wsdl bindings file
  private String wsrpBindingsWsdl;
  
  // the contents of the wsdl interfaces file
  private String wsrpInterfacesWsdl;
  
  // the contents of the schema file
  private String wsrpTypesXsd;
  
  // the name of the wsdl service file
  public static final String WSRP_SERVICE_WSDL = "ibm_wsrp_service.wsdl";
  
  // the name of the wsdl bindings file
  public static final String WSRP_BINDINGS_WSDL = "wsrp_v1_bindings.wsdl";
  
  // the name of the wsdl interfaces file
  public static final String WSRP_INTERFACES_WSDL = "wsrp_v1_interfaces.wsdl";
  
  // the name of the schema file
  public static final String WSRP_TYPES_XSD = "wsrp_v1_types.xsd";
  
  // whether WSRP support has been enabled
  private static final boolean enabled = com.ibm.wps.services.config.Config.getService().getBoolean("portal.enable.wsrp", false);
  
  // the properties describing the parameters for replacement 
  private Properties props = null;
  
  // the parameters needed to do the replacement 
  private com.ibm.wps.util.Parameters params = null;
  
  
  /**
   * This method overrides the init method of the super class
   */
  public void init() throws ServletException
  {
    // Refuse to start when WSRP is disabled, so the container never puts the servlet into service.
    if( !enabled )
      throw new ServletException( "WSRP support is not enabled!" );
    
    final String MN = "init";
    if (log.isLogging(111)) {
      log.entry(111, MN);
    }

    // All four documents are read once here and served from memory afterwards. Any read failure
    // fails init, so a running servlet always holds all four.
    try {
      // read in the files for the services wsdl, bindings wsdl, interfaces wsdl, and schema
      wsrpServiceWsdl = load( WSRP_SERVICE_WSDL );
      wsrpBindingsWsdl = load( WSRP_BINDINGS_WSDL );
      wsrpInterfacesWsdl = load( WSRP_INTERFACES_WSDL );
      wsrpTypesXsd = load( WSRP_TYPES_XSD );
    } catch( java.io.IOException iox ) {
      // log the failure, since it messes up everything 
      log.text(112, MN, "Could not read file " + WSRP_SERVICE_WSDL);
      throw new ServletException("GetWSDLServiceConfig:Could not read file ", iox);
    }
 
    if (log.isLogging(111)) {
      log.exit(111, MN);
    }
    
  }

  /**
   * Returns the host name for the portal.
   * @param req the servlet request 
   * @return a string containing the host name
   */
  public String getHostName( HttpServletRequest req )
  {
    final com.ibm.wps.services.config.ConfigService configService
          = (com.ibm.wps.services.config.ConfigService)com.ibm.wps.services.ServiceManager.getService(com.ibm.wps.services.config.ConfigService.class);
    
    String host = null;
    if (configService != null)
    {
      // These parameters are kept in a field for getProtocolPort. When host.name is not
      // configured, the request's server name is used, then "localhost".
      params = configService.getParameters();
      params.names();
      host = params.getString("host.name");
      if( host == null )
      {
        host = req.getServerName();
        if( host == null )
        {
          host = "localhost";
        }
      }      
    }
     if (log.isLogging(111)) {
      log.text(111, "getPathHost", "host: " + wsrpHost );
     }
    return host;

  }
  
  /**
   * Returns the port for the host name for the portal. If the port is not specified in the 
   * configuration, then the port will be retrieved from the http servlet request
   * @param req the servlet request 
   * @return a string containing the host name port
   */
  public String getProtocolPort( HttpServletRequest req )
  {
    // A "port" query parameter overrides the configuration, but only if it is all digits.
    // Otherwise it is dropped and the configured https or http port is used. An empty parameter is
    // neither null nor checked, so it skips the configuration and falls through to the request's
    // server port.
    String wsrpPort = req.getParameter("port");
    if( wsrpPort != null && wsrpPort.length() > 0 && !isPortNumber(wsrpPort) )
    {
      wsrpPort = null;
    }
    if( wsrpPort == null )      
    {
      // params is set by getHostName, which service runs on the first request before any
      // replaceTokens call.
      wsrpPort = isHttps(req) ? params.getString("host.port.https") : params.getString("host.port.http");
    }
    if( "".equals(wsrpPort) || wsrpPort == null )
    {
      wsrpPort = new Integer( req.getServerPort() ).toString();
    }
    
    return wsrpPort;

  }

    /**
   * Returns the protocol of the request, either "https" or "http".
   * @param req the servlet request 
   * @return a string containing the protocol
   */
  public String getProtocol( HttpServletRequest req )
  {
    return isHttps(req) ? "https" : "http";
  }

  /**
   * Returns true if the given value is a decimal TCP port number.
   */
  private static boolean isPortNumber( String value )
  {
    // Allowing at most five digits keeps parseInt within int range. "99999" is still rejected by
    // the 65535 bound, while "08080" passes and is returned unchanged.
    if( value.length() == 0 || value.length() > 5 )
    {
      return false;
    }
    for( int i = 0; i < value.length(); i++ )
    {
      char c = value.charAt(i);
      if( c < '0' || c > '9' )
      {
        return false;
      }
    }
    return Integer.parseInt(value) <= 65535;
  }

  /**
   * Escapes the XML special characters of a value inserted into a document.
   */
  private static String escapeXml( String value )
  {
    if( value == null )
    {
      return null;
    }
    // Null passes through unchanged. "a&b" becomes "a&amp;b", so request-derived values cannot
    // break the surrounding XML.
    StringBuffer sb = new StringBuffer(value.length());
    for( int i = 0; i < value.length(); i++ )
    {
      char c = value.charAt(i);
      switch( c )
      {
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
   * convenience method for loading the contents a file
   * @param aFileName the name of the file to load
   * @return a string containing the contents of the file
   */
  public String load(String aFileName) throws java.io.IOException {
    InputStream in = 
      this.getClass().getClassLoader().getResourceAsStream("wsdl/" + aFileName);
    // ISO-8859-1 maps every byte to one char, so reading never fails on byte content. The
    // documents are returned exactly as they are stored under "wsdl/" on the class loader.
    java.io.InputStreamReader reader = new java.io.InputStreamReader(in, "ISO-8859-1");
    char readBuffer[] = new char[1024];
    int numRead = reader.read(readBuffer);
    StringBuffer buffer = new StringBuffer(4*1024);
    while (numRead != -1) {
      buffer.append(readBuffer, 0, numRead);
      numRead = reader.read(readBuffer);
    }
    reader.close();
    
    return buffer.toString();
  }

  /**
   * Perform replacements necessary to insert context root specific and hostname specific
   * information.
   */  
  private String replaceTokens(String input, HttpServletRequest req)
  {
    // Only the service WSDL goes through this. The host and port are escaped because they can come
    // from the request. The context root comes from deployment and the protocol is one of two
    // literals.
    input = com.ibm.wps.util.StringUtils.replace(input, "@WpsContextRoot@", wsrpContextRoot);
    input = com.ibm.wps.util.StringUtils.replace(input, "@WpsHostName@", escapeXml(wsrpHost != null ? wsrpHost : getHostName(req)));
    input = com.ibm.wps.util.StringUtils.replace(input, "@WpsHostPort@", escapeXml(getProtocolPort(req)) );
    input = com.ibm.wps.util.StringUtils.replace(input, "@WpsProtocol@", getProtocol(req) );
    return input;
  }

  /**
   * This method processes the servlet request and returns
   * the requested WSDL or schema document.
   */
  public void service( HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
  {
    if( !enabled )
      throw new ServletException( "WSRP support is not enabled!" );
    
    final String MN = "doGet";
    if (log.isLogging(111)) {
      log.entry(111, MN);
    }

    // create the host name; only a configured host name is kept for later requests
    synchronized( this )
    {
      if( wsrpHost == null )
      {
        String host = getHostName( req );
        if( params != null && params.getString("host.name") != null )
        {
          wsrpHost = host;
        }
      }
    }

    PrintWriter writer = resp.getWriter();
    
    if( req.getPathInfo() != null )
    {
      // Matching is by substring anywhere in the path. Any path naming none of the three files,
      // like no path at all, gets the token-replaced service WSDL. The other three documents are
      // sent unmodified.
      if( req.getPathInfo().indexOf( WSRP_BINDINGS_WSDL ) >= 0 )
      {
        // print out the bindings WSDL
        writer.println( wsrpBindingsWsdl );
      }
      else if( req.getPathInfo().indexOf( WSRP_INTERFACES_WSDL ) >= 0 )
      {
        // print out the interfaces WSDL
        writer.println( wsrpInterfacesWsdl );
      }
      else if( req.getPathInfo().indexOf( WSRP_TYPES_XSD ) >= 0 )
      {
        // print out the schema
        writer.println( wsrpTypesXsd );
      }
      else
      {
        // print out the service WSDL with the context root embedded
        writer.println(replaceTokens(wsrpServiceWsdl, req));
      }
    }
    else
    {
      // print out the service WSDL with the context root embedded
      writer.println(replaceTokens(wsrpServiceWsdl, req));
    }
    
    
 
    
    if (log.isLogging(111)) {
      log.exit(111, MN);
    }

  }

  
/**
 * Returns true if the specified request has protocol "https".
 *
 * @param request the servlet request to check
 * @return true if request is https, false otherwise
 */
  private static boolean isHttps(HttpServletRequest request) {
    String fullProtocol = request.getProtocol();

    if (log.isLogging(112)) {
      log.text(112, "isHttps", "protocol: " + fullProtocol);
    }
    
    // Only a protocol name of "http" before the slash (any case, e.g. "HTTP/1.1") combined with
    // isSecure counts as https. A protocol string with no slash gives false.
    int sepIndex = 
      (fullProtocol != null) ? fullProtocol.indexOf('/') : -1;
    boolean retval = false;
    if (sepIndex != -1) {
      String protocol = fullProtocol.substring(0, sepIndex);
      retval = ((protocol.trim().toLowerCase().equals("http")) && (request.isSecure()));
    }

    if (log.isLogging(111)) {
      log.text(111, "isHttps", retval + "");
    }
    
    return retval;
  }
  static Class parameterCheckerClass;

  /**
   * Wraps the checked lookup failure in an Error so it can run inside static field initializers.
   * The resolved Class is cached in the static field by the caller.
   */
  static Class loadClass( String className ) {
    try {
      return Class.forName( className );
    }
    catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
