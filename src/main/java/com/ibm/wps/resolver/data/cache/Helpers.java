package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.state.utils.collections.Collections;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Static hash and equality helpers for CacheKey and Addressable. Each hash covers the same fields
 * as the matching equals, so equal objects hash alike.
 */
public class Helpers {

  // +--------------------------------------+
  // | Variables -> Constants               | 
  // +--------------------------------------+

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  // +--------------------------------------+
  // | Functions - Static                   | 
  // +--------------------------------------+

  /**
   * Calculate hash code
   * 
   * @param addressable -
   * @return hash code
   * @throws URISyntaxException
   */
  public static final int calcHashCode(Addressable addressable) throws URISyntaxException {
    // Same two fields that equals(Addressable, Addressable) compares.
    return combine(safeHash(addressable.getURI()), safeHash(addressable.getParameters()));
  }

  /**
   * Calculate hash code
   * 
   * @param key cache key
   * @return hash code value
   */
  public static final int calcHashCode(CacheKey key) {
    assert key != null;
    // Nesting order is part of the value: mode, then (URI, (object ID, parameters)), then digest.
    // Reordering changes every stored hash. Parameters take the Map overload, so array contents
    // count, not array identity.
    return combine(combine(safeHash(key.getMode()), combine(safeHash(key.getURI()), combine(
        safeHash(key.getObjectID()), safeHash(key.getParameters())))), safeHash(key.getDigest()));
  }

  /**
   * Generate hash code
   * 
   * @param aChars character array
   * @return hash code
   */
  public static final int calcHashCode(char[] aChars) {
    // aChars must not be null.
    return calcHashCode(aChars, 0, aChars.length);
  }

  /**
   * Calculates the hash value for an offset in a character array with length
   * 
   * @param aChars character array
   * @param anOffset index offset
   * @param aLength character limit
   * @return hash code
   */
  public static final int calcHashCode(char[] aChars, int anOffset, int aLength) {
    return Hash.hashCode(aChars, anOffset, aLength);
  }

  /**
   * Calculate a simple hash code
   * 
   * @param aHash base hash code
   * @param aNextHash current hash code to add
   * @return combined hash code
   */
  public static final int combine(int aHash, int aNextHash) {
    // Order-sensitive and wraps silently on int overflow. Example: combine(2, 3) = 65, but
    // combine(3, 2) = 95.
    return aHash * 31 + aNextHash;
  }

  /**
   * Copies a String array
   * 
   * @param anArray
   * @return
   */
  private static final String[] copyArray(String[] anArray) {
    // Only the array is new; the String elements are shared.
    String[] mirror = new String[anArray.length];
    System.arraycopy(anArray, 0, mirror, 0, anArray.length);
    return mirror;
  }

  /**
   * Copies a Map<String, String[]> including a copy of the String[] values.
   * 
   * @param aMap map to be copied
   * @return a copy of map
   */
  public static final Map<String, String[]> copyMap(Map<String, String[]> aMap) {
    // Null gives null, and empty gives the shared empty map. Otherwise each value array is copied,
    // so later changes to the caller's arrays do not reach the copy. Values must not be null.
    if (aMap != null) {
      if (aMap.size() > 0) {
        Map<String, String[]> mirror = new HashMap<String, String[]>(aMap.size());
        for (Iterator<Map.Entry<String, String[]>> i = aMap.entrySet().iterator(); i.hasNext();) {
          Map.Entry<String, String[]> entry = i.next();
          mirror.put(entry.getKey(), copyArray(entry.getValue()));
        }
        return mirror;
      }
      return Collections.getEmptyMap();
    }
    return null;
  }

  /**
   * Tests if two addressables are equals.
   * <p>
   * Addressable a is equals to addressable b if:<br/>
   * <ul>
   * <li>they have the same URI or no URI</li>
   * <li>they have the same Parameters or no Parameters</li>
   * </ul>
   * 
   * @throws URISyntaxException if creating a URI instance from the Addressable's String fails.
   */
  public static final boolean equals(Addressable a, Addressable b) throws URISyntaxException {
    // Neither a nor b may be null.
    return safeEquals(a.getURI(), b.getURI())
        && safeEquals(a.getParameters(), b.getParameters());
  }

  /**
   * Tests if two cache keys are equal using a deep comparison.
   * 
   * @param key -
   * @param thatKey -
   * @return <code>true</code> if they are equal
   */
  public static final boolean equals(CacheKey key, CacheKey thatKey) {

    assert key != null;
    assert thatKey != null;

    // Parameters resolve to the private Map overload, which compares array contents, because
    // arrays' own equals is identity.
    return safeEquals(key.getObjectID(), thatKey.getObjectID())
        && safeEquals(key.getURI(), thatKey.getURI())
        && safeEquals(key.getMode(), thatKey.getMode())
        && safeEquals(key.getDigest(), thatKey.getDigest())
        && safeEquals(key.getParameters(), thatKey.getParameters());
  }

