/*
 * Keeps a resource's localized strings as a DependantMap keyed by Locale, where each value is
 * either a String array of stringsPerEntry slots or the Constants.LAZY_LOAD_STRINGARRAY
 * placeholder for a row not read yet. The getters treat the placeholder like a missing locale and
 * give null, and setLocaleSetting puts a fresh array in its place. clone copies each array, equals
 * compares the locale sets and only the arrays loaded on both sides, and hashCode uses the locales
 * alone so that maps equal under equals hash alike.
 */
package com.ibm.wps.datastore.impl;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * The locale dependent strings of a resource: each supported Locale maps to an array of
 * stringsPerEntry settings, or to a placeholder while its row is not loaded yet.
 */
public class LocaleDataMap extends DependantMap {

    /**
     * Length of the fresh arrays made by setLocaleSetting; it is zero when the no-argument
     * constructor is used until setStringsPerEntry is called.
     */
    protected int stringsPerEntry;

    /**
     * Made so by ResourcePersister.loadDependants, which sets the strings per entry next.
     */
    public LocaleDataMap() {
    }

    public LocaleDataMap(int stringsPerEntry) {
        this.stringsPerEntry = stringsPerEntry;
    }

    public void setStringsPerEntry(int stringsPerEntry) {
        this.stringsPerEntry = stringsPerEntry;
    }

    public Collection getSupportedLocales() {
        return keySet();
    }

    public boolean isLocaleSupported(Locale aLocale) {
        return containsKey(aLocale);
    }

    public boolean isSupportedLocaleNotLoaded(Locale aLocale) {
        // Compared by identity against the shared placeholder, so only that exact marker counts as
        // not loaded.
        return get(aLocale) == Constants.LAZY_LOAD_STRINGARRAY;
    }

    public String getLocaleSetting(Locale aLocale, int index) {
        Object settings = get(aLocale);
        // A missing locale or the placeholder gives null; the index must lie within the array, so
        // with two slots 0 and 1 are valid.
        return settings instanceof String[] ? ((String[]) settings)[index] : null;
    }

    public void setLocaleSetting(Locale aLocale, int index, String str) {
        if (aLocale == null)
            throw new NullPointerException("Locale must not be null!");
        Object settings = get(aLocale);
        // A placeholder or a missing locale gets a new array with only this slot set: with two
        // slots, setting slot 0 to "T" gives [T, null], so the row's other string is not kept
        // unless it was loaded first.
        String[] localeSettings = settings instanceof String[] ? (String[]) settings : new String[stringsPerEntry];
        localeSettings[index] = str;
        // put marks the map dirty, also when the array was already held
        put(aLocale, localeSettings);
    }

    public void addLocaleSettings(Locale aLocale, String[] localeSettings) {
        if (aLocale == null)
            throw new NullPointerException("Locale must not be null!");
        put(aLocale, localeSettings);
    }

    // Clones each String[] as well
    public Object clone() {
        LocaleDataMap newMap = new LocaleDataMap(stringsPerEntry);
        for (Iterator it = entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Object value = entry.getValue();
            // The placeholder is copied as it stands, so a locale not loaded here is not loaded in
            // the copy either.
            newMap.putInternal(entry.getKey(), value instanceof String[] ? ((String[]) value).clone() : value);
        }
        return newMap;
    }

    public boolean equals(Object obj) {
        // Maps with different locale sets are never equal, whatever their strings.
        if (!(obj instanceof LocaleDataMap) || !keySet().equals(((LocaleDataMap) obj).keySet()))
            return false;
        for (Iterator it = entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Object value = entry.getValue();
            Object otherValue = ((LocaleDataMap) obj).get(entry.getKey());
            // an entry not loaded on either side is not compared
            if (value instanceof String[] && otherValue instanceof String[]
                    && !Arrays.equals((String[]) value, (String[]) otherValue))
                return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the keys alone, since equals skips entries that are not loaded and could not
        // compare their strings.
        return keySet().hashCode();
    }

    public StringBuffer printLocaleData(StringBuffer sb) {
        for (Iterator it = entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Object value = entry.getValue();
            sb.append("[").append(entry.getKey()).append(": ");
            // A placeholder is printed through String.valueOf rather than as a list.
            sb.append(value instanceof String[] ? Arrays.asList((String[]) value).toString() : String.valueOf(value));
            sb.append("]");
        }
        return sb;
    }
}
