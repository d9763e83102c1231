package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.InternalContentURL;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.services.config.Config;

import java.util.Iterator;

/**
 * This is a selection resolver which will resolve the current selection as follows:
 *
 * <ul>
 *   <li>First, the object ID of the selection will be resolved to an <code>NavigationNode</code> object in the model.</li>
 *
 *   <li>If that node is an internal URL, the resolution will be repeated for the node it points to.</li>
 *
 *   <li>If that node is a label, and there is a selection mapping for that label, then it is used as
 *       long as it points to the label itself or to a descendant of the label.
 *       Otherwise getDefaultSelection() will be used to find a node below the label.</li>
 *
 *   <li>Whether URL objects can be treated as "directly selectable" by the default selection
 *       depends on the configuration.</li>
 * </ul>
 *
 */
public class StandardPortalSelectionResolver {

    /**
     * logger object
     */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(StandardPortalSelectionResolver.class);
    /**
     * log level displacement
     */
    private final static int LOG_LEVEL = 111;

    /**
     * Configuration key that controls whether external URL objects count as selectable
     * when a default selection is searched for. Defaults to true.
     */
    private static final String CONFIG_SELECT_EXTERNAL_URL = "navigation.default.externalurl.enabled";

    /**
     * Configuration key that controls whether internal URL objects count as selectable
     * when a default selection is searched for. Defaults to true.
     */
    private static final String CONFIG_SELECT_INTERNAL_URL = "navigation.default.internalurl.enabled";


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * hidden constructor.
     */
    protected StandardPortalSelectionResolver() {
    }

    /**
     * Resolves the current selection
     * @param objectId the object ID of the current selection; if it is null, no selection exists in the
     * 	  request nor in the state, a default selection will be resolved
     * @param navigationModel the current navigation model
     * @param selectionAccessorController the current selection accessor
     * @throws StateException upon controller exceptions
     * @throws ModelException upon model and structure exceptions
     * @return the resolved selection node
     */
    public static NavigationNode resolveSelection(ObjectID objectId, NavigationModel<NavigationNode> navigationModel, SelectionAccessor selectionAccessorController)
    throws StateException, ModelException {
        // instrumentation
        boolean log = LOGGER.isLogging(LOG_LEVEL + 1);
        // All tracing in this method is switched on by level 112 (LOG_LEVEL + 1), although the
        // messages themselves are written at level 111.
        if (log) LOGGER.entry(LOG_LEVEL, "resolveSelection(ObjectID, NavigationModel, SelectionAccessor)", objectId);

        // the locator
        Locator locator = navigationModel.getLocator();

        // set defaults
        NavigationNode node = null;

        // Resolve the selection
        if (objectId != null) {
            // An ID that the locator cannot find leaves node null. That case then takes the same
            // default-selection path as a missing ID.
            node = (NavigationNode)locator.findByID(objectId);
            if (log) LOGGER.text(LOG_LEVEL, "resolveSelection(ObjectID, NavigationModel, SelectionAccessor)", "Selection target is: {0}", new Object[] {node});
        } else {
            if (log) LOGGER.text(LOG_LEVEL, "resolveSelection(ObjectID, NavigationModel, SelectionAccessor)", "there is NO selection target");
        }

        // First check: if there is no valid selection, then find the best selection.
        // In case that is not possible, that means that the navigation tree is empty, therefore the selection is null.
        if (node == null) {
            // Starting from the root, the fallback pass of getDefaultSelection returns the root
            // itself at worst. So null here means getRoot returned null.
            node = getDefaultSelection(null, navigationModel);
            if (log && node == null) {
                // signal that there is no selection
                LOGGER.text(LOG_LEVEL, "resolveSelection(ObjectID, NavigationModel, SelectionAccessor)", "No selection can be set, the navigation model must be empty.");
            }

            // selection is valid, perform further checks
        } else {

            // look at the contents: if it is an internal URL, select the pointed to object
            // and continue recursively
            ContentNode contentNode = node.getContentNode();
            // The label check below reads this same contentNode, not the resolved node. After an
            // internal URL is followed, that check sees INTERNALURL and is skipped, because the
            // recursive call has already handled any label at the target.
            if (ContentNodeType.INTERNALURL.equals(contentNode.getContentNodeType())) {
                if (log) {
                    LOGGER.text(LOG_LEVEL, "resolveSelection(ObjectID, NavigationModel, SelectionAccessor)", "Selected elemet is an internal url.");
                }
                Identifiable target = ((InternalContentURL)contentNode).getTarget();
                // An internal URL without a target recurses with a null ID, which yields the
                // default selection of the whole model.
                ObjectID targetObjectID  = target == null ? null : target.getObjectID();
                node = resolveSelection(targetObjectID, navigationModel, selectionAccessorController);
                if (log) {
                    LOGGER.text(LOG_LEVEL, "resolveSelection(ObjectID, NavigationModel, SelectionAccessor)", "Selected elemet is node {0}.", new Object[] {contentNode});
                }
            }

            // second check: if it is a label, use its selection mapping or a default node below it
            if (ContentNodeType.LABEL.equals(contentNode.getContentNodeType())) {
                if (log) {
                    LOGGER.text(LOG_LEVEL, "resolveSelection(ObjectID, NavigationModel, SelectionAccessor)", "Selected element is a label.");
                }
                // The mapping is the selection recorded earlier for this label. It may be null,
                // point at the label itself, or point at any other node.
                ObjectID mapping = selectionAccessorController.getSelectionMapping(node.getObjectID());
                NavigationNode mappedNode = null;
                // avoid recursion
                if (node.getObjectID().equals(mapping)) {
                    mappedNode = node;
                } else {
                    // find the mapped node
                    if (mapping != null) {
                        mappedNode = (NavigationNode)locator.findByID(mapping);
                    }
                }
                // A mapping is honoured only if it is the label or lies somewhere below it. A
                // mapping to a node outside the label's subtree falls through to the default
                // search.
                if (mappedNode != null && onPathToRoot(node, mappedNode, navigationModel)) {
                    // if there is a previous path, i.e. if mappedNode is a child of node,
                    // then select it. If not, then select the default node instead
                    if (log) {
                        LOGGER.text(LOG_LEVEL, "resolveSelection(ObjectID, NavigationModel, SelectionAccessor)", "A previous path exists and points to " + node);
                    }
                    node = mappedNode;
                } else {
                    // find the default selection for node
                    NavigationNode defaultNode = getDefaultSelection(node, navigationModel);

                    if (defaultNode != null) {
                        ContentNode defaultContentNode = defaultNode.getContentNode();
                        // an internal URL is resolved to the node it points to
                        if (ContentNodeType.INTERNALURL.equals(defaultContentNode.getContentNodeType())) {
                            // Resolving the default node's own ID sends it through the
                            // internal-URL branch above, so the selection ends on the URL's target
                            // rather than on the URL node.
                            node = resolveSelection(defaultNode.getObjectID(), navigationModel, selectionAccessorController);
                        } else {
                            node = defaultNode;
                        }
                    }
                }
            }
        }

        if (log) {
            LOGGER.exit(LOG_LEVEL, "resolveSelection(ObjectID, NavigationModel, SelectionAccessor)", node);
        }

        // Null is returned only when the model has no root; every other path yields a node.
        return node;
    }

