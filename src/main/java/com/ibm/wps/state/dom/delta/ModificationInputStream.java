package com.ibm.wps.state.dom.delta;

import com.ibm.portal.Disposable;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.delta.DeltaReader;
import com.ibm.wps.state.dom.delta.exceptions.DeltaIllegalIndexException;
import com.ibm.wps.state.dom.delta.exceptions.DeltaIllegalStartNodeException;
import com.ibm.wps.state.dom.delta.exceptions.DeltaIllegalVerbException;
import com.ibm.wps.state.dom.delta.exceptions.DeltaIndexOutOfSyncException;
import com.ibm.wps.state.dom.delta.exceptions.DeltaMissingTokenException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.dom.delta.exceptions.NlsDeltaIllegalStartNodeException;
import com.ibm.wps.state.nls.dom.delta.exceptions.NlsDeltaIllegalVerbException;
import com.ibm.wps.state.nls.dom.delta.exceptions.NlsDeltaIndexOutOfSyncException;
import com.ibm.wps.state.nls.dom.delta.exceptions.NlsDeltaMissingTokenException;
import com.ibm.wps.state.utils.IntWriter;
import com.ibm.wps.state.utils.TokenReader;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.IntInputStream;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.xml.sax.XMLReader;

/**
 * Instances of this class can read delta streams. They can be reset and reused.
 * 
 */
public final class ModificationInputStream implements Constants, DebugParser, Disposable {

