/*
 * Builds a URL that removes one portlet from a page and exposes it to the tag body as a page
 * variable. doStartTag calls getURL, which resolves the page (from the contentNode attribute or
 * the selected navigation node) and the portlet's layout node (from the layoutNode attribute or
 * the control being rendered). getURL then requires a request user, a deletable node with a
 * modifiable parent, and either modify or personalize permission. Only then does DeletePortlet
 * supply the URL, optionally with a theme template set on its state. Any unmet condition gives
 * null and a skipped body; exceptions are logged and also skip the body.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.puma.User;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.commands.DeletePortlet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.PortletHelper;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This <code>PortletDeleteTag</code> is a custom tag that is used to build a
 * URL to delete a portlet.
 * 
 * By default, the current portlet on the selected page is deleted. An
 * ObjectID can be used to specify the page to delete the portlet from.
 * 
 */
public class PortletDeleteTag extends UrlParentTagBase {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Declares wpsPortletDeleteURL as a new URL-typed scripting variable, visible from the start
     * tag on, matching the page attribute that doStartTag sets.
     */
    public static class TEI extends TagExtraInfo {

        private static final VariableInfo[] vi = new VariableInfo[] { new VariableInfo(WPS_PORTLET_DELETE_URL, URL.class.getName(), true, VariableInfo.AT_BEGIN) };

        public TEI() {
            super();
        }

        public VariableInfo[] getVariableInfo(TagData data) {
            return vi;
        }
    }

