package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.Disposable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.CloneableCacheKey;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A mutable key, reused by calling reset. The hash is cached at reset, so the fields must not
 * change in any other way while the key is used in a map.
 */
public class ResettableCacheKey implements CacheKey, Disposable, Cloneable, DebugParser, CloneableCacheKey {

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String LOG_CLASS = ResettableCacheKey.class.getName();

  private static final Level LOG_LEVEL = Level.FINER;

  private static final Logger LOGGER = Logger.getLogger(ResettableCacheKey.LOG_CLASS);

  /**
   * Refreshed on every reset, so later log-level changes take effect.
   */
  private boolean bIsLogging = LOGGER.isLoggable(ResettableCacheKey.LOG_LEVEL);
  
  private String digest;

  /**
   * Cached value. It is 0 after dispose, whatever the fields hold.
   */
  private int hash;

  private String mode;

  private ObjectID oid;

  private Map<String, String[]> params;

  private URI uri;

  /**
   * Calculates (or recalculates) the cache key's hash code value using {@link Helpers#calcHashCode(CacheKey)}
   */
  private final int calcHashCode() {
    return Helpers.calcHashCode(this);
  }

  /**
   * Creates a copy of this cache key using {@link CacheKeyImpl#CacheKeyImpl(URI, String, Map, ObjectID, String, int)}.
   * 
   * @see com.ibm.wps.resolver.data.cache.CacheKey#clone()
   */
  @Override
  public CacheKey clone() {
    // Passes the cached hash along rather than recalculating it. A key kept in a cache should be
    // this copy, because this instance can be reset later.
    return new CacheKeyImpl(uri, mode, params, oid, digest, hash);
  }

  /**
   * Resets mode, object ID, parameters and URI to <code>null</code> and the hash to 0.
   * 
   * @see com.ibm.portal.Disposable#dispose()
   */
  @Override
  public void dispose() {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "dispose()");
      DisposableLogger.logDispose();
    }

    // After dispose the key must be reset before it is used again, since the hash no longer
    // matches the fields.
    mode = null;
    oid = null;
    params = null;
    uri = null;
    hash = 0;
    
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "dispose()");
  }

  /**
   * Default equality comparison
   * 
   * @param that
   * @return <code>true</code> if that object equals this object
   */
  @Override
  public boolean equals(Object that) {
    // Needs an equal hashCode first, then compares all five fields.
    return Helpers.equals(that, this);
  }

  /**
   * @return Returns the digest.
   */
  @Override
  public String getDigest() {
    return digest;
  }

  public XMLReader getDumpReader(Map parameter) {
    return new DebugParserBase(this, parameter) {

      public void dump(Object mParams) throws SAXException, IOException {
        dumpObject("uri", ResettableCacheKey.this.uri);
        dumpMap("params", ResettableCacheKey.this.params);
        dumpString("mode", ResettableCacheKey.this.mode);
        dumpObject("userID", ResettableCacheKey.this.oid);
        dumpString("digest", ResettableCacheKey.this.digest);
      }
    };
  }

  /**
   * @return Returns the mode.
   */
  @Override
  public String getMode() {
    return mode;
  }

  /**
   * @return the oid
   */
  @Override
  public ObjectID getObjectID() {
    return oid;
  }

  /**
   * @return Returns the params.
   */
  @Override
  public Map<String, String[]> getParameters() {
    return params;
  }

  /**
   * @return Returns the uri.
   */
  @Override
  public URI getURI() {
    return uri;
  }

  /**
   * @return Returns the hash.
   */
  @Override
  public int hashCode() {
    // The map returned by getParameters is the stored one. Changing it leaves this value stale.
    return hash;
  }

  /**
   * Resets all variables. The hash value will be recalculated.
   * 
   * @param aURI
   * @param aMode
   * @param aParams
   * @param anObjectID
   * @param aDigest
   */
  public void reset(URI aURI, String aMode, Map<String, String[]> aParams, ObjectID anObjectID, 
      String aDigest) {
    // Checked only when assertions are enabled.
    assert aURI != null;

    // Re-read here so a changed log level is seen without creating a new key.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS, "reset(aURI, aMode, aParams, aID, aDigest)",
          new Object[]{aURI, aMode, aParams, anObjectID, aDigest});

    mode = aMode;
    uri = aURI;
    params = aParams;
    oid = anObjectID;
    digest = aDigest;

    // Must follow all assignments, because the hash reads the fields through the getters.
    hash = calcHashCode();

    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aURI, aMode, aParams, aID, aDigest)");
  }

  /**
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return Helper.toDebugString(this);
  }
}
