package com.ibm.portal.content;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 *  Enumeration class for directions in a two dimensional space.
 */
public class Direction implements Serializable
{
    /**
     *  Up direction.
     */
    public static final Direction UP = new Direction("Up", 0);

    /**
     * Down direction.
     */
    public static final Direction DOWN = new Direction("Down", 1);

    /**
     * Left direction.
     */
    public static final Direction LEFT = new Direction("Left", 2);

    /**
     * Right direction.
     */
    public static final Direction RIGHT = new Direction("Right", 3);

    private String iIdentifier;
    private int iValue;

    /**
     * This method returns the opposite direction.
     */
    public Direction opposite()
    {
        // Opposites are paired as 0/1 and 2/3, so flipping the low bit swaps them. For example,
        // LEFT (2) ^ 1 = 3 = RIGHT. Any new direction must keep its opposite in such a pair.
        return DIRECTIONS[iValue ^ 1];
    }

    /**
     *  This method is overridden because it returns the type identifier string.
     * @return The type identifier of String type.
     */
    public String toString()
    {
        return iIdentifier;
    }

    /**
     * Ensure that only the pool instances are returned, especially after deserialization.
     * @throws ObjectStreamException If an error occurs while de-serializing this direction.
     * @return Object
     */
    private Object readResolve() throws ObjectStreamException
    {
        // An out-of-range stream value surfaces as an InvalidObjectException.
        try
        {
            //return appropriate instance
            return DIRECTIONS[iValue];
        }
        catch (IndexOutOfBoundsException ioe)
        {
            throw new InvalidObjectException("Direction: Unknown direction");
        }
    }

    /**
     * This array must follow the four constants, because static fields initialize in textual order
     * and declaring it earlier would fill it with nulls. Each slot must match its constant's
     * value.
     */
    private static final Direction DIRECTIONS[] = 
    {
        UP, DOWN, LEFT, RIGHT
    };

    /**
     * Private constructor; only the constants of this class are created.
     * @param identifier
     * @param value
     */
    private Direction(String identifier, int value)
    {
        iIdentifier = identifier;
        iValue = value;        
    }
}
