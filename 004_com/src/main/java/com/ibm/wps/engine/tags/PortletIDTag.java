/*
 * Prints the string form of the current control's object ID into the JSP output, taking the
 * control from the request's RunData under "com.ibm.wps.composition.element". getPortletID is
 * static and throws when no control is present; doStartTag catches and logs that, so the page then
 * gets no output.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectID;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * A tag used to output the portlet ID.
 */
public class PortletIDTag extends TagSupport
{
    /** Logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletIDTag.class);

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag()
    {
        // The body is skipped in every path, since the tag only writes the ID.
        int skip = SKIP_BODY;

        try
        {

            RunData runData = RunData.from(pageContext.getRequest());
            Control control = (Control)runData.getAttribute("com.ibm.wps.composition.element");
            String portletID = getPortletID(control);

            if(portletID != null)
            {
                pageContext.getOut().print(portletID);
            }
        }
        catch(Throwable t)
        {
            // Any failure, including a missing control or a write error, is logged and rendering
            // continues without output.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return skip;
    }

    /**
     * Throws on a null control; returns null when the control has no ID, so the caller prints
     * nothing.
     */
    public static String getPortletID(Control aControl)
    {
        if (aControl == null)
            throw new IllegalStateException("PortletIDTag: Control cannot be found!");

        String portletID = null;
        ObjectID controlID = aControl.getID();
        if (controlID != null)
        {
            portletID = controlID.toString();
        }

        return portletID;
    }
}
