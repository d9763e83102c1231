package com.ibm.portal.state.accessors.themetemplate;

import com.ibm.portal.state.accessors.Accessor;

/**
 * Defines an accessor class for the theme template property.
 * 
 */
public interface ThemeTemplateAccessor extends Accessor {

	/**
	 * Returns the theme template. The method returns null to indicate that no
	 * themeTemplate has been set.
	 * 
	 * @return the themeTemplate or null if no themeTemplate has been set.
	 */
	public String getThemeTemplate();
	
}
