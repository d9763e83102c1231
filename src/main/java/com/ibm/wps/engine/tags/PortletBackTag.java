package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This tag lets the user have a back button.  The URL that is returned,
 * when you click this button, will restore the previous mode and window
 * state values for that portlet.
 */
public class PortletBackTag extends UrlParentTagBase {
    private static final String COPYRIGHT  =
	"Licensed Materials - Property of Example Corp, " +
	"5724-E76, 5724-E77, and 5655-M44, " + 
	"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US " + 
	"Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Name of the page-scope attribute that holds the back URL. The TEI below declares a scripting
     * variable with this same name, so both must change together.
     */
    private static final String WPS_PORTLET_BACK_URL = "wpsPortletBackURL";
    
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(PortletBackTag.class);

    /**
     * Will return the URL for the back button - this reads the portlet state
     * and looks at the last portlet mode stored.
     *
     * @return <code>int</code> EVAL_BODY_INCLUDE if a URL was created, otherwise SKIP_BODY
     */
    public int doStartTag() {
        // Stays SKIP_BODY unless a URL is built. A null URL means the portlet is not in help, edit
        // or configure mode, or a state partition is active, and the nested tags are skipped.
        int iTagReturn = TagSupport.SKIP_BODY; /* default no body processing */
        try {
            RunData runData = RunData.from(this.pageContext.getRequest());
            /* Set up the URL Tag.  */
            URL backURL = createURL(this.pageContext,
                runData,
                null,
                this.iAllowRelativeURL);
            if (backURL != null) {
                // The URL is passed to the tag base and also published in page scope under the
                // name the TEI declares.
                setURL(backURL);
                this.pageContext.setAttribute(WPS_PORTLET_BACK_URL, backURL);
                iTagReturn = TagSupport.EVAL_BODY_INCLUDE;
            }
        } catch (Throwable t) {
            // Any failure, including the IllegalStateExceptions from createURL, is logged and the
            // body is skipped instead of the exception leaving the tag.
            LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION,t);

            iTagReturn = TagSupport.SKIP_BODY;
        }
        return iTagReturn;
    }

    /**
     * Will return the URL for the back button - this reads the portlet state
     * and looks at the last portlet mode stored. The run data is not used.
     * 
     * @param aPageContext page context to use
     * @param aRunData current run data object
     * @param aCurrentMode the current mode of the portlet, <code>null</code> reads it from the state
     * @param aAllowRelativeURL determines if relative URLs are allowed. '<code>null</code> uses the default.
     * @return url the URL 
     * @throws Exception in case of an error
     */
    public static URL createURL(PageContext aPageContext, RunData aRunData, Portlet.Mode aCurrentMode, Boolean aAllowRelativeURL)
        throws Exception {
            // The run data is ignored; this overload only delegates.
            return createURL(aPageContext, aCurrentMode, aAllowRelativeURL);
    }
        
    /**
     * Will return the URL for the back button - this reads the portlet state from the
     * request and looks at the last portlet mode stored.
     * 
     * @param aPageContext page context to use
     * @param aCurrentMode the current mode of the portlet, <code>null</code> reads it from the state
     * @param aAllowRelativeURL determines if relative URLs are allowed. '<code>null</code> uses the default.
     * @return url the URL, or <code>null</code> if the portlet is not in help, edit or configure mode
     * @throws Exception in case of an error
     */
    public static URL createURL(PageContext aPageContext, Portlet.Mode aCurrentMode, Boolean aAllowRelativeURL)
        throws Exception {
        // Stays null on every path except a successful mode check, which is the null result
        // doStartTag relies on.
        URL backURL = null;
        Portlet.Mode currentMode = aCurrentMode;
        if (aPageContext != null && aPageContext.getRequest() instanceof HttpServletRequest) {
            HttpServletRequest httpRequest = (HttpServletRequest) aPageContext.getRequest();

            if (aPageContext != null && aPageContext.getRequest() instanceof HttpServletRequest) {
                HttpServletResponse httpResponse = (HttpServletResponse) aPageContext.getResponse();



                StateManager stateMgr = StateHelper.getStateManager();
                StateAccessorFactory stateAccFac = stateMgr.getAccessorFactory(StateAccessorFactory.class);
                StateAccessor stateAcc = stateAccFac.getState();
                StateHolder tgroupStateHolder = stateAcc.getStateHolder(httpRequest);
                // The accessor is disposed right away; only the holder it returned is used below.
                stateAcc.dispose();

                // only proceed if no state partition is being processed
                StatePartitionAccessorFactory statePartitionFac = stateMgr.getAccessorFactory(StatePartitionAccessorFactory.class);
                StatePartitionAccessor statePartitionAccessor = statePartitionFac.getStatePartitionAccessor(tgroupStateHolder);
                String spid = statePartitionAccessor.getStatePartitionId();
                statePartitionAccessor.dispose();
                // A non-null partition id ends here with a null URL, not an error.
                if (spid == null) {
                    ModelUtil modelUtil = ModelUtil.from(httpRequest);
                    NavigationSelectionModel navigationModel = modelUtil.getNavigationSelectionModel();
                    NavigationNode selectedNode = (NavigationNode) navigationModel.getSelectedNode();
                    // A missing selected node or control is a hard error, not a null result;
                    // doStartTag turns it into a logged SKIP_BODY.
                    if (selectedNode == null) {

                        throw new IllegalStateException("PortletBackTag: Composition cannot be found!");
                    }

                    // The current layout control comes from a request attribute. Its object ID
                    // keys both portlet state lookups below.
                    LayoutControl control = (LayoutControl) httpRequest.getAttribute("com.ibm.wps.composition.element");
                    if (control == null) {

                        throw new IllegalStateException("PortletBackTag: Control cannot be found!");
                    }

                    // in case the mode is null, get the current mode of the portlet in the state holder
                    if (currentMode == null) {
                        PortletAccessorFactory portletFactory = stateMgr.getAccessorFactory(PortletAccessorFactory.class);
                        PortletAccessor portletAccessor = portletFactory.getPortlet(control.getObjectID(), tgroupStateHolder);
                        // Converted to the legacy Portlet.Mode so that the comparison with the
                        // HELP, EDIT and CONFIGURE constants below works.
                        currentMode = PortletModeHelper.convertFromPortletMode(portletAccessor.getPortletMode());
                        portletAccessor.dispose();
                    }
                    // only implement for help config and edit mode
                    // else it returns null
                    if (currentMode == Portlet.Mode.HELP || currentMode == Portlet.Mode.EDIT || currentMode == Portlet.Mode.CONFIGURE) {

                        URLAccessorFactory urlAccFac = stateMgr.getAccessorFactory(URLAccessorFactory.class);
                        EngineURL engineurl;
                        // A null flag passes no relative-URL context, so the factory default
                        // applies. TRUE and FALSE pass the explicit flag. All three variants use
                        // SMART_COPY.
                        if (aAllowRelativeURL == null) {
                            engineurl = urlAccFac.newURL(httpRequest, httpResponse, tgroupStateHolder, Constants.SMART_COPY);
                        } else if (aAllowRelativeURL.booleanValue()) {
                            engineurl = urlAccFac.newURL(
                                httpRequest,
                                httpResponse,
                                tgroupStateHolder,
                                URLContextConstants.ALLOW_RELATIVE_URLS,
                                Constants.SMART_COPY);
                        } else {
                            engineurl = urlAccFac.newURL(
                                httpRequest,
                                httpResponse,
                                tgroupStateHolder,
                                URLContextConstants.DISALLOW_RELATIVE_URLS,
                                Constants.SMART_COPY);
                        }

                        PortletAccessorFactory portletAccFac = stateMgr.getAccessorFactory(PortletAccessorFactory.class);

                        // restore the previous mode and window state in the URL's state
                        LegacyPortletAccessorController portletContr = portletAccFac.getLegacyPortletAccessorController(control.getObjectID(), engineurl.getState());



                        // The pops act on the state taken from the new URL, not on the request's
                        // state holder used to create it.
                        portletContr.popPreviousPortletMode();
                        portletContr.popPreviousWindowState();
                        // Disposed only after both pops have been applied.
                        portletContr.dispose();
                        backURL = engineurl;
                    }
                }
                return backURL;
            } else {
                throw new IllegalStateException("PortletBackTag: Response is no HttpServletResponse!");
            }
        } else {
            throw new IllegalStateException("PortletBackTag: Request is no HttpServletRequest!");
        }
    }



    
    /**
     * Declares a nested scripting variable of type com.ibm.portal.URL. It is visible only inside
     * the tag body, where doStartTag sets it.
     */
    public static class TEI extends TagExtraInfo {

        private static VariableInfo[] vi = new VariableInfo[1];
         static {

            // The type name is read from the loaded class, so a missing class fails with
            // NoClassDefFoundError while the TEI class initialises.
            vi[0] = new VariableInfo(WPS_PORTLET_BACK_URL, URL.class.getName(), true, VariableInfo.NESTED);
        }
 
        /**
         * The same shared array is returned for every tag use, whatever the TagData holds.
         */
        public VariableInfo[] getVariableInfo(TagData aTagData) {
            return vi;
        }
    };

}
