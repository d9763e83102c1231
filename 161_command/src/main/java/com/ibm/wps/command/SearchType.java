/*
 * Defines a fixed set of search kinds, STARTSWITH and LIKE, as shared constants whose numeric
 * value is their index in a table; deserialization maps each read copy back to that constant.
 */
package com.ibm.wps.command;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Provides a typesafe enum of search types.
 */
public class SearchType implements Serializable
{
  public static final SearchType STARTSWITH = new SearchType(0, "STARTSWITH");

  public static final SearchType LIKE = new SearchType(1, "LIKE");

  /**
   * Order must match each constant's value, since from and readResolve index this table by it.
   */
  private static final SearchType[] TYPES = { STARTSWITH, LIKE };

  protected int iValue;

  private String description;

  protected static final int getNumberOfTypes() {
    return TYPES.length;
  }

  protected static final SearchType from(int index) {
    return TYPES[index];
  }

  private SearchType(int value, String description) {
    iValue = value;
    this.description = description;
  }

  public String toString() {
    return description;
  }

  /**
   * Without this, each deserialized copy would be a new object; a stored value of 1 resolves to
   * LIKE, while 2 or a negative value raises InvalidObjectException.
   */
  private Object readResolve() throws ObjectStreamException {
    try {
      return SearchType.TYPES[iValue];
    } catch (IndexOutOfBoundsException e) {
      throw new InvalidObjectException("SearchType: Invalid SearchType object");
    }
  }

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
      + "(C) Copyright Example Vendor 2001, 2004 - "
      + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
