package com.ibm.mm.proxy.connection.filter.endpoint;

import com.ibm.mashups.outbound.HttpUrlConnectionTracing;
import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.configuration.MetaConstants;
import com.ibm.mashups.proxy.configuration.Policy;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;
import com.ibm.mashups.proxy.util.SimpleMap;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.configuration.HttpParametersImpl;
import com.ibm.mm.proxy.util.FilterHelper;
import com.ibm.mm.proxy.util.MetaDataInfo;
import com.ibm.mm.proxy.util.URINormalizer;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class implements factory that creates all the required transport/endpoint 
 * specific filter instances (refer {@link HttpURLConnectionFilter}).
 */
public class URLConnectionEndpointFilterFactory implements
    HttpURLConnectionFilterFactory, MetaConstants, Constants
{

  /////////////////////////////////////////////////////////////////////////////////
  // constants
  /////////////////////////////////////////////////////////////////////////////////

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, , (C) 5724-U69 Copyright Example Corp. 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  
  /////////////////////////////////////////////////////////////////////////////////
  // logging and tracing
  /////////////////////////////////////////////////////////////////////////////////

  private static final String LOG_CLASS = URLConnectionEndpointFilterFactory.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS,"com.ibm.mm.proxy.resources.Messages");
  
  
  /////////////////////////////////////////////////////////////////////////////////
  // members
  /////////////////////////////////////////////////////////////////////////////////

  /** An internal list that contains entries which denote policies supporting unsigned certificates */
  private List<String> unsignedCertPolicies = Collections.synchronizedList(new ArrayList<String>());


  /////////////////////////////////////////////////////////////////////////////////
  // public methods
  /////////////////////////////////////////////////////////////////////////////////

  public HttpURLConnectionFilter newConnectionFilter(URL toURL, 
                                                     AjaxProxyConfiguration proxyCfg, 
                                                     Context runtimeCtx) throws IOException
  {
    HttpURLConnectionFilter filter = null;
    
    boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogging) LOGGER.entering(LOG_CLASS,"newConnectionFilter(url)",new Object[]{toURL});
    
    //extract mapping key
    String mappingKey = runtimeCtx.getMappingPath();
    
    // Every call builds a new manager from freshly merged parameters, so its semaphores cover only
    // the filter created here.
    HttpUrlConnectionManager connManager = this.initConnectionManager(proxyCfg, toURL, runtimeCtx);
    
    //keep track of acceptance of unsigned certificates
    this.trackAcceptanceOfUnsignedCertificates(toURL, proxyCfg, runtimeCtx);
    
    if (connManager != null)
    {
      // The debug variant is chosen only while outbound connection tracing is enabled.
      if(!HttpUrlConnectionTracing.isLogging())
        filter = new URLConnectionEndpointFilter(toURL, runtimeCtx, proxyCfg, connManager);
      else 
        filter = new URLConnectionEndpointDebugFilter(toURL, runtimeCtx, proxyCfg, connManager);
    }
    else throw new IOException("A matching connection manager couldn't be acquired for mapping path " + mappingKey + "!");
    
    if (isLogging) LOGGER.exiting(LOG_CLASS,"newConnectionFilter(url)");
    return filter;
  }

  /////////////////////////////////////////////////////////////////////////////////
  // private methods
  /////////////////////////////////////////////////////////////////////////////////
  
  /**
  * Keeps track of acceptance of unsigned certificates.
  */
  private void trackAcceptanceOfUnsignedCertificates(URL toURL, AjaxProxyConfiguration proxyCfg, Context runtimeCtx)
  {
    //extract info about SSL certificates
    MetaDataInfo mdc = FilterHelper.getMetaDataInfoFromAllLevels(
        "unsigned_ssl_certificate_support", toURL, runtimeCtx, proxyCfg);
    String info = mdc.getValue();
    
    String mappingKey = runtimeCtx.getMappingPath();
    
    StringBuffer keyBuffer = new StringBuffer(mappingKey);
    String policyPath = null;
    
    Object container = mdc.getSource();
    if (container instanceof Policy) {
      policyPath = ((Policy)container).getURL();
      keyBuffer.append("#").append(policyPath);
    }

    // The warning is issued once per key; policyPath is null when the setting did not come from a
    // Policy.
    if (isToBeLogged(info,keyBuffer)) {
      // Log default WARNING message concerning unsigned certificates to facilitate troubleshooting!
      LOGGER.log(Level.WARNING, "proxy_servlet_init_ssl_unsigned_support_2", new String[]{mappingKey, policyPath});
      unsignedCertPolicies.add(keyBuffer.toString());
    }
  }

  /**
   * Checks if a mapping/policy pair supports unsigned certificates and has not
   * been recorded yet, before the unsigned certificate log message is issued.
   * 
   * @param info The text from the unsigned_ssl_certificate_support meta data element.
   * @param keyBuffer The key constructed from mapping and policy to check for double occurrence in the list.
   * @return true if unsigned certificates are supported and the mapping/policy pair was not recorded yet.
   */
  private boolean isToBeLogged(String info, StringBuffer keyBuffer)
  {
    // Only the text "true", in any letter case, enables support; null or any other value does not.
    return (info != null) && info.toLowerCase(Locale.ENGLISH).equals("true") && 
      !unsignedCertPolicies.contains(keyBuffer.toString());
  }
  
  /**
   * Initializes the ConnectionManager to be used with the current mapping.
   * 
   * @param proxyConfig The Ajax proxy configuration tree
   * @param toURL The target URL
   * @param runtimeCtx The current runtime context
   * @return The new HttpUrlConnectionManager instance
   */
  private synchronized HttpUrlConnectionManager initConnectionManager(AjaxProxyConfiguration proxyConfig, 
      URL toURL, Context runtimeCtx)
  {
    boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogging) LOGGER.entering(LOG_CLASS,"initConnectionManager(proxyConfig, runtimeCtx)",new Object[]{proxyConfig, runtimeCtx});
    
    String normalizedTarget = null;
    // An unparsable target leaves normalizedTarget null. The mapping metadata and the mapping
    // policy are then skipped below.
    try {
      normalizedTarget = URINormalizer.normalize(toURL.toString());
    } catch (URISyntaxException e) {
      //service url is invalid; continue without a normalized target.
    }
    
    Mapping mapping = null;
    Policy policy = null;
    
    HttpParametersImpl tempParams = new HttpParametersImpl();
    //merge proxy default connection parameters
    Mapping defaultMapping = proxyConfig.getRootMapping();
    // The root mapping supplies the base values; each later update is applied on top of it.
    tempParams.update(defaultMapping.getMetaData());
    
    //merge target-specific connection parameters
    SimpleMap<String, Mapping> mappings = proxyConfig.getMappings();
    String mappingPath = runtimeCtx.getMappingPath();
    mapping = mappings.get(mappingPath);
    
    // The mapping-specific metadata and policy are used only when the mapping path is known and
    // the target normalized.
    if (mapping != null && normalizedTarget != null)
    {
      tempParams.update(mapping.getMetaData());
      policy = mapping.getPolicy(normalizedTarget);
    }
    
    //merge the default policy first, then the mapping-specific policy
    Policy defaultPolicy = defaultMapping.getPolicy(normalizedTarget);
    if(defaultPolicy != null)
    {
      tempParams.update(defaultPolicy.getMetaData());
    }
    if(policy != null)
    {
      tempParams.update(policy.getMetaData());
    }
    
    if (isLogging)
    {
      LOGGER.log(LOG_LEVEL,"Setting socket timeout to {0} milliseconds",new Object[]{Integer.valueOf(tempParams.getSocketTimeout())});
      LOGGER.log(LOG_LEVEL,"Setting connection timeout to {0} milliseconds",new Object[]{Integer.valueOf(tempParams.getConnectionTimeOut())});
      LOGGER.log(LOG_LEVEL,"Setting number of retries to {0}",new Object[]{Integer.valueOf(tempParams.getNumberOfRetries())});
      LOGGER.log(LOG_LEVEL,"Setting maximum number of connections per host to {0}",new Object[]{Integer.valueOf(tempParams.getConnectionsPerHost())});
      LOGGER.log(LOG_LEVEL,"Setting maximum number of total connections to {0}",new Object[]{Integer.valueOf(tempParams.getMaxConnections())});
    }
    
    HttpUrlConnectionManager connManager = new HttpUrlConnectionManager(tempParams);
    if (isLogging)
    {
      LOGGER.log(LOG_LEVEL,"Created new connection manager: {0}",new Object[]{connManager});
      LOGGER.log(LOG_LEVEL,"Java System Property java.protocol.handler.pkgs: {0}",new Object[]{System.getProperty("java.protocol.handler.pkgs")});
    }
    
    if (isLogging) LOGGER.exiting(LOG_CLASS,"initConnectionManager(proxyConfig, runtimeCtx)");
    return connManager;
  }
  
}
