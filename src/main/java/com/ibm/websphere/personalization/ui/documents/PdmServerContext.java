package com.ibm.websphere.personalization.ui.documents;

import com.ibm.portal.state.accessors.url.ServerContext;

import java.nio.charset.Charset;

/**
 * Fixed server context that a caller can build without a live request, either from portal defaults
 * or from explicit values.
 */
public class PdmServerContext implements ServerContext {
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44," +
    " (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with IBM Corp.";

  private String httpPort = null;
  private String httpsPort = null;
  private String hostName = null;
  private String contextPath = null;
  private String publicServlet = null;
  private String protectedServlet = null;

  /**
   * Defaults point at a local portal: port 9081 for HTTP, 9443 for HTTPS, context "/wps", with
   * separate public and protected home servlets.
   */
  public PdmServerContext() {
    httpPort = "9081";
    httpsPort = "9443";
    hostName = "localhost";
    contextPath = "/wps";
    publicServlet = "/portal";
    protectedServlet = "/myportal";
  }

  /**
   * One port and one servlet path serve both schemes. HTTP and HTTPS URLs differ only in scheme,
   * and public and protected homes resolve to the same path.
   */
  public PdmServerContext(String port, String host, String ctxtPath, String path) {
    httpPort = port;
    httpsPort = port;
    hostName = host;
    contextPath = ctxtPath;
    publicServlet = path;
    protectedServlet = path;
  }


  /**
   * Return the HTTP port <code>String</code>
   * @return a <code>String</code> containing the HTTP port
   */
  public String getHostPortHTTP() {
    return httpPort;
  }

  /**
   * Return the HTTPS port <code>String</code>
   * @return a <code>String</code> containing the HTTPS port
   */
  public String getHostPortHTTPS() {
    return httpsPort;
  }

  /**
   * Return the host name <code>String</code>
   * @return a <code>String</code> containing the host name
   */
  public String getHostName() {
    return hostName;
  }

  /**
   * Returns the context path for the URL
   * @return a <code>String</code> containing the context path for the URL
   */
  public String getContextPath() {
    return contextPath;
  }

  /**
   * Returns the public home servlet String
   * @return a <code>String</code> containing the public home servlet String
   */
  public String getHomePublic(){
    return publicServlet;
  }

  /**
   * Returns the protected home servlet String
   * @return a <code>String</code> containing the protected home servlet
   * String
   */
  public String getHomeProtected() {
    return protectedServlet;
  }

  /**
   * Returns the character set used for URLs
   * @return the UTF-8 <code>Charset</code>
   */
  public Charset getURLCharset(){
    // Looked up on every call rather than cached, so each call returns the UTF-8 charset.
    return Charset.forName("UTF-8");
  }


}
