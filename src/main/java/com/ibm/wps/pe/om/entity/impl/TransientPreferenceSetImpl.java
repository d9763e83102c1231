package com.ibm.wps.pe.om.entity.impl;

import com.ibm.portal.ListModel;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.PreferenceSetCtrl;
import com.ibm.wps.pe.om.common.impl.PreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.portlet.PreferencesValidator;

/**
 * Non-persistent PreferenceSet implementation that represents a "shallow" clone
 * of a persisted instance, held in a map from preference name to preference.
 * 
 * getPreferenceNames gives the key set of the map.
 * findByPreferenceName and get return the preference stored for a name.
 * iterator returns an iterator over the values in the map.
 * 
 */
class TransientPreferenceSetImpl implements Serializable, PreferenceSet, PreferenceSetCtrl {
    
    /** The map containing the "transient" presets.*/
    private final HashMap preferences = new HashMap();
    
    /**
     * Construct a default empty TransientPreferenceSetImpl instance.
     */
    TransientPreferenceSetImpl() {
    }
    
    /**
     * Construct a new instance from a JSR-168 PreferenceSet.
     * @param pdefprefs The preference set to clone "semantically".
     */
    TransientPreferenceSetImpl(PreferenceSet pdefprefs) {
        // clone the JSR-168 preferences.
        for (Iterator iter = pdefprefs.getPreferenceNames().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            // findByPreferenceName must return a preference for every listed name. Values go into
            // a new ArrayList, so later changes to the source lists do not show here, but the
            // elements themselves are shared.
            add(key, (Collection) new ArrayList(pdefprefs.findByPreferenceName(key).getValues()));
        }
    }
    // below the methods for PreferenceSet.
    /* (non-Javadoc)
     * @see org.apache.pluto.om.common.PreferenceSet#getPreferenceNames()
     */
    public Collection getPreferenceNames() {
        // This is the map's live key set, so removing a name through it removes that preference.
        // Its order is unspecified.
        return preferences.keySet();
    }

    public Preference findByPreferenceName(String name) {
        return (Preference) preferences.get(name);
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.om.common.PreferenceSet#iterator()
     */
    public Iterator iterator() {
        // HashMap gives no iteration order.
        return preferences.values().iterator();
    }

    /**
     * @return Get a preference with the given key.
     */
    public org.apache.pluto.om.common.Preference get(String key) {
        return PreferenceUtils.toPluto((Preference) preferences.get(key));
    }

    // below the methods for the portal's PortletPreferences.
    public String getValue(String key) {
        return getStringValue(key);
    }

    public String getStringValue(String key) {
        final String[] values = getStringValues(key);
        return values == null || values.length == 0 ? null : values[0];
    }

    public String[] getStringValues(String key) {
        final Preference pref = findByPreferenceName(key);
        return pref == null ? null : pref.getValues().toArray(new String[0]);
    }

    public boolean isReadOnly(String key) {
        final Preference pref = findByPreferenceName(key);
        return pref != null && pref.isReadOnly();
    }

    public boolean isPreferenceDefined(String key) {
        return preferences.containsKey(key);
    }

    public ListModel getNames() {
        return ListModelHelper.from(getPreferenceNames());
    }

    public String getPreferencesHash() {
        return PreferenceUtils.getPreferencesHash(this);
    }

    // No javax.portlet.PreferencesValidator is associated with transient preferences.
    public PreferencesValidator getPreferencesValidator() {
        // Transient preferences have no validator.
        return null;
    }

    // implementation of PreferenceSetCtrl interface
    /* (non-Javadoc)
     * @see org.apache.pluto.om.common.PreferenceSetCtrl#add(java.lang.String, java.util.Collection)
     */
    public org.apache.pluto.om.common.Preference add(String name, Collection vals) {
        TransientPreferenceImpl pref = new TransientPreferenceImpl(name,vals);
        // An existing preference of the same name is replaced, so with duplicates the last add
        // wins.
        preferences.put(name,pref);
        return PreferenceUtils.toPluto(pref);
    }
    
    /**
     * Behaves the same as the Collection overload.
     */
    public org.apache.pluto.om.common.Preference add(String name, List vals) {
        TransientPreferenceImpl pref = new TransientPreferenceImpl(name,vals);
        preferences.put(name,pref);
        return PreferenceUtils.toPluto(pref);
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.om.common.PreferenceSetCtrl#remove(java.lang.String)
     */
    public org.apache.pluto.om.common.Preference remove(String name) {
        // For an unknown name this returns null and changes nothing.
        org.apache.pluto.om.common.Preference ret = get(name);
        preferences.remove(name);
        return ret;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.om.common.PreferenceSetCtrl#remove(org.apache.pluto.om.common.Preference)
     */
    public void remove(org.apache.pluto.om.common.Preference prefToRemove) {
        // Removal goes by name, so a different object with the same name is removed too.
        remove(prefToRemove.getName());
        return;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.om.common.PreferenceSetCtrl#removeAll()
     */
    public void removeAll() {
        preferences.clear();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The set's identity comes first, followed by the preferences in map order.
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append("{");
        
        Iterator i = iterator();
        while (i.hasNext()) {
            sb.append((Preference)i.next());
            if (i.hasNext())
                sb.append(",");
        }
        sb.append("}");        
        return sb.toString();
    }

}
