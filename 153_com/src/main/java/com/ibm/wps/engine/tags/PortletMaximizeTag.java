/*
 * Builds a URL that switches the current portlet window to the maximized state and exposes it to
 * the tag body. createURL finds the window in the run data and keeps maximizing enabled only if
 * the portlet supports it, no state partition is set and no solo portlet is active. It then reads
 * the window's current state from the portal state for the request. A window not yet maximized
 * gets a URL from ChangePortletState; one that is already maximized sets the page-scope "minimax"
 * flag instead.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.commands.ChangePortletState;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.PortletHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * renders the URL that maximizes the current portlet
 */
public class PortletMaximizeTag extends UrlParentTagBase
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Name shared by the page attribute set in doStartTag and the nested scripting variable
     * declared in TEI, so the two must stay equal.
     */
    private static final String WPS_PORTLET_MAXIMIZE_URL = "wpsPortletMaximizeURL";
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletMaximizeTag.class);

    /**
     * Returns <code>EVAL_BODY_INCLUDE</code> if a URL was created, <code>SKIP_BODY</code> otherwise.
     *
     * @return an <code>int</code> value
     */
    public int doStartTag()
    {
        int lRC = Tag.SKIP_BODY;
        try
        {
            RunData lRunData = RunData.from(pageContext.getRequest());
            URL lURL = createURL(pageContext,
                                 lRunData,
                                 iAllowRelativeURL);
            // A null URL means maximizing is not offered here (unsupported, partitioned, solo, or
            // already maximized), so the body stays skipped.
            if (lURL != null)
            {
               // Hands the URL to the base class and also publishes it as a page attribute, so the
               // body can reach it through the TEI variable.
               setURL(lURL);
               pageContext.setAttribute(WPS_PORTLET_MAXIMIZE_URL, 
                                        lURL);
               
               lRC = Tag.EVAL_BODY_INCLUDE;
            }
        }
        catch (Throwable t)
        {
           // Errors from createURL, such as a missing control or selected node, are logged and the
           // body is skipped, so a failure hides the maximize link rather than breaking the page.
           logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
           lRC = Tag.SKIP_BODY;
        }
        
        return lRC;
    }
    
    /**
     * @param aPageContext the pageContext
     * @param aRunData the RunData
     * @param aAllowRelativeURL allow relative URL's
     * @return URL
     */
    public static URL createURL(final PageContext aPageContext,
                                       final RunData aRunData,
                                       final Boolean aAllowRelativeURL) throws Exception
    {
        final ControlCompositionNode lControl = (ControlCompositionNode)aRunData.getAttribute("com.ibm.wps.composition.element");
        if (lControl == null)
        {
            throw new IllegalStateException("PortletMaximizeTag: Control cannot be found!");
        }

        // The composition node is cast to PortletWindow to reach the portlet definition; the
        // support check below uses the definition's ID, while the state lookups use the control's
        // own object ID.
        final ObjectID lPID = ((PortletWindow)lControl).getPortletEntity().getPortletDefinition().getId();

        // Cleared first so that a value left by an earlier tag on the same page does not survive;
        // it is set again only when the window is already maximized.
        aPageContext.removeAttribute("com.ibm.wps.engine.minimax", PageContext.PAGE_SCOPE);
        
        // Starts as the portlet's own support for MAXIMIZED; each later check can only turn it
        // false, never back to true.
        boolean lSupportsMaximize = PortletHelper.supportsState(lPID,
                                                                org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED,
                                                                aRunData.getRequest(),
                                                                true);

        StateManager  lStateManager    = null;
        StateHolder   lStateHolder     = null;
        lStateManager    = StateHelper.getStateManager();
        StateAccessorFactory stateFactory = (StateAccessorFactory)lStateManager.getAccessorFactory(StateAccessorFactory.class);
        StateAccessor stateAcc = stateFactory.getState();
        // The state holder is read once and reused by every accessor below; the state accessor
        // itself is disposed right after.
        lStateHolder = stateAcc.getStateHolder((HttpServletRequest)aPageContext.getRequest());
        stateAcc.dispose();


        if (lSupportsMaximize)
        {
            String spid = null;
            StatePartitionAccessorFactory spAccFactory = (StatePartitionAccessorFactory)lStateManager.getAccessorFactory(StatePartitionAccessorFactory.class);
            StatePartitionAccessor spAcc = spAccFactory.getStatePartitionAccessor(lStateHolder);
            spid = spAcc.getStatePartitionId();
            spAcc.dispose();
            // Any non-null state partition ID disables maximizing, so no URL is produced.
            if (spid != null) {
                lSupportsMaximize = false;
            }
        }

        if (lSupportsMaximize)
        {
            SoloAccessorFactory soloAccFactory = (SoloAccessorFactory)lStateManager.getAccessorFactory(SoloAccessorFactory.class);
            SoloAccessor sAcc = soloAccFactory.getSolo(lStateHolder);
            // Likewise, when a solo portlet is set in the state, no maximize URL is produced.
            if (sAcc.getSoloPortlet() != null) { 
            	lSupportsMaximize = false;
            }
            sAcc.dispose();
        }


        URL lResult = null;
        if(lSupportsMaximize)
        {
            org.apache.jetspeed.portlet.PortletWindow.State lCurrentState = null;
            PortletAccessorFactory portletAccFactory = (PortletAccessorFactory)lStateManager.getAccessorFactory(PortletAccessorFactory.class);
            PortletAccessor portletAcc = portletAccFactory.getPortlet(lControl.getObjectID(), lStateHolder);
            // The accessor's window state is converted to the jetspeed PortletWindow.State type so
            // that it can be compared with MAXIMIZED by reference.
            lCurrentState = WindowStateHelper.convertFromWindowState(portletAcc.getWindowState());
            portletAcc.dispose();

            if (lCurrentState != org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED)
            {
                
                ModelUtil lModelUtil = ModelUtil.from(aPageContext.getRequest());
                NavigationSelectionModel lNavModel = lModelUtil.getNavigationSelectionModel();
                NavigationNode lSelectedNode = (NavigationNode)lNavModel.getSelectedNode();
                // A URL is built only when a navigation node is selected; otherwise the thrown
                // exception reaches the catch in doStartTag.
                if (lSelectedNode == null)
                {
                    throw new IllegalStateException("PortletMaximizeTag: Comoposition cannot be found!");
                }
                
                // the control's object ID is passed as the action destination
                lResult = ChangePortletState.getURL((HttpServletRequest)aPageContext.getRequest(),
                                                    (HttpServletResponse)aPageContext.getResponse(),
                                                    lStateHolder,
                                                    lStateManager,
                                                    lControl.getObjectID(),
                                                    aAllowRelativeURL,
                                                    org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED);
            }
            else
            {
                // Example: the portlet is supported, with no partition, no solo portlet and
                // current state MAXIMIZED, so this flag is set to TRUE and null is returned, and
                // doStartTag skips the body; with state NORMAL, a URL is built instead.
                aPageContext.setAttribute("com.ibm.wps.engine.minimax", Boolean.TRUE, PageContext.PAGE_SCOPE);
            }
        }
        
        // Null on every path except the branch that builds the URL.
        return lResult;
    }

    /**
     * TagExtraInfo class for this tag. 
     */
    public static class TEI extends TagExtraInfo
    {
        /**
         * Holds one entry, filled once in the static block and returned by every call.
         */
        private static VariableInfo[] vi = new VariableInfo[1];
        static
        {
           // The true argument declares a new variable; NESTED makes it visible only between the
           // tag's start and end.
           vi[0] = new VariableInfo(WPS_PORTLET_MAXIMIZE_URL, URL.class.getName(), true, VariableInfo.NESTED);
        }

        public VariableInfo[] getVariableInfo(TagData aTagData)
        {
            return vi;
        }
    }
}
