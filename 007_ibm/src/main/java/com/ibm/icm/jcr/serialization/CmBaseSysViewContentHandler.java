/*
 * Imports a system-view XML document into a content repository by reacting to SAX events, creating
 * or reusing one node for each sv:node element beneath the node passed to the constructor and
 * writing its sv:property values. State passes between callbacks through a NodeFragment, which
 * holds the current and parent node and the property being read, along with text buffered by
 * characters() and a decoder for binary values. Properties that arrive before a node's
 * jcr:nodeType value are stashed in the fragment, and createNode writes them once the node exists;
 * later properties are written straight away in endElement. Path, uuid, node type and access
 * conflicts go to an ImportEventListener, whose answer either aborts the parse or makes the
 * handler skip that node's whole subtree by counting nested sv:node elements. Changes stay pending
 * until endDocument saves the root node.
 */
package com.ibm.icm.jcr.serialization;

import com.ibm.icm.ci.util.PathUtil;
import com.ibm.icm.jcr.NodeImpl;
import com.ibm.icm.jcr.PropertyImpl;
import com.ibm.icm.jcr.RepositoryImpl;
import com.ibm.icm.jcr.i18n.I18NMessages;
import com.ibm.icm.jcr.nodetype.NodeTypeImpl;
import com.ibm.icm.jcr.nodetype.PropertyDefImpl;
import com.ibm.icm.jcr.serialization.beans.SVProperty;
import com.ibm.icm.jcr.service.repository.RepositoryService;
import com.ibm.icm.jcr.service.repository.RepositoryServiceImpl;
import com.ibm.icm.log.Log;
import com.ibm.icm.log.Log.MessageTypes;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.icm.log.LogFactory;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jcr.BinaryValue;
import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.nodetype.PropertyDef;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Convenience implementation of the SAX content handler methods for parsing a
 * document in system view.
 * <p>
 * This saves the state of the current node and property being parsed.
 * 
 */
public class CmBaseSysViewContentHandler extends AbstractNodeContentHandler {
    
    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright "
            + "Example Corp. 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example "
            + "Corp.";

    /**
     * Shared by all instances. Trace and message calls below are wrapped in the matching enabled
     * check, so their strings are built only when that level is on.
     */
    private static Log log = LogFactory.getLog(CmBaseSysViewContentHandler.class);

    /**
     * Text of the sv:value being read for non-binary types. It is built up across characters()
     * calls because SAX may deliver one value in several chunks. Null means no text yet; it is
     * reset at every element start and after each value or property end.
     */
    private StringBuffer currentCharacters;
    /**
     * When false, an already saved node found at an imported path is reported to the listener as
     * ITEM_EXISTS_BY_PATH instead of being reused.
     */
    private boolean replaceOnSamePathAndUUID;
    /**
     * Single mutable state object carried between SAX callbacks; it is never replaced, and only
     * its fields change as elements open and close.
     */
    private NodeFragment nodeFragment;
    /**
     * Node given to the constructor; new nodes are created beneath it, and endDocument saves it to
     * persist the import.
     */
    private Node rootNode;
    /**
     * Decoder for the binary value being read. It is created when a pt:binary property or value
     * starts and fed by characters(), then destroyed and set to null once endElement applies the
     * value.
     */
    private BinaryValueDecoder binaryValueDecoder;
    /**
     * Told of each node added and consulted on each conflict; its boolean answer decides between
     * aborting and skipping.
     */
    private ImportEventListener importEventListener;
    /**
     * True while inside a subtree being skipped after a conflict the listener chose to pass over.
     */
    private boolean skipNode;
    /**
     * Number of open sv:node elements in the skipped subtree, counting the skipped node itself, so
     * it is 1 at that node and back to 0 at its end tag.
     */
    private int skipLevel;
    /**
     * True only between the start and end of an sv:value element, so characters() ignores
     * whitespace between other elements.
     */
    private boolean readingValue;
    private Locator locator;
    
    /**
     * Nested class to hold the state of the nodes during parsing.
     */
    protected static class NodeFragment {
        
        /**
         * Decoded sv:name of the property being read; set at sv:property start and cleared at its
         * end.
         */
        public String currentPropName;

        /**
         * Raw sv:type attribute text such as pt:binary; it is compared as text or converted with
         * SerializationUtil.propertyTypeValueFromName.
         */
        public String currentPropType;
        
        /**
         * Decoded sv:name of the node element being read; it is joined with the parent's path to
         * give the path reported to the listener.
         */
        public String currentNodeName;
        
        /**
         * Stays null until createNode handles the node's jcr:nodeType value. While it is null,
         * property values are stashed in propertyMap instead of being written to a node.
         */
        public String currentNodeType;
        
        /**
         * Stashed SVProperty holders keyed by property name. The map is created lazily and set
         * back to null at every sv:node start, and a second property with the same name replaces
         * the first.
         */
        public Map propertyMap;
        
        /**
         * Node under which the node of the current element is created; it is restored from
         * currentNode.getParent() when a node element ends.
         */
        public NodeImpl parentNode;
        
        /**
         * Node being filled. It is null between an sv:node start and creation of that node, and
         * equals parentNode at the start of the import and after each node element closes.
         */
        public NodeImpl currentNode;

