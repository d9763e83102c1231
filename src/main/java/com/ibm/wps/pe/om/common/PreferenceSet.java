package com.ibm.wps.pe.om.common;

import java.util.Collection;

/**
 * The preferenceSet interface
 */
public interface PreferenceSet extends org.apache.pluto.om.common.PreferenceSet, com.ibm.portal.portletmodel.PortletPreferences
{
	/**
	 * Find preference by its name
	 * @return the appropriate preference
	 */
	public Preference findByPreferenceName(String preferenceName);

	/**
	 * 
	 * @return the names of all preferences in this set
	 */
	public Collection<String> getPreferenceNames();

    /**
     * @return a hash string identifying this whole set of preferences
     */
    public String getPreferencesHash();
}
