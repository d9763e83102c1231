/*
 * Hands out one shared SerializationService, created when this class is initialized; every
 * getSerialization call returns that same instance.
 */
package com.ibm.wps.services.serialize;

public class SerializationMgr {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";
    
    private static Serialization cService = new SerializationService();
    
    public static Serialization getSerialization() {
        return cService;
    }
    
}
