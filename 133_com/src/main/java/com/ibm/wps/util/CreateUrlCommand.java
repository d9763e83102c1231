package com.ibm.wps.util;

import com.ibm.portal.Disposable;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.URL;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.portlet.LegacyPortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorController;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.composition.ACHelper;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pagelaunching.StaticNodeWrapper;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.requestid.RequestIdAccessorController;
import com.ibm.wps.state.accessors.requestid.RequestIdAccessorFactory;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.StateHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Command that creates a portal URL to a content node, optionally targeting a portlet window.
 */
public final class CreateUrlCommand extends AbstractCommand implements Disposable
{
    /**
     *  A copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /** The class assigned to a Logger. */
    private final static Logger iLogger = com.ibm.wps.logging.LogManager.getLogManager().getLogger(CreateUrlCommand.class);

    // Member variables

    /** The parameter for root of CompositionModel */
    private ObjectID iRoot;
    /** The parameter for node in CompositionModel */
    private ObjectID iNode;
    /** The parameter for ContentNode ID. Equivalent of the node in CompositionModel */
    private ObjectID iContentNodeID;
    /** The parameter for control. The node in LayoutModel */
    private ObjectID iControl;
    /** The portlet window state */
    private String iPortletState = null;
    /** The portlet mode */
    private String iPortletMode = null;
    /** The portlet action name for legacy portlet */
    private String iActionName = null;
    /** Defines what should be checked before build the URL of the returned link (valid values see setter) */
    private String iPacCheck = null;
    /** Indicates that the URL is meant for a new window */
    private boolean iIFrame = false;
    /** Indicates that the URL should copy values of the current state or not */
    private boolean iKeepNavigationalState = true;
    /** Indicates that the URL should have explicit relative URL definition. If <code>null</code> we don't care about that. */
    private Boolean iAllowRelativeURL = null;
    /** The parameter for the screen. */
    private String iScreen = null;
    /** A URL is only returned if the user has the permissions of this collection. */
    private PermissionCollection iPermColl = null;
    /** Any Request parameters. Add using addQueryData by pair (key,value). */
    private Map iQueryData = null;
    /** Any PortletParameter parameters. Add using addPortletParameter by pair (key,value). */
    private Map iPortletParameterMap = null;
    /** Any PortletParameter parameters type. */
    private String iPortletParameterType = null;
    /** True, if a JSR portlet */
    private boolean isJSR = true;
    /** Sets or reset the request id used by the command **/
    private boolean iSetReqID = true;

    /**
     * True, if we start the execution for the first time after start of creating the external link,
     * false otherwise.
     */
    private boolean iFirstExecute = true;

    /** The returned value of the command. A URL. */
    private EngineUrlEx returnURL = null;

    /** Used only if <code>contentNode</code> is external link */
    private DisposableURL iExtUrl = null;

    /**
     * The ContentNode created out of <code>iContentNodeID</code>,
     * <code>iNode</code> or retrieved from selection model.
     */
    private ContentNode contentNode = null;

    /**
     * The LayoutNode created out of <code>iControl</code>
     */
    private LayoutNode layoutNode = null;

    /**
     * The <code>RunData</code>
     */
    private RunData iRunData = null;


    /** Value for {@link #setPacCheck(String)} */
    public static final String PAC_CREATE_PAGE = "CreatePage";

    /** Value for {@link #setPacCheck(String)} */
    public static final String PAC_EDIT_LAYOUT = "EditLayout";

    /** Value for {@link #setPacCheck(String)} */
    public static final String PAC_DELETE_PAGE = "DeletePage";

    /** Value for {@link #setPacCheck(String)} */
    public static final String PAC_ASSIGN_ROLES = "AssignRoles";

    /** Value for {@link #setPacCheck(String)} */
    public static final String PAC_NO_CHECK = "NoCheck";


    /** Value for {@link #setPortletWindowState(String)} */
    public static final String PORTLET_MAX = "Maximized";

    /** Value for {@link #setPortletWindowState(String)} */
    public static final String PORTLET_MIN = "Minimized";

    /** Value for {@link #setPortletWindowState(String)} */
    public static final String PORTLET_NORMAL = "Normal";

    /** Value for {@link #setPortletWindowState(String)} */
    public static final String PORTLET_SOLO = "Solo";

    /** Value for {@link #setPortletMode(String)} */
    public static final String PORTLET_VIEW = PortletMode.VIEW.toString();

    /** Value for {@link #setPortletMode(String)} */
    public static final String PORTLET_EDIT = PortletMode.EDIT.toString();

    /** Value for {@link #setPortletMode(String)} */
    public static final String PORTLET_HELP = PortletMode.HELP.toString();

    /** Value for {@link #setPortletMode(String)} */
    public static final String PORTLET_CONFIGURE = "Configure";

    /** Value for {@link #setPortletParameterType(String)} */
    public static final String PORTLETPARAMETER_TYPE_ACTION = "ACTION";

