package com.ibm.wps.state.preprocessors.misc;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.state.accessors.portlet.Constants;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.Attributes;

/**
 * This PreProcessor is responsible for cleaning up the model state. The clean up is based on the following rules:
 * <ul>
 * <li>
 * Elements nested in the <code>portlet</code> and <code>target</code> elements representing empty portlet instances
 * within the current window state document models are always deleted from the model state DOM tree.
 * </li>
 * <li>
 * <strong>Blank</strong> elements not nested in the <code>portlet</code> or <code>target</code> element are removed
 * from the model state DOM tree.
 * </li>
 * <li>
 * Elements that have no attributes and that have no content left after performing the above step and that
 * don't match any of the following conditions, will be removed:
 * <ul>
 *  <li>The element is a <code>portlet</code> or <code>target</code> element.</li>
 * </ul>
 * </li>
 * </ul>
 * <strong>Blank</strong> attribute values and elements are either:
 * <ul>
 * <li>Missing aka null</li>
 * <li>The empty text  "".equals(string value) will also be true</li>
 * </ul>
 */
public class StateCleanup implements PreProcessor, Constants, com.ibm.wps.state.preprocessors.Constants {
    /**
     * Copyright statement.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Acme Systems 2001, 2008 - All Rights reserved. " + "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Acme Systems.";
    
    /**
     * Used to log message and retrieve ResourceBundles.
     */
    private final static Logger cLogger = LogManager.getLogManager().getLogger(StateCleanup.class);
    
    /**
     * These element names are neither descended into nor removed during the empty state cleanup.
     */
    protected static final Set<String> SUPPRESSED_ELEMENTS;
    
    static {
        // Sized for its two entries and wrapped unmodifiable, so subclasses can read the set but
        // not change it.
        Set<String> set = new HashSet<String>(2);
        set.add("portlet");
        set.add("target");
        SUPPRESSED_ELEMENTS = Collections.unmodifiableSet(set);
    }
    
    /**
     * Cached state manager home instance.
     */
    protected final StateManagerHome stateManagerHome;
    
    /**
     * Creates a new StateCleanup using the default state manager.
     */
    public StateCleanup() {
        // The JNDI lookup happens at construction, so a failed lookup makes this constructor throw
        // IllegalStateException.
        this(getStateManagerHome());
    }
    
    /**
     * Creates a new StateCleanup using <code>stateManagerHome</code> to look up the state manager.
     * 
     * @param stateManagerHome the state manager home to use.
     */
    public StateCleanup(StateManagerHome stateManagerHome) {
        this.stateManagerHome = stateManagerHome;
    }

    /**
     * Helper method for constructor. Provides {@link StateManagerHome} instance via JNDI lookup from
     * <code>portalservice/com.ibm.portal.state.StateManager</code>.
     * 
     * @return {@link StateManagerHome} instance.
     * @throws IllegalStateException which indicates that the JNDI lookup failed.
     */
    protected static StateManagerHome getStateManagerHome() {
        try {
            return (StateManagerHome) new InitialContext().lookup("portalservice/com.ibm.portal.state.StateManager");
        } catch (NamingException e) {
            IllegalStateException exception = new IllegalStateException("One or several JNDI lookups failed.");
            // initCause keeps the NamingException as the cause of the thrown exception.
            exception.initCause(e);
            throw exception;
        }
    }

    /**
     * {@inheritDoc}
     *
     */
    public void process(HttpServletRequest request, HttpServletResponse response, StateHolderController controller)
            throws PreProcessorException {
        
        // Level 112 guards entry and exit, and the whole state is serialized only when it is
        // enabled. The state dump after processing is logged at 111.
        final boolean isDebug = cLogger.isLogging(112);
        if (isDebug) {
            cLogger.entry(112, "process", StateHelper.writeState(controller));
        }
        
        try {
            // Order matters: the solo and portlet steps remove nodes first, and the empty-state
            // sweep then removes elements those removals left blank.
            StateManager stateManager = stateManagerHome.getStateManager();
            cleanupSolo(stateManager, request, response, controller);
            cleanupPortlets(stateManager, request, controller);
            cleanupEmptyState(stateManager, request, controller);
        } catch (StateException e) {
            // Both checked failures are wrapped in NlsPreProcessorException. The exit trace is
            // then skipped.
            throw new NlsPreProcessorException(this, e);
        } catch (ModelException e) {
            throw new NlsPreProcessorException(this, e);
        }
        
        if (isDebug) {
            cLogger.text(111, "process()", "State after processing: " + StateHelper.writeState(controller));
            cLogger.exit(112, "process");
        }
    }

