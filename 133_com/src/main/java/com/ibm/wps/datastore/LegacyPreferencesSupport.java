/*
 * Adds Object-valued reading and writing to the inherited preference listing and removal.
 */
package com.ibm.wps.datastore;

public interface LegacyPreferencesSupport extends BasePreferencesSupport {
    Object getPreferenceValueAsObject(String preferenceName);
    void setPreference(String preferenceName, Object preferenceValue);
}
