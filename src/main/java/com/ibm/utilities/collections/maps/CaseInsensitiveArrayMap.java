package com.ibm.utilities.collections.maps;

import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.strings.CaseInsensitiveEqualsPredicate;

import java.util.Comparator;
import java.util.Map;

/**
 * A {@link ArrayMap} where the keys are strings that compare case insensitively.
 * 
 * @param <V>
 *            the type of value
 */
public class CaseInsensitiveArrayMap<V> extends ArrayMap<String, V> {
    /**
     * Comparison and hashing both use each key's string form. Keys equal ignoring case must hash
     * equally, or lookups by a differently cased key fail.
     */
    private static final Comparator<String> COMPARATOR = Algorithm.caseInsensitiveStringComparator();
    private static final long serialVersionUID = 85L;

    /**
     * The constructor
     */
    public CaseInsensitiveArrayMap() {
    }

    /**
     * The constructor
     * 
     * @param aCopy
     *            a copy of a map.
     */
    public CaseInsensitiveArrayMap(final CaseInsensitiveArrayMap<? extends V> aCopy) {
        super(aCopy);
    }

    /**
     * The constructor
     * 
     * @param aCapacity
     *            a minimal capacity to pre-allocate
     */
    public CaseInsensitiveArrayMap(final int aCapacity) {
        super(aCapacity);
    }

    /**
     * The constructor
     * 
     * @param aCopy
     *            a copy of a map.
     */
    public CaseInsensitiveArrayMap(final Map<? extends String, ? extends V> aCopy) {
        super(aCopy);
    }

    @Override
    public CaseInsensitiveArrayMap<V> clone() {
        // Builds a new map through the copy constructor rather than Object.clone().
        return new CaseInsensitiveArrayMap<V>(this);
    }

    @Override
    protected final String keyClone(final String aKey) {
        // Strings are immutable, so the key is stored without copying.
        return aKey;
    }

    @Override
    protected final int keyCompare(final Object aLeft, final Object aRight) {
        // Keys of any type compare by their string form, so "Ab" and "aB" compare equal.
        return COMPARATOR.compare(keyToString(aLeft), keyToString(aRight));
    }

    @Override
    protected final int keyHashCode(final Object aKey) {
        return CaseInsensitiveEqualsPredicate.hashCode(keyToString(aKey));
    }

    @Override
    protected final String keyToString(final Object aKey) {
        // String.valueOf turns a null key into "null", so null, "null" and "NULL" are one key.
        return String.valueOf(aKey);
    }
}
