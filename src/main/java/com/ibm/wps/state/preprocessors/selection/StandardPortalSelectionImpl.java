package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.RedirectPreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.friendly.CachedPortalFriendlySelectionService;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.nls.exceptions.NlsRedirectPreProcessorException;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.Properties;

import java.util.Iterator;
import java.util.LinkedList;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The standard selection pre-processor impl
 * @see com.ibm.portal.state.PreProcessor
 */
public class StandardPortalSelectionImpl implements PreProcessor, Initializable {

    // --- instance variables ---

    /** a logger instance */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(StandardPortalSelectionImpl.class);

    /** a reference to the state manager service */
    protected final StateManagerService stateService;

    /** the navigation model provider used in this pre-processor */
    protected final NavigationModelProvider navModelProvider;

    /** a reference to the Config Service */
    protected final ConfigService configService;

    /** the profile factory providing access to the client context */
    protected final ProfileFactory profileFactory;

    /** the property switch for label mapping functionality */
    private static final String LABEL_MAPPING_SWITCH = StandardPortalSelectionImpl.class.getName() + ".enableLabelMappings";

    /** the current <code>labelMappings</code> setting. The default is TRUE */
    protected boolean labelMappingsEnabled = true;

    // --- constructors and methods ---

    public StandardPortalSelectionImpl() {
        // Resolves all dependencies itself. A failed JNDI lookup surfaces as an
        // IllegalStateException that keeps the NamingException as its cause.
        stateService = (StateManagerService) ServiceManager.getService( StateManagerService.class, true );
        configService = (ConfigService) ServiceManager.getService(ConfigService.class, true);
        profileFactory = ProfileFactory.getInstance();

        try {
            NavigationModelHome navModelHome = (NavigationModelHome) new InitialContext().lookup("portal:service/model/NavigationModel");
            navModelProvider = navModelHome.getNavigationModelProvider();
        } catch (NamingException e) {
            IllegalStateException ise = new IllegalStateException("JNDI lookup of NavigationModelHome failed.");
            ise.initCause(e);
            throw ise;
        }

    }

    /**
     * Constructor taking all dependencies
     */
    public StandardPortalSelectionImpl(NavigationModelProvider navModelProvider, StateManagerService stateService, ConfigService configService, ProfileFactory profileFactory) {

        // Dependencies are stored as given, without checks.
        this.navModelProvider = navModelProvider;
        this.stateService = stateService;
        this.configService = configService;
        this.profileFactory = profileFactory;

    }

    /*
     * Gets the selection accessor factory for the pre-processor
     *
     * @return The selection accessor factory, fetched from the state manager on
     *         every invocation.
     *
     * @throws PreProcessorException thrown if the service fetch operation fails
     */
    protected SelectionAccessorFactory getSelectionAccessorFactory()
    throws PreProcessorException {
        // Unlike SimpleSelectionImpl, nothing is cached here. The factory is fetched from the
        // state manager on each call.
        SelectionAccessorFactory factory;
       try{
            factory =  this.getStateManager().getAccessorFactory(SelectionAccessorFactory.class);
        }
        catch (StateException se) {
            cLogger.message(100, "getSelectionAccessorFactory()", StateHandlingMessages.FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0, se);
            throw new NlsPreProcessorException(this);
        }

        return factory;
    }


    /**
     * Gets the expansion states accessor factory for the pre-processor
     *
     * @return The expansion accessor factory.
     *
     * @throws PreProcessorException thrown if the service fetch operation fails
     */
    protected ExpansionStatesAccessorFactory getExpansionStatesAccessorFactory()
    throws PreProcessorException {

        ExpansionStatesAccessorFactory factory;

        try {
            factory =  this.getStateManager().getAccessorFactory(ExpansionStatesAccessorFactory.class);
        }
        catch (StateException se) {
            cLogger.message(100, "getExpansionStatesAccessorFactory()", StateHandlingMessages.FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0, se);
            throw new NlsPreProcessorException(this);
        }

        return factory;
    }


