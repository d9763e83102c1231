/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization;

import org.xml.sax.helpers.DefaultHandler;

/** The base of the SAX handlers that read nodes from a document. */
public abstract class AbstractNodeContentHandler extends DefaultHandler {
  /** The version-keeping properties of a versionable node, which an import leaves as they are. */
  public static boolean isIgnorePropertyName(String propertyName) {
    return "jcr:isCheckedOut".equals(propertyName) || "jcr:versionHistory".equals(propertyName)
        || "jcr:baseVersion".equals(propertyName) || "jcr:predecessors".equals(propertyName);
  }
}
