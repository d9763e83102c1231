/*
 * Builds a URL that moves the current portlet one step in a fixed direction within its page
 * layout, and publishes it so a JSP body can render a move link. Each subclass supplies the
 * direction and the name of the page attribute. doStartTag asks getURL for the URL. getURL first
 * resolves the page, from the contentNode attribute or the selected navigation node. It then
 * resolves the portlet's layout node, from the layoutNode attribute or a request attribute. Next
 * it finds the neighbour in the layout table and checks that the parent is modifiable, the
 * placement filter and the caller's permissions, and only then builds a MovePortlet URL. doEndTag
 * clears the per-use attributes and the page attribute, so a reused handler starts clean.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.LayoutTableModel;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.puma.User;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.commands.MovePortlet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.filters.portletplacement.PortletPlacementFilter;
import com.ibm.wps.model.filters.portletplacement.impl.PortletPlacementFilterHelper;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.ObjectIDUtils;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

/**
 * Subclasses pass the direction and the scripting variable name to the constructor; everything
 * else is shared here.
 */
public abstract class PortletMoveTag extends UrlParentTagBase
{
    // ///////////////////////////////////////////////////////////////////////
    // Constants
    //

    private static final String  COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * One logger for all instances; every message and trace in this class goes through it.
     */
    private static final Logger  logger    = LogManager.getLogManager().getLogger(PortletMoveTag.class);

    /**
     * Used twice: to look up the neighbour layout node and to encode the move into the MovePortlet
     * URL.
     */
    private Direction            iDirection;
    /**
     * Name of the page-scope attribute that holds the URL between doStartTag and doEndTag.
     */
    private String               iID;
    /**
     * Optional tag attribute; when set, it is written into the URL's state as the theme template.
     */
    private String               iThemeTemplate;
    /**
     * Optional serialized page ID; null means the page of the current navigation selection is
     * used.
     */
    private String               iContentNode;
    /**
     * Optional serialized layout node ID; null means the layout node stored in the request's
     * composition element attribute is used.
     */
    private String               iLayoutNode;
    /**
     * Static cache shared by all tag instances; filled on the first call to getIdentification.
     */
    private static Identification identification;

