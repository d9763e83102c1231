package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.MapController;
import com.ibm.wps.state.accessors.collections.MapControllerUtil;
import com.ibm.wps.state.accessors.collections.MapOnNode;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.util.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Writable variant of the shared state accessor. Every write goes through the document controller
 * and ends with resolve(), so later reads through root see the change.
 */
public class SharedStateAccessorControllerImpl
extends SharedStateAccessorImpl
implements SharedStateAccessorController
{
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "PortletAccessorController@" + this.root;
    }
    /**
     * Modifiable map access over shared parameters. 
     */
    protected class ModifiableLoader
    extends UnmodifiableLoader
    implements MapController
    {
        /**
         * Creator for the parent of newly created nodes. 
         */
        protected PathCreator iParentCreator;
        /**
         * @param childSelector selects the parameter nodes
         * @param parentCreator creator for the parent of new nodes
         */
        public ModifiableLoader(final PathSelector childSelector, final PathCreator parentCreator) {
            super(childSelector);
            this.iParentCreator = parentCreator;
        }
        /**
         * {@inheritDoc}
         */
        public void add(final Map map) {
            MapControllerUtil.add(map, this);
        }
        /**
         * {@inheritDoc}
         */
        public void add(final Object key, final Object value) {
            // The trace check is repeated at exit because the logging level may be switched while
            // the method runs.
            if (LOGGER.isLogging(112)) {
                LOGGER.entry(112, "add()", new Object[] { key, value });
            }
            // The key must be a QName and the value a String[]; any other type fails with a
            // ClassCastException.
            final DocumentController controller = SharedStateAccessorControllerImpl.this.controller;
            final Node parent = SharedStateAccessorControllerImpl.this.root;
            // The new parameter is fully built, with attributes and value children, before it is
            // inserted. Then the document only ever holds complete parameters.
            Node parameterNode = controller.create("", "shared-parameter");
                        
            QName qname = (QName) key;
            parameterNode = controller.addAttribute(parameterNode, "nsuri", qname.getNamespaceURI());
            parameterNode = controller.addAttribute(parameterNode, "localpart", qname.getLocalPart());
                        
            SharedStateAccessorControllerImpl.this.addValues(parameterNode, (String[]) value);
            // A null 'before' appends the parameter after the existing children of root.
            controller.insert(parameterNode, null, parent);
            SharedStateAccessorControllerImpl.this.resolve();
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, "add()");
            }
        }
        /**
         * {@inheritDoc}
         */
        public DocumentController getController() {
            return SharedStateAccessorControllerImpl.this.controller;
        }
        /**
         * {@inheritDoc}
         */
        public void remove(final Map map) {
            MapControllerUtil.remove(map, this);
        }
        /**
         * {@inheritDoc}
         */
        public void remove(final Object key, final Object value) {
            // Only the key is used; the value argument is ignored, so the whole parameter is
            // removed whatever values it holds.
            final Node node = SharedStateAccessorControllerImpl.this.getParameter((QName) key);
            SharedStateAccessorControllerImpl.this.controller.remove(node);
            SharedStateAccessorControllerImpl.this.resolve();
        }
        /**
         * {@inheritDoc}
         */
        public void update(final Map map) {
            MapControllerUtil.update(map, this);
        }
        /**
         * {@inheritDoc}
         */
        public void update(final Object key, final Object value) {
            final Node node = SharedStateAccessorControllerImpl.this.getParameter((QName)key);
            // Existing value nodes are reused where they match, rather than the parameter being
            // replaced.
            SharedStateAccessorControllerImpl.this.syncValues(SharedStateAccessorControllerImpl.this.model.getChildren(node), node, (String[]) value);
            SharedStateAccessorControllerImpl.this.resolve();
        }
    }
    /**
     * This class's logger. 
     */
    final private static Logger LOGGER = LogManager.getLogManager().getLogger(SharedStateAccessorControllerImpl.class);
    /**
     * The document controller for this document. 
     */
    protected DocumentController controller;
    /**
     * Modifiable map over the shared parameters. 
     */
    private final MapOnNode parameterMap;
    /**
     * Selects parameters for the <code>root</code> of the shared state. 
     *
     */
    protected final PathSelector paramSelector;
    /**
     * @param sharedStatesSelector selects the parameter nodes of the map
     * @param sharedParametersSelector selects shared parameters from the root
     * @param paramSelector selects a single parameter by name
     * @param parametersCreator creator for the parent of new parameter nodes
     * @param modelPool the object pool
     */
    public SharedStateAccessorControllerImpl(final PathSelector sharedStatesSelector
                                    , final PathSelector sharedParametersSelector
                                    , final PathSelector paramSelector
                                    , final PathCreator parametersCreator
                                    , final ObjectPool modelPool) {
        super(sharedStatesSelector, sharedParametersSelector, modelPool);
        // This map shadows the superclass's unmodifiable one and is the map returned by
        // getParameters here. Both maps are built on the same child selector.
        this.parameterMap = new MapOnNode(new ModifiableLoader(sharedStatesSelector, parametersCreator), SharedStateAccessorImpl.MAP_FACTORY);
        this.paramSelector = paramSelector;
    }
    /**
     * Adds <code>value</code> into a new 'value' node. 
     * @param node the parent of the new value node.
     * @param before the value node will be inserted before this node.
     * @param value value to insert.
     * @return the result of the insertion.
     */
    protected Node addValue(Node node, final Node before, final String value) {
        final DocumentController controller = this.controller;
        Node value_node = 
            controller.create("" //$NON-NLS-1$
                , "value");
        // insert 'value'
        value_node = controller.setValue(value_node, value);
        return controller.insert(value_node, before, node);
    }
    /**
     * Appends a 'value' node for each of the given values.
     * @param node the parent of the new value nodes
     * @param value the values to add
     */
    protected void addValues(Node node, final String[] value) {
        // The values must not be null; an empty array adds no value nodes.
        for (int i = 0; i < value.length; i++) {
            this.addValue(node, null, value[i]);
        }
    }
    /**
     * Disposes this accessor and resets the parameter map. 
     */
    public void dispose() {
        super.dispose();
        // super.dispose() resets the superclass's map, and this line resets the modifiable one.
        this.parameterMap.reset();
    }
    /**
     * Get a parameter node with names specified by <code>name</code>. 
     * @param name identifies the parameter to retrieve.
     * @return the parameter node.
     */
    protected Node getParameter(final QName name) {
        // The substitutes are stored on the shared selector, so these two calls and getNode must
        // run as one unit. Concurrent lookups on the same instance would overwrite each other's
        // substitutes.
        this.paramSelector.setSubstitute("nsuri", name.getNamespaceURI());
        this.paramSelector.setSubstitute("localpart", name.getLocalPart());
        return this.paramSelector.getNode(this.root, this.controller);
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.state.accessors.portlet.SharedStateAccessor#getParameters()
     */
    public Map<QName, String[]> getParameters() {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "getParameters()"); //$NON-NLS-1$
            // The map is only formatted for the trace when level 112 is enabled.
            LOGGER.exit(112, "getParameters()", StringUtils.printParameters(this.parameterMap)); //$NON-NLS-1$
        }
        return this.parameterMap;
    }
    /**
     * Resets this accessor to the given root node and document controller.
     */
    public void reset(
        final Node root,
        final DocumentController controller
        ) {
        // super.reset stores root and resets the superclass map. The controller is stored before
        // this map is reset, so reloads see the new document.
        super.reset(root, controller);
        this.controller = controller;
        this.parameterMap.reset();
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.state.accessors.portlet.SharedStateAccessor#reset(com.ibm.portal.state.dom.Node, com.ibm.portal.state.dom.DocumentModel)
     */
    public void reset(final Node node, final DocumentModel model) {
        // Writes need a DocumentController, so the model-only reset is refused.
        throw new UnsupportedOperationException();
    }
    /**
     * Resolves any changes caused to make changes visible. 
     */
    protected void resolve() {
        // The controller returns the resolved root, and it must replace the field. Lookups such as
        // getParameter and the map loader start from this.root.
        this.root = this.controller.resolve(this.root);
    }
    /**
     * @param source
     * @param target
     * @return whether the two values differ
     */
    protected boolean encodeStateChange(final String source, final String target) {
        // source must not be null. For example, "a" and "a" give false, and "a" and "b" give true.
        return !source.equals(target);
    }
    /**
     * {@inheritDoc}
     */
    protected Node setValue(final Node node, final String value, final DocumentController controller) {
        return controller.setValue(node, value);
    }
    /**
     * Brings the value children of a parameter in line with the given values.
     * @param valueChildren the current value nodes
     * @param containerNode the parameter node
     * @param value the new values
     */
    protected void syncValues(final List valueChildren
                            , Node containerNode
                            , final String[] value) {
        // With no existing value nodes every target value is appended in order.
        if (valueChildren == null || valueChildren.isEmpty()) {
            // no children, just add the values
            this.addValues(containerNode, value);
        } else {
            final DocumentController controller = this.controller;
            Node value_prev = containerNode;
            // The scratch buffer holds a snapshot of the children, so the iteration does not
            // depend on valueChildren while nodes are inserted or removed. Because the buffer
            // belongs to the instance, this method is not reentrant.
            this.buffer.clear();
            this.buffer.addAll(valueChildren);
            Iterator value_map = this.buffer.iterator();
            // The list is non-empty here, so next() always returns an element.
            Node value_node = (Node) value_map.next();
            
            // A matching target consumes the current existing node, and a different target inserts
            // a new node in front of it. For example, existing [a, b] and targets [a, c] give: a
            // matches, c is inserted before b, and b is removed afterwards, leaving [a, c].
            for (int count = 0; count < value.length; count++) {
                final String target = value[count]; 
                if (this.equals(value_node, target)) { // both target and value are null or equal
                    if (value_map.hasNext()) {
                        value_node = (Node) value_map.next();
                    } else {
                        // no more existing nodes
                        value_node = null;
                    }
                } else {
                    // value differs: insert a new node before the current one
                    value_prev = this.addValue(value_prev, value_node, target);
                }
            }
            // The current node and everything after it were not matched by any target, so they are
            // dropped.
            if (value_node != null) {
                // remove all existing nodes not consumed
                controller.remove(value_node);
                while (value_map.hasNext()) {
                    controller.remove((Node) value_map.next());
                }
            }
        }
    }

    /**
     * A null node counts as a null value. A null target after the existing nodes are used up
     * therefore matches, and no node is added for it.
     */
    private boolean equals(final Node _pNode, final String _pValue) {
        String _oldString = null;
        
        if (_pNode != null) {
            _oldString = _pNode.getNodeValue();
        }
        return (_oldString == _pValue) ||
            ((_oldString != null) && _oldString.equals(_pValue));
    }
}
