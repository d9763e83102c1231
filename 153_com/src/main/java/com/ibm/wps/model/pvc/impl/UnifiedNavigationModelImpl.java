/*
 * Presents a navigation tree in which each page node gets extra leaf children, one per portlet
 * found in that page's layout. Tree, locator and state calls go to the wrapped navigation model,
 * and hasChildren and getChildren add portlets found through the content model's layout. Results
 * are kept per navigation node ID in two maps: a TRUE/FALSE "has portlets" status and the built
 * list of portlet nodes. hasChildren fills only the status, while getChildren also builds and
 * stores the list. invalidate empties both maps, so any model change forces a new layout search on
 * the next call.
 */
package com.ibm.wps.model.pvc.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.model.pvc.PortletNavigationNode;
import com.ibm.wps.model.pvc.UnifiedNavigationModelHelper;
import com.ibm.wps.model.pvc.impl.locate.PortletFinder;
import com.ibm.wps.model.pvc.impl.locate.PortletLocatorFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 *
 * A NavigationModel which mixes a NavigationModel implementation with portlets into a navigation
 * tree structure based on navigation nodes. The child nodes of a node will be a merge of its children
 * of the standard navigation model and the portlets on the page
 *
 * <p>This class is not thread safe.
 *
 */
public class UnifiedNavigationModelImpl implements NavigationModel, LocatorProvider, StateModel, Locator {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    
    /** a logger for this class */
    private static final Logger LOG = LogManager.getLogManager().getLogger(UnifiedNavigationModelImpl.class);

    /**
     * Source of the standard tree: root, parents, children and ID or unique-name lookups.
     */
    private final NavigationModel navigationDelegate;

    /**
     * Either the navigation delegate itself or the throwing StateModelDummy, fixed at
     * construction.
     */
    private final StateModel stateModel;

    /** the ContentModel that is used to look for the portlets on the page */
    private final ContentModel contentDelegate;
    
    /**
     * Navigation node ObjectID to the ArrayList of PortletNavigationNodes built for its page; only
     * filled by getPortlets.
     */
    private final HashMap portletMap = new HashMap();

    /**
     * Navigation node ObjectID to Boolean: TRUE means portlets were found, FALSE means the search
     * found none, and no entry means no search yet.
     */
    private final HashMap portletCheckStatus = new HashMap();

    /**
     * constructor method
     * @param navigationDelegate the NavigationModel to wrap
     * @param contentDelegate the ContentModel to use for look later for portlets on pages
     */
    public UnifiedNavigationModelImpl(NavigationModel navigationDelegate, ContentModel contentDelegate) {
        if (LOG.isLogging(111))
            LOG.entry(111, "UnifiedNavigationModelImpl(...)");
        
        this.navigationDelegate = navigationDelegate;
        // Chosen once, so a delegate that does not implement StateModel makes every state call on
        // this model throw UnsupportedOperationException.
        this.stateModel = getStateModel(this.navigationDelegate);
        this.contentDelegate = contentDelegate;
        
        if (LOG.isLogging(111))
            LOG.exit(111, "UnifiedNavigationModelImpl(...)");
    }

    /**
     * Nodes are checked in this order: a portlet node is always a leaf, a node with standard
     * children answers from the delegate, and otherwise the page layout is searched.
     */
    public boolean hasChildren(Object node) throws ModelException, ObjectNotFoundException {
        if (LOG.isLogging(111))
            LOG.entry(111, "hasChildren");
        
        // Optimisation: no children for portlet nodes
        if (UnifiedNavigationModelHelper.referencesPortlet(node)) {
            return false;
        }

        // Check for standard children from navigation model
        boolean result = navigationDelegate.hasChildren(node);       
        // Standard children already settle the answer, so the more costly layout search is
        // skipped.
        if (result == true) {
            if (LOG.isLogging(111))
                LOG.exit(111, "hasChildren", result);
            return result;
        }

        // Check for portlets on the page of the navigation node
        result = checkForPortletsOnPage((NavigationNode) node, contentDelegate);
        
        if (LOG.isLogging(111))
            LOG.exit(111, "hasChildren", result);
        
        return result;
    }

