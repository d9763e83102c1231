/*
 * Writes object IDs to a character stream by handing each one to the Identification service's
 * PrintWriter serialize overload. The factory is its own serializer: getSerializer returns this
 * object for any requested class it is an instance of. writeObjectID uses the writer and the
 * cross-portal flag fixed at construction.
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


    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private final Writer writer;
    private final boolean crossPortals;

    /**
     * Callers that pass a PrintWriter always get cross-portal output turned off.
     */
    PrintWriterSerializerFactory(PrintWriter pw) {
        this.writer = pw;
        this.crossPortals = false;
    }

    PrintWriterSerializerFactory(Writer writer, boolean crossPortalEnabled) {
        this.writer = writer;
        this.crossPortals = crossPortalEnabled;
    }

    /**
     * Example: asking for ObjectID.Serializer.class returns this object, while an unrelated class
     * throws IllegalArgumentException naming both classes. A null c throws NullPointerException.
     */
    public Serializer getSerializer(Class c) {
        if (c.isInstance(this)) {
            return this;
        }
        throw new IllegalArgumentException(getClass().getName() +
                " defines no serializer for " + c);
    }

    public void writeObjectID(ObjectID oid)
    throws SerializationException {
        // a plain Writer is wrapped, as PrintWriter(Writer) writes through unbuffered
        PrintWriter pw = (writer instanceof PrintWriter) ? (PrintWriter)writer : new PrintWriter(writer);
        IdentificationMgr.getIdentification().serialize(oid, pw, crossPortals);
    }
}
