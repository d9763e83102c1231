/*
 * Turns a two-argument predicate into a one-argument predicate by fixing one operand, which is
 * stored with the predicate at construction and reused on every call.
 */
package com.ibm.wps.stl;

public class Binder {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Fixes the left operand, so unCmp(v) evaluates compare(t, v).
     */
    public static final class Bind1stCompare<T, V> implements Functional.UnaryCompare<V> {
        private final T _t;
        private final Functional.BinaryCompare<T, V> _compare;

        public Bind1stCompare(T t, Functional.BinaryCompare<T, V> compare) {
            _t = t;
            _compare = compare;
        }

        public boolean unCmp(V v) {
            return _compare.binCmp(_t, v);
        }
    }

    /**
     * For example, bind1st(5, less(cmp)) under natural order gives a test that is true for 7 (5 <
     * 7) and false for 3.
     */
    public static final <T, V> Functional.UnaryCompare<V> bind1st(T t,
            Functional.BinaryCompare<T, V> compare) {
        return new Bind1stCompare<T, V>(t, compare);
    }

    public static final class Bind2ndCompare<T, V> implements Functional.UnaryCompare<T> {
        private final V _v;
        private final Functional.BinaryCompare<T, V> _compare;

        public Bind2ndCompare(V v, Functional.BinaryCompare<T, V> compare) {
            _v = v;
            _compare = compare;
        }

        public boolean unCmp(T t) {
            return _compare.binCmp(t, _v);
        }
    }

    /**
     * The stored value fills the right side, so bind2nd(5, less(cmp)) is true for 3 (3 < 5) and
     * false for 5.
     */
    public static final <T, V> Functional.UnaryCompare<T> bind2nd(V v,
            Functional.BinaryCompare<T, V> compare) {
        return new Bind2ndCompare<T, V>(v, compare);
    }
}
