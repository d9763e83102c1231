package com.ibm.wps.services.globalization;

import com.ibm.icux.util.GlobalizationPreferences;
import com.ibm.portal.puma.User;
import com.ibm.wps.services.Service;

/**
 * Provides the globalization preferences for a given identifier.
 */
public abstract class GlobalizationPreferencesService extends Service {

	/**
	 * Gets the globalization preferences given a user and a handle to a
	 * {@link GlobalizationPreferences} object.
	 * 
	 * @param user
	 *            identifier to use
	 * @param handle
	 *            handle to {@link GlobalizationPreferences} object
	 * @return {@link GlobalizationPreferences} object
	 */
	public abstract GlobalizationPreferences getGlobalizationPreferences(User user, String handle);

}
