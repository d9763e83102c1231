package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.Direction;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p>
 * Encodes a URI that causes a portlet to move up.
 * </p>
 * 
 */
public class PortletMoveUpTag extends PortletMoveTag {

    /**
     * doStartTag stores the URL under this name, so it must match the scripting variable declared
     * in TEI.
     */
    private static final String WPS_PORTLET_MOVE_UP_URL = "wpsPortletMoveUpURL";

    public PortletMoveUpTag() {
        super(Direction.UP, WPS_PORTLET_MOVE_UP_URL);
    }

    /**
     * <em>TagExtraInfo</em> implementation for this tag.
     */
    public static class TEI extends TagExtraInfo {
        /**
         * Returns information about the extra scripting variables that are created during the execution of this tag.
         */

        public VariableInfo[] getVariableInfo( TagData aTagData ) {
            // NESTED scope makes the move-up URL visible only inside the tag body of this tag.
            return new VariableInfo[]{ new VariableInfo( WPS_PORTLET_MOVE_UP_URL,
                                                         URL.class.getName(),
                                                         true,
                                                         VariableInfo.NESTED ) };
        }
    }

}
