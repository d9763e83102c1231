package com.ibm.wps.state.dom;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.dom.visitors.DocumentVisitor;
import com.ibm.portal.state.dom.visitors.NodeVisitor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.state.utils.collections.ArrayListEx;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Implements a fast and light DocumentModel that is based on hash maps.
 * </p>
 *
 */
public class DocumentModelImpl implements
    DebugParser, DocumentModel, DebugDocumentController, Serializable, Constants, Disposable, DocumentVisitor {

  private static final class AttributesInstantiator extends InstantiatorAdapter<AttributesImpl> {
    public AttributesImpl newObject()
      throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException  {
      return new AttributesImpl();
    }   
  }

  private static final class ListInstantiator extends InstantiatorAdapter<List> {
    public List newObject() 
      throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException  {
      return allocNewList();
    }    
  }

  protected static class NodeImpl implements Node, Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    protected String name;
    protected String url;
    protected String value;
    
    protected NodeImpl() {
    }

    /**
     * Copies the three fields; unlike the other constructors it does not require them to be
     * non-null.
     */
    protected NodeImpl(Node node) {
      super();      
      assert (node != null);
      name = node.getNodeName();
      url = node.getNamespaceURI();
      value = node.getNodeValue(); 
    }

    protected NodeImpl(String name, String url) {
      super();
      assert (name != null);
      assert (url != null);
      this.name = name;
      this.url = url;
    }

    protected NodeImpl(String name, String value, String url) {
      this(name, url);
      assert (value != null);
      this.value = value;
    }

    /**
     * Leaves the node empty for pooling; newNode and releaseNodeList rely on this.
     */
    public void clear() {
      name = null;
      url = null;
      value = null;
    }
    
    /**
     * Shallow copy; all fields are immutable strings.
     */
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }

    public String getNamespaceURI() {
      return url;
    }

    public String getNodeName() {
      return name;
    }

    public String getNodeValue() {
      return value;
    }

    /**
     * Argument order is url then name, the reverse of the constructors.
     */
    public void set(String url, String name) {
      assert (url != null);
      assert (name != null);
      this.url = url;
      this.name = name;
    }

    public void setNode(Node node) {
      assert (node != null);
      name = node.getNodeName();
      value = node.getNodeValue();
      url = node.getNamespaceURI();
    }

    protected void setValue(String value) {
      assert (value != null);
      this.value = value;
    }

    /**
     * A node named "a" with no value prints "a[null]".
     */
    public String toString() {
      return name + '[' + value + ']';
    }
  }
  
  /**
   * Nodes come out empty; create sets url and name.
   */
  private static final class NodeInstantiator extends InstantiatorAdapter<Node> {
    public Node newObject()
      throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException  {
      return new NodeImpl();
    }
  }
  
  /**
   * Inherits RootNode's null name, value and URL; it differs only by identity, toString and
   * readResolve.
   */
  protected static class NullNode extends RootNode {
    
    private static final long serialVersionUID = 1L;
    /**
     * Without this override, the inherited RootNode.readResolve would turn a deserialized NullNode
     * into ROOT. Returning the singleton keeps the == checks against NULL_NODE in unMask and
     * assertModelNode working after deserialization.
     */
    Object readResolve() throws ObjectStreamException {
      return NULL_NODE;
    }
    public String toString() {
      return "nullNode";
    }
  }

  protected static class RootNode implements Node, Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    public String getNamespaceURI() {
      return null;
    }

    public String getNodeName() {
      return null;
    }

    public String getNodeValue() {
      return null;
    }

    /**
     * Deserialized copies resolve to the shared ROOT, so identity comparisons with ROOT keep
     * holding.
     */
    Object readResolve() throws ObjectStreamException {
      return ROOT;
    }
    public String toString() {
      return "rootNode";
    }
  }
  

  /**
   * Creates the {@link AttributesImpl} objects held in the attribute pool.
   */
  public static final Instantiator<AttributesImpl> ATTR_INSTANTIATOR = new AttributesInstantiator();

  private static final long serialVersionUID = 1L;

  protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Systems 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  /**
   * Debug switch
   */
  protected static final boolean DEBUG = false;

  /**
   * Creates the Lists held in the list pool.
   */
  public static final Instantiator<List> LIST_INSTANTIATOR = new ListInstantiator();

  /**
   * Static logger.
   */
  protected static final Logger LOGGER = LogManager.getLogManager()
      .getLogger(DocumentModelImpl.class);

  /**
   * Creates the Nodes held in the node pool.
   */
  public static final Instantiator<Node> NODE_INSTANTIATOR = new NodeInstantiator();

  /**
   * Marks a node that is not connected to a parent.
   */
  protected static final Node NULL_NODE = new NullNode();

  /**
   * The root node of every model.
   */
  protected static final Node ROOT = new RootNode();

  protected static <T> List<T> allocNewList() {
    return new ArrayListEx(16, false);
  }

  /**
   * NodeImpl does not override equals or hashCode, so a node key matches only the same instance;
   * two nodes with equal name and URL are separate entries.
   */
  protected static <K, V> Map<K, V> allocNewMap() {
    return Collections.newIdentityMap(8);
  }

  /**
   * The map of nodes to attributes. Note however that not all nodes are part of this map from a structural point of
   * view. In other words an attribute map represent an object. If an object does not have any attributes it will not
   * have an entry in this map.
   */
  protected final Map<Node, AttributesImpl> attributes = allocNewMap();

  /**
   * The list of currently allocated {@link AttributesImpl}
   */
  protected final List<AttributesImpl> attrList = allocNewList();

  /**
   * The pool of {@link AttributesImpl} objects that can be reused.
   */
  protected final ObjectPool<AttributesImpl> attrPool;

  /**
   * Map of parent node and their associated children. Note that when a child is removed the parent is still defined in
   * {@link #parents}, therefore we have an entry in this map. If there was a single child, well remove the list as
   * well. The consequence is that a node has an entry in this map iff it has a child.
   */
  protected final Map<Node, List<Node>> children = allocNewMap();

  /**
   * The list of currently allocated Lists
   */
  protected final List<List> listList = allocNewList();

  /**
   * The pool of Lists that can be reused.
   */
  protected final ObjectPool<List> listPool;

  /**
   * The list of currently allocated Nodes
   */
  protected final List<Node> nodeList = allocNewList();

  /**
   * The pool of Nodes that can be reused.
   */
  protected final ObjectPool<Node> nodePool;

  /**
   * The map of parent nodes. Note that in order to identify the fact that a node is not connected to a parent, it is
   * associated to the {@link #NULL_NODE} node.
   */
  protected final Map<Node, Node> parents = allocNewMap();

  /**
   * The pool used to obtain a new {@link DocumentModelImpl} instance.
   */
  protected final ObjectPool pool;

  /**
   * Creates a DocumentModelImpl.
   */
  protected DocumentModelImpl(ObjectPool pool, ObjectPool<List> listPool, ObjectPool<AttributesImpl> attrPool,
      ObjectPool<Node> nodePool) {
    super();
    this.pool = pool;
    this.listPool = listPool;
    this.attrPool = attrPool;
    this.nodePool = nodePool;
  }

  /**
   * Creates a DocumentModelImpl with list, attribute and node pools obtained from the specified factory.
   *
   * <p>
   * Note that it is a direct call to the other constructor
   * {@link #DocumentModelImpl(ObjectPool, ObjectPool, ObjectPool, ObjectPool)}.
   * </p>
   *
   * @param pool
   *          the pool to delegate the dispose to.
   */
  protected DocumentModelImpl(ObjectPool pool, ObjectPoolFactory factory) {
    // Each pool comes from the factory with its matching instantiator. pool is where dispose
    // returns this instance and may be null.
    this(pool, factory.newPool(LIST_INSTANTIATOR), factory.newPool(ATTR_INSTANTIATOR), factory
        .newPool(NODE_INSTANTIATOR));
  }

  protected Node addAttribute(Node node, AttributesImpl attr, String url, String name) {
    // An existing entry for this url is overwritten in place, so a url occurs at most once per
    // node.
    int index = attr.getIndex(url);
    if (index >= 0)
      attr.setAttribute(index, url, name);
    else
      attr.addAttribute(url, name);

    return node;
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentController#addAttribute(com.ibm.portal.state.dom.Node, java.lang.String,
   *      java.lang.String)
   */
  public Node addAttribute(Node node, String url, String value) {
    // The AttributesImpl is created with the first attribute. Later calls go through the helper,
    // which replaces an attribute with the same url and adds one otherwise.
    AttributesImpl attr = attributes.get(node);
    if (attr == null) {
      attr = newAttributes();
      attributes.put(node, attr);
      attr.addAttribute(url, value);

      return node;
    } else
      return addAttribute(node, attr, url, value);
  }

  protected void assertModelNode(Node node) {
    assertState(node != null, "The node must not be null");
    assertState(node != NULL_NODE, "The node must not be the NULL node");
    // ROOT is valid without a parents entry. Nodes from create pass even when detached, because
    // they are mapped to NULL_NODE.
    assertState(node == ROOT || parents.containsKey(node), "The node " + node + " is not part of the model");
  }
  
  /**
   * Checks the consistency of the model.
   */
  public void assertState() {
    // Only nodes that are keys of parents get their children and attributes checked.
    for (Iterator<Node> iter = parents.keySet().iterator(); iter.hasNext();) {
      Node node = iter.next();
      assertState(node);
    }

    // make sure no keys or values are null
    assertState(parents, NULL_NODE);
    assertState(children, null);
    assertState(attributes, null);
  }

  protected void assertState(boolean condition, String message) {
    if (!condition)
      throw new IllegalStateException(message);
  }

  /**
   * Rejects null values, null keys and keys identical to nullKey. Passing null as nullKey checks
   * for nulls only.
   */
  protected final void assertState(Map map, Object nullKey) {
    Iterator iter = map.entrySet().iterator();
    while (iter.hasNext()) {
      Entry entry = (Entry) iter.next();
      Object key = entry.getKey();
      Object value = entry.getValue();
      assertState(key != null && key != nullKey, "Invalid mapping with a null key: " + entry);
      assertState(value != null, "Invalid mapping with a null value: " + entry);
    }
  }

  private void assertState(Node node) {
    assertState(node != null, "The node must not be null.");

    List<Node> me = children.get(node);
    if (me != null) {
      assertStateChildren(node, me);
    }

    Attributes attr = (Attributes) attributes.get(node);
    if (attr != null) {
      assertStateAttributes(node, attr);
    }
  }

  /**
   * Attributes are currently not checked.
   */
  private void assertStateAttributes(Node node, Attributes attr) {
  }

  protected void assertStateChildren(Node node, List<Node> children) {
    for (int i = 0; i < children.size(); i++) {
      Node child = children.get(i);
      assertState(child != null, "The child Node must not be null.");
      // Pairwise duplicate check, quadratic in the list size: 10 children take 45 comparisons.
      for (int j = i + 1; j < children.size(); j++) {
        Node other = children.get(j);
        assertState(child != other, "The node " + child + " occurs twice in the list " + children);
      }
      assertState(parents.containsKey(child), "The child " + child + " is not part of the model nodes.");
      Node me = parents.get(child);
      // Identity comparison: the child's recorded parent must be this very node.
      assertState(node == me, "The parent of " + child + " (" + me + ") is not equal to " + node);
    }
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentController#clearAttributes( com.ibm.portal.state.dom.Node)
   */
  public Node clearAttributes(Node node) {
    Attributes atts = (Attributes) attributes.get(node);

    // Only the map entry goes; the AttributesImpl remains in attrList and returns to attrPool on
    // dispose.
    if (atts != null) {
      attributes.remove(node); // clear reference --> garbage collect
    }

    return node;
  }

  public void compact() {
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#create(java.lang.String, java.lang.String)
   */
  public Node create(String url, String name) {
    NodeImpl node = newNode();
    node.set(url, name);
    // Mapping to NULL_NODE instead of leaving the node out makes it part of the model for
    // assertModelNode and the dump's node count, while getParent still reports null.
    parents.put(node, NULL_NODE); // mark node as a child of the NULL node

    return node;
  }

  /**
   * Disposes itself if the pool is not <code>null</code>.
   *
   */
  public void dispose() {
    // Pooled objects are released before pool.put, since once put back this instance may be handed
    // out again. The parents, children and attributes maps are not emptied here; reset does that.
    release(attrList, attrPool);
    release(listList, listPool);
    releaseNodeList();

    if (pool != null)
      pool.put(this); // put itself back into the pool for reuse
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#getAttributes( com.ibm.portal.state.dom.Node)
   */
  public Attributes getAttributes(Node node) {
    return (Attributes) attributes.get(node);
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#getChildren( com.ibm.portal.state.dom.Node)
   */
  public List<Node> getChildren(Node node) {
    // Returns the model's own list, or null when the node has no children; changing the list
    // changes the model.
    return children.get(node);
  }

  /**
   * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
   */
  public XMLReader getDumpReader(final Map options) {
    return new DebugParserBase(this, options) {
      public void dump(Object object) throws SAXException, IOException {
        // Counts entries in parents, which covers every created node, attached or detached.
        dumpInt("hash", Hash.hashCode(DocumentModelImpl.this));
        dumpInt("nodes", parents.size());
      }
    };
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#getParent( com.ibm.portal.state.dom.Node)
   */
  public Node getParent(Node node) {
    // NULL_NODE becomes null, and a node with no entry also yields null.
    return unMask(parents.get(node));
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#getRoot()
   */
  public Node getRoot() {
    return ROOT;
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#hasAttributes( com.ibm.portal.state.dom.Node)
   */
  public boolean hasAttributes(Node node) {
    return attributes.containsKey(node);
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#hasChildren(com.ibm.portal.state.dom.Node)
   */
  public boolean hasChildren(Node node) {
    // The empty check covers a list emptied through the list returned by getChildren; insert and
    // remove drop the lists they empty themselves.
    List<Node> list = children.get(node);
    return list != null ? !list.isEmpty() : false;
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentController#insert(com.ibm.portal.state.dom.Node,
   *      com.ibm.portal.state.dom.Node, com.ibm.portal.state.dom.Node)
   */
  public Node insert(Node parent, Node before, Node child) {
    // The first argument is the node being moved and the third is its new parent, as the puts
    // below show; the third is also the return value. The moved node is first taken out of its old
    // parent's list. That list is dropped from children once it empties, so a node keeps a
    // children entry only while it has a child.
    Node oldParent = unMask(parents.get(parent));
    if (oldParent != null) {
      List<Node> nodes = children.get(oldParent);
      nodes = removeFromList(nodes, parent);
      // The emptied list stays in listList and goes back to listPool only on dispose.
      if (nodes != null && nodes.isEmpty()) { // reclaim an empty list
        children.remove(oldParent);
      }
    }
    parents.put(parent, child);
    List<Node> nodes = children.get(child);
    if (nodes == null) {
      nodes = newList();
      nodes.add(parent);
      children.put(child, nodes);
    } else {
      // When the new parent already has children, a null before appends. Otherwise before must
      // already be in this list, since its index picks the insert position. A newly allocated list
      // ignores before.
      if (before == null)
        nodes.add(parent);
      else
        insertBefore(nodes, parent, before);
    }

    return child;
  }

  private void insertBefore(List<Node> siblings, Node node, Node target) {
    siblings.add(siblings.indexOf(target), node);
  }

  private void internalVisitChildren(List list, NodeVisitor visitor) {
    if (list != null) {
      // Same one-time size read as in internalVisitNodes; only direct children are visited.
      int size = list.size();
      for (int i = 0; i < size; ++i) {
        Node child = (Node) list.get(i);
        visitor.onNode(child);
      }
    }
  }

  private void internalVisitNodes(Node node, NodeVisitor visitor) {
    List children = getChildren(node);
    if (children != null) {
      // Pre-order, depth first; the recursion goes as deep as the tree. The size is read once, so
      // a visitor must not add or remove children of a node while that node's list is being
      // walked.
      int size = children.size();
      for (int i = 0; i < size; ++i) {
        Node child = (Node) children.get(i);
        visitor.onNode(child);
        internalVisitNodes(child, visitor);
      }
    }
  }

  private void internalVisitParents(Node node, NodeVisitor visitor) {
    Node parent = getParent(node);
    // Stops at the first node with no parent: a node without an entry, such as ROOT normally, or a
    // detached node mapped to NULL_NODE. The starting node itself is not visited.
    while (parent != null) {
      visitor.onNode(parent);
      parent = getParent(parent);
    }
  }

  /**
   * Returns a new {@link AttributesImpl} which is already added to the {@link #attrList}.
   *
   * @return a new {@link AttributesImpl}
   */
  protected AttributesImpl newAttributes() {
    try {
      // A pooled object can carry content from a previous model, so it is cleared before use.
      // Registering it in attrList is what lets dispose return it. Pool failures surface as the
      // unchecked NlsObjectInstantiationException.
      AttributesImpl list = attrPool.get();
      list.clear();
      attrList.add(list);

      return list;
    } catch (ObjectInstantiationException e) {
      throw new NlsObjectInstantiationException(e);
    }
  }

  /**
   * Returns a new List which is already added to the {@link #listList}.
   *
   * @return a new List
   */
  protected <T> List<T> newList() {
    try {
      // Cleared and tracked in listList for the same reasons as in newAttributes.
      List list = listPool.get();
      list.clear();
      listList.add(list);

      return list;
    } catch (ObjectInstantiationException e) {
      throw new NlsObjectInstantiationException(e);
    }
  }

  /**
   * Returns a new Node which is already added to the {@link #nodeList}.
   *
   * @return a new Node
   */
  protected NodeImpl newNode() {
    try {
      NodeImpl node = (NodeImpl) nodePool.get();

      node.clear();
      nodeList.add(node);
      return node;
    } catch (ObjectInstantiationException e) {
      throw new NlsObjectInstantiationException(e);
    }
  }

  /**
   * release the specified list to its pool.
   *
   * @param l
   */
  protected <T> void release(List<T> l, ObjectPool<T> pool) {
    // Objects go back to the pool before the tracking list is cleared. Clearing it keeps a second
    // dispose from returning the same objects again.
    pool.putAll(l);
    l.clear();
  }

  /**
   * release the list of nodes to the pool.
   *
   */
  protected void releaseNodeList() {
    // Fields are nulled first so pooled nodes keep no strings from this model. The cast holds
    // because every entry comes from newNode.
    int size = nodeList.size();
    for (int n = 0; n < size; ++n)
      ((NodeImpl) nodeList.get(n)).clear();

    nodePool.putAll(nodeList);

    // explicitly release those references
    nodeList.clear();
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentController#remove(com.ibm.portal.state.dom.Node)
   */
  public Node remove(Node node) {
    // For a detached node this is NULL_NODE, and that raw value is returned, unlike getParent,
    // which maps NULL_NODE to null. removeFromList tolerates a missing list.
    Node parent = parents.get(node);
    List<Node> nodes = children.get(parent);
    nodes = removeFromList(nodes, node);
    if (nodes != null && nodes.isEmpty()) { // reclaim an empty list
      children.remove(parent);
    }
    // mark node as child of the NULL_NODE, which is a sign it is not connected
    // to a parent.
    parents.put(node, NULL_NODE);
    return parent;
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentController#removeAttribute(com.ibm.portal.state.dom.Node, java.lang.String)
   */
  public Node removeAttribute(Node node, String name) {
    AttributesImpl attr = attributes.get(node);
    if (attr != null) {
      int index = attr.getIndex(name);
      if (index >= 0) {
        attr.removeAttribute(index);
        // Dropping the entry with the last attribute keeps hasAttributes false for a node with
        // none left.
        if (attr.getLength() <= 0) {
          attributes.remove(node); // clear reference --> await garbage collect
        }
      }
    }
    return node;
  }

  private List<Node> removeFromList(List<Node> nodes, Node node) {
    if (nodes != null) {
      nodes.remove(node);
    }
    return nodes;
  }

  public void reset() {
    // Clears structure only; pooled objects stay in the tracking lists until dispose.
    attributes.clear();
    children.clear();
    parents.clear();
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentController#resolve(com.ibm.portal.state.dom.Node)
   */
  public Node resolve(Node node) {
    // Nodes are never substituted; the argument is returned as is.
    return node;
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentController#setAttributes(com.ibm.portal.state.dom.Node, org.xml.sax.Attributes)
   */
  public Node setAttributes(Node node, Attributes attrs) {
    int length = attrs.getLength();

    AttributesImpl me = attributes.get(node);

    // A node keeps an entry only while it has at least one attribute. An empty attrs never creates
    // an entry and removes an existing one. The removed AttributesImpl stays in attrList until
    // dispose.
    if (me == null) { // allocate a new array
      if (length > 0) {
        AttributesImpl nweList = newAttributes();
        attributes.put(node, nweList);

        nweList.setAttributes(attrs);
      }
    } else { // reuse existing attributes
      if (length > 0) {
        me.setAttributes(attrs);
      } else { // clear the list, instead.
        attributes.remove(node);
      }
    }
    return node;
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentController#setValue(com.ibm.portal.state.dom.Node, java.lang.String)
   */
  public Node setValue(Node node, String value) {
    // Only NodeImpl instances, as made by create, can take a value. ROOT, NULL_NODE or other Node
    // types fail this cast with ClassCastException.
    NodeImpl impl = (NodeImpl) node;
    impl.setValue(value);

    return node;
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return Helper.toString(this);
  }

  protected final Node unMask(Node node) {
    return node == NULL_NODE ? null : node;
  }

  /**
   * @see com.ibm.portal.state.dom.visitors.DocumentVisitor#visitChildren( com.ibm.portal.state.dom.Node,
   *      com.ibm.portal.state.dom.visitors.NodeVisitor)
   */
  public void visitChildren(Node node, NodeVisitor visitor) {
    List children = getChildren(node);
    internalVisitChildren(children, visitor);
  }

  /**
   * @see com.ibm.portal.state.dom.visitors.DocumentVisitor#visitNodes( com.ibm.portal.state.dom.visitors.NodeVisitor)
   */
  public void visitNodes(NodeVisitor visitor) {
    internalVisitNodes(getRoot(), visitor);
  }

  /**
   * @see com.ibm.portal.state.dom.visitors.DocumentVisitor#visitParents(com.ibm.portal.state.dom.Node,
   *      com.ibm.portal.state.dom.visitors.NodeVisitor)
   */
  public void visitParents(Node node, NodeVisitor visitor) {
    internalVisitParents(node, visitor);
  }

  /**
   * Serialization writes a SerializationMediator in place of this object's fields.
   */
  Object writeReplace() throws ObjectStreamException {
    return new SerializationMediator(this);
  }
}
