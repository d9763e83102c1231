package com.ibm.wps.model.pvc;

import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.model.factory.ModelFilter;
import com.ibm.wps.model.impl.FilteredIterator;
import com.ibm.wps.model.pvc.impl.locate.PortletNavigationNodeFilter;
import com.ibm.wps.model.pvc.impl.locate.StandardNavigationNodeFilter;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Iterator;

import javax.naming.NamingException;
import javax.portlet.WindowState;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * This class provides utility methods for unified navigation models.
 * </p>
 */
public final class UnifiedNavigationModelHelper {
    
    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"
            + " (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
            + " by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Descriptor string for the logger to be used in class
     */
    private static final Logger LOG = LogManager.getLogManager().getLogger(UnifiedNavigationModelHelper.class);

    /**
     * <p>
     * Private constructor.
     * </p>
     */
    private UnifiedNavigationModelHelper() {
        // This class is not instantiable
    }

    /**
     * <p>
     * This method creates an EngineURL, which selects the provided StandardNavigationNode or
     * maximizes the provided PortletNavigationNode.
     * </p>
     * 
     * @param navigationNode
     *            the NavigationNode, which is selected or maximized by the URL calculated by this method.
     * @param uNavigationModel
     *            the Unified Navigation Model used to build up the URL.
     * @param request
     *            the servlet request object to get the state context from.
     * @return the url for the navigation node.
     * @exception PortletServiceUnavailableException
     *                if access to the portlet container fails.
     * @exception NamingException
     *                if JNDI lookup to portal components fails.
     * @exception StateException
     *                if the construction of the URL fails.
     */
    public static EngineURL createActivationURL(final NavigationNode navigationNode, final NavigationModel uNavigationModel,
            final ServletRequest request) throws StateException, PortletServiceUnavailableException, NamingException {

        // Passes a null response. The cast in getEngineURL accepts null, so newURL receives a null
        // response.
        return createActivationURL(navigationNode, uNavigationModel, request, null);
    }

    /**
     * <p>
     * This method creates an EngineURL, which selects the provided StandardNavigationNode or
     * maximizes the provided PortletNavigationNode.
     * </p>
     * 
     * @param navigationNode
     *            the NavigationNode, which is selected or maximized by the URL calculated by this method.
     * @param navigationModel
     *            the Unified Navigation Model used to build up the URL.
     * @param request
     *            the servlet request object to get the state context from.
     * @param response
     *            the servlet response object to get the state context from.
     * @return the url for the navigation node.
     * @exception PortletServiceUnavailableException
     *                if access to the portlet container fails.
     * @exception NamingException
     *                if JNDI lookup to portal components fails.
     * @exception StateException
     *                if the construction of the URL fails.
     */
    public static EngineURL createActivationURL(final NavigationNode navigationNode,
            final NavigationModel navigationModel, final ServletRequest request, final ServletResponse response)
            throws StateException, PortletServiceUnavailableException, NamingException {
        Object url = null;

        if (LOG.isLogging(111)) {
            LOG.entry(111, "createActivationURL");
        }
        // Portlet nodes are tested first. Every other node, including URL and label nodes, falls
        // through to a selection change of its content node.
        if (referencesPortlet(navigationNode)) {
            if (LOG.isLogging(112)) {
                LOG.entry(112, "createActivationURL", "passed Node is PortletNavigationNode");
            }
            // The cast holds because referencesPortlet just confirmed the PortletNavigationNode
            // type.
            url = getMaximizedUrl((PortletNavigationNode) navigationNode, request, response);
        } else {
            url = getSelectionChangeURL(navigationNode, request, response);
        }

        if (LOG.isLogging(111)) {
            LOG.exit(111, "createActivationURL");
        }
        return (EngineURL) url;
    }

    /**
     * <p>
     * This method returns an <code>Iterator</code> that contains only <code>PortletNavigationNode<code>s.
     * </p>
     * 
     * @param iterator
     *            the unfiltered iterator.
     * @return an <code>Iterator</code> that contains only <code>PortletNavigationNode</code>s.
     */
    public static Iterator filterByPortletNavigationNodes(final Iterator iterator) {
        // Filtering is delegated to FilteredIterator with the shared portlet node filter; the
        // given iterator is passed in unchanged.
        final ModelFilter filter = PortletNavigationNodeFilter.getFilter();

        return new FilteredIterator(iterator, filter);
    }

    /**
     * <p>
     * This method returns an <code>Iterator</code> that contains only <code>StandardNavigationNode<code>s.
     * </p>
     * 
     * @param iterator
     *            the unfiltered iterator.
     * @return an <code>Iterator</code> that contains only <code>StandardNavigationNode</code>s.
     */
    public static Iterator filterByStandardNavigationNodes(final Iterator iterator) {
        final ModelFilter filter = StandardNavigationNodeFilter.getFilter();

        return new FilteredIterator(iterator, filter);
    }