    private static final String WPS_PORTLET_DELETE_URL = "wpsPortletDeleteURL";
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletDeleteTag.class);

    /**
     * Optional theme template written into the delete URL's state; null leaves that state as
     * DeletePortlet built it.
     */
    private String iThemeTemplate;

    /**
     * Optional serialized ObjectID of the page; null means the page behind the selected navigation
     * node.
     */
    private String iContentNode;

    /**
     * Optional serialized ObjectID of the layout node; null means the control in the request
     * attribute com.ibm.wps.composition.element.
     */
    private String iLayoutNode;
    /**
     * Shared by all instances and filled lazily by getIdentification.
     */
    private static Identification identification = null;

    /**
     * Looks up the Identification service through JNDI on first use and caches it. A failed lookup
     * is logged and leaves the field null, so the next call tries again and the caller's
     * deserialize fails into doStartTag's catch. The check and the assignment are not
     * synchronized, so concurrent first calls may each do a lookup.
     */
    protected static Identification getIdentification() {
        if (identification == null) {
            try {
                Context context = new InitialContext();
                identification = (Identification) context.lookup("portal:service/Identification");
            }
            catch (NamingException e) {
                logger.message(100, "getIdentification()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
        }
        return identification;
    }

    /*
     * (non-Java-doc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() {
        boolean isLogging = logger.isLogging(110);
        if (isLogging)
            logger.entry(110, "doStartTag");

        int rc = SKIP_BODY;
        try {
            URL url = getURL((HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse());
            // Null covers every case in getURL where no delete link applies; the body is then
            // skipped and no page attribute is set.
            if (url != null) {
                setURL(url);
                pageContext.setAttribute(WPS_PORTLET_DELETE_URL, url);
                rc = EVAL_BODY_INCLUDE;
            }

        }
        catch (Throwable e) {
            // Any exception from resolving nodes, checking permissions or creating the URL ends
            // here, and the body is skipped.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            rc = SKIP_BODY;
        }

        if (isLogging)
            logger.exit(110, "doStartTag", rc);
        return rc;
    }

    private URL getURL(HttpServletRequest request, HttpServletResponse response) throws Exception {
        boolean isLogging = logger.isLogging(110);
        if (isLogging)
            logger.entry(110, "getURL");

        ContentNode contentNode = determineContentNode();
        // Only a page is handled; a non-page node or a null result fails instanceof and gives
        // null.
        if (!(contentNode instanceof ContentPage)) {
            return null;
        }

        LayoutNode node = determineLayoutNode((ContentPage) contentNode);
        // Unlike the other unmet conditions this one is an error, reported through doStartTag's
        // catch.
        if (node == null) {
            throw new IllegalStateException("PortletDeleteTag: LayoutNode cannot be found!");
        }

        if (logger.isLogging(111))
            logger.text(111, "getURL", new String("Layout node: " + ObjectIDUtils.dump(node.getObjectID()) + ", Content node: " + ObjectIDUtils.dump(contentNode.getObjectID())));

        User user = (User) request.getAttribute("com.ibm.portal.puma.request-user");
        // When the request carries no user object, no link is offered.
        if (user == null) {
            return null;
        }

        ModelUtil modelUtil = ModelUtil.from(request);
        LayoutModel layoutModel = modelUtil.getContentModel().getLayoutModel((ContentPage) contentNode);
        // The page's own layout model decides whether the node may be removed at all.
        if (!layoutModel.isDeletable(node)) {
            return null;
        }
        LayoutNode parentNode = (LayoutNode) layoutModel.getParent(node);
        // The parent container must be modifiable as well, because removing a child changes it; a
        // node with no parent gives null.
        if (parentNode != null && layoutModel.isModifiable(parentNode)) {
            EngineURL engineURL = null;

            // The user is turned into an access-control principal for the two permission checks
            // below.
            ACPrincipal principal = ACManager.getAccessControl().createPrincipal(user);

            // check whether page or portlet is modifiable
            ObjectID definitionOid = PortletHelper.getPortletDescriptorOID(request, response, node, contentNode);

            // Either permission is enough: modify on the page, or the right to create a
            // personalized copy of it. Each check narrows to the portlet definition when one is
            // found. If both are false, engineURL stays null and is returned through the exit
            // path.
            if (isContentModifiable(principal, contentNode, node, definitionOid) || isContentPersonalizable(principal, contentNode, node, definitionOid)) {
                engineURL = DeletePortlet.getURL(request, response, contentNode.getObjectID(), node.getObjectID());

                // Apply the requested theme template to the URL.
                if (iThemeTemplate != null) {
                    // engineURL is declared as EngineURL, so this test is true exactly when it is
                    // non-null.
                    if (engineURL instanceof EngineURL) {
                        StateManager sm = StateHelper.getStateManager();
                        ThemeTemplateAccessorFactory ptAF = sm.getAccessorFactory(ThemeTemplateAccessorFactory.class);
                        // The template is set on the URL's own state, so it travels with the link
                        // and leaves the current request's state alone.
                        ThemeTemplateAccessorController pt = ptAF.getThemeTemplateAccessorController((engineURL.getState()));
                        pt.setThemeTemplate(iThemeTemplate);
                        pt.dispose();
                    }
                }
            }

            if (isLogging)
                logger.exit(110, "getURL", engineURL);
            return engineURL;
        }
        return null;
    }

    /**
     * Checks whether the principal may modify the page, or the given portlet on it.
     */
    protected boolean isContentModifiable(ACPrincipal principal, ContentNode contentNode, LayoutNode node, ObjectID definitionOid) throws Exception {
        PermissionCollection fpc;
        // Without a portlet definition OID the check covers the page alone; with one it covers
        // that definition on the page.
        if (definitionOid == null) {
            fpc = ACManager.getAccessControl().getNodePermissionFactory().getModifyNodePermissions(contentNode.getObjectID());
        } else {
            fpc = ACManager.getAccessControl().getNodePermissionFactory().getModifyNodePermissions(contentNode.getObjectID(), definitionOid);
        }
        boolean hasPermissionToModifyLayout = ACManager.getAccessControl().hasPermission(principal, fpc);

        if (logger.isLogging(111))
            logger.text(111, "canLayoutBeModified", "result = " + hasPermissionToModifyLayout);
        return hasPermissionToModifyLayout;
    }

    /**
     * Checks whether the principal may create a personalized copy of the page, or of the given portlet on it.
     */
    protected boolean isContentPersonalizable(ACPrincipal principal, ContentNode contentNode, LayoutNode node, ObjectID definitionOid) throws Exception {
        PermissionCollection fpc;
        // Same split as in isContentModifiable, here for the permission to create an implicitly
        // derived node.
        if (definitionOid == null) {
            fpc = ACManager.getAccessControl().getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(contentNode.getObjectID());
        } else {
            fpc = ACManager.getAccessControl().getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(contentNode.getObjectID(), definitionOid);
        }
        boolean canLayoutBePersonalized = ACManager.getAccessControl().hasPermission(principal, fpc);

        if (logger.isLogging(111))
            logger.text(111, "canLayoutBePersonalized", "result = " + canLayoutBePersonalized + " permission: " + fpc);
        return canLayoutBePersonalized;
    }

    // Setters for JSP attributes.
    public void setContentNode(String aContentNode) {
        iContentNode = aContentNode;
    }

    public void setLayoutNode(String aLayoutNode) {
        iLayoutNode = aLayoutNode;
    }

    public void setThemeTemplate(String aThemeTemplate) {
        iThemeTemplate = aThemeTemplate;
    }

    /**
     * Clears all three attributes, so the defaults in determineContentNode and determineLayoutNode
     * apply again.
     */
    protected void resetCustomAttributes() {
        iThemeTemplate = null;
        iContentNode = null;
        iLayoutNode = null;
    }

    /**
     * An explicit layoutNode attribute is deserialized and looked up in this page's layout model;
     * otherwise the control from the request attribute is used. A null result makes getURL throw.
     */
    private LayoutNode determineLayoutNode(ContentPage aContentNode) throws SerializationException, ModelException {
        LayoutNode layoutNode = null;
        ModelUtil modelUtil = ModelUtil.from(pageContext.getRequest());
        if (aContentNode == null)
            throw new IllegalArgumentException("ContentNode cannot be null");
        if (iLayoutNode != null) {
            ObjectID oid = getIdentification().deserialize(iLayoutNode);
            layoutNode = (LayoutNode) (modelUtil.getContentModel().getLayoutModel(aContentNode).getLocator().findByID(oid));
        } else {
            layoutNode = (LayoutNode) pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");
        }
        return layoutNode;
    }

    /**
     * An explicit contentNode attribute is deserialized and looked up in the content model;
     * otherwise the content node behind the selected navigation node is used. A null result makes
     * getURL return null.
     */
    private ContentNode determineContentNode() throws SerializationException, ModelException {
        ContentNode contentNode = null;
        ModelUtil modelUtil = ModelUtil.from(pageContext.getRequest());
        if (iContentNode != null) {
            ObjectID oid = getIdentification().deserialize(iContentNode);
            contentNode = (ContentNode) modelUtil.getContentModel().getLocator().findByID(oid);
        } else
            contentNode = ((NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode()).getContentNode();
        return contentNode;
    }
}
