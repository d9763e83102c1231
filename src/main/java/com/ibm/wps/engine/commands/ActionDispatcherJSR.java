/*
 * Dispatches a request either to one portlet's action or to a merge of request parameters into its
 * render state, and builds URLs that target a portlet window for action or render. An instance is
 * set up through setAction and setLayoutControlId, then execute finds the selected page from the
 * request's current navigational state and locates that layout control on the page. If the control
 * is a portlet window, the action goes to the portlet container; otherwise request parameters are
 * copied into the window's render parameters. The static getURL methods write the target, window
 * state, mode and parameters into the state held by a new URL, and return null if state handling
 * fails.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.PortletContainerException;

/**
 * Command that runs one portlet window's action or render-parameter update; the instance fields
 * must be set before execute is called.
 */
public class ActionDispatcherJSR extends Command {

    /**
     * Holds the same logger as the lowercase field below, since the static block gets both from
     * the log manager for this class.
     */
    private static final Logger LOGGER;
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    /**
     * Set in the static block and turned into the command name by getCommandName.
     */
    private static final String CLASS_NAME;
    private static final String VALUE_PREVIOUS = "-";
    private static final String REQUEST_DUMMY_KEY = "wps.engine.ActionDispatcher.dvalue";
    private static final Logger logger;
    /**
     * Chooses the branch in execute; it defaults to false, so a command that never has
     * setAction(true) called takes the render path.
     */
    private boolean isAction = false;
    /**
     * ID of the layout control looked up in the selected page's layout model; execute returns
     * early when the lookup finds nothing.
     */
    private ObjectID iLayoutControlId = null;
    
    /**
     * Takes the request and response from the run data and passes them to the servlet-level
     * execute, which does all the work.
     */
    public void execute(com.ibm.wps.engine.RunData aRunData)
        throws WpsException
    {
        execute(aRunData.getRequest(), aRunData.getResponse());
    }
    
    private static String getCommandName()
    {
        // Passes the class name from the static block to Loader.abbreviateCommand.
        return Loader.abbreviateCommand(CLASS_NAME);
    }
    
    /**
     * Turns the legacy window state and portlet mode into their javax.portlet equivalents through
     * the convert helpers, then hands off to the servlet-level getURL.
     */
    public static DisposableURL getURL(RunData aRunData, PortletWindow portletWindow, boolean isAction, org.apache.jetspeed.portlet.PortletWindow.State aState, Portlet.Mode aMode, Map aParameters)
    {
        return getURL(aRunData.getRequest(), aRunData.getResponse(), portletWindow, isAction, convert(aState), convert(aMode), aParameters);
    }
    
    /**
     * Must be called before execute, because execute reads this flag to choose between the action
     * and render paths.
     */
    public void setAction(boolean isAction)
    {
        this.isAction = isAction;
    }
    
    /**
     * Must be called before execute, which uses this ID to find the portlet window within the
     * selected page.
     */
    public void setLayoutControlId(ObjectID aLayoutControlId)
    {
        iLayoutControlId = aLayoutControlId;
    }
    
