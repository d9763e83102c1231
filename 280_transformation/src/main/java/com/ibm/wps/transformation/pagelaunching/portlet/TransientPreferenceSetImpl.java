package com.ibm.wps.transformation.pagelaunching.portlet;

import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.PreferenceSetCtrl;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.portlet.PreferencesValidator;

/**
 * Transient, in-memory set of portlet preferences keyed by name.
 */
public class TransientPreferenceSetImpl implements PreferenceSet,
PreferenceSetCtrl, Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Maps preference name to the TransientPreferenceImpl created by add.
     */
    private HashMap preferences = new HashMap();

    /**
     * Returns the collection of available preference names.
     * 
     * @return the collection of available preference names.
     */
    public Collection getPreferenceNames() {
        // This is the map's live key set, so later adds appear in it; order is unspecified.
        return preferences.keySet();
    }

    /**
     * Returns the preference with a given name.
     * 
     * @return the preference with a given name.
     * @param name
     *            the name of the preference.
     */
    public Preference findByPreferenceName(String name) {
        // Returns null for an unknown name.
        return (Preference) preferences.get(name);
    }

    /**
     * Returns an iterator over the set of preferences.
     * 
     * @return an iterator over the preferences.
     */
    public Iterator iterator() {
        // Iteration order follows the HashMap, not insertion order.
        return preferences.values().iterator();
    }

    /**
     * Returns the preference with a given name.
     * 
     * @return the preference with a given name.
     * @param name
     *            the name of the preference.
     */
    public org.apache.pluto.om.common.Preference get(String name) {
        return (Preference) preferences.get(name);
    }

    /**
     * @return null
     */
    public PreferencesValidator getPreferencesValidator() {
        return null;
    }

    /**
     * Adds a preference.
     * 
     * @param name
     *            the preference name.
     * @param values
     *            the initial collection of values.
     */
    public org.apache.pluto.om.common.Preference add(String name,
            Collection values) {
        TransientPreferenceImpl preference = new TransientPreferenceImpl(name,
                values);
        // Adding an existing name replaces the earlier preference.
        preferences.put(name, preference);
        return preference;
    }

    /**
     * Adds a preference.
     * 
     * @param name
     *            the preference name.
     * @param values
     *            the initial collection of values.
     */
    public org.apache.pluto.om.common.Preference add(String name, List values) {
        // Builds the same preference as the Collection overload; a null list leaves it
        // uninitialized.
        TransientPreferenceImpl preference = new TransientPreferenceImpl(name,
                values);
        preferences.put(name, preference);
        return preference;
    }

    /**
     * Does not remove anything.
     * 
     * @param name
     *            the preference name.
     * @return null
     */
    public org.apache.pluto.om.common.Preference remove(String name) {
        return null;
    }

    /**
     * Delegates to {@link #remove(String)} with the preference name.
     * 
     * @param value
     *            the preference.
     */
    public void remove(org.apache.pluto.om.common.Preference value) {
        remove(value.getName());
    }
}