    /*
     * Gets the state manager from the state manager service
     *
     * @throws StateManagerException thrown when state manager fetch fails
     */
    protected StateManager getStateManager()
        throws StateManagerException
    {
        return stateService.getStateManager();
    }


    /**
     * Obtains the <code>NavigationModel</code> instance for the request
     */
    protected NavigationModel<NavigationNode> getNavigationModel( HttpServletRequest request, HttpServletResponse response )
        throws ModelException
    {
        return navModelProvider.getNavigationModel(request, response);
    }


    /*
     * Handle all steps in the pre-processing operation.
     *
     * @throws PreProcessorException thrown when a pre-processing failure is encountered
     */
    @Override
    public void process( HttpServletRequest request, HttpServletResponse response, StateHolderController stateController )
        throws PreProcessorException {

        // Evaluated once, so the whole request logs consistently even if the log level changes
        // mid-request.
        final boolean DEBUG_STATE = cLogger.isLogging(112);

        if (DEBUG_STATE)
            cLogger.entry(112, "process()", new Object[]{request,stateController});

        // get selection information
        SelectionAccessorController selectionAccessor = this.getSelectionAccessorFactory().getSelectionAccessorController( stateController );

        try {
            NavigationNode node = null;
            ObjectID nodeId = selectionAccessor.getSelection();
            NavigationModel<NavigationNode> navigationModel = getNavigationModel(request, response);
            Locator<NavigationNode> locator = navigationModel.getLocator();

            // get node from id
            if (nodeId != null) {
                node = locator.findByID(nodeId);
                if (DEBUG_STATE)
                    cLogger.text(112, "process()", "selection target " + nodeId + " cannot be found");
            }
            // with no selection in the state, the friendly path of the URL selects its node
            if (nodeId == null) {
                node = findFriendly(request, response, navigationModel);
                nodeId = node == null ? null : node.getObjectID();
            }

            // Set only when the requested node exists. The crawler check below relies on this, so
            // a fallback to the default selection never causes a redirect.
            ObjectID originalNodeId = null;
            // if the node does not exist, select the first page in the model
            if (node == null) {
                // With a null node the search starts at the root and finds the first page in
                // depth-first order.
                nodeId = defaultSelection(null, navigationModel);
                if (DEBUG_STATE)
                   if (DEBUG_STATE && nodeId == null)
                       cLogger.text(112, "process()", "No selection can be set, the navigation model must be empty.");
            } else {
                // check if node is a label. If it is, we do not want to select it so instead we select the first page
                // beneath it
                originalNodeId = node.getObjectID();
                ContentNode cn = node.getContentNode();
                // if we have a label - we need to fix up the label selection
                if (cn != null && ContentNodeType.LABEL.equals(cn.getContentNodeType())) {
                    if (DEBUG_STATE)
                        cLogger.text(112, "process()", "Selected element is a label.");

                    // The page last selected under this label on an earlier request.
                    ObjectID tempLabelSelection = selectionAccessor.getSelectionMapping(nodeId);
                    // if there is a previous label selection and it is "still down the label path" use
                    //  the label path selection
                    if (tempLabelSelection != null && onPathToRoot(nodeId, tempLabelSelection, navigationModel)) {
                        if (DEBUG_STATE)
                            cLogger.text(112, "process()", "A previous path exists and points to " + nodeId);

                        Identifiable labelSelectionNode = locator.findByID(tempLabelSelection);
                        if (labelSelectionNode == null) {
                            if (DEBUG_STATE)
                                cLogger.text(112, "process()", "Target " + nodeId + " does not exist in navigation model.");
                            // choose the first page beneath the label as the default page
                            ObjectID defaultTarget = defaultSelection(node, navigationModel);
                            // it may be null if there are no pages underneath the label
                            if (defaultTarget != null) {
                                // With no page under the label, nodeId stays the label's id and
                                // the label itself is selected.
                                nodeId = defaultTarget;
                            }
                        } else {
                            nodeId = tempLabelSelection;
                        }
                    }
                    else {
                        // choose the first page beneath the label as the default page
                        ObjectID defaultTarget = defaultSelection(node, navigationModel);
                        if (defaultTarget != null) {
                            // With no page under the label, nodeId stays the label's id and the
                            // label itself is selected.
                            nodeId = defaultTarget;
                        }
                    }
                }
            }

            if (DEBUG_STATE)
                cLogger.text(112, "process()", "Selected id = " + nodeId);

            // nodeId is null only when the model has no root or no page at all. In that case
            // neither the selection nor the expansion state is touched.
            if (nodeId != null) {

                // set the selection
                selectionAccessor.setSelection(nodeId);

                // step along the path from the selected node to the root, expanding the nodes on the way
                // and maintaining the label mappings of the labels on the path. Mappings are removed until
                // the path leaves the first-child chain of labels; from then on they are created.

                ExpansionStatesAccessorController expansionStateController =
                        getExpansionStatesAccessorFactory().getExpansionStatesAccessorController(stateController);
                try {
                    NavigationNode selectedNode = locator.findByID(nodeId);
                    NavigationNode startNode = selectedNode;
                    // Worked example: page P is the first child of label L2, L2 is the second
                    // child of label L1, and L1 sits under root R. At P the flag stays false,
                    // because P is a first child and its parent is a label. At L2 the mapping is
                    // removed, and since L2 is not L1's first child the flag becomes true. At L1
                    // the mapping L1 -> P is set. R is the root and gets nothing.
                    boolean createLabelMappings = false;
                    while (startNode != null) {
                        NavigationNode parentNode = navigationModel.getParent(startNode);
                        ObjectID currentOid = startNode.getObjectID();

                        // expand all nodes on the path except the selected node itself
                        if (!startNode.equals(selectedNode)) {
                            expandNode(startNode, expansionStateController);
                        }

                        // the root gets no label mapping
                        if (parentNode != null) {
                            // A label that ends up selected itself gets no mapping to itself. This
                            // happens when the label has no page beneath it.
                            if (ContentNodeType.LABEL.equals(startNode.getContentNode().getContentNodeType()) && !currentOid.equals(nodeId)) {
                                if (createLabelMappings) {
                                    if (labelMappingsEnabled) {
                                        selectionAccessor.setSelectionMapping(currentOid, nodeId);
                                    }
                                    if (DEBUG_STATE) {
                                        cLogger.text(112, "process()", "Setting label selection from " + startNode.getObjectID() + " to " + selectedNode.getObjectID());
                                    }
                                } else {
                                    // remove any left over label mapping
                                    selectionAccessor.setSelectionMapping(currentOid, null);
                                    if (DEBUG_STATE) {
                                        cLogger.text(112, "process()", "Removing label mapping for " + startNode.getObjectID());
                                    }
                                }
                            }
                        }

                        // The flag is updated only after the current node has been handled, so a
                        // change first affects the parent.
                        if (labelMappingsEnabled) {
                            // if we are not already creating mappings, check if we need to
                            if (parentNode != null && !createLabelMappings) {
                                // check 1: is the current node the first child ?
                                Iterator<NavigationNode> parentsChildren = navigationModel.getChildren(parentNode);
                                ObjectID firstOid = null;
                                if (parentsChildren.hasNext()) {
                                    firstOid = ((Identifiable) parentsChildren.next()).getObjectID();
                                    if (!currentOid.equals(firstOid)) {
                                        createLabelMappings = true;
                                        if (DEBUG_STATE) {
                                            cLogger.text(112, "process()", "Need to create label mappings because the current node is not the " +
                                                    "first child of its parent. Current node: " + currentOid);
                                        }
                                    }
                                }

                                // check 2: is the parent a label ?
                                if (!ContentNodeType.LABEL.equals(parentNode.getContentNode().getContentNodeType())) {
                                    createLabelMappings = true;
                                    if (DEBUG_STATE) {
                                        cLogger.text(112, "process()", "Need to create label mappings because the parent is no label. Current node: " + currentOid);
                                    }
                                }
                            }
                        }
                        startNode = parentNode;
                    }

                } finally {
                    expansionStateController.dispose();
                }
            }

            // check if the client is a crawler. If yes, we might have to redirect
            if (isCrawler(request)) {
                try {
                    ObjectID crawlerPreselection = selectionAccessor.getSelection();

                    // A crawler is redirected only when it asked for an existing node and the
                    // final selection differs from it, for example a label that was resolved to a
                    // page.
                    if (originalNodeId != null && !crawlerPreselection.equals(originalNodeId)) {
                        // the selection differs from the requested node: redirect
                        throw new NlsRedirectPreProcessorException(this, null, null);
                    }
                } catch (InvalidSelectionNodeIdException isne) {
                    // invalid selection
                    throw new NlsPreProcessorException(this);
                }
            }

        }
        catch (StateException se) {
            // A redirect is a StateException too. It is rethrown unchanged so the catch below does
            // not turn it into a plain failure.
            if (se instanceof RedirectPreProcessorException) {
                throw (RedirectPreProcessorException) se;
            } else {
                if (cLogger.isLogging(110))
                    cLogger.message(110, "process()", StateHandlingMessages.FWST_CANNOT_DETERMINE_SELECTION_0, se);
                throw new NlsPreProcessorException(this);
            }
        }
        catch (ModelException me) {
            if (cLogger.isLogging(110))
                cLogger.message(110, "process()", StateHandlingMessages.FWST_CANNOT_DETERMINE_SELECTION_0, me);
            throw new NlsPreProcessorException(this);
        }
        finally {
            // Disposes the selection accessor on every path. That includes the redirect, which is
            // thrown from inside the try.
            selectionAccessor.dispose();

            if (DEBUG_STATE) {
                cLogger.exit(111, "process()", "State after processing: " + StateHelper.writeState( stateController ));
                cLogger.exit(112, "process()");
            }
        }
    }