    public void execute(HttpServletRequest aRequest, HttpServletResponse aResponse)
        throws WpsException
    {
        // The same check guards the exit trace at the end; the early returns skip that exit call,
        // so exit tracing only appears when the method runs to its end.
        boolean tracing = logger.isLogging(111);
        if(tracing)
            logger.entry(111, "execute", aRequest);
        if(aRequest == null)
            throw new IllegalArgumentException("The argument \"aRequest\" cannot be null.");
        if(aResponse == null)
            throw new IllegalArgumentException("The argument \"aResponse\" cannot be null.");
        // Declared outside the try so the catch can pass it to the message; on that path it is
        // still null.
        ObjectID layoutModelID = null;
        try
        {
            StateHolder currentState = StateHelper.getCurrentState(aRequest);
            // Reads the selected node ID from the current state; if reading fails, the error is
            // logged and the request is ignored instead of being thrown.
            layoutModelID = getSelection(currentState);
        }
        catch(StateException e)
        {
            logger.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER, new Object[] {
                layoutModelID, e
            });
            return;
        }
        try
        {
            ModelUtil modelUtil = ModelUtil.from(aRequest);
            ContentModel contentModel = modelUtil.getContentModel();
            Locator contentLocator = contentModel.getLocator();
            ContentNode aContentNode = (ContentNode)contentLocator.findByID(layoutModelID);
            // Only pages have a layout model, so a missing node or any other node type ends
            // execute without doing anything.
            if(aContentNode == null || aContentNode.getContentNodeType() != ContentNodeType.PAGE)
            {
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "execute(HttpServletRequest, HttpServletResponse)", (new StringBuffer()).append("Execute() skipped since \"").append(layoutModelID).append("\" is not a page.").toString());
                return;
            }
            LayoutModel layoutModel = contentModel.getLayoutModel((ContentPage)aContentNode);
            Locator locator = layoutModel.getLocator();
            // Looks up the configured control only within this page's layout, so a control that
            // belongs to another page is skipped.
            LayoutControl layoutControl = (LayoutControl)locator.findByID(iLayoutControlId);
            if(layoutControl == null)
            {
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "execute(HttpServletRequest, HttpServletResponse)", (new StringBuffer()).append("Execute() skipped since portlet \"").append(iLayoutControlId).append("\" is not part of the requested page.").toString());
                return;
            }
            // The cast assumes that any layout control found under this ID is a portlet window.
            PortletWindow portletWindow = (PortletWindow)layoutControl;
            // Portlet entity ID, used only in error messages from the action branch.
            ObjectID portletID = portletWindow.getPortletEntity().getId();
            if(isAction)
            {
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "execute(HttpServletRequest, HttpServletResponse)", "Action request detected.");
                try
                {
                    // Hands the window, request and response to the portlet container to process
                    // the action; the last argument is passed as null.
                    PortletContainerMgr.getContainer().processPortletAction(portletWindow, aRequest, aResponse, null);
                    if(LOGGER.isLogging(112))
                        LOGGER.text(112, "execute(HttpServletRequest, HttpServletResponse)", "Action successfully executed.");
                }
                catch(IOException e)
                {
                    // Container and I/O failures are logged with the portlet ID and not rethrown,
                    // so execute still returns normally after a failed action.
                    logger.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER, new Object[] {
                        portletID, e.getMessage()
                    }, e);
                }
                catch(PortletException e)
                {
                    logger.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_ACTION_DISPATCHER, new Object[] {
                        portletID, e.getMessage()
                    }, e);
                }
                catch(PortletContainerException e)
                {
                    logger.message(100, "execute(HttpServletRequest, HttpServletResponse)", EngineMessages.ERROR_CONTAINER_OPERATION, new Object[] {
                        portletID, e.getMessage()
                    }, e);
                }
            } else
            {
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "execute(HttpServletRequest, HttpServletResponse)", "Render request detected.");
                try
                {
                    ObjectID windowId = portletWindow.getId();
                    // Servlet parameter map in which each value is a String array; the trace loops
                    // print only the first element of each array.
                    Map requestParameterMap = aRequest.getParameterMap();
                    if(LOGGER.isLogging(112))
                    {
                        for(Iterator i = requestParameterMap.entrySet().iterator(); i.hasNext();)
                        {
                            java.util.Map.Entry entry = (java.util.Map.Entry)i.next();
                            LOGGER.text(112, "execute()", (new StringBuffer()).append("Request parameter - key: ").append((String)entry.getKey()).append("; value: ").append(((String[])entry.getValue())[0]).toString());
                        }

                    }
                    // Without request parameters there is nothing to merge, so no accessor is
                    // created and the render state stays as it was.
                    if(!requestParameterMap.isEmpty())
                    {
                        PortletAccessorFactory fac = StateHelper.getStateManager().getAccessorFactory(PortletAccessorFactory.class);
                        // The controller works on the request's current state, so changes to its
                        // parameter map change the window's render parameters in that state.
                        PortletAccessorController portletAcc = fac.getPortletController(windowId, StateHelper.getCurrentStateController(aRequest));
                        Map renderParams = portletAcc.getParameters();
                        if(LOGGER.isLogging(112))
                        {
                            for(Iterator i = renderParams.entrySet().iterator(); i.hasNext();)
                            {
                                java.util.Map.Entry entry = (java.util.Map.Entry)i.next();
                                LOGGER.text(112, "execute()", (new StringBuffer()).append("Render parameter - key: ").append((String)entry.getKey()).append("; value: ").append(((String[])entry.getValue())[0]).toString());
                            }

                        }
                        // Request values replace existing render values for the same key, and
                        // other keys are kept: render {a:[1], b:[2]} merged with request {b:[3]}
                        // gives {a:[1], b:[3]}.
                        renderParams.putAll(requestParameterMap);
                        if(LOGGER.isLogging(112))
                        {
                            for(Iterator i = renderParams.entrySet().iterator(); i.hasNext();)
                            {
                                java.util.Map.Entry entry = (java.util.Map.Entry)i.next();
                                LOGGER.text(112, "execute()", (new StringBuffer()).append("Result parameter (after merge) - key: ").append((String)entry.getKey()).append("; value: ").append(((String[])entry.getValue())[0]).toString());
                            }

                        }
                        // Releases the accessor once the merge is written; this step is reached
                        // only when the merge succeeds.
                        portletAcc.dispose();
                    }
                }
                catch(StateException e)
                {
                    // A state failure during the merge is logged with the window ID and execute
                    // goes on to finish normally.
                    logger.message(100, "execute(HttpServletRequest, HttpServletResponse)", StateHandlingMessages.FWST_CANNOT_MERGE_PARAMETERS_2, new Object[] {
                        portletWindow.getId(), e
                    });
                }
            }
        }
        catch(ModelException e)
        {
            // Model lookup failures are the only errors execute throws, wrapped as a not-found
            // error that names "modelUtil".
            throw new WpsException(ModelMessages.NOTFOUND_2, new Object[] {
                "modelUtil"
            }, e);
        }
        if(tracing)
            logger.exit(111, "execute");
    }
    
    /**
     * Builds a URL whose state selects the window as action or render target and sets any state,
     * mode and parameters that are not null; it returns null if any state accessor fails.
     */
    public static DisposableURL getURL(HttpServletRequest aRequest, HttpServletResponse aResponse, PortletWindow portletWindow, boolean isAction, WindowState aState, PortletMode aMode, Map aParameters)
    {
        boolean tracing = logger.isLogging(111);
        if(tracing)
            logger.entry(111, "getURL", new Object[] {
                "aRequest", aRequest, "portletWindow", portletWindow, "isAction", new Boolean(isAction), "aState", aState, "aParameters", aParameters
            });
        // Only the request is checked here; the window is dereferenced inside the try for its ID.
        if(aRequest == null)
            throw new IllegalArgumentException("ActionDispatcher: Argument \"aRequest\" must not be null!");
        try
        {
            ObjectID portletWindowID = portletWindow.getId();
            EngineUrlEx url = getNewURLEx(aRequest, aResponse);
            // Both controllers below work on the state held by the new URL, not on the current
            // request state, so the changes affect only the URL being built.
            StateHolderController state = url.getState();
            PortletAccessorController portletCtrl = getPortletController(state, portletWindowID);
            PortletTargetAccessorController targetCtrl = getTargetController(aRequest, state);
            if(isAction)
            {
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "getURL()", "Action URL created.");
                // An action URL and a render URL differ only in which target method gets the
                // window ID.
                targetCtrl.setActionTarget(portletWindowID);
            } else
            {
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "getURL()", "Render URL created.");
                targetCtrl.setRenderTarget(portletWindowID);
            }
            // A null window state, mode or parameter map leaves that part of the URL state as it
            // is, so callers pass null to keep it.
            if(aState != null)
            {
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "getURL()", (new StringBuffer()).append("Setting window state: ").append(aState).toString());
                portletCtrl.setWindowState(aState);
            }
            if(aMode != null)
            {
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "getURL()", (new StringBuffer()).append("Setting portlet mode: ").append(aMode).toString());
                portletCtrl.setPortletMode(aMode);
            }
            if(aParameters != null)
            {
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "getURL()", (new StringBuffer()).append("Setting render parameters: ").append(aParameters).toString());
                // Adds the given entries to the window's existing render parameters in the URL
                // state; entries with the same key replace existing ones.
                portletCtrl.getParameters().putAll(aParameters);
            }
            ProfileFactory factory = ProfileFactory.getInstance();
            Profile clientProfile = factory.newProfile(aRequest);
            // When the client's CC/PP profile has the FragmentIdentifier attribute set to true,
            // the window ID is added as a fragment so the browser moves to that portlet.
            if(CcppUtils.readBooleanAttribute("FragmentIdentifier", clientProfile))
            {
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "getURL()", (new StringBuffer()).append("Setting fragment identifier: ").append(portletWindow.getId()).toString());
                url.addFragmentID(portletWindow.getId());
            }
            // Both controllers are disposed before the URL is returned; the trace that follows
            // still reads the state from the URL.
            portletCtrl.dispose();
            targetCtrl.dispose();
            if(tracing)
            {
                logger.text(112, "getURL()", (new StringBuffer()).append("State holder encoded into URL:\n ").append(StateHelper.writeState(state)).toString());
                logger.exit(111, "getURL()");
            }
            return url;
        }
        catch(StateException e)
        {
            // Logs the failure with the window ID; control then falls through to return null, so
            // callers must handle a null URL.
            logger.message(100, "getURL", StateHandlingMessages.FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2, new Object[] {
                portletWindow.getId(), e
            });
        }
        return null;
    }
    
    /**
     * Looks up the portlet accessor factory from the state manager on each call and returns a
     * controller for the given window ID over the given state.
     */
    protected static PortletAccessorController getPortletController(StateHolderController state, ObjectID aLayoutControlId)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException
    {
        PortletAccessorFactory fac = StateHelper.getStateManager().getAccessorFactory(PortletAccessorFactory.class);
        return fac.getPortletController(aLayoutControlId, state);
    }
    
    /**
     * Gets a target controller for the request and state; getURL uses it to mark the window as the
     * action or render target.
     */
    protected static PortletTargetAccessorController getTargetController(HttpServletRequest req, StateHolderController state)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException
    {
        PortletTargetAccessorFactory fac = StateHelper.getStateManager().getAccessorFactory(PortletTargetAccessorFactory.class);
        return fac.getPortletTargetController(req, state);
    }
    
    /**
     * Delegates the legacy-to-JSR mode mapping to PortletModeHelper.
     */
    protected static PortletMode convert(Portlet.Mode mode)
    {
        return PortletModeHelper.convertToPortletMode(mode);
    }
    
    /**
     * Delegates the legacy-to-JSR window state mapping to WindowStateHelper.
     */
    protected static WindowState convert(org.apache.jetspeed.portlet.PortletWindow.State state)
    {
        return WindowStateHelper.convertToWindowState(state);
    }
    
    /**
     * Reads the selected node ID through a selection accessor and disposes of the accessor before
     * returning the ID; execute treats that ID as the page to search.
     */
    protected static ObjectID getSelection(StateHolder state)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException, InvalidSelectionNodeIdException
    {
        SelectionAccessorFactory fac = StateHelper.getStateManager().getAccessorFactory(SelectionAccessorFactory.class);
        SelectionAccessor selectionAcc = fac.getSelection(state);
        ObjectID selectionID = selectionAcc.getSelection();
        selectionAcc.dispose();
        return selectionID;
    }

    
    /**
     * Runs once when the class loads and sets up the loggers and class name that the static
     * methods use.
     */
    static 
    {
        LOGGER = LogManager.getLogManager().getLogger(ActionDispatcherJSR.class);
        CLASS_NAME = StringUtils.nameOf(ActionDispatcherJSR.class);
        logger = LogManager.getLogManager().getLogger(ActionDispatcherJSR.class);
    }

}
