package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlFormatException;

/**
 * Attribute holder class to track refs to other config items.
 *
 * <p>
 * Currently this is just a fancy wrapper for ConfigItem.
 */
class ReferenceHolder {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77" +
    ", (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Systems.";
    
  
    
  /**
   * "undefined" in XML stands for an explicit null reference. getOIDReference() writes it back the
   * same way, so a null reference survives a round trip.
   */
  static final String NULL_VALUE_STRING = "undefined";
  
  private ConfigItem value;

  /** Create a reference holder with this value
   */
  ReferenceHolder(ConfigItem value) {
    this.value = value;
  }

  /**
   * Create a ReferenceHolder object when parsing XML.
   */
  ReferenceHolder(String attribute, ItemFactory factory, ConfigItem item) throws XmlFormatException {
      // Exact, case-sensitive match. Any other string is resolved as an OID through
      // lookupOIDString(), which may throw.
      if (NULL_VALUE_STRING.equals(attribute)) {
          value = null;
      }
      else {
          value = item.lookupOIDString(attribute, factory);
      }
  }

  /**
   * Get the reference value.
   */
  public ConfigItem getReferenceValue() {
      return value;
  }

  /**
   * Get the text representation of the OID reference
   */
  public String getOIDReference() throws XmlCommandException {
      if (value == null) {
          return NULL_VALUE_STRING;
      }
      return value.getOIDReference();
  }

  /**
   * Returns a string which is essentially an OID reference, but is useful for
   * printing
   *
   * @see Object#toString()
   */
  public String toString() {
    try {
      if (value == null) {
          return NULL_VALUE_STRING;
      }
      return  value.getOIDReference();
    } catch (XmlCommandException ex) {
      // toString() never throws. A failed lookup also prints as "undefined", so it looks the same
      // as a null reference.
      return NULL_VALUE_STRING;
    }
  }


  /**
   * Compare 2 ReferenceHolder objects based on their referenced values
   *
   * @see Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof ReferenceHolder)) return false;
    ReferenceHolder other = (ReferenceHolder) obj;

    // Two holders with null values are equal. Otherwise equality is delegated to the referenced
    // item's equals().
    if (value == null) {
      return(other.value == null);
    }
    return  value.equals(other.value);
  }

  public int hashCode() {
    if(value == null) {
        // A fixed hash for null values, consistent with equals(), since all null-valued holders
        // are equal.
        return 12;
    }
    else {
      return value.hashCode();
    }
  }
}