    /**
     * Cleans up solo concerning a potentially existing solo portlet. If so, the solo portlet will be removed unless
     * it can be found on the currently selected page. This method obviously depends on the solo and the
     * request state.
     * 
     * @param manager the state manager.
     * @param request the request to use.
     * @param response the response to use.
     * @param controller the {@link StateHolderController} to which this pre processor is applied.
     * 
     * @throws StateException if any of the underlying accessors and controllers throw an exception.
     * @throws ModelException if the look up of the content node fails.
     * 
     * @see com.ibm.portal.state.accessors.selection.SelectionAccessor
     * @see com.ibm.portal.state.accessors.solo.SoloAccessor
     * @see com.ibm.portal.state.accessors.solo.SoloAccessorController
     */
    protected void cleanupSolo(StateManager manager, HttpServletRequest request, HttpServletResponse response,
            StateHolderController controller) throws StateException, ModelException {
        SoloAccessorFactory soloAccessorFactory = manager
                .getAccessorFactory(SoloAccessorFactory.class);
        SoloAccessor soloAccessor = soloAccessorFactory.getSoloAccessor(controller);
        // The finally block disposes the accessor even when the solo handling throws.
        try {
            ObjectID soloItem = soloAccessor.getSoloPortlet();
            if (soloItem != null) {
                handleSoloPortlet(request, response, controller, soloItem, soloAccessorFactory, manager);
            }
        } finally {
            soloAccessor.dispose();
        }
    }

    /**
     * Cleans up portlets. If a portlet's state is equal to the default state (view mode, normal window state and no
     * params) its document node will be removed from the state document. The default state is defined by the
     * following constants:<br>
     * <ul>
     * <li> {@link javax.portlet.PortletMode#VIEW} for the default portlet mode</li>
     * <li> {@link javax.portlet.WindowState#NORMAL} for the default portlet window state</li>
     * <li> An empty parameters map.</li>
     * </ul>
     * All this data can be obtained via {@link com.ibm.portal.state.accessors.portlet.PortletAccessor}. This method
     * obviously depends on the portlets and the request state.
     * 
     * @param manager the state manager.
     * @param request the request to use.
     * @param controller the {@link StateHolderController} to which this pre processor is applied.
     * 
     * @throws StateException if any of the underlying accessors and controllers throw an exception.
     * 
     * @see com.ibm.portal.state.accessors.portlet.PortletAccessor
     * @see javax.portlet.PortletMode
     * @see javax.portlet.WindowState
     * @see com.ibm.portal.state.accessors.portlet.PortletListAccessor
     */
    protected void cleanupPortlets(StateManager manager, HttpServletRequest request, StateHolderController controller)
            throws StateException {
        PortletAccessorFactory paf = manager.getAccessorFactory(PortletAccessorFactory.class);
        PortletListAccessor portletListAccessor = paf.getPortletListAccessor(controller);
        // The list accessor is released before the loop; iteration uses only the collection
        // returned here.
        Collection portlets = portletListAccessor.getPortlets();
        portletListAccessor.dispose();
        if (portlets != null) {
            Iterator portletIt = portlets.iterator();
            while (portletIt.hasNext()) {
                ObjectID portletNodeID = (ObjectID) portletIt.next();
                PortletAccessor portletAccessor = paf.getPortletAccessor(portletNodeID, controller);
                Node portletNode = null;
                // Only accessors that expose their DOM node can be removed. A default-state
                // portlet whose accessor is not a DocumentNodeProvider stays in the state.
                if (isPortletInDefaultState(portletAccessor)) {
                    if (portletAccessor instanceof DocumentNodeProvider) {
                        portletNode = ((DocumentNodeProvider) portletAccessor).getNode();
                        deletePortlet(portletNode, controller.getModelController());
                    }
                }
                portletAccessor.dispose();
            }
        }
    }
    
