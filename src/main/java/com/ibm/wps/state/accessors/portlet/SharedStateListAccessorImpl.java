package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.portlet.SharedStateListAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.collections.SetLoader;
import com.ibm.wps.state.accessors.collections.UnmodifiableSetOnNode;
import com.ibm.wps.state.dom.PathSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Provides access to the list of shared state identifiers.
 */
public class SharedStateListAccessorImpl
extends AccessorBase
implements SharedStateListAccessor, Constants
{
    /**
     * Loader for set over shared state nodes
     */
    protected class UnmodifiableSharedStateLoader
    implements SetLoader
    {
        /**
         * Selects the shared state nodes. 
         */
        final protected PathSelector sharedStateSelector;
        /**
         * @param childSelector
         */
        public UnmodifiableSharedStateLoader(final PathSelector childSelector) {
            this.sharedStateSelector = childSelector;
        }
        /**
         * {@inheritDoc}
         */
        public List getChildren(final List list, final Node node) {
            // The selected nodes become the elements of the set, each one reduced to its 'id' by
            // getValue.
            return this.sharedStateSelector.getNodes(list, node, SharedStateListAccessorImpl.this.model);
        }
        /**
         * {@inheritDoc}
         */
        public DocumentModel getModel() {
            return SharedStateListAccessorImpl.this.model;
        }
        /**
         * {@inheritDoc}
         */
        public Node getRoot() {
            return SharedStateListAccessorImpl.this.root;
        }
        /**
         * {@inheritDoc}
         */
        public Object getValue(final Node node) {
            // Unlike the parameter key lookup, there is no null check here, so every selected
            // shared state node must have attributes.
            return SharedStateListAccessorImpl.this.model.getAttributes(node).getValue("id");
        }
    }
    final protected List buffer = new ArrayList();
    /**
     * The provider of access to the persistency. 
     */
    protected DocumentModel model;
    /**
     * Unmodifiable set of the shared state identifiers. 
     */
    private final UnmodifiableSetOnNode sharedStateList;
    /**
     * The root node of the current shared state. 
     */
    protected Node root;
    /**
     * @param sharedStateSelector selects the shared state nodes
     * @param modelPool the object pool
     */
    public SharedStateListAccessorImpl(
            final PathSelector sharedStateSelector,
            final ObjectPool modelPool) {
        super(modelPool);
        // The set is a read-only view over the 'id' attributes of the selected nodes, read through
        // the current model and root.
        this.sharedStateList = new UnmodifiableSetOnNode(new UnmodifiableSharedStateLoader(sharedStateSelector));
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.state.accessors.portlet.SharedStateListAccessor#getSharedStateIDs()
     */
    public Set<String> getSharedStateIDs() {
        // The same set instance is always returned, and its content follows the last reset.
        return this.sharedStateList;
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.state.accessors.portlet.SharedStateListAccessor#reset(com.ibm.portal.state.dom.Node, com.ibm.portal.state.dom.DocumentModel)
     */
    public void reset(final Node root, final DocumentModel model) {
        // root and model are set before the set is reset, so reloaded identifiers come from the
        // new document.
        this.root = root;
        this.model = model;
        this.sharedStateList.reset();
    }
}
