package com.ibm.portal.propertybroker.property;

import java.io.Serializable;

/**
 * Identifies the types of changes that can be made to an existing property value.
 */
public class PropertyValueChangeType implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All " +
        "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
    private final String changeType;

    /**
     * Constructor
     * @param changeType the type of change
     */
    protected PropertyValueChangeType(String changeType) {
        // Protected, so subclasses may create more instances, but validateChangeType accepts only
        // the five constants below.
        this.changeType = changeType;
    }

    /**
     * Returns the string representation of this change type.
     * @return the string representation of this change type
     */
    public String toString() 
    { 
        // Returns the name given to the constructor, for example "UPDATED" for UPDATED. It plays
        // no part in equality.
        return changeType; 
    }

    /**
     * Not Overridable final method implementing reference equality.
     * @param o the object to compare this <code>PropertyValueChangeType</code> against
     * @return true if the objects are the same; false otherwise
     */
    public final boolean equals(Object o) 
    { 
        // Final identity equality: two instances built with the same changeType string are not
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
     * A value was created on the underlying model.
     */
    public static final PropertyValueChangeType CREATED = new PropertyValueChangeType("CREATED");

    /**
     * A value was updated on the underlying model.
     */
    public static final PropertyValueChangeType UPDATED = new PropertyValueChangeType("UPDATED");

    /**
     * A value was deleted on the underlying model.
     */
    public static final PropertyValueChangeType DELETED = new PropertyValueChangeType("DELETED");

    /**
     * A value was only queried on the underlying model.
     */
    public static final PropertyValueChangeType QUERIED = new PropertyValueChangeType("QUERIED");

    /**
     * None of the other defined actions.
     */
    public static final PropertyValueChangeType UNSPECIFIED = new PropertyValueChangeType("UNSPECIFIED");

    /**
     * Returns true if the input parameter is one of the pre-defined types; false otherwise.
     * @param changeType the type of change to validate
     * @return true if the input parameter is one of the pre-defined types; false otherwise
     */
    public static boolean validateChangeType(PropertyValueChangeType changeType)
    {
        boolean ret = false;
        // Identity checks against the five constants. Null returns false, and so does any other
        // instance, even a subclass instance built with the string "CREATED".
        if ((changeType != null) && (
            (changeType == PropertyValueChangeType.CREATED)
         || (changeType == PropertyValueChangeType.UPDATED)
         || (changeType == PropertyValueChangeType.DELETED)
         || (changeType == PropertyValueChangeType.QUERIED)
         || (changeType == PropertyValueChangeType.UNSPECIFIED))) {
    
            ret = true;
        }
        return ret;
    }

}
