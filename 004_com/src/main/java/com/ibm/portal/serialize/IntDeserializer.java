package com.ibm.portal.serialize;

/**
 * 
 *  A <code>Deserializer</code> object that reads one (<code>int</code>) 
 *  from the persistent 
 *  storage (previously written with an <code>IntSerializer</code> object).
 * 
 *  @see com.ibm.portal.serialize.Deserializer
 *
 * @ibm-private-in-use
 */
public interface IntDeserializer{
    /**
     * read returns a primitive, so there is no null for "nothing stored". A missing or unreadable
     * value can only surface as SerializationException.
     */
    public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
	"US Government Users Restricted Rights - Use, duplication or " + 
	"disclosure restricted by GSA ADP Schedule Contract with " + 
	"IBM Corp.";

    /**
     * Reads an <code>int</code> object from the
     * persisted data.
     *
     * @exception com.ibm.portal.serialize.SerializationException
     *       if the value cannot be read.
     *
     * @return The object corresponding to 
     * the persisted data.
     */
    public int read() throws SerializationException;

}
