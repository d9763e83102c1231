/*
 * Builds a portal URL that switches the portlet being rendered to a given mode, and exposes it to
 * the tag body. doStartTag reads the request's RunData and calls createURL only when there is a
 * user or the target is HELP. A non-null URL is stored with setURL and under the page attribute
 * name given by the subclass constructor, and only then is the body evaluated. createURL decides
 * whether a link is allowed, then copies the request state into a new URL and sets the selection,
 * mode, optional window partition and maximized state. doEndTag clears the new-window flag between
 * uses.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorController;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.StringUtils;

import javax.portlet.WindowState;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This tag generates a URL for invoking a given mode of a particular portlet.
 *
 */
public abstract class PortletModeTag extends UrlParentTagBase
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger( PortletModeTag.class);
    /**
     * Target mode fixed by the subclass constructor; createURL compares it by identity with the
     * current mode.
     */
    private Portlet.Mode iMode;
    /**
     * Page-context attribute name under which doStartTag stores the generated URL.
     */
    private String iID;
    /**
     * Null means the attribute was not given, which createURL treats like false;
     * resetCustomAttributes sets it back to null when the tag ends.
     */
    private Boolean iWantsNewWindow = null;
    /**
     * Three states: null keeps the URL factory's default, while TRUE or FALSE selects the allow or
     * disallow relative-URL flag in createURL; resetCustomAttributes leaves it unchanged.
     */
    private Boolean iAllowRelativeURL = null;

    @Override
    public int doStartTag()
    {
        // SKIP_BODY stays the result when there is no user and the mode is not HELP, when
        // createURL returns null, or on any exception.
        int result = SKIP_BODY;

        try
        {
            RunData data = RunData.from(this.pageContext.getRequest());

            // Without a user only the HELP mode link is offered.
            if ( (data.getUser() != null) || (this.iMode == Portlet.Mode.HELP) )
            {
                // Create URL.
                URL url = createURL(pageContext, data, this.iMode, this.iWantsNewWindow, iAllowRelativeURL, null /* no current mode needed */);
                if (url != null)
                {
                    setURL (url);
                    // Puts the URL in page scope under iID so the body can refer to it.
                    pageContext.setAttribute(this.iID, url);
                    result = EVAL_BODY_INCLUDE;
                }
            }
        }
        catch (Throwable t)
        {
            // Any Throwable is logged and the body is skipped rather than passing the error to the
            // JSP.
            LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return result;
    }

    @Override
    public final int doEndTag() throws JspException {
        // The custom attribute is reset before the parent end-tag handling runs, and the rest of
        // the page is always evaluated.
        resetCustomAttributes();
        super.doEndTag();
        return EVAL_PAGE;
    }
    /**
     * (Override) Resets the custom attribute(s) to their default value(s).
     */
    public void resetCustomAttributes() {
        this.iWantsNewWindow = null;
    }
    /**  \brief Set to true and the ALLOW_RELATIVE_URLS flag is set in the URL.
     */
    public void setAllowRelativeURL(String value)
    {
        // new Boolean(String) yields TRUE only for "true" in any case; any other text, including
        // null, gives FALSE, which makes createURL disallow relative URLs.
        iAllowRelativeURL = new Boolean(value);
    }
    /**
     * Set if this link wants a new window/tab.
     * @param aWantsNewWindow true if a new window/tab is desired, false if the same is fine.
     */
    public void setNewWindow(String aWantsNewWindow)
    {
        this.iWantsNewWindow = StringUtils.booleanOf(aWantsNewWindow);
    }
    /**
     * Initialize a newly instantiated PortletModeTag object.
     * @param aMode The portlet mode the URL switches to.
     * @param aID The page attribute name to store the URL under.
     */
    protected PortletModeTag(Portlet.Mode aMode, String aID)
    {
        this.iMode = aMode;
        this.iID   = aID;
    }

    /**
     * Create a URL to switch to the given portlet mode.
     */
    public static URL createURL(PageContext pageContext, RunData data,
                                             Portlet.Mode mode, Boolean wantsNewWindow, Boolean allowRelativeURL, Portlet.Mode currentMode)
    {
		// Working copy of the current mode; it is read from the portlet state when the caller
		// passes null, as doStartTag does.
		Portlet.Mode currentMode1 = currentMode;
    	EngineURL result = null;
        
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

        try
        {
        	// The portlet's layout node comes from a RunData attribute; it is later cast to
        	// PortletWindow, so it must be one.
        	LayoutNode control = (LayoutNode)data.getAttribute("com.ibm.wps.composition.element");
            if (control == null) {
                // Exceptions thrown here are caught at the end of the method, logged, and lead to
                // a null result.
                throw new IllegalStateException ("PortletModeTag: Control cannot be found!");
            }

            // Get Selected Composition Node.
            ModelUtil util = ModelUtil.from(request);
            NavigationSelectionModel selectionModel = util.getNavigationSelectionModel();
            // The selected node supplies the content node used for the authorization and activity
            // checks and for the selection written into the URL.
            NavigationNode selectedNode = (NavigationNode)selectionModel.getSelectedNode();
            if (selectedNode == null) {
                throw new IllegalStateException ("PortletModeTag: Selected Node cannot be found");
            }
            ContentNode selectedContentNode = selectedNode.getContentNode();

            StateManager stateMgr = StateHelper.getStateManager();
            StateAccessorFactory factory = stateMgr.getAccessorFactory(StateAccessorFactory.class);
            StateAccessor state = factory.getState();
            // The request's state holder is used to read the current mode and partition and as the
            // source the new URL copies; the accessor is disposed as soon as the holder is
            // obtained.
            StateHolder holder = state.getStateHolder(request);
            state.dispose();

            if (currentMode == null) {
                PortletAccessorFactory paf = stateMgr.getAccessorFactory(PortletAccessorFactory.class);
                PortletAccessor pa = paf.getPortlet(control.getObjectID(), holder);
                // Converts the portlet's current mode from the request state to Portlet.Mode so it
                // can be compared with the target mode.
                currentMode1 = PortletModeHelper.convertFromPortletMode(pa.getPortletMode());
                pa.dispose();
            }

            // No link is made to the mode already active; every later check can only turn
            // createLink off, never back on.
            boolean createLink = (currentMode1 != mode);

            // Modes supported?
            PortletWindow window = (PortletWindow)control;
            ObjectID pid = window.getPortletEntity().getPortletDefinition().getId();
            // The portlet definition must support the target mode; this call passes true as the
            // last argument, while canBeMaximized passes false.
            if( PortletHelper.supportsMode( pid, PortletModeHelper.convertToPortletMode(mode), request, true ) )
            {
                // Access controlled?
                if ( (mode != Portlet.Mode.HELP) && !PortletHelper.isAuthorized(data, selectedContentNode, window, PortletModeHelper.convertToPortletMode(mode)) )
                {
                    // HELP skips the authorization check; any other mode the user is not
                    // authorized for gets no link.
                    createLink = false;
                }
            }
            else
            {
                createLink = false;
            }

            if (createLink)
            {
                // Example: from VIEW, an EDIT link on an inactive page or under an inactive parent
                // is dropped, while HELP or CONFIGURE passes this block unchanged.
                if (currentMode1 == Portlet.Mode.VIEW)
                {
                    if ( mode == Portlet.Mode.EDIT )
                    {
                        // Edit mode only on an active node whose parents are all active.
                        if ( !selectedContentNode.isActive() )
                        {
                            createLink = false;
                        }
                        else if( selectedContentNode instanceof Composition )
                        {
                            Composition compositionNode = (Composition)selectedContentNode;
                            if ( compositionNode.isSomeParentInactive() )
                            {
                                createLink = false;
                            }
                        }
                    }
                }
                else if ( ( currentMode1 == Portlet.Mode.EDIT ) || ( currentMode1 == Portlet.Mode.CONFIGURE ) )
                {
                    // From EDIT or CONFIGURE only HELP is offered, so EDIT to VIEW or CONFIGURE to
                    // EDIT yields no link.
                    createLink = mode == Portlet.Mode.HELP;
                }
                else if ( currentMode1 == Portlet.Mode.HELP )
                {
                    // From HELP, the request's state partition decides whether another window link
                    // may be made.
                    StatePartitionAccessorFactory spaf = stateMgr.getAccessorFactory(StatePartitionAccessorFactory.class);
                    StatePartitionAccessor spa = spaf.getStatePartitionAccessor(holder);
                    String currentPartId = spa.getStatePartitionId();
                    // Currently inside a Window.... so additional windows are not allowed
                    if (currentPartId != null )
                    {
                        createLink = false;
                    }
                    // The partition accessor is disposed whether or not the link was refused.
                    spa.dispose();
                }
            }

            if (createLink)
            {
                URLAccessorFactory urlAccessorFactory = stateMgr.getAccessorFactory(URLAccessorFactory.class);                    
                
                // Create the URL.
                if( allowRelativeURL == null) {
                    // SMART_COPY bases the URL on the request state held by holder; the three
                    // branches differ only in the relative-URL flag.
                    result = urlAccessorFactory.newURL(request, response, holder, Constants.SMART_COPY);
                } else if (allowRelativeURL) {                    
                    result = urlAccessorFactory.newURL(request, response, holder, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.SMART_COPY);
                } else {
                    result = urlAccessorFactory.newURL(request, response, holder, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);
                }
                // Set the ContentNode selection in the URL.
                SelectionAccessorFactory selectionAccessorFactory = stateMgr.getAccessorFactory(SelectionAccessorFactory.class);
                // The selection and portlet controllers write into the new URL's state, obtained
                // from result.getState().
                SelectionAccessorController selectionAccessor = selectionAccessorFactory.getSelectionController(result.getState());
                selectionAccessor.setSelection(selectedContentNode.getObjectID());
                selectionAccessor.dispose();
                
                // Set the Portlet Modes on the URL.
                PortletAccessorFactory paf = stateMgr.getAccessorFactory(PortletAccessorFactory.class);
                PortletAccessorController pac = paf.getPortletController(control.getObjectID(), result.getState());
                // The target mode is converted back to the portlet API form before it is stored in
                // the URL state.
                pac.setPortletMode(PortletModeHelper.convertToPortletMode(mode));

                // Set the 'wants new window' flag.
                if ((wantsNewWindow != null) && wantsNewWindow.booleanValue())
                {
                    StatePartitionAccessorFactory spaf = stateMgr.getAccessorFactory(StatePartitionAccessorFactory.class);
                    StatePartitionAccessorController spac = spaf.getStatePartitionAccessorController(result.getState());
                    // Only an explicit true includes a state partition ID, the same ID the HELP
                    // branch reads to decide it is already inside a window.
                    spac.includeStatePartitionId();
                    spac.dispose();
                }

                if (canBeMaximized (control, request))
                {
                    // Mode links open the portlet maximized whenever its definition supports that
                    // state.
                    pac.setWindowState(WindowState.MAXIMIZED);
                }

                // The portlet controller stays open until after the window state is set, since
                // both the mode and the state go through it.
                pac.dispose();
            }
        }
        catch (Throwable t)
        {
            // Failures are logged and not rethrown; callers must handle a null return, as
            // doStartTag does.
            LOGGER.message(100, "createURL", EngineMessages.ERROR_PORTLET_MODE_TAG, t);
        }

        // Null when any check refused the link or when the URL could not be created.
        return(result);
    }
    /**
     * Checks whether the portlet of the given control supports the maximized window state.
     *
     * @param control the layout node of the portlet
     * @param request the current request
     * @return true if the portlet can be maximized
     */
    private static boolean canBeMaximized(LayoutNode control, ServletRequest request)
    {
        boolean result = false;

        // A control that is not a PortletWindow is reported as not maximizable.
        if (control instanceof PortletWindow)
        {
            PortletWindow portletWindow = (PortletWindow)control;
            ObjectID pid = portletWindow.getPortletEntity().getPortletDefinition().getId();
            // Uses the Jetspeed window-state constant and false as the last argument, unlike the
            // supportsMode call in createURL.
            result = PortletHelper.supportsState( pid,
                                                  org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED,
                                                  (HttpServletRequest)request,
                                                  false );
        }

        return result;
    }

}
