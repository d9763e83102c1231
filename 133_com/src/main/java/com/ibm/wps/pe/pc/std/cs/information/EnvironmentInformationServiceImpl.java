/*
 * Reports two fixed sets of feature identifier strings, a standard set and a legacy set, through
 * the environment information service interface. Each list is built once when the class loads, and
 * each getter returns that same shared instance on every call.
 */
package com.ibm.wps.pe.pc.std.cs.information;

import java.util.Arrays;
import java.util.Collection;

public class EnvironmentInformationServiceImpl implements EnvironmentInformationService
	{

	private static final String COPYRIGHT="Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Seven identifiers; compared with the legacy set it adds eventdistribution and drops
	 * click2action, sharing the other six.
	 */
	private static final Collection STD_FEATURES = Arrays.asList(new String[]{
					"com.ibm.portal.feature.contextpassing",
					"com.ibm.portal.feature.dynamicui",
					"com.ibm.portal.feature.model",
					"com.ibm.portal.feature.propertybroker",
					"com.ibm.portal.feature.taskmanager",
					"com.ibm.portal.feature.usermanagement",
					"com.ibm.portal.feature.eventdistribution",
					});

	private static final Collection LEGACY_FEATURES = Arrays.asList(new String[]{
		"com.ibm.portal.feature.click2action",
		"com.ibm.portal.feature.contextpassing",
		"com.ibm.portal.feature.dynamicui",
		"com.ibm.portal.feature.model",
		"com.ibm.portal.feature.propertybroker",
		"com.ibm.portal.feature.taskmanager",
		"com.ibm.portal.feature.usermanagement",
		});


	@Override
	public Collection getStdFeatureInformation()
		{
		// Returns the shared list itself. Arrays.asList gives a fixed-size list, so add or remove
		// calls throw UnsupportedOperationException.
		return STD_FEATURES;
		}

	@Override
	public Collection getLegacyFeatureInformation()
		{
		// Returns the same legacy list instance each time, with the same fixed-size behaviour as
		// the standard list.
		return LEGACY_FEATURES;
		}
	}
