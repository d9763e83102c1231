/*
 * Maps preference names to PreferenceDO values. It adds enumeration of the names, a clone that
 * copies each value, and an equals that ignores entries still holding lazy-load placeholders.
 */
package com.ibm.wps.datastore.impl;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 
 * Map of preference names to their preference values.
 */
public class PreferencesMap extends DependantMap
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    

    public Enumeration getPreferenceNames()
    {
        // The names come from getCleanedSelectors of the parent map, not directly from keySet.
        return Collections.enumeration(getCleanedSelectors());
    }
    
    
    /** 
     * Returns a copy of this map holding clones of the preference values.
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        PreferencesMap newMap = new PreferencesMap();
        for (Iterator it = entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            PreferenceDO value = (PreferenceDO) entry.getValue();
            if (value != null)
            {
                // Each value is cloned, so replacing the value inside a copied PreferenceDO leaves
                // this map's object untouched; null values stay null.
                newMap.putInternal(entry.getKey(), value.clone());
            }
            else
            {
                newMap.putInternal(entry.getKey(), null);
            }
        }
        return newMap;
    }
    
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (!(obj instanceof PreferencesMap))
        {
            return false;
        }

        HashMap o2 = (HashMap) obj;
        // The key sets must match exactly, even for entries whose values are skipped below.
        if (!this.keySet().equals(o2.keySet()))
        {
            return false;
        }
        
        for (Iterator iterator = this.entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry aEntry = (Map.Entry) iterator.next();
            Object v1 = aEntry.getValue();
            // A placeholder on either side stands for a value not yet read, so that entry counts
            // as equal whatever the other side holds.
            if (LargeParameterMapping.isPlaceholder(v1))
            {   // skip placeholders
            	continue;
            }
            
            Object v2 = o2.get(aEntry.getKey());
            if (!LargeParameterMapping.isPlaceholder(v2))
            {
                if (!ResourceImpl.equal(v1, v2))
                {
                    return false;
                }
            }
        }
        return true;
    }
}
