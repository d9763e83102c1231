package com.ibm.wps.portlets.clipper.runtime;

import com.ibm.wps.portlets.clipper.common.ClippingConfig;

import java.io.PrintWriter;
import java.net.URL;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Per-request view that Clipper reads. A null getProxyURL turns URL rewriting off; a non-null one
 * requires a non-null getBaseURL.
 */
public interface IClipletContext {

  /**
   * get the device identitiy
   */
  String getClientDeviceId();

  /**
   * get the clipping configuration
   */
  ClippingConfig getConfiguration();

  /**
   * get the http request
   */
  HttpServletRequest getRequest();

  /**
   * get the writer for the portlet 
   */
  PrintWriter getWriter();

  /**
   * Not read by Clipper.
   */
  Object getAttribute(String name);
  
  /** get the original URL of the page
   */
  public URL getBaseURL();
  
  /** get the rewritten proxy server
   */
  public URL getProxyURL();

  /** get the rewritten url mapping
   */
  public Map getProxyMappings();

}
