package com.ibm.wps.util;

import com.ibm.policy.manager.PolicyManagerService;
import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.URL;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.content.InternalContentURL;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.resolver.friendly.accessors.url.FriendlyURLFactory;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessor;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessorController;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessorFactory;
import com.ibm.portal.state.accessors.portlet.LegacyPortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorController;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StateParameterException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome;
import com.ibm.portal.state.service.parameters.PortletWindowStateParameterService;
import com.ibm.portal.state.service.parameters.StateParameterService;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.ApplicationEntityPermissionFactory;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.policy.util.PolicyUtil;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The command for creating URLs.
 */
public final class CreateUrlCommand extends AbstractCommand implements Disposable {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright " + //NOT_TRANSLATABLE
						"Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + //NOT_TRANSLATABLE
						"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //NOT_TRANSLATABLE

	private final static Logger iLogger = LogManager.getLogManager().getLogger( CreateUrlCommand.class );

	// URL parameters
	private ObjectID	iRoot = null;
	/**
	 * Read by execute only when iRoot is also set; createFriendlyURL uses it whenever no content
	 * node ID is given.
	 */
	private ObjectID	iNode = null;
	private ObjectID	iContentNodeID = null;
	/**
	 * Shared by setCompositionNode and setLayoutNode, so the later of the two calls wins.
	 */
	private ObjectID	iControl = null;
	private String	iPortletState = null;
	private String	iPortletMode = null;
	private String iActionName = null;
	private String	iPacCheck = null;
	private boolean	iIFrame = false;
	private boolean	iKeepNavigationalState = true;
	private Boolean	iAllowRelativeURL = null;
	private Boolean	iForceAbsolute = null;
	private Boolean	iNormalize = null;
	private String	iScreen = null;
	private String	iThemeTemplate = null;
	private String	iPolicyName = null;
	
	private PermissionCollection iPermColl = null;
	private Map iQueryData = null;
	private Map<String, String[]> iParameterMap = null;
	private TargetType iTargetType = null;
	/**
	 * Stays true when the layout node is not a portlet window.
	 */
	private boolean isJSR = true;
	private boolean			iFirstExecute = true;
	private EngineUrlEx returnURL = null;
		
	// NOT part of the INPUT, but also resetted after createing the URL.
	private DisposableURL iExtUrl = null;

	private FriendlySelectionService friendlySelectionService = null;
	private ContentNode contentNode = null;
	private LayoutNode layoutNode = null;
	private RunData iRunData = null;
	
	// Constants for PAC checking
	public static final String PAC_CREATE_PAGE = "CreatePage";
	public static final String PAC_EDIT_LAYOUT = "EditLayout";
	public static final String PAC_EDIT_PAGE_PROPERTIES = "EditPageProperties";
	public static final String PAC_EDIT_THEME_POLICIES = "EditThemePolicies";
	public static final String PAC_DELETE_PAGE = "DeletePage";
	public static final String PAC_ASSIGN_ROLES = "AssignRoles";
	public static final String PAC_NO_CHECK = "NoCheck";
	public static final String PAC_APP_EDIT_PROPERTIES = "EditApplicationProperties";
	public static final String PAC_APP_EDIT_LAYOUT = "EditApplicationLayout";
	public static final String PAC_APP_EDIT_WORKFLOW = "EditApplicationWorkflow";	
	public static final String PAC_APP_ASSIGN_MEMBER = "AssignApplicationMember";
	public static final String PAC_APP_MANAGE_ROLES = "ManageApplicationRoles";
    public static final String PAC_APP_SAVE_AS_TEMPLATE = "SaveAsTemplate";
    public static final String PAC_APP_SHOW_POLICY_STATUS = "ShowApplicationStatusPolicy";
	
	// Portlet stuff
	public static final String PORTLET_MAX		= "Maximized";
	public static final String PORTLET_MIN		= "Minimized";
	public static final String PORTLET_NORMAL	= "Normal";
	public static final String PORTLET_SOLO     = "Solo";
	public static final String PORTLET_VIEW		= PortletMode.VIEW.toString();
	public static final String PORTLET_EDIT		= PortletMode.EDIT.toString();
	public static final String PORTLET_HELP		= PortletMode.HELP.toString();
	public static final String PORTLET_CONFIGURE = "Configure";
	public static final String PORTLET_EDIT_DEFAULTS = PortletModeHelper.EDIT_DEFAULTS_MODE.toString();
	
	public static final String PORTLETPARAMETER_TYPE_ACTION = "ACTION";
	public static final String PORTLETPARAMETER_TYPE_RENDER = "RENDER";
	
	// Parameters for navigation based URLs
	public static final String COMPOSITION_ID = "cID";
	public static final String NODE_ID = "nID";
	
	// Keys used in content meta data model
	public static final String META_DATA_KEY_THEME_POLICY = "com.ibm.portal.ThemePolicy";
	
	public static final String SIMPLEACTION_PREFIX = "sa.";
	
	private static final String WORKFLOW_BASE_UN = "ibm.portal.Workflow";
	
	protected final StateManagerService    iStateMgrSvc;
	protected PortalStateParameterServiceHome iParameterSvcHome = null;
	protected final PolicyManagerService	policyManagerService;
	protected final ContentMetaDataModelHome metaDataModelHome;
	
	/**
	 * Shared by all instances once looked up.
	 */
	private static PortalFriendlySelectionServiceHome psh;
		
	public CreateUrlCommand(
					PortalStateParameterServiceHome	parameterService,
					StateManagerService		        stateManagerService,
					ContentMetaDataModelHome		metaDataModelHome,
					PolicyManagerService			policyManagerService
    )throws CommandException
	{
		iParameterSvcHome = parameterService;
		iStateMgrSvc = stateManagerService;
		this.metaDataModelHome = metaDataModelHome;
		this.policyManagerService = policyManagerService;
	}

	/**
	 * Constructor for non-managed code.
	 */
	public CreateUrlCommand()
	throws CommandException
	{
		iStateMgrSvc = null;
		policyManagerService = null;
		metaDataModelHome = null;
	}

	/**
	 * Sets the root of the navigation subtree for the current page.
	 */
	public void setRoot( ObjectID root )  {
			iRoot = root;
	}


	/**
	 * Sets the name of a theme policy to be used for the
	 * URL that is built.
	 */
	public void setThemePolicy( String policyName ) {
			iPolicyName = policyName;
	}

	/**
	 * Sets whether the URL is to be opened in a new window (IFrame mode).
	 */
	public void setNewWindow( boolean isIFrame ) {
			iIFrame = isIFrame;
	}


