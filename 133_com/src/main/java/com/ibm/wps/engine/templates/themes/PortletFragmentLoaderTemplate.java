/*
 * Renders one portlet window from the composition-element request attribute and reports the render
 * to a PortletRenderEventListener. render(RunData) unwraps the request and response for
 * render(request, response), which reads the navigation selection and current state, gets the
 * portlet's mode and window state through a PortletAccessor, and then calls the portlet container
 * between beginRender and endRender. A missing or wrongly typed attribute, or an exception during
 * rendering, ends in an HTTP 500 response, and the exception case also calls renderFailed. The
 * JNDI model homes live in static fields shared by every instance and are looked up while still
 * null.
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
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;

/**
 * This template renders a single portlet fragment. The layout control of the portlet
 * is taken from the request attribute "com.ibm.wps.composition.element" and rendered
 * through the portlet container.
 */
public class PortletFragmentLoaderTemplate  extends ThemeTemplate
{
    //*************************************************************
    //********************* DEFINES *******************************
    //*************************************************************

    private static final String COPYRIGHT = "" +
	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, " +
	"(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government " +
	"Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The Class for the logger lookup is resolved once through loadClass and kept in
	 * portletFragmentLoaderTemplateClass.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(PortletFragmentLoaderTemplate.portletFragmentLoaderTemplateClass == null ? (PortletFragmentLoaderTemplate.portletFragmentLoaderTemplateClass = loadClass("com.ibm.wps.engine.templates.themes.PortletFragmentLoaderTemplate")) : PortletFragmentLoaderTemplate.portletFragmentLoaderTemplateClass);


	//*************************************************************
	//************************* FIELDS ****************************
	//*************************************************************

    private static  NavigationSelectionModelHome home = null;      // cache this

    /**
     * Filled by getContentModel while null and then reused, like home for the navigation selection
     * model.
     */
    private static  ContentModelHome contentModelHome = null;      // cache this

    // cached class lookups
    static Class portletFragmentLoaderTemplateClass;
    /**
     * Class objects for the type names used in render, resolved by loadClass at first use and kept
     * here; each stays null until its first use.
     */
    static Class portletRenderEventListenerClass;
    static Class portletAccessorFactoryClass;
    static Class layoutControlClass;

    //*************************************************************
    //********************* STATIC METHODS ************************
    //*************************************************************
	public static NavigationSelectionModel getNavigationSelectionModel(ServletRequest request, ServletResponse response) throws Exception
	{
        NavigationSelectionModel selection = null;


        // The JNDI lookup happens only while the static home is null; after that every call on any
        // instance reuses it.
        if (home == null)
        {
            InitialContext ic = new InitialContext();
            home = (NavigationSelectionModelHome) ic.lookup( "portal:service/model/NavigationSelectionModel" );
        }

        // Only the home is cached; the provider is asked for a fresh selection model for this
        // request and response on each call.
        selection = home.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);

        return selection;
    }


    public static ContentModel getContentModel(ServletRequest request, ServletResponse response) throws Exception
    {
        ContentModel model = null;

        // Same lazy JNDI lookup as for the navigation selection home, with the content model name.
        if (contentModelHome == null)
        {
            InitialContext ic = new InitialContext();
            contentModelHome = (ContentModelHome) ic.lookup( "portal:service/model/ContentModel" );
        }

        model = contentModelHome.getContentModelProvider().getContentModel(request, response);

        return model;
    }

    /**
     *  Entry point, delegates to render(request, response).
     */
    protected void render(RunData runData) throws Exception
    {
        render(runData.getRequest(), runData.getResponse());
    }

    private void setError(HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
        catch (IOException ioException)
        {
            logger.message(101, "render", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ioException);
        }
    }

    /**
     * Exceptions thrown before the inner try, such as from the model lookup, the casts or the
     * accessor, are not caught here and go to the caller.
     */
    protected void render(HttpServletRequest request, HttpServletResponse response) throws Exception
    {

        // resolve the current state
        NavigationSelectionModel selectionModel  = getNavigationSelectionModel(request, response);

        StateManager stateManager = StateHelper.getStateManager();
        StateHolder sh = StateHelper.getCurrentState(request);
		// writeState is only called when level 112 is logged, so the state dump costs nothing
		// otherwise.
		if (logger.isLogging(112)) logger.text(112, "render", "Incoming state for portlet fragment render" + StateHelper.writeState(sh));

        Object control = request.getAttribute("com.ibm.wps.composition.element");

        // A null attribute fails the instanceof test too; in either case the client gets a 500 and
        // no portlet is rendered.
        if (control == null || !(control instanceof LayoutControl))
        {
            if (logger.isLogging(112)) logger.text(112, "render", "Control couldn't be found or is not type " + (layoutControlClass == null ? (layoutControlClass = loadClass("com.ibm.portal.content.LayoutControl")) : layoutControlClass).getName());
            setError(request, response);
        }
        else
        {
            // The selected node must be a NavigationNode; its content node is passed to each
            // listener call below.
            ContentNode contentNode = ((NavigationNode)selectionModel.getSelectedNode()).getContentNode();
            PortletRenderEventListener listener = (PortletRenderEventListener) EventBroker.getTrigger( portletRenderEventListenerClass == null ? (portletRenderEventListenerClass = loadClass("com.ibm.portal.events.PortletRenderEventListener")) : portletRenderEventListenerClass );

            // The same attribute object is used as a PortletWindow here and as a LayoutControl for
            // its object ID, so it has to implement both.
            PortletWindow window = (PortletWindow) control;
            PortletEntity entity = (PortletEntity) window.getPortletEntity();
            PortletAccessorFactory paFactory = (PortletAccessorFactory) stateManager.getAccessorFactory( portletAccessorFactoryClass == null ? (portletAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.portlet.PortletAccessorFactory")) : portletAccessorFactoryClass );
            PortletAccessor pAccessor = paFactory.getPortletAccessor(((LayoutControl)control).getObjectID(), StateHelper.getCurrentState(request));
            PortletMode mode = pAccessor.getPortletMode();
            WindowState state = pAccessor.getWindowState();
            // Mode and window state are read first, and the accessor is disposed before the
            // container call, so it is not held during rendering.
            pAccessor.dispose();
            try
            {
                PortletDefinition definition = (PortletDefinition) entity.getPortletDefinition();
                listener.beginRender(request, entity.getId(), definition.getName(), mode, state, contentNode);
                // endRender is reached only when renderPortlet returns normally; otherwise the
                // catch below takes over.
                PortletContainerMgr.getContainer().renderPortlet(window, request, response);
                listener.endRender(request, entity.getId(), definition.getName(), mode, state, contentNode);
            }
            catch (Exception exception)
            {
                logger.message(101, "render", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, exception);
                // The finally makes sure renderFailed is still called if setError throws a runtime
                // exception; null is passed where the begin and end calls pass the definition
                // name.
                try
                {
                    setError(request, response);
                }
                finally
                {
                    listener.renderFailed(request, entity.getId(), null, mode, state, contentNode, exception);
                }
            }
        }
    }

    static Class loadClass(String paramString) {
        try {
            return Class.forName(paramString);
        }
        catch (ClassNotFoundException localClassNotFoundException) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
        }
    }
}
