/*
 * Binds the generic mode tag to the standard portlet API's PortletMode.EDIT and to a fixed
 * variable name. Through its nested TEI, it declares a new URL-typed scripting variable that is
 * visible only inside the tag body, because its scope is NESTED.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;

import javax.portlet.PortletMode;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This tag constrains the body and URL output to portlets in edit mode.
 * @see PortletModeTag
 */
public class PortletEditTag_Old extends PortletModeTag {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Inc., 5724-E76 and 5655-R17, (C) Copyright Example Inc. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Inc.";
    private static final String WPS_PORTLET_EDIT_URL = "wpsPortletEditURL";

    public static class TEI extends TagExtraInfo {
        /**
         * A single shared array that every call returns, regardless of the tag's attributes.
         */
        private static final VariableInfo[] vi = { new VariableInfo(WPS_PORTLET_EDIT_URL, URL.class.getName(), true, VariableInfo.NESTED) };
        public VariableInfo[] getVariableInfo(TagData data) {
            return vi;
        }
    }

    public PortletEditTag_Old() {
        // Passes the portlet API mode constant, and the same variable name that TEI declares.
        super(PortletMode.EDIT, WPS_PORTLET_EDIT_URL);
    }

}
