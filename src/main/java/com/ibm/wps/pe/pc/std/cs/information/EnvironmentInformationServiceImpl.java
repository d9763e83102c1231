/*
 * Supplies two fixed lists of portal feature ID strings, one for standard portlets and one for
 * legacy portlets, through the EnvironmentInformationService getters.
 */
package com.ibm.wps.pe.pc.std.cs.information;

import java.util.Arrays;
import java.util.Collection;

/**
 * A service impl which provides the supported feature ID's.
 * 
 * 
 */
public class EnvironmentInformationServiceImpl implements EnvironmentInformationService {

	/**
	 * A fixed-size list from Arrays.asList: add and remove throw UnsupportedOperationException.
	 */
	private static final Collection STD_FEATURES = Arrays.asList(new String[] {
			"com.ibm.portal.feature.contextpassing",
			"com.ibm.portal.feature.dynamicui",
			"com.ibm.portal.feature.model",
			"com.ibm.portal.feature.propertybroker",
			"com.ibm.portal.feature.taskmanager",
			"com.ibm.portal.feature.usermanagement",
			"com.ibm.portal.feature.eventdistribution"

	});

	/**
	 * Differs from STD_FEATURES by containing click2action and lacking eventdistribution.
	 */
	private static final Collection LEGACY_FEATURES = Arrays.asList(new String[] {
			"com.ibm.portal.feature.click2action",
			"com.ibm.portal.feature.contextpassing",
			"com.ibm.portal.feature.dynamicui",
			"com.ibm.portal.feature.model",
			"com.ibm.portal.feature.propertybroker",
			"com.ibm.portal.feature.taskmanager",
			"com.ibm.portal.feature.usermanagement"	});

	/**
	 * @see com.ibm.wps.pe.pc.std.cs.information.EnvironmentInformationService#getStdFeatureInformation()
	 */
	public Collection getStdFeatureInformation() {
		// Each call returns the same shared list instance.
		return STD_FEATURES;
	}

	/**
	 * @see com.ibm.wps.pe.pc.std.cs.information.EnvironmentInformationService#getLegacyFeatureInformation()
	 */
	public Collection getLegacyFeatureInformation() {
		return LEGACY_FEATURES;
	}

}