    /**
     * Returns the default selection node, based on "selectable" settings.
     * Please observe that this method should only be called in the following 2 cases:
     *
     * a) The current selection can not be resolved to an object in the navigation model for whichever reason,
     * b) There is a selection on a label, but the selection can not be mapped to a node below it
     *
     * First a selectable node (page, or internal/external URL as permitted by the configuration)
     * is searched for; if there is none, the first node without selectable descendants is used.
     *
     * @param node   the node to start searching at; if null, the model root is used
     * @param navigationModel the current navigation model
     * @throws ModelException upon model and structure exceptions
     * @return the found selection candidate, or null, if there is none.
     */
    public static NavigationNode getDefaultSelection(NavigationNode node, NavigationModel<NavigationNode> navigationModel)
    throws ModelException {
        // instrumentation
        boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) LOGGER.entry(LOG_LEVEL, "defaultSelection", node);

        // the default returned node.
        NavigationNode defaultSelectedNode = null;

        // set the node to come from the model if node was not supplied
        NavigationNode returnNode;
        // Without a start node the search covers the whole model from the root.
        if (node == null) {
            returnNode = navigationModel.getRoot();
        } else {
            returnNode = node;
        }

        // first pass: attempt to find a selectable node
        defaultSelectedNode = findSelectableContent(navigationModel, returnNode, false);

        // second attempt: fall back to any node
        if (defaultSelectedNode == null) {
            // The strict pass found nothing selectable anywhere below returnNode. So this pass
            // keeps taking the first child and returns the first node without children, or
            // returnNode itself if it has none.
            defaultSelectedNode = findSelectableContent(navigationModel, returnNode, true);
        }

