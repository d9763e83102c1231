/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization;

import javax.jcr.PropertyType;

public final class SerializationUtil {
  private SerializationUtil() { }

  /** The javax.jcr.PropertyType code of a system view type name (pt:string, pt:binary, ...); 0 for an unknown one. */
  public static int propertyTypeValueFromName(String typeName) {
    String name = typeName == null ? "" : typeName.substring(typeName.indexOf(':') + 1).toLowerCase();
    if (name.equals("string")) return PropertyType.STRING;
    if (name.equals("binary")) return PropertyType.BINARY;
    if (name.equals("long")) return PropertyType.LONG;
    if (name.equals("double")) return PropertyType.DOUBLE;
    if (name.equals("date")) return PropertyType.DATE;
    if (name.equals("boolean")) return PropertyType.BOOLEAN;
    return name.equals("name") ? PropertyType.NAME : 0;
  }
}
