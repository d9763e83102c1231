/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.nodetype;

import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.PropertyDef;

/**
 * A node type of the in-memory repository. Types are not registered: every type is unstructured, so
 * its one property definition is the residual "*", which takes any name, type and number of values.
 */
public class NodeTypeImpl implements NodeType {
  private static final PropertyDef[] RESIDUAL = {new PropertyDefImpl(PropertyDefImpl.RESIDUAL_NAME, 0, true, false)};

  private final String name;

  public NodeTypeImpl(String name) { this.name = name; }

  public String getName() { return name; }

  public PropertyDef[] getPropertyDefs() { return RESIDUAL.clone(); }

  /** Types are not derived from each other here: only the type itself and nt:base. */
  public boolean instanceOfNodeType(String nodeTypeName) {
    return name.equals(nodeTypeName) || "nt:base".equals(nodeTypeName);
  }

  public String toString() { return name; }
}