    /** Value for {@link #setPortletParameterType(String)} */
    public static final String PORTLETPARAMETER_TYPE_RENDER = "RENDER";

    /** Query parameter name for the selected content node */
    public static final String COMPOSITION_ID = "cID";

    /** Query parameter name for the selected navigation node */
    public static final String NODE_ID = "nID";

    /** Prefix of the action reference of legacy portlets */
    public static final String SIMPLEACTION_PREFIX = "sa.";

    /** The state manager service used to get the accessor factories */
    protected static final StateManagerService STATE_SERVICE = (StateManagerService) ServiceManager.getService(StateManagerService.class, true);

    public CreateUrlCommand() throws CommandException
    {
        // nothing to initialize
    }

    /**
     * Setter for CompositionModel root
     * @param aRoot composition root node ID
     */
    public void setRoot(ObjectID aRoot)
    {
        iRoot = aRoot;
    }

    /**
     * Setter for the flag that the URL is used in a new window. In this case the state partition ID
     * is included in the URL and a minimized portlet is switched to normal window state.
     *
     * @param newWindow
     */
    public void setNewWindow(boolean newWindow)
    {
        iIFrame = newWindow;
    }


    /**
     * Setter for CompositionModel node
     * @param aNode composition node
     */
    public void setNavigationNode(ObjectID aNode)
    {
        iNode = aNode;
    }

    /**
     * Setter for ContentModel node
     * @param aComposition composition node Id
     */
    public void setContentNode(ObjectID aComposition)
    {
        iContentNodeID = aComposition;
    }

    /**
     * Setter for ContentModel node. Same as {@link #setLayoutNode(ObjectID)}.
     * @param aControl control node Id
     */
    public void setCompositionNode(ObjectID aControl)
    {
        iControl = aControl;
    }

    /**
     * Setter for LayoutModel node.
     * @param aControl control node Id
     */
    public void setLayoutNode(ObjectID aControl)
    {
        iControl = aControl;
    }

    /**
     * Setter for portlet mode.
     * @param aPortletMode
     *          portlet Mode. One of {@link #PORTLET_VIEW}, {@link #PORTLET_EDIT}, {@link #PORTLET_HELP},
     *           and {@link #PORTLET_CONFIGURE} or <code>null</code>
     */
    public void setPortletMode(String aPortletMode)
    {
        iPortletMode = aPortletMode;
    }

    /**
     * Setter for the portlet state.
     * @param aPortletState
     *          portlet state. Maximized|Minimized|Normal|Solo or <code>null</code>
     */
    public void setPortletWindowState(String aPortletState)
    {
        iPortletState = aPortletState;
    }

    /**
     * Setter for the portlet action.
     * @param aActionName
     *          portlet Action. The name of the action or <code>null</code>
     */
    public void setActionName(String aActionName)
    {
        iActionName = aActionName;
    }

    /**
     * Setter for the permission check done on the selected node before the URL is returned.
     * If the check fails, the URL will be <code>null</code>.<p>
     *
     * The possible values are {@link #PAC_CREATE_PAGE}, {@link #PAC_EDIT_LAYOUT},
     * {@link #PAC_DELETE_PAGE}, {@link #PAC_ASSIGN_ROLES} and {@link #PAC_NO_CHECK}.
     * @param aPacCheck check to indicate that the correct permissions exist to show this URL
     */
    public void setPacCheck(String aPacCheck)
    {
        iPacCheck = aPacCheck;
    }


    /**
     * Returns URL only if the user has the permissions of this collection.
     * @param aPermColl the permission collection
     */
    public void setPermissionCollection(PermissionCollection aPermColl)
    {
        iPermColl = aPermColl;
    }

    /**
     * Setter for screen name, i.e. new screen.
     * @param aScreen
     *          Name of the screen or <code>null</code>
     */
    public void setScreen(String aScreen)
    {
        iScreen = aScreen;
    }

    /**
     * Setter for the {@link RunData} object
     * @param aRunData the <code>RunData</code> object
     */
    public void setRunData(RunData aRunData)
    {
        iRunData = aRunData;
    }

    /**
     * Setter for flag to keep the navigational state of the current request
     * in the newly generated URL ({@link #getURL()}).
     * @param keepNavigationalState
     */
    public void setKeepNavigationalState(boolean keepNavigationalState)
    {
        iKeepNavigationalState = keepNavigationalState;
    }

    /**
     * Setter for flag indicating if <i>State Framework</i> URLs should be encoded as relative.
     * @param aAllowRelativeURL
     *          The flag value or <code>null</code> to use the default value.
     */
    public void setAllowRelativeURL(Boolean aAllowRelativeURL)
    {
        iAllowRelativeURL = aAllowRelativeURL;
    }

