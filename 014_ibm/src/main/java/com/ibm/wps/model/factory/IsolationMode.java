package com.ibm.wps.model.factory;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * This is the Model Mode enumeration type definition.
 * 
 */

public class IsolationMode implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Corp.";

    public final static IsolationMode ISOLATED = new IsolationMode(0, "ISOLATED");
    public final static IsolationMode LIVE = new IsolationMode(1, "LIVE");

    /**
     * Each mode's position here must equal its iValue, because from and readResolve look modes up
     * by index.
     */
    private final static IsolationMode[] MODES = { ISOLATED, LIVE };

    protected final static int getNumberOfModelModes()
    {
        return MODES.length;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for values outside 0 to getNumberOfModelModes() - 1.
     */
    protected final static IsolationMode from(int indexValue)
    {
        return MODES[indexValue];
    }

    protected int iValue = 0;

    private String description = "";

    /**
     * Private constructor for the enumeration type.
     *@param  iValue This is the int value for the enumeration type.
     *@param  description This is the string value for the enumeration type.
     */
    private IsolationMode(int iValue, String description)
    {
        this.iValue = iValue;
        this.description = description;
    }

    /**
     * Returns the string representation for the enumeration type.
     *@return  the <code>String</code> representation for the enumeration type.
     */
    public String toString()
    {
        return this.description;
    }


    /**
     * This method is automatically called after deserializing. Its purpose is
     * to choose the right (object) value for a deserialized ModelMode.
     * @exception ObjectStreamException The exception which can occur
     * during deserialization.
     */
    private Object readResolve() throws ObjectStreamException
    {
        try
        {
            return MODES[iValue];
        }
        catch (IndexOutOfBoundsException ex)
        {
            throw new InvalidObjectException("ModelMode: Invalid ModelMode");
        }
    }
}
