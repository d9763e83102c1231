package com.ibm.wps.releasebuilder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * A default implementation of a factory for Serializers for the ObjectID.Serializer interface.
 */

class PrintWriterSerializerFactory
    implements com.ibm.portal.serialize.SerializerFactory,
    ObjectID.Serializer {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private final Writer writer;
    /**
     * Passed through to the identification serializer; the PrintWriter constructor always uses
     * false.
     */
    private final boolean crossPortals;

    /**
     * Constructs an <code>PrintWriterSerializerFactory</code>.
     */
    PrintWriterSerializerFactory(final PrintWriter writer) {
        this.writer = writer;
        this.crossPortals = false;
    }

    /**
     * The writer must actually be a PrintWriter, because writeObjectID casts it and fails with
     * ClassCastException otherwise.
     */
    PrintWriterSerializerFactory(final Writer writer, final boolean crossPortals) {
        this.writer = writer;
        this.crossPortals = crossPortals;
    }

    /**
     * Returns the given instance as a serializer if assignable to the given type.
     *
     * @param serializerType the type expected by the caller.
     * 
     * @throws IllegalArgumentException if the given serializer type is not supported by this factory.
     */
    public com.ibm.portal.serialize.Serializer getSerializer(final Class serializerType) {
        // This object is both factory and serializer, so any type it implements, such as
        // ObjectID.Serializer, yields this same instance. A null type throws NullPointerException.
        if (serializerType.isInstance(this)) {
            return this;
        }
        throw new IllegalArgumentException(this.getClass().getName()
                                           + " defines no serializer for " + serializerType);
    }

    /**
     * Writes the given object ID as a string to the output stream.
     */
    public void writeObjectID(final ObjectID oid) throws SerializationException {
        // Writes directly into the shared writer; flushing is left to whoever owns it.
        IdentificationMgr.getIdentification().serialize(oid, (PrintWriter)writer, crossPortals);
    }
}
