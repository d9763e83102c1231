/*
 * Names and values shared by the properties XML reader and writer: the element names properties,
 * entry and comment, the key and version attributes as strings and as QNames, the default version
 * 1.0, the content type and the DTD system identifier.
 */
package com.ibm.wps.resolver.misc.properties;

import javax.xml.namespace.QName;

public interface Constants
{
  public static final String PROPERTIES_CONTENT_TYPE = "application/xml";

  public static final String PROPERTIES_ATTR_KEY = "key";

  public static final QName PROPERTIES_ATTR_KEY_QNAME = new QName("key");

  public static final String PROPERTIES_ATTR_VERSION = "version";

  public static final QName PROPERTIES_ATTR_VERSION_QNAME = new QName("version");

  public static final String PROPERTIES_VALUE_VERSION = "1.0";

  public static final String PROPERTIES_URI = "";

  public static final String PROPERTIES_PROPERTIES_LOCAL = "properties";

  /**
   * The QNAME constants equal the local names because these elements are written and matched
   * without a prefix.
   */
  public static final String PROPERTIES_PROPERTIES_QNAME = PROPERTIES_PROPERTIES_LOCAL;

  public static final String PROPERTIES_ENTRY_LOCAL = "entry";

  public static final String PROPERTIES_ENTRY_QNAME = PROPERTIES_ENTRY_LOCAL;

  public static final String PROPERTIES_COMMENT_LOCAL = "comment";

  public static final String PROPERTIES_COMMENT_QNAME = PROPERTIES_COMMENT_LOCAL;

  public static final String PROPERTIES_DTD = "http://java.sun.com/dtd/properties.dtd";
}
