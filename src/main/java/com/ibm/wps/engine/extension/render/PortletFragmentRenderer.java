/*
 * Renders a single portlet window as a page fragment. render reads the current navigation
 * selection and portal state. Through a portlet accessor it finds the window's mode and window
 * state, then brackets the container's render call with begin and end notifications to the
 * registered render event listener. Failures inside the portlet rendering are logged and answered
 * with an HTTP 500 when still possible, and reported as a failed render, without being rethrown.
 * Failures before that point are thrown as DefaultRenderException. The JNDI homes for the
 * navigation selection and content models are looked up once and cached in static fields shared by
 * all instances.
 */
package com.ibm.wps.engine.extension.render;

import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.events.PortletRenderEventListener;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.extension.render.exceptions.DefaultRenderException;
import com.ibm.wps.engine.templates.themes.PortletFragmentLoaderTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

public class PortletFragmentRenderer implements Renderer {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletFragmentLoaderTemplate.class);

    /**
     * Both homes are cached in static fields after the first successful lookup and reused by every
     * instance and request.
     */
    private static NavigationSelectionModelHome home;

    private static ContentModelHome contentModelHome;

    public static NavigationSelectionModel getNavigationSelectionModel(ServletRequest req, ServletResponse res) throws Exception {
        NavigationSelectionModelHome nsmHome = null;
        // The lookup happens only while the cached home is null; later calls reuse it.
        if (home == null) {
            InitialContext sl = new InitialContext();
            home = (NavigationSelectionModelHome) sl.lookup("portal:service/model/NavigationSelectionModel");
        }
        nsmHome = home;
        // Only the home is cached; the model itself is fetched again for each request and response
        // pair.
        return nsmHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(req, res);
    }

    public static ContentModel getContentModel(ServletRequest req, ServletResponse res) throws Exception {
        ContentModelHome cmHome = null;
        if (contentModelHome == null) {
            InitialContext sl = new InitialContext();
            contentModelHome = (ContentModelHome) sl.lookup("portal:service/model/ContentModel");
        }
        cmHome = contentModelHome;
        return cmHome.getContentModelProvider().getContentModel(req, res);
    }

    /**
     * Sends a 500 status. An IOException from sendError is logged and not thrown, so callers
     * continue normally.
     */
    protected void setError(HttpServletRequest req, HttpServletResponse res) {
        try {
            res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } catch (IOException ee) {
            // The logger field is obtained for PortletFragmentLoaderTemplate, so these messages
            // appear under that class's name.
            logger.message(101, "render", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, ee);
        }
    }


    public void render(HttpServletRequest req, HttpServletResponse res) throws RenderException {
        try{
            NavigationSelectionModel navModel = getNavigationSelectionModel(req, res);
    
            StateManager stateManager = StateHelper.getStateManager();
            StateHolder currentState = StateHelper.getCurrentState(req);
    
            if (logger.isLogging(112)) logger.text(112,"render", "Incoming state for portlet fragment render" + StateHelper.writeState(currentState));
    
            // With no render object set, nothing is rendered and the client gets a 500 response.
            if (renderObject != null) {
                // Get the selected Navigation Node
                NavigationNode n = (NavigationNode) navModel.getSelectedNode();
                ContentNode contentNode = n.getContentNode();
    
                // Get listeners
                PortletRenderEventListener rel = (PortletRenderEventListener) EventBroker.getTrigger(PortletRenderEventListener.class);
                PortletWindow portletWindow = (PortletWindow) renderObject;
                PortletEntity pe = portletWindow.getPortletEntity();
    
                PortletAccessorFactory portletAf = stateManager.getAccessorFactory(PortletAccessorFactory.class);
                // The accessor reads this window's mode and window state from the current portal
                // state; it is disposed right after both values are read, before rendering starts.
                PortletAccessor pa = portletAf.getPortletAccessor(renderObject.getObjectID(), StateHelper.getCurrentState(req));
    
                PortletMode mode = pa.getPortletMode();
                WindowState windowState = pa.getWindowState();
    
                // Cleanup the accessor
                pa.dispose();
                // The render object is used as a portlet window here, so it must implement that
                // type as well as LayoutControl; a failing cast is caught by the outer handler.
                try{
                    PortletDefinition definition = pe.getPortletDefinition();
                    // beginRender and endRender pair up only on success; if the container call
                    // throws, endRender is skipped and renderFailed is sent instead.
                    rel.beginRender(req, pe.getObjectID(), definition.getName(), mode, windowState, contentNode);
                    render(PortletContainerMgr.getContainer(), (PortletWindow)renderObject, req, res);
                    rel.endRender(req, pe.getObjectID(), definition.getName(), mode, windowState, contentNode);
                }catch(Exception ee){
                    logger.message(101, "render", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, ee);
                    // A 500 status can only be sent before the response is committed; once output
                    // has started, the failure is only logged and reported.
                    if (!res.isCommitted()) setError(req, res);
                    // The failed notification passes null where the success path passes the
                    // definition name; the exception itself is not rethrown.
                    rel.renderFailed(req, pe.getObjectID(), null, mode, windowState, contentNode, ee);
                }
            } else{
                // The trace says the control could not be found, but this branch is reached only
                // when no render object has been set.
                if (logger.isLogging(112)) logger.text(112,"render", "Control couldn't be found or is not type " + LayoutControl.class.getName());
                setError(req,res);
            }
        }catch(Exception e){
            // Failures before the portlet render, such as model lookup or state access, surface as
            // DefaultRenderException.
            throw new DefaultRenderException(e);
        }
    }

    /**
     * Set by reset and cleared by dispose; render checks it for null before doing any rendering.
     */
    private LayoutControl renderObject;

    public void dispose() {
        renderObject = null;
        logger.text(112,"dispose()", "object disposed");
    }

    /**
     * Unlike LayoutNodeRenderer, this reset does not require a prior dispose; a new control simply
     * replaces the old one.
     */
    public void reset(Object renderObject) {
        if (renderObject instanceof LayoutControl) {
            this.renderObject = (LayoutControl) renderObject;
        } else {
            // Objects that are not a LayoutControl are rejected, and a null argument fails as well
            // while the message is built.
            throw new IllegalArgumentException("This object type (" + renderObject.getClass().getName() + ") is not supported by this renderer");
        }
    }

    public LayoutControl getRenderObject() {
        return renderObject;
    }

    /**
     * Protected so a subclass can change how the window reaches the container; the default
     * delegates to renderPortlet with the same request and response.
     */
    protected void render(PortletContainer pc, PortletWindow pw, HttpServletRequest req, HttpServletResponse resp) throws PortletContainerException, PortletException, IOException {
        pc.renderPortlet(pw, req, resp);
    }
}