    /**
     * <p>
     * Returns <code>true</code> if this navigation node references a portlet or <code>false</code> otherwise.
     * </p>
     * 
     * @return <code>true</code> if this navigation node references a portlet or <code>false</code> otherwise.
     */
    public static boolean referencesPortlet(final Object targetNode) {
        return (targetNode instanceof PortletNavigationNode);
    }

    /**
     * <p>
     * Returns <code>true</code> if this navigation node references an internal or external URL or
     * <code>false</code> otherwise.
     * </p>
     * 
     * @return <code>true</code> if this navigation node references an internal or external URL or
     *         <code>false</code> otherwise.
     */
    public static boolean referencesUrl(final Object targetNode) {
        boolean result = false;
        // Portlet nodes always yield false. Any other argument is cast to NavigationNode, so an
        // object of another type raises ClassCastException.
        if (!referencesPortlet(targetNode)) {
            final ContentNodeType nodeType = ((NavigationNode) targetNode).getContentNode().getContentNodeType();

            // Only the INTERNALURL and EXTERNALURL content node types count as URL references.
            if ((nodeType == ContentNodeType.INTERNALURL) || (nodeType == ContentNodeType.EXTERNALURL)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * <p>
     * Returns <code>true</code> if this navigation node references a portal page or <code>false</code>
     * otherwise.
     * </p>
     * 
     * @return <code>true</code> if this navigation node references a portal page or <code>false</code> otherwise.
     */
    public static boolean referencesPage(final Object targetNode) {
        boolean result = false;
        if (!referencesPortlet(targetNode)) {
            final ContentNodeType nodeType = ((NavigationNode) targetNode).getContentNode().getContentNodeType();
            // What counts as a page is decided by ContentNodeTypeHelper.isPage, not by a fixed
            // type comparison here.
            result = ContentNodeTypeHelper.isPage(nodeType);
        }
        return result;
    }
    
    /**
     * <p>
     * Returns <code>true</code> if this navigation node references a label or <code>false</code>
     * otherwise.
     * </p>
     * 
     * @return <code>true</code> if this navigation node references a label or <code>false</code> otherwise.
     */
    public static boolean referencesLabel(final Object targetNode) {
        boolean result = false;
        if (!referencesPortlet(targetNode)) {
            final ContentNodeType nodeType = ((NavigationNode) targetNode).getContentNode().getContentNodeType();
            // Same pattern as the other reference checks: portlet nodes are never labels, and only
            // the LABEL type matches.
            result = nodeType == ContentNodeType.LABEL;
        }
        return result;
    }

    /**
     * <p>
     * Returns the URL that triggers a selection change of the current navigation node.
     * </p>
     * 
     * @param request
     *            the current servlet request.
     * @param response
     *            the current servlet response.
     * @return the URL that triggers a selection change of the current navigation node.
     * @exception StateException
     *                if something goes wrong stating
     */
    private static EngineURL getSelectionChangeURL(final NavigationNode nav, final ServletRequest request, final ServletResponse response)
            throws StateException {
        final StateManager manager = StateHelper.getStateManager();
        // The new URL starts from a smart copy of the current state. The selection below is
        // changed on the state held by this URL.
        final EngineURL modelURL = getEngineURL(manager, request, response);

        final StateHolderController state = modelURL.getState();
        
        final SelectionAccessorController selectionController = 
            manager.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessorController(state);

        // Set the selected node
        selectionController.setSelection(nav.getContentNode().getObjectID());
        // The controller is disposed right after its single change. The returned URL carries the
        // modified state.
        selectionController.dispose();

        return modelURL;
    }

    /**
     * <p>
     * Returns the URL that maximizes the portlet window of the given portlet navigation node.
     * </p>
     * 
     * @param request
     *            the current servlet request.
     * @param response
     *            the current servlet response.
     * @return the URL that maximizes the portlet window of the given portlet navigation node.
     * @exception StateException
     *                if something goes wrong stating
     */
    private static EngineURL getMaximizedUrl(final PortletNavigationNode nav, 
            final ServletRequest request, final ServletResponse response)
            throws StateException {
        final StateManager manager = StateHelper.getStateManager();
        final EngineURL modelURL = getEngineURL(manager, request, response);

        final StateHolderController state = modelURL.getState();
        
        // The accessor is keyed by the portlet navigation node's own object ID, not by a content
        // node. A portlet node references a portlet window rather than a page.
        final PortletAccessorController portletController = 
            manager.getAccessorFactory(PortletAccessorFactory.class).getPortletAccessorController(nav.getObjectID(), state);

        // Maximize the portlet window
        portletController.setWindowState(WindowState.MAXIMIZED);
        portletController.dispose();

        return modelURL;
    }
    
    private static EngineURL getEngineURL(final StateManager manager, final ServletRequest request, final ServletResponse response) 
        throws StateException {

        // Both arguments are cast to HTTP types. A non-HTTP request raises ClassCastException,
        // while a null response passes the cast.
        return manager.getAccessorFactory(URLAccessorFactory.class).newURL((HttpServletRequest)request, (HttpServletResponse)response, Constants.SMART_COPY);
    }
}
