package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.collections.CollectionLoader;
import com.ibm.wps.state.accessors.collections.UnmodifiableCollectionOnNode;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.dom.PathSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * Document model's accessor for list of portlets on one container including maximized portlet .
 *
 */
public class PortletListAccessorImpl extends AccessorBase implements PortletListAccessor, Constants {

    /**
     * Loader of portlets in the list. Each selected portlet node is mapped to the object ID
     * given by its "id" attribute; nodes with an invalid ID yield null.
     *
     * @see com.ibm.wps.state.accessors.collections.CollectionLoader
     */
    protected class UnmodifiablePortletLoader implements CollectionLoader {

        /** Object ID mapper. */
        protected final ObjectIDMapper idMapper;

        /** Path selector. */
        protected final PathSelector portletSelector;

        /**
         * Constructor.
         *
         * @param portletSelector Path selector to get portlet nodes from.
         * @param idMapper        Object ID mapper.
         */
        public UnmodifiablePortletLoader(PathSelector portletSelector, ObjectIDMapper idMapper) {
            this.portletSelector = portletSelector;
            this.idMapper = idMapper;
        }

        /**
         * @see com.ibm.wps.state.accessors.collections.CollectionLoader#getChildren(java.util.List,
         *      com.ibm.portal.state.dom.Node)
         */
        public List getChildren(List buffer, Node node) {
            // The selector puts the portlet nodes it picks under node into the supplied buffer.
            return portletSelector.getNodes(buffer, node, model);
        }

        /**
         * @see com.ibm.wps.state.accessors.collections.CollectionLoader#getModel()
         */
        public DocumentModel getModel() {
            return model;
        }

        /**
         * @see com.ibm.wps.state.accessors.collections.CollectionLoader#getRoot()
         */
        public Node getRoot() {
            return root;
        }

        /**
         * @see com.ibm.wps.state.accessors.collections.CollectionLoader#getValue(com.ibm.portal.state.dom.Node)
         */
        public Object getValue(Node node) {
            try {
                return idMapper.get(model.getAttributes(node).getValue("id"));
            } catch (InvalidStringRepresentationException e) {
                return null;
            }
        }
    }

    /**
     * Loader of maximized portlets. Each selected window state node is mapped to the object ID
     * given by the "id" attribute of its parent portlet node; an invalid ID yields null.
     *
     * @see CollectionLoader
     */
    protected class UnmodifiableMaximizedPortletLoader implements CollectionLoader {

        /** Object ID mapper. */
        protected final ObjectIDMapper idMapper;

        /** Path selector. */
        protected final PathSelector maximizedPortletSelector;

        /**
         * Constructor.
         *
         * @param maximizedportletSelector Path selector to get maximized portlet nodes from.
         * @param idMapper        Object ID mapper.
         */
        public UnmodifiableMaximizedPortletLoader(PathSelector maximizedportletSelector, ObjectIDMapper idMapper) {
            this.maximizedPortletSelector = maximizedportletSelector;
            this.idMapper = idMapper;
        }

        /**
         * @see CollectionLoader#getChildren(java.util.List, com.ibm.portal.state.dom.Node)
         */
        public List getChildren(List buffer, Node node) {
            return maximizedPortletSelector.getNodes(buffer, node, model);
        }

        /**
         * @see CollectionLoader#getModel()
         */
        public DocumentModel getModel() {
            return model;
        }

        /**
         * @see CollectionLoader#getRoot()
         */
        public Node getRoot() {
            return root;
        }

        /**
         * @see CollectionLoader#getValue(Node)
         */
        public Object getValue(Node node) {
            try {
                Node parent = model.getParent(node);
                return idMapper.get(model.getAttributes(parent).getValue("id"));
            } catch (InvalidStringRepresentationException e) {
                return null;
            }
        }
    }

    /** Get a logger for this class. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletListAccessorImpl.class);

    /** Document model. */
    protected DocumentModel model;

    /** Collection loaded "on the fly" with portlet instances. */
    private final UnmodifiableCollectionOnNode portletList;

    /** Collection loaded "on the fly" with maximized portlet instances. */
    private final UnmodifiableCollectionOnNode maximizedPortletList;

    /** Root node of the portlet list. */
    protected Node root;

    /** Path selector for window state. */
    protected final PathSelector iWindowStateSelector;

    /** Path selector for portlet mode. */
    protected final PathSelector iPortletModeSelector;

    /** Window state mapper. */
    protected final WindowStateMapper stateMapper;

    /** Portlet mode mapper. */
    protected final PortletModeMapper modeMapper;

    /** Object ID mapper. */
    protected final ObjectIDMapper idMapper;

    /** Buffer for path selector results. */
    protected final List buffer = new ArrayList();

