package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.devicesupport.DeviceClassEquation;
import com.ibm.portal.devicesupport.DeviceClassEquationSupport;
import com.ibm.portal.devicesupport.DeviceClassException;
import com.ibm.portal.devicesupport.DeviceClassHome;
import com.ibm.portal.devicesupport.DeviceClassModel;
import com.ibm.portal.devicesupport.DeviceClassServiceHome;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessor;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.utilities.collections.Collections;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.dnd.DropTargetHelper;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.content.impl.ContentPageImpl;
import com.ibm.wps.portletservice.impersonation.impl.OriginalUserCredential;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.util.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * IfTag provides a conditional judgement depending on value of the specific custom attribute.
 *
 * The tag chacks that specific rules are being fullfilled and include the body of the tag to the output.
 * Rules are desribed by <code>Boolean</code> based custom attributes like islogged and selected.
 * If all rules evaluate to <b>true</b> then the tag outputs its content otherwise it's skipped.
 */
public class IfTag extends TagSupport implements DynamicAttributes
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Holdings, 5724-E76, 5724-E77, 5724-I29 and "
            + "5655-Y16, (C) Copyright Example Holdings 2001, 2014 - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Holdings.";

    /**
     * Used to log IfTag debug statements.
     */
    private static final Logger iLogger;

    /**
     * Allow logger to be initialised just once rather than on each request.
     */
    static
    {
        iLogger = LogManager.getLogManager().getLogger(IfTag.class);
    }

    /** True if and only if one of the oid attributes has been set before with an invalid oid. */
    private boolean isInvalidOid = false;

    private final Identification identification;

    private final PortalLocalizedContextHome localizedContextHome; 

    private final PortalStateManagerServiceHome stateManagerServiceHome;

    private final ProfileFactory profileFactory;

	private final PumaHome pumaHome;
    
    private final ContentModelHome contentModelHome;

    private final NavigationModelHome navigationModelHome;
    
    private final NavigationSelectionModelHome navigationSelectionModelHome;

    private final DeviceClassServiceHome deviceClassServiceHome;

    private final DeviceClassHome deviceClassHome;

    /**
     * Bound to the current request and response in setPageContext(). Every state accessor below
     * depends on it.
     */
    private PortalStateManagerService stateManagerService;

    /**
     * Default constructor. Create a new <code>IfTag</code> object using
     * all defaults.
     */
    public IfTag()
    {
        // Uses the shared default set of dependencies.
        this(EngineTagParameter.SINGLETON);
    }

    /**
     * Full constructor. Create a new <code>IfTag</code> object using all
     * values supplied as arguments.
     */
    public IfTag(final Parameters dependencies)
    {
        // All service homes are taken from the dependencies once and never change afterwards.
        this.identification = dependencies.getIdentification();
        this.localizedContextHome = dependencies.getPortalLocalizedContextHome();
        this.stateManagerServiceHome = dependencies.getPortalStateManagerServiceHome();
        this.profileFactory = dependencies.getProfileFactory();
        this.contentModelHome = dependencies.getContentModelHome();
        this.navigationModelHome = dependencies.getNavigationModelHome();
        this.navigationSelectionModelHome = dependencies.getNavigationSelectionModelHome();
		this.pumaHome = dependencies.getPumaHome();
        this.deviceClassServiceHome = dependencies.getDeviceClassServiceHome();
        this.deviceClassHome = dependencies.getDeviceClassHome();
        this.dependencies = dependencies;
    }

    /**
     * When an instance of a tag that implements the Tag interface is created, this method is
     * invoked whose single purpose is to give the tag a reference to the current page context.
     * This be used by the tag to extract properties from the request and/or other objects
     * available in the page context.
     * @param aPageContext a PageContext
     */
    public void setPageContext(final PageContext aPageContext)
    {
        // The state manager service is obtained once for each page context and disposed when
        // replaced or in release(). A failure is thrown on as a runtime exception because this
        // method cannot throw a checked one.
        super.setPageContext(aPageContext);
        final HttpServletRequest request = (HttpServletRequest)aPageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse)aPageContext.getResponse();
        try
        {
            if (stateManagerService != null)
            {
                stateManagerService.dispose();
                stateManagerService = null;
            }
            stateManagerService = stateManagerServiceHome.getPortalStateManagerService(request, response);
        }
        catch (StateManagerException e)
        {
            throw new NlsStateRuntimeException(e);
        }
        return;
    }

    /**
     * Collect attributes and logic tag to include content or not.
     * Standard API method.
     */
    public int doStartTag()
    {
        // Every check below returns SKIP_BODY as soon as its condition fails, so the body is
        // included only when all attributes that were set are fulfilled. An attribute left null is
        // not checked.
        int result = IfTag.EVAL_BODY_INCLUDE;
        final boolean logging = iLogger.isLogging(112);
        if (logging)
        {
            // UnlessTag extends this class and shares this method, so the log names the tag that
            // is actually running.
            final String tagName = this instanceof UnlessTag ? "unless" : "if";
            final StringBuffer buffer = new StringBuffer(300);
            buffer.append(">> " + tagName);
            buffer.append(" [LoggedIn=" + iLoggedIn);
            buffer.append(",NodeInSelectionPath=" + iNodeInSelectionPath);
            buffer.append(",NavigationAvailable=" + iNavigationAvailable);
            buffer.append(",PageBookmarkable=" + iPageBookmarkable);
            buffer.append(",PageDeletable=" + iPageDeletable);
            buffer.append(",PageAvailablePrevious=" + iPageAvailablePrevious);
            buffer.append(",PageAvailableNext=" + iPageAvailableNext);
            buffer.append(",PortletMaximized=" + iPortletMaximized);
            buffer.append(",PortletSolo=" + iPortletSolo);
            buffer.append(",PageCompletelyActive=" + iPageCompletelyActive);
            buffer.append(",Capability=" + iCapability);
            buffer.append(",NotCapability=" + iNotCapability);
            buffer.append(",Problem=" + iProblem);
            buffer.append(",Screen=" + iScreen);
            buffer.append(",NotScreen=" + iNotScreen);
            buffer.append(",PortletMode=" + iPortletMode);
            buffer.append(",PortletState=" + iPortletState);
            buffer.append(",Locale=" + iLocale);
            buffer.append(",NotLocale=" + iNotLocale);
            buffer.append(",ResumeLevel=" + iResumeLevel);
            buffer.append(",ResumeOption=" + iResumeOption);
            buffer.append(",NewWindow=" + iNewWindow);
            buffer.append(",ShowTools=" + iShowTools);
            buffer.append(",Selection=" + iSelection);
            buffer.append(",isInvalidOid=" + isInvalidOid);
            buffer.append(",iUserImpersonated=" + iUserImpersonated);
            buffer.append(",iVendor=" + iVendor);
            buffer.append(",iDeviceClass=" + iDeviceClass);
            buffer.append(",pageID=" + pageID);
            buffer.append(",dropTargetID=" + dropTargetID);
            buffer.append("]");

            iLogger.text(112, "doStartTag()", buffer.toString());
        }

        try
        {
            // An oid that failed to deserialize in a setter leaves its field null. Skipping first
            // stops the selection and drop target checks from comparing against null.
            if (isInvalidOid)
            {
                /* if we have an invalid oid, skip body immediately */
                if (logging)
                {
                    iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                }
                return IfTag.SKIP_BODY;
            }

            final RunData data = RunData.from(pageContext.getRequest());
            final HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
            final HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

            // logged in attribute check
            if (iLoggedIn != null)
            {
				final User currentUser = pumaHome.getProfile().getCurrentUser();
                // The body is skipped when "true" is asked and no user is found, or "false" is
                // asked and a user is found.
                if (iLoggedIn.booleanValue() == (currentUser == null))
                {
                    if (logging)
                    {
                        iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    }
                    return IfTag.SKIP_BODY;
                }
            }

            // in selection path attribute check
            if (iNodeInSelectionPath != null)
            {
                final NavigationSelectionModel selectionModel =  navigationSelectionModelHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);
                   
                // This tag must be nested directly in a NavigationLoopTag. When that tag has no
                // current node, this check passes.
                final NavigationNode currentNode = ((NavigationLoopTag)getParent()).getNavigationNode();
                if (currentNode != null)
                {
                    final boolean inSelectionPath = selectionModel.isNodeInSelectionPath(currentNode);
                    if (iNodeInSelectionPath.booleanValue() != inSelectionPath)
                    {
                        if (logging)
                        {
                            iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        }
                        return IfTag.SKIP_BODY;
                    }
                }
            }

            // navigation available attribute check
            if (iNavigationAvailable != null)
            {
                final NavigationModel navModel = navigationModelHome.getNavigationModelProvider().getNavigationModel(request, response);
                final NavigationNode root = (NavigationNode)navModel.getRoot();
                boolean navigationAvailable = true;
                // Navigation counts as available only when a root exists and the root has
                // children.
                if (root == null)
                {
                    navigationAvailable = false;
                }
                else if (!navModel.hasChildren(root))
                {
                    navigationAvailable = false;
                }
                if (iNavigationAvailable.booleanValue() != navigationAvailable)
                {
                    if (logging)
                    {
                        iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    }
                    return IfTag.SKIP_BODY;
                }
            }

            // deletable attribute check
            if (iPageDeletable != null)
            {
                boolean pageDeletable = false;
                final NavigationSelectionModel selectionModel =  
                    navigationSelectionModelHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);
                final NavigationNode selectedNode = (NavigationNode)selectionModel.getSelectedNode();

                // check if node is selected
                if (selectedNode == null)
                {
                    if (logging)
                    {
                        iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    }
                    return IfTag.SKIP_BODY;
                }
                else
                {
                    // check if user has page delete permission
                    try
                    {
                        final AccessControl accessControl = ACManager.getAccessControl();
                        final PermissionCollection perms =
                            accessControl.getNodePermissionFactory().getDeleteNodePermissions(selectedNode.getObjectID());
                        final User auser = pumaHome.getProfile().getCurrentUser();
                        pageDeletable = accessControl.hasPermission(accessControl.createPrincipal(auser), perms);

                    }
                    catch (AuthorizationDataException e)
                    {
                    	iLogger.message(100, "doStartTag()", EngineMessages.ERROR_PAC_LOOKUP_0, e);
                    }
                        
                    // check if page is not transient node
                    if (IdentificationMgr.getIdentification().isTransient(selectedNode.getContentNode()))
                    {
                        pageDeletable = false;
                    }
                    // check if page is not a system page
                    if (selectedNode.getContentNode() instanceof PageInstanceProvider
                            && ((PageInstanceProvider) selectedNode.getContentNode()).getPageInstance().isSystem() )
                    {
                        pageDeletable = false;
                    }

                    if (iPageDeletable.booleanValue() != pageDeletable)
                    {
                        if (logging)
                        {
                            iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        }
                        return IfTag.SKIP_BODY;
                    }
                }
            }

            // bookmarkable attribute check
            if (iPageBookmarkable != null)
            {
                boolean pageBookmarkable = false;
                final ContentModel contentModel =  contentModelHome.getContentModelProvider().getContentModel(request, response);
                final ContentNode rootNode = (ContentNode)contentModel.getRoot();
                // protection if not there is no node to look into
                if (rootNode == null)
                {
                    if (logging)
                    {
                        iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    }
                	return IfTag.SKIP_BODY;
                }
                final NavigationSelectionModel selectionModel =  navigationSelectionModelHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);
                final NavigationNode selectedNode = (NavigationNode)selectionModel.getSelectedNode();
                // Only a selected page can be bookmarkable. Any other node type counts as not
                // bookmarkable.
                if (selectedNode != null && ContentNodeTypeHelper.isPage(selectedNode.getContentNode().getContentNodeType()))
                {
                    // get layout model and check if this can be named
                    final LayoutModel layoutModel = contentModel.getLayoutModel((ContentPage)selectedNode.getContentNode());
                    if (layoutModel != null && layoutModel.isBookmarkable())
                        pageBookmarkable = true;
                }
                if (iPageBookmarkable.booleanValue() != pageBookmarkable)
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    }
                	return IfTag.SKIP_BODY;
                }
            }

            // page available previous attribute check
            if (iPageAvailablePrevious != null)
            {
                NavigationNode current = null;
                final NavigationSelectionModel selectionModel =
                    navigationSelectionModelHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);

                // this needs to go through list to find our current position
                final Iterator iterator = selectionModel.iterator();

                /* Get the level that has been set inside of Navigation Block or by the portlet developer.
                 * If it has not been set by them then use 1 for the default value. 
                 */
            	int endValue = 1;
        		NavigationTag tag = null;
        		tag = NavigationTag.getParentNavigationTag(this);
        		Integer providedEndValue = null;
        		
        		// Inside a navigation tag, its start level is used. Otherwise the level comes from
        		// a request attribute, and the default stays 1.
        		if (tag != null)
        		{
        			providedEndValue = null;
        			// Retrieve effective value via the API provided
        			endValue = tag.getStartLevelValue();
        		}
        		else
        		{
                    // Retrieve the value set for end level value by them or by the portlet developer
        			providedEndValue = 
                        (Integer) pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
        		}
        		if ( providedEndValue != null)
        		{
        			endValue = providedEndValue.intValue();
        		}
            	
    			if (logging)
    			{
    				iLogger.text(
                        112, 
                        "doStartTag()",
                        "IfTag:doStartTag End Level set to " + endValue);
    			}
                
                int currentLevel = 0;
                // Walks the selection path from the root up to endValue nodes. For example,
                // endValue 2 on the path root, A, B leaves current at A. A shorter path leaves the
                // last node, and an empty path leaves null.
                while (iterator.hasNext() && currentLevel < endValue)
                {
                    currentLevel++;
                    
                    current = (NavigationNode) iterator.next();
                }
                
                boolean pageAvailable = false;
                
                if (current != null)
                {
    				if (logging)
    				{
    					iLogger.text(112, "doStartTag()", "IfTag:doStartTag Using navigationNode {0} for further calculations ", new Object[] { current });
    				}
    				
                    /* Get related windowing parameters for specific navigation node.
                     */
                    final Object ishiftObject =
                        pageContext.getRequest().getAttribute("com.ibm.wps.navigation.shift.parameter.map");

                    final HashMap shiftMap = (HashMap)ishiftObject; // Map between nodes and their windowing properties
                    NavigationShiftParameters nsp = null;
                    if (shiftMap != null)
                    {
                        nsp = (NavigationShiftParameters)shiftMap.get(current.getObjectID());
                    }
                    if (nsp != null)
                    {
                        /* if the window start is 0 then no previous items are avaliable to inspect
                         */
                        final int windowStart = nsp.getWindowStart((HttpServletRequest)pageContext.getRequest());
                        // Earlier pages exist only when the window has been shifted from its first
                        // position. No shift parameters for the node means none are available.
                        if (windowStart > 0)
                        {
                            pageAvailable = true;
                        }
                    }
                }
                
                if (iPageAvailablePrevious.booleanValue() != pageAvailable)
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                	}
                    return IfTag.SKIP_BODY;
                }
            }
            
            // page available next attribute check
            if (iPageAvailableNext != null)
            {
                NavigationNode current = null;
                final NavigationSelectionModel selectionModel =
                    navigationSelectionModelHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);

                // this needs to go through list to find our current position
                final Iterator iterator = selectionModel.iterator();
                
            	int startValue = 1;
        		NavigationTag tag = null;
        		tag = NavigationTag.getParentNavigationTag(this);
        		Integer providedStartValue = null;
        		
        		// Inside a navigation tag, its start level wins. Otherwise the request attribute
        		// is used if present, and the default stays 1.
        		if (tag != null)
        		{
        			providedStartValue = null;
        			// Retrieve effective value via the API provided
        			startValue = tag.getStartLevelValue();
        		}
        		else
        		{
                    // Retrieve the value set for end level value by them or by the portlet developer
        			providedStartValue = 
                        (Integer) pageContext.getRequest().getAttribute("com.ibm.wps.navigation.end.level");
        		}
        		if ( providedStartValue != null)
        		{
        			startValue = providedStartValue.intValue();
        		}
            	
    			if (logging)
    			{
    				iLogger.text(
                        112, 
                        "doStartTag()",
                        "IfTag:doStartTag Start Level set to " + startValue);
    			}
                
                int currentLevel = 0;
                // Same walk as for the previous check: current becomes the node at level
                // startValue, or the last node of a shorter path.
                while (iterator.hasNext() && currentLevel < startValue)
                {
                    currentLevel++;
                    
                    current = (NavigationNode) iterator.next();
                }
    
                int visibleDiff = 0;
                boolean pageAvailable = false;
                
                if (current != null)
                {
    				if (logging)
    				{
    					iLogger.text(112, "doStartTag()", "IfTag:doStartTag Using navigationNode {0} for further calculations ", new Object[] { current });
    				}
    				
                    /* Get related windowing parameters for specific navigation node.
                     */
                    final Object ishiftObject =
                        pageContext.getRequest().getAttribute("com.ibm.wps.navigation.shift.parameter.map");
                    final HashMap shiftMap = (HashMap)ishiftObject; // Map between nodes and their windowing properties
                    NavigationShiftParameters nsp = null;
                    if (shiftMap != null)
                    {
                        nsp = (NavigationShiftParameters)shiftMap.get(current.getObjectID());
                    }
                    if (nsp != null)
                    {
    
                        final int windowStart =
                            nsp.getWindowStart((HttpServletRequest)pageContext.getRequest());
                        final int windowWidth = nsp.getWindowWidth();
                        final int visiblePages = nsp.getVisiblePages((HttpServletRequest)pageContext.getRequest());

                        // For example, 10 visible pages with a window width of 4 give a difference
                        // of 6. With windowStart 3 more pages follow; with windowStart 6 they do
                        // not.
                        visibleDiff = visiblePages - windowWidth;
                        // visible in case diff is greater than window start
                        if (visibleDiff > windowStart)
                        {
                            pageAvailable = true;
                        }

                    }
                }

                if (iPageAvailableNext.booleanValue() != pageAvailable)
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    }
                    return IfTag.SKIP_BODY;
                }
            }

            // ispmaxiized attribute check
            if (iPortletMaximized != null)
            {
                boolean isMaximized = false;
                final NavigationSelectionModel selectionModel =
                    navigationSelectionModelHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);
                final NavigationNode selectedNode = (NavigationNode)selectionModel.getSelectedNode();
                if (selectedNode != null)
                {
                    ContentNode selectedContentNode = null;
                    selectedContentNode = selectedNode.getContentNode();
                    LayoutModel layoutModel = null;
                    // Only a page has a layout to search. For any other selected node, and for no
                    // selection, no portlet counts as maximized.
                    if (selectedContentNode.getContentNodeType().equals(ContentNodeType.PAGE))
                    {
                        layoutModel =
                            contentModelHome.getContentModelProvider().getContentModel(request, response).getLayoutModel(
                                (ContentPage)selectedContentNode);
						
						PortletAccessorFactory paf =
							stateManagerService.getAccessorFactory(PortletAccessorFactory.class);
						PortletListAccessor portletListAccessor = paf.getPortletListAccessor(getStateHolder());
						final Collection maximizedList = portletListAccessor.getPortlets(WindowState.MAXIMIZED);
						// The list is already fetched, so the accessor can be disposed before the
						// loop uses the list.
						portletListAccessor.dispose();
						
                        for (final Iterator i = maximizedList.iterator(); i.hasNext();)
                        {
                            final ObjectID elementID = (ObjectID)i.next();

                            // True as soon as any maximized portlet window is found in the layout
                            // of the selected page.
                            if (layoutModel.getLocator().findByID(elementID) != null)
                            {
                                // page has a maximized portlet
                                isMaximized = true;
                                break;
                            }
                        }
                    }
                }
                if (iPortletMaximized.booleanValue() != isMaximized)
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    }
                    return IfTag.SKIP_BODY;
                }
            }

            // solo is active attribute check
            if (iPortletSolo != null)
            {
            	SoloAccessorFactory saf =
            		stateManagerService.getAccessorFactory(SoloAccessorFactory.class);
            	SoloAccessor soloAccessor = saf.getSolo(getStateHolder());
                ObjectID eid = soloAccessor.getSoloPortlet();
                soloAccessor.dispose();
                
                // Solo mode counts as active when there is a solo portlet id.
                if (iPortletSolo.booleanValue() != (eid != null))
                {
                	if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    }
                    return IfTag.SKIP_BODY;
                }
            }
            
            if (iPageCompletelyActive != null)
            {
                final NavigationSelectionModel selectionModel = navigationSelectionModelHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);
                final NavigationNode selectedNode = (NavigationNode)selectionModel.getSelectedNode();
                boolean isCompletelyActive = false;
                
                //if the selected node is a page then get its layout model
                //and check if it has an inactive parent
                if (selectedNode != null)
                {                   
                   final ContentNode selectedContentNode = selectedNode.getContentNode();
                   if (selectedContentNode.getContentNodeType().equals(ContentNodeType.PAGE))
                   {
                       if (selectedContentNode instanceof ContentPageImpl)
                       {
                           final ContentPageImpl impl = (ContentPageImpl)selectedNode.getContentNode();
                           final RuntimeLayoutModel layoutModel = impl.getRuntimeLayoutModel();
                           // This holds isSomeParentInactive(), so an equal value means a
                           // mismatch. With the attribute true, the body is kept only when no
                           // parent is inactive. A node that is not a page, or not a
                           // ContentPageImpl, counts as false, so the body is kept for "true" and
                           // skipped for "false".
                           isCompletelyActive = ((Composition)layoutModel).isSomeParentInactive(); 
                       }
                   }
                }
                
                if (isCompletelyActive == iPageCompletelyActive.booleanValue())
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    }
                    return IfTag.SKIP_BODY;                    
                }
            }
            
            // capable of attribute check
            if (iCapability != null)
            {
                final Profile profile = profileFactory.newProfile((HttpServletRequest)pageContext.getRequest());
                // With no device profile, a required capability counts as missing and the body is
                // skipped.
                if (profile == null || !CcppUtils.checkCapability(iCapability, profile))
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                	}
                    return IfTag.SKIP_BODY;
                }
            }

            // not capable of attribute check
            if (iNotCapability != null)
            {
                final Profile profile = profileFactory.newProfile((HttpServletRequest)pageContext.getRequest());
                // With no device profile, an excluded capability cannot match and the check
                // passes.
                if (profile != null)
                    {
                        if (CcppUtils.checkCapability(iNotCapability, profile))
                        {
                        	if (logging)
                        	{
                        		iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                
                        	}
                            return IfTag.SKIP_BODY;
                        }
                    }
                }

            if (iVendor != null)
            {
                final Profile profile = profileFactory.newProfile((HttpServletRequest)pageContext.getRequest());
                // The body is skipped when the vendor read from the device profile equals the
                // attribute. With no profile the check passes.
                if (profile != null)
                {
                    String profileVendor = CcppUtils.readStringAttribute("Vendor",profile);
                    if (iVendor.equals(profileVendor))
                    {
                    	if (logging)
                    	{
                    		iLogger.exit(112, "doStartTag()","vendor is equal, SKIP_BODY");
                    	}
                        return IfTag.SKIP_BODY;
                    }
                }
            }
            
            // problem attribute check
            if (iProblem != null)
            {
                final Problem problem = data.getProblem();
                // The body is kept only when there is a problem and its cause is an item of the
                // attribute list.
                if (problem == null || !included(iProblem, problem.getCause()))
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                	}
                    return IfTag.SKIP_BODY;
                }
            }

            // screen template attribute check
            if (iScreen != null)
            {
            	final ScreenTemplateAccessorFactory stateFactory =
            		stateManagerService.getAccessorFactory(ScreenTemplateAccessorFactory.class);
                final ScreenTemplateAccessor screenTemplateAccessor = stateFactory.getScreenTemplateAccessor(getStateHolder());
                final String screenTemplate = screenTemplateAccessor.getScreenTemplate();
                screenTemplateAccessor.dispose();
                if (!included(iScreen, screenTemplate))
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                	}
                	return IfTag.SKIP_BODY;
                }
            }

            // not screen template attribute check
            if (iNotScreen != null)
            {
            	final ScreenTemplateAccessorFactory stateFactory =
        			stateManagerService.getAccessorFactory(ScreenTemplateAccessorFactory.class);
            	final ScreenTemplateAccessor screenTemplateAccessor = stateFactory.getScreenTemplateAccessor(getStateHolder());
                final String screenTemplate = screenTemplateAccessor.getScreenTemplate();
                screenTemplateAccessor.dispose();
                if (included(iNotScreen, screenTemplate))
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                	}
                	return IfTag.SKIP_BODY;
                }
            }
            
            // portletMode attribute check
            if (iPortletMode != null)
            {
            	// The portlet comes from the current composition element in the request. Without
            	// that element, or without a mode, this check passes.
            	final LayoutControl layoutControl = (LayoutControl) request.getAttribute("com.ibm.wps.composition.element");
            	
            	// do this only if we have a valid LayoutControl
            	if (layoutControl != null)
            	{
            		final PortletAccessorFactory pAccessorFactory =
            			stateManagerService.getAccessorFactory(PortletAccessorFactory.class);

            		final PortletAccessor portletAccessor = pAccessorFactory.getPortletAccessor(layoutControl.getObjectID(), getStateHolder());
                	final PortletMode portletMode = portletAccessor.getPortletMode();
                	portletAccessor.dispose();
                	if (portletMode != null)
                	{
	                    // Both sides are lowercased, so "VIEW" in the list matches the mode
	                    // "view".
	                    if (!included(iPortletMode.toLowerCase(), portletMode.toString().toLowerCase()))
	                    {
	                        if (logging)
	                        {
	                        	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        	}
	                        return IfTag.SKIP_BODY;
	                    }
                	}
            	}
            }

            // portletState attribute check
            if (iPortletState != null)
            {
            	// Without a composition element in the request, or without a window state, this
            	// check passes.
            	final LayoutNode layoutNode = (LayoutNode) request.getAttribute("com.ibm.wps.composition.element");
            	
            	// do this only if we have a valid LayoutNode
            	if (layoutNode != null)
            	{
            		final PortletAccessorFactory pAccessorFactory =
            			stateManagerService.getAccessorFactory(PortletAccessorFactory.class);
            		final PortletAccessor portletAccessor = pAccessorFactory.getPortletAccessor(layoutNode.getObjectID(), getStateHolder());
                	final WindowState windowState = portletAccessor.getWindowState();
                	portletAccessor.dispose();
                	if (windowState != null)
                	{
                		if (!included(iPortletState.toLowerCase(), windowState.toString().toLowerCase()))
	                    {
	                        if (logging)
	                        {
	                        	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                        	}
	                        return IfTag.SKIP_BODY;
	                    }               		
                	}
            	}
            }

            // locale attribute check
            if (iLocale != null)
            {	
            	final Locale locale = localizedContextHome.getLocalizedContext(pageContext).getPreferredSupportedLocale();
            	// Either the full locale or its language alone may match. For example, the list
            	// "de,en" matches the locale en_US through "en".
            	if (!included(iLocale, locale.toString()) && !included(iLocale, locale.getLanguage()))
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                	}
                    return IfTag.SKIP_BODY;
                }
            }
            
            // not locale attribute check
            if (iNotLocale != null)
            {
            	final Locale locale = localizedContextHome.getLocalizedContext(pageContext).getPreferredSupportedLocale();
            	if (included(iNotLocale, locale.toString()) || included(iNotLocale, locale.getLanguage()))
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                	}
                    return IfTag.SKIP_BODY;
                }
            	
            }

            // resumeLevel attribute check
            if (iResumeLevel != null)
            {
                // Config.SESSION_RESUME_LEVEL is compared as its decimal string, so the list holds
                // numbers such as "1,2".
                if (!included(iResumeLevel, "" + Config.SESSION_RESUME_LEVEL))
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                	}
                	return IfTag.SKIP_BODY;
                }
            }

            // resumeOption attribute check
            if (iResumeOption != null)
            {
                if (iResumeOption.booleanValue() != Config.SESSION_RESUME_ENABLE)
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                	}
                    return IfTag.SKIP_BODY;
                }
            }

            // newwindow attribute check
            if (iNewWindow != null)
            {
            	final StatePartitionAccessorFactory partionAccessorFactory =
        			stateManagerService.getAccessorFactory(StatePartitionAccessorFactory.class);
            	final StatePartitionAccessor  partionAccessor = partionAccessorFactory.getStatePartitionAccessor(getStateHolder());
                final String statePartitionId = partionAccessor.getStatePartitionId();
                partionAccessor.dispose();
                // A state partition id means the page is shown in a new window. "true" needs an id
                // and "false" needs none.
                if (iNewWindow.booleanValue() == (statePartitionId == null))
                {
                    if (logging)
                    {
                    	iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                	}
                    return IfTag.SKIP_BODY;
                }
            }

            // showTools attribute check
            if (iShowTools != null)
            {
            	final ShowToolsAccessorFactory showToolsFactory =
        			stateManagerService.getAccessorFactory(ShowToolsAccessorFactory.class);
            	final ShowToolsAccessor  showToolsAccessor = showToolsFactory.getShowToolsAccessor(getStateHolder());
                // The body is skipped when the requested value differs from the state of the
                // tools. The accessor is disposed on both paths.
                if (iShowTools.booleanValue() == !showToolsAccessor.isActive())
                {
                    if (iLogger.isLogging(112))
                    {
                        iLogger.text(112, "doStartTag()", "<< result=SKIP_BODY");
                    }
                    showToolsAccessor.dispose();
                    return IfTag.SKIP_BODY;
                }
                showToolsAccessor.dispose();
            }

            // selection attribute check
            if (iSelection != null)
            {
                // This check starts from skip and includes the body only when a selected content
                // node matches.
                result = IfTag.SKIP_BODY;
                
                final NavigationSelectionModel selectionModel = navigationSelectionModelHome.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);
                final NavigationNode selectedNode = (NavigationNode)selectionModel.getSelectedNode();
                
                if (selectedNode != null)
                {
                    final ContentNode selectedNodeNode = selectedNode.getContentNode();
                    if (selectedNodeNode != null)
                    {
                        final boolean sameAsSelected = iSelection.equals(selectedNodeNode.getObjectID());
                        // For a plain selection the ids must be equal. For notSelection they must
                        // differ.
                        if (sameAsSelected != iNotSelection)
                        {
                            result = IfTag.EVAL_BODY_INCLUDE;        
                        }
                    }
                }
            }
            
            // userimpersonated attribute check
            if (iUserImpersonated != null)
            {
                // This check starts from skip. The body is included when an OriginalUserCredential
                // on the caller subject shows impersonation and that matches the requested value.
                result = IfTag.SKIP_BODY;
                final Set usedCredentials = WSSubject.getCallerSubject().getPublicCredentials(OriginalUserCredential.class);
                
                if (iUserImpersonated && !usedCredentials.isEmpty() ||
                    !iUserImpersonated && usedCredentials.isEmpty())
                {
                    result = IfTag.EVAL_BODY_INCLUDE;
                }
            }

            if (iDeviceClass != null)
            {
                Profile profile = profileFactory.newProfile((HttpServletRequest) pageContext.getRequest());
                // With no device profile, or a model without equation support, this check passes.
                if (profile != null)
                {
                    DeviceClassModel deviceClassModel = deviceClassHome.getDeviceClassModel();
                    if (deviceClassModel instanceof DeviceClassEquationSupport)
                    {
                        DeviceClassEquation equation = null;

                        try
                        {
                            equation =
                                ((DeviceClassEquationSupport) deviceClassModel).createEquation(iDeviceClass);
                        }
                        catch (DeviceClassException e)
                        {
                        	iLogger.message(100, "doStartTag", EngineMessages.ERROR_IF_TAG_0, e);
                            return IfTag.SKIP_BODY;
                        }

                        // Does this equation match the current user agent?
                        final boolean matches = equation.matches(Collections
                            .newHashSet(deviceClassServiceHome.getDeviceClassService(profile).getClientDeviceClasses()));

                        if (!matches)
                        {
                            if (logging)
                            {
                                iLogger.text(
                                    112, 
                                    "doStartTag()",
                                    "Device class equation does not match the current device class "
                                        + "<< result=SKIP_BODY");
                            }

                            return IfTag.SKIP_BODY;
                        }
                        else
                        {
                            if (logging)
                            {
                                iLogger.text(
                                    112, 
                                    "doStartTag()",
                                    "Device class equation matches the current device class");
                            }                            
                        }
                    }
                }
            }
            
            // drop target check
            
            if (dropTargetID != null)
            {
            	final DropTargetHelper dropTargetHelper = getDropTargetHelper();
            	assert dropTargetHelper != null;
            	// pageID stays null when no page attribute was given.
            	if (dropTargetHelper.hasDropTarget(pageID, dropTargetID))
            	{
                    result = IfTag.EVAL_BODY_INCLUDE;
            	}
            	else
            	{
            		result = IfTag.SKIP_BODY;
            	}
            }
        }
        catch (final Throwable t)
        {
        	iLogger.message(100, "doStartTag", EngineMessages.ERROR_IF_TAG_0, t);
        }
        if (logging)
        {
            iLogger.text(112, "doStartTag()", "<< result=" + result);

        }
        return result;
    }

    /**
     * Sets the end tag of the if tag.
     * Standard API method.
     * @return EVAL_PAGE constant which defines that the page can be evaluated further
     */
    public final int doEndTag()
    {
        // Reset the custom attributes
        resetCustomAttributes();
        return IfTag.EVAL_PAGE;
    }

    /** Clear values of custom attributes returning instance to default values.
     * Release Taglib properties.
     */
    public void resetCustomAttributes()
    {
        // logged in attribute
        iLoggedIn = null;
        // in selection path attribute
        iNodeInSelectionPath = null;
        // navigation available attribute
        iNavigationAvailable = null;
        // bookmarkable  attribute check
        iPageBookmarkable = null;
        // deletable attribute check
        iPageDeletable = null;
        // page available previous attribute
        iPageAvailablePrevious = null;
        // page available next attribute
        iPageAvailableNext = null;
        // page is completely active in the page hiearchy
        iPageCompletelyActive = null;
        // ispmaxiized attribute
        iPortletMaximized = null;
        // solo is active attribute
        iPortletSolo = null;
        // capable of attribute
        iCapability = null;
        // not capable of attribute
        iNotCapability = null;
        // problem attribute
        iProblem = null;
        // screen template attribute
        iScreen = null;
        // not screen template attribute
        iNotScreen = null;
        // portlet mode attribute
        iPortletMode = null;
        // portlet state attribute
        iPortletState = null;
        // locale attribute
        iLocale = null;
        // not locale atttribute
        iNotLocale = null;
        // resume level attribute
        iResumeLevel = null;
        // resume option attribute
        iResumeOption = null;
        // newwindow attribute
        iNewWindow = null;
        // showTools attribute
        iShowTools = null;
        // selected attribute
        iSelection = null;
        // invalid oid
        isInvalidOid = false;
        iNotSelection = false;
        
        // User impersonation
        iUserImpersonated = null;

        iDeviceClass = null;
        
        // reset instance variables
        pageID = null;
        dropTargetID = null;
    }

    /**
     * The place to release acquired resources.
     * The method is called by JSP engine when tag release is called.
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release()
    {
        super.release();
        // Drops cached request-bound helpers so they are fetched again for the next page context.
        contentModel = null;
    	dropTargetHelper = null;
        if (stateManagerService != null)
        {
        	stateManagerService.dispose();
        	stateManagerService = null;
        }
    }

    protected StateHolder getStateHolder() throws StateException
    {
    	// Each accessor is disposed as soon as its value has been read. The same pattern is kept
    	// in every check above.
    	final StateAccessorFactory stateAccessorFactory =
    		stateManagerService.getAccessorFactory(StateAccessorFactory.class);
    	final StateAccessor stateAccessor = stateAccessorFactory.getStateAccessor();
    	final StateHolder stateHolder = stateAccessor.getStateHolder((HttpServletRequest)pageContext.getRequest());
    	stateAccessor.dispose();
    	
    	return stateHolder;
    }
    
    /**
     * Set login state for processed tag.
     * Standard API method.
     * @param aLoggedIn login state
     */
    public void setLoggedIn(final String aLoggedIn)
    {
        iLoggedIn = StringUtils.booleanOf(aLoggedIn);
    }

    /**
     * Set if specified node belongs to the current selection path.
     * Standard API method.
     * @param aNodeInSelectionPath true if specified node belongs to selection path, false otherwise
     */
    public void setNodeInSelectionPath(final String aNodeInSelectionPath)
    {
        iNodeInSelectionPath = StringUtils.booleanOf(aNodeInSelectionPath);
    }

    /**
     * Navigation availablity state for processed tag.
     * Standard API tag.
     * @param aNavigationAvailable navigation availability state
     */
    public void setNavigationAvailable(final String aNavigationAvailable)
    {
        iNavigationAvailable = StringUtils.booleanOf(aNavigationAvailable);

    }

    /**
     * Page available previous state for processed tag.
     * Standard API tag.
     * @param aPageAvailablePrevious page availability state
     */
    public void setPageAvailablePrevious(final String aPageAvailablePrevious)
    {
        iPageAvailablePrevious = StringUtils.booleanOf(aPageAvailablePrevious);

    }

    /**
     * Page availability state for processed tag.
     * Standard API tag.
     * @param aPageAvailableNext page availability state
     */
    public void setPageAvailableNext(final String aPageAvailableNext)
    {
        iPageAvailableNext = StringUtils.booleanOf(aPageAvailableNext);

    }

    /**
     * Is portlet maxiized for processed tag.
     * Standard API tag.
     * @param aPortletMaximized is portlet maxiized state
     */
    public void setPortletMaximized(final String aPortletMaximized)
    {
        iPortletMaximized = StringUtils.booleanOf(aPortletMaximized);

    }

    /**
     * Is a portlet shown in solo mode for processed tag.
     * Standard API tag.
     * @param aPortletSolo is portlet solo state
     */
    public void setPortletSolo(final String aPortletSolo)
    {
        iPortletSolo = StringUtils.booleanOf(aPortletSolo);

    }

    /**
     * Sets the capabilities which must be present in the user agents device class.
     * Standard API tag setter.
     */
    public void setCapableOf(final String aCapability)
    {
        iCapability = aCapability;
    }

    /**
     * Sets the capabilities which must not be present in the user agents device class.
     * Standard API tag setter.
     */
    public void setNotCapableOf(final String aNotCapability)
    {
        // The flag is static and shared by all instances, so once this message has been logged,
        // later uses no longer log it.
        if ( !warningNotCapableOfLogged )
        {
            iLogger.text(101, "setNotCapableOf", "attribute \"notCapableOf\" is deprecated. Use unless tag instead");
            warningNotCapableOfLogged = true;
        }
        iNotCapability = aNotCapability;
    }
    
    /**
     * Sets the vendor for which the body of the tag is skipped.
     * Standard API tag setter.
     */
    public final void setVendor(String vendor)
    {
        if (iLogger.isLogging(112))
        {
            iLogger.entry(112, "setVendor", vendor);
            iLogger.exit(112, "setVendor");
        }
        iVendor = vendor;    
    }
    /**
     * Sets the problem which must be included in the request.
     * Standard API tag setter.
     */
    public void setProblem(final String aProblem)
    {
        iProblem = aProblem;
    }

    /**
     * Screen template id which must be included in the request.
     * Standard API tag setter.
     */
    public void setScreen(final String aScreen)
    {
        iScreen = aScreen;
    }

    /**
     * Screen template id which must not be included in the request.
     * Standard API tag setter.
     */
    public void setNotScreen(final String aNotScreen)
    {
        // The flag is static and shared by all instances, so once this message has been logged,
        // later uses no longer log it.
        if ( !warningNotScreenLogged )
        {
            iLogger.text(101, "setNotScrren", "attribute \"notScreen\" is deprecated. Use unless tag instead");
            warningNotScreenLogged = true;
        }
        iNotScreen = aNotScreen;
    }

    /**
     * Portlet mode which must be included in the request.
     * Standard API tag setter.
     */
    public void setPortletMode(final String aPortletMode)
    {
        iPortletMode = aPortletMode;
    }

    /**
     * Portlet window state which must be included in the request.
     * Standard API tag setter.
     */
    public void setPortletState(final String aPortletState)
    {
        iPortletState = aPortletState;
    }

    /**
     * Locale that title should be matching request.
     * Standard API tag setter.
     */
    public void setLocale(final String aLocale)
    {
        iLocale = aLocale;
    }

    /**
     * Locale that title should not match the request.
     * Standard API tag setter.
     */
    public void setNotLocale(final String aNotLocale)
    {
        // The flag is static and shared by all instances, so once this message has been logged,
        // later uses no longer log it.
        if ( !warningNotLocaleLogged )
        {
            iLogger.text(101, "setNotLocale", "attribute \"notLocale\" is deprecated. Use unless tag instead");
            warningNotLocaleLogged = true;
        }
        iNotLocale = aNotLocale;
    }

    /**
     * ResumeLevel that session should have to render tag content.
     * Standard API tag setter.
     */
    public void setResumeLevel(final String aResumeLevel)
    {
        iResumeLevel = aResumeLevel;
    }

    /**
     * ResumeOption that session should have to render tag content.
     * Standard API tag setter.
     */
    public void setResumeOption(final String aResumeOption)
    {
        iResumeOption = StringUtils.booleanOf(aResumeOption);

    }

    /**
     * Boolean value which defines if client browser already has an open window.
     * Standard API tag setter.
     */
    public void setNewWindow(final String aNewWindow)
    {
        iNewWindow = StringUtils.booleanOf(aNewWindow);
    }

    /**
     * Boolean value returned boolean value of the request attribute. Logic value based on activity of all parent pages.
     * Standard API tag setter.
     */
    public void setPageCompletelyActive(final String aPageCompletelyActive)
    {
        iPageCompletelyActive = StringUtils.booleanOf(aPageCompletelyActive);
    }    
	
    /**
     * Boolean value returned boolean value of the request attribute.<br>
     * In return is based on the page selected in navigation.
     * Standard API tag setter.
     */
    public void setPageBookmarkable(final String aPageBookmarkable)
    {
        iPageBookmarkable = StringUtils.booleanOf(aPageBookmarkable);
    }    
	
    /**
     * Boolean value returned boolean value of the request attribute.<br>
     * In return is based on the page selected in navigation.
     * Standard API tag setter.
     */
    public void setPageDeletable(final String aPageDeletable)
    {
        iPageDeletable = StringUtils.booleanOf(aPageDeletable);
    }    

    /**
     * Boolean value returned boolean value of the request attribute.
     * Standard API tag setter.
     */
    public void setShowTools(final String aShowTools)
    {
        iShowTools = StringUtils.booleanOf(aShowTools);
    }

    /**
     * Set attribute defines the object ID of aSelected object.<br>
     * The method is used to set the value of the <code>selected</code> custom attribute
     * of the if tag.
     * Standard API tag setter.
     * @param aSelection selected object serializable oid
     */
    public void setSelection(final String aSelection)
    {
        iSelection = getObjectID(aSelection);
    }

    /**
     * Set attribute defines the object ID of aNotSelected object.<br>
     * The method is used to set the value of the <code>notSelected</code> custom attribute
     * of the if tag.
     * Standard API tag setter.
     * @param aNotSelection selected object serializable oid
     */
    public void setNotSelection(final String aNotSelection)
    {
        // The flag is static and shared by all instances, so once this message has been logged,
        // later uses no longer log it.
        if ( !warningNotSelectionLogged )
        {
            iLogger.text(101, "setNotSelection", "attribute \"notSelection\" is deprecated. Use unless tag instead");
            warningNotSelectionLogged = true;
        }
        // notSelection shares iSelection with selection, so whichever setter runs last gives the
        // id. The flag set here stays true until reset, even if selection is set afterwards.
        iSelection = getObjectID(aNotSelection);
        iNotSelection = true;
    }

    public void setUserImpersonated(final String userImpersonated)
    {
        iUserImpersonated = StringUtils.booleanOf(userImpersonated);
    }

    /**
     * Sets the device class equation which is used to decide whether the device class of the
     * client matches this expression. If it does not match, the body of this tag is skipped.
     * 
     * @see DeviceClassEquation
     */
    public void setDeviceClass(String expression)
    {
        iDeviceClass = expression;
    }

    // utils
    private ObjectID getObjectID(final String object)
    {
        // A serialized oid that cannot be read returns null and sets isInvalidOid. The body is
        // then skipped until doEndTag() resets the flag.
        try
        {
            return identification.deserialize(object);
        }
        catch (final SerializationException e)
        {
            isInvalidOid = true;
        	iLogger.message(100, "doStartTag", EngineMessages.ERROR_IF_TAG_0, e);
            return null;
        }
    }

    //
    // Instance variables
    //

    /**
     * Attribute that defines the loggedIn state.
     */
    private Boolean iLoggedIn;

    /**
     * Attribute that defines if given navigation node is in selection path.
     */
    private Boolean iNodeInSelectionPath;

    /**
     * Attribute that defines the navigationAvailable state.
     */
    private Boolean iNavigationAvailable;

    // Bookmark check

    /**
     * Attribute that defines if bookmarking of the property should be possible for a node.
     */
    private Boolean iPageBookmarkable;

    /**
     * Attribute that defines if deletion of the page is available.
     */
    private Boolean iPageDeletable;

    /**
     * Attribute that defines if previous pages before shifted one exists.
     */
    private Boolean iPageAvailablePrevious;

    /**
     * Attribute that defines if next pages after shifted one exists.
     */
    private Boolean iPageAvailableNext;

    /**
     * Attribute that defines if the page is completely active in the page hierarchy.
     */
    private Boolean iPageCompletelyActive = null;
    
    /**
     * Attribute that defines if a page has maximized portlet in it.
     */
    private Boolean iPortletMaximized;

    /**
     * Attribute that defines if a portlet should be shown in solo mode.
     */
    private Boolean iPortletSolo;

    /**
     * Attribute that defines if user agent should be capable of something.
     */
    private String iCapability;

    /** Attribute that defines if the vendor should have a specific value. */
    private String iVendor;
    
    /**
     * Attribute that defines if user agent should NOT be capable of something.
     */
    private String iNotCapability;

    /**
     * Attribute that defines if specific problem is in the request.
     */
    private String iProblem;

    /**
     * Attribute that defines that screen template should have provided value.
     */
    private String iScreen;

    /**
     * Attribute that defines that screen template should NOT have provided value.
     */
    private String iNotScreen;

    /**
     * Attribute that defines what the portlet mode must be.
     */
    private String iPortletMode;
    
    /**
     * Attribute that defines what the portlet window state must be.
     */
    private String iPortletState;
    
    /**
     * Attribute that defines that preferred locale should have provided value.
     */
    private String iLocale;

    /**
     * Attribute that defines that preferred locale should NOT have provided value.
     */
    private String iNotLocale;

    /**
     * Attribute that defines session resume level.
     */
    private String iResumeLevel;

    /**
     * Attribute that defines if session resume should be enabled.
     */
    private Boolean iResumeOption;

    // browser window attributes
    /**
     * Attribute that defines if new window is opening if object would be pressed.
     */
    private Boolean iNewWindow;

    /**
     * Attribute that defines if show tools state should be active or not.
     */
    private Boolean iShowTools;

    /**
     * Attribute that defines if given object ID should be equal to a selected one.
     */
    private ObjectID iSelection;

    /**
     * Attribute that defines if user should  be impersonated
     */
    private Boolean iUserImpersonated;
    
    /**
     * Attribute that defines if given object ID should not be equal to a selected one.
     */
    private boolean iNotSelection;

    /**
     * Device class equation that the client device classes must match.
     */
    private String iDeviceClass;
    
    /**
     * Page used with dropTargetID for the drop target check. It is null when no page was given.
     */
    private ObjectID pageID;
    
    /**
     * Drop target that must exist on pageID for the body to be included.
     */
    private ObjectID dropTargetID;

    private ContentModel<ContentNode> contentModel;

    /**
     * Checks if the comma separated list of items <code>aList</code>
     * includes the item <code>aItem</code>.
     *
     * @param aList  String containing a comma separated list of items
     * @param aItem  String representing the item to check
     * @return       boolean true if item is included in list otherwise false
     */
    private boolean included(final String aList, final String aItem)
    {
        // Matches only whole items of a list separated by ',' or ';'. For example, "view,edit"
        // holds "edit" but "viewedit" and "view, edit" do not, because nothing is trimmed and a
        // space before the item is not a separator. Matching is case-sensitive.
        int lastItemIndex;
        char prevChar;
        char nextChar;
        final int lastOffset = aList.length();

        int offset = 0;
        while (offset <= lastOffset)
        {
            lastItemIndex = aList.indexOf(aItem, offset);
            if (-1 == lastItemIndex)
            {
                return false;
            }

            // Moving on by one character, not by the item length, means a partial hit such as "ab"
            // inside "cab,ab" is passed over and the later whole item is still found.
            offset = lastItemIndex + 1;

            // An item at position 0 needs no separator before it.
            if (lastItemIndex > 0)
            {
                prevChar = aList.charAt(lastItemIndex - 1);
                if (prevChar != ',' && prevChar != ';')
                {
                    continue;
                }
            }

            final int nextItemIndex = lastItemIndex + aItem.length();
            // An item that reaches the end of the list needs no separator after it.
            if (nextItemIndex >= aList.length())
                return true;
            nextChar = aList.charAt(nextItemIndex);
            if (nextChar == ',' || nextChar == ';')
            {
                return true;
            }
        }
        return false;
    }
    
    /**
	 * Add support for unnecessary dynamic attribute so deprecated methods actually work.
	 * Standard API method.
	 * @see javax.servlet.jsp.tagext.DynamicAttributes#setDynamicAttribute(java.lang.String, java.lang.String, java.lang.Object)
	 */
	public void setDynamicAttribute(String uri, String localName, Object value) throws JspException
	{
		// Only the four deprecated attribute names are accepted, whatever the uri. Any other
		// dynamic attribute fails the page with a JspException.
		if (localName.equals("notSelection"))
		{
			setNotSelection((String) value);
		}
		else if (localName.equals("notScreen"))
		{
			setNotScreen((String) value);
		}
		else if (localName.equals("notLocale"))
		{
			setNotLocale((String) value);
		}
		else if (localName.equals("notCapableOf"))
		{
			setNotCapableOf((String) value);
		}
		else
		{
			throw	new JspException("Attribute \"" + localName + "\" is not supported");
		}
	}
	
    private final ContentModel<ContentNode> getContentModel() throws ModelException
    {
    	// Fetched once and reused until release() clears it.
    	if (contentModel == null)
    	{
        	final HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        	final HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        	
        	contentModel = this.contentModelHome.getContentModelProvider().getContentModel(request, response);
    	}
    	return contentModel;
    }
    
    public void setPage(Object page) throws ModelException
    {
    	// A page object gives its id directly. Any other object is deserialized from its
    	// toString(), so it must not be null, and a bad value marks the oid as invalid.
    	if (page instanceof Identifiable)
    	{
    		pageID = ((Identifiable) page).getObjectID();
    	}
    	else
    	{
    		pageID = getObjectID(page.toString());
    	}
    }
    
    private final ContentPage getContentPage(ObjectID pageID) throws ModelException
    {
    	final ContentModel<ContentNode> contentModel = getContentModel();
    	return (ContentPage) contentModel.getLocator().findByID(pageID);
    }
    
    public void setDropTarget(Object dropTargetID)
    {
    	// A drop target object gives its id directly. Any other object is deserialized from its
    	// toString(), so it must not be null, and a bad value marks the oid as invalid.
    	if (dropTargetID instanceof Identifiable)
    	{
    		this.dropTargetID = ((Identifiable) dropTargetID).getObjectID();
    	}
    	else
    	{
    		this.dropTargetID = getObjectID(dropTargetID.toString());
    	}
    }
	
	/**
	 * If true, a log message has been submitted because "notSelection" was used.
	 */
	private static boolean warningNotSelectionLogged = false;

    /** If true we submitted a log message because "notScreen" was used. */
    private static boolean warningNotScreenLogged = false;

    /** If true we submitted a log message because "notLocale" was used. */
    private static boolean warningNotLocaleLogged = false;

    /** If true we submitted a log message because "notCapableOf" was used. */
    private static boolean warningNotCapableOfLogged = false;


	private DropTargetHelper dropTargetHelper;


    private final Parameters dependencies;


    /**
     * Lazy retrieval of drop target helper object.
     *  
     * @return drop target helper
     */
    private final DropTargetHelper getDropTargetHelper()
    {
    	// Created once from the current request and response and reused until release() clears it.
    	if (dropTargetHelper == null)
    	{
    		final HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        	final HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        	dropTargetHelper = DropTargetHelper.getDropTargetHelper(request, response, dependencies);
    	}
    	return dropTargetHelper;
    }
    
    /**
     * Supplies every service the tag uses, including those the drop target helper needs.
     */
    public interface Parameters extends DropTargetHelper.Dependencies
    {

        Identification getIdentification();

        PortalLocalizedContextHome getPortalLocalizedContextHome();

        PortalStateManagerServiceHome getPortalStateManagerServiceHome();

        ProfileFactory getProfileFactory();

        ContentModelHome getContentModelHome();

        NavigationSelectionModelHome getNavigationSelectionModelHome();

        NavigationModelHome getNavigationModelHome();
		
        PumaHome getPumaHome();
        
        DeviceClassServiceHome getDeviceClassServiceHome();

        DeviceClassHome getDeviceClassHome();
    }


}
