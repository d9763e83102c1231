/*
 * Shared string and URI constants for the logging resolver. They cover a media type, log file
 * names, URI schemes, the type words that select a kind of data source, request parameter keys,
 * and two prebuilt URIs joined from a scheme and a type or class name.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.wps.logging.resolver.RequestResponseLogger;

import java.net.URI;
import java.util.Locale;

public interface Constants {
  public static final String CONTENT_TYPE_ZIP = "application/zip";

  public static final String EXCEPTION_FILTER = "exception";

  public static final String NAME_TRACE_PLAIN = "trace.log";
  public static final String NAME_TRACE_XML = "trace.xml";
  public static final String NAME_XML_BASE = "xml:base";

  public static final String LOCATION_EXTERNAL_LOG_FILE = Constants.class.getPackage().getName();

  public static final String SCHEME_COR = "com.ibm.content.operations.registry.api";
  public static final String SCHEME_EXTERNAL_LOG_FILE = RequestResponseLogger.class.getName()
      .toLowerCase(Locale.ENGLISH);

  public static final String TYPE_LOCATION_ID = "locationID";
  public static final String TYPE_SERVICE_ID = "serviceID";
  public static final String TYPE_SERVICE_HANDLER = "serviceHandler";
  public static final String TYPE_SERVICE_HANDLERS = "serviceHandlers";
  public static final String TYPE_SCHEME = "scheme";
  public static final String TYPE_XSLT = "xslt";

  public static final String KEY_FILTER = "filter";
  /**
   * The first-lines and last-lines keys differ only by letter case.
   */
  public static final String KEY_FIRST_LINES = "N";
  public static final String KEY_LAST_LINES = "n";
  public static final String KEY_PRODUCT = "product";
  public static final String KEY_VERSION = "version";

  public static final URI URI_SERVICE_HANDLERS = URI.create(SCHEME_COR + ":" + TYPE_SERVICE_HANDLERS);
  public static final URI URI_EXTERNAL_LOG_FILE = URI.create(SCHEME_EXTERNAL_LOG_FILE + ":"
      + ExternalLogFileFactory.class.getName());
}
