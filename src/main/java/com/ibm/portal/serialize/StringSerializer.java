package com.ibm.portal.serialize;

/**
 * StringSerializer provides a method that allows to write Strings to a
 * Serialization stream.
 *
 *
 */
public interface StringSerializer
{
    /**
     * This copyright variable contains copyright information.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Serializes a string.
     *
     * @param out_string string to serialize
     *
     * @exception SerializationException on a serialization format error
     */
    public void write(final String out_string)throws SerializationException;
}
