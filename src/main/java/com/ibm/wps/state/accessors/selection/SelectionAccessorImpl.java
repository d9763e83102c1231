/*
 * Gives a read-only view of one selection node in a state document: the selected object ID and URI
 * come from the node's attributes, a map of ObjectID-to-ObjectID mappings comes from its mapping
 * children, and a map of String-array parameters comes from its param children. Instances are
 * pooled: reset binds a node and a model and resets both node-backed maps, and dispose clears them
 * again before AccessorBase.dispose runs. Both maps read through inner loader classes that use
 * iRoot and iModel, so reset must be called before any getter.
 */
package com.ibm.wps.state.accessors.selection;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.SelectionMappingInvalidException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.collections.MapLoader;
import com.ibm.wps.state.accessors.collections.ResettableMap;
import com.ibm.wps.state.accessors.collections.UnmodifiableMapOnNode;
import com.ibm.wps.state.accessors.collections.exceptions.IllegalNodeException;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidNodeException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.nls.accessors.collections.exceptions.NlsInvalidObjectIDMappingException;
import com.ibm.wps.state.nls.accessors.collections.exceptions.NlsMissingAttributeException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsInvalidSelectionMappingException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsInvalidSelectionNodeIdException;
import com.ibm.wps.state.utils.collections.ArrayEqualsPredicate;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.utilities.collections.EqualsPredicate;
import com.ibm.wps.state.utils.collections.MapFactoryValuePredicate;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class SelectionAccessorImpl extends AccessorBase implements
        SelectionAccessor,
        Constants {
    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
    	+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
    	+ "US Government Users Restricted Rights - "
    	+ "Use, duplication or disclosure restricted by "
    	+ "GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SelectionAccessorImpl.class);

    public SelectionAccessorImpl(final ObjectIDMapper p_IDMapper,
                                 final UniqueNameMapper p_NameMapper,
                                 final PathSelector p_SelectionMappingsSelector,
                                 final PathSelector p_ParameterSelector,
                                 final ObjectPool p_Pool) {
        // The pool goes to AccessorBase, whose dispose is called at the end of this class's
        // dispose.
        super(p_Pool);
        idMapper = p_IDMapper;
        nameMapper = p_NameMapper;
        // The mappings map gets no factory, while the parameter map gets MAP_FACTORY, built on
        // ArrayEqualsPredicate, because its values are String arrays rather than ObjectIDs.
        iMappings = new UnmodifiableMapOnNode(new UnmodifiableLoader(p_SelectionMappingsSelector));
        iParameterMap = new UnmodifiableMapOnNode(new UnmodifiableParameterMapLoader(p_ParameterSelector), MAP_FACTORY);
    }

    public void reset(final Node p_Selection, final DocumentModel p_Model) {
        // The fields are set before the maps are reset because the loaders read iRoot and iModel
        // through getRoot and getModel.
        iRoot = p_Selection;
        iModel = p_Model;
        iMappings.reset();
        iParameterMap.reset();
    }

    /** 
     * @see com.ibm.portal.state.accessors.selection.SelectionAccessor#getSelection()
     */
    @Override
    public ObjectID getSelection() throws InvalidSelectionNodeIdException {
        // Reads the selection-node attribute and converts it with idMapper; a missing attributes
        // object, a missing value or an empty string all give null, and a string the mapper
        // rejects is rethrown with the raw value attached.
        final Attributes attributes = iModel.getAttributes(iRoot);
        if (attributes != null) {
            final String value = attributes.getValue("selection-node");
            if (value != null && value.length() > 0) {
                try {
                    return idMapper.get(value);
                }
                catch (InvalidStringRepresentationException e) {
                    throw new NlsInvalidSelectionNodeIdException(value, this, e);
                }
            }
        }
        return null;
    }
    
    /** 
     * Returns the selection URI stored in the selection node, or <code>null</code> if there is none.
     */
    public URI getSelectionURI() throws InvalidSelectionNodeIdException, URISyntaxException {
        final Attributes attributes = iModel.getAttributes(iRoot);
        if (attributes != null) {
            // Same attribute pattern as getSelection but with selection-uri; a malformed value
            // surfaces as URISyntaxException from the URI constructor.
            final String value = attributes.getValue("selection-uri");
            if (value != null && value.length() > 0) {
               return new URI(value);
            }
        }
        return null;
    }
    
	/** 
     * @see com.ibm.portal.state.accessors.selection.SelectionAccessor#getSelectionMapping(com.ibm.portal.ObjectID)
     */
    public ObjectID getSelectionMapping(final ObjectID p_ID) throws SelectionMappingInvalidException {
        try {
            // The ObjectID is used as a key into the map loaded from the mapping children; an
            // IllegalNodeException from loading is rethrown as an invalid-mapping exception that
            // names the requested ID and the failing root.
            return (ObjectID) iMappings.get(p_ID);
        }
        catch (IllegalNodeException e) {
            throw new NlsInvalidSelectionMappingException(p_ID, this, e.getRoot());
        }
    }

    /** 
     * @see com.ibm.portal.state.accessors.selection.SelectionAccessor#getSelectionMapping(java.lang.String)
     */
    public ObjectID getSelectionMapping(final String p_UniqueName) throws SelectionMappingInvalidException, MissingUniqueNameException, UnknownUniqueNameException {
        // The unique name is first turned into an ObjectID by nameMapper, so a missing or unknown
        // name fails there before any mapping lookup.
        return getSelectionMapping(nameMapper.get(p_UniqueName));
    }

    /** 
     * Returns the render parameters stored below the selection node.
     */
    public Map<String, String[]> getParameters() {
        // Always the same unmodifiable map instance, whose contents follow the node bound by the
        // latest reset.
        return iParameterMap;
    }

    protected static final EqualsPredicate PREDICATE = ArrayEqualsPredicate.SINGLETON;

    protected static final Collections.MapFactory MAP_FACTORY = new MapFactoryValuePredicate(PREDICATE);
    
    /**
     * Turns each mapping child into one entry: the src attribute gives the key and the dst
     * attribute the value, both parsed by idMapper.
     */
    protected class UnmodifiableLoader implements MapLoader {

        public UnmodifiableLoader(final PathSelector p_Selector) {
            childSelector = p_Selector;
        }
        
        @Override
        public Object getKey(final Node p_Node) throws InvalidNodeException {
            return getObject("src", p_Node);
        }

        @Override
        public Object getValue(final Node p_Node) throws InvalidNodeException {
            return getObject("dst", p_Node);
        }

        @Override
        public List getChildren(final List p_List, final Node p_Root) {
            return childSelector.getNodes(p_List, p_Root, iModel);
        }
        
        protected ObjectID getObject(final String p_AttributeName, final Node p_Node) throws InvalidNodeException {
            try {
                // If the node has no attributes, this chained call throws NullPointerException,
                // which is reported as a missing attribute naming p_AttributeName; a value
                // idMapper cannot parse becomes an invalid ObjectID mapping exception.
                return idMapper.get(iModel.getAttributes(p_Node).getValue(p_AttributeName));
            }
            catch (NullPointerException e) {
                throw new NlsMissingAttributeException(p_AttributeName, p_Node, iModel, this);
            }
            catch (InvalidStringRepresentationException e) {
                throw new NlsInvalidObjectIDMappingException(p_Node, iModel, this, e);
            }
        }
        
        @Override
        public Node getRoot() {
            return iRoot;
        }
        
        @Override
        public DocumentModel getModel() {
            return iModel;
        }

        protected final PathSelector childSelector;
        
    }

    /**
     * Turns each param node below parameters into one entry keyed by its name attribute with a
     * String array of values.
     */
    protected class UnmodifiableParameterMapLoader implements MapLoader {

        public UnmodifiableParameterMapLoader(final PathSelector p_Selector) {
            childSelector = p_Selector;
        }
        
        @Override
        public Object getKey(final Node p_Node) {
            // Do NOT throw NPE
            final Attributes attributes = iModel.getAttributes(p_Node);
            // A node without attributes yields a null key instead of an exception.
            return attributes != null ? attributes.getValue("name") : null;
        }

        @Override
        public Object getValue(final Node p_Node) {
            // A param with no children contributes its own node value: a value of "x" gives {"x"},
            // and a null or empty value gives EMPTY_ARRAY. A param with children "a" and "b" gives
            // {"a", "b"}, one element per child in list order.
            final List/*Node*/ children = iModel.getChildren(p_Node);
            if (children == null || children.isEmpty()) {
                final String value = p_Node.getNodeValue();
                return value != null && value.length() > 0 ? new String[] { value } : EMPTY_ARRAY;
            }
            else {
                return toArray(children);
            }
        }

        protected String [] toArray(final List/*Node*/ p_List) {
            // The null and size guards return the shared empty array instead of allocating a
            // zero-length one.
            if (p_List == null) {
                return EMPTY_ARRAY;
            }
            final int size = p_List.size();
            if (size <= 0) {
                return EMPTY_ARRAY;
            }
            
            final String [] result = new String[size];
            for (int i = 0; i < size; ++i) {
                // An element is null when that child's node value is null; no filtering is done.
                result[i] = ((Node) p_List.get(i)).getNodeValue();
            }
            
            return result;
        }
        
        @Override
        public List getChildren(final List p_List, final Node p_Root) {
            return childSelector.getNodes(p_List, p_Root, iModel);
        }
        
        @Override
        public Node getRoot() {
            return iRoot;
        }
        
        @Override
        public DocumentModel getModel() {
            return iModel;
        }

        protected final PathSelector childSelector;
        
    }

    protected final ObjectIDMapper idMapper;
    protected final UniqueNameMapper nameMapper;
    protected ResettableMap iMappings;
    private final UnmodifiableMapOnNode iParameterMap;
    /**
     * Shared zero-length result; callers can't change its contents since it has no elements.
     */
    protected static final String [] EMPTY_ARRAY = new String[0];
    
    /**
     * Both are null after dispose until the next reset, so getters used in that window would fail
     * on iModel.
     */
    protected Node iRoot;
    protected DocumentModel iModel;
    
    @Override
    public void dispose() {
        // References to the document are dropped so a pooled instance does not keep the old node
        // and model reachable, and both maps are reset for the same reason.
        iRoot = null;
        iModel = null;
        iParameterMap.reset();
        iMappings.reset();
        super.dispose();
    }

    @Override
    public String toString() {
        // Shows the bound node, or null when the instance is idle in the pool.
        return "SelectionAccessor@" + iRoot;
    }
    
}
