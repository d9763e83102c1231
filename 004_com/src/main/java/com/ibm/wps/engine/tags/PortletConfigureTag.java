package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.RunData;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Add a <code>com.ibm.portal.URL</code> representing a link for the window to perform a "configure" operation. The URL is
 *   stored in the page attribute <code>wpsPortletConfigureURL</code>.
 */
public class PortletConfigureTag extends PortletModeTag
{
	/** Constants */
    /** var name is "wpsPortletConfigureURL"*/
    private static final String WPS_PORTLET_CONFIGURE_URL = "wpsPortletConfigureURL";

    /**
     * Construct the tag passing the appropriate portlet mode and PageContext attribute name
     * into the super class.
     */
    public PortletConfigureTag() {
    	// The superclass builds the URL from this fixed mode and stores it under this attribute
    	// name.
    	super(Portlet.Mode.CONFIGURE,WPS_PORTLET_CONFIGURE_URL);
    }
	
	/**
	 * Static method to generate the URL for switching the current portlet into configure mode.
	 * Delegates to {@link PortletModeTag#createURL} with the configure mode.
	 */
	public static URL createURL(PageContext aPageContext,RunData aRunData,Boolean aWantsNewWindow,Portlet.Mode aMode) throws Exception
	{
	     // CONFIGURE is always the target mode; the caller's aMode is forwarded unchanged as a
	     // separate argument.
	     return PortletModeTag.createURL (aPageContext, aRunData, Portlet.Mode.CONFIGURE,aWantsNewWindow,aMode);
	}   
	/**
	 * Declares the scripting variable holding the configure URL.
	 */
	public static class TEI extends TagExtraInfo
	{
		public VariableInfo[] getVariableInfo(TagData aTagData)
		{
			// NESTED scope limits the variable to the tag body; its name must match the attribute
			// name passed to the superclass.
			return new VariableInfo[] {new VariableInfo(WPS_PORTLET_CONFIGURE_URL,URL.class.getName(),true,VariableInfo.NESTED)};
		}
	}
}
