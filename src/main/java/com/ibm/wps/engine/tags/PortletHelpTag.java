package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.RunData;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This tag lets the user have a help button for a portlet.
 */
public class PortletHelpTag extends PortletModeTag {
    private static final String COPYRIGHT  =
	"Licensed Materials - Property of Example Corp, " +
	"5724-E76, 5724-E77, and 5655-M44, " + 
	"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US " + 
	"Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Attribute and scripting variable name for the help URL. It must stay in step with the TEI
     * declaration below.
     */
    private static final String WPS_PORTLET_HELP_URL = "wpsPortletHelpURL";

    /**
     * This constructor will set the mode and URL name required for the
     * parent class
     */
    public PortletHelpTag() {
        // The parent receives the HELP mode and this attribute name.
        super(Portlet.Mode.HELP, WPS_PORTLET_HELP_URL);
    }

    /**
     * Tag extension helper. Will return the URL for the help button.
     * @param aPageContext page context to use
     * @param aRunData the current run data
     * @param aWantsNewWindow whether a new window is requested
     * @param aAllowRelativeURL whether relative urls are allowed
     * @param aMode the mode passed on to the parent class
     * @return url the URL 
     * @throws Exception thrown if there is a problem generating the URL
     */
    public static URL createURL(
        PageContext aPageContext,
        RunData     aRunData,
        Boolean     aWantsNewWindow,
        Boolean     aAllowRelativeURL,
        Portlet.Mode aMode)
        throws Exception {
        // The target mode is fixed to HELP. The caller's aMode is passed on separately, not used
        // as the target.
        return PortletModeTag.createURL(aPageContext, aRunData, Portlet.Mode.HELP, aWantsNewWindow, aAllowRelativeURL, aMode);
    }


    public static class TEI extends TagExtraInfo {

        private static VariableInfo[] vi = new VariableInfo[1];

        static {

            // The type name comes from the loaded class; a missing class fails as
            // NoClassDefFoundError during TEI initialisation.
            vi[0] = new VariableInfo(WPS_PORTLET_HELP_URL, URL.class.getName(), true, VariableInfo.NESTED);

        }

        /**
         * The same shared array is returned regardless of the TagData.
         */
        public VariableInfo[] getVariableInfo(TagData aTagData) {

            return vi;
        }
    };

}