    /**
     * Looks up the service through JNDI only while the cache is empty. If the lookup fails, the
     * error is logged and null is returned, and the next call tries again. Callers deserialize IDs
     * through the result, so a failure surfaces as an exception that doStartTag catches.
     */
    protected static Identification getIdentification()
    {
        if (identification == null)
        {
            try
            {
                final Context ctx = new InitialContext();
                identification = (Identification) ctx.lookup("portal:service/Identification");
            }
            catch (final NamingException e)
            {
                logger.message(100, "getIdentification()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
        }
        return identification;
    }

    // ///////////////////////////////////////////////////////////////////////
    // Constructors
    //

    protected PortletMoveTag(Direction aDirection, String anID)
    {
        iDirection = aDirection;
        iID = anID;
    }

    // ///////////////////////////////////////////////////////////////////////
    // Implementation for TagBase
    //

    public int doStartTag()
    {
        boolean isTrace = logger.isLogging(110);
        if (isTrace)
        {
            logger.entry(110, "doStartTag");
        }

        // The body is included by default and skipped only when no URL can be built.
        int doEval = EVAL_BODY_INCLUDE;

        try
        {
            URL url = getURL((HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse(),
                    iDirection);
            // A null URL means the move is not possible here, for example at the edge of the
            // layout, so the link body is not rendered.
            if (url == null)
                doEval = SKIP_BODY;
            else
            {
                // The URL is stored both as the tag's own URL and under the page attribute, so the
                // body can reach it through the scripting variable the subclass's TEI declares.
                setURL(url);
                pageContext.setAttribute(iID, url);
            }
        }
        catch (Throwable e)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            doEval = SKIP_BODY;
        }

        if (isTrace)
        {
            logger.exit(110, "doStartTag", doEval);
        }

        return doEval;
    }

    /**
     * Returns null when the node is not a page, when there is no user on the request or the layout
     * is not a table, when there is no neighbour or the parent is missing or locked, or when the
     * filter or permissions deny the move. Throws when the layout node cannot be resolved, and
     * doStartTag turns that into a skipped body.
     */
    private URL getURL(HttpServletRequest req, HttpServletResponse resp, Direction aDirection) throws Exception
    {
        boolean isTrace = logger.isLogging(110);
        if (isTrace)
        {
            logger.entry(110, "getURL");
        }

        ContentNode contentNode = determineContentNode();

        // A null content node also fails this instanceof test, so it yields null instead of an
        // exception.
        if (!(contentNode instanceof ContentPage))
        {
            return null;
        }

        ContentPage contentPage = (ContentPage) contentNode;
        LayoutNode fromLayoutNode = determineLayoutNode(contentPage);

        if (fromLayoutNode == null)
        {
            throw new IllegalStateException("PortletMoveTag: LayoutNode cannot be found!");
        }

        // The debug string is built only when that log level is enabled.
        if (logger.isLogging(111))
        {
            StringBuffer buf = new StringBuffer();
            buf.append("Layout node: ").append(ObjectIDUtils.dump(fromLayoutNode.getObjectID()));
            buf.append(", Content node: ").append(ObjectIDUtils.dump(contentNode.getObjectID()));
            buf.append(", Direction: ").append(aDirection);
            logger.text(111, "getURL", buf.toString());
        }

        // Requests without an authenticated user get no move link.
        final User principal = (User) req.getAttribute("com.ibm.portal.puma.request-user");
        if (principal == null)
        {
            return null;
        }

        // Get Model and determine placement and permissions
        ContentModel model = ModelUtil.from(req).getContentModel();
        LayoutModel layoutModel = model.getLayoutModel(contentPage);
        if (!(layoutModel instanceof LayoutTableModel))
        {
            return null;
        }

        LayoutTableModel tableModel = (LayoutTableModel) layoutModel;
        LayoutNode toLayoutNode;

        // Use the neighbour node to determine portlet placement
        toLayoutNode = tableModel.getNeighbour(fromLayoutNode, aDirection);
        if (toLayoutNode == null)
        {
            return null;
        }

        // Check if the parent layout node is modifiable.
        LayoutNode parent = (LayoutNode) layoutModel.getParent(fromLayoutNode);
        // Portlets inside a container that cannot be modified must stay in place.
        if (parent == null || !layoutModel.isModifiable(parent))
        {
            return null;
        }

        EngineURL href = null;
        ACPrincipal acprincipal = ACManager.getAccessControl().createPrincipal(principal);
        // The filter runs before the permission checks, and the && short-circuit skips both access
        // control calls when the filter rejects the move.
        boolean isAllowedByFilter = checkFilter(fromLayoutNode, toLayoutNode);
        // Either permission is enough: modify on the page itself, or the right to create a
        // personal derived copy of it.
        if (isAllowedByFilter
                && (isContentModifiable(acprincipal, contentNode) || isContentPersonalizable(acprincipal, contentNode)))
        {
            // The URL names the layout model and the node to move; the direction is encoded in it
            // as well.
            href = MovePortlet.getURL(req, resp, layoutModel.getObjectID(), fromLayoutNode.getObjectID(), aDirection);
            if (iThemeTemplate != null)
            {
                // The theme template is written into the URL's own state through an accessor
                // controller. The controller is disposed immediately after the single write.
                if (href instanceof EngineURL)
                {
                    ThemeTemplateAccessorFactory factory = StateHelper.getStateManager()
                            .getAccessorFactory(ThemeTemplateAccessorFactory.class);
                    ThemeTemplateAccessorController themeTemplateAccessorController = factory
                            .getThemeTemplateAccessorController(href.getState());
                    themeTemplateAccessorController.setThemeTemplate(iThemeTemplate);
                    themeTemplateAccessorController.dispose();
                }
            }
        }

        if (isTrace)
        {
            logger.exit(110, "getURL", href);
        }

        return href;
    }

    /**
     * Returns false for layout nodes that are not controls, such as containers, so only portlets
     * get a move link. When placement filtering is disabled, every control may move.
     */
    private boolean checkFilter(LayoutNode currentPortletLayoutNode, LayoutNode desiredPortletLayoutNeighbour)
    {
        if (!(currentPortletLayoutNode instanceof LayoutControl))
        {
            return false;
        }
        LayoutControl currentPortletControl = (LayoutControl) currentPortletLayoutNode;
        PortletPlacementFilterHelper helper = PortletPlacementFilterHelper.getInstance();
        PortletPlacementFilter filter = helper.getPortletPlacementFilterInstance();
        if (helper.isPortletPlacementFilteringEnabled())
        {
            return filter.canMovePortlet(PortletPlacementFilterHelper.extractPortletPreferences(currentPortletControl),
                    currentPortletControl, desiredPortletLayoutNeighbour);
        }
        return true;
    }

    /**
     * Checks the modify permission on the page node for the caller.
     */
    protected boolean isContentModifiable(ACPrincipal caller, ContentNode node) throws Exception
    {
        PermissionCollection permissions = ACManager.getAccessControl().getNodePermissionFactory()
                .getModifyNodePermissions(node.getObjectID());
        boolean isModifyAllowed = ACManager.getAccessControl().hasPermission(caller, permissions);

        if (logger.isLogging(111))
        {
            logger.text(111, "canLayoutBeModified", "result = " + isModifyAllowed);
        }

        return isModifyAllowed;
    }

    /**
     * Checks the permission to create an implicitly derived node, which lets a user rearrange a
     * personal copy of a page they cannot modify directly.
     */
    protected boolean isContentPersonalizable(ACPrincipal caller, ContentNode node) throws Exception
    {
        final PermissionCollection permissions = ACManager.getAccessControl().getNodePermissionFactory()
                .getCreateImplicitlyDerivedNodePermissions(node.getObjectID());
        boolean isModifyAllowed = ACManager.getAccessControl().hasPermission(caller, permissions);

        if (logger.isLogging(111))
        {
            logger.text(111, "canLayoutBePersonalized", "result = " + isModifyAllowed);
        }

        return isModifyAllowed;
    }

    // ///////////////////////////////////////////////////////////////////////
    // Tag attributes
    //

    public void setThemeTemplate(String theme)
    {
        iThemeTemplate = theme;
    }

    public void setLayoutNode(String aLayoutNodeID)
    {
        iLayoutNode = aLayoutNodeID;
    }

    public void setContentNode(String aContentNodeID)
    {
        iContentNode = aContentNodeID;
    }

    public int doEndTag() throws JspException
    {
        // Attributes are reset and the page attribute is removed before the superclass ends the
        // tag, so the URL is not visible after the tag's end.
        resetCustomAttributes();
        pageContext.removeAttribute(iID);
        return super.doEndTag();
    }

    /**
     * Protected so subclasses with their own attributes can clear them in the same step.
     */
    protected void resetCustomAttributes()
    {
        iThemeTemplate = null;
        iContentNode = null;
        iLayoutNode = null;
    }

    // ///////////////////////////////////////////////////////////////////////
    // Utility Methods
    //

    private LayoutNode determineLayoutNode(ContentPage page) throws SerializationException, ModelException
    {
        LayoutNode layoutNode = null;

        ModelUtil modelUtil = ModelUtil.from(pageContext.getRequest());

        // The ModelUtil lookup above happens before this check, but nothing is resolved for a null
        // page.
        if (page == null)
        {
            throw new IllegalArgumentException("ContentNode cannot be null");
        }

        // An explicit ID is resolved only within this page's layout model.
        if (iLayoutNode != null)
        {
            ObjectID layoutID = getIdentification().deserialize(iLayoutNode);
            layoutNode = (LayoutNode) modelUtil.getContentModel().getLayoutModel(page).getLocator().findByID(layoutID);
        }
        else
        {
            // Without an explicit ID, the layout node comes from the request attribute; it is null
            // when that attribute is absent.
            layoutNode = (LayoutNode) pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");
        }

        return layoutNode;
    }

    private ContentNode determineContentNode() throws SerializationException, ModelException
    {
        ContentNode contentNode = null;

        ModelUtil modelUtil = ModelUtil.from(pageContext.getRequest());

        // An explicit ID is searched in the whole content model. Otherwise the page of the
        // selected navigation node is used.
        if (iContentNode != null)
        {
            ObjectID contentID = getIdentification().deserialize(iContentNode);
            contentNode = (ContentNode) modelUtil.getContentModel().getLocator().findByID(contentID);
        }
        else
        {
            NavigationNode navNode = (NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode();
            contentNode = navNode.getContentNode();
        }

        return contentNode;
    }

}
