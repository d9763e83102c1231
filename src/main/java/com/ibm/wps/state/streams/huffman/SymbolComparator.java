/*
 * Orders Symbol objects by reported weight, lightest first, through a raw Comparator.
 */
package com.ibm.wps.state.streams.huffman;

import java.util.Comparator;

/**
 * Comparator for Symbols, ordering them by ascending weight.
 */
public class SymbolComparator implements Comparator {
  public int compare(Object arg0, Object arg1) {
    // The difference is negative when the first weight is smaller, for example weights 3 and 5
    // give -2, and a non-Symbol argument throws ClassCastException.
    return ((Symbol)arg0).getWeigth() - ((Symbol)arg1).getWeigth(); 
  }
 public static final Comparator SINGLETON = new SymbolComparator();
 
 private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, "
    + "5724-E76, 5655-R17, and 5655-M44, "
    + "(C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