  /**
   * Compares two character arrays
   * 
   * @param aValue character array
   * @param aValueThat character array
   * @return <code>true</code> if both arrays have equal values
   */
  public static final boolean equals(char[] aValue, char[] aValueThat) {
    // Both arrays must be non-null.
    return Hash.equals(aValue, 0, aValue.length, aValueThat, 0, aValueThat.length);
  }

  /**
   * Compares Map objects with String arrays element wise
   * 
   * @param those one map
   * @param that other map
   * @return <code>true</code> if equal
   */
  private static final boolean equals(Map those, Map that) {
    // Sizes are checked first; then each left value is matched against the right value for the
    // same key with Arrays.equals.
    if (those.size() != that.size()) return false;

    for (Iterator<Map.Entry<String, String[]>> i = those.entrySet().iterator(); i.hasNext();) {
      Map.Entry<String, String[]> entry = i.next();
      String[] lValues = entry.getValue();
      String[] rValues = (String[]) that.get(entry.getKey());
      if (!equals(lValues, rValues)) return false;
    }

    return true;
  }

  /**
   * Tests if another key is equal to this key.
   * <p>
   * Calculates hash code and uses equality comparison a last resort.
   * </p>
   * 
   * @param obj another key
   * @param that this key
   * @return <code>true</code> if both keys have the same values
   */
  public static final boolean equals(Object obj, CacheKey that) {
    // Identity also covers both being null.
    if (obj == that) return true;

    // True when exactly one is null. Past this point both are non-null.
    if (obj != null ^ that != null) return false;

    // Cheap rejection before the deep comparison. It relies on hashCode agreeing with the field
    // comparison.
    if (obj.hashCode() != that.hashCode()) return false;

    if (obj instanceof CacheKey) {
      return equals((CacheKey) obj, that);
    }

    return false;
  }

  private static final boolean equals(String[] those, String[] that) {
    return Arrays.equals(those, that);
  }

  /**
   * Generate hash value from seed and an addressable
   * 
   * @param seed start value
   * @param addressable addressable instance to use for hashing
   * @return hash code
   * @throws URISyntaxException -
   */
  public static final int hash(int seed, Addressable addressable) throws URISyntaxException {
    return hash(com.ibm.wps.util.Hash.hash(seed, addressable.getURI()), addressable.getParameters());
  }

  /**
   * Performs deep hash on a Map<String, String[]>.
   * 
   * @param seed -
   * @param that -
   * @return hash code
   */
  public static final int hash(int seed, Map<String, String[]> that) {
    return com.ibm.wps.util.Hash.deepHash(seed, that);
  }

  /**
   * Generates hash code by using the key's and values' hashcode
   * 
   * @param entry
   * @return hash code
   */
  public static final int hashCode(Map.Entry<String, String[]> entry) {
    // Key and value hashes are XOR-ed. A null key or null value counts as 0.
    return (entry.getKey() == null ? 0 : entry.getKey().hashCode())
        ^ (entry.getValue() == null ? 0 : safeHash(entry.getValue()));
  }

  /**
   * Compares two maps with null values
   * 
   * @param thiz first map
   * @param that second map
   * @return <code>true</code> if both are equal
   */
  private static final boolean safeEquals(Map thiz, Map that) {
    // Exactly one null means unequal; both null means equal.
    if (thiz != null ^ that != null) return false;
    return thiz == that || equals(thiz, that);
  }

  /**
   * Compares two object with null values
   * 
   * @param thiz first object
   * @param that second object
   * @return <code>true</code> if both objects are <code>null</code> or equal
   */
  public static final boolean safeEquals(Object thiz, Object that) {
    if (thiz != null ^ that != null) return false;
    return thiz == that || thiz.equals(that);
  }

  /**
   * Generates hash code for a map
   * 
   * @param that map
   * @return hash code
   */
  private static final int safeHash(Map<String, String[]> that) {
    int thatHash = 0;

    if (that != null) {
      // Entry hashes are summed, so the result does not depend on the map's iteration order.
      for (Iterator<Map.Entry<String, String[]>> i = that.entrySet().iterator(); i.hasNext();) {
        Map.Entry<String, String[]> entry = i.next();
        thatHash += hashCode(entry);
      }
    }

    return thatHash;
  }

  /**
   * Calculates the hash code of an object.
   * 
   * @param that object
   * @return hash code
   */
  private static final int safeHash(Object that) {
    return that != null ? that.hashCode() : 0;
  }

  /**
   * Generates hash code for a string array
   * 
   * @param those string array
   * @return hash code
   */
  private static final int safeHash(String[] those) {
    int thatHash = 0;

    // Elements must not be null. The order of elements matters, matching Arrays.equals. Example:
    // {"a", "b"} gives 97 * 31 + 98 = 3105.
    for (int i = 0; i < those.length; i++) {
      thatHash = combine(thatHash, those[i].hashCode());
    }

    return thatHash;
  }
}