    /**
     * Setter for the portlet target type.
     * @param type
     *          The target type. One of {@link #PORTLETPARAMETER_TYPE_ACTION} 
     *           and {@link #PORTLETPARAMETER_TYPE_RENDER} or <code>null</code>
     */
    public void setPortletParameterType(String type)
    {
        iPortletParameterType = type;
    }

    /**
     * Setter for the strategy for handling request id
     * @param aSetReqID
     *          If true the request id is copied from the incoming urls request id
     *          otherwise the request id is reset
     */
    public void setRequestID(boolean aSetReqID)
    {
        iSetReqID = aSetReqID;
    }

    /**
     * Add new query parameter to the returning URL.
     * @param aName parameter name
     * @param aValue parameter value
     */
    public void addQueryData(String aName, String aValue)
    {
        if (iQueryData == null) {
            iQueryData = new HashMap();
        }

        iQueryData.put(aName, aValue);
    }

    /**
     * Add new portlet parameter to the returning URL.
     * @param aName parameter name
     * @param aValue parameter value
     */
    public void addPortletParameter(String aName, String aValue)
    {
        if (iPortletParameterMap == null) {
            iPortletParameterMap = new HashMap();
        }

        iPortletParameterMap.put(aName, aValue);
    }

    /**
     * Reset the terminating <code>returnURL</code> and partial <code>extURL</code> if any.
     */
    private void resetURLs()
    {
        resetReturnURL();
        iExtUrl = null;
    }

    /**
     * Just reset the terminating <code>returnURL</code>.
     */
    private void resetReturnURL()
    {
        if (returnURL != null) {
            returnURL.dispose();
            returnURL = null;
        }
    }


