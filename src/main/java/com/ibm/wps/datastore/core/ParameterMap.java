/*
 * Maps parameter names to values on top of DependantMap. The setter rejects null names and values.
 * The names are listed through getCleanedSelectors. equals compares key sets, then values,
 * skipping entries that LargeParameterMapping marks as placeholders and comparing byte arrays by
 * content.
 */
package com.ibm.wps.datastore.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Map of parameter names to their values.
 */

public class ParameterMap extends DependantMap {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public Enumeration getParameterNames() {
        // The names come from getCleanedSelectors rather than straight from keySet.
        return Collections.enumeration(getCleanedSelectors());
    }

    public void setParameter(String name, Object value) {
        // Null names and values are both rejected, so neither can be stored through this setter.
        if (name == null)
            throw new NullPointerException("Name must not be null!");
        if (value == null)
            throw new NullPointerException("Value must not be null!");
        put(name, value);
    }

    public Object getParameterValue(String name) {
        return get(name);
    }

    public void removeParameter(String name) {
        remove(name);
    }

    public void removeParameters() {
        clear();
    }

    /**
     * The equal-method avoids placeholder compares.
     *
     */
    public boolean equals(Object obj) {

        if (obj == null)
            return false;

        if (!(obj instanceof ParameterMap))
            return false;

        // ParameterMap is a DependantMap, which this cast shows is a HashMap, so the cast cannot
        // fail once instanceof has passed.
        HashMap other = (HashMap) obj;

        // compare the key sets
        if (!keySet().equals(other.keySet()))
            return false;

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

            // Arrays' own equals compares identity, so byte arrays are compared by content
            // instead.
            if (value instanceof byte[] && otherValue instanceof byte[]) {
                if (!Arrays.equals((byte[]) value, (byte[]) otherValue))
                        return false;
            } else if (!value.equals(otherValue)) {
                return false;
            }
        }

        return true;
    }
}
