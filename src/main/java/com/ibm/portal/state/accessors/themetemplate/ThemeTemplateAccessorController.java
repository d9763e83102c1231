package com.ibm.portal.state.accessors.themetemplate;

/**
 * Defines an accessor controller class for the theme template property.
 * 
 */
public interface ThemeTemplateAccessorController extends ThemeTemplateAccessor {

	/**
	 * Associate the given themeTemplate.
	 * 
	 * @param theme
	 *            The name of the theme to associate with the state holder to
	 *            which this controller is connected.
	 */
	public void setThemeTemplate(String theme);
	
}
