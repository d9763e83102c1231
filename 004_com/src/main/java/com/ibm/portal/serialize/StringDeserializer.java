package com.ibm.portal.serialize;

/**
 * 
 *  A <code>Deserializer</code> object that reads one String from the persistent 
 storage (previously written with a <code>StringSerializer</code> serializer).
 *  @see com.ibm.portal.serialize.Deserializer 
 *
 * @ibm-private-in-use
 */
public interface StringDeserializer{
    /**
     * read may legitimately return a stored String. A value that cannot be read is reported
     * through SerializationException rather than a return value.
     */
    public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
	"US Government Users Restricted Rights - Use, duplication or " + 
	"disclosure restricted by GSA ADP Schedule Contract with " + 
	"IBM Corp.";

    /**
     * Reads an String object from the
     * persisted data.
     *
     * @exception com.ibm.portal.serialize.SerializationException
     *       if the value cannot be read.
     *
     * @return The object corresponding to 
     * the persisted data.
     */
    public String read() throws SerializationException;

}
