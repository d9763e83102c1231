/*
 * Builds the URLs that a consumed portlet's markup refers to, using the current JSR 168 render
 * response. Action and render URLs come from the response and take WSRP settings through
 * prepareURL: window state, mode, the secure flag and other WSRP parameters. Resource URLs point
 * to a ResourceProxy path under the portal context. They carry the target URL, which is encoded
 * and passed through a shared writer under a lock. Each getInstance call returns a new generator
 * bound to one response.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.wsrp.consumer.URLGenerator;
import com.ibm.wps.wsrp.consumer.factory.DigestFactory;
import com.ibm.wps.wsrp.consumer.factory.ResourceURLFactoryManager;
import com.ibm.wps.wsrp.consumer.security.UrlWriter;
import com.ibm.wps.wsrp.util.Constants;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletModeException;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSecurityException;
import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;
import javax.portlet.WindowStateException;

/**
 * This is an implementation of URLGenerator.
 * It makes use of the Java Portlet API (JSR 168).
 */
public class URLGeneratorImpl implements URLGenerator
{
  private static final String COPYRIGHT="Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
  private static final Logger logger = LogManager.getLogManager().getLogger(URLGeneratorImpl.class);
  /**
   * Read once from configuration; getResourceURL adds a leading slash if it is missing and avoids
   * a doubled trailing one.
   */
  private static final String PORTAL_CONTEXT = Config.getParameters().getString("uri.context.path");
  private static final String RESOURCE_PROXY = "ResourceProxy";

  private static URLGeneratorImpl instance = null;
  /**
   * The render response that every URL and the namespace come from; set once by the constructor.
   */
  private RenderResponse response = null;
  /**
   * Shared by all instances; getResourceURL clears and refills it only while holding the
   * resourceWriter lock, so output from different calls does not mix.
   */
  private static final StringWriter stringWriter = new StringWriter();

  /**
   * Writes through a digest and a URL filter writer, and the filtered output ends up in
   * stringWriter.
   */
  private static final UrlWriter resourceWriter =
      new UrlWriter(DigestFactory.getDigest(), ResourceURLFactoryManager.getResourceURLFilterFactory().getUrlFilterWriter(stringWriter));

  private static final boolean secureEnabled = true;

  /**
   * Public accessor
   */
  public static URLGenerator getInstance(RenderResponse renderResponse)
  {
    // Returns a new generator on each call, bound to the given response.
    return new URLGeneratorImpl(renderResponse);
  }

  /**
   * Private constructor
   */
  private URLGeneratorImpl(RenderResponse response)
  {
    setResponse(response);
  }

  private void setResponse(RenderResponse response)
  {
	this.response = response;
  }

  /**
   * Create and return a action URL,
   * @param initSettings URL parameters to apply to the action URL.
   */
  public String getBlockingActionURL(java.util.Map initSettings)
  {
    String MN = "getBlockingActionURL(Map)";

    PortletURL url = response.createActionURL();

    // A null map yields a plain action URL with no settings applied.
    if (initSettings != null)
    {
      prepareURL(url, initSettings);
    }

    return url.toString();
  }

  /**
   * Method prepareURL.
   * @param url
   * @param initSettings
   */
  private void prepareURL(PortletURL url, java.util.Map initSettings)
  {

    String paramName = null;
    String paramValue = null;
    String MN = "prepareURL";
    if (logger.isLogging(112))
    {
      logger.entry(112, MN);
    }

    // Keys are compared case-insensitively. A value that is null, empty, or still an unfilled
    // placeholder such as "{wsrp-mode}" is skipped, leaving the URL's current state. An
    // unsupported state or mode is logged and the URL is still returned.
    for (Iterator iter = initSettings.keySet().iterator(); iter.hasNext();)
    {
      paramName = (String)iter.next();

      if (paramName.equalsIgnoreCase("wsrp-windowState"))
      {
        paramValue = (String)initSettings.get(paramName);

        if (paramValue != null && (!paramValue.equalsIgnoreCase("")) && (!paramValue.equalsIgnoreCase("{wsrp-windowState}")))
        {
          try
          {
            // The WSRP window state name is parsed and mapped to its JSR 168 WindowState before it
            // is set.
            url.setWindowState(WindowStates.getJsrPortletStateFromWsrpState(WindowStates.fromString(paramValue)));
          }
          catch (WindowStateException e)
          {
            if (logger.isLogging(102))
            {
              logger.text(102, MN, "Portlet does not support window state=" + paramValue);
            }
          }
        }

      }
      else if (paramName.equalsIgnoreCase("wsrp-mode"))
      {
        paramValue = (String)initSettings.get(paramName);

        if (paramValue != null && (!paramValue.equalsIgnoreCase("")) && (!paramValue.equalsIgnoreCase("{wsrp-mode}")))
        {
          try
          {
            url.setPortletMode(Modes.getJsrPortletModeFromWsrpMode(Modes.fromString(paramValue)));
          }
          catch (PortletModeException e)
          {
            if (logger.isLogging(102))
            {
              logger.text(102, MN, "Portlet does not support portlet mode=" + paramValue);
            }
          }
        }

      }
      else if (paramName.equalsIgnoreCase("wsrp-secureURL"))
      {
        paramValue = (String)initSettings.get(paramName);
        if (paramValue != null && (!paramValue.equalsIgnoreCase("")) && (!paramValue.equalsIgnoreCase("{wsrp-secureURL}")))
        {
          try
          {
            // Boolean.valueOf treats any value other than "true" (in any case) as false; for
            // example, "yes" gives a non-secure URL.
            url.setSecure(Boolean.valueOf(paramValue).booleanValue());
          }
          catch (PortletSecurityException e)
          {
            if (logger.isLogging(102))
            {
              logger.text(102, MN, "Environment does not support security setting" + Boolean.valueOf(paramValue).toString());
            }
          }
        }
      }
      else if (Constants.isWsrpURLParam(paramName) && !(paramName.equalsIgnoreCase("wsrp-urlType")))
      {
        paramValue = (String) initSettings.get(paramName);

        if (paramValue != null)
        {
          url.setParameter(paramName, paramValue);
        }
      }
    }
    if (logger.isLogging(112))
    {
      logger.exit(112, MN);
    }
  }

