package com.ibm.portal.serialize;

/**
 *  An <code>IntSerializer</code> object writes one (<code>int</code>)
 *  to persistent 
 *  storage (such as a database, LDAP, file) in one of the predefined 
 *  primitive
 *  object formats.
 *
 * @ibm-private-in-use
 */
public interface IntSerializer {
    /**
     * write takes a primitive int, so null cannot be passed. The value is meant to be read back by
     * an IntDeserializer over the same storage.
     */
    public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
	"US Government Users Restricted Rights - Use, duplication or " + 
	"disclosure restricted by GSA ADP Schedule Contract with " + 
	"IBM Corp.";

    /**
     * Writes one <code>int</code> object to the persistent storage.
     * <p>
     *
     * @param value The object to serialize.
     *
     * @exception com.ibm.portal.serialize.SerializationException
     *            thrown for any (general) exception not specifically handled.
     */
    public void write(int value) throws SerializationException;
}
