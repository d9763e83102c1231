package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.Direction;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/** 
 * This tag generates a URL for moving a portlet to the right.
 * 
 *
 */
public class PortletMoveRightTag extends PortletMoveTag
{
    /**
     * This page variable name must match the one the TEI declares, so the JSP scripting variable
     * holds the URL the parent tag stores.
     */
    private static final String WPS_PORTLET_MOVE_RIGHT_URL = "wpsPortletMoveRightURL";


    /**
     * Construct a new PortletMoveRightTag object.
     */
    public PortletMoveRightTag()
    {
        super(Direction.RIGHT, WPS_PORTLET_MOVE_RIGHT_URL);
    }
    
    /**
     * TagExtraInfo class for PortletMoveRightTag.
     *
     */
    static public class TEI extends TagExtraInfo
    {
        private static VariableInfo[] vi;
        
        @Override
        public VariableInfo[] getVariableInfo (TagData tagData)
        {
            return vi;
        }

        static
        {
            vi = new VariableInfo[1];
            // One new scripting variable of type URL, visible from the start tag on. The same
            // static array is returned for every tag use.
            vi[0] = new VariableInfo(WPS_PORTLET_MOVE_RIGHT_URL, URL.class.getName(), true, VariableInfo.AT_BEGIN);
        }
    }
}
