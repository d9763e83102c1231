package com.ibm.portal.content;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Instances of the class Direction represent discrete directions used with the 
 * {@link com.ibm.portal.content.ContentModel ContentModel}. The valid 
 * numeric values are persistently defined and must not be changed.
 */
public class Direction implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Constant UP */
    public static final Direction UP = new Direction("Up", 0);
    /** Constant DOWN */
    public static final Direction DOWN = new Direction("Down", 1);
    /** Constant LEFT */
    public static final Direction LEFT = new Direction("Left", 2);
    /** Constant RIGHT */
    public static final Direction RIGHT = new Direction("Right", 3);

    private Direction(String aIdentifier, int aValue) {
        iIdentifier = aIdentifier;
        iValue = aValue;
    }

    private String iIdentifier;
    private int    iValue;

    /**
     * Returns the <code>Direction</code> instance 
     * which is the opposite direction of this instance.
     * @return the opposite <code>Direction</code> instance
     */
    public Direction opposite() {
        // XOR with 1 swaps each even/odd pair: 0↔1 maps UP↔DOWN and 2↔3 maps LEFT↔RIGHT. Values
        // must keep this pairing and equal their array index.
        return DIRECTIONS[iValue ^ 1];
    }

    /**
     * Returns a string representation of this Direction object.
     * @return the string representation of the object
     */
    public String toString() {
        return iIdentifier;
    }

    /**
     * This must stay below the four constants. Static fields initialize in text order, so an
     * earlier array would hold nulls.
     */
    private static final Direction[] DIRECTIONS = { UP, DOWN, LEFT, RIGHT };

    /**
     * This replaces a deserialized copy with the shared constant, so == comparisons keep working.
     * Values outside 0 to 3 throw InvalidObjectException.
     */
    private Object readResolve() throws ObjectStreamException {
        try {
            return DIRECTIONS[iValue];
        } catch (IndexOutOfBoundsException exc) {
            throw new InvalidObjectException("Direction: Unknown direction");
        }
    }
}
