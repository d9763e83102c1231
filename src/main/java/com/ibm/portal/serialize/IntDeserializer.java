package com.ibm.portal.serialize;

/**
 * IntDeserializer is the counterpart of the {@link IntSerializer}.
 * This interface provides methods that allow to read Integers from a
 * Deserialization stream.
 *
 *
 */
public interface IntDeserializer
{
    /**
     * This COPYRIGHT variable contains copyright information.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Deserializes an int.
     * 
     * @exception SerializationException
     *                on a serialization format error
     */
    public int read()throws SerializationException;
}
