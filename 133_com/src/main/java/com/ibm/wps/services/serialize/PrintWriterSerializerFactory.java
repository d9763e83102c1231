/*
 * Writes object IDs to a character writer by handing each ID to the configured identification
 * service. One object is both the factory and the only serializer it hands out. The writer and the
 * cross-portal flag are fixed at construction and reused for every ID written.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.io.PrintWriter;
import java.io.Writer;

class PrintWriterSerializerFactory implements SerializerFactory, ObjectID.Serializer {
    private static final String COPYRIGHT  =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved."
            + " US Government Users Restricted Rights - " + "Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private final Writer writer;
    private final boolean crossPortals;
    
    /**
     * The PrintWriter-only constructor sets crossPortals to false, so IDs are always written
     * without cross-portal support through this path.
     */
    PrintWriterSerializerFactory(PrintWriter writer) {
        this.writer = writer;
        this.crossPortals = false;
    }
    
    PrintWriterSerializerFactory(Writer writer, boolean crossPortals) {
        this.writer = writer;
        this.crossPortals = crossPortals;
    }

    /**
     * @see com.ibm.portal.serialize.SerializerFactory#getSerializer(java.lang.Class)
     */
    public Serializer getSerializer(Class serializerType) {
        // Only types that this object is an instance of, such as ObjectID.Serializer or
        // Serializer, are served. Any other class gets an IllegalArgumentException rather than
        // null.
        if (serializerType.isInstance(this))
            return this;
        else
            throw new IllegalArgumentException(this.getClass().getName() + " defines no serializer for " + serializerType);
    }

    /**
     * @see com.ibm.portal.ObjectID.Serializer#writeObjectID(com.ibm.portal.ObjectID)
     */
    public void writeObjectID(ObjectID oid) throws SerializationException {
        // plain writers are wrapped, since the identification service writes to a PrintWriter
        PrintWriter pw = (writer instanceof PrintWriter) ? (PrintWriter)writer : new PrintWriter(writer);
        // The encoding itself is done by the service held in IdentificationMgr. For a plain
        // Writer, a new PrintWriter wrapper is built on each call.
        IdentificationMgr.getIdentification().serialize(oid, pw, crossPortals);
    }
    
}
