/*
 * Builds a URL that takes a portlet out of its help, edit, edit-defaults or config mode and back
 * to its previous mode. doStartTag calls the static createURL. On success it passes the URL to the
 * inherited setURL, exposes it as the page variable declared by TEI and evaluates the body; with
 * no URL, or on any exception, the body is skipped. createURL reads the request's navigational
 * state and gives up when a state partition is present. Otherwise it builds a new URL from that
 * state and changes the mode and window state held in the URL's own state.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.LegacyPortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.utils.StateHelper;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This <code>PortletBackTag</code> is a custom tag that is used to build a
 * URL back to a specific portlet.
 */
public class PortletBackTag extends UrlParentTagBase {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Declares wpsPortletBackURL as a new URL-typed scripting variable, visible from the start tag
     * on; doStartTag stores a page attribute under the same constant, so the two names stay in
     * step.
     */
    public static class TEI extends TagExtraInfo {
        private static VariableInfo[] vi = {
            new VariableInfo(WPS_PORTLET_BACK_URL, URL.class.getName(), true, VariableInfo.AT_BEGIN)
        };

        public TEI() {
            super();
        }

        public VariableInfo[] getVariableInfo(TagData data) {
            return vi;
        }
    }

    private static final String  WPS_PORTLET_BACK_URL = "wpsPortletBackURL";
    private static final Logger  LOGGER               = LogManager.getLogManager().getLogger(PortletBackTag.class);

    public PortletBackTag() {
        super();
    }