    /**
     * Main method to call. Builds the URL to the requested or selected node, taking into account
     * the portlet settings and the user's permissions.
     */
    public void execute() throws CommandException
    {
        if (iLogger.isLogging(111)) {
            StringBuffer buf = new StringBuffer(500);
            buf.append("iRoot='").append(iRoot);
            buf.append("'; iIFrame=").append(iIFrame);
            buf.append("; iNode='").append(iNode);
            buf.append("'; iContentNodeID='").append(iContentNodeID);
            buf.append("'; iControl='").append(iControl);
            buf.append("'; iPortletState='").append(iPortletState);
            buf.append("'; iPortletMode='").append(iPortletMode);
            buf.append("'; iPacCheck='").append(iPacCheck);
            buf.append("'; iQueryData='").append(iQueryData);
            buf.append("'; iPermColl='").append(iPermColl);
            buf.append("'; iSetReqID=").append(iSetReqID);
            iLogger.entry(111, "execute", buf.toString());
        }

        if (!isReadyToCallExecute()) {
            throwMissingParameterException(EngineMessages.ERROR_NOT_CREATE_URL, null);
        }
        try {
            // The node lookup and URL building run only on the first execute after construction or
            // after detachURL. Later calls skip this block and only add the current query data and
            // portlet parameters to the URL already built.
            if (iFirstExecute) {
                // The flag is cleared before any lookup. An early return (unknown node, external
                // link, unsupported state or mode) therefore still counts as the first execution,
                // and a repeated call does not retry until detachURL is called.
                iFirstExecute = false;
                ModelUtil ptup = ModelUtil.from(iRunData.getRequest());

                SearchableTreeModel naviModel = ptup.getNavigationModel();
                ContentModel contModel = ptup.getContentModel();
                Locator naviLocator = naviModel.getLocator();
                Locator contLocator = contModel.getLocator();
                // The navigation node takes precedence over the content node ID. It is used only
                // when both root and node are set; iRoot is tested here and nowhere else.
                if (iRoot != null && iNode != null) {
                    NavigationNode naviNode = (NavigationNode) naviLocator.findByID(iNode);
                    if (naviNode == null) {
                        if (iLogger.isLogging(110)) {
                            /* wrong navigation node id */
                            iLogger.message(100, "execute", EngineMessages.ERROR_WRONG_NAV_ID);
                        }
                        // Returns without a URL, so getURL yields null. Query data and portlet
                        // parameters are not applied on this call.
                        return;
                    }

                    contentNode = naviNode.getContentNode();
                } // then we examine the content node
                else if (iContentNodeID != null) {
                    contentNode = (ContentNode) contLocator.findByID(iContentNodeID);
                    if (contentNode == null && iLogger.isLogging(110)) {
                        /* wrong composition node id */
                        iLogger.message(100, "execute", EngineMessages.ERROR_WRONG_CONT_ID);
                        return;
                    }
                } // and finally we get the selected node from the "Navigational Model"
                else {
                    // Neither a navigation node nor a content node ID was given, so the content
                    // node behind the currently selected navigation node is used.
                    NavigationSelectionModel naviSelModel = ptup.getNavigationSelectionModel();
                    contentNode = ((NavigationNode) naviSelModel.getSelectedNode()).getContentNode();
                }

                // For an external link only the plain URL of the node is kept. Returning here
                // skips the state, the permission collection check, query data and portlet
                // parameters for this call.
                if (contentNode instanceof ContentURL) {

                    iExtUrl = ((ContentURL) contentNode).newURL();
                    return;
                } else if (contentNode != null) {

                    //-----------------------------------------------
                    // Get access to the default "State accessors factory"
                    //-----------------------------------------------
                    StateManager sm = STATE_SERVICE.getStateManager();
                    StateAccessorFactory sa = (StateAccessorFactory) sm.getAccessorFactory(StateAccessorFactory.class);
                    // compute the new state
                    StateAccessor srcAcc = sa.getState();
                    // The source state is read from the request once. It seeds the new URL and,
                    // for SOLO, supplies the return selection, so it must stay valid after the
                    // accessor is disposed.
                    StateHolder srcState = srcAcc.getStateHolder(iRunData.getRequest());
                    srcAcc.dispose();
                    URLAccessorFactoryEx urlFac = (URLAccessorFactoryEx) sm.getAccessorFactory(URLAccessorFactoryEx.class);
                    // Keeping the navigational state uses SMART_COPY of the source state;
                    // otherwise EMPTY_COPY is used. A null relative flag passes no URL context,
                    // leaving the factory default. True or false adds ALLOW_RELATIVE_URLS or
                    // DISALLOW_RELATIVE_URLS.
                    if (iKeepNavigationalState) {
                        if (iAllowRelativeURL == null) {
                            returnURL = urlFac.newURL(iRunData.getRequest(), iRunData.getResponse(), srcState, Constants.SMART_COPY);
                        } else {
                            if (iAllowRelativeURL.booleanValue()) {
                                returnURL = urlFac.newURL(iRunData.getRequest(), iRunData.getResponse(), srcState, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.SMART_COPY);
                            } else {
                                returnURL = urlFac.newURL(iRunData.getRequest(), iRunData.getResponse(), srcState, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);
                            }
                        }
                    } else {
                        if (iAllowRelativeURL == null) {
                            returnURL = urlFac.newURL(iRunData.getRequest(), iRunData.getResponse(), srcState, Constants.EMPTY_COPY);
                        } else {
                            if (iAllowRelativeURL.booleanValue()) {
                                returnURL = urlFac.newURL(iRunData.getRequest(), iRunData.getResponse(), srcState, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.EMPTY_COPY);
                            } else {
                                returnURL = urlFac.newURL(iRunData.getRequest(), iRunData.getResponse(), srcState, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.EMPTY_COPY);
                            }
                        }
                    }

                    // Handle the request id if the URI request id mode is enabled
                    if (isRequestIdModeEnabled()) {

                        // This runs only when Tracker.URI_REQUEST_ID is on. It works on the state
                        // of the new URL, which may already hold a request id copied from the
                        // source state.
                        RequestIdAccessorFactory reqidAF = (RequestIdAccessorFactory) sm.getAccessorFactory(RequestIdAccessorFactory.class);
                        RequestIdAccessorController reqidC = reqidAF.getRequestIdController(returnURL.getState());
                        // No copy - remove the request id
                        if (iSetReqID == false) {
                            // With setRequestID(false), any copied request id is removed.
                            if (reqidC.getRequestId() != null) {
                                reqidC.setRequestId(null);
                            }
                            // default behaviour - copy / force generation if not copied
                        } else {
                            // An id is generated only when none was copied. Without a session no
                            // id is generated and the URL stays without one.
                            if (reqidC.getRequestId() == null) {
                                String requestId = null;
                                requestId = getCurrentRequestId(iRunData.getRequest(), sm, returnURL.getState());
                                if (requestId != null) {
                                    reqidC.setRequestId(requestId);
                                }
                            }
                        }
                        reqidC.dispose();
                    }

                    //-----------------------------------------------
                    // Get access to the default "Selection accessors factory"
                    //-----------------------------------------------
                    SelectionAccessorFactory saf = (SelectionAccessorFactory) sm.getAccessorFactory(SelectionAccessorFactory.class);
                    SelectionAccessorController selCont = saf.getSelectionController(returnURL.getState());
                    // The selection always becomes the resolved content node, whichever input
                    // chose it.
                    selCont.setSelection(contentNode.getObjectID());
                    selCont.dispose();

                    ScreenTemplateAccessorFactory stac = (ScreenTemplateAccessorFactory) sm.getAccessorFactory(ScreenTemplateAccessorFactory.class);
                    // With no screen set, any screen template copied from the current state is
                    // removed, so the URL never inherits it.
                    if (iScreen != null) {
                        ScreenTemplateAccessorController cont = stac.getScreenTemplateAccessorController(returnURL.getState());
                        cont.setScreenTemplate(iScreen);
                        cont.dispose();
                    } else {
                        stac.removeScreenTemplate(returnURL.getState());
                    }

                    // The control ID is resolved only when the content node is a page. Otherwise
                    // layoutNode stays null and no portlet state, mode, target, fragment or
                    // portlet parameter is applied.
                    if (iControl != null) {
                        if (contentNode instanceof ContentPage) {
                            layoutNode = (LayoutNode) contModel.getLayoutModel((ContentPage) contentNode).getLocator().findByID(iControl);
                        }
                        // if find control
                        if (layoutNode != null && layoutNode instanceof PortletWindow) {
                            // check if the state exist for the portlet
                            PortletDefinition portletdef = (PortletDefinition) ((PortletWindow) layoutNode).getPortletEntity().getPortletDefinition();
                            // isJSR starts as true and changes only here. It is read again when
                            // portlet parameters are added, and only if a portlet window was
                            // found.
                            isJSR = (portletdef.isStandard());

                            // JSR portlets have no SOLO state, use maximized instead
                            if ((PORTLET_SOLO.equalsIgnoreCase(iPortletState)) && isJSR)
                                iPortletState = PORTLET_MAX;

                            // check state only, if portlet state is really set
                            if (iPortletState != null) {
                                // The legacy State type is used only for the support check. SOLO
                                // and unrecognized values are checked as NORMAL. For example,
                                // "Solo" on a legacy portlet is checked as NORMAL, while on a JSR
                                // portlet it was already turned into Maximized above.
                                org.apache.jetspeed.portlet.PortletWindow.State state = org.apache.jetspeed.portlet.PortletWindow.State.NORMAL; // default !!!!

                                if (PORTLET_MAX.equalsIgnoreCase(iPortletState))
                                    state = org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED;
                                else if (PORTLET_MIN.equalsIgnoreCase(iPortletState))
                                    state = org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED;
                                else if (PORTLET_SOLO.equalsIgnoreCase(iPortletState))
                                    state = org.apache.jetspeed.portlet.PortletWindow.State.NORMAL;

                                boolean supportsState = PortletHelper.supportsState(portletdef.getId(), state, iRunData.getRequest(), true);
                                if (!supportsState) {
                                    // An unsupported state drops the whole URL rather than
                                    // building one without the state. getURL then returns null.
                                    resetReturnURL();
                                    return; // dont add to the url
                                }

                            }

                            // check mode only, if portlet mode is really set
                            if (iPortletMode != null) {
                                // Unrecognized mode strings are checked as VIEW. The comparison
                                // ignores case, so "EDIT" and "edit" both mean EDIT.
                                Portlet.Mode mode = Portlet.Mode.VIEW;
                                if (PORTLET_EDIT.equalsIgnoreCase(iPortletMode))
                                    mode = Portlet.Mode.EDIT;
                                else if (PORTLET_HELP.equalsIgnoreCase(iPortletMode))
                                    mode = Portlet.Mode.HELP;
                                else if (PORTLET_CONFIGURE.equalsIgnoreCase(iPortletMode))
                                    mode = Portlet.Mode.CONFIGURE;

                                //check, whether mode is supported
                                boolean supportsMode = PortletHelper.supportsMode(portletdef.getId(), mode, iRunData.getRequest(), true);

                                // check, whether user has the correct AC role for this Mode
                                boolean isAllowed = false;

                                // HELP mode is always allowed
                                if (mode.equals(Portlet.Mode.HELP))
                                    isAllowed = true;
                                else
                                    isAllowed = PortletHelper.isAuthorized(iRunData, contentNode, (PortletWindow) layoutNode, mode);

                                // The mode must be both supported and authorized. HELP skips only
                                // the authorization check, not the support check.
                                if (!supportsMode || !isAllowed) {
                                    resetReturnURL();
                                    return; // dont add to the url
                                }

                            }

                            PortletAccessorFactory portAC = (PortletAccessorFactory) sm.getAccessorFactory(PortletAccessorFactory.class);
                            PortletAccessorController pC;

                            // JSR and legacy portlets use different controllers on the same URL
                            // state. pC stays open until the new-window handling below, which may
                            // still change its window state.
                            if (isJSR) {
                                pC = portAC.getPortletController(layoutNode.getObjectID(), returnURL.getState());
                            } else {
                                pC = portAC.getLegacyPortletAccessorController(layoutNode.getObjectID(), returnURL.getState());
                            }

                            // A null or unrecognized window state leaves whatever state was copied
                            // from the current request.
                            if (PORTLET_MAX.equalsIgnoreCase(iPortletState)) {
                                pC.setWindowState(WindowState.MAXIMIZED);
                            } else if (PORTLET_MIN.equalsIgnoreCase(iPortletState)) {
                                pC.setWindowState(WindowState.MINIMIZED);
                            } else if (PORTLET_NORMAL.equalsIgnoreCase(iPortletState)) {
                                pC.setWindowState(WindowState.NORMAL);
                            } else if (PORTLET_SOLO.equalsIgnoreCase(iPortletState)) {
                                // get old selection
                                SelectionAccessor sAcc = saf.getSelection(srcState);
                                // The return selection comes from the source state, i.e. the page
                                // the user is on now. It is null when the current selection cannot
                                // be resolved.
                                ObjectID oldSelection = null;
                                try {
                                    // An invalid selection is not an error here; SOLO is still set
                                    // with a null return selection.
                                    oldSelection = sAcc.getSelection();
                                } catch (InvalidSelectionNodeIdException e1) {
                                    if (iLogger.isLogging(110)) {
                                        iLogger.text(101, "execute", "No current selection found. Null will be saved as a return selection for the SOLO state.");
                                    }
                                }
                                sAcc.dispose();

                                SoloAccessorFactory soloaf = (SoloAccessorFactory) sm.getAccessorFactory(SoloAccessorFactory.class);
                                SoloAccessorController sc = soloaf.getSoloController(returnURL.getState());
                                sc.setSoloPortlet(layoutNode.getObjectID());
                                sc.setReturnSelection(oldSelection);
                                sc.dispose();
                            }

                            if (iPortletMode != null) {
                                if (PORTLET_VIEW.equalsIgnoreCase(iPortletMode)) {
                                    pC.setPortletMode(PortletMode.VIEW);
                                } else if (PORTLET_EDIT.equalsIgnoreCase(iPortletMode)) {
                                    pC.setPortletMode(PortletMode.EDIT);
                                } else if (PORTLET_HELP.equalsIgnoreCase(iPortletMode)) {
                                    pC.setPortletMode(PortletMode.HELP);
                                } else if (PORTLET_CONFIGURE.equalsIgnoreCase(iPortletMode)) {
                                    pC.setPortletMode(PortletModeHelper.CONFIG_MODE);
                                }
                            }

                            // Set the fragment identifier if a portlet id is passed
                            if (!PORTLET_SOLO.equalsIgnoreCase(iPortletState)) {
                                // Every state except SOLO gets the portlet as fragment identifier,
                                // including when no state was requested.
                                returnURL.addFragmentID(layoutNode.getObjectID());
                            }

                            // legacy portlets get a simple action target, JSR portlets an action or render target
                            if (!isJSR) {
                                // Legacy portlets get an action target only when an action name is
                                // set. The reference is the prefix plus the name, e.g. "save"
                                // becomes "sa.save".
                                if (iActionName != null) {
                                    // default action, that starts with the *SIMPLEACTION_PREFIX*
                                    PortletTargetAccessorFactory pta = (PortletTargetAccessorFactory) sm.getAccessorFactory(PortletTargetAccessorFactory.class);
                                    LegacyPortletTargetAccessorController lptC = pta.getLegacyPortletTargetController(iRunData.getRequest(), returnURL.getState());
                                    lptC.setActionTarget(layoutNode.getObjectID());
                                    lptC.setActionReference(SIMPLEACTION_PREFIX + iActionName);
                                    lptC.dispose();
                                }
                            } else {
                                // set the action or render target
                                PortletTargetAccessorFactory pta = (PortletTargetAccessorFactory) sm.getAccessorFactory(PortletTargetAccessorFactory.class);
                                PortletTargetAccessorController ptC = pta.getPortletTargetController(iRunData.getRequest(), returnURL.getState());
                                // JSR portlets always get a target. It is an action target only
                                // for type ACTION (ignoring case); null or any other type gives a
                                // render target.
                                if (iPortletParameterType != null && PORTLETPARAMETER_TYPE_ACTION.equalsIgnoreCase(iPortletParameterType)) {
                                    ptC.setActionTarget(layoutNode.getObjectID());
                                } else {
                                    ptC.setRenderTarget(layoutNode.getObjectID());
                                }
                                ptC.dispose();
                            }

                            // Include the state partition ID only in case of the new window
                            if (iIFrame) {
                                // The state partition ID is added only for a new window.
                                StatePartitionAccessorFactory spac = (StatePartitionAccessorFactory) sm.getAccessorFactory(StatePartitionAccessorFactory.class);
                                StatePartitionAccessorController spC = spac.getStatePartitionAccessorController(returnURL.getState());
                                spC.includeStatePartitionId();
                                spC.dispose();

                                // This runs after the requested state was applied, so a portlet
                                // requested as Minimized also ends up Normal in a new window.
                                if (pC.getWindowState() == WindowState.MINIMIZED) {
                                    // set state to normal
                                    pC.setWindowState(WindowState.NORMAL);
                                }

                            }
                            pC.dispose();

                        }
                    }
                    // The page permission check uses the currently selected navigation node, not
                    // the node this URL points to. Transient IDs, static wrapper nodes and failed
                    // checks all drop the URL.
                    if (iPacCheck != null) {
                        boolean hasPermissions = false;
                        NavigationSelectionModel selectionModel = ptup.getNavigationSelectionModel();
                        NavigationNode selectedNavigationNode = (NavigationNode) selectionModel.getSelectedNode();
                        ContentNode selectedContentNode = selectedNavigationNode.getContentNode();
                        if (IdentificationMgr.getIdentification().isTransient(selectedContentNode.getObjectID()) || ((selectedContentNode instanceof StaticNodeWrapper) || !hasPermission(selectedContentNode))) {
                            resetReturnURL();
                            return;
                        }
                        // The IDs go through addQueryData, so they are added to the URL below.
                        // They stay in iQueryData until reset() is called.
                        addQueryData(NODE_ID, IdentificationMgr.getIdentification().serialize(selectedNavigationNode.getObjectID(), false));
                        addQueryData(COMPOSITION_ID, IdentificationMgr.getIdentification().serialize(selectedContentNode.getObjectID(), false));

                    }

                }
                // The permission collection is checked only on the first execution. The RunData
                // access control context is used when present; otherwise a principal is created
                // from the RunData user.
                if (returnURL != null && iPermColl != null) {
                    AccessControl provider = ACManager.getAccessControl();
                    AccessControlUserContext acc = null;
                    ACPrincipal principal = null;
		    if(iRunData!=null && iRunData.getAccessControlUserContext()!=null)
                    acc = iRunData.getAccessControlUserContext();
                else
                    principal = provider.createPrincipal(iRunData.getUser());

                    if (!ACHelper.hasPermission(acc, principal, iPermColl)) {
                        resetReturnURL();
                    }
                }

            }
            // This runs on every execute, so query data added after the first call still reaches
            // the existing URL. The map gives no parameter order, and a repeated name keeps only
            // its last value.
            if (returnURL != null && iQueryData != null) {
                Iterator i = iQueryData.entrySet().iterator();
                while (i.hasNext()) {
                    Map.Entry entry = (Map.Entry) i.next();
                    returnURL.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
                }
            }

            // Portlet parameters need a resolved portlet window. JSR portlets get them as render
            // parameters in the URL state; legacy portlets get them as plain query parameters.
            if (iPortletParameterMap != null && layoutNode != null && returnURL != null) {
                if (isJSR) {
                    StateManager stateManager = STATE_SERVICE.getStateManager();

                    PortletAccessorFactory portFactory = (PortletAccessorFactory) stateManager.getAccessorFactory(PortletAccessorFactory.class);

                    PortletAccessorController portCont = portFactory.getPortletController(this.layoutNode.getObjectID(), returnURL.getState());
                    // The entries are written straight into the map returned by the controller;
                    // nothing else stores them back. Each value becomes a single-element array and
                    // replaces an existing parameter of the same name.
                    Map parameter = portCont.getParameters();

                    java.util.Iterator iter = iPortletParameterMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        parameter.put(entry.getKey(), new String[] {
                        (String) entry.getValue()
                        });
                    }
                    portCont.dispose();
                } else {
                    java.util.Iterator iter = iPortletParameterMap.keySet().iterator();
                    while (iter.hasNext()) {
                        String key = (String) iter.next();
                        String value = (String) iPortletParameterMap.get(key);
                        returnURL.addQueryParameter(key, value);
                    }
                }

            }

            if (iLogger.isLogging(111)) {
                String ret = "URL == null";
                if (returnURL != null)
                    ret = "URL=" + StateHelper.writeState(returnURL.getState());
                iLogger.exit(111, "execute", ret);
            }

        } catch (Exception ex) {
            // Every failure, including runtime exceptions, is wrapped in one CommandException. A
            // URL already built stays in returnURL until dispose or detachURL.
            throw new CommandException(EngineMessages.ERROR_CREATEURL_EXECUTION, null, ex);
        }
    }

    /**
     * Returns the URL computed by {@link #execute()}, the external URL if the node is an external link.
     */
    public com.ibm.portal.URL getURL()
    {
        // An external link URL takes precedence over the state-based URL.
        if (iExtUrl != null) {
            return iExtUrl;
        }
        return returnURL;
    }

    /**
     * Returns true if the <code>RunData</code> is set.
     */
    public boolean isReadyToCallExecute()
    {
        // RunData is the only required input; all other settings are optional.
        return iRunData != null;
    }

    /**
     * Resets the query data and portlet parameters.
     */
    public void reset()
    {
        // We do not reset the result here so that the caller can still retrieve the
        // computed URL. The clients must explicitly call {@link #dispose} to cleanup the result.
        iQueryData = null;
        // Neither the URL nor the first-execution flag is reset. A following execute only adds new
        // parameters to the URL already built.
        iPortletParameterMap = null;
        iPortletParameterType = null;
    }

    /**
     * Checks the permission defined by <code>iPacCheck</code> on the given content node.
     */
    private boolean hasPermission(ContentNode aContentNode)
    {
        // The access control context from RunData is preferred. A principal is created only when
        // no context exists and a check is required.
        AccessControlUserContext acc = null;
	 if(null != iRunData){
	        acc= iRunData.getAccessControlUserContext();
	 }
       
        if (iLogger.isLogging(111)) {
            iLogger.entry(111, "hasPermission", new Object[]
            { aContentNode, });
        }
        // An unrecognized check value and an authorization lookup failure both leave the result
        // false, which drops the URL.
        boolean result = false;
        try {
            AccessControl provider = ACManager.getAccessControl();
            PermissionCollection permColl;
            ACPrincipal userACPrincipal = null;
            if (!CreateUrlCommand.PAC_NO_CHECK.equals(iPacCheck) && (acc == null)) {
                userACPrincipal = provider.createPrincipal(iRunData.getUser());
            }
            // Create page passes with permission to create either a private or a shared node.
            if (CreateUrlCommand.PAC_CREATE_PAGE.equals(iPacCheck)) {
                permColl = provider.getNodePermissionFactory().getCreatePrivateNodePermissions(aContentNode.getObjectID());
                result = ACHelper.hasPermission(acc, userACPrincipal, permColl);
                permColl = provider.getNodePermissionFactory().getCreateSharedNodePermissions(aContentNode.getObjectID());
                result = result || ACHelper.hasPermission(acc, userACPrincipal, permColl);
            } else if (CreateUrlCommand.PAC_DELETE_PAGE.equals(iPacCheck)) {
                permColl = provider.getNodePermissionFactory().getDeleteNodePermissions(aContentNode.getObjectID());
                result = ACHelper.hasPermission(acc, userACPrincipal, permColl);
            } else if (CreateUrlCommand.PAC_EDIT_LAYOUT.equals(iPacCheck)) {
                // Edit layout passes with either modify permission or permission to create an
                // implicitly derived node.
                permColl = provider.getNodePermissionFactory().getModifyNodePermissions(aContentNode.getObjectID());
                result = ACHelper.hasPermission(acc, userACPrincipal, permColl);
                permColl = provider.getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(aContentNode.getObjectID());
                result = result || ACHelper.hasPermission(acc, userACPrincipal, permColl);
            } else if (CreateUrlCommand.PAC_ASSIGN_ROLES.equals(iPacCheck)) {
                permColl = provider.getNodePermissionFactory().getChangeAccessRightsPermissions(aContentNode.getObjectID());
                result = ACHelper.hasPermission(acc, userACPrincipal, permColl);
            } else if (CreateUrlCommand.PAC_NO_CHECK.equals(iPacCheck)) {
                result = true;
            }
        } catch (AuthorizationDataException ex) {
            iLogger.message(100, "hasPermission", EngineMessages.ERROR_PAC_LOOKUP, ex);
        }

        if (iLogger.isLogging(111)) {
            iLogger.exit(111, "hasPermission", Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose()
    {
        // The first-execution flag stays cleared, so a later execute builds no new URL until
        // detachURL is called.
        resetURLs();
    }

    /**
     * Detaches the URL created during the {@link #execute()} method from the command object.
     * The caller becomes responsible for the returned URL; the next {@link #execute()} call
     * builds a new URL.
     */
    public DisposableURL detachURL()
    {
        // Ownership of the URL passes to the caller. The fields are cleared so that dispose on
        // this command no longer touches it.
        final DisposableURL ret;
        if (iExtUrl != null) {
            ret = iExtUrl;
        } else {
            ret = returnURL;
        }

        iExtUrl = null;
        returnURL = null;
        // Re-arms the full build so that the next execute creates a fresh URL instead of adding
        // parameters to the detached one.
        iFirstExecute = true;

        return ret;
    }

    /**
     * Internal helper that generates the current request ID for the given state,
     * or returns <code>null</code> if there is no session.
     */
    protected String getCurrentRequestId(HttpServletRequest request, StateManager manager, StateHolder state) throws StateException
    {
        String id = null;
        // No session is created here. Without an existing session no request ID is generated.
        HttpSession s = request.getSession(false);
        if (s != null) {
            ActionIdHandler aid = getIdHandler(manager);
            id = aid.generateActionID(StateHelper.getStatePartitionMap(state, manager, s));
        }
        return id;
    }

    /**
     * Returns true if the URI based request ID mode is activated inside of the system.
     */
    protected static boolean isRequestIdModeEnabled()
    {

        return Tracker.URI_REQUEST_ID;
    }

    /**
     * Internal helper that gives the ActionID handler of the state manager.
     */
    protected ActionIdHandler getIdHandler(StateManager manager)
    {
        // The cast requires the implementation class; any other StateManager causes a
        // ClassCastException, which execute wraps in a CommandException.
        StateManagerImpl mgr = (StateManagerImpl) manager;
        return (mgr.getActionManagerContextFactory().getActionActionIdHandler(true));
    }

}