    /**
     * For a page with two portlets and one child page, the result yields the two portlet nodes and
     * then the child page.
     */
    public Iterator getChildren(Object node) throws ModelException, ObjectNotFoundException {
        if (LOG.isLogging(111))
            LOG.entry(111, "getChildren");

        // Optimisation: no children for portlet nodes
        if (UnifiedNavigationModelHelper.referencesPortlet(node)) {
            return Collections.EMPTY_LIST.iterator();
        }

        Iterator standardChildren = navigationDelegate.getChildren(node);
        // May be null when the node is not a page or has no portlets; the iterator factory treats
        // null as empty.
        Iterator portletIterator = getPortlets((NavigationNode) node, contentDelegate);
        // Portlets come before standard children because this factory overload puts them first.
        Iterator mergedIterator = UnifiedNavigationNodeIterator.create(portletIterator, standardChildren);
        
        if (LOG.isLogging(111))
            LOG.exit(111, "getChildren", (mergedIterator != null ? mergedIterator.toString() : "null!"));
        
        return mergedIterator;
    }

    public Object getParent(Object node) throws ModelException, ObjectNotFoundException {
        if (UnifiedNavigationModelHelper.referencesPortlet(node)) {
            // A portlet node's parent is the page's navigation node it was built with, which the
            // delegate does not know.
            return ((PortletNavigationNodeImpl)node).getParent();
        }
        return navigationDelegate.getParent(node);
    }

    public Object getRoot() throws ModelException, ObjectNotFoundException {
        return navigationDelegate.getRoot();
    }

    /**
     * Both caches are cleared together so the status and the list never disagree.
     */
    public synchronized void invalidate() {
        portletMap.clear();
        portletCheckStatus.clear();
    }

    /**
     * The ID and type are ignored; any invalidation drops every cached entry.
     */
    public void invalidate(ObjectID id, InvalidationType type) {
        invalidate();
    }

    /**
     * This model is its own locator, but lookups below go only to the delegate's locator, so
     * portlet nodes built here are never returned by them.
     */
    public Locator getLocator() {
        return this;
    }

    public Object findByID(ObjectID objectID) {
        return navigationDelegate.getLocator().findByID(objectID);
    }

    public Object findByUniqueName(String uniqueName) {
        return navigationDelegate.getLocator().findByUniqueName(uniqueName);
    }


