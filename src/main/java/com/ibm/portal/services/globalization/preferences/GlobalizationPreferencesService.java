package com.ibm.portal.services.globalization.preferences;

import com.ibm.icux.util.GlobalizationPreferences;
import com.ibm.portal.puma.User;

public interface GlobalizationPreferencesService {

	/**
	 * Inlined into callers as a compile-time constant, so registration and lookups must change
	 * together.
	 */
	static final String JNDI_NAME = "portal:service/globalization/GlobalizationPreferencesService";
	  
	/**
	 * Retrieve globalization preferences for a user
	 * @param user
	 * @param preferencesKey
	 */
	public GlobalizationPreferences getGlobalizationPreferences( User user, String preferencesKey );

}