    private void expandNode(NavigationNode child,
                         ExpansionStatesAccessorController expansionStateController) {

        ObjectID toggledNodeId = child.getObjectID();

        Boolean defValue = null;

        // first check, whether there is a meta data value available for this node
        if (child instanceof MetaDataProvider) {
            MetaDataProvider metaDataProvider = (MetaDataProvider) child;
            // Boolean.valueOf on the metadata string yields true only for "true" in any letter
            // case. Any other value means collapsed by default.
            Object defaultValue = metaDataProvider.getMetaData().getValue("com.ibm.portal.DefaultExpansionState");

            if (defaultValue != null) {
                defValue = Boolean.valueOf(defaultValue.toString());
           }
        }

        if (defValue == null)
            defValue = configService.getParameters().getBoolean("navigation.expansion.defaultstate", Boolean.TRUE);

        // Toggled means differing from the default, so the node always ends up expanded. A default
        // of true gives toggled false; a default of false gives toggled true.
        boolean isToggled = (defValue.booleanValue() != true);
        expansionStateController.setToggled(toggledNodeId, isToggled);
    }


    /** The first node in pre-order whose friendly path is the one the URL gave; null if it gave none */
    private NavigationNode findFriendly(HttpServletRequest request, HttpServletResponse response,
            NavigationModel<NavigationNode> navigationModel) throws ModelException, StateException {
        final String path = (String) request.getAttribute(com.ibm.wps.engine.Constants.INTERNAL_FRIENDLY_PATH);
        if (path == null) {
            return null;
        }
        final FriendlySelectionService fss;
        try {
            fss = CachedPortalFriendlySelectionService.get(request, response, (PortalFriendlySelectionServiceHome)
                new InitialContext().lookup("portal:service/resolver/FriendlySelectionService"));
        } catch (NamingException e) {
            throw new IllegalStateException("JNDI lookup of PortalFriendlySelectionServiceHome failed.", e);
        }
        final LinkedList<NavigationNode> nodes = new LinkedList<NavigationNode>();
        nodes.add(navigationModel.getRoot());
        while (!nodes.isEmpty()) {
            final NavigationNode node = nodes.removeFirst();
            if (fss.pathEquals(path, node.getObjectID())) {
                return node;
            }
            int i = 0;
            for (Iterator<NavigationNode> children = navigationModel.getChildren(node); children.hasNext();) {
                nodes.add(i++, children.next());
            }
        }
        return null;
    }

