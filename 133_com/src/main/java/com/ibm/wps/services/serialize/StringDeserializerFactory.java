/*
 * Reads an object ID out of a string from a fixed start offset by delegating to the identification
 * service, and returns itself as the deserializer. No shown code advances the offset, so every
 * readObjectID call parses from the same position.
 */
package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.Deserializer;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;

class StringDeserializerFactory implements DeserializerFactory, ObjectID.Deserializer {
    private static final String COPYRIGHT  =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved."
            + " US Government Users Restricted Rights - " + "Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(
            StringDeserializerFactory.class);
    private static final boolean DEBUG = false;
    
    private final String input;
    private int pos;
    
    /**
     * startPos is an index into str. For example, a factory built with (s, 0) reads the same way
     * as Identification.deserialize(s), which calls deserialize(s, 0).
     */
    StringDeserializerFactory(String str, int startPos) {
        this.input = str;
        this.pos = startPos;
    }

    /**
     * @see com.ibm.portal.serialize.DeserializerFactory#getDeserializer(java.lang.Class)
     */
    public Deserializer getDeserializer(Class deserializerType) {
        if (deserializerType.isInstance(this))
            return this;
        else
            throw new IllegalArgumentException(this.getClass().getName() + " defines no deserializer for " + deserializerType);
    }

    /**
     * @see com.ibm.portal.ObjectID.Deserializer#readObjectID()
     */
    public ObjectID readObjectID() throws SerializationException {
        // Any SerializationException from the service propagates unchanged. Nothing is cached, so
        // each call parses the string again.
        return IdentificationMgr.getIdentification().deserialize(input, pos);
    }

    /**
     * @see com.ibm.portal.ObjectID.Deserializer#validObjectID()
     */
    public boolean validObjectID() {
        // Answers true without inspecting the input, so bad text is only detected when
        // readObjectID throws.
        return true;
    }
    
}
