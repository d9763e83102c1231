package com.ibm.wps.portlets.admin.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutModel;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This custom tag stores the ID of the current composition element (control) and the ID of the
 * layout model in page context attributes.
 *
 * <ul>
 * <li><tt>compositionNode</tt> : The ID of the composition element.</li>
 * <li><tt>contentNode</tt> : The ID of the layout model.</li>
 * </ul>
 */
public class PortletIdentifierTag extends TagSupport
{

    /* Constants **************************************************************/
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
    private static final Logger cLogger = LogManager.getLogManager().getLogger(PortletIdentifierTag.class);
    /**
     * This constant is used to create an page context attribute which stores the object id of the current composition node.
     */
    public static final String COMPOSITION_NODE = "compositionNode";
    /**
     * This constant is used to create an page context attribute which stores the object id of the current content node.
     */
    public static final String CONTENT_NODE = "contentNode";

    /* Attributes *************************************************************/
    private String iCompositionNode = null;
    /**
     * Both fields are cleared at the start of each doStartTag, so a missing composition
     * element or layout model leaves null in the page attribute.
     */
    private String iContentNode = null;

    /**
     * This method retrieves the compositionNode and contentNode ids and stores them into the page context
     * attributes.
     *
     * @return <code>EVAL_BODY_INCLUDE</code>, or <code>SKIP_BODY</code> on failure
     * @exception JspException If a JSP error occurs
     */
    public int doStartTag() throws JspException
    {
        if (cLogger.isLogging(111)) cLogger.entry(111, "doStartTag");

        try
        {
            // Obtain the composition element and the layout model.
            RunData runData = RunData.from(pageContext.getRequest());
            // A wrong type under either RunData key throws ClassCastException, which the catch
            // below turns into SKIP_BODY.
            Control composition = (Control)runData.getAttribute("com.ibm.wps.composition.element");
            LayoutModel layOutModel = (LayoutModel)runData.getAttribute("com.ibm.wps.composition");
            resetCustomAttributes();
            // Check for null refs.
            if (composition != null)
            {
                // Retrieve the node id.
                ObjectID compositionNodeID = composition.getID();
                iCompositionNode = AdminPortletUtils.getStringObjectID(compositionNodeID);
            }

            // Check for null refs.
            if (layOutModel != null)
            {
                // Retrieve the node id.
                ObjectID contentNodeID = layOutModel.getObjectID();
                iContentNode = AdminPortletUtils.getStringObjectID(contentNodeID);
            }

            // Store the node id as page context attribute.
            pageContext.setAttribute(COMPOSITION_NODE, iCompositionNode);
            pageContext.setAttribute(CONTENT_NODE, iContentNode);

            // Trace.
            if (cLogger.isLogging(111)) cLogger.exit(111, "doStartTag",
                                                                                "iCompositionNode: " + iCompositionNode + "  iContentNode: " + iContentNode);
            // Include body.
            return EVAL_BODY_INCLUDE;
        }
        catch (Throwable t)
        {
            // Any Throwable skips the body, so nested content never sees a partly set pair of
            // attributes from this call.
            cLogger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);

            if (cLogger.isLogging(111)) cLogger.exit(111, "doStartTag",
                                                                                "failed to get values for composition or content node -> SKIP_BODY");

            // Skip body.
            return SKIP_BODY;
        }
    }

    /**
     * Reset any custom attributes before reuse.
     */
    public void resetCustomAttributes()
    {
        // Clears both IDs so the next use starts from null.
        iCompositionNode = null;
        iContentNode = null;
    }

    /**
     * This TagExtraInfo class declares the compositionNode and contentNode scripting variables.
     */
    public static class TEI extends TagExtraInfo
    {
        /*
         *  (non-Javadoc)
         * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
         */
        public VariableInfo[] getVariableInfo(TagData aTagData)
        {
            List vi = new LinkedList();
            // Both variables are declared as java.lang.String; true declares them new in the JSP,
            // and NESTED limits them to the tag body.
            vi.add(new VariableInfo(PortletIdentifierTag.COMPOSITION_NODE, String.class.getName(),
                                                            true, VariableInfo.NESTED));
            vi.add(new VariableInfo(PortletIdentifierTag.CONTENT_NODE, String.class.getName(),
                                                            true, VariableInfo.NESTED));
            // Sized from the list, so the returned array holds exactly the two entries added
            // above.
            return (VariableInfo[])vi.toArray(new VariableInfo[vi.size()]);
        }
    }

}
