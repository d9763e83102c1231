/*
 * Declares a tag for a link to the portlet's edit defaults mode. It passes EDIT_DEFAULTS_MODE and
 * its variable name to the PortletModeTag constructor and builds no URL itself.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.pe.pc.util.PortletModeHelper;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Custom JSP tag to create a link to the portlet's edit defaults mode.
 * 
 */
public class PortletEditDefaultsTag extends PortletModeTag {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String WPS_PORTLET_EDIT_DEFAULTS_URL = "wpsPortletEditDefaultsURL";

    /**
     * Declares wpsPortletEditDefaultsURL as a new URL-typed scripting variable, visible from the
     * start tag on; the constructor passes the same constant to the superclass, so the names stay
     * in step.
     */
    public static class TEI extends TagExtraInfo {
        private static VariableInfo[] vi = { new VariableInfo(WPS_PORTLET_EDIT_DEFAULTS_URL, URL.class.getName(), true, VariableInfo.AT_BEGIN) };

        public TEI() {
            super();
        }

        public VariableInfo[] getVariableInfo(TagData data) {
            return vi;
        }
    }

    public PortletEditDefaultsTag() {
        super(PortletModeHelper.EDIT_DEFAULTS_MODE, WPS_PORTLET_EDIT_DEFAULTS_URL);
    }
}
