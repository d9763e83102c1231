package com.ibm.portal.propertybroker.property;

import java.io.Serializable;

/**
 * Enumeration that identifies the property fields to filter on.
 */
public class PropertyFilterType implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All " +
        "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final String filterType;

    /**
     * Constructor
     * @param filterType the type of filter
     */
    protected PropertyFilterType(String filterType)
    {
        // Protected, so subclasses can create instances beyond the three constants below; those
        // still compare by identity.
        this.filterType = filterType;
    }

    /**
     * Returns the string representation of the filter type.
     * @return the string value of the filter type
     */
    public String toString() 
    {
        // Returns the name given to the constructor, for example "FILTER_ON_TYPE" for
        // FILTER_ON_TYPE. It plays no part in equality.
        return filterType;
    }

    /**
     * Not Overridable final method implementing reference equality.
     * @param o the object to compare this <code>PropertyFilterType</code> against
     * @return true if the objects are the same; false otherwise
     */
    public final boolean equals(Object o) 
    { 
        // Final identity equality: two instances built with the same filterType string are not
        // equal.
        return super.equals(o);
    }

    /**
     * Not Overridable final method implementing reference hashCode.
     * @return int HashCode of this object
     */
    public final int hashCode() 
    {
        // Identity hash, kept consistent with the identity equals above.
        return super.hashCode();
    }

    /**
     * No filtering. This flag indicates that no criteria are to be used to filter the property values.
     */
    public static final PropertyFilterType FILTER_NONE = new PropertyFilterType("FILTER_NONE");

    /**
     * Filter on type; only values of the given type exist in the value list.
     */
    public static final PropertyFilterType FILTER_ON_TYPE = new PropertyFilterType("FILTER_ON_TYPE");

    /**
     * Filter on name and type; only values having the specified name and type exist in the value list.
     */
    public static final PropertyFilterType FILTER_ON_NAME_AND_TYPE = new PropertyFilterType("FILTER_ON_NAME_AND_TYPE");
}
