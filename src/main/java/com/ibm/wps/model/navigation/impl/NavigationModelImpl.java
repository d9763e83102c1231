package com.ibm.wps.model.navigation.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.runtime.RuntimeNavigationModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateType;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.AccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.runtime.RuntimeStateModel;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.impl.MenuItemNodeImpl;
import com.ibm.wps.composition.model.impl.NodeFactory;
import com.ibm.wps.composition.model.impl.PortletNodeImpl;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.RuntimeTreePositionLocator;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.filters.ControlFilter;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.PagedResourceIterator;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationInternal;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.state.utils.StateHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.servlet.http.HttpServletRequest;

/**
 * The NavigationModel implementation. This model provides a view
 * of the navigation hierarchy, that is the content nodes themselves,
 * given in the order of the content model, optionally followed by portlet menu nodes.
 */
public class NavigationModelImpl implements RuntimeNavigationModel, RuntimeStateModel, RuntimeLocator,
                                            RuntimeTreePositionLocator, Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NavigationModelImpl.class);

    private final static Boolean CLASS_DEFAULT_STATE = Config.getParameters().getBoolean("navigation.expansion.defaultstate", Boolean.TRUE);

    /** Lazily obtained expansion states accessor factory. */
    private ExpansionStatesAccessorFactory cFactory;

    /** Content Node ID/Portlet Window ID separator for Content/Portlet menu Node IDs. */
    private static final String CN_SEPARATOR = ",";

    /** The content model used by this model */
    private final RuntimeContentModel iContentModel;

    /** The original treeposition locator
     * - figure out the position of a node within its parent. */
    private final RuntimeTreePositionLocator iOriginalPositionLocator;

    /**
     * Show portlet menu nodes only if the model is live and the portlet menu mode is not "DISABLED".
     */
    private final boolean fShowPortletMenus;

    /** Constant values for property {@link #C_PORTLET_MENU_MODE}. */
    private static final int PM_DISABLED = 0;
    private static final int PM_CURRENT_SELECTION = 1;
    private static final int PM_EVERYTHING = 2;

    /**
     * Configuration parameter for determining the portlet menu mode.
     */
    private static final int C_PORTLET_MENU_MODE =
        Config.getParameters().getInteger("navigation.portletmenu.mode", PM_CURRENT_SELECTION);

    /** The Identification module. */
    private static final Identification identification = IdentificationMgr.getIdentification();

    /**
     * Constructor for a navigation model based on a content model and config knobs.
     *
     * @param contentModel The content model that is used to provide the actual
     *            content nodes of this model
     * @param isolation The isolation mode for this model - used to determine whether or not to output portlet menus
     */
    public NavigationModelImpl(RuntimeContentModel contentModel, IsolationMode isolation) {
        iContentModel = contentModel;
        // Portlet menus only appear on a LIVE model, and never when the configured mode is
        // PM_DISABLED.
        fShowPortletMenus = (isolation == IsolationMode.LIVE) && (C_PORTLET_MENU_MODE != PM_DISABLED);
        RuntimeLocator runtimeLocator = iContentModel.getRuntimeLocator();
        // The content locator is only reused when it can report child counts and positions.
        // Otherwise counting and positioning fall back to iterating this model's children.
        if (runtimeLocator instanceof RuntimeTreePositionLocator) {
            iOriginalPositionLocator = (RuntimeTreePositionLocator) runtimeLocator;
        } else {
            iOriginalPositionLocator = null;
        }

    }

    /**
     * @see Model#getChildren(RuntimeContext, Object)
     */
    public Iterator getChildren(RuntimeContext context, Object element) throws ModelException,
                                                               ObjectNotFoundException {
        final Iterator children;

        if( element instanceof Node )
        {
            // Composition nodes only expose children when a runtime context is given. Without one
            // they appear as leaves.
            if(context != null)
                children = ((Node)element).getChildren();
            else
                children = Collections.EMPTY_LIST.iterator();
        }
        else
        {
            Iterator contentChildren =
                iContentModel.getChildren(context, ((NavigationNode) element).getContentNode());

            if (!fShowPortletMenus){
                if (contentChildren instanceof PagedResourceIterator) {
                    children =
                        new PagedResourceIteratorWrapper(this, (PagedResourceIterator) contentChildren);
                }
                else {
                    children = new IteratorWrapper( this, contentChildren);
                }

            }
            else {
                // Portlet menu nodes are appended after the content children. A paged content
                // iterator keeps its paged wrapper so callers can still page through it.
                List portletNodes = getPortletNodes(context, (NavigationNode) element);
                if ((portletNodes != null) && !portletNodes.isEmpty()) {
                    if (contentChildren instanceof PagedResourceIterator) {
                        children =
                            new PagedResourceIteratorWrapper(this, (PagedResourceIterator) contentChildren,
                                                             portletNodes.iterator());
                    }
                    else {
                        children = new IteratorWrapper( this, contentChildren, portletNodes.iterator());
                    }
                } else {
                    if (contentChildren instanceof PagedResourceIterator) {
                        children =
                            new PagedResourceIteratorWrapper(this, (PagedResourceIterator) contentChildren);
                    }
                    else {
                        children = new IteratorWrapper(this, contentChildren);
                    }
                }

            }
        }
        return children;
    }

    /**
     * @see Model#getParent(RuntimeContext, Object)
     */
    public Object getParent(RuntimeContext context, Object element) throws ModelException,
                                                              ObjectNotFoundException {
        if( element instanceof Node )
        {
            // Portlet and menu item nodes keep their own parent reference. Their parent is not
            // looked up through the content model.
            if( element instanceof PortletNodeImpl )
            {
                return ((PortletNodeImpl)element).getParent();
            }
            else if( element instanceof MenuItemNodeImpl )
            {
                return ((MenuItemNodeImpl)element).getParent();
            }

        }

        // The content parent is wrapped, so a null parent stays null.
        return getNavigationNode((ContentNode) iContentModel
            .getParent(context, ((NavigationNode) element).getContentNode()));
    }

    /**
     * @see Model#getRoot(RuntimeContext)
     */
    public Object getRoot(RuntimeContext context) throws ModelException, ObjectNotFoundException {
        return getNavigationNode((ContentNode) iContentModel.getRoot(context));
    }

    /**
     * @see Model#hasChildren(RuntimeContext, Object)
     */
    public boolean hasChildren(RuntimeContext context, Object element) throws ModelException,
                                                                     ObjectNotFoundException {
        boolean hasChildren = false;
        if( element instanceof Node )
        {
            if( context != null )
                hasChildren = ((Node)element).hasChildren();
        }
        else
        {
            NavigationNode node = (NavigationNode) element;
            hasChildren = iContentModel.hasChildren(context, node.getContentNode());
            // Portlet nodes are only built when the content node has no children. If it has
            // content children, they already answer the question.
            if (!hasChildren && fShowPortletMenus) {
                List portletNodes = getPortletNodes(context, node);
                if (portletNodes != null) {
                    hasChildren = !(portletNodes.isEmpty());
                }
            }
        }
        return hasChildren;
    }

    /**
     * @see com.ibm.portal.Model#invalidate()
     */
    public void invalidate() {
        // The wrappers are dropped before the content model is invalidated, so no wrapper keeps
        // pointing at a stale content node.
        clearNavigationNodes();
        iContentModel.invalidate();
    }

    /**
     * @see com.ibm.portal.Model#invalidate(com.ibm.portal.ObjectID, com.ibm.portal.InvalidationType)
     */
    public void invalidate(ObjectID objectID, InvalidationType invalidationType) {
        // Only the wrapper for this ID is dropped; the other cached wrappers stay valid.
        removeNavigationNode(objectID);
        iContentModel.invalidate(objectID, invalidationType);
    }

    /**
     * Returns this model as its own runtime locator.
     */
    public RuntimeLocator getRuntimeLocator() {
        return this;
    }

    /**
     * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
     */
    public Object findByID(RuntimeContext context, ObjectID id) {

        ContentNode node =
            (ContentNode) iContentModel.getRuntimeLocator().findByID(context, id);
        if (node != null) {
            return getNavigationNode(node);
        } else {
            // Content-model lookups miss transient IDs such as portlet menu nodes, so they are
            // found by a depth-first walk from the root. This visits the whole tree in the worst
            // case and builds portlet menus for each node it passes.
            if (identification.isTransient(id)){
                try {
                    return find(context, id, getRoot(context));
                }
                catch (ModelException murder){
                    LOGGER.message(100, "findByID()", ModelMessages.LOGEXCP_0, murder);
                    return null;
                }

            }
            else {
                return null;
            }
        }
    }

    /**
     * @see com.ibm.portal.Locator#findByUniqueName(java.lang.String)
     */
    public Object findByUniqueName(RuntimeContext context, String uniqueName) {
        // A unique name that does not resolve gives null without a lookup.
        ObjectID objectId = IdentificationMgr.getIdentification().resolveUniqueName(uniqueName);
        if (objectId != null) {
            return this.findByID(context, objectId);
        }
        else {
            return null;
        }
    }

    /**
     * @see com.ibm.wps.model.RuntimeTreePositionLocator#getChildrenCount(RuntimeContext, Identifiable)
     */
    public int getChildrenCount(RuntimeContext context, Identifiable parent) throws ModelException {
        // Failures while adding portlet nodes are logged, and the count obtained so far is
        // returned.
        int count = 0;
        if (iOriginalPositionLocator != null) {
            count = iOriginalPositionLocator.getChildrenCount(context, parent);
            // The total is the content child count plus the portlet menu nodes of this parent.
            if (fShowPortletMenus) {
                NavigationNode node = (NavigationNode) findByID(context, parent.getObjectID());
                if (node != null) {
                    try {
                        count += getPortletNodes(context, node).size();
                    } catch (ModelException e) {
                        LOGGER.message(100, "getChildrenCount()", ModelMessages.LOGEXCP_0, e);
                    }
                }
            }
        }
        else {
            try {
                Iterator children =
                    getChildren(context, findByID(context, parent.getObjectID()));
                if( children instanceof PagedIterator )
                {
                    // iterate over all values without getting the model objects
                    PagedIterator iter = (PagedIterator)children;
                    // skip(1) returns how many elements were actually skipped. Counting stops on
                    // the first call that skips nothing, so no model objects are created.
                    while( iter.skip(1) == 1 )
                    {
                        ++count;
                    }
                    // Portlet menu nodes follow the content children and are not reached by skip.
                    while (children.hasNext()) {
                        children.next();
                        ++count;
                    }
                }
                else
                {
                    while (children.hasNext()) {
                        children.next();
                        ++count;
                    }
                }

            } catch (ModelException e) {
                LOGGER.message(100, "getChildrenCount()", ModelMessages.LOGEXCP_0, e);
            }
        }

        return count;
    }

    /**
     * @see com.ibm.wps.model.RuntimeTreePositionLocator#getChildPosition(RuntimeContext, Identifiable, Identifiable)
     */
    public int getChildPosition(RuntimeContext context, Identifiable parent, Identifiable child)
            throws ModelException {

        int position = -1;
        if (iOriginalPositionLocator != null) {
            position = iOriginalPositionLocator.getChildPosition(context, parent, child);
            // A negative result from the content locator means the child is not a content child.
            // It may still be one of this model's portlet menu nodes.
            if (position < 0 ) {
                if(fShowPortletMenus) {
                    // if the object was not found, look for it in our children (i.e. the portlets)
                    NavigationNode node = (NavigationNode) findByID(context, parent.getObjectID());
                    if (node != null) {
                        try {
                            ObjectID id = child.getObjectID();
                            int index = -1;
                            int current = 0;
                            Iterator portletIter = getPortletNodes(context, node).iterator();
                            while (portletIter.hasNext()) {
                                if (id.equals(((Identifiable)portletIter.next()).getObjectID())) {
                                    index = current;
                                    break;
                                }
                                ++current;
                            }
                            // if we found the index of the portlet, translate it to the position within the navi parent
                            if (index != -1) {
                                // A portlet menu node comes after all content children. Its
                                // position is the content child count plus its index among the
                                // portlet nodes. Example: with 3 content children, the second
                                // portlet node (index 1) is at position 4.
                                int offset = iOriginalPositionLocator.getChildrenCount(context, parent);
                                position = offset + index;
                            }
                        } catch (ModelException e) {
                            LOGGER.message(100, "getChildrenCount()", ModelMessages.LOGEXCP_0, e);
                        }
                    }
                }
            }
        } else {
            try {
                ObjectID id = child.getObjectID();
                int index = 0;
                Iterator content = getChildren(context, findByID(context, parent.getObjectID()));

                while (content.hasNext()) {
                    if (id.equals(((Identifiable)content.next()).getObjectID())) {
                        // The index covers content children and portlet menu nodes in iteration
                        // order. A child that is not found leaves the result at -1.
                        return index;
                    }
                    else {
                        ++index;
                    }
                }
            } catch (ModelException e) {
                LOGGER.message(100, "getChildrenCount()", ModelMessages.LOGEXCP_0, e);
            }

        }

        return position;
    }

    /**
     * Finds a given ResourceID in a given subtree
     * @param context The RuntimeContext
     * @param id the ResourceID to look for
     * @param tree the subtree where to search
     * @return the first instance of the node that has the ID
     * @throws ModelException if something goes wrong with the model
     */
    private Object find(RuntimeContext context, ObjectID id, Object tree) throws ModelException {
        if (tree != null){
            // Searches depth-first in pre-order and returns the first node whose ID matches.
            if (tree instanceof Identifiable && id.equals((((Identifiable) tree).getObjectID()))){
                return tree;
            }
            else if (hasChildren(context, tree)){
                Iterator subtrees = getChildren(context, tree);
                Object subtree;
                while (subtrees.hasNext()){
                    subtree = find(context, id, subtrees.next());
                    if (subtree != null) {
                      return subtree;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Retrieves the portlet menu children from the Cache. If they have not yet been created after a request,
     * create them and cache them out for the next calls of this method during this request.
     *
     * @param context The runtime context
     * @param node the parent node
     * @return the list of the new created portlet menu children
     * @throws ModelException on encountered exceptions
     */
    private List getPortletNodes(RuntimeContext context, NavigationNode node) throws ModelException {
        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "getPortletNodes", "Entered method; mode: " + C_PORTLET_MENU_MODE);
        }
        // Without a context or a request in it, an empty immutable list is returned and nothing is
        // cached.
        List portletNodes = Collections.EMPTY_LIST;
        if (context != null) {
            // Obtain the HttpServletRequest
            HttpServletRequest request =
                (HttpServletRequest) context.getValue("com.ibm.wps.engine.internal.request");
            if (request != null) {

                // Check cache (in the request) for existing entry
                ObjectID navnodeId = node.getObjectID();
                // The cache lives in a request attribute. Its entries last only for the current
                // request and are shared by every model instance that handles the same request.
                PortletMenuCache pmc =
                    (PortletMenuCache) request.getAttribute(PortletMenuCache.REQUEST_KEY);
                if (pmc == null) {
                    pmc = new PortletMenuCache();
                    request.setAttribute(PortletMenuCache.REQUEST_KEY, pmc);
                }
                // First try to obtain a given portlet menu node from the cache
                portletNodes = pmc.getPortletMenuChildren(navnodeId);
                // A null result means this node has not been computed in this request. An empty
                // list means it was computed and produced no portlet menus. Nothing is cached when
                // the node is not a page, is not selected, or has no layout model, so those cases
                // are recomputed on every call.
                if (portletNodes == null) {
                    // No cache entry found; need to handle on a full request
                    portletNodes = Collections.EMPTY_LIST;

                    // portlet menus only exist on pages, so the layout model
                    // only has to be accessed for page nodes
                    ContentNode contentNode = node.getContentNode();
                    boolean isPage = false;
                    if (contentNode != null) {
                        // Portlet menus only exist on pages, so a node without a content node is
                        // never treated as a page.
                        isPage = ContentNodeTypeHelper.isPage(contentNode.getContentNodeType());
                    }

                    try {
                        if (LOGGER.isLogging(112)) {
                            LOGGER.text(112, "getPortletNodes",
                                        "Request for node " + node.toString());
                        }

                        boolean createChildren = false;
                        // PM_EVERYTHING builds menus for every page, and PM_CURRENT_SELECTION only
                        // for the selected page. Any other configured value still enables portlet
                        // menus in the constructor, but no children are ever created for it.
                        if (C_PORTLET_MENU_MODE == PM_EVERYTHING) {
                            createChildren = true;
                        } else if (C_PORTLET_MENU_MODE == PM_CURRENT_SELECTION) {
                            if (isPage) {
                                // Check if the node is selected
                                createChildren = isNodeSelected(node, context, request);
                            }
                        }

                        // check selection state and content node type
                        if (createChildren && isPage) {
                            if (LOGGER.isLogging(112)) {
                                LOGGER.text(112, "getPortletNodes",
                                            "Obtaining portlet menus for node " + node.toString());
                            }

                            // Obtain the layout model of the page from the live content model
                            ModelUtil mh = ModelUtil.from(request);
                            // The ModelUtil for the request is switched to LIVE isolation before
                            // the content model is read, so the layout comes from the live content
                            // model.
                            mh.setIsolationMode(IsolationMode.LIVE);

                            LayoutModel layoutModel =
                                mh.getContentModel().getLayoutModel((ContentPage) contentNode);
                            if (layoutModel != null) {
                                // Obtain the controls
                                Iterator controls;
                                Locator locator = layoutModel.getLocator();
                                // Controls are listed directly when the locator supports it.
                                // Otherwise they are gathered by a depth-first pre-order walk of
                                // the layout tree through a control filter.
                                if (locator instanceof ControlLocator){
                                    controls = ((ControlLocator)locator).findAllControls().iterator();
                                }
                                else {
                                    // If the locator cannot list the controls directly,
                                    // collect them by walking the layout tree
                                    TreeModelHelper.Collector collector =
                                        new TreeModelHelper.FilteredCollector(new ControlFilter());
                                    TreeModelHelper.apply(layoutModel, layoutModel.getRoot(), collector,
                                                                       TreeModelHelper.DEPTH_FIRST_PRE_ORDER);
                                    controls = collector.iterator();
                                }

                                portletNodes = new ArrayList();
                                while (controls.hasNext()) {
                                    Object control = controls.next();
                                    // Check if the control is a portlet window
                                    if (control instanceof PortletWindow) {
                                        PortletWindow portletWindow = (PortletWindow) control;
                                        // Check the portlet definition for this portlet
                                        // window - if it can be resolved, and the
                                        // definition is active, then create a node
                                        try {
                                            PortletDefinition portletDefinition =
                                                portletWindow.getPortletDefinition();

                                            // Only windows whose definition resolves and is active
                                            // get a menu node.
                                            if ((portletDefinition != null) && portletDefinition.isActive()) {
                                                // Create the portlet node as a child of the provided navigation node
                                                StringBuffer sb = new StringBuffer(64);
                                                // The portlet node ID is the serialized content node
                                                // ID, then CN_SEPARATOR, then the serialized portlet
                                                // window ID. retrieveContentNodeID reads the part
                                                // before the first CN_SEPARATOR, so this order and
                                                // separator must stay the same on both sides.
                                                identification.serialize(contentNode.getObjectID(), sb, false);
                                                sb.append(CN_SEPARATOR);
                                                identification.serialize(portletWindow.getId(), sb, false);
                                                PortletNodeImpl newNode =
                                                    NodeFactory.getPortletNode(RunData.from(request), sb.toString(), portletWindow,
                                                        node.getObjectID(), node.getObjectID(), contentNode.getObjectID());
                                                // The factory may return null; such windows are left
                                                // out of the menu.
                                                if(newNode != null) {
                                                	newNode.setParent( node );
                                                	portletNodes.add(newNode);
                                                }
                                            }
                                        } catch (ResourceDeletedException rde) {
                                            // Receiving this means that the portlet does not
                                            // exist anymore - we don't care here...
                                        }
                                    }
                                }
                                // Cache the results for this request
                                if ((portletNodes != null) && !portletNodes.isEmpty()) {
                                    pmc.setPortletMenuChildren(navnodeId, portletNodes);
                                } else {
                                    // Did not produce any portlet options - put
                                    // an empty set anyway
                                    pmc.setPortletMenuChildren(navnodeId,
                                                               Collections.EMPTY_LIST);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LOGGER.message(100, "getPortletNodes()", CompositionMessages.PORTLET_NODES_UNEXPECTED_ERROR_1,
                                       new Object[] { e.getMessage() }, e);
                    }
                }
            }
        }

        return portletNodes;
    }

    /**
     * Checks if the node is the selected navigational
     * @param node the navigational node to compare with the selected element
     * @param context the runtime context
     * @param request the request
     * @return true if the node is selected, else false
     * @throws SerializationException some serialization error
     * @throws ObjectNotFoundException obtaining the current selected page
     * @throws ModelException obtaining the current selected page
     */
    private boolean isNodeSelected(NavigationNode node, RuntimeContext context, HttpServletRequest request)
            throws SerializationException, ObjectNotFoundException, ModelException {

        // try to read the current state from the internal state holder passed over the request attributes, then try getting it from the request
        try {
            StateHolder stateHolder = null;
            try {
                stateHolder = getCurrentState(request);
            } catch (StateNotInRequestException exc) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "isNodeSelected", "Catched a StateNotInRequestException.");
                }
            }
            // Without a state holder no selection can be read, so the node counts as not selected.
            if (stateHolder == null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "isNodeSelected", "No state in request, returning null.");
                }
                return false;
            }
            
            // Initialize accessor factory
            SelectionAccessorFactory selectionAccessorFactory =
                StateHelper.getStateManager().getAccessorFactory(
                                                                                            SelectionAccessorFactory.class);
            SelectionAccessor selectionAccessor =
                    selectionAccessorFactory.getSelectionAccessor(stateHolder);
            try {
                ObjectID nodeID = ((Identifiable)node).getObjectID();
                ObjectID currentSelectionID = selectionAccessor.getSelection();
                
                // The selection is either the content node's own ID, or a transient ID whose
                // reference string starts with the content node ID. Any other selection means not
                // selected.
                if (currentSelectionID != null) {
                    // Did we already get the ID of the content node?
                    if (nodeID.equals(currentSelectionID)) {
                        return true;
                    } else if (identification.isTransient(currentSelectionID)) {
                        // Retrieve the content node id from the page object's reference
                        // string. If there is none, the node is not selected
                        ObjectID contentNodeID = retrieveContentNodeID(currentSelectionID);
                        if (contentNodeID != null) {
                            if (contentNodeID.equals(nodeID)) {
                                return true;
                            }
                        }
                    }
                }
            } finally {
                // Disposed in finally so the accessor is released on the early true returns as
                // well.
                selectionAccessor.dispose();
            }
        } catch (StateException se) {
            LOGGER.message(100, "isNodeSelected()", ModelMessages.LOGEXCP_0, se);
        }
        return false;
    }


    /**
     * An iterator that returns navigation nodes for the content node children,
     * followed by the portlet menu nodes.
     */
    protected static class IteratorWrapper implements Iterator {

        private final Iterator iChildren;
        private final Iterator iPortletMenus;
        private NavigationModelImpl iNavigationModel;

        public IteratorWrapper(NavigationModelImpl model,Iterator children) {
            iChildren = children;
            iNavigationModel = model;
            iPortletMenus = null;
        }

        public IteratorWrapper(NavigationModelImpl model,Iterator children, Iterator portletMenus) {
            iChildren = children;
            iNavigationModel = model;
            iPortletMenus = portletMenus;
        }

        /**
         * @see java.util.Iterator#hasNext()
         */
        public boolean hasNext() {
            boolean hasNext = iChildren.hasNext();
            if( !hasNext && iPortletMenus != null ) {
                hasNext = iPortletMenus.hasNext();
            }

            return hasNext;
        }

        /**
         * @see java.util.Iterator#next()
         */
        public Object next() {
            if( iChildren.hasNext() ) {
                // Content children go through getNavigationNode, so the same ObjectID yields the
                // same wrapper instance until it is invalidated.
                return iNavigationModel.getNavigationNode((ContentNode) iChildren.next());
            } else if( iPortletMenus != null && iPortletMenus.hasNext() ) {
                return iPortletMenus.next();
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * @see java.util.Iterator#remove()
         */
        public void remove() {
            throw new UnsupportedOperationException("the iterator is read-only");
        }
    }

    /**
     * A paged iterator that returns navigation nodes for the content node children,
     * followed by the portlet menu nodes.
     */
    protected static class PagedResourceIteratorWrapper implements Iterator, PagedIterator {

        private final PagedResourceIterator iChildren;
        private final Iterator iPortletMenus;
        private NavigationModelImpl iNavigationModel;

        public PagedResourceIteratorWrapper(NavigationModelImpl model,PagedResourceIterator children) {
            iChildren = children;
            iNavigationModel = model;
            iPortletMenus = null;
        }

        public PagedResourceIteratorWrapper(NavigationModelImpl model,PagedResourceIterator children, Iterator portletMenus) {
            iChildren = children;
            iNavigationModel = model;
            iPortletMenus = portletMenus;
        }

        /**
         * @see java.util.Iterator#hasNext()
         */
        public boolean hasNext() {
            boolean hasNext = iChildren.hasNext();
            if( !hasNext && iPortletMenus != null ) {
                hasNext = iPortletMenus.hasNext();
            }

            return hasNext;
        }

        /**
         * @see java.util.Iterator#next()
         */
        public Object next() {
            if( iChildren.hasNext() ) {
                return iNavigationModel.getNavigationNode((ContentNode) iChildren.next());
            } else if( iPortletMenus != null && iPortletMenus.hasNext() ) {
                return iPortletMenus.next();
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * @see java.util.Iterator#remove()
         */
        public void remove() {
            throw new UnsupportedOperationException("the iterator is read-only");
        }

        /**
         * @see PagedIterator#next(Object[] )
         */
        public int next(Object[] objects) {
            int count = 0;
            if( iChildren.hasNext() ) {
                count = iChildren.next(objects);
                // Content items in the page are replaced in place by their navigation nodes. Any
                // free slots are then filled with portlet menu nodes. Example: with an array of 10
                // and 6 content items returned, up to 4 portlet nodes are added and the count
                // becomes 10.
                for (int i=0; i<count; i++) {
                    if (!(objects[i] instanceof NavigationNode))
                        objects[i] = iNavigationModel.getNavigationNode((ContentNode) objects[i]);
                }
                if (iPortletMenus != null) {
                    while( (count < objects.length) && iPortletMenus.hasNext() ) {
                        objects[count++] = iPortletMenus.next();
                    }
                }
            } else if( iPortletMenus != null && iPortletMenus.hasNext() ) {
                while( (count < objects.length) && iPortletMenus.hasNext() ) {
                    objects[count++] = iPortletMenus.next();
                }
            }

            return count;
        }

        public int skip(int amount ) {
            // Skipping only advances the content children. Portlet menu nodes are neither skipped
            // nor included in the returned count.
            return iChildren.skip( amount );
        }
    }

    /** stores all NavigationNodes created by this model: ObjectID -> NavigationNode */
    private Map navigationNodes = null;

    /** Convenience method to wrap a ContentNode in a NavigationNode wrapper.
        Returns the original parameter if it is <CODE>null</CODE>
       or already a NavigationNode.
       @param node the {@link com.ibm.portal.content.ContentNode} to wrap.
       @return a wrapper object if the given <code>node</code> is a ContentNode, the original <code>node</code> otherwise.
    */
    protected NavigationNode getNavigationNode(ContentNode node) {
        // A null node or one that is already a NavigationNode is returned unchanged. The wrapper
        // map is created on first use.
        if (node != null &&
            !(node instanceof NavigationNode)) {
            NavigationNode retval;
            if (navigationNodes != null) {
                retval = (NavigationNode) navigationNodes.get(node.getObjectID());
                if (retval == null) {
                    retval = new NavigationNodeImpl(node);
                    navigationNodes.put(node.getObjectID(), retval);
                }

            }
            else {
                navigationNodes = new HashMap();
                retval = new NavigationNodeImpl(node);
                navigationNodes.put(node.getObjectID(), retval);
            }

            return retval;
        }
        else {
            return (NavigationNode) node;
        }
    }

    private void clearNavigationNodes() {
        navigationNodes = null;
    }

    private void removeNavigationNode(ObjectID id) {
        if( navigationNodes != null ) {
            navigationNodes.remove(id);
            // An emptied map is reset to null, the same state as after clearNavigationNodes.
            if( navigationNodes.isEmpty() ) {
                navigationNodes = null;
            }
        }
    }

    /**
    * Gets the HttpServletRequest from the given RuntimeContext object.
     *
     * @param context The RuntimeContext provided
     * @return A HttpServletRequest object, or null if there is no context or no request in it
     */
    private HttpServletRequest getRequest(RuntimeContext context) {
        HttpServletRequest request = null;
        if (context != null) {
            request =
                (HttpServletRequest) context.getValue("com.ibm.wps.engine.internal.request");
        }
        return request;
    }

    /**
     * Get the expansion states accessor factory
     *
     * @return the expansion states accessor factory
     */
    private ExpansionStatesAccessorFactory getExpansionStatesAccessorFactory() {
        // On failure the factory stays null and the lookup is tried again on the next call.
        if (cFactory == null) {
            try {
                cFactory = StateHelper.getStateManager()
                    .getAccessorFactory(ExpansionStatesAccessorFactory.class);
            }
            catch (AccessorException ae) {
                LOGGER.message(100, "getExpansionStatesAccessorFactory()", ModelMessages.LOGEXCP_0, ae);
            }
            catch (StateManagerException ae) {
                LOGGER.message(100, "getExpansionStatesAccessorFactory()", ModelMessages.LOGEXCP_0, ae);
            }
        }

        return cFactory;
    }

    /**
     * {@inheritDoc}
     */
    public Object getState(RuntimeContext context, Object element, StateType type) {
        Boolean state = null;

        if ( element != null && StateType.EXPANSION.equals(type) ) {
            ObjectID objectID = ((Identifiable)element).getObjectID();
            if (objectID != null) {
                try {
                    // The result starts as the default state and is inverted only when the node's
                    // expansion is toggled in the current state.
                    state = (Boolean) getDefaultState(context, element, type);
                    HttpServletRequest request = getRequest(context);
                    if (request == null) {
                        return state;
                    }
                    ExpansionStatesAccessor accessor =
                        (ExpansionStatesAccessor) request.getAttribute("com.ibm.wps.model.navigation.expansion.accessor");
                    // An accessor passed in through the request attribute is reused and left open.
                    // Only an accessor created here is disposed.
                    boolean createAccessor = accessor == null;

                    // if we don't already have an accessor, get one
                    if (createAccessor) {
                        StateHolder stateHolder = getCurrentState(request);

                        accessor =
                            getExpansionStatesAccessorFactory().getExpansionStatesAccessor(stateHolder);
                    }
                    try {
                        if ( state != null && accessor.isToggled(objectID) ) {
                            state = !state;
                        }
                    } finally {
                        if (createAccessor) {
                            accessor.dispose();
                        }
                    }
                }
                catch ( StateException e ) {
                    // most likely we could not find the current state. Simply return the state determined so far
                    LOGGER.message(100, "getState()", ModelMessages.LOGEXCP_0, e);
                }
            }
        }

        return state;
    }

    /**
     * {@inheritDoc}
     */
    public ListModel getStates(RuntimeContext context, Object element) {
        // Expansion is the only state type this model reports.
        return ListModelHelper.from( Collections.singletonList(StateType.EXPANSION));
    }

    /**
     * {@inheritDoc}
     */
    public Object getDefaultState(RuntimeContext context, Object element, StateType type) {
        Boolean state = null;

        if ( type == StateType.EXPANSION && element instanceof NavigationNode ) {
            if ( element instanceof MetaDataProvider ) {
                // Boolean.valueOf gives true only for "true", ignoring case. Any other metadata
                // value means collapsed.
                Object metaValue = ((MetaDataProvider) element).getMetaData().getValue("com.ibm.portal.DefaultExpansionState");
                if ( metaValue != null ) {
                    state = Boolean.valueOf(metaValue.toString());
                }
            }
            if ( state == null ) {
                // The configured class default applies when the node carries no expansion
                // metadata. It is read once when the class loads and defaults to TRUE.
                state = CLASS_DEFAULT_STATE;
            }
        }

        return state;
    }

    /**
     * {@inheritDoc}
     */
    public boolean supportsType(RuntimeContext context, Object element, StateType type) {
        // Expansion state applies only to navigation nodes. Portlet menu nodes are not supported.
        if ( type == StateType.EXPANSION && element instanceof NavigationNode  ) {
            return true;
        }

        return false;
    }

    /**
     * Helper class used to cache Portlet menus created for a
     * request
     */
    private static class PortletMenuCache {

        public static final String REQUEST_KEY = "wps.NavigationModel.PortletMenuCache";

        private final Map iChildren;

        /**
         * Creates an empty cache: NavigationNode ObjectID -> List of menu children
         */
        public PortletMenuCache() {
            iChildren = new HashMap();
        }

        /**
         * Retrieves the cached list of portlet menu children for the parent node represented by the given objectID.
         *
         * @param navNodeId ObjectID of the parent
         * @return List of portlet menu children if found, null otherwise
         */
        public List getPortletMenuChildren(ObjectID navNodeId) {
            return (List) iChildren.get(navNodeId);
        }

        /**
         * Caches the list of children for a given parent object ID.
         *
         * @param navNodeId ObjectID of the parent
         * @param children the portlet menu children of the parent
         */
        public void setPortletMenuChildren(ObjectID navNodeId, List children) {
            iChildren.put(navNodeId, children);
        }

    }

    /**
     * Extract the requests current state from the request. If the INTERNAL_STATE attribute is set, this holder is
     * returned, otherwise the state is retrieved from the request through the state helper.
     *
     * @param request The servlet request object
     * @return the current state in the dispatch chain.
     * @throws StateException to be handled by the caller.
     */
    protected StateHolder getCurrentState(HttpServletRequest request) throws StateException {
        // A state holder set on INTERNAL_STATE takes precedence over the state recorded in the
        // request.
        StateHolder stateHolder = (StateHolder) request.getAttribute(INTERNAL_STATE);
        if (stateHolder == null) {
            // Fall back to the state held by the request
            stateHolder = StateHelper.getCurrentState(request);
        }
        return stateHolder;
    }

    /**
     * Retrieve the id of the content node from the object id of the selected page.
     *
     * @param pageID the objectID of the page
     * @return The the objectID of the selected navnode or null if something went wrong.
     * @throws SerializationException if the content node id cannot be deserialized
     */
    protected ObjectID retrieveContentNodeID(ObjectID pageID) throws SerializationException {
        String pageRefrenceString = ((IdentificationInternal) identification).getReferenceString(pageID);
        // There must be a non-empty part before the first CN_SEPARATOR. A reference string of the
        // form A,B yields A deserialized, and anything else yields null.
        if (pageRefrenceString != null && pageRefrenceString.length() > 1) {
            int pos = pageRefrenceString.indexOf(CN_SEPARATOR);
            if (pos > 0) {
                String contenNodeObjectIDString = pageRefrenceString.substring(0, pos);
                if (contenNodeObjectIDString != null) {
                    return identification.deserialize(contenNodeObjectIDString, 0);
                }
            }
        }
        return null;
    }

}