    /**
     * Builds the PortletNavigationNodes for the portlets on the page of the given navigation node
     * and caches them per navigation node.
     * @param navNode the navigation node to process
     * @param content the content model to work with
     * @return an iterator over the portlet navigation nodes, or <code>null</code> if there are none
     * @throws ObjectNotFoundException in case of model error
     * @throws ModelException in case of model error
     */
    private Iterator getPortlets(NavigationNode navNode, ContentModel content) throws ObjectNotFoundException, ModelException {
        if (LOG.isLogging(111))
            LOG.entry(111, "getPortlets");

        // Non-page nodes, such as labels or URLs, never get portlet children and are not cached.
        ContentPage page = checkForContentPage(navNode);
        if (page == null) {
            if (LOG.isLogging(111))
                LOG.exit(111, "getPortlets", "passed node is not a contentPage");
            return null;
        }
        ObjectID navNodeID = getNavNodeId(navNode);
        if (LOG.isLogging(112))
            LOG.text(112, "getPortlets", "for navNodeId " + navNodeID);

        // A cached list short-circuits the search; this hit always follows an earlier search that
        // found portlets.
        ArrayList portletsForPage = (ArrayList) portletMap.get(navNodeID);
        if (portletsForPage != null) {
            // portlets found and cached in last search
            portletCheckStatus.put(navNodeID, Boolean.TRUE);
            if (LOG.isLogging(111))
                LOG.exit(111, "getPortlets", "return already cached portlets");
            return portletsForPage.iterator();
        }

        // A TRUE status without a list, as left by hasChildren, does not stop here and leads to a
        // full search that builds the list.
        Boolean checkStatus = (Boolean) portletCheckStatus.get(navNodeID);
        if (LOG.isLogging(112))
            LOG.text(112, "getPortlets", "checkStatus=" + (checkStatus == null ? "notCheckedYet" : checkStatus.toString()) );

        // Only a remembered negative result avoids a new search.
        if (Boolean.FALSE.equals(checkStatus)) {
            // last search found no portlets on page
            if (LOG.isLogging(111))
                LOG.exit(111, "getPortlets", "last search found no portlets on page");
            return null;
        }

        // no information about portlets on page, so perform search
        LayoutModel layout = content.getLayoutModel(page);
        if (layout == null) {
            LOG.text(112, "getPortlets", "layoutModel is null (this should not happen)");
            // Stored as FALSE so later calls skip the search until invalidation.
            portletCheckStatus.put(navNodeID, Boolean.FALSE);
            if (LOG.isLogging(111))
                LOG.exit(111, "getPortlets", "layoutModel of page is null!!! --> no portlets");
            return null;
        }
        Object rootNode = layout.getRoot();
        if (rootNode == null) {
            // empty layout model
            portletCheckStatus.put(navNodeID, Boolean.FALSE);
            if (LOG.isLogging(111))
                LOG.exit(111, "getPortlets", "layoutModel is empty --> no portlets");
            return null;
        }
        // The collector keeps only layout nodes accepted by the portlet locator filter, gathered
        // in depth-first post-order, which sets the order of the portlet children.
        TreeModelHelper.FilteredCollector collector = new TreeModelHelper.FilteredCollector(PortletLocatorFilter.getFilter());
        TreeModelHelper.apply(layout, rootNode, collector, TreeModelHelper.DEPTH_FIRST_POST_ORDER);
        Iterator portletControls = collector.iterator();

        if (portletControls == null || !portletControls.hasNext()) {
            if (LOG.isLogging(112))
                LOG.text(112, "getPortlets", "no portlets found");
            portletCheckStatus.put(navNodeID, Boolean.FALSE);
            if (LOG.isLogging(111))
                LOG.exit(111, "getPortlets", "new search found no portlets");
            return null;
        }

        // found new portlets
        if (LOG.isLogging(112))
            LOG.text(112, "getPortlets", "controls found");

        // Each pass over the collected controls takes a new iterator from the collector, so
        // logging does not use up the one given to buildPortletNavigationNodes.
        if (LOG.isLogging(111)) {
            portletControls = collector.iterator();
            StringBuffer logText = new StringBuffer("new search found controls: ");
            boolean more = portletControls.hasNext();
            while (more) {
                LayoutControl lc = (LayoutControl) portletControls.next();
                if (lc != null)
                    logText.append(lc.toString());
                else
                    logText.append("null");
                more = portletControls.hasNext();
                if (more)
                    logText.append(",");
            }
            LOG.text(111, "getPortlets", logText.toString());
        }

        // The wrappers are built once per page and reused on later calls, so the same node objects
        // are returned until invalidation.
        ArrayList foundPortletNodes = buildPortletNavigationNodes(collector.iterator(), navNode);
        // Status and list are stored together, so later hasChildren calls answer from the status
        // without searching.
        portletCheckStatus.put(navNodeID, Boolean.TRUE);
        portletMap.put(navNodeID, foundPortletNodes);

        // The returned iterator is over the cached list, so callers see the same nodes that were
        // stored.
        portletControls = foundPortletNodes.iterator();
        
        if (LOG.isLogging(111)) {
            Iterator it = foundPortletNodes.iterator();
            StringBuffer logText = new StringBuffer("new search found portlets navigation nodes: ");
            boolean more = it.hasNext();
            while (more) {
                PortletNavigationNode lc = (PortletNavigationNode) it.next();
                if (lc != null)
                    logText.append(lc.toString());
                else
                    logText.append("null");
                more = it.hasNext();
                if (more)
                    logText.append(",");
            }
            LOG.text(111, "getPortlets", logText.toString());
        }

        return portletControls;
    }

