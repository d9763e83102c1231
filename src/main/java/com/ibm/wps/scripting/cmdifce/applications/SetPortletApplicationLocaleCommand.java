/*
 * Passes a whole LocaleSettingsBean from this package, not a bare Locale, for one application.
 */
package com.ibm.wps.scripting.cmdifce.applications;

public interface SetPortletApplicationLocaleCommand extends ApplicationsCommand
{
	void	setLocaleBean(LocaleSettingsBean newBean);
}
