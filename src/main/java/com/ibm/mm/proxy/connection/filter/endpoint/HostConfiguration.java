package com.ibm.mm.proxy.connection.filter.endpoint;

import com.ibm.ffdc.FFDC_OMIT;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.configuration.PassthruProxyParametersImpl;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used to store information about the target host server.
 */
public class HostConfiguration implements Constants
{

  /////////////////////////////////////////////////////////////////////////////////
  // constants
  /////////////////////////////////////////////////////////////////////////////////

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, , (C) 5724-U69 Copyright Example Corp. 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  /////////////////////////////////////////////////////////////////////////////////
  // logging and tracing
  /////////////////////////////////////////////////////////////////////////////////

  private static final String LOG_CLASS = HostConfiguration.class.getName();
  /**
   * Entry, exit and detail tracing in this class is written only when FINER is enabled; warnings
   * and info messages are logged regardless.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS,"com.ibm.mm.proxy.resources.Messages");


  /////////////////////////////////////////////////////////////////////////////////
  // members
  /////////////////////////////////////////////////////////////////////////////////

  /** The host name to which connect */
  private String host;

  /** The port to which connect */
  private int port;

  /** The protocol to use */
  private String protocol;

  /** A String representation */
  private String uri = null;


  /////////////////////////////////////////////////////////////////////////////////
  // proxy stuff (members)
  /////////////////////////////////////////////////////////////////////////////////

  /** The proxy host name to which connect */
  private String proxyHost;

  /** The proxy port to which connect */
  private int proxyPort;

  /** The proxy realm for authentication */
  private String proxyRealm;

  /** The proxy username for authentication */
  private String proxyUsername;

  /** The proxy password for authentication */
  @FFDC_OMIT
  private String proxyPassword;

  /** The NTLM domain for proxy authentication */
  private String proxyNTLMDomain;

  /** the Proxy object */
  private Proxy proxy = Proxy.NO_PROXY;

  
  /////////////////////////////////////////////////////////////////////////////////
  // constructor
  /////////////////////////////////////////////////////////////////////////////////

  public HostConfiguration(URL url, PassthruProxyParametersImpl passthruParams)
  {
    initialize(url,passthruParams);
  }

  /**
   * Precondition: url and passthruParams must be non-null, since both are dereferenced before any
   * check.
   */
  private void initialize(URL url, PassthruProxyParametersImpl passthruParams)
  {
    boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogging) LOGGER.entering(LOG_CLASS,"initialize(url, passthruParams)",new Object[]{url,passthruParams});

    int port = url.getPort();
    if (port == -1) port = url.getDefaultPort();
    // Only reached when the protocol has no default port either, so no usable endpoint can be
    // formed.
    if (port == -1) throw new IllegalStateException("The port for the specified URL is -1");
    // Sets all three parts at once, which also clears any cached URI string.
    setHost(url.getHost(),port,url.getProtocol());

    /////  check proxy configuration and extract proxy parameters

