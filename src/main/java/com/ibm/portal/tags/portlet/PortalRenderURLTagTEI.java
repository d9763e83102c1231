/*
 * Declares the scripting variable for the render URL tag: one named by its var attribute, or none
 * when var is absent.
 */
package com.ibm.portal.tags.portlet;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class PortalRenderURLTagTEI extends TagExtraInfo {
    
    /** Default array for no variable. */
    private static VariableInfo [] EMPTY = new VariableInfo [0];

    /**
     * {@inheritDoc}
     *
     * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
     */
    public VariableInfo [] getVariableInfo (TagData data) {
        String id = data.getAttributeString ("var");
        if (id != null) {
            VariableInfo [] result = new VariableInfo [1];
            // NESTED scope ends at the end tag, matching PortalRenderURLTag.doEndTag, which
            // removes the var attribute there.
            result [0] = new VariableInfo (
                id, "com.ibm.portal.URL", true, VariableInfo.NESTED);
            return result;
        } else {
            // The same zero-length array is shared by every call without var.
            return EMPTY;
        }
    }

}
