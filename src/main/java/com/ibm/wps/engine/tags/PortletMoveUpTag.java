package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.Direction;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Tag that generates a URL for moving the current portlet up within its
 * layout.
 */
public class PortletMoveUpTag extends PortletMoveTag
{

    // ///////////////////////////////////////////////////////////////////////
    // Constants
    //

    private static final String COPYRIGHT           = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Used both as the page attribute name and as the TEI scripting variable name, so the two
     * always match.
     */
    private static final String WPS_PORTLET_MOVE_UP_URL = "wpsPortletMoveUpURL";

    // ///////////////////////////////////////////////////////////////////////
    // Constructors
    //

    public PortletMoveUpTag()
    {
        // Fixes the direction to UP for this tag.
        super(Direction.UP, WPS_PORTLET_MOVE_UP_URL);
    }

    // ///////////////////////////////////////////////////////////////////////
    // Inner classes
    //

    /**
     * TEI for PortletMoveUpTag -- exports a URL object into the scripting
     * variable 'wpsPortletMoveUpURL".
     */
    public static class TEI extends TagExtraInfo
    {

        /**
         * Class data
         */

        private static final VariableInfo[] vi = new VariableInfo[] {
                new VariableInfo(WPS_PORTLET_MOVE_UP_URL, URL.class.getName(), true, VariableInfo.AT_BEGIN) };

        /**
         * Constructors
         */

        public TEI()
        {
        }

        /**
         * TagExtraInfo implementation
         */

        public VariableInfo[] getVariableInfo(TagData aData)
        {
            // Declares the variable AT_BEGIN so the URL is in scope inside the tag body. The same
            // array is returned for every tag use.
            return vi;
        }
    }

}
