package com.ibm.portal.content;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Instances of the class Orientation represent discrete orientations used
 * to indicate the flow of a horizontally or vertically structured 
 * {@link com.ibm.portal.content.ContentModel ContentModel}.
 * The two valid discrete values are persistently defined and must not change.
 */
public class Orientation implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Constant HORIZONTAL */
    public static final Orientation HORIZONTAL = new Orientation("Horizontal", 0);
    /** Constant VERTICAL */
    public static final Orientation VERTICAL = new Orientation("Vertical", 1);

    private Orientation(String aIdentifier, int aValue) {
        iIdentifier = aIdentifier;
        iValue = aValue;
    }

    private String iIdentifier;
    private int iValue;

    /**
     * Returns the <code>Orientation</code> instance 
     * which is the opposite orientation of this instance.
     * @return the opposite <code>Orientation</code> instance
     */
    public Orientation opposite() {
        // XOR with 1 maps 0↔1, so HORIZONTAL and VERTICAL are each other's opposite. Each value
        // must equal its array index.
        return ORIENTATIONS[iValue ^ 1];
    }

    /**
     * Returns a string representation of this Orientation object.
     * @return the string representation of the object
     */
    public String toString() {
        return iIdentifier;
    }

    /**
     * This must follow both constants. Static fields initialize in text order, so an earlier array
     * would hold nulls.
     */
    private static final Orientation[] ORIENTATIONS = { HORIZONTAL, VERTICAL };

    /**
     * This returns the shared constant for the stored value, so == holds after deserialization.
     * Any value other than 0 or 1 yields InvalidObjectException.
     */
    private Object readResolve() throws ObjectStreamException {
        try {
            return ORIENTATIONS[iValue];
        } catch (IndexOutOfBoundsException exc) {
            throw new InvalidObjectException("Orientation: Unknown orientation");
        }
    }
}
