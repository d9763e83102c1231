package com.ibm.wps.datastore;

import java.util.Collection;

/**
 * Note that the "value" is now a Collection (except for read-only
 * preferences). Some portlet preferences can now hold an arbitrary
 * number of values. The single valued preferences use an collection
 * with a single entry and the multi valued preferences can use a
 * different numer of elements.
 * The name is required in a set call but the value is optional for
 * items that are regular preferences (not read-only). Calling
 * get for a preference which has an empty collection means, that no
 * value exists. Calling get for a preference which is null means
 * that this preference does not exist.
 */
public interface PreferencesSupport extends BasePreferencesSupport{
    
    /**
     * Returns a specified regular user preference value (and not a
     * readonly preference value).    May return
     * <code>null</code> if nothing has yet been explicity set.  (This
     * is not the same as
     * <code>javax.portlet.PortletPreferences.getStringValue()</code>,
     * which will return an empty string if no such preference exists).
     * If the preference is a read-only preference, it will return
     * only <code>null</code>.
     * @param name - Name of the preference you are fetching.
     * @return value - The value of the regular user preference.
     */
    Collection getPreferenceValue( String name );
    
    
    /**
     * Name is required. For a regular preference the value may be null; a single value is a
     * Collection with one element.
     */
    void setPreference( String name, Collection value );
    
    
    /**
     * A read-only preference returns null from getPreferenceValue, so check this before treating
     * null as absent.
     */
    boolean isPreferenceReadOnly( String name );
    
    
    /**
     * Sets or unsets a preference to be read-only.
     */
    void setPreferenceReadOnly( String name, boolean readOnly );
    
    
}
