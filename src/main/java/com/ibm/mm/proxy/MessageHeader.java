/*
 * Stores header names and values in two parallel arrays in insertion order, so repeated names are
 * allowed. Lookups compare names ignoring case and treat a null name as matching a null key. The
 * arrays grow by four slots when full. All methods that read or change the arrays are synchronized
 * on the instance.
 */
package com.ibm.mm.proxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds HTTP header keys and values in the order they were added. Keys are compared without regard to case.
 * 
 */
public class MessageHeader {

    /** The copyright */
    protected static final String COPYRIGHT = Copyright.SHORT;
    
    private static final int growLength = 4;

    private String[] keys;
    private String[] values;
    private int nKeys;

    public MessageHeader() {
        grow();
    }

    private void grow() {
        // Grows only when full: with length 4 and nKeys 4, both arrays become length 8 and the
        // first four entries are copied.
        if (keys == null || nKeys >= keys.length) {
            String[] nk = new String[nKeys + growLength];
            String[] nv = new String[nKeys + growLength];
            if (keys != null) {
                System.arraycopy(keys, 0, nk, 0, nKeys);
            }
            if (values != null) {
                System.arraycopy(values, 0, nv, 0, nKeys);
            }
            keys = nk;
            values = nv;
        }
    }

    public synchronized String findValue(String k) {
        // Scans from the end, so when a name was added twice, the value added last is returned.
        for (int i = nKeys - 1; i >= 0; i--) {
            if ((k == null && keys[i] == null) || (k != null && k.equalsIgnoreCase(keys[i])))
                return values[i];
        }
        return null;
    }
    
    /**
     * Scans from the start and returns the index of the first match, or -1 if there is none.
     */
    public synchronized int getKey(String k) {
        for (int i = 0; i < nKeys; i++)
            if ((k == null && keys[i] == null) || (k != null && k.equalsIgnoreCase(keys[i])))
                return i;
        return -1;
    }

    public synchronized String getKey(int n) {
        if (n < 0 || n >= nKeys)
            return null;
        return keys[n];
    }

    public synchronized String getValue(int n) {
        if (n < 0 || n >= nKeys)
            return null;
        return values[n];
    }

    public synchronized void add(String key, String value) {
        grow();
        keys[nKeys] = key;
        values[nKeys] = value;
        nKeys++;
    }

    /**
     * Only the first matching entry is replaced, so later duplicates keep their values, and
     * findValue still returns the last of them.
     */
    public synchronized void set(String key, String value) {
        for (int i = 0; i < nKeys; i++) {
            if ((key == null && keys[i] == null) || (key != null && key.equalsIgnoreCase(keys[i]))) {
                values[i] = value;
                return;
            }
        }
        add(key, value);
    }

    public Map<String, List<String>> getHeaders() {
        return getHeaders(null);
    }

    public synchronized Map<String, List<String>> getHeaders(String[] excludeLst) {
        Map<String, List<String>> m = new HashMap<String, List<String>>();
        boolean skipIt = false;
        for (int i = 0; i < nKeys; i++) {
            String key = keys[i];
            if (excludeLst != null) {
                for (String k : excludeLst) {
                    if (k.equalsIgnoreCase(key)) {
                        skipIt = true;
                        break;
                    }
                }
            }
            if (skipIt) {
                // The flag is reset after each skipped key, so the next key is checked afresh.
                skipIt = false;
                continue;
            }
            // Values are grouped by the exact key string in insertion order; the HashMap is
            // case-sensitive, so "Cookie" and "cookie" get separate lists.
            List<String> l = m.get(key);
            if (l == null) {
                l = new ArrayList<String>();
                m.put(key, l);
            }
            l.add(values[i]);
        }
        // Replacing the values of existing keys while iterating does not change the map's
        // structure, and each list, like the map, is handed back read-only.
        for (String key : m.keySet()) {
            m.put(key, Collections.unmodifiableList(m.get(key)));
        }
        return Collections.unmodifiableMap(m);
    }
}