    /**
     * Handles a given solo portlet by deciding on the current request state, if the portlet is still to be dedicated to
     * the portlet window the current request is targeting at. According to that decision the method removes the
     * solo portlet.
     * 
     * @param request the request to use.
     * @param response the response to use.
     * @param controller the {@link StateHolderController} to which this pre processor is applied.
     * @param soloItem the solo item held by the current portlet window that's going to be checked.
     * @param soloAccessorFactory to remove the solo, if possible. 
     * @param stateManager to initiate a controller.
     * 
     * @throws StateException if any of the underlying accessors and controllers throw an exception.
     * @throws ModelException if the look up of the content node fails.
     * 
     */
    protected void handleSoloPortlet(HttpServletRequest request, HttpServletResponse response, 
            StateHolderController controller, ObjectID soloItem, 
            SoloAccessorFactory soloAccessorFactory, StateManager stateManager) throws StateException,
            ModelException {
        SelectionAccessorFactory saf = stateManager.getAccessorFactory(SelectionAccessorFactory.class);
        SelectionAccessor selectionAccessor = saf.getSelectionAccessor(controller);
        SoloAccessorController sac = null;
        try {
            ObjectID selectedItem = selectionAccessor.getSelection();
            // With no selection the solo portlet is removed unconditionally. With a selection it
            // is removed only when not found on that page.
            if (selectedItem != null) {
                if (!isPortletOnPage(soloItem, selectedItem, request, response)) {
                    sac = soloAccessorFactory.getSoloAccessorController(controller);
                    sac.removeSoloPortlet();
                    sac.dispose();
                }
            }
            else {
                sac = soloAccessorFactory.getSoloAccessorController(controller);
                sac.removeSoloPortlet();
                sac.dispose();
            }
        } finally {
            // The finally block disposes the selection accessor even when the page lookup throws
            // ModelException.
            selectionAccessor.dispose();
        }
    }
    
    /**
     * Checks, if a portlet identified by its accessible node ID is to be found on a page identified by its accessible
     * node ID within the current request environment.
     * 
     * @param portletID the object ID of the portlet window, that's going to be checked.
     * @param pageID the object ID of the page, that's going to be searched for the above stated portlet window.
     * @param request the request used to retrieve a {@link com.ibm.portal.content.ContentModel}.
     * @param response the response used to retrieve a {@link com.ibm.portal.content.ContentModel}.
     * 
     * @return <code>true</code>, if the portlet can be found on the page. Otherwise the return value is
     *         <code>false</code>.
     *         
     * @throws ModelException if the ContentNode or the LayoutNode cannot be retrieved from the ContentModel.
     * 
     * @see com.ibm.portal.content.ContentModel
     * @see com.ibm.portal.content.ContentNode
     * @see com.ibm.portal.content.LayoutNode
     * @see com.ibm.wps.model.ModelUtil
     */
    protected boolean isPortletOnPage(ObjectID portletID, ObjectID pageID, HttpServletRequest request,
            HttpServletResponse response) throws ModelException {
        ModelUtil modelUtil = ModelUtil.from(request, response);
        ContentNode node = (ContentNode) modelUtil.getContentModel().getLocator().findByID(pageID);
        // A selection that cannot be found or is not a page (for example a label) counts as the
        // portlet not being on it, so the solo portlet gets removed.
        if (node == null || !ContentNodeTypeHelper.isPage(node.getContentNodeType())) {
            return false;
        }
        LayoutNode layoutNode = (LayoutNode) modelUtil.getContentModel().getLayoutModel((ContentPage) node).getLocator()
                .findByID(portletID);
        if (layoutNode == null) {
            return false;
        }
        return true;
    }
    
    /**
     * Checks, if a portlet is to be considered to be in a default state in a processing request. The default state is
     * defined by the following constants:<br>
     * <ul>
     * <li> {@link javax.portlet.PortletMode#VIEW} for the default portlet mode</li>
     * <li> {@link javax.portlet.WindowState#NORMAL} for the default portlet window state</li>
     * <li> An empty parameters map.</li>
     * </ul>
     * All this data can be obtained via {@link com.ibm.portal.state.accessors.portlet.PortletAccessor}.
     * 
     * @param portletInfo the portlet info to check.
     * 
     * @return <code>true</code>, if the portlet is to be considered to be in a default state.
     * 
     * @see com.ibm.portal.state.accessors.portlet.PortletAccessor
     */
    protected boolean isPortletInDefaultState(PortletAccessor portletInfo) {
        try {
            // All three conditions must hold. A StateException from any getter counts as
            // non-default, so that portlet is kept in the state.
            if (PortletMode.VIEW.equals(portletInfo.getPortletMode())
                    && WindowState.NORMAL.equals(portletInfo.getWindowState())
                    && portletInfo.getParameters().isEmpty()) {
                return true;
            }
            return false;
        } catch (StateException e) {
            return false;
        }
    }
    
