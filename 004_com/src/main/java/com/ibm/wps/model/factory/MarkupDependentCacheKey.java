package com.ibm.wps.model.factory;

/**
 *
 * Cache keys that include cross-markup variations such as available images/colors
 * require uniqueness based on the subkey (the key under the scheme being used) and
 * the client markup itself as a string.
 */
public class MarkupDependentCacheKey implements CacheKey {

  static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  final private int hashCode;
  final private Object subkey;
  final private String markup;

  public MarkupDependentCacheKey( Object aSubKey, String aMarkup ) {
    subkey = aSubKey;
    markup = aMarkup;

    // Both parts are XORed into a hash computed once, and it is 1 when both are null. For example,
    // subkey hash 6 and markup hash 3 give 5.
    int result = 1;
    if ( subkey != null ) {
      result = subkey.hashCode();
    }
    if ( aMarkup != null ) {
      result ^= aMarkup.hashCode();
    }

    hashCode = result;
  }


  public int hashCode() {
    return hashCode;
  }

  public boolean equals( Object other ) {
    if ( other instanceof MarkupDependentCacheKey ) {
      MarkupDependentCacheKey o = (MarkupDependentCacheKey)other;
      // Equal only when markup and subkey both match, with null matching only null; keys of other
      // CacheKey classes are never equal.
      boolean fEqual = markup == null ? o.markup == null : markup.equals( o.markup );
      if ( fEqual ) {
        return subkey == null ? o.subkey == null : subkey.equals( o.subkey );
      }
    }
    return false;
  }

}
