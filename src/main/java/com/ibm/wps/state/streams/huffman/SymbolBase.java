/*
 * Abstract base for Symbol implementations that fixes an int weight at construction and returns it
 * from getWeigth, so subclasses only add what differs.
 */
package com.ibm.wps.state.streams.huffman;

public abstract class SymbolBase implements Symbol {
  
  public SymbolBase(int w) {
    weight = w;
  }
  
  public int getWeigth() {
    return weight;
  }
  
  protected final int weight;
  
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor, "
      + "5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
