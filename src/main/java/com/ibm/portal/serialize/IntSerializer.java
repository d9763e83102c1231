package com.ibm.portal.serialize;

/**
 * IntSerializer provides a method that allows to write Integers to a
 * Serialization stream.
 *
 *
 */
public interface IntSerializer
{
    /**
     * This COPYRIGHT variable contains copyright information.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Serializes an int.
     *
     * @param out_int The int to serialize
     *
     * @exception SerializationException on a serialization format error
     */
    public void write(final int out_int)throws SerializationException;
}
