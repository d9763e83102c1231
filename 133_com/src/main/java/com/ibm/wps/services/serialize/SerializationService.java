/*
 * Builds a new serializer or deserializer factory on each call and binds the given buffer, writer
 * or string position into it. The factories pass the actual encoding and decoding of IDs to the
 * identification service.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Implementation for the Serialization service.
 */
public class SerializationService implements Serialization {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved."
                    + " US Government Users Restricted Rights - " + "Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * @see com.ibm.wps.services.serialize.Serialization#getStringBufferSerializerFactory
     */
    public SerializerFactory getStringBufferSerializerFactory(StringBuffer sb, boolean crossPortals) {
        // The buffer is stored by reference, so the factory appends straight into the caller's
        // StringBuffer.
        return new StringBufferSerializerFactory(sb, crossPortals);
    }

    /**
     * @see com.ibm.wps.services.serialize.Serialization#getStringDeserializerFactory
     */
    public DeserializerFactory getStringDeserializerFactory(String str, int startPos) {
        // startPos is stored unchecked. A bad offset only shows up when readObjectID passes it to
        // the identification service's deserialize.
        return new StringDeserializerFactory(str, startPos);
    }

    /**
     * @see com.ibm.wps.services.serialize.Serialization#getPrintWriterSerializerFactory(PrintWriter)
     */
    public SerializerFactory getPrintWriterSerializerFactory(PrintWriter writer) {
        // Uses the one-argument constructor, which sets crossPortals to false.
        return new PrintWriterSerializerFactory(writer);
    }

    /**
     * Returns a serializer factory writing to the given writer.
     */
    public SerializerFactory getWriterSerializerFactory(Writer out, boolean crossPortals) {
        // This method is not declared on the Serialization interface, so callers need the concrete
        // type. A plain Writer is wrapped in a PrintWriter on each write.
        return new PrintWriterSerializerFactory(out, crossPortals);
    }
}
