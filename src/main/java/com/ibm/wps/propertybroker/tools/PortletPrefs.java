/*
 * Stores string preferences by name in a map created only on the first setPreference call, so
 * reads made before any set return null or an empty set.
 */
package com.ibm.wps.propertybroker.tools;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * abstraction of portlet preferences for storing portlet 2 action assignments
 */
public class PortletPrefs
{

	private Map iPreferences;

	public PortletPrefs()
	{
	}
	
	public String getPreferenceValue(String prefName)
	{
		if( iPreferences == null )
		{
			return null;
		}
		return (String)iPreferences.get(prefName);
	}
	
	public void setPreference( String prefName, String prefValue )
	{
		if( iPreferences == null )
		{
			iPreferences = new HashMap();
		}
		iPreferences.put(prefName, prefValue);
	}

	public Set getPreferenceNames()
	{
		if( iPreferences == null )
		{
			return new HashSet(0);
		}		
		// This is the map's live key set, so removing a name from it also removes that preference.
		return iPreferences.keySet();
	}
}
