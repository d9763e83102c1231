/*
 * Abstract base for error content. reset stamps the SOAP XML content type, URI, parameters and an
 * expiry one year ahead, while the cache methods report no extensions, an undefined policy and
 * private scope. close only logs, and dispose logs before delegating to the parent. Whether
 * logging happens is decided by a flag captured at construction and refreshed on each reset.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.Closeable;
import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The MashupErrorDataSource is used as the content of an exception response.
 */
public abstract class MashupErrorDataSource extends DefaultDataSource implements XmlDataSource, Constants, CacheControlDataSource,
    Closeable {
  protected static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
          + "(C) Copyright IBM Corp. 2001, 2009 - "
          + "All Rights reserved. "
          + "US Government Users Restricted Rights - "
          + "Use, duplication or disclosure restricted by "
          + "GSA ADP Schedule Contract with IBM Corp.";
  /**
   * 365 × 24 × 60 × 60 × 1000 = 31,536,000,000 ms. The L suffixes keep the product in long
   * arithmetic; as an int it would overflow past 2,147,483,647.
   */
  private static final long EXPIRATION_YEAR = 365L * 24L * 60L * 60L * 1000L;
  private static final String LOG_CLASS = MashupErrorDataSource.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
  public static final String SOAP_CONTENT_TYPE="application/soap+xml";
  
  /**
   * Captured at construction and again in reset; close and dispose use the last captured value,
   * not the logger's current level.
   */
  private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

  public MashupErrorDataSource() {
    super();
  }

  /**
   * Releases nothing itself; it only logs entry, the close and exit.
   */
  public void close() throws IOException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "close()");
      CloseableLogger.logClose();
    }
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "close()");
    }
  }

  public void dispose() {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "dispose()");
      DisposableLogger.logDispose();
    }
    super.dispose();
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "dispose()");
    }
  }

  public Map<String, String> getCacheControlExtensions() {
    // Returns null rather than an empty map, so callers must handle null.
    return null;
  }

  public CACHE_POLICY getCachePolicy() {
    return CACHE_POLICY.UNDEFINED;
  }

  public CACHE_SCOPE getCacheScope() {
    // Private scope with an undefined policy, so shared caches do not keep the error content
    // despite the one-year expiry set in reset.
    return CACHE_SCOPE.PRIVATE;
  }

  public void reset(URI uri, Map<String, String[]> params) throws IOException {
    // The logging flag is refreshed here so that a reused instance follows the current logger
    // level.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "reset(aURI, aParams)", new Object[] {uri, MapHelper.toString(params)});
    }
    setContentType(SOAP_CONTENT_TYPE);
    setUri(uri);
    setParameters(params);
    // The expiry is computed from the current clock at each reset, so a reused instance gets a
    // fresh one-year window.
    setExpires(new Date(System.currentTimeMillis() + EXPIRATION_YEAR));
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "reset(aURI, aParams)");
    }
  }

}
