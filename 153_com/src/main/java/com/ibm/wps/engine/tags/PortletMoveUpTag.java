package com.ibm.wps.engine.tags;

import com.ibm.portal.content.Direction;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p>Writes the URL for moving a portlet up to the PageContext attribute
 * "wpsPortletMoveUpURL".  If there is no URL, then the body will be
 * skipped.</p>
 *
 * @see com.ibm.wps.engine.commands.MovePortlet
 **/
public class PortletMoveUpTag extends PortletMoveTag
{
    /**
     * Constructor.
     */
    public PortletMoveUpTag()
    {
        // Moves up and publishes the URL under "wpsPortletMoveUpURL", the same name that TEI
        // declares to the JSP.
        super(Direction.UP, WPS_PORTLET_MOVE_UP_URL);
    }


    /**
     * Sets the TagExtraInfo class.
     *
     */
    public static class TEI extends TagExtraInfo
    {
        /** {@inheritDoc} */
        public VariableInfo[] getVariableInfo(TagData aTagData)
        {
            // Every tag use gets the same shared array, whatever attributes are given.
            return vi;
        }

        // The variable information.
        private static VariableInfo[] vi;

        static
        {
            // Initialize the variable information.
            vi = new VariableInfo[1];
            // Declares a new URL-typed scripting variable. NESTED limits it to the tag body, which
            // is evaluated only when the URL exists.
            vi[0] = new VariableInfo(WPS_PORTLET_MOVE_UP_URL,
                    com.ibm.portal.URL.class.getName(), true,
                    VariableInfo.NESTED);
        }
    }


    /** Variable name. */
    private static final String WPS_PORTLET_MOVE_UP_URL = "wpsPortletMoveUpURL";

    // The copyright notice
    private static final String
        COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, "+
            "5724-E76, 5724-E77, and 5655-M44, "+
            "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. "+
            "US Government Users Restricted Rights - Use, duplication or disclosure "+
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

}
