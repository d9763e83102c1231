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

import javax.jcr.BinaryValue;
import javax.jcr.BooleanValue;
import javax.jcr.DateValue;
import javax.jcr.DoubleValue;
import javax.jcr.Item;
import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.LongValue;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyIterator;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.lock.Lock;
import javax.jcr.lock.LockException;
import javax.jcr.nodetype.NodeType;

import com.ibm.icm.jcr.nodetype.NodeTypeImpl;

/** A node of the in-memory tree: typed, with a uuid, ordered children and named properties. */
public class NodeImpl implements Node {
  private static final String BASE_TYPE = "nt:base";
  private static final String DEFAULT_TYPE = "nt:unstructured";

  private final Workspace workspace;
  private NodeImpl parent;
  private String name;
  private final String type;
  private String uuid;
  private final Map children = new LinkedHashMap();
  private final Map properties = new LinkedHashMap();
  private final List locks = new ArrayList();

  NodeImpl(Workspace workspace, NodeImpl parent, String name, String type) {
    this(workspace, parent, name, type, UUID.randomUUID().toString());
  }

  private NodeImpl(Workspace workspace, NodeImpl parent, String name, String type, String uuid) {
    this.workspace = workspace;
    this.parent = parent;
    this.name = name;
    this.type = type;
    this.uuid = uuid;
    workspace.register(this, true);
  }

  /** A copy of this node, with all below it, in another workspace: the same uuids, types and values. */
  NodeImpl copyTo(Workspace target, NodeImpl newParent) {
    NodeImpl copy = new NodeImpl(target, newParent, name, type, uuid);
    copy.copyContent(this);
    return copy;
  }

  /** Gives this node copies of the properties and the nodes below source in place of its own. */
  synchronized void copyContent(NodeImpl source) {
    for (Iterator i = children.values().iterator(); i.hasNext(); ) ((NodeImpl) i.next()).unregister();
    children.clear();
    properties.clear();
    synchronized (source) {
      for (Iterator i = source.properties.values().iterator(); i.hasNext(); ) {
        Property property = (Property) i.next();
        properties.put(property.getName(), new Property(this, property.getName(), property.values, property.multiple));
      }
      for (Iterator i = source.children.values().iterator(); i.hasNext(); ) {
        NodeImpl child = (NodeImpl) i.next();
        children.put(child.name, child.copyTo(workspace, this));
      }
    }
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

  public NodeType getNodeType() { return new NodeTypeImpl(type); }

  /**
   * Only the node's own type and nt:base match here. In JCR, isNodeType is also true for the
   * type's supertypes and for the node's mixin types.
   */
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
    // Same-name siblings are never allowed here: a second child with a taken name always fails
    // with ItemExistsException. JCR allows such a child when the parent's node type permits
    // same-name siblings.
    if (children.containsKey(relPath) || relPath.length() == 0) {
      throw new ItemExistsException("cannot add " + relPath + " under " + getPath());
    }
    NodeImpl child = new NodeImpl(workspace, this, relPath, nodeTypeName);
    children.put(relPath, child);
    return child;
  }

