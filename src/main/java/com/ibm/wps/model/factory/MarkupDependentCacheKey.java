package com.ibm.wps.model.factory;

/**
 * Base implementation for all cache keys which are dependent on a particular
 * markup.
 * 
 * Markup and subkey may be null. To improve efficiency in
 * lookups, the hashCode is computed once on construction and then maintained by the
 * object.
 */
public class MarkupDependentCacheKey implements CacheKey {

    // Class fields
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Instance fields
    private final String markup;
    private final Object subkey;
    private final int hashCode;

    /**
     * Constructs a new MarkupDependentCacheKey.
     * @param subkey the subkey on top of markup they constitute the actual key.
     *               This may be the null.
     * @param markup the markup the key is dependent on. 
     */
    public MarkupDependentCacheKey(Object subkey, String markup) {
        this.subkey = subkey;
        this.markup = markup;
        // Starts at 1, so a key with null subkey and markup hashes to 1. Otherwise subkey hash XOR
        // markup hash; subkey hash 6 and markup hash 3 give 6 ^ 3 = 5.
        int hash = 1;
        if(subkey != null) {
            hash = subkey.hashCode();
        }
        if(markup != null) {
            hash ^= markup.hashCode();
        }
        hashCode = hash;
    }

    public int hashCode() {
        return hashCode;
    }

    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false as CacheKey requires.
        // Subclasses compare on markup and subkey only.
        if (obj instanceof MarkupDependentCacheKey) {
            MarkupDependentCacheKey that = (MarkupDependentCacheKey) obj;
            return (this.markup == null ? that.markup == null : this.markup.equals(that.markup))
                            && (this.subkey == null ? that.subkey == null : this.subkey.equals(that.subkey));
        }
        return false;
    }
}
