package com.ibm.wps.portlets.admin.tags;

import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.shared.AdminUniqueNamesMappingService;
import com.ibm.wps.services.ServiceManager;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This custom tag is used to decide whether an admin page (or child) is selected in the current context.
 */
public class IfAdminPageTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software Ltd., "
                                                    + "5724-E76, 5724-E77, and 5655-M44, "
                                                    + "(C) Copyright Acme Software Ltd. 2001, 2005 "
                                                    + "- All Rights reserved. "
                                                    + "US Government Users Restricted "
                                                    + "Rights - Use, duplication or "
                                                    + "disclosure restricted by GSA "
                                                    + "ADP Schedule Contract with Acme Software Ltd.";
    /**
     * The logger is keyed by this class.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(IfAdminPageTag.class);

    /**
     * Reset any custom attributes before reuse.
     */
    public void resetCustomAttributes()
    {
    }

    /**
     * Render the start tag. This method returns (EVAL_BODY_INCLUDE) to include the body if the current
     * navigation selection is within the administration, otherwise (SKIP_BODY).
     *
     * @exception JspException If a JSP error occurs
     */
    public int doStartTag() throws JspException
    {
        if (cLogger.isLogging(111))
            cLogger.entry(111, "doStartTag");
        try
        {
            // Retrieve the Administration unique name.
            AdminUniqueNamesMappingService namesMapping
                = (AdminUniqueNamesMappingService)ServiceManager.getService(AdminUniqueNamesMappingService.class,true);
            // A null unique name never matches any node, so the body is skipped unless the
            // selection loop fails.
            String adminNodeName = namesMapping.getUniqueName("ADMINISTRATION");

            // Without a model util, render the body.
            ModelUtil   modelUtil   = ModelUtil.from(pageContext.getRequest());
            if (modelUtil == null) return EVAL_BODY_INCLUDE;

            // Get the SelectionModel for the current Request.
            NavigationSelectionModel selectionModel = modelUtil.getNavigationSelectionModel();

            // Assume not in Administration.
            boolean inAdministration = false;
            try
            {
                // Process the selection model from top down, looking for match between the selection model
                // hierarchy and the administration unique name. Could be that a page child is selected - so
                // check all nodes in path to see if any are good.
                for (Iterator selectionNodeIterator = selectionModel.iterator(); selectionNodeIterator.hasNext();)
                {
                    NavigationNode currentNode = (NavigationNode)selectionNodeIterator.next();
                    // A node without a content node or object ID throws here; the catch below then
                    // treats the request as being in administration.
                    String currentNodeUniqueName = currentNode.getContentNode().getObjectID().getUniqueName();

                    // If the selection node is equal to the admin node - we've got a winner.
                    if ((adminNodeName != null) && adminNodeName.equals(currentNodeUniqueName))
                    {
                        inAdministration = true;
                        break;
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure while walking the selection path renders the body rather than hiding
                // it, the same choice as the outer catch.
                e.printStackTrace(System.err);
                inAdministration=true;
            }

            // If in administration.
            if (inAdministration)
            {
                // Render
                return EVAL_BODY_INCLUDE;
            }
            else
            {
                // Skip
                return SKIP_BODY;
            }
        }
        catch (Throwable t)
        {
            // Every Throwable ends here, and the body is rendered.
            cLogger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);

            // When an error happens - render admin page contents. Makes it easier to debug
            // admin problems.
            return EVAL_BODY_INCLUDE;
        }
    }

}
