/*
 * Response wrapper that writes through a pooled GZIP stream and turns compression off based on the
 * headers set on it. Every header setter runs checkHeader before forwarding the header. A
 * non-empty Content-Length string value disables compression. A Content-Type value is matched
 * first against a global exclusion pattern and then against a regex read from the client's CC/PP
 * profile. No method here turns compression back on, so a later header cannot re-enable it.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.ccpp.Profile;
import javax.servlet.http.HttpServletResponse;

public class CompressedResponseWrapper extends DisposableResponseWrapper
    implements Constants {

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
                                            + "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String LOG_CLASS = CompressedResponseWrapper.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * The logging level is sampled once per instance, so a level change during a response does not
   * affect this wrapper.
   */
  private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
  /** The CCPP client profile. */
  private final Profile profile;
  /**
   * Name of the profile attribute whose string value is used as a per-client content type regex.
   */
  private final String CCPP_PREFIX = "NoGzip";

  /** Pattern used to not compress content matching a particular mime-type. */
  private final Pattern noGzipPattern;

  /**
   * aProfile and aNoGzipPattern may be null; each content type check is skipped when its source is
   * missing.
   */
  public CompressedResponseWrapper(HttpServletResponse aResponse, LogFile aLogFile,
      Profile aProfile, Pattern aNoGzipPattern, ObjectPool<? extends GZIPResponseStream> aPool)
      throws IOException, ObjectInstantiationException {
    super(aResponse, aLogFile, aPool);
    final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "CompressedResponseWrapper(aResponse, aLogFile, aProfile, aNoGzipPattern, aPool)",
                                    new Object[] {aResponse.getClass(), aLogFile,
                                                  aNoGzipPattern, aProfile == null ? null : aProfile.getClass()});
    this.profile = aProfile;
    this.noGzipPattern = aNoGzipPattern;
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "CompressedResponseWrapper(aResponse, aLogFile, aProfile, aNoGzipPattern, aPool)");
  }

  @Override
  public void addHeader(String aName, String aValue) {
    // The check runs before forwarding, so compression is already off by the time the header
    // reaches the wrapped response.
    checkHeader(aName, aValue);
    super.addHeader(aName, aValue);
  }

  @Override
  public void addIntHeader(String aName, int aValue) {
    // Passes null as the value because the header is an int. For Content-Length this leaves
    // compression on, and for Content-Type it changes nothing.
    checkHeader(aName, null);
    super.addIntHeader(aName, aValue);
  }

  private final void checkContentTypeHeader(final String aValue) {
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "checkContentTypeHeader(contentType)", new Object[] {aValue});
    // Only feeds the exit log entry; the actual switch-off happens in disableCompression.
    boolean bEnabled = true;
    if (StringUtils.isStringNonEmpty(aValue)) {
      if (noGzipPattern != null) {
        if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "checkContentTypeHeader(contentType)",
                                    "Checking regex [{0}] against [{1}].", new Object[] {noGzipPattern, aValue});
        // matches() must cover the whole value. The pattern image/.* excludes image/png, but the
        // pattern text/html does not exclude text/html; charset=UTF-8.
        if (noGzipPattern.matcher(aValue).matches()) {
          disableCompression();
          if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "checkContentTypeHeader(contentType)",
                                      "Disabling compression because of the global exclusion pattern [{0}] that matches the mime-type [{1}].",
                                      new Object[] {noGzipPattern, aValue});
          bEnabled = false;
        }
      }
      // The profile attribute is read only when the global pattern has not already disabled
      // compression.
      if (bEnabled) { //Check for the client profile.
        if (profile != null) {
          final String rawCcppValue = CcppUtils.readStringAttribute(CCPP_PREFIX, profile);
          if (StringUtils.isStringNonEmpty(rawCcppValue)) {
            if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "checkContentTypeHeader(contentType)",
                                        "Checking regex [{0}] against [{1}].", new Object[] {rawCcppValue, aValue});
            // The attribute string is compiled as a regex on every call and, like the global
            // pattern, must match the entire content type.
            if (Pattern.matches(rawCcppValue, aValue)) {
              disableCompression();
              if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "checkContentTypeHeader(contentType)",
                                          "Disabling compression for client [{0}] because of the CCPP attribute [{1}] that matches the content type [{2}].",
                                          new Object[] {profile, CCPP_PREFIX, aValue});
              bEnabled = false;
            }
          }
        }
      }
    }
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "checkContentTypeHeader(contentType)", Boolean.valueOf(bEnabled));
  }

  private final void checkHeader(String aName, String aValue) {
    if (bIsLogging) LOGGER.entering(LOG_CLASS, "checkHeader(name, value)",
                                    new Object[] {aName, aValue});
    // Header names are compared exactly, so a name with different letter case, such as
    // content-length, is forwarded without any check.
    if ("Content-Length".equals(aName)) {
      // Only a non-empty string value counts; the int setters and setContentLength pass null, so
      // their Content-Length leaves compression on.
      if (StringUtils.isStringNonEmpty(aValue)) {
        disableCompression();
        if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "checkHeader(name, value)",
                                    "Disabling compression because we found a [{0}] header.", aName);
      }
    } else if ("Content-Type".equals(aName)) {
      checkContentTypeHeader(aValue);
    }
    if (bIsLogging) LOGGER.exiting(LOG_CLASS, "checkHeader(name, value)");
  }

  private final void disableCompression() {
    getResettableResponseStream().setCompression(false);
  }

  @Override
  protected GZIPResponseStream getResettableResponseStream() {
    // The cast relies on the superclass stream coming from the GZIPResponseStream pool that the
    // constructor accepts.
    return (GZIPResponseStream) super.getResettableResponseStream();
  }

  @Override
  public void setContentLength(int aIntLen) {
    // Passes null rather than the length, so this call never disables compression in checkHeader.
    checkHeader("Content-Length", null);
    super.setContentLength(aIntLen);
  }

  @Override
  public void setContentType(String aType) {
    checkHeader("Content-Type", aType);
    super.setContentType(aType);
  }

  /**
   * @see javax.servlet.http.HttpServletResponse#setHeader(java.lang.String,
   *      java.lang.String)
   */
  @Override
  public void setHeader(String aKey, String aValue) {
    checkHeader(aKey, aValue);
    super.setHeader(aKey, aValue);
  }

  /**
   * @see javax.servlet.http.HttpServletResponse#setIntHeader(java.lang.String,
   *      int)
   */
  @Override
  public void setIntHeader(String aKey, int aValue) {
    checkHeader(aKey, null);
    super.setIntHeader(aKey, aValue);
  }
}
