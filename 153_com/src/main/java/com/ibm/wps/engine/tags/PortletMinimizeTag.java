/*
 * Produces the URL that puts the current portlet window into the minimized state and makes it
 * available inside the tag body. createURL finds the window in the run data and keeps minimizing
 * enabled only when the portlet supports MINIMIZED and the request's portal state has neither a
 * state partition ID nor a solo portlet. It then reads the window's current state. A window not
 * yet minimized gets a URL from ChangePortletState, whereas a minimized one sets the page-scope
 * "minimax" flag and yields null. doStartTag publishes a non-null URL under the variable that TEI
 * declares.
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
 * renders the URL that minimizes the current portlet
 */
public class PortletMinimizeTag extends UrlParentTagBase
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Must match the variable name in TEI, since the body reads the URL through that variable.
     */
    private static final String WPS_PORTLET_MINIMIZE_URL = "wpsPortletMinimizeURL";
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletMinimizeTag.class);

    /**
     * Returns <code>EVAL_BODY_INCLUDE</code> if a URL was created, <code>SKIP_BODY</code> otherwise.
     *
     * @return an <code>int</code> value
     */
    public int doStartTag()
    {
        // Stays SKIP_BODY when no URL is produced or createURL throws, so the body renders only
        // when there is a usable URL.
        int lRC = Tag.SKIP_BODY;
        
        try
        {
            RunData lRunData = RunData.from(pageContext.getRequest());
            URL lURL = createURL(pageContext,
                                 lRunData,
                                 iAllowRelativeURL);
            
            if (lURL != null)
            {
                setURL(lURL);
                // Besides the setURL call on the base class, the URL goes into page scope under
                // the TEI variable name for the nested body.
                pageContext.setAttribute(WPS_PORTLET_MINIMIZE_URL, lURL);
                
                lRC = Tag.EVAL_BODY_INCLUDE;
            }
        }
        catch (Throwable t)
        {
           // Only logged; lRC still holds SKIP_BODY, so a missing control or selected node just
           // hides the body.
           logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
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
        URL result = null;
        // Read under the same composition element key that the other tags use; without it there is
        // no window to minimize.
        final ControlCompositionNode lControl = (ControlCompositionNode)aRunData.getAttribute("com.ibm.wps.composition.element");
        if (lControl == null)
        {
            throw new IllegalStateException("PortletMinimizeTag: Control cannot be found!");
        }

        final ObjectID lPID = ((PortletWindow)lControl).getPortletEntity().getPortletDefinition().getId();

        // Removed before any check so the flag reflects only this tag's outcome; it is set below
        // only when the window is already minimized.
        aPageContext.removeAttribute("com.ibm.wps.engine.minimax", PageContext.PAGE_SCOPE);
        
        // Begins as the definition's support for MINIMIZED; the partition and solo checks below
        // can only clear it.
        boolean lSupportsMinimize = PortletHelper.supportsState(lPID,
                                                                org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED,
                                                                aRunData.getRequest(),
                                                                true);

        
        StateManager  lStateManager    = null;
        StateHolder   lStateHolder     = null;
        lStateManager    = StateHelper.getStateManager();
        StateAccessorFactory stateFactory = (StateAccessorFactory)lStateManager.getAccessorFactory(StateAccessorFactory.class);
        StateAccessor stateAcc = stateFactory.getState();
        lStateHolder = stateAcc.getStateHolder((HttpServletRequest)aPageContext.getRequest());
        // Only the state holder is kept after the accessor is disposed; each later accessor is
        // created from it and disposed once read.
        stateAcc.dispose();


        if (lSupportsMinimize)
        {
            String spid = null;
            StatePartitionAccessorFactory spAccFactory = (StatePartitionAccessorFactory)lStateManager.getAccessorFactory(StatePartitionAccessorFactory.class);
            StatePartitionAccessor spAcc = spAccFactory.getStatePartitionAccessor(lStateHolder);
            spid = spAcc.getStatePartitionId();
            spAcc.dispose();
            // Any state partition ID, whatever its value, rules out minimizing.
            if (spid != null) {
                lSupportsMinimize = false;
            }
        }

        if (lSupportsMinimize)
        {
            SoloAccessorFactory soloAccFactory = (SoloAccessorFactory)lStateManager.getAccessorFactory(SoloAccessorFactory.class);
            SoloAccessor sAcc = soloAccFactory.getSolo(lStateHolder);
            // An active solo portlet also rules it out.
            if (sAcc.getSoloPortlet() != null) { 
            	lSupportsMinimize = false;
            }
            sAcc.dispose();
        }

        if (lSupportsMinimize)
        {
            org.apache.jetspeed.portlet.PortletWindow.State lCurrentState = null;
            PortletAccessorFactory portletAccFactory = (PortletAccessorFactory)lStateManager.getAccessorFactory(PortletAccessorFactory.class);
            // The control's object ID, not the definition ID used for the support check, selects
            // the window whose state is read.
            PortletAccessor portletAcc = portletAccFactory.getPortlet(lControl.getObjectID(), lStateHolder);
            lCurrentState = WindowStateHelper.convertFromWindowState(portletAcc.getWindowState());
            portletAcc.dispose();

            // Example: the portlet is supported, with no partition, no solo portlet and state
            // MINIMIZED, so the flag is set, the result stays null and the body is skipped; with
            // state NORMAL or MAXIMIZED, the else branch builds a MINIMIZED URL.
            if (lCurrentState == org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED)
            {
                aPageContext.setAttribute("com.ibm.wps.engine.minimax", Boolean.TRUE, PageContext.PAGE_SCOPE);
            }
            else 
            {
                ModelUtil lModelUtil = ModelUtil.from(aPageContext.getRequest());
                NavigationSelectionModel lNavModel = lModelUtil.getNavigationSelectionModel();
                NavigationNode lSelectedNode = (NavigationNode)lNavModel.getSelectedNode();
                // A missing selected navigation node is treated as an error and propagates to the
                // catch in doStartTag.
                if (lSelectedNode == null)
                {
                    throw new IllegalStateException("PortletMaximizeTag: Comoposition cannot be found!");
                }

                // the control's object ID is passed as the action destination
                result = ChangePortletState.getURL((HttpServletRequest)aPageContext.getRequest(),
                                                   (HttpServletResponse)aPageContext.getResponse(),
                                                   lStateHolder,
                                                   lStateManager,
                                                   lControl.getObjectID(),
                                                   aAllowRelativeURL,
                                                   org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED);
            }
        }
        
        // Null unless the else branch above ran to completion.
        return result;
    }

    /**
     * TagExtraInfo class for this tag. 
     */
    public static class TEI extends TagExtraInfo
    {
        /**
         * A single shared entry, filled once by the static block.
         */
        private static VariableInfo[] vi = new VariableInfo[1];
        static
        {
           // Declared as a new URL-typed variable with NESTED scope, visible only within the tag
           // body.
           vi[0] = new VariableInfo(WPS_PORTLET_MINIMIZE_URL, URL.class.getName(), true, VariableInfo.NESTED);
        }

        public VariableInfo[] getVariableInfo(TagData aTagData)
        {
            return vi;
        }
    }
}
