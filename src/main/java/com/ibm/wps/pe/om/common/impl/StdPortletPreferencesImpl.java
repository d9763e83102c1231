package com.ibm.wps.pe.om.common.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.common.Preference;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Standard implementation of the PortletPreferences interface backed by a map of values.
 */
public class StdPortletPreferencesImpl implements PortletPreferences 
{

    /**
     * Maps preferences names to values. 
     */
    protected Map<String,String[]> preferences;

    /** Set of the names of readonly preferences.*/
    protected Set<String> readOnlyPrefNames;
    
    /**
     * Copies the lists into arrays, so later changes to prefs or readonly are not seen. A null
     * list stays a null value while the key still counts as defined. A null readonly list makes
     * the HashSet constructor throw.
     */
    public StdPortletPreferencesImpl(final Map<String,List<String>> prefs, List<String> readonly)
    {
        preferences = new HashMap(prefs.size());
        for(Map.Entry<String,List<String>> e: prefs.entrySet()) {
            preferences.put(e.getKey(),listToArray(e.getValue()));
        }
        readOnlyPrefNames = new HashSet(readonly);
    }

    public StdPortletPreferencesImpl()
    {
        // Empty and immutable: no preferences are defined and none are read-only.
        this.preferences = Collections.emptyMap();
        this.readOnlyPrefNames = Collections.emptySet();
    }
    
    private String[] listToArray(List<String> value) {
        if(value == null) return null;
        return value.toArray(new String[value.size()]);
    }
 
    public boolean isPreferenceDefined(String key) {
        return preferences.containsKey(key);
    }
    
    /**
     * Returns a String representation of the first value of a
     * preference or null if no preference exists or it has no values.
     * <p>
     * <code>getValue(key)</code> returns the same
     * as <code>getStringValue(key)</code>.
     * Both methods are provided for ease of use.
     * @param key the key of the preference
     * @return the first value of the preference; or null
     * @see #getStringValues
     */
    public String getStringValue(String key) 
    {
        String ret[] = preferences.get(key);
        // Null for an absent key, a null value, or a zero-length array.
        return ret == null || ret.length == 0 ? null : ret[0];
    }

    /**
     * Returns a String array representation of the values of a
     * preference or null if the preference does not exist.
     * If the preference has no values, a zero-length array is returned. 
     * @param key the key of the preference.
     * @return a String array representation of the values of a
     * preference or null
     * @see #getStringValue
     */
    public String[] getStringValues(String key) 
    {
        // Returns the stored array itself, not a copy; writing into it changes the stored
        // preference.
        return preferences.get(key);
    }

    /**
     * Returns the first value of a multivalued Preference.
     * This method is equivalent to getStringValue() in every aspect.
     * 
     * @param key the key of the preference.
     * @return the first value of the preference; or null
     */
    public String getValue(String key)
    {
        return getStringValue(key);
    }
    
    public boolean isReadOnly(String key) 
    {
        return readOnlyPrefNames.contains(key);
    }
  
    /**
     * Returns an iterator over the read-only and modifiable
     * preferences. This iterator always returns
     * entries modifiable as well as non-modifiable preferences. Other
     * implementations of PortletPreferences must be aware of this fact.
     * The iterator is read-only, i.e., remove() always throws UnsupportedOperationException.
     * 
     * @return an iterator over the read-only and modifiable
     * preferences
     */
    public Iterator<? extends Preference> iterator() {
        return new InternalIterator();
    }

    public IterableListModel<String> getNames() {
        return ListModelHelper.from(preferences.keySet());
    }

    /**
     * Read-only iterator that creates a new PreferenceImpl view for each key. Values are looked up
     * in this object when they are read.
     */
    private class InternalIterator implements Iterator<Preference> {
        
        private final Iterator<String> internal;
        
        public InternalIterator() 
        {
            this.internal = StdPortletPreferencesImpl.this.preferences.keySet().iterator();
        }
        
        public boolean hasNext() 
        {
            return internal.hasNext();
        }
        
        public Preference next() 
        {
            String key = this.internal.next();
            return new PreferenceImpl(key,StdPortletPreferencesImpl.this);
        }
        
        public void remove() 
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns true if the parameter is a PortletPreferences with same values and keys
     * as this one.
     */
    public boolean equals(Object o) {
        if(!(o instanceof PortletPreferences))
            return false;
        return PreferenceUtils.equal(this,(PortletPreferences)o);
    }

    /**
     * Returns a hash code based on the preference keys, consistent with equals.
     */
    public int hashCode() {
        return preferences.keySet().hashCode();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        PreferenceUtils.printPreferences(this,sb);
        return sb.toString();
    }
    
}
