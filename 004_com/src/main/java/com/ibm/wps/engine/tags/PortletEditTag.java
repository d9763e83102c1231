package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.RunData;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Add a <code>com.ibm.portal.URL</code> representing a link for the window to perform an "edit" operation. The URL is
 *   stored in the page attribute <code>wpsPortletEditURL</code>.
 */
public class PortletEditTag extends PortletModeTag
{
	/** Constants */
    /** var name is "wpsPortletEditURL"*/
    private static final String WPS_PORTLET_EDIT_URL = "wpsPortletEditURL";

   /**
     * Construct the tag passing the appropriate portlet mode and PageContext attribute name
     * into the super class.
     */
    public PortletEditTag() {
    	// The superclass builds the URL from this fixed mode and stores it under this attribute
    	// name.
    	super(Portlet.Mode.EDIT,WPS_PORTLET_EDIT_URL);
    }
	
	/**
	 * Static method to generate the URL for switching the current portlet into edit mode.
	 * Delegates to {@link PortletModeTag#createURL} with the edit mode.
	 */
	public static URL createURL(PageContext aPageContext,RunData aRunData,Boolean aWantsNewWindow,Portlet.Mode aMode) throws Exception
	{
	     // EDIT is always the target mode; the caller's aMode is forwarded unchanged as a separate
	     // argument.
	     return PortletModeTag.createURL (aPageContext, aRunData, Portlet.Mode.EDIT,aWantsNewWindow,aMode);
	}   

	/**
	 * Declares the scripting variable holding the edit URL.
	 */
	public static class TEI extends TagExtraInfo
	{
		public VariableInfo[] getVariableInfo(TagData aTagData)
		{
			// NESTED scope limits the variable to the tag body; its name must match the attribute
			// name passed to the superclass.
			return new VariableInfo[] {new VariableInfo(WPS_PORTLET_EDIT_URL,URL.class.getName(),true,VariableInfo.NESTED)};
		}
	}
}
