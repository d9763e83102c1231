/*
 * Fixed set of model kinds written as a serializable enumeration class, where each constant
 * carries an int value and a display description. The TYPES table is indexed by that int value, so
 * from(int) and readResolve turn a number back into the shared constant, while from(String)
 * matches by description. Equality and hashing follow the int value, and readResolve maps
 * deserialized copies back to the canonical instances.
 */
package com.ibm.wps.model.factory;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * This is the Model Type enumeration type definition.
 * 
 */

public class ModelType implements Serializable
{
    /**
     * Fixed stream identifier; changing it makes previously serialized ModelType objects fail to
     * deserialize.
     */
    private final static long serialVersionUID = 602L;

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Corp.";

    public final static ModelType NAVIGATION = new ModelType(0, "NAVIGATION");
    public final static ModelType CONTENT = new ModelType(1, "CONTENT");
    public final static ModelType LAYOUT = new ModelType(2, "LAYOUT");
    /**
     * Alias of LAYOUT, the very same instance with iValue 2 and description LAYOUT, so
     * from("COMPOSITION") returns null.
     */
    public final static ModelType COMPOSITION = LAYOUT;
    public final static ModelType DERIVATION = new ModelType(3, "DERIVATION");
    public final static ModelType SKIN = new ModelType(4, "SKIN");
    public final static ModelType THEME = new ModelType(5, "THEME");
    public final static ModelType CLIENT = new ModelType(6, "CLIENT");
    public final static ModelType MARKUP = new ModelType(7, "MARKUP");
    public final static ModelType LANGUAGE = new ModelType(8, "LANGUAGE");
    public final static ModelType URLMAPPING = new ModelType(9, "URLMAPPING");
    public final static ModelType NAVIGATIONSELECTION = new ModelType(10, "NAVIGATIONSELECTION");
    public final static ModelType EVENTHANDLER = new ModelType(11, "EVENTHANDLER");

    public final static ModelType VIRTUAL_MODEL = new ModelType(12, "VIRTUAL MODEL");
    public final static ModelType VIRTUAL_PORTAL = new ModelType(13, "VIRTUAL PORTAL");

    public final static ModelType CONTENT_METADATA = new ModelType(14, "CONTENT META DATA");
    
    public final static ModelType SERVER_INFO = new ModelType(15, "SERVER_INFO");

    /**
     * Each constant's position here must equal its iValue, with NAVIGATION at 0 through
     * SERVER_INFO at 15, because from(int) and readResolve index this array directly. COMPOSITION
     * is left out because it is LAYOUT. A new type needs the next free number and must be appended
     * at that position.
     */
    private final static ModelType[] TYPES = { NAVIGATION, CONTENT, LAYOUT, DERIVATION, SKIN, THEME, CLIENT, MARKUP, LANGUAGE, URLMAPPING, NAVIGATIONSELECTION, 
    										   EVENTHANDLER, VIRTUAL_MODEL, VIRTUAL_PORTAL, CONTENT_METADATA, SERVER_INFO };

    protected final static int getNumberOfModelTypes()
    {
        return TYPES.length;
    }

    /**
     * Looks up by array index; a value outside 0 to 15 throws ArrayIndexOutOfBoundsException
     * rather than returning null.
     */
    protected final static ModelType from(int indexValue)
    {
        return TYPES[indexValue];
    }

    /**
     * Matches on the description text, not the field name: "VIRTUAL MODEL" finds VIRTUAL_MODEL,
     * but "VIRTUAL_MODEL" yields null, as does a null name.
     */
    protected final static ModelType from(String name)
    {
        for (int i = 0; i < TYPES.length; i++)
            if (TYPES[i].toString().equals(name))
                return TYPES[i];

        return null;
    }

    protected final int iValue;

    private final String description;

    /**
     * Private constructor for the enumeration type.
     *@param  iValue This is the int value for the enumeration type.
     *@param  description This is the string value for the enumeration type.
     */
    private ModelType(int iValue, String description)
    {
        this.iValue = iValue;
        this.description = description;
    }

    public String toString()
    {
        return this.description;
    }

    public int hashCode()
    {
        return iValue;
    }

    /**
     * Two instances are equal when their int values match, which keeps equals consistent with
     * hashCode returning iValue.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        else if (obj instanceof ModelType)
        {
            return ((ModelType) obj).iValue == this.iValue;
        }
        else
            return false;
    }

    /**
     * This method is automatically called after deserializing. Its purpose is
     * to choose the right (object) value for a deserialized model type.
     * @exception ObjectStreamException The exception which can occur
     * during deserialization.
     */
    private Object readResolve() throws ObjectStreamException
    {
        // Replaces a deserialized object with the shared constant of the same number so identity
        // comparisons keep working; a stream carrying, say, 16 gets an InvalidObjectException.
        try
        {
            return TYPES[iValue];
        }
        catch (IndexOutOfBoundsException ex)
        {
            throw new InvalidObjectException("ModelType: Invalid ModelType");
        }
    }
}