  public javax.jcr.Node getNode(String relPath) throws PathNotFoundException {
    NodeImpl node = this;
    for (Iterator segments = segments(relPath).iterator(); segments.hasNext(); ) {
      String segment = (String) segments.next();
      NodeImpl next;
      synchronized (node) {
        next = segment.equals("..") ? node.parent : (NodeImpl) node.children.get(segment);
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
      return ((NodeImpl) getNode(relPath.substring(0, slash))).getProperty(relPath.substring(slash + 1));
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
    return put(name, value == null ? null : new Value[] {value}, false);
  }

  public javax.jcr.Property setProperty(String name, Value[] values) {
    return put(name, values == null ? null : values.clone(), true);
  }

  private synchronized javax.jcr.Property put(String name, Value[] values, boolean multiple) {
    if (values == null) {
      properties.remove(name);
      return null;
    }
    Property property = new Property(this, name, values, multiple);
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

  /**
   * Sets a property from its text form, as a system view document holds it (binary values in
   * base64, dates as DateValue writes them). jcr:uuid gives the node that uuid; jcr:nodeType is the type the node was made with. The
   * flag the callers pass (true) changes nothing here.
   */
  public javax.jcr.Property setProperty(String name, String value, int type, boolean flag) throws RepositoryException {
    if ("jcr:uuid".equals(name)) {
      workspace.register(this, false);
      uuid = value;
      workspace.register(this, true);
      return null;
    }
    return "jcr:nodeType".equals(name) ? null : setProperty(name, value == null ? null : value(value, type));
  }

  /** Sets a multi-valued property from the text forms of its values, as the single-valued form does. */
  public javax.jcr.Property setProperty(String name, String[] values, int type, boolean flag) throws RepositoryException {
    if ("jcr:uuid".equals(name) || "jcr:nodeType".equals(name)) {
      return values.length == 1 ? setProperty(name, values[0], type, flag) : null;
    }
    Value[] converted = new Value[values.length];
    for (int i = 0; i < values.length; i++) converted[i] = values[i] == null ? null : value(values[i], type);
    return setProperty(name, converted);
  }

  private static Value value(String text, int type) throws ValueFormatException {
    try {
      switch (type) {
        case PropertyType.BINARY: return new BinaryValue(new java.io.ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(text)));
        case PropertyType.LONG: return new LongValue(Long.parseLong(text.trim()));
        case PropertyType.DOUBLE: return new DoubleValue(Double.parseDouble(text.trim()));
        case PropertyType.DATE: return new DateValue(new StringValue(text).getDate());
        case PropertyType.BOOLEAN: return new BooleanValue(Boolean.valueOf(text.trim()));
        default: return new StringValue(text);
      }
    } catch (Exception e) {
      throw new ValueFormatException("not a value of type " + type + ": " + text);
    }
  }

  /** Everything is held in memory as it is changed: every node counts as saved. */
  public boolean isSaved() { return true; }

  public void remove(String relPath, boolean flag, boolean otherFlag) throws PathNotFoundException {
    remove(relPath);
  }

  /** Removes the node, or the property of this node, at relPath. */
  public void remove(String relPath) throws PathNotFoundException {
    synchronized (this) {
      if (properties.remove(relPath) != null) return;
    }
    NodeImpl node = (NodeImpl) getNode(relPath);
    if (node.parent == null) throw new PathNotFoundException("the root node cannot be removed");
    synchronized (node.parent) {
      node.parent.children.remove(node.name);
    }
    node.unregister();
  }

  private void unregister() {
    workspace.register(this, false);
    for (Iterator i = new ArrayList(children.values()).iterator(); i.hasNext(); ) {
      ((NodeImpl) i.next()).unregister();
    }
  }

  /** The tree is held in memory only: there is nothing to write. */
  public void save() { }

  public void save(boolean checkin) { }

  /** Puts this node, with all below it, under target as newName (Workspace.move). */
  void moveTo(NodeImpl target, String newName) throws RepositoryException {
    synchronized (workspace) {
      if (parent == null) throw new RepositoryException("the root node cannot be moved");
      for (NodeImpl n = target; n != null; n = n.parent) {
        if (n == this) throw new RepositoryException("cannot move " + getPath() + " below itself");
      }
      synchronized (target) {
        if (newName.length() == 0 || target.children.containsKey(newName)) {
          throw new ItemExistsException("cannot move to " + newName + " under " + target.getPath());
        }
        synchronized (parent) {
          parent.children.remove(name);
        }
        parent = target;
        name = newName;
        target.children.put(newName, this);
      }
    }
  }

  public NodeInfo getNodeInfo() {
    final String path = getPath();
    return new NodeInfo() {
      public String getUUID() { return uuid; }
      public String getNodeType() { return type; }
      public String getPath() { return path; }
      public boolean isNode() { return true; }
    };
  }

  public int getDepth() { return parent == null ? 0 : parent.getDepth() + 1; }

  public Item getAncestor(int depth) throws ItemNotFoundException {
    int own = getDepth();
    if (depth < 0 || depth > own) throw new ItemNotFoundException("no ancestor at depth " + depth + " of " + getPath());
    NodeImpl node = this;
    for (int i = own; i > depth; i--) node = node.parent;
    return node;
  }

  /** The in-memory repository keeps no access control lists: every right is granted. */
  public boolean isGranted(long permissions) { return true; }

  public Lock lock(boolean isDeep) throws LockException { return lock(isDeep, false, 0); }

  /** Fails while this node, a deep-locked ancestor or (for a deep lock) a node below holds a lock. */
  public Lock lock(final boolean isDeep, boolean isSessionScoped, final int lockType) throws LockException {
    // Any node can be locked here, with no mix:lockable check, whereas JCR refuses to lock a node
    // that is not lockable with a LockException. isSessionScoped is ignored, so a lock stays until
    // unlock is called, where JCR ends a session-scoped lock with its session.
    synchronized (workspace) {
      for (NodeImpl n = this; n != null; n = n.parent) {
        if (!n.locks.isEmpty() && (n == this || ((Lock) n.locks.get(0)).isDeep())) {
          throw new LockException(getPath() + " is locked");
        }
      }
      if (isDeep) {
        for (Iterator i = getDescendants().iterator(); i.hasNext(); ) {
          if (!((NodeImpl) i.next()).locks.isEmpty()) throw new LockException("a node below " + getPath() + " is locked");
        }
      }
      final javax.jcr.Credentials credentials = workspace.getTicket().getCredentials();
      final String owner = credentials == null ? null : credentials.getUserId();
      Lock lock = new com.ibm.icm.jcr.lock.Lock() {
        public javax.jcr.Node getNode() { return NodeImpl.this; }
        public boolean isDeep() { return isDeep; }
        public String getOwner() { return owner; }
        public int getType() { return lockType; }
        public boolean isInternal() { return false; }
      };
      locks.add(lock);
      return lock;
    }
  }

  public void unlock(Lock lock) throws LockException {
    synchronized (workspace) {
      if (!locks.remove(lock)) throw new LockException(getPath() + " does not hold this lock");
    }
  }

  public Lock[] getLocks() {
    synchronized (workspace) {
      return (Lock[]) locks.toArray(new Lock[locks.size()]);
    }
  }

  public boolean hasLocks() { return getLocks().length > 0; }

  /** This node and all below it, in document order. */
  public List getDescendants() {
    List all = new ArrayList();
    synchronized (this) {
      for (Iterator i = children.values().iterator(); i.hasNext(); ) {
        NodeImpl child = (NodeImpl) i.next();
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
