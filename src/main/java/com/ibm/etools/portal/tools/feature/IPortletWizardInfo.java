/*
 * Read-only view of portlet wizard answers: name, title and description, markups with their modes,
 * locale, and class-name and package-name prefixes.
 */
package com.ibm.etools.portal.tools.feature;

public interface IPortletWizardInfo {
	public String getPortletName();
	
	public String getPortletTitle(boolean useDefault);
	
	public String getPortletDescription(boolean useDefault);
	
	public String[] getSupportedMarkups();

	public String[] getSupportedModesForMarkup(String markup);

	public String getLocale();

	public String getClassNamePrefix();
	
	public String getPackageNamePrefix();

}