    /**
     *
     * Checks whether there are portlets on the page of the given navigation node.
     * The result is cached per navigation node.
     *
     * @param navNode the navigation node to process
     * @param content the content model to work with
     * @return <code>true</code> if portlets are on the page
     * @throws ObjectNotFoundException in case of model error
     * @throws ModelException in case of model error
     */
    private boolean checkForPortletsOnPage(NavigationNode navNode, ContentModel content)
                    throws ObjectNotFoundException, ModelException {
        if (LOG.isLogging(111))
            LOG.entry(111, "checkForPortletsOnPage");

        // Non-page nodes report no portlets without touching the cache.
        ContentPage page = checkForContentPage(navNode);
        if (page == null) {
            if (LOG.isLogging(111))
                LOG.exit(111, "checkForPortletsOnPage", "passed node is not a contentPage");
            return false;
        }
        ObjectID navNodeID = getNavNodeId(navNode);

        // Either value from an earlier search, including one made by getPortlets, answers the
        // call.
        Boolean cachedSearchResult = (Boolean) portletCheckStatus.get(navNodeID);
        if (cachedSearchResult != null) {
            if (LOG.isLogging(111))
                LOG.exit(111, "returning cached search result", cachedSearchResult);
            return cachedSearchResult.booleanValue();
        }

        if (LOG.isLogging(112))
            LOG.text(112, "checkForPortletsOnPage", "no check performed yet. performing check for navNodeId " + navNodeID);

        // Only finds out whether a portlet exists; no nodes are built, so the list cache stays
        // empty for this page.
        boolean hasPortlets = searchForPortlets(content, page);
        // The boolean is autoboxed to Boolean.TRUE or Boolean.FALSE, the same values getPortlets
        // compares against.
        portletCheckStatus.put(navNodeID, hasPortlets);
        
        if (LOG.isLogging(111))
            LOG.exit(111, "checkForPortletsOnPage", "portlets " + (hasPortlets ? "found" : "not found"));
        return hasPortlets;
    }

    /**
     * Same null checks as getPortlets, but stops at the finder result instead of collecting every
     * portlet.
     */
    private boolean searchForPortlets(ContentModel content, ContentPage page) throws ModelException {
        LayoutModel layout = content.getLayoutModel(page);
        if (layout == null) {
            LOG.text(112, "getPortlets", "layoutModel is null (this should not happen)");
            return false;
        }
        Object rootNode = layout.getRoot();
        if (rootNode == null) {
            // empty layout model
            return false;
        }
        PortletFinder finder = new PortletFinder();
        TreeModelHelper.apply(layout, rootNode, finder, TreeModelHelper.DEPTH_FIRST_POST_ORDER);
        // Any non-null finder result counts as a portlet on the page.
        return finder.getResult() != null ? true : false;
    }

    /**
     *
     * @param portletControls the LayoutControls to work with
     * @param navNode the corresponding NavigationNode
     */
    private ArrayList buildPortletNavigationNodes(Iterator portletControls, NavigationNode navNode) {
        if (LOG.isLogging(112))
            LOG.entry(112, "buildPortletNavigationNode");
        // One wrapper per control, all sharing the same parent navigation node.
        ArrayList portletNodes = new ArrayList();
        while (portletControls.hasNext()) {
            LayoutControl control = (LayoutControl) portletControls.next();
            PortletNavigationNode portletNavNode = new PortletNavigationNodeImpl(control, navNode);
            portletNodes.add(portletNavNode);
        }
        // An empty input gives null rather than an empty list.
        if (portletNodes.size() == 0) {
            if (LOG.isLogging(112))
                LOG.exit(112, "buildPortletNavigationNode", "no PortletNavigationNodes built");
            return null;
        }
        if (LOG.isLogging(112))
            LOG.exit(112, "buildPortletNavigationNode", "PortletNavigationNodes built");
        return portletNodes;
    }

    /**
     * Expects the navigation node to have a content node, and returns it as a page only when its
     * type is a page type.
     */
    private ContentPage checkForContentPage(NavigationNode navNode) {
        ContentNode contentNode = navNode.getContentNode();
        if (ContentNodeTypeHelper.isPage(contentNode.getContentNodeType())) {
            return (ContentPage) contentNode;
        }
        return null;
    }
    
    /**
     * The cache key; the node must implement Identifiable or the cast throws ClassCastException.
     */
    protected ObjectID getNavNodeId(NavigationNode navNode) {
        return ((Identifiable) navNode).getObjectID();
    }

    /**
     * Protected so a subclass can pick another state source; the dummy makes unsupported state
     * calls fail loudly instead of returning empty values.
     */
    protected StateModel getStateModel(NavigationModel model) {
        if (model instanceof StateModel) {
            return (StateModel) model;
        } else {
            return StateModelDummy.getInstance();
        }
    }

    // Methods from StateModel

    public Object getState(Object model, StateType type) {
        // Every state method passes straight to the state model chosen at construction, with no
        // portlet-specific handling.
        return stateModel.getState(model, type);
    }

    public ListModel getStates(Object model) {
        return stateModel.getStates(model);
    }

    public Object getDefaultState(Object model, StateType type) {
        return stateModel.getDefaultState(model, type);
    }

    public boolean supportsType(Object model, StateType type) {
        return stateModel.supportsType(model, type);
    }
}
