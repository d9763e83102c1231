/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.nodetype;

import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.PropertyDef;

public class PropertyDefImpl implements PropertyDef {
  /** The name of a residual definition, which covers every property name. */
  public static final String RESIDUAL_NAME = "*";

  private final String name;
  private final int requiredType;
  private final boolean multiple;
  private final boolean readOnly;

  public PropertyDefImpl(String name, int requiredType, boolean multiple, boolean readOnly) {
    this.name = name;
    this.requiredType = requiredType;
    this.multiple = multiple;
    this.readOnly = readOnly;
  }

  public String getName() { return name; }

  public int getRequiredType() { return requiredType; }

  public boolean isMultiple() { return multiple; }

  public boolean isReadOnly() { return readOnly; }

  /**
   * The definition of the node type that covers a property of this name and type (0: any type): one
   * of that name first, else a residual one; null when none does.
   */
  public static PropertyDef findRelevantPropertyDef(String propertyName, int propertyType, NodeType nodeType) {
    PropertyDef residual = null;
    PropertyDef[] defs = nodeType.getPropertyDefs();
    for (int i = 0; i < defs.length; i++) {
      int type = defs[i].getRequiredType();
      if (propertyType != 0 && type != 0 && type != propertyType) continue;
      if (propertyName.equals(defs[i].getName())) return defs[i];
      if (residual == null && RESIDUAL_NAME.equals(defs[i].getName())) residual = defs[i];
    }
    return residual;
  }
}
