/*
 * Declares a command on one portlet application that takes, besides the inherited application
 * ObjectID, a single Locale to add.
 */
package com.ibm.wps.scripting.cmdifce.applications;

public interface AddPortletApplicationLocaleCommand extends ApplicationsCommand
{
	void	setLocale(java.util.Locale newLocale);
}