    /**
     * Constructor.
     *
     * @param idMapper                  ObjectIDMapper used to map the ids of the contained objects to ObjectIDs.
     * @param stateMapper               WindowStateMapper used to map the window states of the contained objects.
     * @param modeMapper                PortletModeMapper used to map the portlet modes of the contained objects.
     * @param portletSelector           Path selector to get all portlets from.
     * @param iWindowStateSelector      Path selector to get the window state of the object node.
     * @param iPortletModeSelector      Path Selector to get the portlet mode of the object node.
     * @param pool                      Accessor object pool.
     */
    public PortletListAccessorImpl(ObjectIDMapper idMapper, WindowStateMapper stateMapper, PortletModeMapper modeMapper,
                                   PathSelector portletSelector, PathSelector iWindowStateSelector,
                                   PathSelector iPortletModeSelector, ObjectPool pool) {
        super(pool);
        // Both loaders share idMapper. The maximized loader is built on the window state selector,
        // so its nodes are state nodes and its getValue reads the id from each node's parent.
        portletList = new UnmodifiableCollectionOnNode(new UnmodifiablePortletLoader(portletSelector, idMapper));
        maximizedPortletList = new UnmodifiableCollectionOnNode(new UnmodifiableMaximizedPortletLoader(iWindowStateSelector, idMapper));
        this.iWindowStateSelector = iWindowStateSelector;
        this.iPortletModeSelector = iPortletModeSelector;
        this.idMapper = idMapper;
        this.stateMapper = stateMapper;
        this.modeMapper = modeMapper;
    }

    /**
     * @see com.ibm.portal.state.accessors.portlet.PortletListAccessor#getPortlets()
     */
    public Collection getPortlets() {
        // Every call returns the same collection instance, and its contents follow the node bound
        // by the last reset.
        return portletList;
    }

    /**
     * Binds this accessor to a node of a document model and clears the cached portlet list.
     *
     * @param node     Root node of the portlet list.
     * @param domModel Document model.
     */
    public void reset(Node node, DocumentModel domModel) {
        // Root and model are set before the list is cleared, so the next load reads from the new
        // binding.
        this.root = node;
        this.model = domModel;
        portletList.reset();
    }

    /**
     * Returns the object IDs of all portlets in the given window state.
     *
     * @param windowState Window state to search for.
     * @return Collection of object IDs.
     */
    public Collection getPortlets(WindowState windowState) {
        // Each call builds a new modifiable list, unlike the shared collection that getPortlets()
        // returns.
        Collection result = new ArrayList();
        // State nodes hold the string form of a window state, so the requested WindowState is
        // mapped once before the loop and matched with String.equals.
        String searchState = stateMapper.get(windowState);
        // The selector fills the shared buffer, so clearing it first drops nodes left from an
        // earlier call.
        buffer.clear();
        List windowStateNodes = iWindowStateSelector.getNodes(buffer, root, model);
        for (int i = 0, imax = windowStateNodes.size(); i < imax; i++) {
            Node stateNode = (Node) windowStateNodes.get(i);
            if (stateNode.getNodeValue().equals(searchState)) {
                // The state node sits under the portlet element, and that element's "id" attribute
                // names the portlet.
                Node parent = model.getParent(stateNode);
                String sObjectId = model.getAttributes(parent).getValue("id");
                // A portlet without an id is skipped, and an id the mapper rejects is reported and
                // skipped. The result can therefore hold fewer entries than there are matching
                // nodes.
                if (sObjectId != null)
                    try {
                        result.add(idMapper.get(sObjectId));
                    } catch (InvalidStringRepresentationException e) {
                        e.printStackTrace();
                    }
            }
        }
        return result;
    }

    /**
     * Returns the object IDs of all portlets in the given portlet mode.
     *
     * @param portletMode Portlet mode to search for.
     * @return Collection of object IDs.
     */
    public Collection getPortlets(PortletMode portletMode) {
        Collection result = new ArrayList();
        // This is the same matching as the window state search, done on the portlet mode string.
        String searchState = modeMapper.get(portletMode);
        // The selector fills the same shared buffer, so clearing it drops nodes from any earlier
        // search.
        buffer.clear();
        List portletModeNodes = iPortletModeSelector.getNodes(buffer, root, model);
        for (int i = 0, imax = portletModeNodes.size(); i < imax; i++) {
            Node modeNode = (Node) portletModeNodes.get(i);
            if (modeNode.getNodeValue().equals(searchState)) {
                Node parent = model.getParent(modeNode);
                // The mode node's parent is the portlet element, and its "id" attribute gives the
                // object ID.
                String sObjectId = model.getAttributes(parent).getValue("id");
                // Portlets without an id or with an id the mapper rejects are left out of the
                // result.
                if (sObjectId != null)
                    try {
                        result.add(idMapper.get(sObjectId));
                    } catch (InvalidStringRepresentationException e) {
                        e.printStackTrace();
                    }
            }
        }
        return result;
    }
}