  /**
   * Create and return a render URL,
   * @param initSettings URL parameters to apply to the render URL.
   */
  public String getRenderURL(java.util.Map initSettings)
  {
    String MN = "getRenderURL(Map)";

    PortletURL url = response.createRenderURL();
    // Follows the same path as getBlockingActionURL, but starts from a render URL.
    if (initSettings != null)
      prepareURL(url, initSettings);
    return url.toString();
  }

  /**
   * Create and return a resource URL,
   * @param initSettings URL parameters; the "wsrp-url" entry is the resource to proxy.
   */
  public String getResourceURL(java.util.Map initSettings)
  {
    String MN = "getResourceURL(Map)";

	String resourceUrl = null;
    String proxy = PORTAL_CONTEXT;

    // Example: a context of "wps" gives "/wps/ResourceProxy", and "/wps/" also gives
    // "/wps/ResourceProxy", without a doubled slash.
    if(!PORTAL_CONTEXT.startsWith("/")){
      proxy = "/" + PORTAL_CONTEXT;
    }

    if(PORTAL_CONTEXT.endsWith("/")){
      resourceUrl = ((PortletResponse)response).encodeURL(proxy + RESOURCE_PROXY);      
    }
    else{
      resourceUrl = ((PortletResponse)response).encodeURL(proxy + "/" + RESOURCE_PROXY);
    }
	
    // If encodeURL returns null, the literal "Error" is returned instead of a URL.
    if (resourceUrl == null){
	  return "Error";
    }
    StringBuffer url = new StringBuffer(resourceUrl);    
    new StringBuffer();
    if (initSettings != null)
    {
      String paramValue = null;
      // Only the wsrp-url entry is used; other settings are ignored for resource URLs, and without
      // it the bare proxy URL is returned.
      if ((paramValue = (String)initSettings.get("wsrp-url")) != null)
      {
    	url.append("?");
    	url.append("wsrp-url");
    	url.append("=");
    	// The lock guards the shared stringWriter from being cleared or read by another call
    	// midway through writing.
    	synchronized (resourceWriter) {
    	try {
    		stringWriter.getBuffer().setLength(0);// clear the old content first
    		// The target is URL-encoded first, then filtered by resourceWriter; the flush pushes
    		// its output into stringWriter before it is read.
    		resourceWriter.write(URLEncoder.encode(paramValue));
    		resourceWriter.flush();
    		// Written directly to stringWriter, so this end marker bypasses the filter and digest.
    		stringWriter.write("&rewrite=end");
    		url.append(stringWriter.toString());
    	} catch (IOException ioe) {
    		if (logger.isLogging(101))
    		{
    			logger.text(101, MN, "I/O Exception occured while writing resouce url.", ioe);
    		}
    	}
    	}
      }
    }
    return url.toString();
  }

  /**
   * Establish what the namespace has to be prepended to each URL parameter for form submission
   */
  public String getNamespacedToken(String token)
  {
    // Prefixes the response's namespace; an empty token returns the namespace alone, which is how
    // URLTemplateComposerImpl gets its namespace prefix.
    return this.response.getNamespace() + token;
  }
}
