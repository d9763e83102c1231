/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.jcr.DateValue;
import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.nodetype.NodeType;

/** A node of the in-memory tree: typed, with a uuid, ordered children and named properties. */
public class Node implements javax.jcr.Node {
  private static final String BASE_TYPE = "nt:base";
  private static final String DEFAULT_TYPE = "nt:unstructured";

  private final Workspace workspace;
  private final Node parent;
  private final String name;
  private final String type;
  private final String uuid = UUID.randomUUID().toString();
  private final Map children = new LinkedHashMap();
  private final Map properties = new LinkedHashMap();

  Node(Workspace workspace, Node parent, String name, String type) {
    this.workspace = workspace;
    this.parent = parent;
    this.name = name;
    this.type = type;
    workspace.register(this, true);
  }

  public String getName() { return name; }

  public String getPath() {
    if (parent == null) return "/";
    String parentPath = parent.getPath();
    return (parentPath.endsWith("/") ? parentPath : parentPath + "/") + name;
  }

  public String getUUID() { return uuid; }

  public javax.jcr.Node getParent() throws ItemNotFoundException {
    if (parent == null) throw new ItemNotFoundException("the root node has no parent");
    return parent;
  }

  public javax.jcr.Workspace getWorkspace() { return workspace; }

  public NodeType getNodeType() {
    return new NodeType() {
      public String getName() { return type; }
    };
  }

  public boolean isNodeType(String nodeTypeName) {
    return type.equals(nodeTypeName) || BASE_TYPE.equals(nodeTypeName);
  }

  public javax.jcr.Node addNode(String relPath) throws ItemExistsException, PathNotFoundException, RepositoryException {
    return addNode(relPath, DEFAULT_TYPE);
  }

  public synchronized javax.jcr.Node addNode(String relPath, String nodeTypeName)
      throws ItemExistsException, PathNotFoundException, RepositoryException {
    int slash = relPath.lastIndexOf('/');
    if (slash >= 0) {
      return getNode(relPath.substring(0, slash)).addNode(relPath.substring(slash + 1), nodeTypeName);
    }
    if (children.containsKey(relPath) || relPath.length() == 0) {
      throw new ItemExistsException("cannot add " + relPath + " under " + getPath());
    }
    Node child = new Node(workspace, this, relPath, nodeTypeName);
    children.put(relPath, child);
    return child;
  }

  public javax.jcr.Node getNode(String relPath) throws PathNotFoundException {
    Node node = this;
    for (Iterator segments = segments(relPath).iterator(); segments.hasNext(); ) {
      String segment = (String) segments.next();
      Node next;
      synchronized (node) {
        next = segment.equals("..") ? node.parent : (Node) node.children.get(segment);
      }
      if (next == null) throw new PathNotFoundException(relPath + " under " + getPath());
      node = next;
    }
    return node;
  }

  public boolean hasNode(String relPath) {
    try {
      getNode(relPath);
      return true;
    } catch (PathNotFoundException e) {
      return false;
    }
  }

  public synchronized boolean hasNodes() { return !children.isEmpty(); }

  public synchronized NodeIterator getNodes() { return new Items(children.values()); }

  public synchronized javax.jcr.Property getProperty(String relPath) throws PathNotFoundException {
    int slash = relPath.lastIndexOf('/');
    if (slash >= 0) {
      return ((Node) getNode(relPath.substring(0, slash))).getProperty(relPath.substring(slash + 1));
    }
    javax.jcr.Property property = (javax.jcr.Property) properties.get(relPath);
    if (property == null) throw new PathNotFoundException("no property " + relPath + " on " + getPath());
    return property;
  }

  public boolean hasProperty(String relPath) {
    try {
      getProperty(relPath);
      return true;
    } catch (PathNotFoundException e) {
      return false;
    }
  }

  public synchronized PropertyIterator getProperties() { return new Items(properties.values()); }

  public javax.jcr.Property setProperty(String name, Value value) {
    return setProperty(name, value == null ? null : new Value[] {value});
  }

  public synchronized javax.jcr.Property setProperty(String name, Value[] values) {
    if (values == null) {
      properties.remove(name);
      return null;
    }
    Property property = new Property(this, name, (Value[]) values.clone());
    properties.put(name, property);
    return property;
  }

  public javax.jcr.Property setProperty(String name, String value) {
    return setProperty(name, value == null ? null : new StringValue(value));
  }

  public javax.jcr.Property setProperty(String name, String[] values) {
    if (values == null) return setProperty(name, (Value[]) null);
    Value[] converted = new Value[values.length];
    for (int i = 0; i < values.length; i++) converted[i] = new StringValue(values[i]);
    return setProperty(name, converted);
  }

  public javax.jcr.Property setProperty(String name, Calendar value) {
    return setProperty(name, value == null ? null : new DateValue(value));
  }

  public void remove(String relPath) throws PathNotFoundException {
    Node node = (Node) getNode(relPath);
    if (node.parent == null) throw new PathNotFoundException("the root node cannot be removed");
    synchronized (node.parent) {
      node.parent.children.remove(node.name);
    }
    node.unregister();
  }

  private void unregister() {
    workspace.register(this, false);
    for (Iterator i = new ArrayList(children.values()).iterator(); i.hasNext(); ) {
      ((Node) i.next()).unregister();
    }
  }

  /** The tree is held in memory only: there is nothing to write. */
  public void save() { }

  /** This node and all below it, in document order. */
  public List getDescendants() {
    List all = new ArrayList();
    synchronized (this) {
      for (Iterator i = children.values().iterator(); i.hasNext(); ) {
        Node child = (Node) i.next();
        all.add(child);
        all.addAll(child.getDescendants());
      }
    }
    return all;
  }

  private static List segments(String relPath) {
    List segments = new ArrayList();
    for (String segment : relPath.split("/")) {
      if (segment.length() > 0 && !segment.equals(".")) segments.add(segment);
    }
    return segments;
  }

  public String toString() { return getPath(); }

  /** Iterates over a copy of the children or properties taken when it is made. */
  private static class Items implements NodeIterator, PropertyIterator {
    private final List items;
    private int position;

    Items(java.util.Collection items) { this.items = new ArrayList(items); }

    public boolean hasNext() { return position < items.size(); }

    public Object next() {
      if (!hasNext()) throw new java.util.NoSuchElementException();
      return items.get(position++);
    }

    public void remove() { throw new UnsupportedOperationException(); }

    public javax.jcr.Node nextNode() { return (javax.jcr.Node) next(); }

    public javax.jcr.Property nextProperty() { return (javax.jcr.Property) next(); }

    public long getSize() { return items.size(); }
  }
}