    protected static final IntFactory INT_FACTORY = IntFactory.SINGLETON;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ModificationInputStream.class);

    /**
     * Reusable Attributes object populated with the data of the delta.
     */
    protected final AttributesImpl attrs = new AttributesImpl();

    /**
     * The model to which the modification delta is applied.
     */
    protected DocumentController controller;

    /**
     * An object used for generating node IDs.
     */
    protected final NodeID nodeID;

    /**
     * Maps node IDs to nodes by identity. A lookup with readInteger finds an entry only if it uses
     * the same Integer instance as the one stored.
     */
    protected final Map referenced = Collections.newIdentityMap(8);
    protected final TokenReader tokenReader;
    protected final IntInputStream verbReader = new IntInputStream();
    protected final IntInputStream intReader = new IntInputStream();

    /**
     * Stands in for targets that a path cannot reach. It is created lazily per delta and dropped
     * on every reset.
     */
    protected Node dummy;

    /**
     * Creates a new reader using the passed integer factory and token mapper.
     */
    public ModificationInputStream(IntFactory intFactory, TokenMapper tokenMapper) {
        nodeID = new NodeID(intFactory);
        tokenReader = new TokenReader(intFactory, tokenMapper);
    }

    protected void addAttribute() throws NoSuchElementException, DeltaIllegalStartNodeException,
            DeltaIllegalIndexException, DeltaIndexOutOfSyncException, IOException {

        Node element = readNode();

        // The name token is read before the value token. The order within the token stream must
        // match the writer.
        String qName = tokenReader.read();
        String value = tokenReader.read();

        controller.addAttribute(element, qName, value);
    }

    protected void appendNode() throws DeltaIllegalStartNodeException, DeltaIllegalIndexException,
            DeltaIndexOutOfSyncException, IOException {

        // Read the node either from intWriter or referenced.
        Node node = readNode();
        Node parent = readNode();

        // A null reference node is what distinguishes appending from insertNode.
        controller.insert(parent, null, node);
    }

    protected void clearAttributes() throws DeltaIllegalStartNodeException, DeltaIllegalIndexException,
            DeltaIndexOutOfSyncException, IOException {
        Node element = readNode();
        controller.clearAttributes(element);
    }

    protected void createNode() throws NoSuchElementException, IOException {

        // Create the node with the read name as its local part.
        String qName = tokenReader.read();
        Node node = controller.create("", qName);

        // Remember node by ID.
        referenced.put(nodeID.getID(), node);

    }

    /**
     * This node is made by create only and never inserted. Operations on an unreachable target act
     * on it instead of failing.
     */
    protected Node getDummyNode() {
        if (this.dummy == null) {
            this.dummy = controller.create("", "");
        }
        return this.dummy;
    }

    protected Node getNodeFromPath() throws DeltaIllegalStartNodeException, DeltaIllegalIndexException, IOException {

        // Determine length and start ID.
        int length = intReader.read();
        Integer id = readInteger();

        // If the start node is the root node, we need to get it from the document.
        Node start = id.intValue() != 0 ? (Node) referenced.get(id) : controller.getRoot();

        if (start == null) {
            throw new NlsDeltaIllegalStartNodeException(referenced, id, controller);
        }

        return getNodeFromPath(length, start);
    }

    protected Node getNodeFromPath(int length, Node start) throws IOException, DeltaIllegalIndexException {
        Node node = start;
        for (int i = 0; i < length; i++) {
            int index = intReader.read();
            List children = controller.getChildren(node);
            // A missing child list or an index outside [0, size) yields the dummy node and a log
            // entry rather than an exception. Later indices then walk from the dummy.
            if (children != null && index >= 0 && index < children.size()) {
                node = (Node) children.get(index);
            } else {
                Node parent = node;
                node = getDummyNode();
                if (LOGGER.isLogging(110)) {
                    Object args[] = { new Integer(index), parent, children };
                    LOGGER.text(110, "getNodeFromPath", "The delta index {0} refers to an invalid child of parent {1} with the list of children {2}.", args);
                }
            }
        }
        return node;
    }

    protected void insertNode() throws DeltaIllegalStartNodeException, DeltaIllegalIndexException,
            DeltaIndexOutOfSyncException, IOException {
        Node node = readNode();
        Node parent = readNode();
        // Operands are read as node, parent, then reference. Each read may consume path data from
        // the int stream, so this order is fixed.
        Node reference = readNode();
        controller.insert(parent, reference, node);
    }

    public void read() throws DeltaIllegalStartNodeException, DeltaIllegalIndexException, DeltaIndexOutOfSyncException,
            IOException, DeltaIllegalVerbException, DeltaMissingTokenException {

        try {
            // Run through all operations in the modification
            // stream.
            int length = intReader.read();
            for (int i = 0; i < length; i++) {
                int verb = verbReader.read();
                // Verbs 1 to 9 are valid. Any other value throws, and operations already applied
                // to the controller stay applied.
                switch (verb) {
                case 1:
                    addAttribute();
                    break;
                case 2:
                    appendNode();
                    break;
                case 3:
                    clearAttributes();
                    break;
                case 4:
                    createNode();
                    break;
                case 5:
                    insertNode();
                    break;
                case 6:
                    removeNode();
                    break;
                case 7:
                    removeAttribute();
                    break;
                case 8:
                    setAttributes();
                    break;
                case 9:
                    setValue();
                    break;
                default:
                    throw new NlsDeltaIllegalVerbException(verb, this.controller);

                }
            }

        } catch (NoSuchElementException e) {
            // Wrap the exception with a more specific exception and
            // pass the controller to it.
            throw new NlsDeltaMissingTokenException(controller, e);
        }

    }

    protected Integer readInteger() throws IOException {
        return (INT_FACTORY.get(intReader.read()));
    }

    protected Node readNode() throws DeltaIllegalStartNodeException, DeltaIllegalIndexException, IOException,
            DeltaIndexOutOfSyncException {

        // Read node ID and look it up.
        Integer id = readInteger();
        Node node = (Node) referenced.get(id);
        if (node != null) {
            // Make sure the node is resolved.
            Node resolve = this.controller.resolve(node);
            // resolve may return a different node. The entry is replaced, so later reads of this
            // ID start from the resolved node.
            if (resolve != node) {
                referenced.put(id, resolve);
            }
            return resolve;
        }

        // Compare with the expected node ID to be the next one.
        Integer expectedID = nodeID.getID();
        // An unknown ID must be exactly the next expected one. For example, with IDs 1 and 2
        // registered and 3 expected, an unknown 5 throws.
        if (id.intValue() != expectedID.intValue()) {
            // Wrap the exception with a more specific exception
            // and pass the controller to it.
            throw new NlsDeltaIndexOutOfSyncException(expectedID, id, controller);
        }

        // Get the node from the location specified with the start
        // node and the list of indices.
        node = getNodeFromPath();
        // Registering the node lets later operations refer to it by ID alone, without repeating
        // the path.
        referenced.put(id, node);
        return node;

    }

    protected void removeAttribute() throws NoSuchElementException, DeltaIllegalStartNodeException,
            DeltaIllegalIndexException, DeltaIndexOutOfSyncException, IOException {
        Node element = readNode();
        String qName = tokenReader.read();
        controller.removeAttribute(element, qName);
    }

    protected void removeNode() throws DeltaIllegalStartNodeException, DeltaIllegalIndexException,
            DeltaIndexOutOfSyncException, IOException {
        Node node = readNode();
        controller.remove(node);
    }

    /**
     * Resets this reader in order to be reused for another delta.
     */
    public void reset() {
        // Releases the controller and the readers but keeps referenced and nodeID. Those are
        // cleared by the next reset call that takes a model.
        controller = null;
        dummy = null;
        tokenReader.dispose();
        verbReader.dispose();
        intReader.dispose();
    }

    /**
     * Resets the reader in order to read from the streams up to the delta capacities, and to apply the
     * modifications to the specified document model.
     */
    public void reset(IntWriter verbs, IntWriter ints, IntWriter tokenIDs, List tokens, DocumentController model)
            throws IOException {
        // Verbs, ints and tokens come from separate writers here. Each reader keeps its own
        // position.
        verbReader.reset(verbs);
        intReader.reset(ints);
        tokenReader.reset(tokenIDs, tokens);
        internalReset(model);
    }

    /**
     * Resets the reader in order to read from the specified DeltaReader and apply the modifications to the
     * specified document model.
     */
    public void reset(DeltaReader reader, DocumentController model) throws IOException {
        // All three readers share one DeltaReader in this variant.
        verbReader.reset(reader);
        intReader.reset(reader);
        tokenReader.reset(reader);
        internalReset(model);
    }

    /**
     * Resets some object and set passed controller.
     * 
     */
    private void internalReset(DocumentController model) {
        // IDs restart and old entries are dropped, so IDs from a previous delta can never resolve.
        nodeID.reset();
        referenced.clear();
        controller = model;
        // The dummy was created by the previous controller, so it is discarded together with that
        // controller.
        dummy = null;
    }

    protected void setAttributes() throws DeltaIllegalStartNodeException, DeltaIllegalIndexException,
            DeltaIndexOutOfSyncException, IOException {
        Node element = readNode();
        // attrs is one shared instance. Its contents are valid only until the next setAttributes
        // call.
        attrs.clear();
        // The pair count comes from the int stream, and each pair takes two tokens. For example, k
        // = 2 consumes four tokens: name, value, name, value.
        int k = intReader.read();
        for (int j = 0; j < k; j++) {
            String qName = tokenReader.read();
            String value = tokenReader.read();
            attrs.addAttribute(qName, value);
        }
        controller.setAttributes(element, attrs);
    }

    protected void setValue() throws NoSuchElementException, DeltaIllegalStartNodeException,
            DeltaIllegalIndexException, DeltaIndexOutOfSyncException, IOException {
        Node node = readNode();
        String value = tokenReader.read();
        controller.setValue(node, value);
    }

    public XMLReader getDumpReader(Map s) {
        return null;
    }

    public String toString() {
        return Helper.toString(this.getClass().getName(), this);
    }

    public void dispose() {
        controller = null;
        dummy = null;
        tokenReader.dispose();
        verbReader.dispose();
        intReader.dispose();
    }

}
