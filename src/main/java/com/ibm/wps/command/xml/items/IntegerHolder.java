/*
 * Wraps an Integer that may be null and uses the string "undefined" for null in both directions.
 * The String constructor maps "undefined" to null and parses anything else, and toString writes
 * null back as "undefined". So "42" round-trips as 42, and "abc" throws NumberFormatException.
 * equals and hashCode treat two holders of null as equal, with a fixed hash of 23.
 */
package com.ibm.wps.command.xml.items;

public class IntegerHolder
{
    private static final String COPYRIGHT = "Licensed Materials - " +
                                         "Property of Example Corp, " +
                                         "5724-E76 and 5724-E77, " +
                                         "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
                                         "US Government Users Restricted Rights - " +
                                         "Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String NULL_VALUE_STRING = "undefined";

    private Integer value;

    public IntegerHolder(Integer value)
    {
        this.value = value;
    }

    public IntegerHolder(String attributeValue)
      throws NumberFormatException
    {
        if (NULL_VALUE_STRING.equals(attributeValue)) value = null;
        else value = new Integer(attributeValue);
    }

    public Integer getIntegerValue()
    {
        return value;
    }

    public String toString()
    {
        if (value == null) return NULL_VALUE_STRING;
        return value.toString();
    }

    public boolean equals(final Object obj)
    {
        if (!(obj instanceof IntegerHolder)) return false;
	final IntegerHolder other = (IntegerHolder) obj;
        if (value == null) return other.value == null;
        return value.equals(other.value);
    }

    public int hashCode() {
        if (value == null) return 23;
        return value.hashCode();
    }
}