    /** Determines the default selection: the first page under the node, or under the root if the node is null */
    private ObjectID defaultSelection(NavigationNode node, NavigationModel<NavigationNode> navigationModel) throws ModelException {
        final boolean DEBUG = cLogger.isLogging(110);

        if (DEBUG)
            cLogger.entry(110, "defaultSelection()", node);

        NavigationNode root = null;

        if (node == null)
            root = navigationModel.getRoot();
        else
            root = node;

        NavigationNode selected = findSelectableContent(navigationModel, root);

        if (selected != null) {
            if (DEBUG)
                cLogger.exit(110, "defaultSelection()", selected.getObjectID());

            return selected.getObjectID();
        }

        if (DEBUG)
            cLogger.exit(110, "defaultSelection()", (NavigationNode)null);

        return null;
    }

    /** Select the first PAGE under the specified node */
    private NavigationNode findSelectableContent(NavigationModel<NavigationNode> navigationModel, NavigationNode node) throws ModelException {
        // Pre-order depth-first search that returns the first page found. A node without a content
        // node is treated as a non-page and searched beneath. Recursion depth equals the depth of
        // the tree.
        if (node != null) {
            ContentNode cn = node.getContentNode();
            if (cn != null && ContentNodeTypeHelper.isPage(cn.getContentNodeType())) {
                return node; // it is a page
            } else {
                // it is not a page so look beneath it
                Iterator<NavigationNode> i = navigationModel.getChildren(node);
                while (i.hasNext()) {
                    NavigationNode result = findSelectableContent(navigationModel, i.next());
                    if (result != null) {
                        return result;
                    }
                }
                return null; // if there are no pages anywhere left down here
            }
        } else { // the node is null so we have come right to the bottom of the tree without find any pages
            return null;
        }
    }

