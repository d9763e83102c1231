/*
 * Represents one named preference as a view over a PortletPreferences owner. The name is fixed,
 * but values are read from the owner on every call, so they follow later changes there. It also
 * acts as a Map.Entry whose key is the name and whose value is the owner's first value. An
 * optional deployed preference set, when given, decides the read-only flag instead of the owner.
 */
package com.ibm.wps.pe.om.common.impl;

import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.pe.om.common.Preference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class PreferenceImpl implements Preference, Map.Entry<String, String> {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Intializes a new instance of PreferenceImpl. */
    public PreferenceImpl(String name, PortletPreferences owner) {
        this.name = name;
        this.prefSet = owner;
        this.deployedPrefSet = null;
    }

    /** Intializes a new instance of PreferenceImpl. */
    public PreferenceImpl(
        String name,
        PortletPreferences portletPrefSet,
        PortletPreferences deployedPrefSet) {
        this.name = name;
        this.prefSet = portletPrefSet;
        this.deployedPrefSet = deployedPrefSet;
    }

    /**
     * @see com.ibm.wps.pe.om.common.Preference#getName()
     */
    public String getName() {
        return name;
    }
    
    public String getKey() {
    	return name;
    }

    /**
     * @see com.ibm.wps.pe.om.common.Preference#getValue()
     */
    public String getValue() {
        // Only the first value, as the owner's getStringValue returns it.
        return prefSet.getStringValue(name);
    }

    /**
     * @see com.ibm.wps.pe.om.common.Preference#getValues()
     */
    public List<String> getValues() {
        final String[] values = prefSet.getStringValues(name);
        if (values == null)
            return null;
        // Arrays.asList gives a fixed-size list backed by the owner's array, so add and remove on
        // it throw UnsupportedOperationException.
        return Arrays.asList(values);
    }

   /**
     * @see java.util.Map.Entry#setValue(Object)
     */
    public String setValue(String value) {
        // Every call throws; values change only through the owning set.
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.ibm.wps.pe.om.common.Preference#isReadOnly()
     */
    public boolean isReadOnly() {
        // A deployed set, when present, replaces the owner's answer entirely.
        if (deployedPrefSet != null)
            return deployedPrefSet.isReadOnly(name);
        return prefSet.isReadOnly(name);
    }

    protected final String name;
    protected final PortletPreferences prefSet;
    protected final PortletPreferences deployedPrefSet;

    private static class ValueNotInitializedMarker extends ArrayList
    {
        public ValueNotInitializedMarker()
        {
            super(0);
        }
        
        public String toString()
        {
            return "Not initialized";
        }
    };
    
    /**
     * Being an empty list, this marker equals any other empty list; only an identity comparison
     * tells it apart.
     */
    public static final Collection NOT_INITIALIZED = new ValueNotInitializedMarker();

	/**
     * Default hashcode of Preference.
     */
    public int hashCode() {
        // Uses the name alone, which stays consistent with equals because equal preferences have
        // equal names.
        return name.hashCode();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Preference)) {
            return false;
        }
        Preference pref = (Preference) obj;
        // Compares the name and the value lists element by element against any Preference
        // implementation; two preferences whose value lists are both null are equal by name alone.
        return PreferenceUtils.equal(getName(), pref.getName())
                && PreferenceUtils.equal(getValues(), pref.getValues());
    }
    
    /**
     * Default toString of Preference.
     */
    public String toString() {
        return PreferenceUtils.printPreference(name, prefSet, new StringBuffer(20)).toString();
    }
}
