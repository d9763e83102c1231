package com.ibm.wps.releasebuilder;

import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;

/**
 * Factories for serializing into a StringBuffer or PrintWriter and deserializing from a String.
 * SerializationMgr hands out the shared instance.
 */
public interface Serialization
{

	SerializerFactory getStringBufferSerializerFactory( StringBuffer pStringBuffer, boolean pFileListing);

	DeserializerFactory getStringDeserializerFactory( String pString, int pFileSize);

	SerializerFactory getPrintWriterSerializerFactory( PrintWriter pWriter);

	// Copyright notice
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
                                           "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                           "restricted by GSA ADP Schedule Contract with Example Vendor.";

}
