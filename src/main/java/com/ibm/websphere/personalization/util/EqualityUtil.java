package com.ibm.websphere.personalization.util;

/**
 * Equality of values that may be null.
 */
public class EqualityUtil {

    /** Both null, or equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
