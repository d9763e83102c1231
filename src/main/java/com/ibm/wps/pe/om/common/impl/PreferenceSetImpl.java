/*
 * Backs a preference set with a PreferencesSupport data object held in the inherited dataObject
 * field. Reads and writes go straight to that object, so init must store it before any other call.
 * Every mutating method here calls modified, which drops a cached CRC hash that getPreferencesHash
 * rebuilds on demand from all preferences. Preferences handed out by getPreference are light views
 * that fetch their values from this set on each call.
 */
package com.ibm.wps.pe.om.common.impl;

import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.portlet.PreferencesValidator;

import org.apache.pluto.om.common.Preference;

public class PreferenceSetImpl extends BasePreferenceSetImpl {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(PreferenceSetImpl.class);
	
    /**
     * Cached result of getPreferencesHash; null means it must be recomputed.
     */
    private String preferencesHash;
    
    public void init(PortletDefinition definition, PreferencesSupport prefSupportDO) {
		// Every other method reads and writes through the data object stored here.
		dataObject = prefSupportDO;
	}

	/**
	 * @see org.apache.pluto.om.common.PreferenceSet#set(java.lang.String, java.util.List)
	 */
	public Preference set(String key, List values) {
		((PreferencesSupport)dataObject).setPreference(key, values);
		Preference pref  = get(key);
		// The hash is dropped after the write, so the next getPreferencesHash sees the new values.
		modified();
		return pref;
	}    

    public Preference remove(String key)
    {
    	// The hash is cleared before delegating, even when the key is not present.
    	modified();
    	return super.remove(key);
    }
    
    public void remove(Preference element) {
    	modified();
    	super.remove(element);
    }

    public void removeAll() {
    	modified();
    	super.removeAll();
    }


    /**
     * The set holds no validator: a standard portlet's validator is its servlet definition's.
     */
    public PreferencesValidator getPreferencesValidator() {
        return null;
    }

    public String getStringValue(String key) {
        Collection pValues = getValuesInternal(key);
        if ((pValues == null) || pValues.isEmpty())
            return null;
        // Returns only the first value: values [a, b] give "a", and both a missing key and an
        // empty collection give null.
        return (String) pValues.iterator().next();
    }


    public String[] getStringValues(String key) {
        Collection pValues = getValuesInternal(key);
        if (pValues == null)
            return null;
        // Unlike getStringValue, an empty collection gives an empty array and only a missing one
        // gives null; elements that are not Strings make toArray throw ArrayStoreException.
        return (String[]) pValues.toArray(new String[pValues.size()]);
    }
    
    public String getValue(String key){
        return getStringValue(key);
    }


    public boolean isReadOnly(String key) {
        // The read-only status comes from the data object alone.
        return ((PreferencesSupport)dataObject).isPreferenceReadOnly(key);
    }

    Collection getValuesInternal(String key) {
    	// Package-private so the preference views below can reach the raw collection without the
    	// array copy.
    	return ((PreferencesSupport)dataObject).getPreferenceValue(key);
    }
    
    void setValuesInternal(String key, Collection newValues) {
    	((PreferencesSupport)dataObject).setPreference(key, newValues);
    	modified();
    }

    
    protected com.ibm.wps.pe.om.common.Preference getPreference(String key)
    {
        // Builds a fresh view on each call, with this set as owner and no deployed set, so its
        // read-only flag comes from isReadOnly here.
        return new OptimizedPreferenceImpl(key, this);
    }

    /**
     * Returns a CRC based hash over all preferences. The hash is cached
     * until the preferences are modified.
     * 
     * @return The preferences hash.
     */
    public String getPreferencesHash()
    {
        if (logger.isLogging(112))
            logger.entry(112, "getPreferencesHash");
        // Computed once after each change, because modified resets the field to null.
        if (preferencesHash == null)
        {
            preferencesHash = PreferenceUtils.getPreferencesHash(this);
        }
        if (logger.isLogging(112))
            logger.exit(112, "getPreferencesHash", preferencesHash);
        return preferencesHash;
    }
    
    /** 
     * This method throw away the preferences hash, if any one modifies the 
     * preferences. */
    public void modified()
    {
        preferencesHash = null;
    }
    
    /** 
     * Hash code based on the object id of the underlying data object.
     */
    public int hashCode() {
        // Based on the data object's id, not on the preference contents; until an id exists every
        // set hashes to 42, and its hash changes once the id is set.
        final Object objectID = dataObject.getObjectID();
		if (objectID != null)
        {
            return objectID.hashCode();
        }
        else
        {
            if (logger.isLogging(112))
                logger.text(112, "hashCode", "PreferenceSet has not retrieved an id yet.");
            return 42;
        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof PortletPreferences)) {
            return false;
        }
        // Compares names and values with any PortletPreferences, so this set can equal an object
        // of a different class.
        return PreferenceUtils.equal(this, (PortletPreferences) obj);
    }
    
    /**
     * Default toString of PreferenceSet.
     */
    public String toString() {
        // Appends the printed preferences after the inherited string form.
        StringBuffer sb = new StringBuffer(super.toString());
        PreferenceUtils.printPreferences(this, sb);
        return sb.toString();
    }
    
    private static class OptimizedPreferenceImpl extends PreferenceImpl
    {
        public OptimizedPreferenceImpl(String name, PreferenceSetImpl owner)
        {
            super(name, owner);
        }
        
        /** Quick version. */
        public List getValues() {
            // Returns the collection from getValuesInternal itself when it is a List, which skips
            // the String array that getStringValues would build; any other collection is copied
            // into a new ArrayList.
            final Collection pValues = ((PreferenceSetImpl)prefSet).getValuesInternal(name);
            if (pValues == null)
                return null;
            if (pValues instanceof List)
                return (List) pValues;
            return new ArrayList(pValues);
        }
    }
}
