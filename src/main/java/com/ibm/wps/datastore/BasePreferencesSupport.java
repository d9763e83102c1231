package com.ibm.wps.datastore;

import java.util.Collection;

/**
 * <p> BasePreferenceSupport exposes methods to access persistent input
 * parameters attached to a resource.</p>
 */
public interface BasePreferencesSupport extends Resource {

    /**
     * retrieves all preference names.
     */
    public Collection<String> getPreferenceNames();

    /**
     * Determines whether the preference value exists.
     *
     * @param key  key (name) of the value.
     */
    public boolean hasPreference(String key);

    /**
     * Removes a preferences value with the specified key.
     */
    public void removePreference(String key);

    /**
     * Removes all preferences values for this object.
     */
    public void removePreferences();
}
