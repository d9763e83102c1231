/*
 * Carries an application ObjectID and one String key; unlike SetPortletApplicationSettingCommand,
 * it takes no value.
 */
package com.ibm.wps.scripting.cmdifce.applications;

public interface DeletePortletApplicationSettingCommand extends ApplicationsCommand
{
	void	setKey(String key);
}
