/*
 * Creates one SerializationService when the class loads and hands that shared instance to every
 * caller.
 */
package com.ibm.wps.services.serialize;

public class SerializationMgr
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
    private static Serialization cService = new SerializationService();

    public static Serialization getSerialization()
	{
        return cService;
    }
}
