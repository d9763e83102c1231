package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.URLComposer;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.information.ResourceURLProvider;

/**
 * <p>
 * Implementation of <code>org.apache.pluto.services.information.ResourceURLProvider</code>.
 * </p>
 *
 * <p>This implementation is not synchronized.</p>
 *
 */
public class ResourceURLProviderImpl implements ResourceURLProvider
{

  // logging
  private Logger logger = LogManager.getLogManager().getLogger(ResourceURLProviderImpl.class);
  private boolean trace_high = logger.isLogging(112);

  private HttpServletRequest servletRequest = null;
  private DynamicInformationProviderImpl dynInfoProvider = null;
  private URLComposer urlComposer = null;
  private Provider wsrpProvider = null;
  private boolean isSecure = false;
  private String url = null;
  
  /**
   * Constructor for <code>ResourceURLProviderImpl</code>
   * @param aServletRequest An <code>HttpServletRequest</code>
   */
  public ResourceURLProviderImpl(HttpServletRequest aServletRequest, DynamicInformationProviderImpl aProviderImpl, Provider aWsrpProvider, boolean secure) 
  {
    if (logger.isLogging(112))
    {
      logger.entry(112, CONSTRUCTOR);
    }
    this.servletRequest = aServletRequest;
    this.dynInfoProvider = aProviderImpl;
    this.wsrpProvider = aWsrpProvider;
    this.isSecure = secure;
    
    // The composer is fetched once here, so the provider must be non-null at construction.
    urlComposer = wsrpProvider.getURLComposer();
    
    if (logger.isLogging(112))
    {
      logger.exit(112, CONSTRUCTOR);
    }
  }

  /**
   * @see ResourceURLProvider#setAbsoluteURL(String)
   */
  public void setAbsoluteURL(String path) 
  {
    // A null path is ignored and any URL already set is kept. Whichever of the two setters last
    // received a non-null path decides the URL.
    if(path != null)
    {
      this.url = path;
    }
  }

  /**
   * @see ResourceURLProvider#setFullPath(String)
   */
  public void setFullPath(String path) 
  {
    if(path != null)
    {
      StringBuffer url = new StringBuffer(getProtocolHostAndPort());
      if(!(path.startsWith("/")))
      {
        url.append("/");
      }
      url.append(path);
      this.url = url.toString();
    }
  }
  /**
   * @see java.lang.Object#toString()
   */
  public String toString() 
  {
    if (trace_high) 
    {
      logger.entry(112, TO_STRING);
    }
    String result = "";
    // If no setter ever received a non-null path, the result is an empty string and the composer
    // is not called.
    if(this.url != null)
    {
      result = urlComposer.createResourceURL(this.url, false, this.isSecure, null, null, null);
    }
    if (trace_high) 
    {
      logger.exit(112, TO_STRING, result);
    }
    return result;
  }
    
  /**
   * Returns the protocol, host name and port part of the current request URL.
   * @return the request URL up to the request URI, in the form
   * protocol://host_name:port
   */
  private String getProtocolHostAndPort() {
    if (trace_high) {
      logger.entry(112, GET_PROTOCOL_HOST_AND_PORT);
    }
    
    String requestUri = this.servletRequest.getRequestURI();
    String requestedUrl = this.servletRequest.getRequestURL().toString();
    // the request URL is the protocol, host and port followed by the request URI
    int endOfHost = requestedUrl.length() - requestUri.length();
    
    String result = requestedUrl.substring(0, endOfHost);
    
    if (trace_high) {
      logger.exit(112, GET_PROTOCOL_HOST_AND_PORT, result);
    }
    
    return result;    
  }
  
  // diffrent logging method names 
  private static final String CONSTRUCTOR  = "Constructor";
  private static final String TO_STRING    = "toString";
  private static final String GET_PROTOCOL_HOST_AND_PORT = "getProtocolHostAndPort";
}