    /** Checks whether <code>toId</code> lies on the path from <code>fromId</code> to the root. */
    private <T extends Identifiable> boolean onPathToRoot(ObjectID toId, ObjectID fromId, SearchableTreeModel<T>  treeModelProvider) throws ModelException {
        // Returns true also when toId equals fromId. Returns false when fromId is not in the
        // model.
        Locator<T> locator = treeModelProvider.getLocator();

        // Start at the fromId node.
        T tempNode = locator.findByID(fromId);

        while (tempNode != null) {
            // if we found the toId we're done
            if (tempNode.getObjectID().equals(toId)) {
                return true;
            }

            // Continue walking back
            tempNode = treeModelProvider.getParent(tempNode);
        }

        return false;
    }

    /** Checks whether the requesting client is a crawler or not. */
    private boolean isCrawler(HttpServletRequest request) {
        if (cLogger.isLogging(112)) cLogger.entry(112, "isCrawler()", request);

        boolean result = false;

        // get Profile for current request from the default profile factory
        Profile profile = profileFactory.newProfile(request);

        // Read from the CC/PP profile of the request. When the attribute is absent, the client is
        // not treated as a crawler.
        Attribute searchAttribute = profile.getAttribute("HtmlSearch");
        if (searchAttribute != null)
            result = ((Boolean) searchAttribute.getValue()).booleanValue();

        if (cLogger.isLogging(112)) cLogger.exit(112, "isCrawler()", result);

        return result;
    }

    @Override
    public void init(Properties props) throws InvalidPropertyException, MissingPropertyException, SelectorException {
        if (cLogger.isLogging(112)) cLogger.entry(112, "init()", props);
        // Null or empty properties leave labelMappingsEnabled unchanged, which is true unless set
        // earlier.
        if (props != null && props.size() > 0) {
            // search for the property and set the current label mapping to the default value otherwise
            labelMappingsEnabled = props.getBoolean(LABEL_MAPPING_SWITCH, true);
            if (cLogger.isLogging(112)) {
                if (labelMappingsEnabled) {
                    cLogger.text(112, "init()", "Label mapping functionality is enabled.");
                } else {
                    cLogger.text(112, "init()", "Label mapping functionality is disabled.");
                }
            }
        } else {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "init()", "No properties found.");
            }
        }

        if (cLogger.isLogging(112)) cLogger.exit(112, "init()");
    }

}
