/*
 * Declares how Preference objects are built from a name and a datastore support object, with one
 * overload per support type. FactoryAccess forwards both of its getPreference overloads to the
 * instance it caches from FactoryManager.
 */
package com.ibm.wps.pe.factory.om;

import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.pe.om.common.Preference;

import org.apache.pluto.factory.Factory;

/**
 * Preference factory interface.
 */
public interface PreferenceFactory extends Factory {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";


    public Preference getPreference(String name, PreferencesSupport datastorePref);

    /**
     * Chosen at compile time when the argument's static type is LegacyPreferencesSupport.
     */
    public Preference getPreference(String name, LegacyPreferencesSupport datastorePref);

}