	/**
	 * Sets the ID of the new navigation node that is selected.
	 */
	public void setNavigationNode( ObjectID id )  {
			iNode = id;
	}

	/**
	 * Sets the ID of the new content node that is selected.
	 */
	public void setContentNode( ObjectID id )  {
			iContentNodeID = id;
	}

	/**
	 * Sets the ID of the Composition of the new navigation node that is selected.
	 */
	public void setCompositionNode( ObjectID control ) {
			iControl = control;
	}
	
	/**
	 * Sets the ID of the LayoutNode which should be the new destination of the URL.
	 * Required if you want to create a portlet URL
	 */
	public void setLayoutNode( ObjectID controlNodeID ) {
        iControl = controlNodeID;
	}

	/**
	 * Sets the name of the portlet mode of the portlet selected in the new URL.
	 * This can be the view, edit, help, <code>Configure</code> or edit defaults mode.
	 * If the set mode is not supported by the portlet or not authorized,
	 * no URL is created.
	 */
	public void setPortletMode( String mode ) {
			iPortletMode = mode;
	}


	/**
	 * Sets the name of the portlet window state of the portlet selected in the new URL.
	 * This can be <code>Maximized</code>, <code>Minimized</code>, <code>Normal</code> or
	 * <code>Solo</code>. 
	 */
	public void setPortletWindowState( String state ) {
			iPortletState = state;
	}

	/**
	 * Sets the name of the action
	 * @param name The action name
	 */
	public void setActionName(String name){
	    iActionName=name;
	}
	
	/**
	 * Sets the PAC check that is performed for the currently selected node
	 * for the user who requested the rendering of the page.
	 * Should be one of the <code>PAC_</code> constants.
	 * A <code>null</code> value indicates no check whatsoever.
	 * If a check fails, no URL will be created.
	 */
	public void setPacCheck(String check) {
			iPacCheck = check;
	}


	/**
	 * Sets the permission that needs to be granted in order to generate a URL.
	 * If the permission is not granted, the URL will not be generated (the corresponding method
	 * will no longer return an URL).
	 */
	public void setPermissionCollection( PermissionCollection p ) {
			iPermColl = p;
	}

	
    /**
     * Sets the screen template the page is to be rendered in.
     * @param screen Name of the screen template.
     */
    public void setScreen(String screen){
            iScreen = screen;
    }
    
    /**
     * Sets the theme template used to render the page.
     * @param l Name of the theme template.
     */
    public void setThemeTemplate(String l){
            iThemeTemplate = l;
    }
    
	public void setRunData(RunData data){
		iRunData = data;
	}

	/**
	 * @return The needed PortalFriendlySelectionServiceHome.
	 */
	protected PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome() throws NamingException {
        boolean tracing = iLogger.isLogging( 112 );
        String method = "getPortalFriendlySelectionServiceHome";
        if ( tracing ) {
                iLogger.entry( 112, method, new Object[0] );
        }
        // The home is held in a static field and shared by all instances, so the naming lookup
        // runs only while it is still null.
        if(psh==null){
			InitialContext ic = new InitialContext();
        	psh = (PortalFriendlySelectionServiceHome)ic.lookup("portal:service/resolver/FriendlySelectionService");
        }
        if ( tracing ) {
                iLogger.exit( 112, method , psh);
        }
        return psh;
	}
	
	/**
	 * @return The needed parameterService.
	 */
	protected StateParameterService getStateParameterService(HttpServletRequest request, HttpServletResponse response) throws NamingException, StateParameterException, StateNotInRequestException {
        boolean tracing = iLogger.isLogging( 112 );
        String method = "getStateParameterService";
        if ( tracing ) {
                iLogger.entry( 112, method );
        }
        StateParameterService stateParameterService = null;
        // Only the no-arg constructor leaves this null, so the home is then fetched by naming
        // lookup and kept for later calls.
        if(iParameterSvcHome==null){
			InitialContext ic = new InitialContext();
			iParameterSvcHome = (PortalStateParameterServiceHome)ic.lookup("portal:service/state/PortalStateParameterService");
        }
        assert iParameterSvcHome != null;
        stateParameterService = iParameterSvcHome.getStateParameterService(request, response);
        if ( tracing ) {
                iLogger.exit( 112, method , stateParameterService);
        }
        return stateParameterService;
	
	}

	protected FriendlySelectionService getFriendlySelectionService(HttpServletRequest request, HttpServletResponse response) throws ModelException, StateException, NamingException {
			
        boolean tracing = iLogger.isLogging( 112 );
        String method = "getFriendlySelectionService";
        if ( tracing ) {
                iLogger.entry( 112, method, new Object[]{request,response} );
        }
		// The service is created with the request and response of the first call and reused
		// afterwards. dispose releases it.
		if(friendlySelectionService==null){
			friendlySelectionService = getPortalFriendlySelectionServiceHome().getPortalFriendlySelectionService(request, response);
		}
	
		if ( tracing ) {
                iLogger.exit( 112, method , friendlySelectionService);
        }
		return friendlySelectionService;
	}
	
    /**
     * Decides whether the current navigational state
     * should be kept for the new URL.
     *
     * @param keep Indicator of whether the current navigation state
     *        should be restored for the new URL.
     */
	public void setKeepNavigationalState(boolean keep) {
		iKeepNavigationalState = keep;
	}

    /**
     * Sets whether the kept navigational state is normalized when generating the URL.
     *
     * @param normalize Normalize the state when generating the URL.
     */
	public void setNormalize(Boolean normalize) {
		iNormalize = normalize;
	}


    /**
     * Use this flag to indicate, whether a relative URL should be
     * created.
     *
     * @param allow Specifies whether the URL will use a relative representation. 
     */
	public void setAllowRelativeURL(Boolean allow) {
		iAllowRelativeURL = allow;
	}


    /**
     * Forces the creation of an absolute URL.
     *
     * @param absolute Specifies, whether the new URL will be absolute.
     */
	public void setForceAbsolute(Boolean absolute) {
		iForceAbsolute = absolute;
	}
    
	/**
	 * Sets the portlet parameter type.
	 *
	 * @param type The description of the target type.
	 */
	public void setPortletParameterType(String type) {
		TargetType targettype = TargetType.findByDescription(type);
		setTargetType(targettype);
	}

	/**
	 * Sets the target type of the portlet URL.
	 *
	 * @param targetType The target type.
	 */
	public void setTargetType(TargetType targetType) {
		iTargetType = targetType;
	}

	/**
	 * Has no effect.
	 *
	 * @param requestID ignored
	 */
	public void setRequestID(boolean requestID) 
	{
	}
	
