package com.ibm.wps.datastore;

/** <p>LegacyPreferenceSupport exposes methods to access persistent input
 * parameters attached to a resource.</p>
 */
public interface LegacyPreferencesSupport extends BasePreferencesSupport {

    /**
     * Retrieves the preference object with the specified key without converting to String.
     * @param key value name.
     * @return the value or null if value does not exist.
     */
    public Object getPreferenceValueAsObject(String key);

    /** Assigns the preferences value with the specified key as a String.
     *
     * @param key key (name) of the value.
     * @param value the value
     */
    public void setPreference(String key, String value);

    /**
     * Assigns (sets) the entity with the specified key.
     * @param key value name.
     * @param value
     */
    public void setPreferenceAsObject(String key, Object value);

    /** Assigns the preferences value with the specified key as a byte[].
     *
     * @param key key (name) of the value.
     * @param value the value
     */
    public void setPreference(String key, byte[] value);
}
