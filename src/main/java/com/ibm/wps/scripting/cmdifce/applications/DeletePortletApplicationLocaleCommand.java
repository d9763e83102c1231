/*
 * Has the same shape as AddPortletApplicationLocaleCommand: an application ObjectID plus one
 * Locale, here for removal.
 */
package com.ibm.wps.scripting.cmdifce.applications;

public interface DeletePortletApplicationLocaleCommand extends ApplicationsCommand
{
	void	setLocale(java.util.Locale newLocale);
}
