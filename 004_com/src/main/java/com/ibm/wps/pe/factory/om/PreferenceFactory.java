package com.ibm.wps.pe.factory.om;

import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.pe.om.common.Preference;

import org.apache.pluto.factory.Factory;

/**
 * This factory is responsible for creating a <code>Preference</code>.
 */
public interface  PreferenceFactory extends Factory
{
	/**
	 * The two overloads differ only by the support type, so the call is resolved at compile time,
	 * and a literal null for instance is ambiguous.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Create a <code>Preference</code>. 
     *
     * @param name   <code>Preference</code> name
     * @param instance the prefs
     * @return a <code>Preference</code>
     */
    public Preference getPreference( String name, PreferencesSupport instance );

    /**
     * Create a <code>Preference</code>
     *
     * @param name   <code>Preference</code> name
     * @param instance the legacy prefs
     * @return a <code>Preference</code>
     */
    public Preference getPreference( String name, LegacyPreferencesSupport instance );
}
