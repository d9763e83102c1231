package com.ibm.wps.datastore;

import java.util.Collection;

/**
 * An interface defining operations for <b>legacy</b> preferences handling
 * via generic operations with preference names and values.
 * A preference is a single value with a name; plain values are passed as wrapper objects.
 */
public interface LegacyPreferencesSupport {

    /**
     * Returns the preference names which have been stored for the object.
     *
     * @return				A <code>Collection</code> with all preference names.
     */
    public Collection getPreferenceNames();

    /**
     * Returns the value of the given preference as an object.
     *
     * @param prefName		the name of the preference to be returned.
     * @return				the value of the specified preference
     *                      as wrapped object.
     */
    public Object getPreferenceValueAsObject(String prefName);

    /**
     * Sets the value of the given preference.
     *
     * @param prefName		the name of the preference to be stored.
     * @param value			the value of the specified preference.
     */
    public void setPreference(String prefName, Object value);

    /**
     * Removes the given preference.
     *
     * @param prefName		the name of the preference to remove.
     */
    public void removePreference(String prefName);

    /**
     * Removes all preferences.
     */
    public void removePreferences();
}
