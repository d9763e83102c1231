package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.RunData;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This tag lets the user have a 'configure' button for a portlet.
 */
public class PortletConfigureTag extends PortletModeTag {
    private static final String COPYRIGHT  =
	"Licensed Materials - Property of Example Corp, " +
	"5724-E76, 5724-E77, and 5655-M44, " + 
	"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US " + 
	"Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Attribute and scripting variable name for the configure URL. It must match the name declared
     * by the TEI below.
     */
    private static final String WPS_PORTLET_CONFIGURE_URL = "wpsPortletConfigureURL";

    /**
     * This constructor will set the mode and URL name required for the
     * parent class
     */
    public PortletConfigureTag() {
        // The parent receives the CONFIGURE mode and this attribute name.
        super(Portlet.Mode.CONFIGURE, WPS_PORTLET_CONFIGURE_URL);
    }

    /**
     * Tag extension helper. Will return the URL for the configure button.
     * 
     * @param aPageContext page context to use
     * @param aRunData the current run data
     * @param aWantsNewWindow <code>true</code> if a new window is requested or <code>false</code> if a new window is not requested
     * @param aAllowRelativeURL if relative URLs are allowed
     * @param aMode the mode passed on to the parent class
     * @return url the URL 
     * @throws Exception thrown if there has been a problem generating the URL
     */
    public static URL createURL(
        PageContext aPageContext,
        RunData     aRunData,
        Boolean     aWantsNewWindow,
        Boolean     aAllowRelativeURL,
        Portlet.Mode aMode)
        throws Exception {
        // The target mode is fixed to CONFIGURE. The caller's aMode is passed on as a separate
        // argument.
        return PortletModeTag.createURL(aPageContext, aRunData, Portlet.Mode.CONFIGURE, aWantsNewWindow, aAllowRelativeURL, aMode);
    }
    
        public static class TEI extends TagExtraInfo {

        private static VariableInfo[] vi = new VariableInfo[1];

        static {
            // A missing URL class surfaces as NoClassDefFoundError when this TEI initialises.
            vi[0] = new VariableInfo(WPS_PORTLET_CONFIGURE_URL, URL.class.getName(), true, VariableInfo.NESTED);

        }

        public VariableInfo[] getVariableInfo(TagData aTagData) {

            return vi;
        }
    };

}
