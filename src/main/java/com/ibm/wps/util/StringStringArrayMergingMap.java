package com.ibm.wps.util;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * A Map<String,String[]> view on the union of two Map<String,String[]>. Values of the same
 * key in both maps are stored with each other in a result array.
 */
public class StringStringArrayMergingMap extends DelegationMap {
    public StringStringArrayMergingMap(Map<String,String[]> map1, Map<String,String[]> map2) {
        super(map1, map2);
    }

    /**
     * Map1 values come before map2 values. When only one map has the key, its own array is
     * returned, not a copy.
     */
    protected String[] getMergedValue(Object key) {
        Map<String,String[]> map1 = getMap1();
        Map<String,String[]> map2 = getMap2();

        String[] v1 = map1.get(key);
        String[] v2 = map2.get(key);

        if (v1==null) return v2;
        if (v2==null) return v1;

        String[] result = new String[v1.length+v2.length];
        System.arraycopy(v1, 0, result, 0, v1.length);
        System.arraycopy(v2, 0, result, v1.length, v2.length);
        
        return result;
    }

    public boolean containsValue(Object value) {
        // Arrays compare by identity with equals, so values are matched by content; anything but a
        // String[] never matches.
        if (!(value instanceof String[])) return false;
        
        String[] tsv = (String[])value;

        Set<Map.Entry> eset = entrySet();
        for (Map.Entry entry : eset) {
            String[] sv = (String[]) entry.getValue();
            if (Arrays.equals(sv, tsv)) return true;
        }
        return false;
    };
}
