package com.ibm.wps.engine.tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Tag Extra Information class for the LayoutNodePropertyTag
 */
public class LayoutNodePropertyTagTEI extends TagExtraInfo {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Static empty array which will be used for all tags without an attribute
     * "var".
     */
    private static VariableInfo[] EMPTY = new VariableInfo[0];

    /**
     * Returns VariableInfo object for this TagLibraryInfo.
     * 
     * @return VariableInfo
     */
    public VariableInfo[] getVariableInfo(TagData data) {
        
        // If the attribute "var" is present, get it's value.
        String value = data.getAttributeString("var"); //$NON-NLS-1$

        // Only a present "var" attribute declares a scripting variable; it is typed as
        // java.lang.Object and is visible from the start tag on. Without "var" no variable is
        // declared, and the one shared empty array is returned instead of a new one for each call.
        if (value != null) {
            
            // Declare the variable named by "var" and return it.
            return new VariableInfo[] {
                new VariableInfo(value, Object.class.getName(), true, VariableInfo.AT_BEGIN) };
            }
            
        // If the attribute "var" is not present, we use our static EMPTY
        // object.
        return EMPTY;
    }
}