    /**
     * Method to delete the document node of a portlet from the state. This obviously depends, on wether or not the
     * portlet is considered empty. It's important to note, that the whole Portlet Element including all nested elements
     * will be removed.
     * 
     * @param node the Portlet Element that's going to be deleted from the state.
     * @param docController the state document controller.
     */
    protected void deletePortlet(Node node, DocumentController docController) {
        // A null node is ignored; otherwise the element is removed together with everything nested
        // in it.
        if (node != null) {
            docController.remove(node);
        }
    }
    
    /**
     * Cleans up the state document for this request. Checks, if the state document contains blank elements and
     * deletes them, if possible.
     * 
     * @param stateManager the state manager.
     * @param request the request where the State Event occured.
     * @param controller the state holder controller.
     * 
     * @throws StateException if any of the nested methods throw an exception.
     */
    protected void cleanupEmptyState(StateManager stateManager, HttpServletRequest request, StateHolderController controller) throws StateException {
        DocumentController docController = controller.getModelController();
        Node rootNode = docController.getRoot();
        
        if (rootNode != null) {
            // Without children nothing can be done; otherwise check them recursively.
            List topLevelChildren = docController.getChildren(rootNode);
            if (topLevelChildren != null) {
                for (int i = topLevelChildren.size() - 1; i >= 0; i--) {
                    Node childNode = (Node) topLevelChildren.get(i);
                    // Each top-level child can be removed if blank; the root node itself never is.
                    cleanupRecursive(docController, rootNode, childNode);
                }
            }
        }
    }
    
    /**
     * Cleanup recursively.
     * 
     * @param docController the document controller to be used.
     * @param parentNode the root node to start with.
     * @param childNode the current child node.
     */
    private void cleanupRecursive(DocumentController docController, Node parentNode, Node childNode) {
        List list = docController.getChildren(childNode);
        
        // Cleanup children first.
        if (list != null) {
            // Walks backwards so that removing the current child does not shift the entries still
            // to be visited.
            for (int i = list.size() - 1; i >= 0; i--) {
                Node grandChild = (Node) list.get(i);
                
                // The contents of portlet and target elements are never descended into, so their
                // nested elements are left untouched by this sweep.
                if (!SUPPRESSED_ELEMENTS.contains(grandChild.getNodeName())) {
                    cleanupRecursive(docController, childNode, grandChild);
                }
            }
        }
        
        // Children are handled first, so the walk is bottom-up. In a parent whose only child is a
        // blank element, the child is removed first and the parent is then checked in the same
        // pass.
        if (isEmpty(docController, childNode)) {
            boolean isDebug = cLogger.isLogging(112);
            // Because of the check above, a portlet or target element can only get here as a
            // direct child of the root. It is kept even when blank.
            if (SUPPRESSED_ELEMENTS.contains(childNode.getNodeName())) {
                if (isDebug) {
                    cLogger.text(112, "cleanupRecursive", "Node {0} will not be removed.", new Object[] {childNode.getNodeName()});
                }
            } else {
                if (isDebug) {
                    cLogger.text(112, "cleanupRecursive", "Removing node " + childNode.getNodeName());
                }
                docController.remove(childNode);
            }
        }
    }
    
    /**
     * Just checks, if the current element and all attributes are blank.
     * 
     * @param docController the document controller to be used.
     * @param node the current element to be checked for trash.
     */
    private boolean isEmpty(DocumentController docController, Node node) {
        // Any non-null children list counts as content, so an element is blank only when
        // getChildren returns null.
        List children = docController.getChildren(node);
        if (children != null) {
            return false;
        }
        String value = node.getNodeValue();
        // Null and the empty string both count as blank.
        if (value != null && value.length() > 0) {
            return false;
        }
        Attributes attributes = docController.getAttributes(node);
        if (attributes != null) {
            // Blank attribute values do not keep an element. A single non-empty value does, e.g.
            // name="" alone still leaves the element empty.
            for (int i = 0; i < attributes.getLength(); i++) {
                String attrValue = attributes.getValue(i);
                if (attrValue != null && attrValue.length() > 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