        if (defaultSelectedNode != null) {
            if (log) LOGGER.exit(LOG_LEVEL, "defaultSelection", defaultSelectedNode.getObjectID());
            return defaultSelectedNode;
        } else {
            // signal that there is no selection
            if (log) LOGGER.exit(LOG_LEVEL, "defaultSelection", null);
            return null;
        }
    }


    /**
     * Finds selectableContent recursively.
     * This code will only check for the selectability of a content node. Currently
     * this includes all pages and external URLs or internal URLs, as far as the settings
     * CONFIG_SELECT_EXTERNAL_URL and CONFIG_SELECT_INTERNAL_URL permit them; internal URLs
     * also need the follow internal URLs metadata set to true.
     *
     * @param navModel the navigation model to use
     * @param node    the current node to search at
     * @param includeURL flag that determines whether the node itself is returned if nothing below it is selectable
     * @return the found content node.
     * @throws ModelException  upon model and structure exceptions
     */
    public static NavigationNode findSelectableContent(NavigationModel<NavigationNode> navModel, NavigationNode node, boolean includeURL)
    throws ModelException {
        // instrumentation
        boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) LOGGER.entry(LOG_LEVEL, "findSelectableContent", node, Boolean.valueOf(includeURL));

        if (node != null) {
            ContentNode contentNode = node.getContentNode();
            if (contentNode != null) {
                ContentNodeType type = contentNode.getContentNodeType();

                // within each case, we need to check whether exceptions have to be applied
                // the default is to ignore an exception.

                boolean externalUrlExceptionRequest = Config.getParameters().getBoolean(CONFIG_SELECT_EXTERNAL_URL, true);
                boolean internalUrlExceptionRequest = Config.getParameters().getBoolean(CONFIG_SELECT_INTERNAL_URL, true);

                // Pages are selectable regardless of the URL configuration switches.
                if (ContentNodeTypeHelper.isPage(type)) {
                    if (log) LOGGER.exit(LOG_LEVEL, "findSelectableContent", node);
                    return node;
                } else if (ContentNodeType.EXTERNALURL == type && externalUrlExceptionRequest) {
                    if (log) LOGGER.exit(LOG_LEVEL, "findSelectableContent", node);
                    return node;
                } else if (ContentNodeType.INTERNALURL == type && internalUrlExceptionRequest) {
                    // An internal URL is selectable only if its content node offers metadata and
                    // the follow flag parses as true. Boolean.valueOf ignores case, so "TRUE" also
                    // counts. Otherwise the search goes on into the children.
                    if (contentNode instanceof MetaDataProvider) {
                        MetaData metaData = ((MetaDataProvider)contentNode).getMetaData();
                        String followInternalUrls = (String)metaData.getValue("com.ibm.portal.navigation.follow_internal_urls");
                        if ((followInternalUrls != null) && Boolean.TRUE.equals(Boolean.valueOf(followInternalUrls))) {
                            if (log) LOGGER.exit(LOG_LEVEL, "findSelectableContent", node);
                            return node;
                        }
                        if (log) LOGGER.text(LOG_LEVEL, "findSelectableContent", "com.ibm.portal.navigation.follow_internal_urls = " + followInternalUrls + " continue ");
                    }
                }
            }

            // if we got here, recurse...
            for(Iterator children = navModel.getChildren(node); children.hasNext(); ) {
                NavigationNode selectableNode = findSelectableContent(navModel, (NavigationNode)children.next(), includeURL);
                if (selectableNode != null) {
                    if (log) LOGGER.exit(LOG_LEVEL, "findSelectableContent", selectableNode);
                    return selectableNode;
                }
            }

            // ok, nobody else is selectable, so this one has to be good enough.
            if (includeURL) {
                if (log) LOGGER.exit(LOG_LEVEL, "findSelectableContent", node);
                return node;
            }

        }

        if (log) LOGGER.exit(LOG_LEVEL, "findSelectableContent", null);
        // This is reached only for a null node, or when includeURL is false and nothing in the
        // subtree is selectable.
        return null;
    }

    /**
     * Checks whether a target node is a descendant of a source node,
     * @param source the node that is supposed to be the ancestor
     * @param target the node that is supposed to be the descendant
     * @param navModel the current navigation model instance
     * @return true if target is source or a child of source in whichever level of depth, false otherwise
     * @throws ModelException upon model and structure exceptions
     */
    private static boolean onPathToRoot(NavigationNode source, NavigationNode target, SearchableTreeModel<NavigationNode> navModel)
    throws ModelException {
        // instrumentation
        boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) LOGGER.entry(LOG_LEVEL, "onPathToRoot", new Object[] {source, target});

        // look until the top of the list and check for target identity on each step
        NavigationNode next = target;
        while (next != null) {
            // Identity here is decided by NavigationNode.equals, not by reference.
            if (next.equals(source)) {
                if (log) LOGGER.exit(LOG_LEVEL, "onPathToRoot", true);
                return true;
            }

            next = navModel.getParent(next);
        }

        if (log) LOGGER.exit(LOG_LEVEL, "onPathToRoot", false);
        return false;
    }
}
