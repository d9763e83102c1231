/*
 * Edits the preferences of one component: each key maps to a List of values, and keys can also be
 * removed or marked read-only.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface ModifyPortletPreferencesCommand extends ComponentCommand
{
	void	setPreference(String key, java.util.List values);
	void	setPreferences(java.util.Map preferences);
	
	void	setRemovePreference(String key);
	/**
	 * Bulk removal takes a Map, the same shape as setPreferences.
	 */
	void	setRemovePreferences(java.util.Map preferences);
	
	void	setPreferenceReadOnly(String key, boolean readOnly);
}