    /*
     * (non-Java-doc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() {

        // The body is skipped unless a URL is produced below.
        int rc = SKIP_BODY;
        try {

            // Build the URL.
            URL url = createURL((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse(),
                                null, iAllowRelativeURL);
            // createURL returns null when a state partition exists or the mode is not one of the
            // four listed; for example, a portlet in view mode gives null, so no attribute is set
            // and the body is skipped.
            if (url != null) {

                setURL(url);
                // The body's scripting code sees the URL through this page attribute, whose name
                // matches the TEI variable.
                pageContext.setAttribute(WPS_PORTLET_BACK_URL, url);
                rc = EVAL_BODY_INCLUDE;
            }

        } catch (Throwable e) {
            // Any failure, including the IllegalStateException that createURL throws, is logged
            // and becomes a skipped body instead of a page error.
            LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            rc = SKIP_BODY;
        }

        return rc;
    }

    /**
     * This method creates an URL back to the specific portlet.
     * 
     * @param request
     * @param response
     * @param mode - the portlet mode to go back from; if null, the portlet's current mode is used.
     *            A URL is only created for the help, edit, edit defaults and config modes.
     * @param allowRelativeUrls - whether relative URLs are allowed; null uses the default
     * @return URL - back to the portlet, or null if none applies.
     * @throws Exception
     */
    @Deprecated
    public static URL createURL(HttpServletRequest request, HttpServletResponse response, PortletMode mode,
                                Boolean allowRelativeUrls) throws Exception {
        // Stays null unless every check below passes, so null is the normal result when no back
        // link applies.
        EngineUrlEx url = null;

        // The state holder describes this request's navigational state; the accessor that supplied
        // it is disposed at once, while sh is used for the rest of the method.
        StateManager sm = StateHelper.getStateManager();
        StateAccessorFactory stateAccessFactory = (StateAccessorFactory)sm.getAccessorFactory(StateAccessorFactory.class);
        StateAccessor sa = stateAccessFactory.getState();
        StateHolder sh = sa.getStateHolder(request);
        sa.dispose();

        // A null mode is resolved further down to the portlet's current mode, once the control is
        // known.
        PortletMode requestedMode = mode;

        // Get the state partition ID...
        StatePartitionAccessorFactory statePartitionAccessorFactory = (StatePartitionAccessorFactory)sm.getAccessorFactory(StatePartitionAccessorFactory.class);
        StatePartitionAccessor statePartitionAccessor = statePartitionAccessorFactory.getStatePartitionAccessor(sh);
        String statePartitionId = statePartitionAccessor.getStatePartitionId();
        statePartitionAccessor.dispose();

        // A URL is only built when there is no state partition.
        if (statePartitionId == null) {
            // Without a selected node no URL is built; its content node is needed for the
            // automaximize check.
            NavigationSelectionModel nsm = ModelUtil.from(request).getNavigationSelectionModel();
            NavigationNode node = (NavigationNode)nsm.getSelectedNode();
            if (node == null) {
                throw new IllegalStateException("PortletBackTag: Composition cannot be found!");
            }
            // The layout control being rendered comes from a request attribute and identifies the
            // portlet whose mode is reset.
            LayoutControl control = (LayoutControl)request.getAttribute("com.ibm.wps.composition.element");
            if (control == null) {
                throw new IllegalStateException("PortletBackTag: Control cannot be found!");
            }

            // If the mode was not specified, retrieve the portlet's current mode.
            if (requestedMode == null) {
                PortletAccessorFactory paf = (PortletAccessorFactory)sm.getAccessorFactory(PortletAccessorFactory.class);
                PortletAccessor pa = paf.getPortlet(control.getObjectID(), sh);
                requestedMode = pa.getPortletMode();
                pa.dispose();
            }

            // Modes are compared by identity against the four constants; any other mode, such as
            // view, leaves url null.
            if ((requestedMode == PortletMode.HELP) || (requestedMode == PortletMode.EDIT)
                || (requestedMode == PortletModeHelper.EDIT_DEFAULTS_MODE) || (requestedMode == PortletModeHelper.CONFIG_MODE)) {

                URLAccessorFactoryEx factory = (URLAccessorFactoryEx)sm.getAccessorFactory(URLAccessorFactoryEx.class);
                EngineUrlEx baseUrl = null;
                // establish a URL off the incoming request
                if (allowRelativeUrls == null) {
                    // Null keeps the factory's default handling of relative URLs; TRUE and FALSE
                    // select the explicit allow or disallow context.
                    baseUrl = factory.newURL(request, response, sh, Constants.SMART_COPY);
                }
                else if (allowRelativeUrls.booleanValue()) {
                    baseUrl = factory.newURL(request, response, sh, URLContextConstants.ALLOW_RELATIVE_URLS, Constants.SMART_COPY);
                }
                else {
                    baseUrl = factory.newURL(request, response, sh, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);
                }

                PortletAccessorFactory paf = (PortletAccessorFactory)sm.getAccessorFactory(PortletAccessorFactory.class);
                // The controller works on the new URL's state, so popping the previous mode and
                // window state changes the link, not the request's state sh.
                LegacyPortletAccessorController preferProvider = paf.getLegacyPortletAccessorController(control.getObjectID(),
                                                                                                        baseUrl.getState());
                // restore the previous portlet mode and, if automaximized, the previous window state
                preferProvider.popPreviousPortletMode();
                // This accessor reads sh, so the inherited automaximize check sees the portlet as
                // it is currently shown.
                PortletAccessor portlet = paf.getPortlet(control.getObjectID(), sh);
                if (isAutomaximizeRequested(request, response, control, node.getContentNode(), portlet))
                    preferProvider.popPreviousWindowState();
                preferProvider.dispose();
                portlet.dispose();

                // If the client profile supports fragment identifiers, add one
                // pointing at the portlet.
                Profile profile = ProfileFactory.getInstance().newProfile(request);
                // Only when the client profile reports the FragmentIdentifier capability as true
                // is a fragment naming the control's ObjectID added to the URL.
                if (CcppUtils.readBooleanAttribute("FragmentIdentifier", profile)) {

                    ObjectID oid = control.getObjectID();
                    if (LOGGER.isLogging(112))
                        LOGGER.text(112, "createURL", "Setting fragment identifier: {0}", new Object[] {oid});
                    baseUrl.addFragmentID(oid);
                }

                url = baseUrl;
            }
        }
        return url;
    }

}