        /**
         * Create an object with a current and parent node initialized to
         * the parent node.
         * @param parentNode
         */
        private NodeFragment(NodeImpl parentNode) {
            // Both fields start at the import target, so the first sv:node start makes that target
            // the parent.
            this.currentNode = parentNode;
            this.parentNode = parentNode;
        }
        
        /**
         * Add a new property to the internal map.
         * @param propName
         * @param propType
         */
        public SVProperty addProperty(String propName, String propType) {
            // The holder starts with no values; endElement appends each decoded value to it later
            // through addPropertyValue.
            SVProperty prop = new SVProperty();
            prop.setPropertyName(propName);
            prop.setPropertyType(propType);
            addProperty(prop);
            return prop;
        }

        /**
         * Add a new property to the internal map.
         * 
         * @param prop the property to add
         */
        public void addProperty(SVProperty prop) {
            // The map is made on first use, so a node whose properties all follow jcr:nodeType
            // never allocates one.
            if (propertyMap == null) {
                propertyMap = new HashMap();
            }
            // Keyed by name, so adding a name already present drops the earlier holder together
            // with its values.
            propertyMap.put(prop.getPropertyName(), prop);
        }

        /**
         * Get a property by name from the map.
         * 
         * @param propertyName the name of the property to get
         * 
         * @return the property, or <code>null</code> if not in the map
         */
        public SVProperty getProperty(String propertyName) {
            // Null is returned both when nothing has been stashed for this node and when this name
            // is not among the stashed ones.
            SVProperty prop = null;
            if (propertyMap != null) {
                prop = (SVProperty) propertyMap.get(propertyName);
            }
            return prop;
        }

