/*
 * Converts ObjectIDs to and from strings through the Serialization service, reusing a writer per
 * thread to build the output strings. Parsing goes through the base class, which calls
 * getDeserializer for a string deserializer. Formatting takes a PrintWriter serializer, writes the
 * ID into the thread's buffer and reads the buffer back as a string.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.serialize.Serialization;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;

import java.io.PrintWriter;

public class ObjectIDMapperOnService extends ObjectIDMapperBase {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * A PrintWriter over a CharWriter that can be emptied and read back, so one instance can
     * produce many strings in turn.
     */
    protected static class ResettablePrintWriter extends PrintWriter {
        protected final CharWriter buffer;

        public ResettablePrintWriter() {
            this(new CharWriter());
        }

        private ResettablePrintWriter(CharWriter buffer) {
            super(buffer);
            this.buffer = buffer;
        }

        public void reset() {
            buffer.reset();
        }

        /**
         * Returns the buffered characters instead of the default object text; get(ObjectID) relies
         * on this override to obtain its result.
         */
        public String toString() {
            return buffer.toString();
        }

    }

    // One reusable writer per thread; it is cleared before each use.
    protected static class ThreadLocalBuffer extends ThreadLocal {

        /**
         * The reset has to come before the writer is handed out, otherwise text from the previous
         * call on the same thread would be put in front of the new result. The cast holds because
         * initialValue always creates a ResettablePrintWriter.
         */
        public PrintWriter getPrintWriter() {
            ResettablePrintWriter writer = (ResettablePrintWriter) get();
            writer.reset();
            return writer;
        }

        @Override
        protected Object initialValue() {
            return new ResettablePrintWriter();
        }

    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ObjectIDMapperOnService.class);

    protected static Serialization defaultSerializationService() {
        return ((Serialization) ServiceManager.getService(Serialization.class));
    }

    /**
     * The ThreadLocal belongs to the instance, so each thread gets its own writer for each mapper
     * and concurrent threads never share a buffer.
     */
    protected final ThreadLocalBuffer buffer = new ThreadLocalBuffer();
    protected final Serialization   factory;

    public ObjectIDMapperOnService() {
        this(defaultSerializationService());
    }

    /**
     * Copies only the serialization service; the new instance builds its own thread-local buffer.
     */
    public ObjectIDMapperOnService(ObjectIDMapperOnService that) throws CloneNotSupportedException {
        this.factory = that.factory;
    }

    public ObjectIDMapperOnService(Serialization factory) {
        this.factory = factory;
    }

    /**
     * The flush pushes any characters the writer still holds into the CharWriter before toString
     * reads it. If serialization fails, the error is logged and null is returned.
     */
    public String get(ObjectID id) {
        try {
            PrintWriter printWriter = buffer.getPrintWriter();
            getSerializer(printWriter).writeObjectID(id);
            printWriter.flush();
            return printWriter.toString();
        } catch (SerializationException e) {
            Helper.logException(LOGGER, e);
            return null;
        }
    }

    /**
     * Asks the service for a deserializer factory over the input string and takes the ObjectID
     * deserializer from it, building a new one on every call.
     */
    ObjectID.Deserializer getDeserializer(String representation) {
        return ((ObjectID.Deserializer) factory.getStringDeserializerFactory(representation, 0)
                .getDeserializer(ObjectID.Deserializer.class));
    }

    /**
     * Binds a new ObjectID serializer to the given writer; whatever it writes ends up in the
     * thread's buffer.
     */
    protected ObjectID.Serializer getSerializer(PrintWriter printWriter) {
        return ((ObjectID.Serializer) factory.getPrintWriterSerializerFactory(printWriter)
                .getSerializer(ObjectID.Serializer.class));
    }

}
