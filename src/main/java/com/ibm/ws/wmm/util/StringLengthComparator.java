package com.ibm.ws.wmm.util;

import java.util.Comparator;

/**
 * Orders strings longest first (strings of one length in their natural order), so that a node
 * comes before the shorter nodes it ends with.
 */
public class StringLengthComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        String s1 = (String) o1, s2 = (String) o2;
        return s1.length() != s2.length() ? s2.length() - s1.length() : s1.compareTo(s2);
    }
}
