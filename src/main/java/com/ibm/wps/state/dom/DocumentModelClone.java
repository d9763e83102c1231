/*
 * Keeps a copy-on-write overlay over another DocumentModel. Reads fall through to that model
 * unless this object holds its own entry for a node's children, attributes or parent. Before a
 * change, the affected list, attribute set or node is copied into local maps. Sentinel markers
 * (NULL_LIST, NULL_ATTR, NULL_NODE) stored in those maps mean explicitly empty or detached and are
 * turned back into null by unMask, while a missing entry means ask the model. clonedLists,
 * clonedNodes and clones record what was already copied here, so later edits reuse a copy instead
 * of copying again. reset must bind a model before any read, since getRoot and every fallback go
 * to it.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.state.xml.utils.SAXGenerator;
import com.ibm.wps.state.xml.utils.XMLUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DocumentModelClone extends DocumentModelImpl implements DocumentModelProvider, Disposable {

    private static final long serialVersionUID = 1L;

    /**
     * Emits the copy bookkeeping as SAX events under a clonedData root with three sections: pairs
     * from clonedNodes, the copied child lists, and pairs from clones. Each node becomes an
     * attribute-less element named after it, holding its value as text.
     */
    protected class InternalParser extends SAXGenerator {

        public static final String CLONED_LISTS = "clonedLists";

        public static final String CLONED_NODES = "clonedNodes";

        public static final String CLONES = "clonedClones";

        public static final String DESTINATION = "destination";

        public static final String LIST = "nodes";

        public static final String PAIR = "pair";

        public static final String ROOT = "clonedData";

        public static final String SOURCE = "source";

        /**
         * Only List values are emitted, so attribute copies that are also stored in clonedLists
         * are skipped; each list becomes one nodes element.
         */
        protected void parseClonedLists() throws SAXException, IOException {
            Iterator iterator = clonedLists.values().iterator();
            while (iterator.hasNext()) {
                Object value = iterator.next();
                if (!(value instanceof List))
                    continue;
                List list = (List) value;
                this.push(LIST);
                parseList(list);
                this.pop();
            }
        }

        protected void parseClonedNodes() throws SAXException, IOException {
            parseMap(clonedNodes);
        }

        protected void parseClones() throws SAXException, IOException {
            parseMap(clones);
        }

        protected void parseList(List list) throws SAXException, IOException {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Node node = (Node) iterator.next();
                parseNode(node);
            }
        }

        /**
         * Each entry becomes pair > source > key node and pair > destination > value node; push
         * and pop calls must stay balanced to keep the output well formed.
         */
        protected void parseMap(Map map) throws SAXException, IOException {
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                this.push(PAIR);
                this.push(SOURCE);
                parseNode((Node) entry.getKey());
                this.pop();
                this.push(DESTINATION);
                parseNode((Node) entry.getValue());
                this.pop();
                this.pop();
            }
        }

        /**
         * The node name is used as both local and qualified name; a null value yields an empty
         * element.
         */
        protected void parseNode(Node node) throws SAXException, IOException {
            final String nodeName = node.getNodeName();
            this.push(node.getNamespaceURI(), nodeName, nodeName, NULL_ATTRS);
            final String nodeValue = node.getNodeValue();
            if (nodeValue != null)
                this.write(nodeValue);
            this.pop();
        }

        /**
         * Section order is fixed: clonedNodes, then clonedLists, then clones, each wrapped in its
         * own element inside the root.
         */
        public void parse() throws SAXException, IOException {
            this.startDocument();
            this.push(ROOT);
            this.push(CLONED_NODES);
            parseClonedNodes();
            this.pop();
            this.push(CLONED_LISTS);
            parseClonedLists();
            this.pop();
            this.push(CLONES);
            parseClones();
            this.pop();
            this.pop();
            this.endDocument();
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DocumentModelClone.class);

    private static final String CLONED_NODE_EXISTS = "There exists a cloned node for node ";

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government"
            + " Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final boolean DEBUG = false;

    private static final String NODE_NULL_ERROR = "The node must not be null.";

    protected static final AttributesImpl NULL_ATTR = new AttributesImpl();

    protected static final List<Node> NULL_LIST = Collections.emptyList();
    
    /**
     * Keys are lists or attribute sets copied by this overlay; values are the originals they were
     * copied from, or NULL_LIST when there was none. Membership marks an object as already owned
     * here, so it can be edited in place.
     */
    protected final Map<Object, Object> clonedLists = allocNewMap();

    /**
     * Maps each node cloned here to the model node it copies, or to NULL_NODE for nodes made by
     * create.
     */
    protected final Map<Node, Node> clonedNodes = allocNewMap();

    /**
     * Reverse of clonedNodes for cloned nodes: model node to its local clone, used by resolve and
     * by parent lookups.
     */
    protected final Map<Node, Node> clones = allocNewMap();

    /**
     * Base model consulted whenever the local maps hold no entry; set by reset.
     */
    protected DocumentModel model;
    
    /**
     * Null when built by the first constructor, in which case getDocumentModel creates delta
     * clones directly and does not track them.
     */
    protected final ObjectPool<DeltaDocumentModelClone> deltaClonePool;
    
    /**
     * Pooled delta clones handed out by getDocumentModel and disposed together in
     * disposeDeltaClones.
     */
    protected final List<DeltaDocumentModelClone> deltaCloneList = allocNewList();

    /**
     * Without a clone pool, delta clones are created directly by getDocumentModel.
     */
    protected DocumentModelClone(ObjectPool deltaNodePool, ObjectPoolFactory declarativeNodePool) {
        super(deltaNodePool, declarativeNodePool);
        this.deltaClonePool = null;
    }
    
    protected DocumentModelClone(ObjectPool deltaNodePool, ObjectPool<List> deltaList, ObjectPool<AttributesImpl> deltaAttributes, ObjectPool<Node> deltaNode, ObjectPool<DeltaDocumentModelClone> deltaClonePool) {
        super(deltaNodePool, deltaList, deltaAttributes, deltaNode);
        this.deltaClonePool = deltaClonePool;
    }

    public Node addAttribute(Node node, String qName, String value) {
        // Ensures the node owns a local attribute copy before the base overload adds to it, so the
        // addition lands in that copy rather than in the model's set.
        return addAttribute(node, cloneAttributes(node), qName, value);
    }

    /**
     * Depth-first check that every child reports its list owner as parent; the visited set stops a
     * node that is reached twice from being walked again.
     */
    private void assertChildren(Set nodes, Node parent, List children) {
        if (!nodes.contains(parent)) {
            nodes.add(parent);
            if (children != null) {
                final List list = children;
                for (int index = 0, size = list.size(); index < size; index++) {
                    final Node child = (Node) list.get(index);
                    assertState(internalGetParent(child) == parent, "The parent " + parent
                            + " of the node " + child + " is not consistent ");
                    final List childList = internalGetChildren(child);
                    if (childList != null) {
                        assertChildren(nodes, child, childList);
                    }
                }
            }
        }
    }

    protected void assertModelNode(Node node) {
        assertState(node != null, NODE_NULL_ERROR);
    }

    /**
     * Requires a real node that has not been cloned yet.
     */
    protected void assertNotMapped(Node node) {
        assertState(node != null && node != NULL_NODE, NODE_NULL_ERROR);
        assertState(!clones.containsKey(node), CLONED_NODE_EXISTS + node);
    }

    /**
     * Walks the tree from the root, then runs the base map check for each map together with its
     * empty marker.
     */
    public void assertState() {
        assertChildren(new HashSet(), getRoot(), internalGetChildren(getRoot()));
        assertState(attributes, NULL_ATTR);
        assertState(children, NULL_LIST);
        assertState(parents, NULL_NODE);
        assertState(clonedLists, NULL_LIST);
        assertState(clonedNodes, NULL_NODE);
        assertState(clones, NULL_NODE);
    }

    /**
     * Forgets any local attribute copy and stores the empty marker, so later reads give null
     * instead of falling through to the model.
     */
    public Node clearAttributes(Node node) {
        final AttributesImpl attributes = this.attributes.get(node);
        if (attributes != null) {
            clonedLists.remove(attributes);
        }
        this.attributes.put(node, NULL_ATTR);
        return node;
    }

    /**
     * Returns an attribute set owned by this overlay, copying the current one (local or from the
     * model) on first use.
     */
    private AttributesImpl cloneAttributes(Node node) {
        return updateAttributes(node, internalGetAttributes(node));
    }

    private List cloneChildren(Node node) {
        return updateChildrenList(node, internalGetChildren(node));
    }

    /**
     * New nodes have no model counterpart, so they are marked with NULL_NODE and given empty
     * markers for children and attributes; otherwise lookups would fall through to the model,
     * which does not know them.
     */
    public Node create(String namespaceURI, String qName) {
        final Node result = super.create(namespaceURI, qName);
        clonedNodes.put(result, NULL_NODE);
        children.put(result, NULL_LIST);
        attributes.put(result, NULL_ATTR);
        return result;
    }
    
    /**
     * Delta layers stacked on this object are disposed before its own model reference and base
     * state are dropped.
     */
    public void dispose(){
        disposeDeltaClones();
        model = null;
        super.dispose();
    }

    public Attributes getAttributes(Node node) {
        return internalGetAttributes(node);
    }

    public List<Node> getChildren(Node node) {
        return internalGetChildren(node);
    }

    public XMLReader getInternalParser() {
        return new InternalParser();
    }

    public Node getParent(Node node) {
        return internalGetParent(node);
    }

    /**
     * The root always comes from the model, even when its children were edited here.
     */
    public Node getRoot() {
        return model.getRoot();
    }

    /**
     * A base entry decides directly; a node listed in clonedNodes has nothing to find in the
     * model, so a missing entry means false. Only other nodes are looked up in the model.
     */
    public boolean hasAttributes(Node node) {
        final Attributes attributes = super.getAttributes(node);
        if (attributes != null) {
            return attributes.getLength() > 0;
        }
        else if (clonedNodes.containsKey(node)) {
            return false;
        }
        return model.hasAttributes(node);
    }

    /**
     * Same decision order as hasAttributes, applied to child lists.
     */
    public boolean hasChildren(Node node) {
        final List children = super.getChildren(node);
        if (children != null) {
            return !children.isEmpty();
        }
        else if (clonedNodes.containsKey(node)) {
            return false;
        }
        return model.hasChildren(node);
    }

    /**
     * Moves child: it is first unlinked from its current parent's copied child list, then put into
     * node's copied list before sibling, or at the end when sibling is null, and its parent entry
     * is overwritten. Returns the new parent, not the child.
     */
    public Node insert(Node child, Node sibling, Node node) {
        final Node parent = internalGetParent(child);
        if (parent != null) {
            internalRemoveNode(parent, child);
        }
        internalInsertNode(cloneChildren(node), child, sibling);
        parents.put(child, node);
        return node;
    }

    /**
     * The fresh set is filled from the source and recorded in clonedLists with that source, or
     * with NULL_LIST when there is none, so updateAttributes recognises it later.
     */
    private AttributesImpl internalCloneAttributes(Attributes attributes) {
        final AttributesImpl result = newAttributes();
        if (attributes != null) {
            result.setAttributes(attributes);
            clonedLists.put(result, attributes);
        }
        else {
            clonedLists.put(result, NULL_LIST);
        }
        return result;
    }

    private List internalCloneList(List list) {
        final List result = newList();
        if (list != null) {
            result.addAll(list);
            clonedLists.put(result, list);
        }
        else {
            clonedLists.put(result, NULL_LIST);
        }
        return result;
    }

    /**
     * Copies the node through setNode and records it in both directions: clone to original and
     * original to clone.
     */
    private Node internalCloneNode(Node node) {
        final NodeImpl result = newNode();
        result.setNode(node);
        clonedNodes.put(result, node);
        clones.put(node, result);
        return result;
    }

    /**
     * A local entry wins, with NULL_ATTR turned into null; with no entry the model's attributes
     * are returned.
     */
    private Attributes internalGetAttributes(Node node) {
        final Attributes attributes = (Attributes) this.attributes.get(node);
        if (attributes != null) {
            return unMask(attributes);
        }
        return model.getAttributes(node);
    }

    private List internalGetChildren(Node node) {
        final List children = (List) this.children.get(node);
        if (children != null) {
            return unMask(children);
        }
        return model.getChildren(node);
    }

    /**
     * A local parent entry wins, where NULL_NODE means detached. Otherwise the model's parent is
     * returned, swapped for its local clone when one exists, so callers reach the overlay's copy.
     */
    private Node internalGetParent(Node node) {
        final Node result = this.parents.get(node);
        if (result != null) {
            return unMask(result);
        }
        final Node parent = model.getParent(node);
        if (parent != null) {
            // return the clone of the parent, if there is one
            final Node clone = clones.get(parent);
            if (clone != null) {
                return clone;
            }
            return parent;
        }
        return parent;
    }

    /**
     * A null sibling appends; otherwise child takes the sibling's index and goes before it, for
     * example [a, b] with sibling b becomes [a, child, b].
     */
    private Node internalInsertNode(List parent, Node child, Node sibling) {
        if (sibling == null) {
            parent.add(child);
        }
        else {
            parent.add(parent.indexOf(sibling), child);
        }
        return child;
    }

    /**
     * When qName is the only attribute, the node switches to the empty marker instead of keeping
     * an empty copy; otherwise the attribute is dropped from the node's own copy. Unknown names
     * and nodes without attributes leave the node unchanged.
     */
    private Node internalRemoveAttribute(Node owner, String qName) {
        final Attributes attributes = internalGetAttributes(owner);
        if (attributes != null) {
            final int index = attributes.getIndex(qName);
            if (index >= 0) {
                if (attributes.getLength() == 1) {
                    return internalRemoveAttributes(owner, attributes);
                }
                updateAttributes(owner, attributes).removeAttribute(index);
            }
        }
        return owner;
    }

    private Node internalRemoveAttributes(Node node, Attributes attributes) {
        clonedLists.remove(attributes);
        this.attributes.put(node, NULL_ATTR);
        return node;
    }

    private List internalRemoveNode(List parent, Node node) {
        parent.remove(parent.indexOf(node));
        return parent;
    }

    /**
     * Edits the parent's own copy of its children and marks the node detached with NULL_NODE, so
     * the model's parent no longer shows through.
     */
    private List internalRemoveNode(Node parent, Node node) {
        final List result = internalRemoveNode(cloneChildren(parent), node);
        parents.put(node, NULL_NODE);
        return result;
    }

    private List internalReplaceNode(List parent, Node child, Node sibling) {
        parent.set(parent.indexOf(child), sibling);
        return parent;
    }

    /**
     * Maps a model node to its local clone; nodes that were never cloned, including those made by
     * create, come back unchanged.
     */
    private Node internalResolveNode(Node node) {
        final Node result = clones.get(node);
        if (result != null) {
            return result;
        }
        return node;
    }

    private AttributesImpl internalUpdateAttributes(Node node, Attributes attributes) {
        final AttributesImpl result = internalCloneAttributes(attributes);
        this.attributes.put(node, result);
        return result;
    }

    private List internalUpdateChildrenList(Node node, List children) {
        final List result = internalCloneList(children);
        this.children.put(node, result);
        return result;
    }

    /**
     * Replaces node by a clone: the original is marked detached, and the clone takes its slot in
     * the parent's copied child list. Any local children and attributes move to the clone;
     * otherwise the model's are taken. The model's values are masked so that null becomes the
     * empty marker, because the model has no entries for the clone and a missing entry would fall
     * through. Children left untouched still name the original as parent in the model, and
     * internalGetParent maps that to the clone.
     */
    private Node internalUpdateNode(Node parent, Node node) {
        final Node result = internalCloneNode(node);
        parents.put(node, NULL_NODE);
        parents.put(result, parent);
        internalReplaceNode(cloneChildren(parent), node, result);
        // use existing or create from model
        final List children = (List) this.children.get(node);
        if (children != null) {
            this.children.remove(node);
            this.children.put(result, children);
        }
        else {
            final List oldList = model.getChildren(node);
            this.children.put(result, mask(oldList));
        }
        final AttributesImpl attributes = this.attributes.get(node);
        if (attributes != null) {
            this.attributes.remove(node);
            this.attributes.put(result, attributes);
        }
        else {
            final Attributes otherAttributes = model.getAttributes(node);
            this.attributes.put(result, mask(otherAttributes));
        }
        return result;
    }

    /**
     * Inverse of unMask: null becomes the matching empty marker so it can be stored as an explicit
     * entry.
     */
    protected final AttributesImpl mask(Attributes attributes) {
        return attributes == null ? NULL_ATTR : (AttributesImpl) attributes;
    }

    protected final List<Node> mask(List<Node> list) {
        return list == null ? NULL_LIST : list;
    }

    /**
     * Detaches node from its parent and returns that parent; the node's own children and
     * attributes stay as they are.
     */
    public Node remove(Node node) {
        final Node parent = internalGetParent(node);
        internalRemoveNode(parent, node);
        return parent;
    }

    public Node removeAttribute(Node owner, String qName) {
        return internalRemoveAttribute(owner, qName);
    }
    
    /**
     * Binds a new base model and clears the copy bookkeeping before the base reset runs; copies
     * made for the previous model are no longer recognised afterwards.
     */
    public void reset(DocumentModel model) {
        this.model = model;
        // reset maps
        clonedLists.clear();
        clonedNodes.clear();
        clones.clear();
        // let super reset
        super.reset();
    }

    public Node resolve(Node node) {
        return internalResolveNode(node);
    }

    /**
     * The node's own copy is taken first. An empty incoming set switches the node to the empty
     * marker and drops the copy from clonedLists; otherwise the copy is overwritten with the new
     * values.
     */
    public Node setAttributes(Node owner, Attributes attributes) {
        final AttributesImpl result = cloneAttributes(owner);
        if (attributes.getLength() <= 0) {
            return internalRemoveAttributes(owner, result);
        }
        result.setAttributes(attributes);
        return owner;
    }

    /**
     * The value is written to a local clone made by updateNode, so the node that changes may
     * differ from the one passed in.
     */
    public Node setValue(Node node, String value) {
        return super.setValue(updateNode(node), value);
    }

    /**
     * Returns the XML dump of the copy bookkeeping, or null if writing fails.
     */
    public String toString() {
        try {
            return write(new StringWriter()).toString();
        }
        catch (IOException e) {
            return null;
        }
    }

    private final Attributes unMask(Attributes list) {
        return list == NULL_ATTR ? null : list;
    }

    protected final List<Node> unMask(List<Node> list) {
        return list == NULL_LIST ? null : list;
    }

    /**
     * Reuses the set when it is already a copy recorded in clonedLists; otherwise copies it and
     * stores the copy for the node.
     */
    private AttributesImpl updateAttributes(Node node, Attributes attributes) {
        return clonedLists.containsKey(attributes) ? (AttributesImpl) attributes : internalUpdateAttributes(node, attributes);
    }

    /**
     * Same rule as updateAttributes, applied to child lists.
     */
    private List updateChildrenList(Node node, List children) {
        return clonedLists.containsKey(children) ? children : internalUpdateChildrenList(node, children);
    }

    /**
     * Nodes in clonedNodes are already local and are changed in place; any other node is cloned
     * under its current parent.
     */
    private Node updateNode(Node node) {
        return clonedNodes.containsKey(node) ? node : internalUpdateNode(internalGetParent(node), node);
    }

    /**
     * Feeds InternalParser's events through an identity transform into writer; the empty
     * InputSource only fills SAXSource, since the parser builds its events itself. Transform
     * failures are reported as IOException.
     */
    public Writer write(Writer writer) throws IOException {
        try {
            final SAXSource source = new SAXSource(getInternalParser(), new InputSource());
            XMLUtil.getIdentity(true).transform(source, new StreamResult(writer));
            return writer;
        }
        catch (TransformerException e) {
            throw new IOException();
        }
    }

    /**
     * Hands out a DeltaDocumentModelClone reset onto this overlay, so it reads through to this
     * object. A pooled instance is tracked for dispose, and pool failures are rethrown as
     * NlsObjectInstantiationException.
     */
    public DocumentModel getDocumentModel() {
        DeltaDocumentModelClone clone;
        if(deltaClonePool != null) {
            try {
                clone = deltaClonePool.get();
                deltaCloneList.add(clone);
            }
            catch(ObjectInstantiationException objectInstantiationException) {
                throw new NlsObjectInstantiationException(objectInstantiationException);
            }
            
        }
        else {
            clone = new DeltaDocumentModelClone(null);
        }
        clone.reset(this);
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "getDocumentModel()", clone);
        }
        return clone;
    }
    
    /**
     * Disposes tracked clones newest first, then empties the list so that a second call does
     * nothing.
     */
    protected void disposeDeltaClones(){
        for(int i = deltaCloneList.size() -1; i >= 0; i--){
            deltaCloneList.get(i).dispose();
        }
        deltaCloneList.clear();
    }
}
