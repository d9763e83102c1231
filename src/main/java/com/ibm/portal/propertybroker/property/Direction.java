package com.ibm.portal.propertybroker.property;

import java.io.Serializable;

/**
 * Specifies the direction of the property.
 */
public class Direction implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All " +
        "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final String directionFlag;

    /**
     * Private constructor: IN and OUT, declared below, are the only instances.
     */
    private Direction(String directionFlag) {
        this.directionFlag = directionFlag;
    }

    /**
     * Returns the direction flag in its string representation.
     * 
     * @return the direction flag
     */
    public String toString() { return directionFlag; }

    /**
     * Not Overridable final method implementing reference equality.
     * 
     * @param o the object to compare this <code>Direction</code> against
     * 
     * @return true if the objects are the same; false otherwise
     */
    public final boolean equals(Object o) { 
        // Final and delegating to Object, so equality is identity. This matches value equality
        // only because no other instances can be created.
        return super.equals(o);
    }

    /**
     * Not Overridable final method implementing reference hashCode.
     * 
     * @return int HashCode of this object
     */
    public final int hashCode() {
        // Identity hash, kept consistent with the identity equals above.
        return super.hashCode();
    }

    /**
     * Replaces a deserialized copy with the matching shared instance.
     * 
     * @return IN or OUT matching the direction flag
     */
    private Object readResolve() {
        if (IN.directionFlag.equals(directionFlag)) return IN;
        if (OUT.directionFlag.equals(directionFlag)) return OUT;
        return this;
    }

    /**
     * Flag indicating the property direction is in.
     */
    public static final Direction IN = new Direction("IN");

    /**
     * Flag indicating the property direction is out.
     */
    public static final Direction OUT = new Direction("OUT");

}