    boolean usingProxy = usingProxy(url,passthruParams);
    // The proxy fields stay null and the proxy stays NO_PROXY when this is false.
    if (usingProxy)
    {
      if (isLogging) LOGGER.log(LOG_LEVEL,"Passthru-proxy configured.");
      String proxyRealm = passthruParams.getRealm();
      // The realm ANY, in any case, means no specific realm, so it is stored as null; credentials
      // supplied alongside it only trigger a warning and are still copied below.
      if (proxyRealm.toUpperCase(Locale.ENGLISH).equals("ANY"))
      {
        if (passthruParams.getUsername() != null || passthruParams.getPassword() != null)
        {
          LOGGER.log(Level.WARNING,"proxy_servlet_init_passthru_proxy_anyrealm_0");
        }
        proxyRealm = null;
      }
      setProxyUsername(passthruParams.getUsername());
      setProxyPassword(passthruParams.getPassword());
      setProxyRealm(proxyRealm);
      setProxyNTLMDomain(passthruParams.getNTLMDomain());
      if (isLogging) LOGGER.log(LOG_LEVEL,"proxy_servlet_init_passthru_proxy_info_2",new Object[]{
        passthruParams.getHost(),
        passthruParams.getPort() + ""
      });
      // Called last because it creates the Proxy object, after all credential fields are in place.
      setProxy(passthruParams.getHost(),passthruParams.getPort());
    }
    if (isLogging) LOGGER.exiting(LOG_CLASS,"initialize(url, passthruParams)");
  }


  /////////////////////////////////////////////////////////////////////////////////
  // getters/setters
  /////////////////////////////////////////////////////////////////////////////////

  public String getHost()
  {
    return this.host;
  }

  public void setHost(String host)
  {
    // Clearing the cache forces toURI to rebuild the string, so the host key stays in step with
    // the new value.
    this.uri = null;
    this.host = host;
  }

  public int getPort()
  {
    return this.port;
  }

  public void setPort(int port)
  {
    this.uri = null;
    this.port = port;
  }

  public String getProtocol()
  {
    return this.protocol;
  }

  public void setProtocol(String protocol)
  {
    this.uri = null;
    this.protocol = protocol;
  }

  public String getProxyHost()
  {
    return proxyHost;
  }
  
  public void setProxyHost(String proxyHost)
  {
    // Only stores the name; the Proxy returned by getProxy is rebuilt only by setProxy, while
    // usingProxy() reads this field directly.
    this.proxyHost = proxyHost;
  }

  public int getProxyPort()
  {
    return proxyPort;
  }

  public void setProxyPort(int proxyPort)
  {
    this.proxyPort = proxyPort;
  }

  public String getProxyRealm()
  {
    return proxyRealm;
  }

  public void setProxyRealm(String proxyRealm)
  {
    this.proxyRealm = proxyRealm;
  }

  public String getProxyUsername()
  {
    return proxyUsername;
  }

  public void setProxyUsername(String proxyUsername)
  {
    this.proxyUsername = proxyUsername;
  }

  public String getProxyPassword()
  {
    return proxyPassword;
  }

  public void setProxyPassword(String proxyPassword)
  {
      this.proxyPassword = proxyPassword;
  }

  public String getProxyNTLMDomain()
  {
    return proxyNTLMDomain;
  }
  
  public void setProxyNTLMDomain(String proxyNTLMDomain)
  {
    this.proxyNTLMDomain = proxyNTLMDomain;
  }

  /**
   * Each called setter clears the cached URI.
   */
  public void setHost(String host, int port, String protocol)
  {
    setHost(host);
    setPort(port);
    setProtocol(protocol);
  }

  public void setProxy(String host, int port)
  {
    setProxyHost(host);
    setProxyPort(port);
    // Creating the InetSocketAddress tries to resolve the host name right away, and a port outside
    // 0 to 65535 raises IllegalArgumentException.
    proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
  }

  /**
   * Get the proxy to use for HTTP connections.
   * 
   * @return The proxy; never <code>null</code>, but may equal {@linkplain Proxy#NO_PROXY}.
   */
  public Proxy getProxy()
  {
    return this.proxy;
  }

  public boolean usingProxy()
  {
    // Reports only whether a proxy host has been recorded, not whether the host is excluded; that
    // exclusion was already applied during initialization.
    return proxyHost != null;
  }


  /////////////////////////////////////////////////////////////////////////////////
  // toString methods
  /////////////////////////////////////////////////////////////////////////////////

  public String toURI()
  {
    if (uri == null)
    {
      StringBuilder sb = new StringBuilder(50);
      sb.append(this.protocol);
      sb.append("://");
      sb.append(this.host);
      sb.append(':');
      sb.append(this.port);
      this.uri = sb.toString();
    }
    return uri;
  }

  public String toString()
  {
    return toURI();
  }


  /////////////////////////////////////////////////////////////////////////////////
  // private methods
  /////////////////////////////////////////////////////////////////////////////////

  private boolean usingProxy(URL toURL, PassthruProxyParametersImpl passthruParams)
  {
    boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogging) LOGGER.entering(LOG_CLASS,"usingProxy(url, passthruParams)",new Object[]{toURL, passthruParams});

    // Starts false so every early exit reports no proxy.
    boolean usingProxy = false;

    // No passthru proxy to be used if the host is contained as a non-proxy host
    String nonProxyHosts = passthruParams.getNonProxyHosts();
    // The exclusion check runs before the proxy host is examined, so an excluded host never uses
    // the proxy even when a proxy host is set.
    if (nonProxyHosts != null)
    {
      String host = toURL.getHost();
      if (isNonProxyHost(host,nonProxyHosts))
      {
        if (isLogging) LOGGER.exiting(LOG_CLASS,"usingProxy(url, passthruParams)",Boolean.FALSE);
        return usingProxy;
      }
    }

    String proxyHosts = passthruParams.getHost();
    String proxyUsername = passthruParams.getUsername();
    String proxyPassword = passthruParams.getPassword();

    // Username or password without a proxy host counts as an incomplete configuration: an info
    // message is logged and no proxy is used.
    if (proxyHosts != null || proxyUsername != null || proxyPassword != null)
    {
      if (proxyHosts != null)
      {
        usingProxy = true;
      }
      else
      {
        LOGGER.log(Level.INFO,"proxy_servlet_init_passthru_proxy_missingparameters_0");
      }
    }

    if (isLogging) LOGGER.exiting(LOG_CLASS,"usingProxy(url, passthruParams)",usingProxy);
    return usingProxy;
  }

  private boolean isNonProxyHost(String host, String nonProxyHosts)
  {
    // The pattern is compiled anew on each call and compared case-insensitively, so the entry
    // *.local becomes .*\.local and matches DB.local.
    Pattern p = Pattern.compile(escapeRegex(nonProxyHosts),Pattern.CASE_INSENSITIVE);
    Matcher m = p.matcher(host);
    // matches() requires the whole host name to fit, so the entry *.local does not match a host
    // named local on its own.
    return m.matches();
  }

  private String escapeRegex(String s)
  {
    // "." matches only a dot, "*" becomes the wildcard ".*" and "+" becomes "[+]" so that it
    // matches a literal plus. Other regex characters are passed through, so "a|b" lists two hosts.
    return s
      .replaceAll("\\.", "\\\\.")
      .replaceAll("\\*", ".*")
      .replaceAll("[+]", "[+]");
  }

}
