package com.ibm.portal.serialize;

/** 
 * A factory object that creates <code>Deserializer</code> objects 
 * for use by a serialization manager.
 * 
 * <p>
 * Note: Different factory objects may produce different <code>Deserializer</code>
 * objects for different classes.
 *
 * @ibm-spi
 *
 */
public interface DeserializerFactory {
    /**
     * The returned Deserializer declares no read method, so a caller has to cast it to the reader
     * it expects. A wrong expectation fails with ClassCastException.
     */
    public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
	"US Government Users Restricted Rights - Use, duplication or " + 
	"disclosure restricted by GSA ADP Schedule Contract with " + 
	"IBM Corp.";

    /**
     * Returns the <code>Deserializer</code> object required 
     * to deserialize an object of a particular class.
     *
     * @param valueClass
     *     The class of the object to be deserialized.
     * @return
     *     A <code>Deserializer</code> 
     *     object used to read the persisted data.
     */
    public Deserializer getDeserializer(Class valueClass);
}