        /**
         * Used in debug output; currentNode and parentNode print through their own toString.
         */
        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append("[NodeFragment currentNodeName=");
            sbf.append(currentNodeName);
            sbf.append(" currentNodeType=");
            sbf.append(currentNodeType);
            sbf.append(" currentPropName=");
            sbf.append(currentPropName);
            sbf.append(" currentPropType=");
            sbf.append(currentPropType);
            sbf.append(" currentNode=");
            sbf.append(currentNode);
            sbf.append(" parentNode=");
            sbf.append(parentNode);
            sbf.append("]");
            return sbf.toString();
        }


    }
    
    /**
     * @param parentNode
     * @param listener
     * @param replaceOnSamePathAndUUID
     */
    public CmBaseSysViewContentHandler(Node parentNode,
            ImportEventListener listener,
            boolean replaceOnSamePathAndUUID) {
        // The superclass gets the workspace of the target node. The cast that follows requires a
        // NodeImpl, so any other Node implementation fails with ClassCastException.
        super(parentNode.getWorkspace());
        this.rootNode = parentNode;
        this.nodeFragment = new NodeFragment((NodeImpl)parentNode);
        this.replaceOnSamePathAndUUID = replaceOnSamePathAndUUID;
        this.importEventListener = listener;
        this.skipLevel = 0;
        this.skipNode = false;
    }
    
    /**
     * @param parentNode
     */
    public CmBaseSysViewContentHandler(Node parentNode) {
        // replaceOnSamePathAndUUID keeps its default of false, so saved nodes at an imported path
        // are reported as failures, and a default ImportEventListenerImpl takes the events.
        super(parentNode.getWorkspace());
        this.rootNode = parentNode;
        this.nodeFragment = new NodeFragment((NodeImpl)parentNode);
        this.importEventListener = new ImportEventListenerImpl();
        this.skipLevel = 0;
        this.skipNode = false;
    }

    /**
     * Get the replace flag.
     * 
     * <p>Use this to determine if, when a node is found at the path of an
     * existing saved node in the repository, the existing node is reused
     * (true) or an import failure is reported (false).
     * 
    * @return returns <code>true</code> if an existing saved node at the
    * same path as an imported node should be replaced,
    * <code>false</code> otherwise.
     */
    protected boolean shouldReplace() {
        return replaceOnSamePathAndUUID;
    }

    /**
     * Get the root node to create new nodes under.
     * 
     * @return the root node
     */
    protected Node getRootNode() {
        return rootNode;
    }
    
    /**
     * Get the import event listener.
     * 
     * @return the listener or <code>null</code> if one was not supplied
     */
    protected ImportEventListener getListener() {
        return importEventListener;
    }
        
    /**
     * Get the internal object used to hold the state between invocations of
     * the SAX Content Handler methods.
     * 
     * @return the fragment
     */
    protected NodeFragment getNodeFragment() {
        // Subclasses get the same object on each call, so changes they make are seen by the SAX
        // callbacks here.
        return nodeFragment;
    }

    /**
     * {@inheritDoc}
     */
    public void setDocumentLocator(Locator locator) {

        if(log.isEntryExitEnabled()) {
            log.trace("setDocumentLocator", TraceTypes.TRACE_TYPE_ENTRY, "locator=" + locator);
        }
                
        this.locator = locator;
    }

    /**
     * {@inheritDoc}
     */
    public void startDocument() throws SAXException {
        // Only traced; no state is reset here, so the fragment keeps whatever the constructor left
        // in it.
        if(log.isEntryExitEnabled()) {
            log.trace("startDocument", TraceTypes.TRACE_TYPE_ENTRY, null);
        }
            
    }

    /**
     * {@inheritDoc}
     */
    public void endDocument() throws SAXException {

        if (log.isEntryExitEnabled()) {
            log.trace("endDocment", TraceTypes.TRACE_TYPE_ENTRY, null);
        }
        
        try {
            if (log.isDebugEnabled()) {
                log.trace("endDocument", TraceTypes.TRACE_TYPE_DEBUG, 
                    "Calling save() on rootNode, path=" + rootNode.getPath());
    
            }
            // Nodes and properties created under the root node during the parse stay pending until
            // this save. A failure here reaches the parser as a SAXException wrapping the
            // RepositoryException.
            rootNode.save();
        } catch (RepositoryException re) {
            
            if (log.isErrorEnabled()) {
                log.message("endDocument", MessageTypes.MESSAGE_TYPE_ERROR, re);
            }
            
            throw new SAXException(re);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void processingInstruction(String target, String data)
        throws SAXException {
        
        // Processing instructions carry nothing for the import and are only traced.
        if (log.isEntryExitEnabled()) {
            log.trace("processingInstruction", TraceTypes.TRACE_TYPE_ENTRY,
                "target=" + target + " data=" + data);
        }
    }

    
    /**
     * {@inheritDoc}
     */
    public void startElement(
        String uri, String localName, String qName, Attributes atts)
        throws SAXException {

        if (log.isEntryExitEnabled()) {
            log.trace("startElement", TraceTypes.TRACE_TYPE_ENTRY, "uri="
                + uri + " localName=" + localName + " qName=" + qName
                + "atts=" + atts);
        }

        // The same fragment is read by endElement and characters, which rely on the fields set
        // here.
        NodeFragment fragment = getNodeFragment();
        
        try {
            
            // A node element opens a new level: the node being filled becomes the parent, and the
            // child's fields are cleared until its jcr:nodeType value creates it.
            if (qName.equals("sv:node")) {
                if (!ignoreNode()) {
                    fragment.parentNode = fragment.currentNode;
                    
                    // A null currentNode is what tells endElement that the jcr:nodeType value must
                    // create the node.
                    fragment.currentNode = null;
                    fragment.currentNodeType = null;
                    
                    // Dropping the previous node's stash means the stash holds only properties of
                    // the node now open.
                    fragment.propertyMap = null;
    
                    // The name attribute is decoded with SerializationUtil before it is used as a
                    // child name or in paths.
                    fragment.currentNodeName = SerializationUtil
                        .decodeName(atts
                            .getValue("sv:name"));
    
                    if (log.isDebugEnabled()) {
                        log.trace("startElement", TraceTypes.TRACE_TYPE_DEBUG,
                            "loading new node " + fragment.currentNodeName);
                    }
    
                } else {
                    // Inside a skipped subtree only the depth is counted, so the matching end tag
                    // can tell when the skipped node itself closes.
                    incrementLevel();
                }                
            } else if(!ignoreNode()) {
                if(qName.equals("sv:property")) {
                    fragment.currentPropName = SerializationUtil
                        .decodeName(atts
                            .getValue("sv:name"));
                    fragment.currentPropType = atts
                        .getValue("sv:type");
                    

                    if (log.isDebugEnabled()) {
                        log.trace("startElement", TraceTypes.TRACE_TYPE_DEBUG,
                            "loading new property " + fragment.currentPropName + " type "
                                + fragment.currentPropType);
    
                    }

                    // A binary property gets its decoder as soon as it opens, so the text of its
                    // first value has somewhere to go.
                    if (fragment.currentPropType
                        .equals("pt:binary")) {

                        // The casts require the repository to be a RepositoryImpl; its service
                        // manager supplies the RepositoryService that the decoder factory needs.
                        RepositoryService repositoryService = 
                            (RepositoryServiceImpl) ((RepositoryImpl) fragment.parentNode.getRepository())
                                .getServiceManager()
                                .getService(RepositoryService.class);

                        binaryValueDecoder = BinaryValueDecoderFactory
                                .createBinaryValueDecoder(repositoryService);
                    }
                    
                    // Only properties seen before the node exists are stashed. The holder starts
                    // empty, and endElement appends each of its values.
                    if (fragment.currentNodeType == null) {
                        // Node type property not discovered yet so
                        // add property to node fragment

                        if (log.isDebugEnabled()) {
                            log
                                .trace(
                                    "startElement",
                                    TraceTypes.TRACE_TYPE_DEBUG,
                                    "add property into memory until node is created");
                        }

                        fragment.addProperty(fragment.currentPropName,
                                fragment.currentPropType);
                    }
                } else if (qName.equals("sv:value")) {
                    // From here on characters() collects text for this value.
                    readingValue = true;
                    // Each binary value needs its own decoder, as the decoder is released after
                    // every value is applied.
                    if (binaryValueDecoder == null
                        && "pt:binary".equals(fragment.currentPropType)) {
                        RepositoryService repositoryService = 
                            (RepositoryServiceImpl) ((RepositoryImpl) fragment.parentNode.getRepository())
                                .getServiceManager()
                                .getService(RepositoryService.class);

                        binaryValueDecoder = BinaryValueDecoderFactory
                                .createBinaryValueDecoder(repositoryService);
                    }
                } else {
                    // Outside skipped subtrees only sv:node, sv:property and sv:value are
                    // accepted; any other name ends the parse with message SER3006E.
                    throw new SAXException(I18NMessages.formatMessage("SER3006E", 
                        new Object[] { qName }));
                }
            }
            // Every element start discards buffered text, so whitespace before a child tag never
            // leaks into a value.
            currentCharacters = null;
        } catch (RepositoryException re) {
            
            if (log.isErrorEnabled()) {
                log.message("startElement", MessageTypes.MESSAGE_TYPE_ERROR,
                    re);
            }

            // Repository errors are logged and wrapped so the parser sees a SAXException.
            throw new SAXException(re);
                        
        }

        if (log.isEntryExitEnabled()) {
            log.trace("startElement", TraceTypes.TRACE_TYPE_EXIT, qName);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void endElement(String uri, String localName, String qName)
        throws SAXException {

        if (log.isEntryExitEnabled()) {
            log.trace("endElement", TraceTypes.TRACE_TYPE_ENTRY, "uri=" + uri
                + " localName=" + localName + " qName=" + qName);
        }

        NodeFragment fragment = getNodeFragment();
        
        try {
            // Closing a node element steps back up one level.
            if (qName.equals("sv:node")) {

                // The decrement comes first, so the end tag of the skipped node itself drops the
                // level to zero and then takes the normal path below to restore the parent.
                if (ignoreNode()) {
                    decrementLevel();
                }
                if (!ignoreNode()) {            
                    // The parent of the closed node becomes the node being filled again. Its own
                    // parent is fetched from the repository, except at path "/", where parentNode
                    // is left as it is.
                    fragment.currentNode = fragment.parentNode;
                    if (!fragment.currentNode.getPath().equals("/")) {
                        fragment.parentNode = (NodeImpl)fragment.currentNode.getParent();
                    }
                    fragment.currentNodeName = null;
                }
                
                currentCharacters = null;

            } else if (!ignoreNode()) {            
                if (qName.equals("sv:value")) {
                    
                    // Text after this point is no longer part of a value.
                    readingValue = false;
                    
                    try {
                    
                        // If a node has not been created then the only property
                        // processed should be jcr:nodeType so that the node
                        // can be created. At this point the current node type
                        // has not been set as the type has not been created.
                        if (fragment.currentNode == null
                                && fragment.currentPropName.equals(
                                    "jcr:nodeType")) {
                            final String s = currentCharacters.toString();
                            // The value text is literal-decoded before being used as the type
                            // name. createNode may also mark the node ignored.
                            createNode(fragment, SerializationUtil.decodeLiteral(s));                
                        }
                        
                        // Re-checked because createNode may just have started skipping this node's
                        // subtree.
                        if (!ignoreNode()) {
                            // A non-null node type means the node exists, so values go straight to
                            // it. Once createNode has set the type, the jcr:nodeType value itself
                            // also arrives here and is written like any other property.
                            if (fragment.currentNodeType != null) {
                                if (log.isDebugEnabled()) {                    
                                    log.trace("endElement",
                                            TraceTypes.TRACE_TYPE_DEBUG, 
                                            "adding value to property "
                                            + fragment.currentPropName);
                                }
                                
                                // Maps the sv:type text to the numeric property type used for the
                                // definition lookup and for setProperty.
                                int propertyType = SerializationUtil
                                    .propertyTypeValueFromName(
                                        fragment.currentPropType);
                                
                                // 2 is the binary property type
                                if ((propertyType == 2)
                                        && binaryValueDecoder != null) {
                                    try {
                                        InputStream is = binaryValueDecoder.getDecodedInputStream();
                                    
                                        // The matching definition on the node's type decides
                                        // whether the binary property takes one value or many.
                                        PropertyDef propertyDef =
                                                PropertyDefImpl.findRelevantPropertyDef(
                                                        fragment.currentPropName,
                                                        2,
                                                        fragment.currentNode.getNodeType());
                                        
                                        // Multi-valued: each sv:value adds one value, and the
                                        // first creates the property through the
                                        // PathNotFoundException branch.
                                        if (propertyDef.isMultiple()) {
                                            Value value = new BinaryValue(is);
                                            
                                            try {
                                                // property exists, work out the right type
                                                // and add to list of values
                                                Property prop =
                                                    fragment.currentNode.getProperty(
                                                        fragment.currentPropName);
                                                ((PropertyImpl) prop).addValue(value, true);
                                                
                                            } catch (PathNotFoundException pnfe) {
                                                // if the property has not been set then set now
                                                Value[] values = {value};
                                                fragment.currentNode.setProperty(
                                                    fragment.currentPropName,
                                                    values,
                                                    2,
                                                    true);
                                            }                                            
                                        } else {                                                                                
                                            // A single-valued binary property is set straight from
                                            // the decoded stream.
                                            fragment.currentNode.setProperty(
                                                fragment.currentPropName, is);
                                        }
                                    } finally {
                                        // Runs even when setting the property fails, so a used
                                        // decoder is never kept for the next value; startElement
                                        // creates a fresh one for each binary value.
                                        binaryValueDecoder.destroy();
                                        binaryValueDecoder = null;                                        
                                    }
                                } else { 
                                    // An empty sv:value produces no characters() calls, so the
                                    // buffer stays null and the value is passed on as null.
                                    final String s = currentCharacters != null
                                        ? currentCharacters.toString()
                                        : null;
    
                                    if (log.isDebugEnabled()) {
                                        log.trace("endElement", TraceTypes.TRACE_TYPE_DEBUG,
                                                "adding value=" + s);
                                    }                    
                                    
                                    NodeTypeImpl nodeType = 
                                        (NodeTypeImpl) fragment.currentNode.getNodeType();
                                    
                                    // Values are applied unless the node is nt:versionable and
                                    // isIgnorePropertyName picks out the name. Such properties
                                    // keep what the node already has, just as createNode does not
                                    // remove them.
                                    if ((!nodeType.instanceOfNodeType(
                                            "nt:versionable")
                                            || !isIgnorePropertyName(
                                                fragment.currentPropName))) {
                                        final String decoded = (s != null) 
                                                ? SerializationUtil.decodeLiteral(s)
                                                : null;    
                                            
                                        // The definition found for this name and type on the
                                        // node's type decides between adding to a value list and
                                        // setting a single value.
                                        PropertyDef propertyDef =
                                            PropertyDefImpl.findRelevantPropertyDef(
                                                fragment.currentPropName,
                                                propertyType,
                                                nodeType);
                                        
                                        if (log.isDebugEnabled()) {
                                            log.trace("endElement", TraceTypes.TRACE_TYPE_DEBUG,
                                                "found property def " + propertyDef);
                                        }
                                        
                                        if (propertyDef.isMultiple()) {
                                            if (log.isDebugEnabled()) {
                                                log.trace("endElement", TraceTypes.TRACE_TYPE_DEBUG,
                                                    "adding multiple");
                                            }
                                            
                                            // A missing text becomes a null entry among the
                                            // values.
                                            Value value = 
                                                (decoded != null) 
                                                ? PropertyImpl.getValue(decoded, propertyType)
                                                : null;
                                                                
                                            try {
                                                // property exists, work out the right type
                                                // and add to list of values
                                                Property prop =
                                                    fragment.currentNode.getProperty(
                                                        fragment.currentPropName);
                                                ((PropertyImpl) prop).addValue(value, true);
                                                
                                            } catch (PathNotFoundException pnfe) {
                                                // if the property has not been set then set now
                                                Value[] values = {value};
                                                fragment.currentNode.setProperty(
                                                    fragment.currentPropName,
                                                    values,                                                                
                                                    propertyType,
                                                    true);
                                            }
                                        } else {
                                            if (log.isDebugEnabled()) {
                                                log.trace("endElement",
                                                    TraceTypes.TRACE_TYPE_DEBUG,
                                                    "set property on node directly, propertyType="
                                                            + propertyType);
                                            }
                                            
                                            // A single-valued non-binary property is set from the
                                            // decoded string with the explicit type; the string is
                                            // null when the value was empty.
                                            fragment.currentNode.setProperty(
                                                    fragment.currentPropName,
                                                    decoded,
                                                    propertyType,
                                                    true);
                                        }
                                    }
                                }
                            } else if (currentCharacters != null) {

                                // node not created yet, stash the value
                                final String s = currentCharacters.toString();

                                // Before the node exists, each value is appended to the holder
                                // that startElement stashed for this property. An empty value has
                                // no buffer and adds nothing.
                                SVProperty prop = 
                                    fragment.getProperty(fragment.currentPropName);

                                if (prop != null) {
                                    if (prop.getPropertyType()
                                        .equals("pt:binary")) {
                                        throw new SAXException(
                                            I18NMessages
                                                .formatMessage("SER3003E", new Object[] {
                                                    AbstractNodeSerializer.getPriorityPropertyNames()    
                                                }));
                                    } else {
                                        final String decoded = SerializationUtil.decodeLiteral(s);
                                        if (log.isDebugEnabled()) {
                                            log.trace("endElement", TraceTypes.TRACE_TYPE_DEBUG,
                                                    "stashing property until node created "
                                                    + fragment.currentPropName + "=" + decoded);
                                        }
                                        // The decoded text is kept as a string and converted to
                                        // the property type only when createNode writes it.
                                        prop.addPropertyValue(decoded);
                                    }
                                }
                            }
                        } // end if (!ignoreNode())                        
                    } catch (RepositoryException re) {
                        if (log.isErrorEnabled()) {
                            log.message("endElement",
                                    MessageTypes.MESSAGE_TYPE_ERROR, re);
                        }
                        throw new SAXException(re);
                        
                    } finally {
                        // Cleared on both success and failure so the next value starts empty.
                        currentCharacters = null;
                    }
    
                } else if (qName.equals("sv:property")) {
                    // Ending a property clears its name and type, so characters() has no property
                    // to attach text to until the next sv:property.
                    fragment.currentPropName = null;
                    fragment.currentPropType = null;           
                    currentCharacters = null;
    
                    
                }
            }
        } catch (RepositoryException re) {
            // Reached from getPath or getParent while stepping back up a node level.
            if (log.isErrorEnabled()) {
                log.message("endElement", MessageTypes.MESSAGE_TYPE_ERROR, re);
            }
            throw new SAXException(re);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void characters(char[] ch, int start, int length)
        throws SAXException {
        
        // Built before the trace check because both the trace and the value handling use it.
        final String s = new String(ch, start, length); 
        
        if (log.isEntryExitEnabled()) {
            log.trace("characters", TraceTypes.TRACE_TYPE_ENTRY, "ch=" + s
                + " start=" + start + " length=" + length);
        }
        
        NodeFragment fragment = getNodeFragment();
        
        // Text counts only inside an sv:value of a property whose name and type are known, outside
        // skipped subtrees.
        if (!ignoreNode() && readingValue) {
            if (fragment.currentPropName != null 
                && fragment.currentPropType != null) {
                
                final int propertyType = SerializationUtil
                    .propertyTypeValueFromName(fragment.currentPropType);
    
                // binary values are fed to the decoder
                if (propertyType == 2) {
                    if (binaryValueDecoder != null) {                    
                        try {
                            // Binary text is passed on as UTF-8 bytes chunk by chunk, so the
                            // decoder receives the encoded value in the pieces the parser
                            // delivers; a decoding error ends the parse.
                            binaryValueDecoder.addEncodedBytes(s.getBytes("UTF-8"));
                        } catch (SerializationException se ) {
                            if (log.isErrorEnabled()) {
                                log.message("characters", MessageTypes.MESSAGE_TYPE_ERROR, se);
                            }
                            throw new SAXException(se);
                        } catch (UnsupportedEncodingException uee) {
                            throw new SAXException(uee);
                        }
                    }
                } else {
    
                    // Other types accumulate text; the buffer is created on the first chunk of
                    // each value.
                    if (currentCharacters == null) {
                        currentCharacters = new StringBuffer();
                    }
                    currentCharacters.append(s);
                }
            }            
        }
    }
    
    /**
     * Called from endElement when a jcr:nodeType value arrives and no node exists yet. An existing
     * child with the same name is reused, with its properties cleared, unless it is saved and
     * replacing is off or its uuid differs. With no such child, a node elsewhere holding the
     * stashed uuid is a conflict; otherwise a new child is added. Each conflict goes to the
     * listener, which either lets an exception end the parse or returns true so the subtree is
     * skipped. The node type is then checked and stashed properties written.
     */
    protected void createNode(NodeFragment currentFragment, String nodeTypeName)
        throws RepositoryException {
        
        String uuid = null;
        
        // Path of the imported node as reported to the listener, built from the parent's path and
        // the decoded node name before any lookup.
        String path = 
                PathUtil.getPath(currentFragment.parentNode.getPath(), 
                    currentFragment.currentNodeName);
        try {

            // endElement calls this only while reading jcr:nodeType, so from there this test
            // holds.
            if (currentFragment.currentPropName
                .equals("jcr:nodeType")) {

                // remember node type so that it is not set again
                currentFragment.currentNodeType = nodeTypeName;                
                
                // The uuid is known only if a jcr:uuid property appeared before jcr:nodeType and
                // was stashed. A jcr:uuid with zero or several values leaves uuid null, which the
                // steps below treat as no uuid.
                if (currentFragment.propertyMap != null) {
                    SVProperty uuidProperty = 
                        currentFragment.getProperty("jcr:uuid");
                    
                    if (uuidProperty != null) {
                        List propertyValues = uuidProperty.getPropertyValues();
                        if (propertyValues.size() == 1) {
                            uuid =
                                (String) uuidProperty.getPropertyValues().get(0);
                            if (log.isDebugEnabled()) {
                                log.trace("createNode", 
                                    TraceTypes.TRACE_TYPE_DEBUG, "uuid=" + uuid);
                            }
                        }
                    }
                }
                
                try {
                    // if the node exists then its properties are cleared
                    // and the node is reused
                    
                    currentFragment.currentNode = (NodeImpl)
                        currentFragment.parentNode
                            .getNode(currentFragment.currentNodeName);                                            
                    
                    if (currentFragment.currentNode.isSaved()
                            && !replaceOnSamePathAndUUID) {
                        // If we are not replacing a node at the same path
                        // and the node is a save()'d node then call 
                        // importFailure on the event listener, which, if it
                        // returns true will cause the node element and
                        // all subnodes to this node to be ignored

                        boolean cont = importEventListener.importFailure(uuid,
                            path, ImportEventTypes.IMPORT_ADD, 
                            ImportEventResults.ITEM_EXISTS_BY_PATH);
                        
                        if (!cont) {
                        
                            // The exception passes out through endElement, which wraps it in a
                            // SAXException.
                            throw new ItemExistsException(
                                I18NMessages.formatMessage("RT7028E", 
                                    new String[]{
                                        currentFragment.currentNode.getPath()
                                    }));
                        }
                        
                        // Skipping starts at level 1; the existing node stays in currentNode, but
                        // nothing is written to it.
                        markNodeIgnored();
                    }
                    
                    // Skipped after a refusal above; otherwise the stashed uuid is compared with
                    // the existing node's uuid.
                    if (!ignoreNode()) {
                        // Reuse when no uuid was stashed or it matches. For example, with an
                        // existing node of uuid X and a stashed X, the node's properties are
                        // removed and the imported ones take their place.
                        if (uuid == null
                            || uuid.equals(currentFragment.currentNode.getUUID())) {
    
                            // Remove all properties if they exist to clear
                            // out any properties which should not exist in
                            // current node; for versionable nodes the
                            // ignored properties are kept.
    
                            PropertyIterator propIter = currentFragment.currentNode
                                .getProperties();
    
                            while (propIter.hasNext()) {
                                Property nextProp = propIter.nextProperty();
    
                                if (((NodeTypeImpl)currentFragment.currentNode
                                    .getNodeType())
                                    .instanceOfNodeType("nt:versionable")) {
                                    
                                    if (!isIgnorePropertyName(nextProp.getName())) {
                                        currentFragment.currentNode.remove(nextProp
                                            .getName());

                                    }
                                } else {
    
                                    currentFragment.currentNode.remove(nextProp
                                        .getName());
                                }
                            }
    
                        } else {
                            // A node exists at the path but its uuid differs
                            // from the imported one, so there is a path/uuid
                            // conflict.
                            // Call the importFailure method() on the 
                            // event listener, which, if it returns true,
                            // will cause the node element and all subnodes
                            // to this node to be ignored

                            boolean cont  = importEventListener.importFailure(uuid, path,
                                ImportEventTypes.IMPORT_REPLACE, 
                                ImportEventResults.UUID_CONFLICT);
                            
                            if (! cont) {
                            
                                throw new ItemExistsException(
                                    I18NMessages.formatMessage("RT7028E", new String[]
                                        {currentFragment.currentNode.getPath()}));
                            }

                            markNodeIgnored();
    
                        }
                    }
                    
                } catch (PathNotFoundException pnfe) {
                    // check uuid exists

                    if (uuid == null) {
                        // no uuid so must add node under required path
                        if (log.isDebugEnabled()) {
                                log.trace("createNode", 
                                    TraceTypes.TRACE_TYPE_DEBUG, 
                                    "Adding node at path "
                                        + currentFragment.parentNode.getPath()
                                        + " to "
                                        + currentFragment.parentNode.getPath()
                                        + " with new uuid");
                        }                    
                        // Created with the type from jcr:nodeType. A type the repository lacks
                        // raises NoSuchNodeTypeException, which is handled at the end of this
                        // method.
                        currentFragment.currentNode = (NodeImpl)currentFragment.parentNode
                                .addNode(
                                    currentFragment.currentNodeName,
                                    currentFragment.currentNodeType);
                        
                        // The listener hears of each added node; uuid is null on this path.
                        importEventListener.importSuccess(uuid, path, 
                                ImportEventTypes.IMPORT_ADD,
                                ImportEventResults.SUCCESS);
                    } else {
                        // For nodes which have a uuid in the XML but the node
                        // path cannot be found, check if a node already exists
                        // with the uuid, if so fail, otherwise add node under required
                        // path.
                        try {
                            // A node found by this uuid anywhere in the workspace means the
                            // imported uuid is already in use at another path.
                            Node nodeByUUID = 
                                currentFragment.parentNode.getWorkspace().getNodeByUuid(
                                    uuid);                    
                            
                            boolean cont = importEventListener.importFailure(uuid,
                                path,
                                ImportEventTypes.IMPORT_ADD,
                                ImportEventResults.ITEM_EXISTS_BY_UUID);

                            if (! cont) {
                                // RT7039E names both the uuid and the path where a node with that
                                // uuid was found.
                                throw new ItemExistsException(
                                    I18NMessages.formatMessage("RT7039E", new String[]
                                        {uuid, nodeByUUID.getPath()}));
                            }

                            markNodeIgnored();
                            
                        } catch (ItemNotFoundException infe) {
                            
                            // if not found then can create node at new path
                            // and keep existing uuid
                            
                            if (log.isDebugEnabled()) {
                                log.trace("createNode", 
                                    TraceTypes.TRACE_TYPE_DEBUG, 
                                    "Adding node at path "
                                        + currentFragment.parentNode.getPath()
                                        + " to "
                                        + currentFragment.parentNode.getPath()
                                            + " taking existing uuid");
                            }

                            // The stashed jcr:uuid is not passed here; it is written with the
                            // other stashed properties further down.
                            currentFragment.currentNode = (NodeImpl) currentFragment.parentNode
                                .addNode(
                                    currentFragment.currentNodeName,
                                    currentFragment.currentNodeType);

                            importEventListener.importSuccess(uuid, path,
                                ImportEventTypes.IMPORT_ADD, 
                                ImportEventResults.SUCCESS);
                        }
                    }
                } // end catch

                // Runs for both reused and newly added nodes; a reused node of another type shows
                // its clash here.
                if (!ignoreNode()) {
                    
                    // Test for node type conflict with existing node
                    if (!((NodeTypeImpl) currentFragment.currentNode
                            .getNodeType())
                        .instanceOfNodeType(currentFragment.currentNodeType)) {
                        
                        // A false answer here throws SerializationException with SER3002E, naming
                        // the path, the actual type and the requested type.
                        boolean cont = importEventListener.importFailure(uuid,
                            currentFragment.currentNode.getPath(),
                            ImportEventTypes.IMPORT_REPLACE,
                            ImportEventResults.NODE_TYPE_CONFLICT);
                        
                        if (! cont) {
    
                            throw new SerializationException(
                                I18NMessages.formatMessage("SER3002E", new Object[]{
                                    currentFragment.currentNode.getPath(),
                                    currentFragment.currentNode.getNodeType().getName(),
                                    currentFragment.currentNodeType }));
                        }
                        
                        markNodeIgnored();
                    }
                }

                // Stashed properties are written only for a node that is kept; a skipped node's
                // stash is dropped at the next sv:node start.
                if (!ignoreNode()) {
                    
                    if (currentFragment.propertyMap != null) {
    
                        // create properties that were stashed in the node fragment
    
                        Iterator iter = currentFragment.propertyMap.values().iterator();
    
                        while (iter.hasNext()) {
                            SVProperty nextProp = (SVProperty) iter.next();
    
                            final int propertyType = SerializationUtil.propertyTypeValueFromName(
                                nextProp.getPropertyType());

                            // Whether values go in as one or many depends on the definition found
                            // on the node's actual type.
                            PropertyDef propertyDef =
                                PropertyDefImpl.findRelevantPropertyDef(
                                    nextProp.getPropertyName(), 
                                    propertyType,
                                    currentFragment.currentNode.getNodeType());
                                
                            List values = nextProp.getPropertyValues();
                            
                            if (!propertyDef.isMultiple()) {
                                // A single-valued property is written only when exactly one
                                // non-empty value was stashed. No value, several values or one
                                // empty string leave it unset.
                                if (values.size() == 1) {
                                    final String value = (String)values.get(0);
                                    if (value.length() > 0) {
                                        currentFragment.currentNode.setProperty(nextProp
                                            .getPropertyName(),
                                            value,
                                            propertyType,
                                            true);
                                    }
                                }
                            } else {
                                // empty values are stored as null
                                for (int i = 0; i < values.size(); i++) {                                    
                                    // Empty strings are replaced in place, so stashed values ["a",
                                    // ""] become ["a", null] before the array is built.
                                    if (((String)values.get(i)).length() == 0) {
                                        values.set(i, null);    
                                    }
                                }
                                currentFragment.currentNode.setProperty(nextProp.getPropertyName(),
                                    (String[])values.toArray(new String[values.size()]),
                                    propertyType,
                                    true);
                            }
                        }
    
                        // Emptied so the stashed properties are not written a second time.
                        currentFragment.propertyMap.clear();
                    }
                }
            }
        } catch (NoSuchNodeTypeException nsnte) {
            // Unknown node types and refused access also go to the listener. A false answer
            // rethrows the original exception; true skips the subtree.
            boolean cont = importEventListener.importFailure(uuid,
                    path,
                    ImportEventTypes.IMPORT_ADD,
                    ImportEventResults.NO_SUCH_NODE_TYPE);
            if (!cont) {
                throw nsnte;
            }
            markNodeIgnored();
        } catch (AccessDeniedException ade){
            boolean cont = importEventListener.importFailure(uuid,
                    path,
                    ImportEventTypes.IMPORT_ADD,
                    ImportEventResults.ACCESS_DENIED);
            if (!cont) {
                throw ade;
            }
            markNodeIgnored();
        }
    }
    

    /**
     * {@inheritDoc}
     */
    public void ignorableWhitespace(char[] ch, int start, int length)
        throws SAXException {
        
        // Whitespace the parser marks as ignorable is never added to a value; it is only traced.
        if (log.isEntryExitEnabled()) {
            log.trace("ignorableWhitespace",
                TraceTypes.TRACE_TYPE_ENTRY,
                    "ch=" + new String(ch, start, length) 
                    + " start=" + start 
                    + " length=" + length);
        }
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void skippedEntity(String name) throws SAXException {
        // Skipped entities are only traced, and their text never reaches a value.
        if (log.isEntryExitEnabled()) {
            log.trace("skippedEntity", TraceTypes.TRACE_TYPE_ENTRY, "name="
                + name);
        }
    }
    
    /**
     * Starts skipping at the current node element: level 1 stands for that element, so its own end
     * tag brings the count to zero.
     */
    protected void markNodeIgnored() {
        skipLevel = 1;
        skipNode = true;
    }
    
    /**
     * Called for each nested sv:node start inside a skipped subtree.
     */
    protected void incrementLevel() {
        skipLevel ++;
    }

    /**
     * Example: in skipped node A with child B, start B raises the level from 1 to 2, end B lowers
     * it to 1, and end A lowers it to 0 and stops skipping. endElement then restores A's parent as
     * the current node.
     */
    protected void decrementLevel() {
        skipLevel --;
        if (skipLevel == 0) {
            skipNode = false;
        }
    }
    
    /**
     * Checked by every callback before it touches the fragment or the repository.
     */
    protected boolean ignoreNode() {
        return skipNode;
    }
    
	/**
	 * Loads a class by its fully qualified name and turns ClassNotFoundException into a
	 * NoClassDefFoundError carrying the same message.
	 */
	static Class class$(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

    static Class class$com$ibm$icm$jcr$serialization$CmBaseSysViewContentHandler;

    static Class class$com$ibm$icm$jcr$service$repository$RepositoryService;

}
