/*
 * Gives every caller the same SerializationService instance, created when the class is
 * initialised. That instance holds no per-call data, so each request builds a fresh factory.
 */
package com.ibm.wps.services.serialize;

public class SerializationMgr {
    private static final String COPYRIGHT  =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
                + "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved."
                + " US Government Users Restricted Rights - " + "Use, duplication or disclosure "
                + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static Serialization cService = new SerializationService();
    
    public static Serialization getSerialization() {
        return cService;
    }
}
