package com.ibm.wps.pe.om.common.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.wps.datastore.BasePreferencesSupport;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.PreferenceSetCtrl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * This is the base class for PreferenceSets.  It has support for common methods
 * within a PreferenceSet.
 * 
 */
public abstract class BasePreferenceSetImpl implements PreferenceSet, PreferenceSetCtrl {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /** Collection data object where all data will be persisted. */
    protected BasePreferencesSupport dataObject = null;

    public Collection<String> getPreferenceNames() {
        return dataObject.getPreferenceNames();
    }
    
    public IterableListModel<String> getNames() {
    	return ListModelHelper.from(getPreferenceNames());
    }

    /**
     * An undefined name yields null rather than an exception.
     */
    public Preference findByPreferenceName(String prefName) {
        // getPreference is only reached for names the data object reports as defined.
        return isPreferenceDefined(prefName) ? getPreference(prefName) : null;
    }

    public Iterator<? extends Preference> iterator() {

        return new Iterator<Preference>() {
            // Names are read from the data object once, when the iterator is created, and each one
            // is resolved only when next() is called.
            Iterator<String> iterator = dataObject.getPreferenceNames().iterator();

            public boolean hasNext() {
                return iterator.hasNext();
            }

            public Preference next() {
                // Goes through findByPreferenceName, so a name that is no longer defined by the
                // time it is reached yields null.
                return findByPreferenceName(iterator.next());
            }

            public void remove() {
                // Delegates to the iterator of the name collection returned by the data object.
                iterator.remove();
            }

        };
    }

    public boolean isPreferenceDefined(String prefName) {
        return dataObject.hasPreference(prefName);
    }

    public org.apache.pluto.om.common.Preference get(String prefName) {
        return PreferenceUtils.toPluto(findByPreferenceName(prefName));
    }

    public org.apache.pluto.om.common.Preference add(String prefName, List values) {
        return set(prefName, values);
    }

    public abstract org.apache.pluto.om.common.Preference set(String prefName, List values);

    public org.apache.pluto.om.common.Preference remove(String prefName) {
        // Looked up before removal so the caller gets the preference as it was; null if undefined,
        // though removal is still requested.
        org.apache.pluto.om.common.Preference pref = get(prefName);
        dataObject.removePreference(prefName);
        return pref;
    }
    
    public void remove(org.apache.pluto.om.common.Preference preference) {
        // Matches by name only; any other field of the given preference is ignored.
        remove(preference.getName());
    }

    public void removeAll() {
        dataObject.removePreferences();
    }

    /**
     * Subclasses must implement this method to return the corresponding type of preference.
     */
    protected abstract Preference getPreference(String prefName);

}
