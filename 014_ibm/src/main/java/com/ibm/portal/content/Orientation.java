package com.ibm.portal.content;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Enumeration class for the orientations of a container node.
 */
public final class Orientation
implements Serializable
{
    /**
     * With this fixed value, serialized orientations stay readable while the value is unchanged.
     * Direction and ContentNodeType declare none, so theirs is computed from the class.
     */
    private static final long serialVersionUID = 6100L;

    /**
     * Horizontal orientation.
     */
    public final static Orientation HORIZONTAL = new Orientation("Horizontal", 0);

    /**
     * Vertical orientation.
     */
    public final static Orientation VERTICAL = new Orientation("Vertical", 1);

    private String iIdentifier;
    private int iValue;

    /**
     * This method returns the opposite orientation.
     * @return the other orientation
     */
    public Orientation opposite()
    {
        // 0 ^ 1 = 1 and 1 ^ 1 = 0, so HORIZONTAL and VERTICAL swap.
        return ORIENTATIONS[iValue ^ 1];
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
     * This method is overridden because it uses the value id to determine equality.
     * @return boolean
     * @param obj Object
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof Orientation)
        {
            Orientation that = (Orientation) obj;
            // Both value and identifier must match. This stays consistent with hashCode, which
            // uses the value alone.
            return (that.iValue == this.iValue) && that.iIdentifier.equals(this.iIdentifier);
        }
        return false;
    }

    /**
     * This method overrides hashCode and returns the iValue, which should be unique.
     * @return iValue.
     */
    public int hashCode()
    {
        // Equal objects share iValue, so this agrees with equals; the two constants hash to 0 and
        // 1.
        return iValue;
    }

    /**
     * Ensure that only the pool instances are returned, especially after deserialization.
     * @throws ObjectStreamException If an error occurs while de-serializing this orientation.
     * @return Object
     */
    private Object readResolve() throws ObjectStreamException
    {
        // A stream value other than 0 or 1 surfaces as an InvalidObjectException.
        try
        {
            //return appropriate instance
            return ORIENTATIONS[iValue];
        }
        catch (IndexOutOfBoundsException ioe)
        {
            throw new InvalidObjectException("Orientation: Unknown orientation");
        }
    }

    /**
     * This array must follow the constants because of textual initialization order; otherwise its
     * slots would be null. Each index equals its constant's value.
     */
    private final static Orientation ORIENTATIONS[] = 
    {
        HORIZONTAL, VERTICAL
    };

    /**
     * Private constructor; only the constants of this class are created.
     * @param identifier
     * @param value
     */
    private Orientation(String identifier, int value)
    {
        iIdentifier = identifier;
        iValue = value;
    }
}
