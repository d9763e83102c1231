package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.RunData;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This tag lets the user have a 'pencil' button for the edit mode of a portlet.
 */
public class PortletEditTag extends PortletModeTag {
    private static final String COPYRIGHT  =
	"Licensed Materials - Property of Example Corp, " +
	"5724-E76, 5724-E77, and 5655-M44, " + 
	"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US " + 
	"Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Attribute and scripting variable name for the edit URL. The TEI below declares the same
     * name.
     */
    private static final String WPS_PORTLET_EDIT_URL = "wpsPortletEditURL";

	/**
	 * This constructor will set the mode and URL name required for the
	 * parent class
	 */
	public PortletEditTag() {
		// The parent receives the EDIT mode and this attribute name.
		super(Portlet.Mode.EDIT, WPS_PORTLET_EDIT_URL);
	}

	/**
	 * Tag extension helper. Will return the URL for the edit button.
	 */
	public static URL createURL(PageContext aPageContext, RunData aRunData, Boolean aWantsNewWindow, Boolean aAllowRelativeURL, Portlet.Mode aMode) throws Exception {
		// The target mode is fixed to EDIT. The caller's aMode is passed to the parent as a
		// separate argument.
		return PortletModeTag.createURL(aPageContext, aRunData, Portlet.Mode.EDIT, aWantsNewWindow, aAllowRelativeURL, aMode);
	}

        public static class TEI extends TagExtraInfo {

        private static VariableInfo[] vi = new VariableInfo[1];

        static {
            // The type name comes from the loaded class; a missing class fails as
            // NoClassDefFoundError.
            vi[0] = new VariableInfo(WPS_PORTLET_EDIT_URL, URL.class.getName(), true, VariableInfo.NESTED);

        }

        public VariableInfo[] getVariableInfo(TagData aTagData) {

            return vi;
        }
    };

}
