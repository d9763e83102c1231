package com.ibm.wps.util;

import java.util.Iterator;

/**
 * An object representing name-value pairs.  A name may have more than one value, 
 * a condition most often seen in HTTP headers and HTML FORM fields.
 * Generally, name-value pairs have a sequence or order to them.
 * <p>
 */

public abstract class NameValuePairs
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - " +
                                            "All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Subclasses supply getValues, names and size. Every typed getter reads only the first value
     * of a name.
     */
    protected NameValuePairs()
    {
    }

    /**
     * Get a boolean value from the name-values pairs.  If the named property 
     * does not exist, return null.
     * @param name the name property for the value
     */
    public Boolean getBoolean(String name)
    {
        // null can only match the Boolean overload, so a missing name yields null. The same holds
        // for getDouble, getInteger and getLong.
        return getBoolean(name, null);
    }

    /**
     * Get a boolean value from the name-values pairs.  defaultValue is 
     * returned when the named property has not been defined.
     * @param name the name property for the value
     * @param defaultValue the default to return if the named property has not
     * been defined.
     */
    public boolean getBoolean(String name, boolean defaultValue)
    {
        // A value that is present replaces the default entirely. If StringUtils.booleanOf returns
        // null, unboxing throws NullPointerException.
        return getBoolean(name, defaultValue ? Boolean.TRUE : Boolean.FALSE).booleanValue();
    }

    /**
     * Get a boolean value from the name-values pairs.  defaultValue is 
     * returned when the named property has not been defined.
     * @param name the name property for the value
     * @param defaultValue the default to return if the named property has not
     * been defined.
     */
    public Boolean getBoolean(String name, Boolean defaultValue)
    {
        Boolean result = defaultValue;
        String value = getValue(name);
        if (value != null)
        {
            result = StringUtils.booleanOf(value);
        }
        return result;
    }

    /**
     * Get a double value from the name-values pairs.  If the named property 
     * does not exist, return null.
     * @param name the name property for the value
     */
    public Double getDouble(String name)
    {
        return getDouble(name, null);
    }

    /**
     * Get an double value from the name-values pairs.  defaultValue is 
     * returned when the named property has not been defined.
     * @param name the name property for the value
     * @param defaultValue the default to return if the named property has not
     * been defined.
     */
    public double getDouble(String name, double defaultValue)
    {
        double result = defaultValue;
        String value = getValue(name);
        if (value != null)
        {
            // A value that is present but cannot be parsed, including "", throws
            // NumberFormatException instead of returning the default. parseDouble ignores
            // surrounding whitespace, so " 42" parses here but throws in getInteger.
            result = Double.parseDouble(value);
        }
        return result;
    }

    /**
     * Get an double value from the name-values pairs.  defaultValue is 
     * returned when the named property has not been defined.
     * @param name the name property for the value
     * @param defaultValue the default to return if the named property has not
     * been defined.
     */
    public Double getDouble(String name, Double defaultValue)
    {
        Double result = defaultValue;
        String value = getValue(name);
        if (value != null)
        {
            result = Double.valueOf(value);
        }
        return result;
    }

    /**
     * Get an integer value from the name-values pairs.  If the named property 
     * does not exist, return null.
     * @param name the name property for the value
     */
    public Integer getInteger(String name)
    {
        return getInteger(name, null);
    }

    /**
     * Get an integer value from the name-values pairs.  defaultValue is 
     * returned when the named property has not been defined.
     * @param name the name property for the value
     * @param defaultValue the default to return if the named property has not
     * been defined.
     */
    public int getInteger(String name, int defaultValue)
    {
        int result = defaultValue;
        String value = getValue(name);
        if (value != null)
        {
            // Out-of-range input such as "2147483648" throws NumberFormatException; it does not
            // wrap.
            result = Integer.parseInt(value);
        }
        return result;
    }

    /**
     * Get an integer value from the name-values pairs.  defaultValue is 
     * returned when the named property has not been defined.
     * @param name the name property for the value
     * @param defaultValue the default to return if the named property has not
     * been defined.
     */
    public Integer getInteger(String name, Integer defaultValue)
    {
        Integer result = defaultValue;
        String value = getValue(name);
        if (value != null)
        {
            result = Integer.valueOf(value);
        }
        return result;
    }

    /**
     * Get a long value from the name-values pairs.  If the named property 
     * does not exist, return null.
     * @param name the name property for the value
     */
    public Long getLong(String name)
    {
        return getLong(name, null);
    }

    /**
     * Get a long value from the name-values pairs.  defaultValue is 
     * returned when the named property has not been defined.
     * @param name the name property for the value
     * @param defaultValue the default to return if the named property has not
     * been defined.
     */
    public long getLong(String name, long defaultValue)
    {
        long result = defaultValue;
        String value = getValue(name);
        if (value != null)
        {
            // Parses the same way as Long.parseLong, so "4.2" throws.
            result = Long.valueOf(value).longValue();
        }
        return result;
    }

    /**
     * Get a long value from the name-values pairs.  defaultValue is 
     * returned when the named property has not been defined.
     * @param name the name property for the value
     * @param defaultValue the default to return if the named property has not
     * been defined.
     */
    public Long getLong(String name, Long defaultValue)
    {
        Long result = defaultValue;
        String value = getValue(name);
        if (value != null)
        {
            result = Long.valueOf(value);
        }
        return result;
    }

    /**
     * Get a String value from the name-values pairs.  If the named property 
     * does not exist, return null.
     * @param name the name property for the value
     */
    public String getString(String name)
    {
        return getValue(name);
    }

    /**
     * Get a String value from the name-values pairs.  defaultValue is 
     * returned when the named property has not been defined.
     * @param name the name property for the value
     * @param defaultValue the default to return if the named property has not
     * been defined.
     */
    public String getString(String name, String defaultValue)
    {
        String value = getValue(name);
        // Only a missing name falls back to the default; an empty string is returned as is.
        if (value == null)
        {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Get an array of String values for a named property from the name-values pairs.  
     * If multiple values exist for the property, they are returned in the order that 
     * they were defined.  If the named property does not exist, return null.
     * @param propertyName the name property for the values
     */
    public String[] getStrings(String propertyName)
    {
        // May return null or an empty array, and the caller must handle both. This is the array
        // getValues returned, not a copy.
        return getValues(propertyName);
    }

    /**
     * Return the value of the first element associated with the given name.
     * @param propertyName the name for the property or properties to get values from
     */
    private String getValue(String propertyName)
    {
        String result = null;
        String values[] = getValues(propertyName);
        // A null array and a zero-length array both count as undefined.
        if (values != null && values.length > 0)
        {
            result = values[0];
        }
        return result;
    }

    /**
     * Return all of the values associated with the given name.
     * <p>
     * @param propertyName name of the value or values to get
     * <p>
     * @return the value(s) associated with the given property name
     */
    protected abstract String[] getValues(String propertyName);

    /**
     * Return an iterator over the names in this name-value pairs.
     * <p>
     * Each element in the list is a String.
     */
    public abstract Iterator names();

    /**
     * Set the parent for this name-value pairs object.  Generally,
     * when an attribute does not exist in this name-value pairs object, it will
     * check the parent for that value.
     * <p>
     * @param parent The name-value pair parent
     */
    public void setParent(NameValuePairs parent)
    {
    }

    /**
     * Returns the size of this name-value pairs collection.
     */
    public abstract int size();

}
