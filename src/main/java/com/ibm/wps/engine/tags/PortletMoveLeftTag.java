package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.Direction;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/** 
 * This tag generates a URL for moving a portlet to the left.
 * 
 *
 */
public class PortletMoveLeftTag extends PortletMoveTag
{
    /**
     * This page variable name must match the one the TEI declares, so the JSP scripting variable
     * holds the URL the parent tag stores.
     */
    private static final String WPS_PORTLET_MOVE_LEFT_URL = "wpsPortletMoveLeftURL";


    /**
     * Construct a new PortletMoveLeftTag object.
     */
    public PortletMoveLeftTag()
    {
        super(Direction.LEFT, WPS_PORTLET_MOVE_LEFT_URL);
    }
    
    /**
     * TagExtraInfo class for PortletMoveLeftTag.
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
            vi[0] = new VariableInfo(WPS_PORTLET_MOVE_LEFT_URL, URL.class.getName(), true, VariableInfo.AT_BEGIN);
        }
    }
}
