package com.ibm.portal.serialize;

/**
  Deserializes an object from the persistent representation.
 * @see Serializer
 *
 * @ibm-private-in-use
 */
public interface Deserializer {
    /**
     * This is a marker type with no methods. StringDeserializer and IntDeserializer, as declared,
     * do not extend it.
     */
    public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
	"US Government Users Restricted Rights - Use, duplication or " + 
	"disclosure restricted by GSA ADP Schedule Contract with " + 
	"IBM Corp.";
}
