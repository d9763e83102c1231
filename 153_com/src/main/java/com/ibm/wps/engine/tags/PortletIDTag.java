/*
 * Writes into the page the serialized object ID of the layout node that the request's run data
 * holds under the composition element key, and never evaluates the tag body. doStartTag looks up
 * the node and passes it to getPortletID, which serializes the node's ID through the
 * identification service. Output happens only when that call yields a non-null string.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * renders the serialized object ID of the current layout node.
 */
public class PortletIDTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private final static Logger logger = LogManager.getLogManager().getLogger(PortletIDTag.class);

    /**
     * Returns <code>SKIP_BODY</code> always
     *
     * @return an <code>int</code> value
     */
    public int doStartTag()
    {
        // SKIP_BODY is kept on every path, including failures, so the tag body is never rendered.
        int lRC = Tag.SKIP_BODY;

        try
        {
            RunData      lRunData = RunData.from(pageContext.getRequest());
            LayoutNode  lControl = (LayoutNode)lRunData.getAttribute("com.ibm.wps.composition.element");
             String lPortletID = getPortletID(lControl);
            
            if (lPortletID != null)
            {
                JspWriter lOut = pageContext.getOut();
                lOut.print(lPortletID);
            }
        }
        catch (Throwable t)
        {
            // Any Throwable is logged here, including the IllegalStateException that getPortletID
            // raises for a missing node, so the page renders on without the ID.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        
        return lRC;
    }

    /**
     * Grab the Portlet ID
     *
     * @return String
     */
    public static String getPortletID(LayoutNode aControl)
    {
        // A missing node is treated as an error rather than an empty result, so callers of this
        // public method must handle the exception.
        if (aControl == null)
        {
            throw new IllegalStateException("PortletIDTag: Control cannot be found!");
        }
        
        ObjectID lObjectID = aControl.getObjectID();
        if (lObjectID != null)
        {
            try
            {
                return IdentificationMgr.getIdentification().serialize(lObjectID,false);
            }
            catch (SerializationException se)
            {
                logger.message(100, "getPortletID()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, se);
            }
        }

        // Reached when the node has no object ID or serialization failed; doStartTag then prints
        // nothing.
        return null;
    }
}
