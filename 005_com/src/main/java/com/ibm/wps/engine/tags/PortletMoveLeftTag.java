/*
 * Binds the shared move-tag logic to the left direction and publishes the resulting URL under a
 * fixed page variable name.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.Direction;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p>
 * Encodes a URI that causes a portlet to move left.
 * </p>
 * 
 */
public class PortletMoveLeftTag extends PortletMoveTag {

    /**
     * This name is both the page-context attribute the superclass stores the URL under and the
     * scripting variable TEI declares, so the two stay in step.
     */
    private static final String WPS_PORTLET_MOVE_LEFT_URL = "wpsPortletMoveLeftURL";

    public PortletMoveLeftTag() {
        super(Direction.LEFT, WPS_PORTLET_MOVE_LEFT_URL);
    }

    /**
     * <em>TagExtraInfo</em> implementation for this tag.
     */
    public static class TEI extends TagExtraInfo {

       
         /**
          * NESTED scoping makes the variable visible only inside the tag body, which the
          * superclass includes only after it has stored a URL.
          */
         public VariableInfo[] getVariableInfo( TagData aTagData ) {
             return new VariableInfo[]{ new VariableInfo( WPS_PORTLET_MOVE_LEFT_URL,
                                                          URL.class.getName(),
                                                          true,
                                                          VariableInfo.NESTED ) };
         }
    }

}
