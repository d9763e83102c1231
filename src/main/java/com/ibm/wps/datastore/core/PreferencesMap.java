/*
 * Maps preference names to PreferenceDO values on top of DependantMap. clone copies each value
 * through PreferenceDO.clone into a new map using putInternal. equals compares key sets, then
 * values through DataObject.equal, skipping entries that LargeParameterMapping marks as
 * placeholders.
 */
package com.ibm.wps.datastore.core;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This map holds portlet preferences. 
 * <br>
 */

public class PreferencesMap extends DependantMap {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  
    public PreferencesMap() {
    }

    public Enumeration getPreferenceNames() {
        // The names come from getCleanedSelectors rather than straight from keySet.
        return Collections.enumeration(getCleanedSelectors());
    }

    public Object clone() {
        PreferencesMap newMap = new PreferencesMap();
        for (Iterator it = entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            PreferenceDO value = (PreferenceDO) entry.getValue();
            if (value != null)
                newMap.putInternal(entry.getKey(), value.clone());
            else
                newMap.putInternal(entry.getKey(), null);
        }
        return newMap;
    }


    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PreferencesMap)) {
            return false;
        }
        HashMap other = (HashMap) obj;

        // compare the key sets
        if (!keySet().equals(other.keySet())) {
            return false;
        }

        // compare the values for each key
        for (Iterator iterator = entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();

            Object value = entry.getValue();
            // A placeholder on either side counts as a match.
            if (LargeParameterMapping.isPlaceholder(value))
                continue;

            Object otherValue = other.get(entry.getKey());
            if (LargeParameterMapping.isPlaceholder(otherValue))
                continue;

            // Values are compared through DataObject.equal rather than calling equals directly.
            if (!DataObject.equal(value, otherValue))
                return false;
        }

        return true;
    }
}
