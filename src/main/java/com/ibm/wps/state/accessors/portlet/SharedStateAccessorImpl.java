/*
 * Presents one shared portlet state, held as a tree of document nodes, as a read-only map from
 * QName keys to String array values. The inner loader turns each selected parameter node into a
 * key from its "nsuri" and "localpart" attributes, and into a value from its child nodes or its
 * own value. The loader reads root and model from the enclosing accessor each time, so reset must
 * supply both before getParameters or getIdentifier is used. Both reset and dispose also reset the
 * map, and map values are compared with an array-equality predicate.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.collections.MapLoader;
import com.ibm.wps.state.accessors.collections.UnmodifiableMapOnNode;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.utils.collections.ArrayEqualsPredicate;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.utilities.collections.EqualsPredicate;
import com.ibm.wps.state.utils.collections.MapFactoryValuePredicate;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Provides access to shared portlet state. Contained map
 * is unmodifiable.
 */
public class SharedStateAccessorImpl
extends AccessorBase
implements SharedStateAccessor, Constants
{
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "SharedStateAccessor@" + this.root;
    }
    /**
     * Loader for map over parameter nodes
     */
    protected class UnmodifiableLoader
    implements MapLoader
    {
        /**
         * Select children of parameters. 
         */
        protected final PathSelector childSelector;
        /**
         * @param childSelector
         */
        public UnmodifiableLoader(final PathSelector childSelector) {
            this.childSelector = childSelector;
        }
        /**
         * {@inheritDoc}
         */
        public List getChildren(final List list, final Node node) {
            // Runs the selector against the model current at call time, so a later reset changes
            // what is returned; the list argument is passed straight to the selector.
            return this.childSelector.getNodes(list, node, SharedStateAccessorImpl.this.model);
        }
        /**
         * {@inheritDoc}
         */
        public Object getKey(final Node node) {
            // A node without attributes gives a null key; otherwise a missing "nsuri" becomes the
            // empty namespace, while a missing "localpart" makes the QName constructor throw
            // IllegalArgumentException.
            final Attributes attributes = SharedStateAccessorImpl.this.model.getAttributes(node);
            if (attributes != null) {
                final String namespace_uri = attributes.getValue("nsuri");
                final String local_part = attributes.getValue("localpart");
                return new QName(namespace_uri, local_part);
            }
            return null;
        }
        /**
         * {@inheritDoc}
         */
        public DocumentModel getModel() {
            return SharedStateAccessorImpl.this.model;
        }
        /**
         * {@inheritDoc}
         */
        public Node getRoot() {
            return SharedStateAccessorImpl.this.root;
        }
        /**
         * {@inheritDoc}
         */
        public Object getValue(final Node node) {
            // A node with no children is read as a single value: value "a" gives {"a"}, while a
            // null or empty value gives the shared EMPTY_ARRAY. A node with children gives one
            // entry per child, in list order.
            List children = SharedStateAccessorImpl.this.model.getChildren(node);
            if (children == null || children.isEmpty()) {
                final String value = node.getNodeValue();
                if (value != null && value.length() > 0) {
                    return new String[] { value };
                } else {
                    return SharedStateAccessorImpl.EMPTY_ARRAY;
                }
            } else {
                return this.toArray(children);
            }
        }
        /**
         * @param children
         * @return the node values of the children
         */
        protected String[] toArray(final List children) {
            // A null or empty list gives the shared EMPTY_ARRAY instead of a new array; entries
            // may be null when a child has no node value.
            if (children == null) {
                return SharedStateAccessorImpl.EMPTY_ARRAY;
            } else { 
                final int size = children.size();
                if (size > 0) {
                    String[] array = new String[size];
                    for (int i = 0; i < size; i++) {
                        array[i] = ((Node) children.get(i)).getNodeValue();
                    }
                    return array;
                } 
            }
            // Reached only when the list is empty.
            return SharedStateAccessorImpl.EMPTY_ARRAY;
        }
    }
    /**
     * This class's logger. 
     */
    final private static Logger cLogger = LogManager.getLogManager().getLogger(SharedStateAccessorImpl.class);
    /**
     * Predicate for values. 
     */
    final protected static EqualsPredicate PREDICATE = ArrayEqualsPredicate.SINGLETON;
    /**
     * Map factory for map retrieved. 
     */
    final protected static Collections.MapFactory MAP_FACTORY = new MapFactoryValuePredicate(PREDICATE);
    /**
     * Singleton empty array. 
     */
    final protected static String[] EMPTY_ARRAY = new String[0];
    /**
     * Scratch list used when synchronizing values. 
     */
    final protected List buffer = Collections.newList();
    /**
     * The provider of access to the persistency. 
     */
    protected DocumentModel model;
    /**
     * Unmodifiable map over the shared parameters. 
     */
    private final UnmodifiableMapOnNode parameterMap;
    /**
     * Loader backing the parameter map. 
     */
    protected final UnmodifiableLoader loader;
    /**
     * The root node of the current shared state. 
     */
    protected Node root;
    /**
     * Selects shared parameters from <code>root</code>. 
     */
    protected final PathSelector sharedParametersSelector;
    /**
     * @param childSelector selects the parameter nodes of the map
     * @param sharedParametersSelector selects shared parameters from the root
     * @param modelPool the object pool
     */
    public SharedStateAccessorImpl(final PathSelector childSelector, final PathSelector sharedParametersSelector, final ObjectPool modelPool) {
        // The loader and map are built once and reused across resets, since they read root and
        // model through this accessor.
        super(modelPool);
        this.loader = new UnmodifiableLoader(childSelector);
        this.parameterMap = new UnmodifiableMapOnNode(this.loader, MAP_FACTORY);
        this.sharedParametersSelector = sharedParametersSelector;
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.state.accessors.portlet.SharedStateAccessor#dispose()
     */
    public void dispose() {
        super.dispose();
        this.parameterMap.reset();
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.state.accessors.NamedAccessor#getIdentifier()
     */
    public String getIdentifier() {
        boolean _debug = cLogger.isLogging(112);
        
        if (_debug) {
            cLogger.entry(112, "getIdentifier()");
        }
        // Reads the "id" attribute of the root; if getAttributes returned null here, the call
        // would throw NullPointerException.
        String _identifier = this.model.getAttributes(this.root).getValue("id");
        if (_debug) {
            cLogger.exit(112, "getIdentifier()");
        }
        return _identifier;
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.state.accessors.portlet.SharedStateAccessor#getParameters()
     */
    public Map<QName, String[]> getParameters() {
        // Entry and exit are logged together because nothing happens between them but returning
        // the field.
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getParameters()"); //$NON-NLS-1$
            cLogger.exit(112, "getParameters()", this.parameterMap);
        }
        return this.parameterMap;
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.state.accessors.portlet.SharedStateAccessor#reset(com.ibm.portal.state.dom.Node, com.ibm.portal.state.dom.DocumentModel)
     */
    public void reset(final Node root, final DocumentModel model) {
        // Model and root are assigned before the map is reset, so the map sees the new state
        // whenever it next reads through the loader.
        this.model = model;
        this.root = root;
        this.parameterMap.reset();
    }
}
