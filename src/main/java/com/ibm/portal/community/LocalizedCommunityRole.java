package com.ibm.portal.community;

import com.ibm.portal.Localized;

/**
 * Interface for Community Role that also provides access to localized data.
 *
 */
public interface LocalizedCommunityRole extends CommunityRole
{
	/**
	 * Provides access to all language dependent data for a Community Role.
	 * @return info object with the language data.
	 */
	public Localized getLocalizedRoleData();
	
}
