/*
 * Builds resource URLs by passing a given absolute URL or full path through the current servlet
 * response's URL encoding and keeping the result for toString. Instances are pooled: reset must
 * supply the response before either setter is called, and dispose drops that response and returns
 * the instance to its pool for reuse.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.pool.ObjectPool;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.services.information.ResourceURLProvider;

public class ResourceURLProviderImpl implements ResourceURLProvider, Disposable {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Last encoded URL; empty until a setter runs, and kept after dispose until the next setter
   * replaces it.
   */
  protected String iURL = new String();

  private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResourceURLProviderImpl.class);

  /**
   * Bound per request by reset and cleared by dispose.
   */
  protected HttpServletResponse response;

  protected final ObjectPool pool;

  public ResourceURLProviderImpl(ObjectPool aPool) {
    this.pool = aPool;
  }

  public void setAbsoluteURL(String aURL) {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "setAbsoluteURL()", aURL);
    }
    // encodeURL may rewrite the URL, for example by adding a session identifier when cookies are
    // not in use.
    iURL = response.encodeURL(aURL);
    if (LOGGER.isLogging(112)) {
      LOGGER.exit(112, "setAbsoluteURL()", iURL);
    }
  }

  public void setFullPath(String path) {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "setFullPath()", path);
    }
    // The path is encoded exactly as setAbsoluteURL encodes a URL, with nothing prepended.
    iURL = response.encodeURL(path);
    if (LOGGER.isLogging(112)) {
      LOGGER.exit(112, "setFullPath", iURL);
    }
  }

  public String toString() {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "toString()");
      LOGGER.exit(112, "toString()", iURL);
    }
    return iURL;
  }

  public void reset(HttpServletRequest aRequest, HttpServletResponse aResponse) {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "reset()", aRequest, aResponse);
    }
    response = aResponse;
    if (LOGGER.isLogging(112)) {
      LOGGER.exit(112, "reset()");
    }
  }

  public void dispose() {
    // Clearing the response first keeps a pooled instance from holding a finished request's
    // response.
    response = null;
    pool.put(this);
  }
}
