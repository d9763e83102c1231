package com.ibm.wps.model.factory;

/**
 *
 * This interface specifies the key object used in mapping keys to cached resources.
 * These objects must properly implement <code>equals</code> and <code>hashCode</code>.
 */
public interface CacheKey {

  /**
   * Implementations serve as keys in hash-based caches, so keys that are equal by value must
   * return the same hashCode, whatever their memory address.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * This method is necessary to properly implement equality of cache keys so that it takes into
   * consideration the real value of the key and not its memory address.
   *
   * @param other The object to compare to.
   *
   * @return <code>true</code> if the key objects are equal, <code>false</code> otherwise.
   */
  public boolean equals(Object other);

  /**
   * This method is necessary to properly implement a hashcode independent of memory address.
   *
   * @return An integer value that can be used to index this key in a cache table.
   */
  public int hashCode();

}
