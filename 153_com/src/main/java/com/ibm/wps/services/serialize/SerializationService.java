/*
 * Builds serializer and deserializer factories around a caller's buffer, string or writer. Each
 * call creates a new factory object that keeps the given target and settings.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;
import java.io.Writer;

public class SerializationService implements Serialization {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";

    public SerializerFactory getStringBufferSerializerFactory(StringBuffer buf, 
            boolean crossPortalEnabled) {
        return new StringBufferSerializerFactory(buf, crossPortalEnabled);
    }

    public DeserializerFactory getStringDeserializerFactory(String str, int startOffset) {
        return new StringDeserializerFactory(str, startOffset);
    }

    /**
     * Always turns cross-portal output off, while the Writer variant below lets the caller choose.
     */
    public SerializerFactory getPrintWriterSerializerFactory(PrintWriter pw) {
        return new PrintWriterSerializerFactory(pw);
    }
    
    /**
     * Not declared in Serialization, so callers holding only that interface type cannot reach it.
     */
    public SerializerFactory getWriterSerializerFactory(Writer writer, boolean crossPortalEnabled) {
        return new PrintWriterSerializerFactory(writer, crossPortalEnabled);
    }
}
