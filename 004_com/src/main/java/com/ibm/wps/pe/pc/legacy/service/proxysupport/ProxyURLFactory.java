/*
 * Builds URLs whose connections all go through one ProxyURLStreamHandler, created in the
 * package-private constructor from the proxy host, port and credentials.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.net.MalformedURLException;
import java.net.URL;

public class ProxyURLFactory implements URLFactory 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  ProxyURLStreamHandler handler;
  
  ProxyURLFactory(String proxyHostname, int port, String username, String password)
  {
    handler = new ProxyURLStreamHandler(proxyHostname, port, username, password);
  }
    
  public URL getURL(String spec) throws MalformedURLException
  {
    // The spec is parsed with no context URL, so it must be absolute.
    return new URL(null, spec, handler);
  }
}
