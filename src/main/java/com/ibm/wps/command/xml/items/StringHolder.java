package com.ibm.wps.command.xml.items;

/**
 * <p> 
 * Holder for string data (title, description) to support using the value
 * {@link StringHolder#NULL_VALUE_STRING} to indicate that a value is
 * unallocated. </p> <p> Two holders compare equal if both hold null or both
 * hold equal string values; a holder never compares equal to an object that
 * is not a StringHolder. </p>
 */
class StringHolder
{
  private static final String
    COPYRIGHT = "Licensed Materials - Property of Acme, " 
                + "5724-E76 and 5724-E77, "
                + "(C) Copyright Acme Inc. 2001, 2003 - "
                + "All Rights reserved. US Government Users Restricted Rights "
                + "- Use, duplication or disclosure restricted by GSA ADP"
                + " Schedule Contract with Acme Inc."; //$NON-NLS-1$

  /**
   * String value to represent an unallocated state.
   */
  static final String NULL_VALUE_STRING = "undefined"; //$NON-NLS-1$
  /**
   * Value represented by this holder (possibly null).
   */
  private String value;
  
  /**
   * Create string holder with given (possibly null) value.
   * @param value value for the holder (possibly null).
   */
  StringHolder(String value)
  {
    this.value = value;
  }
  
  /**
   * Create string holder from string attribute value.
   * @param attribute string attribute value.
   * @return string holder.
   */
  static StringHolder fromAttribute(String attribute)
  {
    // The marker "undefined" becomes a null value, and any other attribute is kept as given. A
    // literal "undefined" therefore can never be held as a string.
    return NULL_VALUE_STRING.equals(attribute) ? new StringHolder(null) : new StringHolder(attribute);
  }
  
  /**
   * Return string value associated with this holder.
   * @return value associated with this holder (possibly null).
   */
  public String getStringValue() 
  { 
    return value; 
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // This is the inverse of fromAttribute. A null value is written back as the marker, so a null
    // survives a round trip through XML.
    return (value == null) ? NULL_VALUE_STRING : value;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj)
  {
    // This test also returns false for a null argument.
    if (!(obj instanceof StringHolder)) 
    {
      return false;
    }
    StringHolder other = (StringHolder) obj;
    if (this.value == null) 
    {
      return (other.value == null);
    }
    return this.value.equals(other.value);
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    // All null holders compare equal, so they share one fixed hash, which keeps hashCode
    // consistent with equals.
    return (value == null) ? 666 : value.hashCode();
  }
}
