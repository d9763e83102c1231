package com.ibm.wps.datastore;

import java.util.Collection;

/**
 * Base for all entities which support preferences.
 */
public interface BasePreferencesSupport extends Resource {
    /**
     * This base only lists and removes preferences by name. Reading and writing values is left to
     * subinterfaces.
     */
    Collection getPreferenceNames();
    void removePreference(String preferenceName);
    void removePreferences();
}
