package com.ibm.wps.engine.phases;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.filters.ControlFilter;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.pe.om.ObjectModelUtil;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.state.accessors.statepartition.StatePartitionMapFactory;
import com.ibm.wps.state.streams.url.JSessionIDWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.BasicMap;
import com.ibm.wps.util.RemoteCacheInfo;

import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Miscellaneous helper functions for use during rendering phases
 */
public class WPPhaseUtils
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Ltd., 5724-E76, 5655-R17,"
            + " and 5655-M44, (C) Copyright Acme Ltd. 2001, 2008"
            + " - All Rights reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP"
            + " Schedule Contract with Acme Ltd.";

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(WPPhaseUtils.class);

    /** Locator filter to filter out controls from layout template nodes */
    private static final LocatorFilter CONTROL_FILTER = new ControlFilter();

    
    /** Cached navigation selection model provider for this application server instance. */
    private static NavigationSelectionModelProvider nsmProvider= null;
    
    /**
     * Obtain the navigation selection model for the given request.
     *
     * @return Navigation selection model.
     * @throws ModelException Failed to obtain the navigation selection model provider.
     */
    protected static NavigationSelectionModel getNavigationSelectionModel(
        HttpServletRequest request,
        HttpServletResponse response)
        throws ModelException
    {        
        // The provider is looked up on first use and kept in a static field shared by all
        // requests. A naming failure surfaces here as a checked ModelException and leaves the
        // field null, so the next call retries the lookup.
        if (nsmProvider == null)
        {
            final NavigationSelectionModelHome nsmHome;

            /***********************************************************
             * Obtain the Navigation Selection model factory
             **********************************************************/
            try
            {
                InitialContext ictx = new InitialContext();

                nsmHome =
                    (NavigationSelectionModelHome) ictx.lookup("portal:service/model/NavigationSelectionModel");
            }
            catch (NamingException nx)
            {
                throw new NlsModelException(ModelMessages.LOGEXCP_0, nx );
            }

            // Obtain the provider from the factory
            nsmProvider = nsmHome.getNavigationSelectionModelProvider();
        }
        assert (nsmProvider != null);

        // The provider is shared, but the model is obtained separately for each request and
        // response pair.
        return nsmProvider.getNavigationSelectionModel(request,response);
    }

    /**
     * Determine if given portlet window is standard protlet.
     * @param pw Portlet winwow.
     * @return True if standard portlet, false otherwise.
     */
    public static boolean isStandardPortlet(PortletWindow pw)
    {
        return pw.getPortletDefinition().isStandard();
    }

    /**
     * Collect all portlet windows from a layout model and put them in the passed
     * list.
     * @param model Layout model.
     * @param pws A list - it will be emptied.
     * @throws com.ibm.portal.ModelException Layout model access failed.
     */                        
    public static void collectAllPortlets(HttpServletRequest request, List pws, LayoutModel model)
        throws ModelException
    {
        // The controls are gathered before the list is cleared. If this throws a ModelException,
        // pws keeps its previous contents.
        ListModel ctls = collectControlsOnPage(request,model);
        pws.clear();
        for (Iterator it=ctls.iterator(); it.hasNext();)
        {
            PortletWindow pw = (PortletWindow)it.next();
            try
            {   
                // A window whose resource was deleted is skipped with a warning instead of failing
                // the whole collection. The result can therefore be shorter than the control list,
                // or empty.
                ObjectModelUtil.validatePortletWindow(pw);
                pws.add(pw);                   
            }
            catch (ResourceDeletedException e)
            {
                if (LOGGER.isLogging(101)) 
                {
                     LOGGER.message(101, "accept()", EngineMessages.WARNING_PORTLETENTITY_DELETED_0);
                }               
            }
        }        
    }

                        
    /**
     * Collect all portlet windows from a layout model and put them in the passed
     * list.
     * @param model Layout model.
     * @param pws A list - it will be emptied.
     * @throws com.ibm.portal.ModelException Layout model access failed.
     */
    public static void collectAllPortlets(HttpServletRequest request, List<com.ibm.portal.portletmodel.PortletWindow> pws, PortletModel pmodel, LayoutModel model)
        throws ModelException
    {
        ListModel<LayoutControl> ctls = collectControlsOnPage(request,model);
        pws.clear();
        for (Iterator<LayoutControl> it=ctls.iterator(); it.hasNext();)
        {
            LayoutControl ctl = it.next();
            try
            {   
                // The control is validated as the engine's PortletWindow, but the list receives
                // the portlet model's window for that control.
                ObjectModelUtil.validatePortletWindow((PortletWindow)ctl);
                pws.add(pmodel.getPortletWindow(ctl));
            }
            catch (ResourceDeletedException e)
            {
                if (LOGGER.isLogging(101)) 
                {
                     LOGGER.message(101, "accept()", EngineMessages.WARNING_PORTLETENTITY_DELETED_0);
                }               
            }
        }        
    }

                        
    /**
     * Collect all controls from a layout model and return them
     * as a list sorted in natural order.
     * @param model Layout model. 
     * @return List model of controls (may be empty, but will never be null.
     * @throws ModelException Layout model acces failed. 
     */
    public static ListModel<LayoutControl> collectControlsOnPage(HttpServletRequest request, LayoutModel<LayoutNode> model)
        throws ModelException
    {
        final boolean tracing= LOGGER.isLogging(112);
        ListModel ret;

        if (tracing)
            LOGGER.entry(112, "collectControlsOnPage");
        
        // A null model yields the shared empty list, so callers never receive null.
        ret= ListModelHelper.emptyList();
        if (model != null)
        {
            final Locator loc = model.getLocator();
            // A locator that implements ControlLocator supplies all controls directly. Any other
            // locator needs the full tree walk below.
            if (loc instanceof ControlLocator)
            {                    
                ret = ((ControlLocator) loc).findAllControls();
            }
            else
            {                   
                // Need to walk the tree the hard way
                final TreeModelHelper.FilteredCollector coll;

                coll= new TreeModelHelper.FilteredCollector(CONTROL_FILTER);
                // The walk is depth-first post-order, so controls appear in leaf-first order.
                // Example: root with containers A(c1, c2) and B(c3) visits c1, c2, A, c3, B, root,
                // and the control filter keeps c1, c2, c3.
                TreeModelHelper.apply(
                    model,
                    model.getRoot(),
                    coll,
                    TreeModelHelper.DEPTH_FIRST_POST_ORDER);
                // The collector itself is the list model that gets returned.
                ret= (ListModel) coll;
            }
        }
        
        if (tracing)
            LOGGER.exit(112, "collectControlsOnPage");

        return ret;
    }
    /**
     * Obtains the remote cache object
     *
     * @param request The servlet request object
     * @return The remote cache information associated with the current
     * request. This function returns null if there is no remote cache
     * information for the current window
     */
    public static RemoteCacheInfo getRemoteCacheInfoFrom(HttpServletRequest request)
    {
        return (RemoteCacheInfo)
            request.getAttribute("com.ibm.wps.util.RemoteCacheInfo");
    }

    /**
     * Obtains the content node that is selected in the request. This is
     * the content node that is stored in the node that is selected in
     * the navigation selection model present in the request.
     * @param request The servlet request object
     * @return The selected content node, or null if no node is currently selected
     * @throws ModelException Thrown if the model cannot be read
     *
     * @see com.ibm.portal.navigation.NavigationSelectionModel
     */
    public static ContentNode getSelectedContentNode(HttpServletRequest request)
        throws ModelException
    {
        NavigationNode selected;

        // This overload uses the model bound to the request through ModelUtil. The overload below
        // asks the cached provider instead.
        selected =
            (NavigationNode) ModelUtil
                .from(request)
                .getNavigationSelectionModel()
                .getSelectedNode();
        if (selected != null)
        {
            return selected.getContentNode();
        }
        else
        {
            return null;
        }
    }

    /**
     * Obtains the content node that is selected in the request. This is
     * the content node that is stored in the node that is selected in
     * the navigation selection model present in the request.
     * @param request The servlet request object
     * @param response The servlet response object
     * @return The selected content node, or null if no node is currently selected
     * @throws ModelException Thrown if the model cannot be read
     *
     * @see com.ibm.portal.navigation.NavigationSelectionModel
     */
    public static ContentNode getSelectedContentNode(HttpServletRequest request, HttpServletResponse response)
    throws ModelException
    {
        NavigationNode selected;
        selected=
        (NavigationNode)getNavigationSelectionModel(request,response).getSelectedNode();
        if (selected != null)
        {
            return selected.getContentNode();
        }
        else
        {
            return null;
        }
    }    
    
    /**
     * Obtains the current content layout model
     * @param request - The HTTP request object
     * @param selected - The selected content node
     *
     * @return The current layout model, or null if there is no current page
     * @throws ModelException Thrown if the layout model cannot be read
     */
    public static LayoutModel getSelectedLayoutModel(
        HttpServletRequest request,
        ContentNode selected)
        throws ModelException
    {
        ModelUtil mu;
        LayoutModel model = null;

        mu = ModelUtil.from(request);
        // Only page nodes have a layout model. A null selection or a non-page node yields null.
        if (selected != null && ContentNodeTypeHelper.isPage(selected.getContentNodeType()))
        {            
            model = mu.getContentModel().getLayoutModel((ContentPage) selected);
        }

        return model;
    }

    /**
     * This function obtains the jsession id encoded in the response.
     * @param response - The HTTP response object
     * @return The jsessionid, or null if there is no jsessionid
     */
    public static String getJSessionID(HttpServletResponse response)
    {
        String url;
        // A fixed portal URL is encoded only to see whether the container appends a session id.
        // Example: "/wps/myportal;<name>=abc" returns ";<name>=abc", which is everything from the
        // semicolon to the end.
        url = response.encodeURL("/wps/myportal");
        
        int startIndex;

        startIndex =
        url.indexOf(";" + Config.PORTAL_SESSION_COOKIE_NAME);
        // An index of 0 cannot occur, because the encoded URL starts with "/".
        if (startIndex > 0)
        {
            return url.substring(startIndex);
        }
        else
        {
            return null;
        }
    }

    /**
     * Initializes URL rewriting by putting an appropriate URLWriter into the
     * request attributes
     * @param request - The HTTP request object
     * @param response - The HTTP response object
     * @return true if initialized, false if no rewriting need be done
     */
    public static boolean initURLRewriting(
        HttpServletRequest request,
        HttpServletResponse response)
    {
        String jSessionID;
        jSessionID = getJSessionID(response);

        if (LOGGER.isLogging(112))
        {
            LOGGER.text(
                112,
                "initURLRewriting",
                "Initializing URL rewriting using the following jsessionid: "
                    + jSessionID);
        }

        // When a session id is present, URLs written later in the request get it appended.
        // Otherwise any writer left from earlier is removed, so no stale id is reused.
        if (jSessionID != null)
        {
            request.setAttribute(
                "com.ibm.portal.EncodeURLWriter",
                new JSessionIDWriter(new LeafWriter(), jSessionID));
            return true;
        }
        else
        {
            request.removeAttribute("com.ibm.portal.EncodeURLWriter");
            return false;
        }
    }

    /**
     * Obtains the appropriate session map for the current request. If there
     * is a state partition associated with the current window the session map
     * corresponds to the session attributes specific to that state partition.
     * If there is no state partition associated with the current
     * window then the session map corresponds to the session attributes used
     * by the portal.
     * @param request The HTTP request object
     * @param stateManager - The current state manager to be bound to the request
     * @param root - The root of the request state
     * @throws StateException Thrown if the state cannot be read
     */
    public static void initSessionMap(
        HttpServletRequest request,
        StateManager stateManager,
        StateHolder root)
        throws StateException
    {
        HttpSession session;
        BasicMap stateSessionMap;  // May be storing session map or window map
        String stateDomain;
        StatePartitionAccessorFactory spaFactory;
        StatePartitionMapFactory spmFactory;

        // Check if we already have the session map
        if (request
            .getAttribute("com.ibm.portal.engine.sessionMap")
            != null)
        {
            return;
        }

        session = null;
        spaFactory =
            stateManager.getAccessorFactory(
                StatePartitionAccessorFactory.class);
        spmFactory =
            stateManager.getAccessorFactory(
                StatePartitionMapFactory.class);

        stateDomain = spaFactory.getStatePartitionAccessor(root).getStatePartitionId();
        // A state partition forces a session to be created. Without one, only an existing session
        // is used, and no new session is created.
        if (stateDomain != null)
        {
            session = request.getSession();
        }
        else
        {
            session = request.getSession(false);
        }

        if (session != null)
        {
            // store the session map into the request
            stateSessionMap = spmFactory.getStatePartitionMap(stateDomain, session);
            request.setAttribute("com.ibm.portal.engine.sessionMap", stateSessionMap);
            if (LOGGER.isLogging(112))
            {
            	if( stateDomain!=null )
            	{
            		LOGGER.text(
            				112,
            				"initSessionMap",
            				"Storing state partition map in request. Partition id = "
            				+ stateDomain + "; map = " + stateSessionMap);
            	}
            	else
            	{
            		LOGGER.text(
            				112,
            				"initSessionMap",
            				"Storing session map in request. Map = " + stateSessionMap);
            	}
            }
        }
        else
        {
        	if( LOGGER.isLogging(112) )
                LOGGER.text(
                    112,
                    "initSessionMap",
                    "No session found.");
        }
    }
}
