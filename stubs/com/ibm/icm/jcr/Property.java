/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

import java.io.InputStream;
import java.util.Calendar;

import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;

/** A property of a node of the in-memory tree: one or more values. */
public class Property implements javax.jcr.Property {
  private final NodeImpl node;
  private final String name;
  final Value[] values;
  final boolean multiple;

  Property(NodeImpl node, String name, Value[] values, boolean multiple) {
    this.node = node;
    this.name = name;
    this.values = values;
    this.multiple = multiple;
  }

  /** Multiple when the property was set with an array of values. */
  public javax.jcr.nodetype.PropertyDef getDefinition() throws RepositoryException {
    return new com.ibm.icm.jcr.nodetype.PropertyDefImpl(name, values.length == 0 ? 0 : getType(), multiple, false);
  }

  public String getName() { return name; }

  public String getPath() {
    String nodePath = node.getPath();
    return (nodePath.endsWith("/") ? nodePath : nodePath + "/") + name;
  }

  public javax.jcr.Node getParent() { return node; }

  public int getType() throws RepositoryException { return getValue().getType(); }

  public Value getValue() throws ValueFormatException {
    if (values.length == 0) throw new ValueFormatException(name + " has no value");
    return values[0];
  }

  public Value[] getValues() { return values.clone(); }

  public String getString() throws RepositoryException { return getValue().getString(); }

  public long getLong() throws RepositoryException { return getValue().getLong(); }

  public double getDouble() throws RepositoryException { return getValue().getDouble(); }

  public boolean getBoolean() throws RepositoryException { return getValue().getBoolean(); }

  public Calendar getDate() throws RepositoryException { return getValue().getDate(); }

  public InputStream getStream() throws RepositoryException { return getValue().getStream(); }
}
