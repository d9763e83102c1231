/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization.beans;

import java.util.ArrayList;
import java.util.List;

/** A property read from a system view document: its name, type name and the text of its values. */
public class SVProperty {
  private final String propertyName;
  private final String propertyType;
  private final List propertyValues = new ArrayList();

  public SVProperty(String propertyName, String propertyType) {
    this.propertyName = propertyName;
    this.propertyType = propertyType;
  }

  public String getPropertyName() { return propertyName; }

  public String getPropertyType() { return propertyType; }

  /** The values, in document order; the list itself, so callers may change it. */
  public List getPropertyValues() { return propertyValues; }
}
