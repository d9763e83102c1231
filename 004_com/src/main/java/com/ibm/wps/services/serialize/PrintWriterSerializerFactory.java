/*
 * Turns a PrintWriter into a serializer factory that is also its own ObjectID serializer.
 * getSerializer returns this same instance when the requested type matches it. writeObjectID casts
 * the id to the util implementation, renders its local form into a small buffer and prints that to
 * the writer.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;

class PrintWriterSerializerFactory
    implements SerializerFactory, ObjectID.Serializer
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    PrintWriterSerializerFactory(PrintWriter writer)
	{
        super();
        this.writer = writer;
    }

    public Serializer getSerializer(Class serializerType)
	{
        // A request for SerializerFactory or ObjectID.Serializer succeeds; any other type throws,
        // and a null type gives NullPointerException.
        if (serializerType.isInstance(this)) {
            return this;
        } else {
            throw new IllegalArgumentException(this.getClass().getName() + " defines no serializer for " + serializerType);
        }
    }

    public void writeObjectID(ObjectID oid)
	{
        // Only the local form is written, with no cross-portal choice, and an id of another
        // implementation fails the cast.
        StringBuffer sb = new StringBuffer(10);
        ((com.ibm.wps.util.ObjectID) oid).writeLocal(sb);
        writer.print(sb);
    }

    private final PrintWriter writer;
}
