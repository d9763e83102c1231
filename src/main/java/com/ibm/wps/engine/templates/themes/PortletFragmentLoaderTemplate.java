/*
 * Renders a single portlet window instead of a whole theme page. The RunData render passes its
 * request and response to the HTTP render. That method reads the selected navigation node and the
 * current state, and takes the window from a request attribute. It then reads the window's portlet
 * mode and window state and has the portlet container render it between beginRender and endRender
 * events. A failure while rendering, or a missing window, ends in a 500 response. The two model
 * homes are static: they are looked up through JNDI on first use and then shared by every instance
 * and request.
 */
package com.ibm.wps.engine.templates.themes;

import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.events.PortletRenderEventListener;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The PortletFragmentLoaderTemplate is a theme template that renders a single 
 * portlet window of the current page rather than the entire theme.
 * The portlet window is taken from the request; its portlet mode and window state
 * are taken from the current state.
 */

public class PortletFragmentLoaderTemplate extends ThemeTemplate {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletFragmentLoaderTemplate.class);

    /**
     * Null until the first call to getNavigationSelectionModel looks it up; afterwards it is
     * reused without another lookup.
     */
    private static NavigationSelectionModelHome home = null;
    private static ContentModelHome contentModelHome = null;
    
    /**
     * A NamingException from the first lookup is not caught here, so it reaches the caller and the
     * home stays null, and the next call tries the lookup again.
     */
    public static NavigationSelectionModel getNavigationSelectionModel(ServletRequest request, ServletResponse response) 
    throws Exception {
        NavigationSelectionModel navigationSelectionModel = null;
        
        if(home == null){
            Context c = new InitialContext();
            home = (NavigationSelectionModelHome)c.lookup("portal:service/model/NavigationSelectionModel");
        }
        
        navigationSelectionModel = 
               home.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);
        return navigationSelectionModel;
    }
    
    /**
     * Works like getNavigationSelectionModel, caching the content model home in contentModelHome
     * on first use.
     */
    public static ContentModel getContentModel(ServletRequest request, ServletResponse response) throws Exception {
        ContentModel contentModel = null;
        
        if(contentModelHome == null){
            Context c = new InitialContext();
            contentModelHome = (ContentModelHome)c.lookup("portal:service/model/ContentModel");
        }
        
        contentModel = (ContentModel)contentModelHome.getContentModelProvider().getContentModel(request, response);
        return contentModel;
    }
    
    /**
     * Renders the portlet fragment using the request and response of the run data.
     */
    @Override
    protected void render(RunData runData) throws Exception {
    
        render(runData.getRequest(),runData.getResponse());
    }
    
    /**
     * Sends a 500 error.  Used when something goes wrong with the resolution.
     */
    private void setError(HttpServletRequest request, HttpServletResponse response) {
        // Only an IOException from sendError is caught and logged; other exceptions, such as the
        // IllegalStateException the servlet API throws once the response is committed, go to the
        // caller.
        try {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } catch (IOException e) {
            logger.message(101, "render", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }    
    }

    /**
     * Checks the current context to see what the selected node is and takes the 
     * layout control to render from the request.  It also checks the state for the current
     * portlet mode and window state and uses these values to render the portlet.
     */
    protected void render(HttpServletRequest request, HttpServletResponse response) throws Exception {
        NavigationSelectionModel navigationSelectionModel = 
            getNavigationSelectionModel(request, response);
        StateManager stateManager = StateHelper.getStateManager();
        StateHolder stateHolder = StateHelper.getCurrentState(request);

        if (logger.isLogging(112)) {
            logger.text(112, "render", "Incoming state for portlet fragment render" + StateHelper.writeState(stateHolder));
        }

        // the portlet rendering portion
        final Object obj = request.getAttribute("com.ibm.wps.composition.element");

        // The element must be a LayoutControl, whose ObjectID keys the portlet state lookup; the
        // same object is also cast to PortletWindow and handed to the portlet container.
        if (obj != null && obj instanceof LayoutControl) {
            // The content node is only passed to the render event listener; a null selected node
            // would throw here, outside the try, so no 500 is sent in that case.
            ContentNode selectedNode = ((NavigationNode)navigationSelectionModel.getSelectedNode()).getContentNode();
        
            PortletRenderEventListener target = 
                (PortletRenderEventListener)EventBroker.getTrigger(PortletRenderEventListener.class);

            // the incoming request provides a PortletWindow from the themes portal page
            final PortletWindow themePortletWindow = (PortletWindow)obj;
    
            // get the portletEntity
            PortletEntity portletEntity = themePortletWindow.getPortletEntity();
    
            final PortletAccessorFactory accessorFactory = stateManager.getAccessorFactory(PortletAccessorFactory.class);
            // The accessor reads this window's portlet mode and window state from the current
            // state, keyed by the control's ObjectID.
            final PortletAccessor portletAccessor = accessorFactory.getPortletAccessor(((LayoutControl)obj).getObjectID(), StateHelper.getCurrentState(request));
            PortletMode mode = portletAccessor.getPortletMode();
            WindowState state = portletAccessor.getWindowState();
            // Disposed right after reading, before rendering starts, so a render failure cannot
            // leave it open.
            portletAccessor.dispose();
            try {
                PortletDefinition portlet = portletEntity.getPortletDefinition();
                // beginRender is sent first so listeners see each render start; endRender is
                // reached only if renderPortlet returns normally.
                target.beginRender(request, portletEntity.getObjectID(), portlet.getName(), mode, state, selectedNode);
                PortletContainerMgr.getContainer().renderPortlet((PortletWindow) obj, request, response);
                target.endRender(request, portletEntity.getObjectID(), portlet.getName(), mode, state, selectedNode);
            }
            catch (Exception ex) {
                // The exception is logged and not rethrown, so render returns normally after a
                // failed portlet render.
                logger.message(101, "render", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, ex);
                try {
                    setError(request, response);
                } finally {
                    // Placed in finally so listeners learn of the failure even if setError throws;
                    // the portlet name is passed as null here.
                    target.renderFailed(request, portletEntity.getObjectID(), null, mode, state, selectedNode, ex);
                }
            }
        }
        else {
            if (logger.isLogging(112)) {
                logger.text(112, "render", "Control couldn't be found or is not type "+LayoutControl.class.getName());
            }
            // With no usable control the client gets a 500 and no render events are fired.
            setError(request, response);            
        }
    }
}
