/*
 * Carries an application ObjectID plus one key and value pair, both given in a single call.
 */
package com.ibm.wps.scripting.cmdifce.applications;

public interface SetPortletApplicationSettingCommand extends ApplicationsCommand
{
	void	setSetting(String key, String value);
}
