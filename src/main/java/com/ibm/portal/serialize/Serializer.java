package com.ibm.portal.serialize;

/**
 *  Serializer objects are specific instances of unknown business objects 
 *  to be persisted
 *  via processes defined through one of the predefined 
 *  interface objects such as
 *  {@link com.ibm.portal.serialize.StringSerializer} and 
 *  {@link com.ibm.portal.serialize.IntSerializer}.
 *
 * @ibm-private-in-use
 */
public interface Serializer {
    /**
     * This is a marker type with no methods. StringSerializer and IntSerializer do not extend it,
     * so writing goes through those types.
     */
    public static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
	"US Government Users Restricted Rights - Use, duplication or " + 
	"disclosure restricted by GSA ADP Schedule Contract with " + 
	"IBM Corp.";
}
