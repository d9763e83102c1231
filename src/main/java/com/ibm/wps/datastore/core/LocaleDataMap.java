/*
 * Keeps, for each Locale key, a fixed-length array of strings whose length is stringsPerEntry.
 * getLocaleSettings creates a missing array on demand, so setLocaleSetting can write one slot and
 * then mark the map dirty, while getLocaleSetting only reads. clone copies each array into a new
 * map through putInternal. equals and printLocaleData skip any value that
 * LazyLocaleDataMapping.isPlaceholder reports as a placeholder.
 */
package com.ibm.wps.datastore.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class LocaleDataMap extends DependantMap {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Length of each array that getLocaleSettings creates; clone passes it on so the copy makes
     * arrays of the same size.
     */
    protected int stringsPerEntry;

    public LocaleDataMap(int stringsPerEntry) {
        this.stringsPerEntry = stringsPerEntry;
    }

    /**
     * Returns the stored array, or stores a new one of stringsPerEntry nulls, so the caller can
     * write straight into the slot it returns.
     */
    private String[] getLocaleSettings(Locale aLocale) {
        String[] localeSettings = (String[]) get(aLocale);
        if (localeSettings == null) {
            localeSettings = new String[stringsPerEntry];
            put(aLocale, localeSettings);
        }
        return localeSettings;
    }

    public String getLocaleSetting(Locale aLocale, int index) {
        // return the specified locale settings or null, if no settings with this locale are stored
        String[] localeSettings = (String[]) get(aLocale);
        // An index outside the stored array throws ArrayIndexOutOfBoundsException rather than
        // returning null.
        if (localeSettings == null)
            return null;
        else
            return localeSettings[index];
    }

    public void setLocaleSetting(Locale aLocale, int index, String str) {
        if (aLocale == null)
            throw new NullPointerException("Locale must not be null!");
        getLocaleSettings(aLocale)[index] = str;
        // Set here because writing into an array that is already stored changes the map's content
        // without any put.
        dirty = true;
    }

    public void addLocaleSettings(Locale aLocale, String[] localeSettings) {
        if (aLocale == null)
            throw new NullPointerException("Locale must not be null!");
        // Stores the caller's array itself, with no check of its length against stringsPerEntry.
        put(aLocale, localeSettings);
    }

    // Implementation of Cloneable. Clones each String[] as well
    public Object clone() {
        LocaleDataMap newMap = new LocaleDataMap(stringsPerEntry);
        for (Iterator it = entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String[] value = (String[]) entry.getValue();
            // Each array is copied, so edits to the clone's slots do not reach this map; null
            // values stay null.
            if (value != null)
                newMap.putInternal(entry.getKey(), value.clone());
            else
                newMap.putInternal(entry.getKey(), null);
        }
        return newMap;
    }

    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (!(obj instanceof LocaleDataMap))
            return false;

        LocaleDataMap other = (LocaleDataMap) obj;

        // compare the key sets
        if (!keySet().equals(other.keySet())) {
            return false;
        }
        // compare the string arrays for each locale
        for (Iterator iterator = entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();

            Object value = entry.getValue();
            // A placeholder on either side counts as a match for that locale.
            if (LazyLocaleDataMapping.isPlaceholder(value))
                    continue;

            Object otherValue = other.get(entry.getKey());
            if (LazyLocaleDataMapping.isPlaceholder(otherValue))
                    continue;

            // Compares element by element; two null arrays are equal.
            if (!Arrays.equals((String[]) value, (String[]) otherValue))
                    return false;
        }

        return true;
    }

    /**
     * Appends one bracketed group per locale; for example en with {"a", "b"} gives "[en: a, b, ]",
     * a null array gives "[en: ]", and a placeholder is appended through its toString.
     */
    public StringBuffer printLocaleData(StringBuffer sb) {
        for (Iterator it = entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append("[").append(entry.getKey()).append(": ");
            Object value = entry.getValue();
            if (LazyLocaleDataMapping.isPlaceholder(value)) {
                sb.append(value);
            } else {
                if (value != null) {
                    String[] sValue = (String[]) value;
                    for (int i = 0; i < sValue.length; i++) {
                        sb.append(sValue[i]);
                        sb.append(", ");
                    }
                }
            }
            sb.append("]");
        }
        return sb;
    }
}