	/**
	 * Adds an additional query parameter to the created URL which is not there
	 * by default. A later value for the same key replaces the earlier one.
	 * @param key Key of the additional parameter.
	 * @param value Value of the additional parameter.
	 */
	public void addQueryData( String key, String value ) {
			if (iQueryData == null) {
					iQueryData = new HashMap();
			}
			iQueryData.put(key, value);
	}
	
	/**
	 * Add a portlet parameter to be included in the URL. If possible the URL returned by
	 * {@link #getURL()} will have the parameter in its state.
	 *
	 * @param key the key of the parameter to add
	 * @param value the string value of the parameter
	 */
	public void addPortletParameter(String key, String value) {
		addPortletParameter(key, new String[] { value });
	}
	
	/**
	 * Add a portlet parameter to be included in the URL. If possible the URL returned by
	 * {@link #getURL()} will have the parameter in its state.
	 *
	 * @param key the key of the parameter to add
	 * @param values the string values of the parameter
	 */
	public void addPortletParameter(String key, String[] values) {
		assert key != null;
		// Null or empty value arrays are logged and dropped. A later call with the same key
		// replaces the earlier values.
		if (values == null || values.length <= 0) {
			if (iLogger.isLogging(110)) {
				iLogger.text(110, "addPortletParameter",  //$NON-NLS-1$
								"Ignoring parameter with key {0} and values {1}.", new Object[] { key, StringUtils.printArray(values) }); //$NON-NLS-1$
			}
			return;
		}
		if (iParameterMap == null) {
			iParameterMap = new HashMap<String, String[]>();
		}
		iParameterMap.put(key, values);
	}

	/**
	 * Internal method for resetting the URLs in this action.
	 */
	private void resetURLs() {
		resetReturnURL();
		iExtUrl = null;
	}

	/**
	 * Resets the URLs in this action.
	 */
	private void resetReturnURL() {
		if(returnURL != null) {
			returnURL.dispose();
			returnURL = null;
		}
	}

	/**
	 * Creates a new friendly URL based on this bean.
	 *
	 * @return  The generated friendly URL.
	 * @throws CommandException If URL creation was not sucessful.
	 */
	public URL createFriendlyURL() throws CommandException{
	    boolean tracing = iLogger.isLogging( 112 );
	    String method = "createFriendlyURL\n";
	    if ( tracing ) {
	        iLogger.entry( 112, method, new Object[0] );
	    }
	    FriendlyURL url = null;
	    try{
	    	FriendlySelectionService service = this.getFriendlySelectionService(iRunData.getRequest(),iRunData.getResponse());
			FriendlyURLFactory urlFac = service.getURLFactory();
			
			// A null flag leaves the relative or absolute choice to the factory. iForceAbsolute
			// still overrides it in getURLContext.
			if( iAllowRelativeURL == null ) {
				// Friendly URLs always start from an empty state, whatever iKeepNavigationalState
				// says.
				url = urlFac.newURL(getURLContext(null), Constants.EMPTY_COPY);
			} else if( iAllowRelativeURL ) {
				url = urlFac.newURL(getURLContext(URLContextConstants.ALLOW_RELATIVE_URLS), Constants.EMPTY_COPY);
			} else {
				url = urlFac.newURL(getURLContext(URLContextConstants.DISALLOW_RELATIVE_URLS), Constants.EMPTY_COPY);
			}
			
			// The content node ID wins over the navigation node. With neither set, the URL carries
			// no selection.
			if(iContentNodeID!=null){
			    url.setSelection(iContentNodeID);
			}else if(iNode!=null){
			    url.setSelection(iNode);
			}
		}catch(StateException se){
			throw new CommandException(EngineMessages.ERROR_CREATEURL_EXECUTION_0,null, se);
		} catch (ModelException me) {
			throw new CommandException(EngineMessages.ERROR_CREATEURL_EXECUTION_0,null, me);
		} catch (NamingException ne) {
			throw new CommandException(EngineMessages.ERROR_CREATEURL_EXECUTION_0,null, ne);
		}
        if ( tracing ) {
            iLogger.exit( 112, method, url );
        }
		return url;
	}

	/**
	 * Creates the new URL based on the settings of this command object and the current
	 * execution context.
	 *
	 * This method can be called repeatedly.
	 *
	 * @exception CommandException <code>ERROR_CREATEURL_EXECUTION_0</code>
	 *      Some unspecified problem occured while creating the URL.
	 */
	public void execute() throws CommandException {

		if (iLogger.isLogging(111)) {
				StringBuffer buf = new StringBuffer(500);
				buf.append("iRoot='").append(iRoot); // NOT_TRANSLATABLE
				buf.append("'; iIFrame=").append(iIFrame); // NOT_TRANSLATABLE
				buf.append("; iNode='").append(iNode); // NOT_TRANSLATABLE
				buf.append("'; iContentNodeID='")    // NOT_TRANSLATABLE
					 .append(iContentNodeID);
				buf.append("'; iControl='") .append(iControl); // NOT_TRANSLATABLE
				buf.append("'; iPortletState='").append(iPortletState); // NOT_TRANSLATABLE
				buf.append("'; iPortletMode='").append(iPortletMode); // NOT_TRANSLATABLE
				buf.append("'; iPacCheck='").append(iPacCheck); // NOT_TRANSLATABLE
				buf.append("'; iQueryData='").append(iQueryData); // NOT_TRANSLATABLE
				buf.append("'; iPermColl='").append(iPermColl); // NOT_TRANSLATABLE
				buf.append("'; iPolicyName=").append(iPolicyName); // NOT_TRANSLATABLE
				buf.append("'; iScreen=").append(iScreen); // NOT_TRANSLATABLE
				buf.append("'; iThemeTemplate=").append(iThemeTemplate); // NOT_TRANSLATABLE
				buf.append("'; iKeepNavigationalState=").append(iKeepNavigationalState); // NOT_TRANSLATABLE
				buf.append("'; iNormalize=").append(iNormalize); // NOT_TRANSLATABLE
				iLogger.entry(111, "execute", buf.toString());
		}

		// check if we have enough infos to create an URL
		if (!isReadyToCallExecute()) {
				throwMissingParameterException( EngineMessages.ERROR_NOT_CREATE_URL_0, null );
		}

		try {
			// Only the first call builds the URL. Later calls skip to the query and portlet
			// parameter step below and add to the same returnURL. detachURL sets this flag back to
			// true, which is what lets the next call build a fresh URL.
			if ( iFirstExecute ) {

				// The flag is cleared before any lookup. An early return or exception below
				// therefore still counts as the build, and later calls will not retry it until
				// detachURL.
				iFirstExecute = false;

				ContentModel cm = null;
				
				Locator portalNavLoc = null;
				Locator portalContentLoc = null;

				// Get the models

				ModelUtil modelUtil = ModelUtil.from( iRunData.getRequest() );
				SearchableTreeModel portalNavModel = modelUtil.getNavigationModel();
				cm = modelUtil.getContentModel();
				portalNavLoc = portalNavModel.getLocator();
				portalContentLoc = cm.getLocator();

				// check if a navigation node below a root is given
				if ( (iRoot != null) && (iNode != null) )  {
					NavigationNode rootNode = (NavigationNode) portalNavLoc.findByID( iNode );
					if (rootNode == null)
					{
						if (iLogger.isLogging(110)) {
							iLogger.message(100,
															"execute",
															EngineMessages.ERROR_WRONG_NAV_ID_0);
						}
						return;
					}
					contentNode = rootNode.getContentNode();
				}
				else
				// check if there is a special content node ID
				if ( iContentNodeID != null )
				{
					contentNode = (ContentNode) portalContentLoc.findByID( iContentNodeID );
					if (contentNode == null && iLogger.isLogging(110)) {
						iLogger.message(100,
														"execute",
														EngineMessages.ERROR_WRONG_CONT_ID_0);
						return;
					}
				}
				else
				// Get entry for current selection
				{ 
					NavigationNode selectedNode = (NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode();
					contentNode = selectedNode.getContentNode();
				}
				// here we are dealing with a ConentURL
				if (contentNode instanceof ContentURL) { 

					// An internal content URL is replaced by the node it targets. If it has no
					// target, the ContentURL node itself stays selected.
					if ((ContentNodeType.INTERNALURL).equals(contentNode.getContentNodeType())) {
						Identifiable target = ((InternalContentURL)contentNode).getTarget();
						if ( target != null ) {
								contentNode = (ContentNode) cm.getLocator().findByID( target.getObjectID());
						}
					} else {
						iExtUrl = ((ContentURL)contentNode).newURL();
						return;
					}
				}
				if ( contentNode != null )
				{
						// Get the current state
						StateManager stateManager = getStateManager();	// get state manager
						StateAccessorFactory saf = stateManager.getAccessorFactory(StateAccessorFactory.class);
						StateAccessor stateAccessor = saf.getStateAccessor();
						StateHolder srcStateHolder = stateAccessor.getStateHolder(iRunData.getRequest());
						stateAccessor.dispose();
						stateAccessor = null;

      			// Create a new URL to modify
            					returnURL = getEngineUrlEx( iRunData.getRequest(), iRunData.getResponse() );

						// set a policy if given
						if( iPolicyName != null ) {
								ThemePolicyAccessorFactory tpaf = stateManager.getAccessorFactory( ThemePolicyAccessorFactory.class );
								ThemePolicyAccessorController tpac = tpaf.getThemePolicyAccessorController( returnURL.getState() );
								tpac.setPolicyName( iPolicyName );
								tpac.dispose();
								tpac = null;
								tpaf = null;
						}

						// Set the selection of the new URL
						SelectionAccessorFactory selectionAccessorFactory = stateManager.getAccessorFactory(SelectionAccessorFactory.class);
						SelectionAccessorController ca = selectionAccessorFactory.getSelectionAccessorController(returnURL.getState());
						ca.setSelection(contentNode.getObjectID());
            // free the accessor
			ca.dispose();
       		ca = null;

						ScreenTemplateAccessorFactory stf = stateManager.getAccessorFactory(ScreenTemplateAccessorFactory.class);


						// Set the screen template if one is specified
						if( iScreen != null ) {
							ScreenTemplateAccessorController sc = stf.getScreenTemplateAccessorController(returnURL.getState());
							sc.setScreenTemplate( iScreen );
							sc.dispose();
							sc = null;
						} else {
							// remove any previously stored screen template, if set to null.
							stf.removeScreenTemplate( returnURL.getState() );
						}
						
						if( iThemeTemplate != null ) {
							ThemeTemplateAccessorFactory ttf = stateManager.getAccessorFactory( ThemeTemplateAccessorFactory.class );
							ThemeTemplateAccessorController ttc = ttf.getThemeTemplateAccessorController( returnURL.getState() );
							// A blank or whitespace-only theme template clears the template in the
							// URL rather than setting an empty name.
							if (iThemeTemplate.trim().length() > 0)
								ttc.setThemeTemplate( iThemeTemplate );
							else
								ttc.setThemeTemplate(null);
							ttc.dispose();
							ttc = null;
						}

						// Create a link to the control
						if( iControl != null ) {
							// Layout nodes are resolved only on pages. For other node types
							// layoutNode stays null, so every portlet-specific setting and all
							// portlet parameters are skipped.
							if( contentNode instanceof ContentPage ) {
								layoutNode = (LayoutNode) cm.getLayoutModel((ContentPage)contentNode).getLocator().findByID( iControl );
							}

							if ( (layoutNode != null) ) {
								if ( layoutNode instanceof PortletWindow ){

									// JSR portlets have no solo state, they are maximized instead
									PortletWindow portletWindow = (PortletWindow)layoutNode;
									PortletDefinition portlDefinition = portletWindow.getPortletDefinition();
									isJSR = portlDefinition.isStandard();
									
									// This runs before the support check below, so a JSR portlet
									// asked for Solo is checked and encoded as Maximized.
									if((PORTLET_SOLO.equalsIgnoreCase(iPortletState))&& isJSR){
										iPortletState=PORTLET_MAX;
									}
									
								
									if(iPortletState != null){
										// This state is used only for the support check. Solo is
										// checked as NORMAL, and any unrecognised state string
										// also falls back to NORMAL.
										org.apache.jetspeed.portlet.PortletWindow.State state = org.apache.jetspeed.portlet.PortletWindow.State.NORMAL; //default
										if(PORTLET_MAX.equalsIgnoreCase(iPortletState))
											state = org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED;
										else if (PORTLET_MIN.equalsIgnoreCase(iPortletState))
											state = org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED;
										else if ((PORTLET_SOLO.equalsIgnoreCase(iPortletState)))
											state = org.apache.jetspeed.portlet.PortletWindow.State.NORMAL;
										
										// no URL if the portlet does not support the requested state
										if (!PortletHelper.supportsState(portlDefinition.getId(), state, iRunData.getRequest(), true))
										{
											// An unsupported state means no URL at all. getURL
											// then returns null rather than a URL without the
											// state.
											resetReturnURL();
											return;
										}
									}
									
									if( iPortletMode != null ) {
										final PortletMode portletMode = PortletModeHelper.getStdMode(iPortletMode);

										final boolean supportsMode = PortletHelper.supportsMode(portlDefinition.getId(), portletMode, iRunData.getRequest(), true);
										final boolean authorized = PortletHelper.isAuthorized(iRunData, contentNode, portletWindow, portletMode);
										
										// edit modes are not allowed on transient nodes
										final boolean isTransient = IdentificationMgr.getIdentification().isTransient(contentNode) && 
													(PortletMode.EDIT.equals(portletMode) || PortletModeHelper.EDIT_DEFAULTS_MODE.equals(portletMode));
										
										// Any one failure drops the URL. The mode is not silently
										// downgraded.
										if (!supportsMode || !authorized || isTransient)
										{
											resetReturnURL();
											return;
										}										
									}

									// Get the portlet accessor controller
									
									PortletAccessorFactory paf = stateManager
																	.getAccessorFactory(PortletAccessorFactory.class);
									PortletAccessorController pac = null;
									// isJSR also picks the controller type here, and later decides
									// between action name and target type and how portlet
									// parameters are encoded.
									if (isJSR) {
										pac = paf.getPortletAccessorController(layoutNode.getObjectID(), returnURL.getState());
									}else {
										pac = paf.getLegacyPortletAccessorController(layoutNode.getObjectID(), returnURL.getState());
									}
									// Set window state
									if( iPortletState != null ) {
										if( PORTLET_MAX.equalsIgnoreCase( iPortletState ) ) {
											pac.setWindowState(WindowState.MAXIMIZED);
										} else if( PORTLET_MIN.equalsIgnoreCase( iPortletState ) ) {
											pac.setWindowState(WindowState.MINIMIZED);
										} else if( PORTLET_NORMAL.equalsIgnoreCase( iPortletState ) ) {
											pac.setWindowState(WindowState.NORMAL);
										} else if( PORTLET_SOLO.equalsIgnoreCase( iPortletState ) ) {
										    // save the current selection for SOLO mode, so that we can return to this one when leaving
										    // the SOLO state again.
										    SelectionAccessor sa = selectionAccessorFactory.getSelectionAccessor(srcStateHolder);
									        ObjectID currentSelection = null;
									        try {
									            currentSelection = sa.getSelection();
									        } catch (InvalidSelectionNodeIdException e) {
									            if( iLogger.isLogging( 110 ) ) {
									                iLogger.text( 101, "execute", "No current selection found. Null will be saved as a return selection for the SOLO state.");
									            }
									        }
									        sa.dispose();
										            										    
										    // set solo state
											SoloAccessorFactory soloAccessorFactory = stateManager.getAccessorFactory(SoloAccessorFactory.class);
											SoloAccessorController soloAccessorController = soloAccessorFactory.getSoloAccessorController(returnURL.getState());
											soloAccessorController.setSoloPortlet( layoutNode.getObjectID() );
											soloAccessorController.setReturnSelection(currentSelection);
											soloAccessorController.dispose();
			                             
										}
									}

									// Set portlet mode
									// If an unknown mode is set, it is thrown away.
									
									if (iPortletMode != null){
										if (PORTLET_VIEW.equalsIgnoreCase(iPortletMode))
											pac.setPortletMode( PortletMode.VIEW );
										else if (PORTLET_EDIT.equalsIgnoreCase(iPortletMode))
											pac.setPortletMode( PortletMode.EDIT );
										else if (PORTLET_HELP.equalsIgnoreCase(iPortletMode))
											pac.setPortletMode( PortletMode.HELP );
										else if (PORTLET_CONFIGURE.equalsIgnoreCase(iPortletMode))
											pac.setPortletMode( PortletModeHelper.CONFIG_MODE );
										else if (PORTLET_EDIT_DEFAULTS.equalsIgnoreCase(iPortletMode))
											pac.setPortletMode( PortletModeHelper.EDIT_DEFAULTS_MODE );
									}
									
									// we only set the fragment identifier if we have no SOLO state generated
									if (!PORTLET_SOLO.equalsIgnoreCase(iPortletState)){
										if(CcppUtils.readBooleanAttribute("FragmentIdentifier", ProfileFactory.getInstance().newProfile(iRunData.getRequest()))){
											if (iLogger.isLogging(110)) {
												iLogger.text( 110, "execute", "Set fragment identifier: "+layoutNode.getObjectID());
											}
											returnURL.addFragmentID(layoutNode.getObjectID());
										}
									}
									// add a specific action marker if required
									if ((iActionName != null)&&(!isJSR)) {
									    // set the action parameter
									    PortletTargetAccessorFactory ptaf = stateManager.getAccessorFactory(PortletTargetAccessorFactory.class);
									    LegacyPortletTargetAccessorController ptac = ptaf.getLegacyPortletTargetAccessorController(iRunData.getRequest(), returnURL.getState());
									    ptac.setTarget(TargetType.PORTLET_ACTION, layoutNode.getObjectID());
									    ptac.setActionReference(SIMPLEACTION_PREFIX + iActionName);
									    ptac.dispose();
									}
									if ((iTargetType != null)&&(isJSR)) {
									    // set the target
										PortletTargetAccessorFactory ptaf = stateManager.getAccessorFactory(PortletTargetAccessorFactory.class);
										PortletTargetAccessorController ptac = ptaf.getPortletTargetAccessorController(iRunData.getRequest(), returnURL.getState());
									    ptac.setTarget(iTargetType, layoutNode.getObjectID());
									    ptac.dispose();
									}
									
									// set IFrame mode if requested
									if ( iIFrame ) {
										StatePartitionAccessorFactory sraf = stateManager.getAccessorFactory( StatePartitionAccessorFactory.class );
										StatePartitionAccessorController src = sraf.getStatePartitionAccessorController( returnURL.getState() );
										try {
											src.includeStatePartitionId();
										} finally {
											src.dispose();
											src = null;
                    }
										// A minimised portlet cannot be shown in its own window,
										// so IFrame mode lifts it to NORMAL.
										if (pac.getWindowState() == WindowState.MINIMIZED) {
											// if iFrame mode is requested and the portlet is in MINIMIZED mode, then we need to reset the system to the NORMAL state
											pac.setWindowState(WindowState.NORMAL);
										}
										
										// IFRAME mode uses the plain theme template unless another one is given
										if (iThemeTemplate == null){
											ThemeTemplateAccessorFactory ttf =  stateManager.getAccessorFactory( ThemeTemplateAccessorFactory.class );
											ThemeTemplateAccessorController ttc = ttf.getThemeTemplateAccessorController( returnURL.getState() );
											try {
											ttc.setThemeTemplate("Plain");
											}finally {
											ttc.dispose();
											ttc=null; 
											}
										}
									}
									pac.dispose();
									pac = null;
								}				
							}
						}

						// add PAC information for the navigation node ID and the content node ID
						// add it to the query string if everything is ok, otherwise no URL is generated.
						if (iPacCheck != null) {
     					    int nodeLevel = 0;
        					NavigationNode node = (NavigationNode)modelUtil.getNavigationSelectionModel().getSelectedNode();
							// Without a current selection the PAC check cannot be made, so no URL
							// is produced.
							if (node == null) {
								resetReturnURL();
								return;
							}
							ContentNode cnode = node.getContentNode();

							// NoCheck passes even for transient nodes. Every other check fails on
							// a transient node before any permission lookup.
							if (PAC_NO_CHECK.equals(iPacCheck) || (!IdentificationMgr.getIdentification().isTransient(cnode.getObjectID()) && hasPermission(cnode, iRunData.getRequest(), iRunData.getResponse()))) {
     							// Generate request query string
     								addQueryData(NODE_ID, IdentificationMgr.getIdentification().serialize(node.getObjectID(), false) );
     								addQueryData(COMPOSITION_ID, IdentificationMgr.getIdentification().serialize(cnode.getObjectID(), false) );
							}
							else {
								// the given node and composition cannot rightfully be adressed
     							resetReturnURL();
								return;
							}
     					}
					}

					// check the permissions the user must have, if any are given
					if (returnURL != null && iPermColl != null) {

						// check access for operation and node ID
						AccessControl ac = ACManager.getAccessControl();
						ACPrincipal user = ac.createPrincipal(iRunData.getUser());

						if (!ac.hasPermission(user, iPermColl)) { // check fails
							resetReturnURL();
						}
					}

		} // if (iFirstExecute)

			if (returnURL != null) 
			{	// add the query string parameters
				// This runs on every call, including repeated ones. Query data added between calls
				// is appended to the same URL, and a key added again appears again.
				if(iQueryData != null) {
					// add names and values as parameters now
					for(Iterator currentQueryParameter = iQueryData.entrySet().iterator(); currentQueryParameter.hasNext();)  {
						Map.Entry currentEntry = (Map.Entry)currentQueryParameter.next();
						returnURL.addQueryParameter((String)currentEntry.getKey(), (String)currentEntry.getValue());
					}
				}

				// add portlet parameters to state
				
				if( iParameterMap != null )  {
					// it can be that we are not at a portlet URL - no layout node.
					if(layoutNode != null && returnURL != null) {
						if (isJSR) {
							StateParameterService stateParameterService = getStateParameterService(iRunData.getRequest(),  iRunData.getResponse());
							PortletWindowStateParameterService pwsps;
							// The page-specific overload is used only when both the layout node is
							// a portlet window and the content node is a page. Otherwise the
							// service is looked up by the two IDs.
							if (layoutNode instanceof PortletWindow && ContentNodeTypeHelper.isPage(contentNode.getContentNodeType())) {
								pwsps = stateParameterService.getPortletWindowStateParameterService( (PortletWindow)layoutNode, (ContentPage)contentNode);
							} else {
								pwsps = stateParameterService.getPortletWindowStateParameterService( layoutNode.getObjectID(), contentNode.getObjectID());
							}
							pwsps.setParameters( returnURL.getState(), iParameterMap );	
							stateParameterService.dispose();
							pwsps.dispose();			
						} else {
							// non-standard portlets take only one value per parameter key.
							for(Iterator currentQueryParameter = iParameterMap.entrySet().iterator(); currentQueryParameter.hasNext();)  {
								Map.Entry currentEntry = (Map.Entry)currentQueryParameter.next();
								String[] values = (String[]) currentEntry.getValue();
								assert values != null && values.length > 0;
								returnURL.addQueryParameter((String)currentEntry.getKey(), values[0]);
							}
						}
					}
				}


			}

			if (iLogger.isLogging(111)) {
				iLogger.exit(111, "execute", (returnURL != null)? ("URL=" + StateHelper.writeState(returnURL.getState())) : "URL == null");
			}
		}
		catch (Exception e) {
				throw new CommandException( EngineMessages.ERROR_CREATEURL_EXECUTION_0,null, e );
		}
	}

	/**
	 * @return Returns the {@link StateManager} from the current service or via the state helper.
	 * @throws StateManagerException
	 */
	private StateManager getStateManager() throws StateManagerException {
		// With the no-arg constructor there is no state manager service, so the state helper
		// supplies it.
		return ( iStateMgrSvc != null ) ? iStateMgrSvc.getStateManager() : StateHelper.getStateManager();
	}

	/**
	 * @return The generated URL, or <code>null</code>, if the command could not determine
	 * the missing URL parts.
	 */
	public URL getURL() {
			// An external content URL, when one was found, takes precedence over the built URL.
			return iExtUrl != null?iExtUrl:returnURL;
	}
	
	/**
	 * Indicates whether <code>execute()</code> may be called. This happens
	 * only if an iRunData object has been passed to the action.
	 * @return <code>true</code> if everything needed is stored correctly so that the
	 * bean can create an URL, <code>false</code> otherwise.
	 */
	public boolean isReadyToCallExecute(){
		return iRunData != null;
	}

	/**
	 * Resets the properties of this instance so that the same instance can be used to create
	 * a new URL. Note that the create URL Bean should be always disposed after usage. 
	 */
	public void reset() {
	   // Only per-URL extras are cleared; node, portlet and template settings stay. Without
	   // detachURL, the next execute call keeps the existing URL.
	   iQueryData = null; // Throws away all additional data after created one URL.
	   iParameterMap = null;
	   iTargetType = null;
	}

	/**
	 * Checks whether the current user has the permissions on the given node that
	 * are required by the PAC check set for this command.
	 * @param node the content node to check
	 * @return <code>true</code> if the user has granted permission, <code>false</code> otherwise.
	 */
	private boolean hasPermission(ContentNode node, HttpServletRequest request, HttpServletResponse response) throws StateManagerException, ModelException, UnknownAccessorTypeException, CannotInstantiateAccessorException{
		final String method = "hasPermission"; //$NON-NLS-1$
			if (iLogger.isLogging(111)) {
				iLogger.entry(111, "hasPermission", new Object[] { node });
		}
		// NoCheck grants without any lookup.
		boolean success = PAC_NO_CHECK.equals(iPacCheck);
		
		if( !success) {
			try
			{
				AccessControl ac = ACManager.getAccessControl();
				ACPrincipal user = ac.createPrincipal(iRunData.getUser());
				
				// Create page needs either private or shared creation rights; one of them is
				// enough.
				if (PAC_CREATE_PAGE.equals(iPacCheck)) {
					PermissionCollection pcColPrivate = ac.getNodePermissionFactory().getCreatePrivateNodePermissions(node.getObjectID());
					success = ac.hasPermission(user, pcColPrivate);
					 
					PermissionCollection pcColShared = ac.getNodePermissionFactory().getCreateSharedNodePermissions(node.getObjectID());
					success = success || ac.hasPermission(user, pcColShared);
				}
				else if (PAC_DELETE_PAGE.equals(iPacCheck)) {
					PermissionCollection pcColPrivate = ac.getNodePermissionFactory().getDeleteNodePermissions(node.getObjectID());
					success = ac.hasPermission(user, pcColPrivate);
				}
				else if (PAC_EDIT_PAGE_PROPERTIES.equals(iPacCheck)) {
					PermissionCollection pcColPrivate = ac.getNodePermissionFactory().getModifyNodePermissions(node.getObjectID());
					success = ac.hasPermission(user, pcColPrivate);
				}
				else if (PAC_EDIT_LAYOUT.equals(iPacCheck)) {
					PermissionCollection pcColModify = ac.getNodePermissionFactory().getModifyNodePermissions(node.getObjectID());
					success = ac.hasPermission(user, pcColModify);
					PermissionCollection pcColDerived = ac.getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(node.getObjectID());
					success = success || ac.hasPermission(user, pcColDerived);
				}
				else if (PAC_ASSIGN_ROLES.equals(iPacCheck)) {
					PermissionCollection pcACCol = ac.getNodePermissionFactory().getChangeAccessRightsPermissions(node.getObjectID());
					success = ac.hasPermission(user, pcACCol);
				}
				else if (PAC_EDIT_THEME_POLICIES.equals(iPacCheck)) {
					// Only the four-argument constructor sets these services. With the no-arg
					// constructor the theme policy check always fails and only logs.
					if (policyManagerService != null && metaDataModelHome != null) {
						String path = determineThemePolicyPath(getStateManager(), returnURL.getState(), node,
											metaDataModelHome.getContentMetaDataModelProvider().getContentMetaDataModel(request, response));
						success = ((PolicyUtil)policyManagerService.getPolicyManager()).hasEditAccess(path);
					} else if( iLogger.isLogging( 112 ) ) {
						iLogger.text( 112, method, "CreateUrlCommand was not instantiated correctly" );
					}
				} else {
					success = hasApplicationPermissions( node, ac, user );
				}
			} catch (AuthorizationDataException ade) {
				iLogger.message(100, "hasPermission", EngineMessages.ERROR_PAC_LOOKUP_0, ade);
			}
		}
		if (iLogger.isLogging(111)) {
			iLogger.exit(111, "hasPermission", new Boolean(success));
		}
		return success;
	}

	/**
	 * Obtains the application guid for the given content
	 * node and checks if an application is defined there.
	 * If true, the application permissions for the current
	 * user are checked and the result is returned.
	 *
	 * @param contentnode the content node to check
	 * @param ac the access control
	 * @param user the principal of the current user
	 * @return Returns true, if the user has the defined Application Permissions for
	 * 				the pac operation defined in the <code>iPacCheck</code> variable.
	 * @throws AuthorizationDataException
	 */
	private boolean hasApplicationPermissions(ContentNode contentnode,
                                  AccessControl ac, ACPrincipal user)
                                  throws AuthorizationDataException {
				boolean result = false;

				if (iLogger.isLogging(111)) {
						iLogger.entry( 111, "hasApplicationPermission",
																new Object[] { contentnode, ac, user });
				}
				try {
					ModelUtil modelUtil = ModelUtil.from( iRunData.getRequest() );
					ContentMetaDataModel md = modelUtil.getContentMetaDataModel();

					Object obj = null;

					obj = md.getMetaData( contentnode ).getValue(
						"com.ibm.portal.applicationGuid");

					if (iLogger.isLogging(112)) {
						iLogger.text( 102, "hasApplicationPermission", "obj = " + obj );
					}

					// Nodes without an application guid in their meta data never pass an
					// application check.
					if (obj != null){

					    // convert guid to object ID
					    ObjectID objectID = IdentificationMgr.getIdentification().deserialize((String)obj);

						ApplicationEntityPermissionFactory permFactory = ac.getApplicationEntityPermissionFactory();
					    PermissionCollection pemCol = null;
					    // Application checks compare case-insensitively, while the node checks in
					    // hasPermission compare exactly.
					    if (PAC_APP_EDIT_PROPERTIES.equalsIgnoreCase(iPacCheck)){
					    	pemCol = permFactory.getModifyApplicationEntityPermissions(objectID);
					    }else if (PAC_APP_EDIT_LAYOUT.equalsIgnoreCase(iPacCheck)){
					    	pemCol = permFactory.getModifyApplicationEntityPermissions(objectID);
					    }else if (PAC_APP_ASSIGN_MEMBER.equalsIgnoreCase(iPacCheck)){
					    	pemCol = permFactory.getManageMembershipPermissions(objectID, null);
					    }else if (PAC_APP_MANAGE_ROLES.equalsIgnoreCase(iPacCheck)){
					    	pemCol = permFactory.getManageApplicationRolesPermissions(objectID, Collections.EMPTY_LIST);
						}else if (PAC_APP_EDIT_WORKFLOW.equalsIgnoreCase(iPacCheck)){
							// Edit workflow is denied outright when the workflow unique name does
							// not resolve.
							Object lookupObject = IdentificationMgr.getIdentification().resolveUniqueName(WORKFLOW_BASE_UN);
							// check if the workflow is installed
							if (lookupObject == null) {
								if (iLogger.isLogging(112)) {
									iLogger.text(102, 
											"hasApplicationPermission", //$NON-NLS-1$
												"workflow not installed. Required unique name: " + WORKFLOW_BASE_UN); //$NON-NLS-1$
								}
								pemCol = null;
							}
							else
							{
								pemCol = permFactory.getModifyApplicationEntityPermissions(objectID);
							}
							
					    }else if (PAC_APP_SAVE_AS_TEMPLATE.equalsIgnoreCase(iPacCheck)){
					    	pemCol = permFactory.getModifyApplicationEntityPermissions(objectID);
					    }else if (PAC_APP_SHOW_POLICY_STATUS.equalsIgnoreCase(iPacCheck)){
							pemCol = permFactory.getModifyApplicationEntityPermissions(objectID);
						}

					    if (iLogger.isLogging(112)) {
                        	iLogger.text( 102, "hasApplicationPermission", "iPacCheck = " + iPacCheck + "   pemCol = " + pemCol);
						}

						// An unrecognised check leaves pemCol null, so the result stays false.
						if (pemCol != null){
                        	result = ac.hasPermission(user, pemCol);
						}
					}
				}catch (SerializationException e) {
					iLogger.message(100,
										  "hasApplicationPermissions()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
				}catch (ModelException e) {
					iLogger.message(100,
										  "hasApplicationPermissions()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
				}

				if (iLogger.isLogging(111)) {
					iLogger.exit(111, 
												"hasApplicationPermission", Boolean.valueOf(result) ); //$NON-NLS-1$
				}

				return result;
	}
	
	protected URLContext getURLContext(URLContext context) {
		// Forcing absolute URLs overrides whichever relative setting the caller passed in.
		if (null != iForceAbsolute && iForceAbsolute.booleanValue()) {
			context = URLContextConstants.FORCE_ABSOLUTE_URLS;
		}
		
		return context;	
	}


	public void dispose() {

			// Dispose all URLs that may be around
			resetURLs();

			// dispose the friendly selection service
			Disposer.dispose( friendlySelectionService );
	}

	/**
	 * Detaches the URL created by this command and allows disposing it. NOT to be
	 * called from the templates.
	 */
	public DisposableURL detachURL() {
				DisposableURL retVal;
				// The external URL takes precedence, matching getURL.
				if(iExtUrl!=null){
					retVal = iExtUrl;
				}else{
					retVal = returnURL;
				}
				// Both fields are cleared so that dispose does not dispose the URL just handed to
				// the caller, who now owns it.
				iExtUrl=null;
				returnURL=null;
				iFirstExecute = true; // allows reuse of the bean with resetting it
				return retVal;
	}

	private EngineUrlEx getEngineUrlEx( HttpServletRequest request, HttpServletResponse response ) throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException, StateManagerException, UnknownAccessorTypeException,  CannotInstantiateAccessorException, StateNotInRequestException{
		StateManager stateManager = getStateManager();	// get state manager
		StateAccessorFactory saf = stateManager.getAccessorFactory(StateAccessorFactory.class);
		StateAccessor stateAccessor = saf.getStateAccessor();
		StateHolder srcStateHolder = stateAccessor.getStateHolder(request);
		stateAccessor.dispose();
		stateAccessor = null;
		URLAccessorFactoryEx urlFactory = stateManager.getAccessorFactory(URLAccessorFactoryEx.class);
		EngineUrlEx newURL = null;
		// Normalisation applies only when the navigational state is kept. Without it the URL
		// starts from an empty state and iNormalize is ignored.
		if(iKeepNavigationalState){
			Constants.Clone copyMode;
			
			if( null != iNormalize && iNormalize.booleanValue()) {
				// The normalisation clone is obtained from the StateManagerImpl, so the state
				// manager must be that implementation here.
				copyMode = ((StateManagerImpl) stateManager).getStateCloneProvider().getNormalizationClone();
			} else {
			    copyMode = Constants.SMART_COPY;
			}
			
			if( iAllowRelativeURL == null ) {
					newURL = urlFactory.newURL(request, response, srcStateHolder, getURLContext(null), copyMode);
			} else if( iAllowRelativeURL ) {
					newURL = urlFactory.newURL(request, response, srcStateHolder, getURLContext(URLContextConstants.ALLOW_RELATIVE_URLS), copyMode);
			} else {
					newURL = urlFactory.newURL(request, response, srcStateHolder, getURLContext(URLContextConstants.DISALLOW_RELATIVE_URLS), copyMode);
			}
		} else {
			if( iAllowRelativeURL == null ) {
				newURL = urlFactory.newURL(request, response, srcStateHolder, getURLContext(null), Constants.EMPTY_COPY);
			} else if( iAllowRelativeURL ) {
				newURL = urlFactory.newURL(request, response, srcStateHolder, getURLContext(URLContextConstants.ALLOW_RELATIVE_URLS), Constants.EMPTY_COPY);
			} else {
				newURL = urlFactory.newURL(request, response, srcStateHolder, getURLContext(URLContextConstants.DISALLOW_RELATIVE_URLS), Constants.EMPTY_COPY);
			}
		
		}
		
		return newURL;
	}
	
	public static final String ROOT_POLICY_PATH = "theme/";
	public final static String SINGLE_TOP_NAV = "SingleTopNav";
	

	/**
	 * Determine the theme policy path from the state or from the meta data
	 * of the selected node, falling back to the single top navigation policy.
	 * 
	 * @return Theme policy path.
	 */
	private String determineThemePolicyPath(
			final StateManager stateManager, 
			final StateHolder stateHolder, 
			final ContentNode selectedNode,
			final ContentMetaDataModel model)
	throws UnknownAccessorTypeException, CannotInstantiateAccessorException, ObjectNotFoundException, ModelException {
		assert selectedNode != null;
		assert model != null;
		assert stateManager != null;
		assert stateHolder != null;

		String curPath = null;
        final boolean tracing = iLogger.isLogging( 112 );
        final String method = "determineThemePolicyPath"; //$NON-NLS-1$
        if ( tracing ) {
                iLogger.entry( 112, method, new Object[]{stateManager, stateHolder,selectedNode,model} );
        }
		// First, we look up the theme policy.
		ThemePolicyAccessorFactory pf = stateManager.getAccessorFactory(ThemePolicyAccessorFactory.class);
		ThemePolicyAccessor pa = pf.getThemePolicyAccessor(stateHolder);
		String themePolicyPathFromState = pa.getPolicyName();
		Disposer.dispose(pa);
		// A policy name in the state wins over the node's meta data.
		if(themePolicyPathFromState == null)
		{
			// there is no policy from state - get it from meta data
			
			MetaData metaData = model.getMetaData(selectedNode);
			if (null != metaData) {
				String pathFromMetaData = (String)metaData.getValue(META_DATA_KEY_THEME_POLICY);		
				curPath = pathFromMetaData;
			}
		}
		else
		{
			if (tracing) {
				iLogger.text(112,
							 method,
							 "ThemePolicy path found in state --> " + themePolicyPathFromState );
			}
			curPath = themePolicyPathFromState;
		}
		
		// A blank path from either source counts as missing. The fallback is "theme/" +
		// "SingleTopNav", giving "theme/SingleTopNav".
		if (null == curPath || curPath.trim().length() == 0)
		{
			// if no theme policy path is found at all, the "Single Top Nav" policy is used
			
			if (tracing) {
				iLogger.text( 112, method, "using hardcoded fallback"); 
			}
			curPath = ROOT_POLICY_PATH + SINGLE_TOP_NAV;
		}
			
		if ( tracing ) {
			iLogger.exit( 112, method, curPath  );
		}
		return curPath;
	}
}
